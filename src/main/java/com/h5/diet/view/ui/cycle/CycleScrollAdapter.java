/*
 * Adapter that, from its constructor, clears a CycleScrollView and adds one view per list item in
 * order via getView. Since that runs inside the superclass constructor, a subclass's own fields
 * are not yet assigned when getView is first called.
 */
package com.h5.diet.view.ui.cycle;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * 循环轮播的数据适配: 为每项建一个视图放进 CycleScrollView
 */
public abstract class CycleScrollAdapter<T> {

	protected Context mContext;
	protected List<T> list;
	protected CycleScrollView<T> mCycleScrollView;

	public CycleScrollAdapter(List<T> list, CycleScrollView<T> cycleScrollView, Context context) {
		this.list = list;
		this.mCycleScrollView = cycleScrollView;
		this.mContext = context;
		initView(list);
	}

	public void initView(List<T> list) {
		// A null list or container leaves the container untouched.
		if (mCycleScrollView == null || list == null) {
			return;
		}
		mCycleScrollView.removeAllViews();
		for (T item : list) {
			mCycleScrollView.addView(getView(item));
		}
	}

	public abstract View getView(T data);

	public abstract void bindView(View view, T data);
}
