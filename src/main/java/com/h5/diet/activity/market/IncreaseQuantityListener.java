/*
 * Increments the quantity field on the product detail screen, stopping with a toast when the value
 * is exactly 99.
 */
package com.h5.diet.activity.market;

import android.text.TextUtils;
import android.view.View;

import com.h5.diet.util.ToastUtils;
import com.h5.diet.util.StringUtil;

class IncreaseQuantityListener implements View.OnClickListener {
	final MarketDetailActivity activity;

	IncreaseQuantityListener(MarketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = activity.countEdit.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			activity.countEdit.setText("1");
		} else {
			int value = StringUtil.parseIntClampZero(text);
			// Example: "98" becomes "99", and a further tap at "99" only shows the
			// maximum-quantity toast. An empty field is set to "1" rather than incremented.
			if (value == 99) {
				ToastUtils.showSafeShortToast(activity.context, "最大数量为99");
				return;
			}
			value++;
			activity.countEdit.setText(value + "");
		}
	}
}
