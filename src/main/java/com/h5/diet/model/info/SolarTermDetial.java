/*
 * Adds nothing beyond its serialVersionUID, so all state is inherited from SysResVo.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 节气详情
 */
public class SolarTermDetial extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

}
