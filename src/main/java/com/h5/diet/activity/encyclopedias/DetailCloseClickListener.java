/*
 * Closes the detail screen: it sends the "ency_more" event and then finishes the activity.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Intent;
import android.view.View;

class DetailCloseClickListener implements View.OnClickListener {
	private final EncyDetailActivity activity;

	DetailCloseClickListener(EncyDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.mEventManager.sendEvent("ency_more", (Intent) null);
		activity.finish();

	}
}
