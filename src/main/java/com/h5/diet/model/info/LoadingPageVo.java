/*
 * SysResVo subclass carrying LoadingPageDetailVo entries; the Jackson 1.x annotations on both
 * accessors bind them to the JSON key list.
 */
package com.h5.diet.model.info;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class LoadingPageVo extends SysResVo {

    private List<LoadingPageDetailVo> list;

    @JsonProperty("list")
    public List<LoadingPageDetailVo> getList() {
        return list;
    }

    @JsonSetter("list")
    public void setList(List<LoadingPageDetailVo> list) {
        this.list = list;
    }
}
