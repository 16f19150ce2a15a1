/*
 * Holds sex, fid, cn_name, content and pic on a serializable SysResVo subclass, with one getter
 * and one setter for each field.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 五行体质
 */
public class FiveInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * sex and fid are primitive ints, so they read 0 rather than null when never set; the three
	 * string fields read null instead.
	 */
	private int sex;
	private int fid;
	private String cn_name;
	private String content;
	private String pic;

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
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

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}
}
