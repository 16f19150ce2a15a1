/*
 * Groups two lists of WSGraphInfo points, graph and waveline, with one WSDetailInfo summary into a
 * single response bean. The fields are public and are also exposed by getters and setters; both
 * paths reach the same objects, and nothing is copied.
 */
package com.h5.diet.model.info;

import java.util.List;

public class WSDetailEntity extends SysResVo {

    public List<WSGraphInfo> graph;

    public List<WSGraphInfo> waveline;

    public WSDetailInfo      detail;

    public List<WSGraphInfo> getWaveline() {
        return waveline;
    }

    public void setWaveline(List<WSGraphInfo> waveline) {
        this.waveline = waveline;
    }

    public WSDetailInfo getDetail() {
        return detail;
    }

    public void setDetail(WSDetailInfo detail) {
        this.detail = detail;
    }

    public List<WSGraphInfo> getGraph() {
        return graph;
    }

    public void setGraph(List<WSGraphInfo> graph) {
        this.graph = graph;
    }
}
