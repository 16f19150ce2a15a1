/*
 * Opens SportDetailActivity for one sport, passing its getSportId value as the "id" extra.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.sport.SportDetailActivity;
import com.h5.diet.model.entity.Sport;

class SportClickListener implements View.OnClickListener {

	final SportListAdapter owner;

	private final Sport sport;
	SportClickListener(SportListAdapter owner, Sport sport) {
		this.owner = owner;
		this.sport=sport;
	}

	@Override
	public void onClick(View view) {
		Intent gotoSportDetail = new Intent();
		gotoSportDetail.setClass(owner.context, SportDetailActivity.class);
		gotoSportDetail.putExtra("id", sport.getSportId());
		// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the adapter's context is not
		// an Activity, such as an application context.
		gotoSportDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.context.startActivity(gotoSportDetail);
	}
}
