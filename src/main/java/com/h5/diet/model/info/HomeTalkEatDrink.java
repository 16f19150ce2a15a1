/*
 * Holds one entry as seven strings, id, typename, title, summary, cover, tagName and tagIcon, plus
 * an int typeid, with a plain getter and setter for each field.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 首页吃喝谈
 */
public class HomeTalkEatDrink extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id is a String while typeid is an int, so an unset typeid reads 0 whereas every unset string
	 * field reads null.
	 */
	private String id;
	private String typename;
	private String title;
	private String summary;
	private String cover;
	private String tagName;
	private String tagIcon;
	private int typeid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getTagIcon() {
		return tagIcon;
	}

	public void setTagIcon(String tagIcon) {
		this.tagIcon = tagIcon;
	}

	public int getTypeid() {
		return typeid;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}
}
