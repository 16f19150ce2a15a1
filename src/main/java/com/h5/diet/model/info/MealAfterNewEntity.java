/*
 * SysResVo subclass that wraps one list of NewMealAfter entries under the property list.
 */
package com.h5.diet.model.info;

import java.util.List;

public class MealAfterNewEntity extends SysResVo {

    private List<NewMealAfter> list;

    public List<NewMealAfter> getList() {
        return list;
    }

    public void setList(List<NewMealAfter> list) {
        this.list = list;
    }
}
