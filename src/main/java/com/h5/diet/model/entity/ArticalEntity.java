/*
 * Serializable SysResVo bean for an article: a numeric id and menu, plus title, description, image
 * and top as strings.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 首页文章
 */
public class ArticalEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is a long here, while Ency keeps its id as a String.
	 */
	private long id;
	private int menu;
	private String title;
	private String desc;
	private String imgS;
	/**
	 * top is held as a string, not a boolean.
	 */
	private String top;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getMenu() {
		return menu;
	}

	public void setMenu(int menu) {
		this.menu = menu;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImgS() {
		return imgS;
	}

	public void setImgS(String imgS) {
		this.imgS = imgS;
	}

	public String getTop() {
		return top;
	}

	public void setTop(String top) {
		this.top = top;
	}
}
