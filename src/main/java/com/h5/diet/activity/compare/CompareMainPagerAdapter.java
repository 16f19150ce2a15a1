/*
 * Pager adapter that serves the activity's prebuilt views list directly: each page object is the
 * view itself, so pages are added to and removed from the container as they are, never rebuilt.
 */
package com.h5.diet.activity.compare;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class CompareMainPagerAdapter extends PagerAdapter {
	final CompareMainActivity activity;

	CompareMainPagerAdapter(CompareMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// The count is read from the list on each call, so a change to the list needs
		// notifyDataSetChanged on the adapter.
		return activity.views.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = activity.views.get(position);
		((ViewPager) container).addView(v);
		return v;
	}
}
