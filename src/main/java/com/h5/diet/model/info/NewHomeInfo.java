package com.h5.diet.model.info;

import com.h5.diet.model.entity.TabtaboosInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Home screen payload. Through SysResVo it carries error_code and error_description as well as
 * every home section. A section that is never set stays null, so readers must check each one.
 */
public class NewHomeInfo extends SysResVo implements Serializable {

    /**
     * 健康指标 BMI、BMR
     */
    private List<UserHealthInfo> userHealth;//健康指标数据

    /**
     * 提前预告
     */
    private List<PreListEntity> preList;//提前预告

    /**
     * 问答
     */
    private IntelligentQuestionAnswerInfo askInfo;//问答 info

    /**
     * 禁忌
     */
    private List<TabtaboosInfo> taboos;//禁忌

    /**
     * tips
     */
    private HotListEntity hotList;//tips

    /**
     * 吃少一点
     */
    private DontEatFatDeatialInfo mrjsList;//吃少一点

    /**
     * 别吃胖
     */
    private DontEatFatDeatialInfo bcpList;//别吃胖

    /**
     * clp的条数
     */
    private String clpUnreadCount;//别吃胖消息条数

    /**
     * 节气
     */
    private String currentTerm;//节气

    /**
     * 时间  如 8月8日
     */
    private String showtime;//时间


    /**
     * 24节气消息条数
     */
    private String clsUnreadCount;//段内气消息条数

    /**
     * 计划map
     */
    private PlanMapInfo planMap;//计划map

    /**
     * 提示数据
     */
    private List<TipsItemInfo> tipsList;//提示数据

    /**
     * 首页话题
     */
    private TopicActivityInfo activity;//首页话题

    /**
     * 聊天未读条数
     */
    private String talkeatUnreadCount;//聊天未读条数

    /**
     * 聊天的话题数据
     */
    private List<HomeTalkEatDrink> talkList;
    private String avatar;

    /**
     * Getters hand back the stored list itself. Changes made through it show up in this object.
     */
    public List<HomeTalkEatDrink> getTalkList() {
        return talkList;
    }

    /**
     * The list is stored as passed, not copied. Later changes by the caller appear in the
     * response.
     */
    public void setTalkList(List<HomeTalkEatDrink> talkList) {
        this.talkList = talkList;
    }

    public List<UserHealthInfo> getUserHealth() {
        return userHealth;
    }

    public void setUserHealth(List<UserHealthInfo> userHealth) {
        this.userHealth = userHealth;
    }

    public List<PreListEntity> getPreList() {
        return preList;
    }

    public void setPreList(List<PreListEntity> preList) {
        this.preList = preList;
    }

    public IntelligentQuestionAnswerInfo getAskInfo() {
        return askInfo;
    }

    public void setAskInfo(IntelligentQuestionAnswerInfo askInfo) {
        this.askInfo = askInfo;
    }

    public List<TabtaboosInfo> getTaboos() {
        return taboos;
    }

    public void setTaboos(List<TabtaboosInfo> taboos) {
        this.taboos = taboos;
    }

    public HotListEntity getHotList() {
        return hotList;
    }

    public void setHotList(HotListEntity hotList) {
        this.hotList = hotList;
    }

    /**
     * mrjsList and bcpList share the type DontEatFatDeatialInfo, so the compiler cannot catch the
     * two setters being swapped.
     */
    public DontEatFatDeatialInfo getMrjsList() {
        return mrjsList;
    }

    public void setMrjsList(DontEatFatDeatialInfo mrjsList) {
        this.mrjsList = mrjsList;
    }

    public DontEatFatDeatialInfo getBcpList() {
        return bcpList;
    }

    public void setBcpList(DontEatFatDeatialInfo bcpList) {
        this.bcpList = bcpList;
    }

    /**
     * Unread counts are strings. A count that was never set is null rather than 0, and callers
     * must parse it themselves.
     */
    public String getClpUnreadCount() {
        return clpUnreadCount;
    }

    public void setClpUnreadCount(String clpUnreadCount) {
        this.clpUnreadCount = clpUnreadCount;
    }

    public String getCurrentTerm() {
        return currentTerm;
    }

    public void setCurrentTerm(String currentTerm) {
        this.currentTerm = currentTerm;
    }

    /**
     * showtime is ready-made display text such as 8月8日. No date handling happens here.
     */
    public String getShowtime() {
        return showtime;
    }

    public void setShowtime(String showtime) {
        this.showtime = showtime;
    }

    public String getClsUnreadCount() {
        return clsUnreadCount;
    }

    public void setClsUnreadCount(String clsUnreadCount) {
        this.clsUnreadCount = clsUnreadCount;
    }

    /**
     * PlanMapInfo also extends SysResVo, so the nested plan serializes its own error_code and
     * error_description inside this payload.
     */
    public PlanMapInfo getPlanMap() {
        return planMap;
    }

    public void setPlanMap(PlanMapInfo planMap) {
        this.planMap = planMap;
    }

    /**
     * TipsItemInfo extends SysResVo, so every tip in this list brings its own code fields too.
     */
    public List<TipsItemInfo> getTipsList() {
        return tipsList;
    }

    public void setTipsList(List<TipsItemInfo> tipsList) {
        this.tipsList = tipsList;
    }

    public TopicActivityInfo getActivity() {
        return activity;
    }

    public void setActivity(TopicActivityInfo activity) {
        this.activity = activity;
    }

    public String getTalkeatUnreadCount() {
        return talkeatUnreadCount;
    }

    public void setTalkeatUnreadCount(String talkeatUnreadCount) {
        this.talkeatUnreadCount = talkeatUnreadCount;
    }

}
