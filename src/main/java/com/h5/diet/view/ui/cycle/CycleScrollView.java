/*
 * View flipper typed by the data it shows, with only the standard constructors; its children are
 * added by the adapter.
 */
package com.h5.diet.view.ui.cycle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * 循环轮播的容器, 其内容由 CycleScrollAdapter 填充
 */
public class CycleScrollView<T> extends ViewFlipper {

	public CycleScrollView(Context context) {
		super(context);
	}

	public CycleScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
