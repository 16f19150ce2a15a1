/*
 * Result type for a third-party account check; it adds no fields to SysResVo.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 第三方账号检查结果
 */
public class ErrorEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

}
