/*
 * Bundles a PKResultItem, a list of GraphInfo points and three measurement strings, weight, waist
 * and hip.
 */
package com.h5.diet.model.info;

import java.io.Serializable;
import java.util.List;

/**
 * PK结果
 */
public class PKResultEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * pkResult and graph are held by reference and are null until set; nothing in this class ties
	 * weight to the weight values inside graph.
	 */
	private PKResultItem pkResult;
	private List<GraphInfo> graph;
	private String weight;
	private String waist;
	private String hip;

	public PKResultItem getPkResult() {
		return pkResult;
	}

	public void setPkResult(PKResultItem pkResult) {
		this.pkResult = pkResult;
	}

	public List<GraphInfo> getGraph() {
		return graph;
	}

	public void setGraph(List<GraphInfo> graph) {
		this.graph = graph;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getWaist() {
		return waist;
	}

	public void setWaist(String waist) {
		this.waist = waist;
	}

	public String getHip() {
		return hip;
	}

	public void setHip(String hip) {
		this.hip = hip;
	}
}
