/*
 * Response object that adds a list of Prize records, lotteryRecord, to the fields inherited from
 * SysResVo.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.util.List;

public class PrizeEntity extends SysResVo {

	private List<Prize> lotteryRecord;

	public List<Prize> getLotteryRecord() {
		return lotteryRecord;
	}

	public void setLotteryRecord(List<Prize> lotteryRecord) {
		this.lotteryRecord = lotteryRecord;
	}

}
