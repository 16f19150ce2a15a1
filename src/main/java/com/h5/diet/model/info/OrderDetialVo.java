package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 订单详情
 */
public class OrderDetialVo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

}
