package com.h5.diet.adapter;

import android.view.View;

/**
 * Forwards a tap on a clock row's open/close icon, with the position captured at bind time, to the
 * adapter's listener.
 */
class ClockSwitchClickListener implements View.OnClickListener{
	final ClockAdapter adapter;
	private final int position;

	ClockSwitchClickListener(ClockAdapter mAptVwr, int position) {
		this.adapter = mAptVwr;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.switchClick(position);
	}

}
