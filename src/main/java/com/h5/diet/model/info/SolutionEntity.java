/*
 * Holds id, title, content and shareLink strings plus two ints, sumId and upIsMe, each with a
 * plain getter and setter.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 解决方案
 */
public class SolutionEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String content;
	private String shareLink;
	/**
	 * sumId and upIsMe are primitive ints that read 0 when unset, unlike the string fields, which
	 * read null.
	 */
	private int sumId;
	private int upIsMe;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getShareLink() {
		return shareLink;
	}

	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}

	public int getSumId() {
		return sumId;
	}

	public void setSumId(int sumId) {
		this.sumId = sumId;
	}

	public int getUpIsMe() {
		return upIsMe;
	}

	public void setUpIsMe(int upIsMe) {
		this.upIsMe = upIsMe;
	}
}
