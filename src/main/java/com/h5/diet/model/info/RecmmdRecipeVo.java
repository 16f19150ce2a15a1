/*
 * Response wrapping a list of RecmmdRecipeItemVo entries; each entry extends SysResVo too, so
 * items carry their own code fields besides the wrapper's.
 */
package com.h5.diet.model.info;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐的食肴食疗饮
 *
 */
public class RecmmdRecipeVo extends SysResVo implements Serializable{

	private List<RecmmdRecipeItemVo> list;

	public List<RecmmdRecipeItemVo> getList() {
		return list;
	}

	public void setList(List<RecmmdRecipeItemVo> list) {
		this.list = list;
	}



}
