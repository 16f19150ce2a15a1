/*
 * Holds one curve point as two strings, createDT and weight, so no parsing or number formatting
 * happens here; PKResultEntity keeps a list of these in graph.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 体重曲线点
 */
public class GraphInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String createDT;
	private String weight;

	public String getCreateDT() {
		return createDT;
	}

	public void setCreateDT(String createDT) {
		this.createDT = createDT;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}
}
