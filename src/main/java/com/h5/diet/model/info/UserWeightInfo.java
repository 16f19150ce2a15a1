/*
 * Holds a user's weight figures, other measurement strings, advice texts and a history list of
 * Weight entities, storing and returning each value unchanged. Every measurement, including
 * weight, height and bmi, is a String, so any number parsing or formatting happens outside this
 * class. No accessor carries a Jackson annotation, so any JSON keys come from the accessor names;
 * for example, getHislist gives hislist. No getter replaces null.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.Weight;

import java.io.Serializable;
import java.util.List;

public class UserWeightInfo extends SysResVo implements Serializable {
    private static final long serialVersionUID = 5811328882592116208L;
    private String suggest;

    private String intro;

    /**
     * The spelling sprot is used in the field and in both accessors, so it is also the derived
     * key.
     */
    private String sprot;

    private String bia;

    private String musclemass;

    private String bodywater;

    /**
     * Returns the same list object the setter received, or null when it was never set; the list is
     * not copied in either direction, so changes a caller makes to it show up here.
     */
    public List<Weight> getHislist() {
        return hislist;
    }

    public void setHislist(List<Weight> hislist) {
        this.hislist = hislist;
    }

    private List<Weight> hislist;
    private String bonemass;

    private String height;

    private String bmi;

    private String thinsize;

    private String vfr;
    private String dci;
    private String targetBmi;
    private String uid;



    private String picUrl;

    /**
     * 当前体重
     */
    private String weight;

    /**
     * 目标体重
     */
    private String targetWeight;

    public String getBonemass() {
        return bonemass;
    }

    public void setBonemass(String bonemass) {
        this.bonemass = bonemass;
    }

    public String getBia() {
        return bia;
    }

    public void setBia(String bia) {
        this.bia = bia;
    }

    public String getMusclemass() {
        return musclemass;
    }

    public void setMusclemass(String musclemass) {
        this.musclemass = musclemass;
    }

    public String getBodywater() {
        return bodywater;
    }

    public void setBodywater(String bodywater) {
        this.bodywater = bodywater;
    }

    public String getThinsize() {
        return thinsize;
    }

    public void setThinsize(String thinsize) {
        this.thinsize = thinsize;
    }

    public String getVfr() {
        return vfr;
    }

    public void setVfr(String vfr) {
        this.vfr = vfr;
    }

    public String getDci() {
        return dci;
    }

    public void setDci(String dci) {
        this.dci = dci;
    }

    public String getTargetBmi() {
        return targetBmi;
    }

    public void setTargetBmi(String targetBmi) {
        this.targetBmi = targetBmi;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Weight is a String here, while UserDetailInfoVo keeps weight as a double, so moving values
     * between the two needs parsing or formatting.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(String targetWeight) {
        this.targetWeight = targetWeight;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getSprot() {
        return sprot;
    }

    public void setSprot(String sprot) {
        this.sprot = sprot;
    }
}
