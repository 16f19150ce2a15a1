/*
 * Serializable result type that adds no fields of its own to SysResVo.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 版本
 */
public class VersionEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

}
