/*
 * Pages a list of prebuilt views in a ViewPager and uses each view itself as the page key. Each
 * page gets a ThemeEventListener for its position, which looks up the matching ThemeItem in
 * themeItems at click time. pages and themeItems are set independently.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.h5.diet.model.entity.ThemeItem;

import java.util.List;

public class ThemePagerAdapter extends PagerAdapter {
	Context context;

	public List<View> pages;

	List<ThemeItem> themeItems;

	public ThemePagerAdapter(Context context, List<View> pages) {
		super();
		this.context = context;
		this.pages = pages;
	}

	/**
	 * Removes by position, so pages must still hold the same view at that index.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {

		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		// The listener is replaced each time the page is instantiated again.
		pages.get(position).setOnClickListener(new ThemeEventListener(this, position));
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity works because instantiateItem returns the page view itself.
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public Parcelable saveState() {

		// No state is saved, so restoreState has nothing to restore.
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}

	/**
	 * Swaps the page list; the caller must call notifyDataSetChanged.
	 */
	public void setPages(List<View> pages) {
		this.pages = pages;
	}

	public void setThemeItems(List<ThemeItem> themeItems) {
		this.themeItems = themeItems;
	}

}
