/*
 * Wraps a list of Weight entities under weights, which starts null; the setter keeps the caller's
 * list without copying it.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.Weight;

import java.io.Serializable;
import java.util.List;

/**
 * 体重历史
 */
public class WeightHistoryInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Weight> weights;

	public List<Weight> getWeights() {
		return weights;
	}

	public void setWeights(List<Weight> weights) {
		this.weights = weights;
	}
}
