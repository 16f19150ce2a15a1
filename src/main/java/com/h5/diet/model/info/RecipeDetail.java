/*
 * Holds a recipe's name, pic, stuff, tags, intro, effect and step as seven strings; MealDetailInfo
 * wraps one instance under recipe.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

/**
 * 菜谱
 */
public class RecipeDetail extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String pic;
	/**
	 * stuff, tags and step are single strings rather than lists, so any splitting into items is
	 * left to the code that reads them.
	 */
	private String stuff;
	private String tags;
	private String intro;
	private String effect;
	private String step;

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

	public String getStuff() {
		return stuff;
	}

	public void setStuff(String stuff) {
		this.stuff = stuff;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getEffect() {
		return effect;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}
}
