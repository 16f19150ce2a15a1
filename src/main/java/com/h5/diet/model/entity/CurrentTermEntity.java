/*
 * Groups a LunarMap, a CurrentTerm and a share link String into one serializable SysResVo
 * response, each a plain field that stays null until set. Java serialization of an instance
 * succeeds only if LunarMap and CurrentTerm are Serializable as well.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.CurrentTerm;
import com.h5.diet.model.info.LunarMap;
import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 当前节气与农历信息
 */
public class CurrentTermEntity extends SysResVo implements Serializable{

    private LunarMap lunarMap;
    private CurrentTerm currentTerm;
    private String shareLink;

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public LunarMap getLunarMap() {
        return lunarMap;
    }

    public void setLunarMap(LunarMap lunarMap) {
        this.lunarMap = lunarMap;
    }

    public CurrentTerm getCurrentTerm() {
        return currentTerm;
    }

    public void setCurrentTerm(CurrentTerm currentTerm) {
        this.currentTerm = currentTerm;
    }
}
