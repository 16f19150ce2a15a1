package com.h5.diet.activity.events;

import com.h5.diet.activity.BaseFragmentActivity;

/**
 * 特惠活动列表页（作为一级页面，返回键两次退出程序）
 */
public class SpecialEventsActivity extends BaseFragmentActivity {
}
