/*
 * Holds twelve string fields, from sex, rate, surface, days and bmi through the picture and share
 * references to the text fields, each with a plain getter and setter.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * PK结果
 */
public class PKResultItem extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * sex is a String here while FiveInfo keeps sex as an int, so values moved between the two
	 * need converting.
	 */
	private String sex;
	/**
	 * rate, days and bmi hold numbers as text; this class does no parsing, rounding or range
	 * checks, so callers do any arithmetic.
	 */
	private String rate;
	private String surface;
	private String days;
	private String bmi;
	private String shareLink;
	private String perfectPic;
	private String myPic;
	/**
	 * desc_cn and cnName use different naming styles, and their accessors follow the field names
	 * exactly, as getDesc_cn and getCnName, which matters for any mapping based on property names.
	 */
	private String desc_cn;
	private String summary;
	private String fname;
	private String cnName;

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getSurface() {
		return surface;
	}

	public void setSurface(String surface) {
		this.surface = surface;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getBmi() {
		return bmi;
	}

	public void setBmi(String bmi) {
		this.bmi = bmi;
	}

	public String getShareLink() {
		return shareLink;
	}

	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}

	public String getPerfectPic() {
		return perfectPic;
	}

	public void setPerfectPic(String perfectPic) {
		this.perfectPic = perfectPic;
	}

	public String getMyPic() {
		return myPic;
	}

	public void setMyPic(String myPic) {
		this.myPic = myPic;
	}

	public String getDesc_cn() {
		return desc_cn;
	}

	public void setDesc_cn(String desc_cn) {
		this.desc_cn = desc_cn;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getCnName() {
		return cnName;
	}

	public void setCnName(String cnName) {
		this.cnName = cnName;
	}
}
