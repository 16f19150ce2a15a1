/*
 * Opens MyPrizeDetailActivity for a tapped prize row, passing the prize at that position as the
 * serializable prize extra.
 */
package com.h5.diet.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PrizeItemClickListener implements AdapterView.OnItemClickListener {

	final MyPrizeActivity activity;

	PrizeItemClickListener(MyPrizeActivity myPrizeActivity) {
		activity = myPrizeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps are ignored while no prizes are loaded; otherwise position indexes activity.prizes
		// directly, with no offset.
		if (activity.prizes != null && activity.prizes.size() > 0) {
			Intent inent = new Intent();
			inent.putExtra("prize", (Serializable) activity.prizes.get(position));
			inent.setClass(activity.context, MyPrizeDetailActivity.class);
			activity.startActivity(inent);
		}
	}

}
