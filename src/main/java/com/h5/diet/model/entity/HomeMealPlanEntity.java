/*
 * Wraps stufflist, a list of MealPlanItemEntity, as a SysResVo; NavHomeInfo carries one in its
 * mealplan field.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.util.List;

public class HomeMealPlanEntity extends SysResVo {
    private List<MealPlanItemEntity> stufflist;

    public List<MealPlanItemEntity> getStufflist() {
        return stufflist;
    }

    public void setStufflist(List<MealPlanItemEntity> stufflist) {
        this.stufflist = stufflist;
    }
}
