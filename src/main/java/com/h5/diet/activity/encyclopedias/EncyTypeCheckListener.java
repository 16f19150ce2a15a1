/*
 * Switches the list between its two models when a radio button is checked. It sets the model, the
 * default type id and the description, then refreshes.
 */
package com.h5.diet.activity.encyclopedias;

import android.widget.RadioGroup;

import com.h5.diet.R;

class EncyTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

	private final EncyActivity activity;

	EncyTypeCheckListener(EncyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only ency_main_rmph_rb selects model 0; any other checked id selects model 1.
		if (checkedId == R.id.ency_main_rmph_rb) {
			activity.modelId = 0;
			activity.typeId = "10";
			activity.typeDesc = "热门推荐";
		} else {
			activity.modelId = 1;
			activity.typeId = "22";
			activity.typeDesc = "外食族饮食技巧";
		}
		activity.refresh();
	}
}
