/*
 * Opens MarketDetailActivity for the AD whose index matches the clicked banner page, passing its
 * product id and the page position as extras.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.market.MarketDetailActivity;
import com.h5.diet.model.entity.AD;

class AdItemClickListener implements View.OnClickListener {

	final AdBannerPagerAdapter adapter;
	private final int position;

    AdItemClickListener(AdBannerPagerAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

	@Override
	public void onClick(View v) {
		// Position is fixed when the page is instantiated; this guards against ads being null,
		// empty or shorter than the views list.
		if (adapter.ads == null || adapter.ads.isEmpty() || position >= adapter.ads.size()) {
			return;
		}
		AD ad = adapter.ads.get(position);
		Intent intent = new Intent(adapter.context, MarketDetailActivity.class);
		intent.putExtra("id", ad.getProductId());
		intent.putExtra("position", position);
		// Needed because the adapter's context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
