/*
 * Holds the current user's body figures: height, weight, bmi, brf and step as primitives, the
 * change values weightvary, brfvary and bmivary, and two status Strings, cons and five. Primitive
 * fields default to 0 when unset, so a zero cannot be told apart from a missing value. NavHomeInfo
 * holds one of these as userInfo.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

/**
 * <p/>
 * 当前用户的头像、身高、体重、BMI、体脂率、步数及变化
 */
public class HomeUserInfo extends SysResVo {

    private String avatar;
    private float height; // 180
    private float bmi; // 30
    private int step; // 500
    private float weight; // 80

    /**
     * Change values are floats, which keep only about seven significant digits, enough for a
     * figure such as 64.55.
     */
    private float weightvary ;// 64.55

    /**
     * brf and brfvary sit beside bmi and weight as floats; all four default to 0.0f.
     */
    private float brf; //体脂率
    private float brfvary; //差别67.85
    /**
     * A String rather than a number, so text such as "-" or "+" can appear here as well as numeric
     * text, and callers must handle both.
     */
    private String cons; //减重状态 -0.126446105， -，+
    private String five;//当前等级 肥胖，超重，正常，偏瘦，消瘦

    /**
     * As a float, the example 0.999999982 rounds to exactly 1.0f, since it lies closer to 1.0 than
     * to the next smaller float.
     */
    private float bmivary;//增重状态 0.999999982


    public float getBmivary() {
        return bmivary;
    }

    public void setBmivary(float bmivary) {
        this.bmivary = bmivary;
    }

    public String getFive() {
        return five;
    }

    public void setFive(String five) {
        this.five = five;
    }

    public String getCons() {
        return cons;
    }

    public void setCons(String cons) {
        this.cons = cons;
    }

    public float getBrf() {
        return brf;
    }

    public void setBrf(float brf) {
        this.brf = brf;
    }

    public float getBrfvary() {
        return brfvary;
    }

    public void setBrfvary(float brfvary) {
        this.brfvary = brfvary;
    }

    public float getWeightvary() {
        return weightvary;
    }

    public void setWeightvary(float weightvary) {
        this.weightvary = weightvary;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }



}
