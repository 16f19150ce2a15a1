/*
 * Holds one prompt as two strings, eatTime and content; TiKongInfo collects these in promptList.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 提示
 */
public class PromptEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String eatTime;
	private String content;

	public String getEatTime() {
		return eatTime;
	}

	public void setEatTime(String eatTime) {
		this.eatTime = eatTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
