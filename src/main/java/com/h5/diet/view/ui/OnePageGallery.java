/*
 * A Gallery that moves one item per fling and takes a touch over from its children once the finger
 * has moved mainly sideways by more than 50 pixels.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class OnePageGallery extends Gallery {

	private float gTouchStartX,gTouchStartY;
	public OnePageGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public OnePageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnePageGallery(Context context) {
		super(context);
	}

	public boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		return (e2 != null && e1 != null)&&(e2.getX() > e1.getX());
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Each fling becomes one simulated D-pad press instead of a momentum scroll; when the
		// later event lies to the right, the gallery steps left.
		if (isScrollingLeft(e1, e2)) {
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);// 向左翻页
		} else {
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);// 向右翻页
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			gTouchStartX = ev.getX();
			gTouchStartY = ev.getY();
			// The down event is also passed to onTouchEvent, so the gallery holds the start of the
			// gesture if it intercepts later.
			onTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			float x1 = Math.abs(ev.getX()-gTouchStartX);
			float y1 = Math.abs(ev.getY()-gTouchStartY);
			Double dxc =Math.sqrt(Math.pow(x1, 2)+Math.pow(y1, 2));//两点间距离
			// For example, dx 48 and dy 20 give a distance of 52, so the touch is intercepted; dx
			// 40 and dy 30 give exactly 50, so it is not.
			if(y1<x1&&dxc>50){
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		default:
			break;
		}
		return false;
	}
}
