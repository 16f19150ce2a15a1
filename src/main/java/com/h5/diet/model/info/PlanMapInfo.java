/*
 * Response holding a plan item list and a bestTime string beside SysResVo's fields. The list is
 * typed as ArrayList rather than List, so setPlanList accepts only that class, not other List
 * implementations.
 */
package com.h5.diet.model.info;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanMapInfo extends SysResVo implements Serializable {
    private ArrayList<PlanItemInfo> planList;
    private String bestTime;

    public ArrayList<PlanItemInfo> getPlanList() {
        return planList;
    }

    public void setPlanList(ArrayList<PlanItemInfo> planList) {
        this.planList = planList;
    }

    public String getBestTime() {
        return bestTime;
    }

    public void setBestTime(String bestTime) {
        this.bestTime = bestTime;
    }
}
