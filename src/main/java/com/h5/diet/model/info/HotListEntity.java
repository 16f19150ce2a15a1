/*
 * Serializable SysResVo subclass holding one int for each home-screen entry, with no lists or
 * nested objects. The fields fall into groups: before and after pairs for breakfast, lunch and
 * dinner plus a bedtime value, then four food-topic entries, three further entries, and one each
 * for mistakes and activity. Every field is a primitive int with a plain getter and setter, so a
 * field that is never set reads 0, and callers cannot tell a missing value from a real zero.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

public class HotListEntity extends SysResVo implements Serializable {

    /**首页数据**/
    private int bfbreakfast;//早餐效果-vs减肥前
    /**
     * Breakfast, lunch and dinner each use a bf and af pair, bf before and af after, matching the
     * labels beside them; adding a meal means adding both halves and their four accessors.
     */
    private int afbreakfast;//早餐效果-vs减肥后
    private int bflunch;//午餐效果-vs减肥前
    private int aflunch;//午餐效果-vs减肥后
    private int bfdinner;//晚餐效果-vs减肥前
    private int afdinner;//晚餐效果-vs减肥后
    /**
     * atbedtime has no before and after partner, unlike the three meal pairs above it.
     */
    private int atbedtime;//睡前效果

    private int eattaboo;//吃对忌错
    private int eatfat;//胖胖小宝贝
    private int eatthin;//小小瘦子
    private int solarthin;//节气赛小蛮腰

    private int eatright;//瞎吃吧
    private int freak;//吃货就是我
    private int focus;//微信公众号

    private int mistakes;//天天论减肥

    /**
     * An int here, unlike the activity field in HomeInfo, which is a ThemeItem.
     */
    private int activity; //专题活动

    public int getBfbreakfast() {
        return bfbreakfast;
    }

    public void setBfbreakfast(int bfbreakfast) {
        this.bfbreakfast = bfbreakfast;
    }

    public int getAfbreakfast() {
        return afbreakfast;
    }

    public void setAfbreakfast(int afbreakfast) {
        this.afbreakfast = afbreakfast;
    }

    public int getBflunch() {
        return bflunch;
    }

    public void setBflunch(int bflunch) {
        this.bflunch = bflunch;
    }

    public int getAflunch() {
        return aflunch;
    }

    public void setAflunch(int aflunch) {
        this.aflunch = aflunch;
    }

    public int getBfdinner() {
        return bfdinner;
    }

    public void setBfdinner(int bfdinner) {
        this.bfdinner = bfdinner;
    }

    public int getAfdinner() {
        return afdinner;
    }

    public void setAfdinner(int afdinner) {
        this.afdinner = afdinner;
    }

    public int getAtbedtime() {
        return atbedtime;
    }

    public void setAtbedtime(int atbedtime) {
        this.atbedtime = atbedtime;
    }

    public int getEattaboo() {
        return eattaboo;
    }

    public void setEattaboo(int eattaboo) {
        this.eattaboo = eattaboo;
    }

    public int getEatfat() {
        return eatfat;
    }

    public void setEatfat(int eatfat) {
        this.eatfat = eatfat;
    }

    public int getEatthin() {
        return eatthin;
    }

    public void setEatthin(int eatthin) {
        this.eatthin = eatthin;
    }

    public int getSolarthin() {
        return solarthin;
    }

    public void setSolarthin(int solarthin) {
        this.solarthin = solarthin;
    }

    public int getEatright() {
        return eatright;
    }

    public void setEatright(int eatright) {
        this.eatright = eatright;
    }

    public int getFreak() {
        return freak;
    }

    public void setFreak(int freak) {
        this.freak = freak;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public int getMistakes() {
        return mistakes;
    }

    public void setMistakes(int mistakes) {
        this.mistakes = mistakes;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }
}
