/*
 * Bean holding one avatar value whose Java accessors are named getUrl and setUrl, but which
 * Jackson reads and writes under the JSON key avatar.
 */
package com.h5.diet.model.info;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class UserUploadVo extends SysResVo {

    private String avatar;

    @JsonProperty("avatar")
    public String getUrl() {
        return avatar;
    }

    @JsonSetter("avatar")
    public void setUrl(String url) {
        this.avatar = url;
    }
}
