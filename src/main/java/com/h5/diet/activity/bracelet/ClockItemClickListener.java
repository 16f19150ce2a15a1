/*
 * Opens the clock editor for a tapped alarm and passes the activity's list entry at that position
 * as the "clock" extra. The raw position is used as the list index, with no header offset.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击闹钟条目：编辑该闹钟
 */
class ClockItemClickListener implements AdapterView.OnItemClickListener {
	final BraceletClockActivity activity;

	ClockItemClickListener(BraceletClockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, BraceletClockNewActivity.class);
		intent.putExtra("clock", activity.list.get(position));
		activity.startActivity(intent);
	}
}
