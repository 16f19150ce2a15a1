package com.h5.diet.activity;

import android.view.MotionEvent;
import android.view.View;

/** What only the diet job tests need (the rest of their plumbing is com.h5.diet.JobTestSupport). */
public final class DietTestSupport {

	private DietTestSupport() {
	}

	/** A finger pulls the list up past its end (load more), as on the screen: down, move up, up. */
	public static void pullUp(View list) {
		long t = android.os.SystemClock.uptimeMillis();
		// Read after layout. A height of 0 puts every point at 0, so the finger does not move.
		float h = list.getHeight();
		// For h = 1000, the finger goes 900 → 800 → 100 and is released at 100, with events 20 ms
		// apart.
		float[] ys = { h * 0.9f, h * 0.8f, h * 0.1f, h * 0.1f };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 50, ys[i], 0);
			list.dispatchTouchEvent(e);
			// Each event is recycled once it has been dispatched.
			e.recycle();
		}
	}
}
