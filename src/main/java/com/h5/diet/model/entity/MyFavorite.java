/*
 * Favorite entry carrying identifying, descriptive and image text plus an edit flag. Each field is
 * read and written on its own, and no accessor derives one value from another. The class extends
 * SysResVo and serializes with version id 1.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 我的收藏
 */
public class MyFavorite extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * type is text rather than a number, so the values it holds are whatever the caller stores.
	 */
	private String type;
	private String title;
	private String name;
	private String desc;
	private String source;
	private String imgS;
	private String picUrl;
	/**
	 * sourceId and srouceId are two separate fields. Setting one leaves the other untouched, so
	 * each reads back null unless its own setter was called.
	 */
	private String sourceId;
	private String srouceId;
	/**
	 * Defaults to false. It is stored with the data rather than computed from any of the other
	 * fields.
	 */
	private boolean edit;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getImgS() {
		return imgS;
	}

	public void setImgS(String imgS) {
		this.imgS = imgS;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getSrouceId() {
		return srouceId;
	}

	public void setSrouceId(String srouceId) {
		this.srouceId = srouceId;
	}

	public boolean isEdit() {
		return edit;
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
	}
}
