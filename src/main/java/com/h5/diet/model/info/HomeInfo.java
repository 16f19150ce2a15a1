/*
 * Serializable SysResVo subclass that collects the home screen's pieces: two HomeItem values (mrjs
 * and bcp), a TalkEatDrinkListInfo block, a list of top ThemeItem activities, one separate
 * activity and a question-answer item. Each part is set independently, so any one can be null
 * while the others are filled.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.HomeItem;
import com.h5.diet.model.entity.ThemeItem;

import java.io.Serializable;
import java.util.List;

/**
 * 首页基本信息
 * 
 */
public class HomeInfo extends SysResVo  implements Serializable {

	private HomeItem mrjs;
	private HomeItem bcp;
	private TalkEatDrinkListInfo talkeat;
	/**
	 * topactivity is a list while activity is a single ThemeItem; filling one does not populate
	 * the other.
	 */
	private List<ThemeItem> topactivity;
	private ThemeItem activity;
	/**
	 * Despite its name, askList holds one IntelligentQuestionAnswerInfoItem, not a list.
	 */
	private IntelligentQuestionAnswerInfoItem askList;//智能问答
	
	public IntelligentQuestionAnswerInfoItem getAskList() {
		return askList;
	}

	public void setAskList(IntelligentQuestionAnswerInfoItem askList) {
		this.askList = askList;
	}

	public HomeItem getMrjs() {
		return mrjs;
	}

	public void setMrjs(HomeItem mrjs) {
		this.mrjs = mrjs;
	}

	public HomeItem getBcp() {
		return bcp;
	}

	public void setBcp(HomeItem bcp) {
		this.bcp = bcp;
	}

	public TalkEatDrinkListInfo getTalkeat() {
		return talkeat;
	}

	public void setTalkeat(TalkEatDrinkListInfo talkeat) {
		this.talkeat = talkeat;
	}

	public List<ThemeItem> getTopactivity() {
		return topactivity;
	}

	public void setTopactivity(List<ThemeItem> topactivity) {
		this.topactivity = topactivity;
	}

	public ThemeItem getActivity() {
		return activity;
	}

	public void setActivity(ThemeItem activity) {
		this.activity = activity;
	}
}
