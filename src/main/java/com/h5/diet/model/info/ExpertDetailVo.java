/*
 * Expert result type that adds no fields of its own to SysResVo.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 专家
 */
public class ExpertDetailVo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

}
