/*
 * Wraps the response's citylist, a List of Province, on top of SysResVo's fields; it stays null
 * until set.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.util.List;

/**
 * 省市县三级行政区划数据
 */
public class AllPlace extends SysResVo {

    private List<Province> citylist;

    public List<Province> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<Province> citylist) {
        this.citylist = citylist;
    }
}
