/*
 * Adds no fields to SysResVo, so every value it carries is inherited.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 限时抢购商品
 */
public class LimitedGrabItemInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

}
