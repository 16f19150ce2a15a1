/*
 * Opens the search screen when the bound view is clicked, using the activity's app context.
 */
package com.h5.diet.activity.encyclopedias;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

	private final EncyActivity activity;

	SearchClickListener(EncyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.startActvity(activity.appContext, SearchActivity.class);
	}

}
