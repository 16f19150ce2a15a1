/*
 * Intent extra keys shared between activities; MineChoiceActivity reads the collect state, collect
 * id and data keys.
 */
package com.h5.diet.activity.home;

/**
 * 页面之间传递参数用的键
 */
public class SystemConstant {

	public static final String INTENT_FROM = "from";
	public static final String INTENT_COLLECT_STATE = "collect_state";
	public static final String INTENT_COLLECT_ID = "collect_id";
	/**
	 * Under this key MineChoiceActivity expects a serialized DontEatFatDeatialInfo.
	 */
	public static final String INTENT_DATA = "data";
	public static final String INTENT_TYPE = "type";
	public static final String INTENT_ACTION = "action";
	// 网页页面（ADActivity）读取的标题和地址
	public static final String INTENT_TITLE = "title";
	public static final String INTENT_VALUE = "url";
	public static final String INTENT_VALUE_DESCRIPTION = "description";
	public static final String INTENT_VALUE_CHOICE = "choice";
	public static final String INTENT_VALUE_FULLSHARELINK = "fullShareLink";
}
