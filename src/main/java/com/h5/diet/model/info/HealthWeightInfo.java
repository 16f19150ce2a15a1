/*
 * Declares no fields of its own, so all of its state comes from SysResVo.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 健康体重
 */
public class HealthWeightInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

}
