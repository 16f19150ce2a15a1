/*
 * Result type for wristband data sync that adds no fields to SysResVo.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 手环数据同步结果
 */
public class BrancleSynInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

}
