/*
 * Opens RushBuyActivity for one flash-sale entity when its card is tapped, with the same intent,
 * flag and "id" extra as RushBuyButtonClickListener.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.rushbuy.RushBuyActivity;
import com.h5.diet.model.entity.RushBuyEntity;
import com.h5.diet.util.StringUtil;

class RushBuyCardClickListener implements View.OnClickListener {
	final RushBuyAdapter adapter;
	private final RushBuyEntity entity;

	RushBuyCardClickListener(RushBuyAdapter adapter, RushBuyEntity rushBuyEntity) {
		this.adapter = adapter;
		entity = rushBuyEntity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, RushBuyActivity.class);
		// NEW_TASK is needed because the adapter's context may not be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("id",
				StringUtil.trimOrEmpty(entity.getId()));
		adapter.context.startActivity(intent);
	}

}
