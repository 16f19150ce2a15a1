/*
 * Article entry for a talk-about-food section. It holds a numeric id, type and tag text, body text
 * (title, summary, content), cover and share link, a like count, a like-by-me marker and a nested
 * IdsList. Every field has a plain getter and setter, and none is computed from another, so
 * callers must fill each one they need.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 吃喝谈
 */
public class TalkEatDrink extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A long that defaults to 0, while typeid beside it is text.
	 */
	private long id;
	private String typeid;
	private String typename;
	private String title;
	private String summary;
	private String content;
	private String cover;
	private String dateTxt;
	private String shareLink;
	private String tagName;
	private String tagIcon;
	/**
	 * The like count is text, so it is neither parsed nor incremented here.
	 */
	private String upCount;
	/**
	 * Int marker defaulting to 0; no allowed set of values is checked here.
	 */
	private int upIsMe;
	/**
	 * Nested object held by reference; it stays null unless setIdsList is called.
	 */
	private IdsList idsList;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getDateTxt() {
		return dateTxt;
	}

	public void setDateTxt(String dateTxt) {
		this.dateTxt = dateTxt;
	}

	public String getShareLink() {
		return shareLink;
	}

	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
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

	public String getUpCount() {
		return upCount;
	}

	public void setUpCount(String upCount) {
		this.upCount = upCount;
	}

	public int getUpIsMe() {
		return upIsMe;
	}

	public void setUpIsMe(int upIsMe) {
		this.upIsMe = upIsMe;
	}

	public IdsList getIdsList() {
		return idsList;
	}

	/**
	 * Stores the given object itself, so changes the caller makes to it later remain visible
	 * through getIdsList.
	 */
	public void setIdsList(IdsList idsList) {
		this.idsList = idsList;
	}
}
