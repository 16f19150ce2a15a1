/*
 * A ViewPager that also reports a mainly horizontal swipe of over 100 pixels as a left or right
 * event through its ReceiverManager.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.h5.diet.util.ReceiverManager;

public class MyViewPager extends ViewPager{
	
	private Context context;
	public ReceiverManager mEventManager ;

	/**
	 * Gesture start point, compared against the lift-off point.
	 */
	private float mDownX, mDownY ;
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		mEventManager = new ReceiverManager(context);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX() ;
			mDownY = ev.getY() ;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// For example, down at x=50 and up at x=200 with a y change of 40 gives a travel of
			// 150, which beats both 100 and 40, so "viewpager_right" is sent and the gesture is
			// intercepted.
			if (Math.abs(ev.getX() - mDownX) > 100 && Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
				if (ev.getX() - mDownX > 0) {
					mEventManager.sendEvent("viewpager_right", (Intent) null);
				}else {
					mEventManager.sendEvent("viewpager_left", (Intent) null);
				}
				return true ;
			}
			break;
		}
		return false ;
	}
	
}
