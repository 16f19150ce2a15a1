/*
 * Declares only its serialVersionUID, so every value comes from SysResVo.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 节气
 */
public class TermView extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

}
