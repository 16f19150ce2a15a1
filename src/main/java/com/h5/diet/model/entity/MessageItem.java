/*
 * Describes one message item on top of SysResVo's fields: a stuff id and name, an effect, picture
 * URLs, a remark, date Strings, an upCount String, an int upIsMe and a tag icon. It can be built
 * empty and filled through setters, or filled with six values by the second constructor. HomeItem
 * uses it for the last item under each of its two prefixes.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 每日建议 详情
 */
public class MessageItem extends SysResVo implements Serializable {

    /**
     * Only setId assigns id; neither constructor does, so it stays 0 otherwise.
     */
    private int id;

    private int stuffId;
    private String stuffName;
    private String effect;
    private String picUrl;
    private String remark;
    private String pushDate;
    /**
     * upCount is a String while upIsMe is an int; MealAfter and DietRatio hold their up counts as
     * ints.
     */
    private String upCount;
    private int upIsMe;
    private String tagIcon;

    public String getTagIcon() {
        return tagIcon;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }

    public String getDateTxt() {
        return dateTxt;
    }

    public void setDateTxt(String dateTxt) {
        this.dateTxt = dateTxt;
    }

    /**
     * dateTxt and hdpic are declared among the methods, but they are ordinary instance fields like
     * the rest.
     */
    private String dateTxt;

    public String getHdpic() {
        return hdpic;
    }

    public void setHdpic(String hdpic) {
        this.hdpic = hdpic;
    }

    private String hdpic;

    public String getUpCount() {
        return upCount;
    }

    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }

    public int getUpIsMe() {
        return upIsMe;
    }

    public void setUpIsMe(int upIsMe) {
        this.upIsMe = upIsMe;
    }




    /**
     * Needed for setter-based filling: once the six-argument constructor is declared, Java no
     * longer supplies a no-argument one.
     */
    public MessageItem() {
    }

    /**
     * Sets six fields; id, upCount, upIsMe, tagIcon, dateTxt and hdpic keep their defaults, null
     * for Strings and 0 for ints.
     */
    public MessageItem(int stuffId, String stuffName, String effect,
                       String picUrl, String remark, String pushDate) {
        super();
        this.stuffId = stuffId;
        this.stuffName = stuffName;
        this.effect = effect;
        this.picUrl = picUrl;
        this.remark = remark;
        this.pushDate = pushDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStuffId() {
        return stuffId;
    }

    public void setStuffId(int stuffId) {
        this.stuffId = stuffId;
    }

    public String getStuffName() {
        return stuffName;
    }

    public void setStuffName(String stuffName) {
        this.stuffName = stuffName;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPushDate() {
        return pushDate;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

}
