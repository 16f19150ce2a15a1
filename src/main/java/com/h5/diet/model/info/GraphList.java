/*
 * Plain holder for a GraphInfo list, outside the SysResVo hierarchy; its field is public.
 */
package com.h5.diet.model.info;

import java.util.List;

public class GraphList {
	public List<GraphInfo> graph;

	public List<GraphInfo> getGraph() {
		return graph;
	}

	public void setGraph(List<GraphInfo> graph) {
		this.graph = graph;
	}
}
