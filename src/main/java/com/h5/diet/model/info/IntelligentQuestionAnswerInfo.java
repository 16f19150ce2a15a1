/*
 * Serializable SysResVo subclass holding a single question-answer item, askList, and an isOver
 * marker.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

public class IntelligentQuestionAnswerInfo extends SysResVo implements Serializable{

	private IntelligentQuestionAnswerInfoItem askList ;

	/**
	 * A String rather than a boolean, so callers compare its text instead of testing a flag.
	 */
	private String isOver;

	public IntelligentQuestionAnswerInfoItem getAskList() {
		return askList;
	}

	public void setAskList(IntelligentQuestionAnswerInfoItem askList) {
		this.askList = askList;
	}

	public String getIsOver() {
		return isOver;
	}

	public void setIsOver(String isOver) {
		this.isOver = isOver;
	}
	
	
}
