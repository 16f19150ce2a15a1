/*
 * Handles the minus button of a cart row: it lowers the count in the row's EditText by one with a
 * floor of 1, stores the parsed value on the Product, and has CartAdapter recompute the total.
 * Rows in edit mode ignore the click.
 */
package com.h5.diet.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.h5.diet.model.entity.Product;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;

class SubtractCountListener implements View.OnClickListener {
	/**
	 * 可以访问外部类的变量和方法
	 */
	final CartAdapter adapter;

	private final Product product;

	private final EditText countField;

	SubtractCountListener(final CartAdapter adapter, final Product product,
			final EditText countField) {
		this.adapter = adapter;
		this.product = product;
		this.countField = countField;
	}

	@Override
	public void onClick(final View v) {
		if (product.isEdit()) {
			return;
		}
		String countStr = countField.getText().toString().trim();
		// An empty field is set to 1 here, but the product and total are left unchanged on this
		// path.
		if (TextUtils.isEmpty(countStr)) {
			countField.setText(1 + "");
		} else {
			int count = StringUtil.parseIntClampZero(countStr);
			// Example: 3 becomes 2; 1, or anything that parses to 0, is shown as 1 together with a
			// toast.
			if (count <= 1) {
				countField.setText(1 + "");
				ToastUtils.showToast(adapter.context, "\u4eb2~\u6570\u91cf\u4e0d\u80fd\u5c11\u4e8e1");
			} else {
				// 如果不是大于1的情况下 在原有的基础上减1
				count = count - 1;
				// 然后给编辑框赋值
				countField.setText(count + "");
			}

			// Reads the count back from the field, so the floored value 1 is what gets stored.
			product.setCount(StringUtil.parseIntClampZero(countField.getText().toString().trim()));
			// 再次计算总价
			adapter.computeTotal();
		}
	}
}
