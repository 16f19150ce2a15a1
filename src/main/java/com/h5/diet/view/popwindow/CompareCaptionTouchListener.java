/*
 * Touch handler that dismisses the caption pop-up when a finger lifts outside the vertical band of
 * the given WebView.
 */
package com.h5.diet.view.popwindow;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * Component on touch listener
 * */
class CompareCaptionTouchListener implements View.OnTouchListener {
	final CompareCaptionPop popWindow;
	private final WebView webView;

	CompareCaptionTouchListener(CompareCaptionPop popWindow, WebView webView) {
		this.popWindow = popWindow;
		this.webView = webView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int top = 0;
		int bottom = 0;
		top = this.webView.getTop();
		bottom = this.webView.getBottom();
		int y = (int) event.getY();

		if (event.getAction() == MotionEvent.ACTION_UP) {

			// A lift above the WebView's top or below its bottom closes the window; a lift inside
			// the band leaves it open.
			if (y < top) {
				popWindow.dismiss();
			}
			if (y > bottom) {
				popWindow.dismiss();
			}
		}

		// Every touch is consumed by returning true.
		return true;
	}
}
