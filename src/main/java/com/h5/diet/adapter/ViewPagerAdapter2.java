/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view at the given
 * position to the pager and returns that same view as the page key, destroyItem removes it, and
 * isViewFromObject matches keys by identity. Page state is not saved or restored.
 */
package com.h5.diet.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter2 extends PagerAdapter {

	// 界面列表
	public List<View> views;

	public ViewPagerAdapter2(List<View> views) {
		this.views = views;

	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	public void setViews(List<View> views) {
		// Replaces the list without notifying the pager, so the caller must trigger a refresh
		// itself.
		this.views = views;
	}

}
