/*
 * Wraps a list of CollectProduct items beside SysResVo's fields; the getter returns the same list
 * reference it stores.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.util.List;

/**
 * 食材收藏列表模型
 */
public class CollectListEntity extends SysResVo {
    private List<CollectProduct> list;

    public List<CollectProduct> getList() {
        return list;
    }

    public void setList(List<CollectProduct> list) {
        this.list = list;
    }
}
