/*
 * A GridView measured against a very large AT_MOST height, so it reports the full height of all
 * its rows instead of scrolling inside a smaller one.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PressGridView extends GridView {

	public PressGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PressGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PressGridView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Shifting right by 2 keeps the size clear of the top two bits, which hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
