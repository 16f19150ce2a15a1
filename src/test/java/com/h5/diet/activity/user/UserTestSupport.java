package com.h5.diet.activity.user;

import android.view.View;

/** What only the user job tests need (the rest of their plumbing is com.h5.diet.JobTestSupport). */
public final class UserTestSupport {

	private UserTestSupport() {
	}

	/** Turns a wheel as a finger does: down, drag up by a few items, up. */
	public static void turn(View wheel) {
		// All three events share one down time, so the view reads them as one gesture. The drag
		// goes from y 400 to y 100, which is 300 pixels up.
		long t = android.os.SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 400, 0));
		wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, 100, 0));
		wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, 100, 0));
	}
}
