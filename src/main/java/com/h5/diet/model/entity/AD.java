/*
 * Serializable SysResVo bean for an ad tied to a product: the product id, name, picture and two
 * counts, with no logic beyond getters and setters.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 广告
 */
public class AD extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String productId;
	private String name;
	private String pic;
	/**
	 * Both counts are stored as strings, so callers must parse them if they need numbers.
	 */
	private String collectNum;
	private String hasbuyNum;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getCollectNum() {
		return collectNum;
	}

	public void setCollectNum(String collectNum) {
		this.collectNum = collectNum;
	}

	public String getHasbuyNum() {
		return hasbuyNum;
	}

	public void setHasbuyNum(String hasbuyNum) {
		this.hasbuyNum = hasbuyNum;
	}
}
