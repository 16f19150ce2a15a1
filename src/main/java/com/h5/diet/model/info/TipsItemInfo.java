/*
 * Holds one tip entry with an id, title, content, like count, a flag for whether the current user
 * liked it, times, display picture, order and category. It extends SysResVo, so each item also
 * carries response code fields. No property names are pinned by annotation, so any bean-based
 * mapping takes its key names from the getters.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

public class TipsItemInfo extends SysResVo implements Serializable {

    private String id;
    /**
     * createDt is text while pushDate is an epoch-style long, so the two time values need
     * different handling when compared or formatted.
     */
    private String createDt;
    private String content;
    /**
     * upIsMe and pushDate are primitives that read 0 until set, so an absent value looks the same
     * as 0.
     */
    private int upIsMe;
    private long pushDate;
    /**
     * upcount is kept as a String, so adding to it takes parsing first.
     */
    private String upcount;
    private String title;
    private String showtime;
    private String showpic;
    /**
     * Kept as a String, so sorting on it compares text: "10" comes before "9".
     */
    private String showorder;//序号
    private String vspic;//icon
    /**
     * Stored as a double, so the category must be compared as a number, e.g. 2.0 rather than "2".
     */
    private double doubleType;//分类
    private String vstitle;//标题

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPushDate() {
        return pushDate;
    }

    public void setPushDate(long pushDate) {
        this.pushDate = pushDate;
    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }

    public String getUpcount() {
        return upcount;
    }

    public void setUpcount(String upcount) {
        this.upcount = upcount;
    }

    public int getUpIsMe() {
        return upIsMe;
    }

    public void setUpIsMe(int upIsMe) {
        this.upIsMe = upIsMe;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShowtime() {
        return showtime;
    }

    public void setShowtime(String showtime) {
        this.showtime = showtime;
    }

    public String getShoworder() {
        return showorder;
    }

    public void setShoworder(String showorder) {
        this.showorder = showorder;
    }

    public String getShowpic() {
        return showpic;
    }

    public void setShowpic(String showpic) {
        this.showpic = showpic;
    }

    public String getVspic() {
        return vspic;
    }

    public void setVspic(String vspic) {
        this.vspic = vspic;
    }

    public double getDoubleType() {
        return doubleType;
    }

    public void setDoubleType(double doubleType) {
        this.doubleType = doubleType;
    }

    public String getVstitle() {
        return vstitle;
    }

    public void setVstitle(String vstitle) {
        this.vstitle = vstitle;
    }
}
