/*
 * Gathers what the navigation page receives in one serializable SysResVo response: a solar day
 * String, the current time, current term and time slot, a meal plan, the user's body figures,
 * article and rank lists, graph points and version info. Every member is a reference type reached
 * through a plain getter and setter, so each stays null until set and callers must check before
 * use. The nested types, such as HomeUserInfo, HomeMealPlanEntity and HomeGraph, are separate
 * classes with their own fields.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;
import java.util.List;

/**
 * <p/>
 * 导航页面返回参数
 */
public class NavHomeInfo extends SysResVo implements Serializable {

    private String dayofsolar; // 初八
    /**
     * mealplan is a whole HomeMealPlanEntity, which itself extends SysResVo and carries the
     * stufflist.
     */
    private HomeMealPlanEntity mealplan;
    private String currtime;
    /**
     * userInfo's numeric fields are primitives, so a user without data reads zeros there, not
     * nulls.
     */
    private HomeUserInfo userInfo;
    /**
     * thinArtical and fatArtical share the ArticalEntity type, as thinRank and fatRank share
     * ThinRankEntity; each pair differs only by field name.
     */
    private List<ArticalEntity> thinArtical;
    private List<ArticalEntity> fatArtical;
    private List<ThinRankEntity> thinRank;
    private List<ThinRankEntity> fatRank;
    /**
     * currentTerm is a plain String here, while CurrentTermEntity carries a CurrentTerm object
     * under the same name.
     */
    private String currentTerm;
    /**
     * Each HomeGraph point keeps its value as a primitive double, so a missing value reads as 0.0.
     */
    private List<HomeGraph> graph;
    private String timeslot; //： 当前时段
    private VersionEntity versionInfo; //： 检测更新

    public String getTimeslot() {
        return timeslot;
    }

    public void setTimeslot(String timeslot) {
        this.timeslot = timeslot;
    }

    public String getCurrentTerm() {
        return currentTerm;
    }

    public void setCurrentTerm(String currentTerm) {
        this.currentTerm = currentTerm;
    }


    public HomeUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(HomeUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<ArticalEntity> getThinArtical() {
        return thinArtical;
    }

    public void setThinArtical(List<ArticalEntity> thinArtical) {
        this.thinArtical = thinArtical;
    }

    public List<ArticalEntity> getFatArtical() {
        return fatArtical;
    }

    public void setFatArtical(List<ArticalEntity> fatArtical) {
        this.fatArtical = fatArtical;
    }

    public List<ThinRankEntity> getThinRank() {
        return thinRank;
    }

    public void setThinRank(List<ThinRankEntity> thinRank) {
        this.thinRank = thinRank;
    }

    public String getDayofsolar() {
        return dayofsolar;
    }

    public void setDayofsolar(String dayofsolar) {
        this.dayofsolar = dayofsolar;
    }

    public String getCurrtime() {
        return currtime;
    }

    public void setCurrtime(String currtime) {
        this.currtime = currtime;
    }

    public HomeMealPlanEntity getMealplan() {
        return mealplan;
    }

    public void setMealplan(HomeMealPlanEntity mealplan) {
        this.mealplan = mealplan;
    }

    public List<ThinRankEntity> getFatRank() {
        return fatRank;
    }

    public void setFatRank(List<ThinRankEntity> fatRank) {
        this.fatRank = fatRank;
    }

    public List<HomeGraph> getGraph() {
        return graph;
    }

    public void setGraph(List<HomeGraph> graph) {
        this.graph = graph;
    }

    public VersionEntity getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionEntity versionInfo) {
        this.versionInfo = versionInfo;
    }


}
