/*
 * Holds sid, name, pic and eatTime strings; TiKongInfo keeps a list of these, and StuffEntity
 * repeats the same four fields and adds effect.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 菜谱
 */
public class RecipeEntity extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sid;
	private String name;
	private String pic;
	private String eatTime;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getEatTime() {
		return eatTime;
	}

	public void setEatTime(String eatTime) {
		this.eatTime = eatTime;
	}
}
