/*
 * Holds one dated reading: createDt as a Long, createTxt as a String, and the reading itself as a
 * Float in values.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 每一条体脂数据
 */
public class DateValueEntity extends SysResVo implements Serializable {
    /**
     * Boxed Long and Float rather than primitives, so a missing value stays null instead of
     * reading as zero; unboxing a null one into a primitive throws NullPointerException.
     */
    private Long createDt;
    private String createTxt;
    private Float values;

    public Float getValues() {
        return values;
    }

    public void setValues(Float values) {
        this.values = values;
    }

    public Long getCreateDt() {
        return createDt;
    }

    public void setCreateDt(Long createDt) {
        this.createDt = createDt;
    }

    public String getCreateTxt() {
        return createTxt;
    }

    public void setCreateTxt(String createTxt) {
        this.createTxt = createTxt;
    }
}
