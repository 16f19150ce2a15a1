/*
 * Serializable SysResVo subclass carrying a list of IntelligentQuestionAnswerInfoItem entries.
 */
package com.h5.diet.model.info;

import java.io.Serializable;
import java.util.List;

public class IntelligentQuestionAnswerEntity extends SysResVo implements Serializable {

	/**
	 * Package-private rather than private, so classes in this package can reach it without going
	 * through the accessors.
	 */
	List<IntelligentQuestionAnswerInfoItem> list;

	public List<IntelligentQuestionAnswerInfoItem> getList() {
		return list;
	}

	public void setList(List<IntelligentQuestionAnswerInfoItem> list) {
		this.list = list;
	}
	
	
}
