/*
 * Serializable SysResVo bean for an article with string id, typeId and menu, plus title,
 * description, source, content and image text. It has no logic beyond getters and setters.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

/**
 * 百科文章
 */
public class Ency extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every field here is a String, including the ids and menu, unlike ArticalEntity's numeric id
	 * and menu.
	 */
	private String id;
	private String typeId;
	private String menu;
	private String title;
	private String desc;
	private String source;
	private String content;
	private String imgS;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getMenu() {
		return menu;
	}

	public void setMenu(String menu) {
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

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgS() {
		return imgS;
	}

	public void setImgS(String imgS) {
		this.imgS = imgS;
	}
}
