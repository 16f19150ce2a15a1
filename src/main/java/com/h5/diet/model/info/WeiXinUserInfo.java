/*
 * Holds an error code and message, access and refresh tokens, and the profile fields openid,
 * nickname, sex and headimgurl; toMap reshapes the token and profile fields into a map with string
 * keys.
 */
package com.h5.diet.model.info;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 微信用户信息
 */
public class WeiXinUserInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * errcode is a primitive int, so it reads 0 when never set.
	 */
	private int errcode;
	private String errmsg;
	private String access_token;
	private String refresh_token;
	private String openid;
	private String nickname;
	private String sex;
	private String headimgurl;

	public int getErrcode() {
		return errcode;
	}

	public void setErrcode(int errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	/**
	 * 转成第三方登录信息（与友盟 getPlatformInfo 的键相同）
	 */
	public Map<String, Object> toMap() {
		// Copies five fields under new keys: openid as uid, nickname as screen_name, sex as
		// gender, headimgurl as profile_image_url, and access_token under its own name; errcode,
		// errmsg and refresh_token are left out, and null fields go in as null values because
		// HashMap accepts them.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", openid);
		map.put("access_token", access_token);
		map.put("screen_name", nickname);
		map.put("gender", sex);
		map.put("profile_image_url", headimgurl);
		return map;
	}
}
