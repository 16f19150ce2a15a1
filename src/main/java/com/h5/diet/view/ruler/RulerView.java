/*
 * Base for the horizontal rulers. Subclasses supply the label text, the label spacing and the
 * listener call, and map the integer step mValue to a real value. Dragging moves mValue by one
 * step per lineDivider pixels, clamped to mMinValue..mMaxValue. onDraw redraws the ticks around a
 * fixed red centre mark that points at mValue.
 */
package com.h5.diet.view.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 刻度尺: 横向拖动, 中间的标线下的刻度即当前值 (mValue 为从最小刻度起的格数)
 */
abstract class RulerView extends View {

	int mValue;
	int mMinValue;
	int mMaxValue;
	private float lastX;
	private float moved;
	private final float lineDivider;
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	RulerView(Context context, AttributeSet attrs, int min, int max) {
		super(context, attrs);
		this.mMinValue = min;
		this.mMaxValue = max;
		float density = getResources().getDisplayMetrics().density;
		// Tick spacing of 8 dp in pixels; it sets both the drawn gap and the drag distance per
		// step.
		lineDivider = 8 * density;
		linePaint.setColor(Color.GRAY);
		linePaint.setStrokeWidth(density);
		markPaint.setColor(Color.RED);
		markPaint.setStrokeWidth(2 * density);
		textPaint.setColor(Color.GRAY);
		textPaint.setTextSize(12 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/** 第 step 格对应的刻度文字 */
	abstract String labelOf(int step);

	/** 每隔多少格标一个数 */
	abstract int labelEvery();

	/** 报告当前值给监听 */
	abstract void notifyValueChange();

	public void setmValue(int value) {
		// Clamps to the current bounds; for example, 300 with a max of 200 becomes 200.
		mValue = Math.max(mMinValue, Math.min(mMaxValue, value));
		invalidate();
	}

	public int getmValue() {
		return mValue;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Preferred height is eight tick gaps.
		int h = (int) (lineDivider * 8);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float center = getWidth() / 2f;
		int height = getHeight();
		// Ticks enough to cover each half, plus one. With density 2 (16 px gaps) and a width of
		// 320, half is 11, so steps mValue-11 to mValue+11 are tried.
		int half = (int) (getWidth() / lineDivider / 2) + 1;
		for (int i = -half; i <= half; i++) {
			int step = mValue + i;
			if (step < mMinValue || step > mMaxValue) {
				continue;
			}
			float x = center + i * lineDivider;
			// Java's remainder is zero for negative multiples of 10, so steps such as -90 are
			// still labelled.
			boolean big = step % labelEvery() == 0;
			float len = big ? height / 2f : height / 4f;
			canvas.drawLine(x, 0, x, len, linePaint);
			if (big) {
				canvas.drawText(labelOf(step), x, len + textPaint.getTextSize() + 4, textPaint);
			}
		}
		canvas.drawLine(center, 0, center, height * 0.6f, markPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			moved = 0;
			if (getParent() != null) {
				// Stops a scrolling parent from taking over the drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Dragging left gives a positive distance and raises the value.
			moved += lastX - event.getX();
			lastX = event.getX();
			int steps = (int) (moved / lineDivider);
			if (steps != 0) {
				// The remainder is kept. For example, 40 px with 16 px gaps moves two steps and
				// keeps 8 px; -40 px moves -2 and keeps -8.
				moved -= steps * lineDivider;
				int old = mValue;
				setmValue(mValue + steps);
				// At a bound the clamp can leave the value unchanged, and then no listener call is
				// made.
				if (old != mValue) {
					notifyValueChange();
				}
			}
			break;
		default:
			break;
		}
		// Always consuming the event keeps MOVE events coming after DOWN.
		return true;
	}
}
