/*
 * Pairs a createDate String with a list of DateValueEntity readings; BraceletEntity holds one of
 * these as its brflist.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;
import java.util.List;

/**
 * 体脂数据集合
 */
public class FatItemValueEntity extends SysResVo implements Serializable {
    private String createDate;
    /**
     * The setter stores and the getter returns the same list reference; it stays null until set.
     */
    private List<DateValueEntity> datas;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<DateValueEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<DateValueEntity> datas) {
        this.datas = datas;
    }
}
