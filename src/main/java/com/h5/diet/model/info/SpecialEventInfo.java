/*
 * Response holding a list of SpecialEventItemInfo entries; the list stays null until
 * setSpecialeventlist runs, and SysResVo supplies the code fields.
 */
package com.h5.diet.model.info;

import java.io.Serializable;
import java.util.List;

/**
 * 特殊事件Valic
 *
 */
public class SpecialEventInfo extends SysResVo implements Serializable {

    private List<SpecialEventItemInfo> specialeventlist;

    public List<SpecialEventItemInfo> getSpecialeventlist() {
        return specialeventlist;
    }

    public void setSpecialeventlist(List<SpecialEventItemInfo> specialeventlist) {
        this.specialeventlist = specialeventlist;
    }


}
