/*
 * Response for one prize: the Prize is exposed under the name lotteryDetail, with an Address
 * beside it and SysResVo's code fields inherited.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.Address;
import com.h5.diet.model.entity.Prize;

import java.io.Serializable;

public class PrizeDetailInfo extends SysResVo implements Serializable {

	private Prize lotteryDetail;
	private Address address;

	public Prize getLotteryDetail() {
		return lotteryDetail;
	}

	public void setLotteryDetail(Prize lotteryDetail) {
		this.lotteryDetail = lotteryDetail;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

}
