/*
 * Serializable SysResVo subclass describing a limited grab: the LimitedGrabItemInfo product, start
 * and end times as Strings, remaining and total counts, and a lottery flag. The setters only
 * assign, so nothing here keeps residueNum at or below totalNum or orders the two times.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

public class LimitedGrabInfo extends SysResVo implements Serializable{
	private LimitedGrabItemInfo product;//商品
	private String startTime;//活动开始时间
	private String endTime;//活动结束时间
	private int residueNum;//剩余数量
	private int totalNum;//总数量
	/**
	 * The accessors are isLottery and setLottery, so bean-based tools see this property as
	 * lottery, not isLottery.
	 */
	private boolean isLottery;

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public LimitedGrabItemInfo getProduct() {
		return product;
	}

	public void setProduct(LimitedGrabItemInfo product) {
		this.product = product;
	}

	public int getResidueNum() {
		return residueNum;
	}

	public void setResidueNum(int residueNum) {
		this.residueNum = residueNum;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public boolean isLottery() {
		return isLottery;
	}

	public void setLottery(boolean isLottery) {
		this.isLottery = isLottery;
	}
	
}
