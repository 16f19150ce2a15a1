/*
 * Plain holder of thirteen String fields for one detail record, including numbered values, two
 * dates and a share link. Every field is public and also has a getter and setter that return or
 * store it unchanged, so writing either way has the same effect. Nothing is parsed, validated or
 * defaulted, so unset fields read as null.
 */
package com.h5.diet.model.info;

public class WSDetailInfo {

    public String shareLink;


    public String rate;

    public String desc;

    public String uservalue;

    public String nomo2;

    public String date2;

    public String nomo1;

    public String value3;

    public String value4;

    public String value1;

    public String date1;

    public String vary;

    public String value2;

    /**
     * The accessors only mirror the public fields, so any logic added to them would be bypassed by
     * code that writes the fields directly.
     */
    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUservalue() {
        return uservalue;
    }

    public void setUservalue(String uservalue) {
        this.uservalue = uservalue;
    }

    public String getNomo2() {
        return nomo2;
    }

    public void setNomo2(String nomo2) {
        this.nomo2 = nomo2;
    }

    public String getDate2() {
        return date2;
    }

    public void setDate2(String date2) {
        this.date2 = date2;
    }

    public String getNomo1() {
        return nomo1;
    }

    public void setNomo1(String nomo1) {
        this.nomo1 = nomo1;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public String getValue4() {
        return value4;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public String getVary() {
        return vary;
    }

    public void setVary(String vary) {
        this.vary = vary;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }
}
