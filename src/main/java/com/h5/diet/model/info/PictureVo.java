/*
 * Response pairing a list of SolarTermsDetailVo entries with a single TermView, on top of
 * SysResVo's code fields; either part stays null until its setter runs.
 */
package com.h5.diet.model.info;

import java.io.Serializable;
import java.util.List;

/**
 * 图谱跟 术语列表vo
 *
 */
public class PictureVo extends SysResVo implements Serializable {
	/**
	 * Fixed serialVersionUID keeps serialized instances readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 4625149531949594662L;
	private List<SolarTermsDetailVo> termlist;
	private TermView termview;
	public List<SolarTermsDetailVo> getTermlist() {
		return termlist;
	}
	public void setTermlist(List<SolarTermsDetailVo> termlist) {
		this.termlist = termlist;
	}
	public TermView getTermview() {
		return termview;
	}
	public void setTermview(TermView termview) {
		this.termview = termview;
	}






}
