/*
 * Serves a fixed list of prebuilt banner views to a ViewPager, one page per view. Each page's
 * click is wired to an AdItemClickListener, which looks up the AD at the same index in ads. The
 * views and ads lists are matched by position only, so ads may be shorter or null. Page state is
 * not saved or restored.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.h5.diet.model.entity.AD;

import java.util.List;

public class AdBannerPagerAdapter extends PagerAdapter {

	Context context;
	public List<View> views;

	List<AD> ads;

	public AdBannerPagerAdapter(Context context, List<View> mListViews) {
		this.context = context;
		this.views = mListViews;
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(views.get(arg1));
	}

	@Override
	public void finishUpdate(View arg0) {

	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView(views.get(arg1), 0);
		// A fresh listener is set on every instantiation so the page reports its own index.
		views.get(arg1).setOnClickListener(new AdItemClickListener(this, arg1));
		return views.get(arg1);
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
	
	public void setViews(List<View> views) {
		this.views = views;
	}

	public void setAds(List<AD> ads) {
		this.ads = ads;
	}

}
