/*
 * Holds five strings, fname, cn_name, content, pic and icon, on a serializable SysResVo subclass,
 * with a getter and setter for each.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 男神女神
 */
public class MalegodessInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every field is a reference type, so an unset field reads null, and nothing here checks or
	 * trims the values.
	 */
	private String fname;
	private String cn_name;
	private String content;
	private String pic;
	private String icon;

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getCn_name() {
		return cn_name;
	}

	public void setCn_name(String cn_name) {
		this.cn_name = cn_name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
