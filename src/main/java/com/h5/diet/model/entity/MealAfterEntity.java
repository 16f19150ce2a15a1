/*
 * Wraps a list of MealAfter items in a SysResVo; the getter hands back the same list it stores.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.util.List;

public class MealAfterEntity extends SysResVo {
    private List<MealAfter> list;

    public List<MealAfter> getList() {
        return list;
    }

    public void setList(List<MealAfter> list) {
        this.list = list;
    }
}
