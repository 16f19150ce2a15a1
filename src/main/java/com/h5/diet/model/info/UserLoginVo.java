/*
 * Holds the result of a user login as a JSON-mapped bean: an id, a role, a key, an account, a
 * mobile number and a verification flag. Jackson annotations rename the first three to h5_uid,
 * h5_role and h5_key in both directions, while account keeps its own name. mobile and is_verify
 * have no annotations, so Jackson derives their keys from the accessor names. No getter
 * substitutes a default, so null fields pass through as null.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class UserLoginVo extends SysResVo implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization of this class compatible as long as this
     * id stays the same.
     */
    private static final long serialVersionUID = 436573249210362684L;
    private String            uid;
    private String            role;
    private String            key;
    private String            account;
    private String            mobile;
    private String            is_verify;

    @JsonProperty("h5_uid")
    public String getUid() {
        return uid;
    }

    @JsonSetter("h5_uid")
    public void setUid(String uid) {
        this.uid = uid;
    }

    @JsonProperty("h5_role")
    public String getRole() {
        return role;
    }

    @JsonSetter("h5_role")
    public void setRole(String role) {
        this.role = role;
    }

    @JsonProperty("h5_key")
    public String getKey() {
        return key;
    }

    @JsonSetter("h5_key")
    public void setKey(String key) {
        this.key = key;
    }
    @JsonProperty("account")
    public String getAccount() {
        return account;
    }
    @JsonSetter("account")
    public void setAccount(String account) {
        this.account = account;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIs_verify() {
        return is_verify;
    }

    public void setIs_verify(String is_verify) {
        this.is_verify = is_verify;
    }
}
