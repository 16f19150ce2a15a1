/*
 * Response for one base food entry, adding to SysResVo's fields the Stuff record, two BaikeUp
 * values (collect and stuffUp) and a share link.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.BaikeUp;

public class BaseFoodInfo extends SysResVo {

	private BaikeUp collect; // 收藏
	private Stuff stuff; // 基础食材
	/**
	 * Same BaikeUp type as collect but a separate field; setting one leaves the other untouched.
	 */
	private BaikeUp stuffUp;
	private String shareLink;

	public BaikeUp getStuffUp() {
		return stuffUp;
	}

	public void setStuffUp(BaikeUp stuffUp) {
		this.stuffUp = stuffUp;
	}

	public Stuff getStuff() {
		return stuff;
	}

	public void setStuff(Stuff stuff) {
		this.stuff = stuff;
	}

	public BaikeUp getCollect() {
		return collect;
	}

	public void setCollect(BaikeUp collect) {
		this.collect = collect;
	}

	public String getShareLink() {
		return shareLink;
	}

	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}

}
