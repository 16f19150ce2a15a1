/*
 * Serializable SysResVo subclass carrying a list of Ency items under the property name article.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.Ency;

import java.io.Serializable;
import java.util.List;

public class EncyEntity extends SysResVo implements Serializable {
	private List<Ency> article;

	public List<Ency> getArticle() {
		return article;
	}

	public void setArticle(List<Ency> article) {
		this.article = article;
	}
}
