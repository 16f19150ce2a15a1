/*
 * Wraps a list of LogisticsInfo records in dataInfo, which is null until setDataInfo supplies a
 * list; the getter returns that same reference.
 */
package com.h5.diet.model.info;

import java.io.Serializable;
import java.util.List;

/**
 * 物流跟踪
 */
public class LogisticsTrackingInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<LogisticsInfo> dataInfo;

	public List<LogisticsInfo> getDataInfo() {
		return dataInfo;
	}

	public void setDataInfo(List<LogisticsInfo> dataInfo) {
		this.dataInfo = dataInfo;
	}
}
