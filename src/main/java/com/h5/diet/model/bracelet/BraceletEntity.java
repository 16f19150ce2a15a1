/*
 * Carries a bracelet data response on top of SysResVo's fields: walk, sleep, water, bfr and
 * metabolic values as Strings, the bfrvary and walkvary change values, state codes for three of
 * the metrics, and a nested FatItemValueEntity. Every member is a private field reached through a
 * plain getter and setter; nothing here parses, converts or checks a value, so callers get exactly
 * what was set, including null.
 */
package com.h5.diet.model.bracelet;

import com.h5.diet.model.entity.FatItemValueEntity;
import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

public class BraceletEntity extends SysResVo implements Serializable {
    /**
     * Numeric readings are stored as Strings, so callers must parse them and handle null or
     * non-numeric text themselves.
     */
    private String walk;
    private String sleep;
    private String bfr;
    private String water;
    /**
     * Same type that holds a createDate plus a list of DateValueEntity readings.
     */
    private FatItemValueEntity brflist;// 体脂数据集合
    private String metabolic;
    private String bfrvary;
    private String walkvary;
    /**
     * Only sleep, walk and water have a state code; bfr and metabolic have none. Codes are
     * Strings, so a state of 0 arrives as "0", not the int 0.
     */
    private String sleepstate;//数据状态：0数据正常 1尚未更新 2尚未设备绑定
    private String walkstate;//数据状态：0数据正常 1尚未更新 2尚未设备绑定
    private String waterstate;//数据状态：0数据正常 1尚未更新 2尚未设备绑定

    public String getWalkstate() {
        return walkstate;
    }

    public void setWalkstate(String walkstate) {
        this.walkstate = walkstate;
    }

    public String getSleepstate() {
        return sleepstate;
    }

    public void setSleepstate(String sleepstate) {
        this.sleepstate = sleepstate;
    }

    public String getWaterstate() {
        return waterstate;
    }

    public void setWaterstate(String waterstate) {
        this.waterstate = waterstate;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    /**
     * Returns the stored object itself, or null if it was never set; no empty default is created
     * here.
     */
    public FatItemValueEntity getBrflist() {
        return brflist;
    }

    public void setBrflist(FatItemValueEntity brflist) {
        this.brflist = brflist;
    }

    public String getMetabolic() {
        return metabolic;
    }

    public void setMetabolic(String metabolic) {
        this.metabolic = metabolic;
    }

    public String getBfr() {
        return bfr;
    }

    public void setBfr(String bfr) {
        this.bfr = bfr;
    }

    public String getSleep() {
        return sleep;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public String getWalk() {
        return walk;
    }

    public void setWalk(String walk) {
        this.walk = walk;
    }

    public String getBfrvary() {
        return bfrvary;
    }

    public void setBfrvary(String bfrvary) {
        this.bfrvary = bfrvary;
    }

    public String getWalkvary() {
        return walkvary;
    }

    public void setWalkvary(String walkvary) {
        this.walkvary = walkvary;
    }

}
