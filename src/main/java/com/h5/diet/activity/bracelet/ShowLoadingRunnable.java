/*
 * Delayed task that makes the connected fragment's loading bar visible, reaching the fragment
 * through the listener that posted it.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

class ShowLoadingRunnable implements Runnable {
	final BraceletConnectedListener listener;

	ShowLoadingRunnable(BraceletConnectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.loadingbar.setVisibility(View.VISIBLE);
	}
}
