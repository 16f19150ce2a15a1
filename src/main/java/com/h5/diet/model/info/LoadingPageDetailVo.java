/*
 * Declares nothing beyond its serialVersionUID; all state comes from SysResVo.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 启动页
 */
public class LoadingPageDetailVo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

}
