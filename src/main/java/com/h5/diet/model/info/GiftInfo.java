package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 赠品
 */
public class GiftInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

}
