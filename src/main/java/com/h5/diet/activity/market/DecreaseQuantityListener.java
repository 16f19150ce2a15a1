/*
 * Decrements the quantity field on the product detail screen and never lets it drop below 1.
 */
package com.h5.diet.activity.market;

import android.text.TextUtils;
import android.view.View;

import com.h5.diet.util.StringUtil;

class DecreaseQuantityListener implements View.OnClickListener {
	final MarketDetailActivity activity;

	DecreaseQuantityListener(MarketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = activity.countEdit.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			activity.countEdit.setText("1");
		} else {
			int value = StringUtil.parseIntClampZero(text);
			// Example: "5" becomes "4", while "1", "0" or any text the parser turns into 1 or less
			// is reset to "1".
			if (value <= 1) {
				activity.countEdit.setText("1");
			} else {
				value--;
				activity.countEdit.setText(value + "");
			}
		}
	}
}
