/*
 * Family-member detail record with id, name, avatar, birthday, sex, province, city and
 * fiveelement, all as text. Each has a plain getter and setter, with no validation or links
 * between fields.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 家人详情
 */
public class FamilyDetailInfoVo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String avatar;
	/**
	 * birthday and sex are free text, so no date format or allowed values are enforced here.
	 */
	private String birthday;
	private String sex;
	/**
	 * province and city are independent strings, and nothing checks that the city belongs to the
	 * province.
	 */
	private String province;
	private String city;
	/**
	 * Also text, matching the same-named field in Person.
	 */
	private String fiveelement;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getFiveelement() {
		return fiveelement;
	}

	public void setFiveelement(String fiveelement) {
		this.fiveelement = fiveelement;
	}
}
