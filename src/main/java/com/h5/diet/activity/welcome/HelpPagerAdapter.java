/*
 * Pager adapter that serves the novice-help pages straight from the activity's pageViews list,
 * using each page view as its own key object.
 */
package com.h5.diet.activity.welcome;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 新手引导图片的适配器（页面在适配器之后才创建，所以每次从 activity 读取）
 */
class HelpPagerAdapter extends PagerAdapter {

	final NoviceHelpActivity activity;

	HelpPagerAdapter(NoviceHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so the pager can be bound before the pages exist.
		return activity.pageViews == null ? 0 : activity.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = activity.pageViews.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing the page lets instantiateItem add the same view again later without it already
		// having a parent.
		container.removeView((View) object);
	}
}
