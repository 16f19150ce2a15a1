/*
 * Opens SpecialEventDetialActivity for the ThemeItem at this page's position, passing its id as
 * the "eventid" extra.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.events.SpecialEventDetialActivity;
import com.h5.diet.model.entity.ThemeItem;

class ThemeEventListener implements View.OnClickListener {
	/**
	 * 可以访问外部类的变量和方法
	 */
	final ThemePagerAdapter adapter;

	private final int position;

	ThemeEventListener(final ThemePagerAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		// ThemePagerAdapter sets pages and themeItems separately, so the items may be unset or
		// fewer than the pages; such clicks do nothing.
		if (adapter.themeItems == null) {
			return;
		}
		if (adapter.themeItems.isEmpty()) {
			return;
		}
		if (position >= adapter.themeItems.size()) {
			return;
		}
		final ThemeItem themeItem = adapter.themeItems.get(position);
		/** 跳转到活动详情的展示的页面 */
		final Intent intent = new Intent();
		intent.setClass(adapter.context, SpecialEventDetialActivity.class);
		// The id is turned into a string before it is put in the intent.
		intent.putExtra("eventid", themeItem.getId() + "");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
