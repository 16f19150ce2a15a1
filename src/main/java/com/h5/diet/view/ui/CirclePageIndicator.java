/*
 * Row of dots that follows a ViewPager: it installs itself as the pager's page-change listener,
 * records the selected page, redraws, and forwards each callback to an optional external listener.
 * The dot count is read from the pager's adapter at measure and draw time, so it is zero until a
 * pager with an adapter is attached. setCurrentItem moves the pager and the highlight together.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页码指示器, 跟随 ViewPager
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Dot radius, 3 dp converted to pixels.
	 */
	private final float radius;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 3 * getResources().getDisplayMetrics().density;
		pagePaint.setColor(Color.LTGRAY);
		fillPaint.setColor(Color.WHITE);
	}

	public void setPageColor(int color) {
		pagePaint.setColor(color);
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Setting the same pager again does nothing, so the listener is not registered twice.
		if (viewPager == view) {
			return;
		}
		if (viewPager != null) {
			// Detach from the previous pager so it stops reporting to this indicator.
			viewPager.setOnPageChangeListener(null);
		}
		viewPager = view;
		if (viewPager != null) {
			// This replaces any listener the pager already had, so other code should register
			// through this indicator's setOnPageChangeListener to keep receiving the forwarded
			// callbacks.
			viewPager.setOnPageChangeListener(this);
		}
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		if (viewPager != null) {
			viewPager.setCurrentItem(item);
		}
		currentPage = item;
		invalidate();
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	private int getCount() {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return 0;
		}
		return viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getCount();
		// Width is count dots of diameter 2r plus count-1 gaps of 2r, plus padding and 1 px for
		// rounding; e.g. 3 dots with r=3 give 18+12+1=31 px before padding.
		int w = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius * 2 + 1);
		int h = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		// Centres are 4r apart (one diameter plus a one-diameter gap), and the row is centred on
		// the view's width regardless of padding.
		float step = radius * 4;
		float total = (count - 1) * step;
		float startX = getWidth() / 2f - total / 2f;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(startX + i * step, cy, radius, i == currentPage ? fillPaint : pagePaint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
