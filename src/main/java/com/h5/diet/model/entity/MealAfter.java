/*
 * Holds one list item with text, pictures, date and order Strings, counters, a share link and a
 * list of RushBuyEntity items in ecInfo. It has every field name of DietRatio plus isUp and
 * ecInfo, but keeps doubleType as a String where DietRatio uses an int. It extends nothing and is
 * not Serializable; MealAfterEntity keeps a list of these.
 */
package com.h5.diet.model.entity;

import java.util.List;

public class MealAfter {
    private String id;
    private String content;
    /**
     * upcount is an int here, whereas MessageItem keeps its upCount as a String.
     */
    private int upcount;
    private int upIsMe;
    /**
     * isUp is a boolean beside the int upIsMe; they are separate fields and nothing here keeps
     * them in step.
     */
    private boolean isUp;
    private String pushDate;
    private String createDt;
    private String title;
    private String showtime;
    private String showorder;
    private String showpic;

    /**
     * A String, so callers must compare against "0" or "1" rather than int values.
     */
    private String doubleType;//0减肥 1减脂
    private String vspic;
    private String vstitle;
    private String shareLink;
    /**
     * Stays null until set, so code that iterates it must check for null first.
     */
    private List<RushBuyEntity> ecInfo;

    public List<RushBuyEntity> getEcInfo() {
        return ecInfo;
    }

    public void setEcInfo(List<RushBuyEntity> ecInfo) {
        this.ecInfo = ecInfo;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * Under JavaBeans naming, isUp() and setUp() describe a property called up, while a mapper
     * that reads fields sees the name isUp.
     */
    public boolean isUp() {
        return isUp;
    }

    public void setUp(boolean up) {
        isUp = up;
    }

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

    public String getDoubleType() {
        return doubleType;
    }

    public void setDoubleType(String doubleType) {
        this.doubleType = doubleType;
    }

    public String getVstitle() {
        return vstitle;
    }

    public void setVstitle(String vstitle) {
        this.vstitle = vstitle;
    }
}
