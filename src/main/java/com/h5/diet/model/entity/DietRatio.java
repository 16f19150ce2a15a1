/*
 * Holds one comparison detail item in fourteen private fields: text in title, content and vstitle,
 * pictures in showpic and vspic, dates and order as Strings, a share link, and three int counters.
 * It extends nothing and does not implement Serializable, and every accessor simply reads or
 * writes its field.
 */
package com.h5.diet.model.entity;

/**
 * 减肥/减脂对比详情数据模型
 */
public class DietRatio {

    private String content;
    /**
     * Dates are Strings here, whereas DateValueEntity keeps its createDt as a Long.
     */
    private String createDt;
    /**
     * Stored as an int, while MealAfter keeps a field of the same name as a String with 0 and 1 as
     * its values; copying between the two needs a conversion.
     */
    private int doubleType;
    /**
     * Kept as a String, so ordering by it compares text: "10" sorts before "9".
     */
    private String showorder;
    private String showpic;
    private String showtime;
    private String title;
    private String vspic;
    private String id;
    private String pushDate;
    private String shareLink;
    /**
     * Primitive ints, so upIsMe and upcount read 0 when never set, and a real zero cannot be told
     * apart from a missing value.
     */
    private int upIsMe;
    private int upcount;
    private String vstitle;

    /**
     * id is a String here, while MessageItem keeps its id as an int.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPushDate() {
        return pushDate;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVstitle() {
        return vstitle;
    }

    public void setVstitle(String vstitle) {
        this.vstitle = vstitle;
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

    public int getUpcount() {
        return upcount;
    }

    public void setUpcount(int upcount) {
        this.upcount = upcount;
    }

    public int getUpIsMe() {
        return upIsMe;
    }

    public void setUpIsMe(int upIsMe) {
        this.upIsMe = upIsMe;
    }


    public int getDoubleType() {
        return doubleType;
    }

    public void setDoubleType(int doubleType) {
        this.doubleType = doubleType;
    }


}
