/*
 * Result type for deleting an address; it adds no fields to SysResVo.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 删除地址结果
 */
public class AddressDelInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

}
