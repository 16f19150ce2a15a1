/*
 * Holds one question record: a long id plus title, content, pushName, correct and askIsMe strings,
 * each with a plain getter and setter.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 智能问答题目
 */
public class IntelligentQuestionAnswerInfoItem extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String title;
	private String content;
	private String pushName;
	/**
	 * correct and askIsMe are strings, not booleans, so any value passes through unchanged and
	 * callers must compare text to interpret them.
	 */
	private String correct;
	private String askIsMe;

	public long getId() {
		return id;
	}

	public void setId(long id) {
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

	public String getPushName() {
		return pushName;
	}

	public void setPushName(String pushName) {
		this.pushName = pushName;
	}

	public String getCorrect() {
		return correct;
	}

	public void setCorrect(String correct) {
		this.correct = correct;
	}

	public String getAskIsMe() {
		return askIsMe;
	}

	public void setAskIsMe(String askIsMe) {
		this.askIsMe = askIsMe;
	}
}
