/*
 * Carries a single isOver value as a String, not a boolean, so callers compare its text.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 问题是否回答完
 */
public class AskIsOver extends SysResVo implements Serializable {
    private String isOver;

    public String getIsOver() {
        return isOver;
    }

    public void setIsOver(String isOver) {
        this.isOver = isOver;
    }
}
