/*
 * Pager adapter over a list of prebuilt page views. instantiateItem adds the view at a position to
 * the container and returns that view as the page key. destroyItem removes it again, and
 * isViewFromObject matches by identity. getCount is zero for a null or empty list.
 */
package com.h5.diet.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List<View> views;

	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views != null && views.size() > 0 ? views.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object arg1) {
		return view == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and re-create every page after notifyDataSetChanged,
		// instead of keeping existing pages.
		return POSITION_NONE;
	}

}
