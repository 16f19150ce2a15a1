/*
 * Holds one pushed meal entry as a mutable bean: push date, push type and topic, positive and
 * negative strings alongside the int fields posid and negid, plus a chose value, a checked flag,
 * and lists of RushBuyEntity and SolutionEntity items. Unlike the other info classes here, it
 * neither extends SysResVo nor implements Serializable, so it carries no response code or
 * description of its own.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.RushBuyEntity;

import java.util.List;

public class NewMealAfter {
    public String getPushdate() {
        return pushdate;
    }

    public void setPushdate(String pushdate) {
        this.pushdate = pushdate;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<RushBuyEntity> getEcInfo() {
        return ecInfo;
    }

    public void setEcInfo(List<RushBuyEntity> ecInfo) {
        this.ecInfo = ecInfo;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Setters store the caller's list itself, not a copy, so changes the caller makes afterwards
     * show through here; the field is null until set.
     */
    private List<RushBuyEntity> ecInfo;
    private String pushdate;
    private String topic;
    /**
     * Int fields read 0 and checked reads false until their setters run, so an unset value cannot
     * be told apart from a real 0 or false.
     */
    private int id;
    private int negid;
    private int posid;
    private String negative;
    private boolean checked;
    private int chose;
    private String positive;
    private int pushtype;

    public int getPushtype() {
        return pushtype;
    }

    public void setPushtype(int pushtype) {
        this.pushtype = pushtype;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNegid() {
        return negid;
    }

    public void setNegid(int negid) {
        this.negid = negid;
    }

    public int getPosid() {
        return posid;
    }

    public void setPosid(int posid) {
        this.posid = posid;
    }

    public String getNegative() {
        return negative;
    }

    public void setNegative(String negative) {
        this.negative = negative;
    }

    public int getChose() {
        return chose;
    }

    public void setChose(int chose) {
        this.chose = chose;
    }

    public String getPositive() {
        return positive;
    }

    public void setPositive(String positive) {
        this.positive = positive;
    }

    /**
     * Declared apart from the other fields but it is part of the same bean; like ecInfo, it stays
     * null until setSolution is called.
     */
    private List<SolutionEntity> solution;

    public List<SolutionEntity> getSolution() {
        return solution;
    }

    public void setSolution(List<SolutionEntity> solution) {
        this.solution = solution;
    }


}
