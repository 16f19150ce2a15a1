/*
 * Holds id, name, effect, desc, picUrl and tags as six strings with plain accessors.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 食材
 */
public class Stuff extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Where StuffEntity uses sid and pic, this class has id and picUrl, so moving data between the
	 * two needs explicit field mapping.
	 */
	private String id;
	private String name;
	private String effect;
	private String desc;
	private String picUrl;
	private String tags;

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

	public String getEffect() {
		return effect;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}
}
