/*
 * Paged response extending SysResVo, in which page size, current index and next marker travel as
 * Strings next to a list of MessageItem entries. The Jackson 1.x annotations on every accessor fix
 * the JSON keys as pagesize, currentindex, next and list, so renaming a Java method does not
 * change the wire format.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.MessageItem;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DailyDietInfo extends SysResVo {
    /**
     * All three paging values are Strings, so any numeric comparison needs parsing by the caller,
     * and a key that is never set leaves its field null.
     */
    private String pagesize;
    private String currentindex;
    private String next;
    private List<MessageItem> list;


    @JsonProperty("pagesize")
    public String getPagesize() {
        return pagesize;
    }

    @JsonSetter("pagesize")
    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    @JsonProperty("currentindex")
    public String getCurrentindex() {
        return currentindex;
    }

    @JsonSetter("currentindex")
    public void setCurrentindex(String currentindex) {
        this.currentindex = currentindex;
    }

    @JsonProperty("next")
    public String getNext() {
        return next;
    }

    @JsonSetter("next")
    public void setNext(String next) {
        this.next = next;
    }

    @JsonProperty("list")
    public List<MessageItem> getList() {
        return list;
    }

    @JsonSetter("list")
    public void setList(List<MessageItem> list) {
        this.list = list;
    }
}
