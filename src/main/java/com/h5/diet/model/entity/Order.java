/*
 * Serializable result type that adds no fields of its own to SysResVo and only fixes its version
 * id.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 订单
 */
public class Order extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

}
