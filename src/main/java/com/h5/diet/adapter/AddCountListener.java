/*
 * Handles the plus button of a cart row: it raises the count in the row's EditText by one, up to
 * 99, stores the parsed value on the Product, and has CartAdapter recompute the total of checked
 * products. Clicks on rows in edit mode change nothing.
 */
package com.h5.diet.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.h5.diet.model.entity.Product;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;

class AddCountListener implements View.OnClickListener {
	/**
	 * 可以访问外部类的变量和方法
	 */
	final CartAdapter adapter;

	private final Product product;

	private final EditText countField;

	AddCountListener(final CartAdapter adapter, final Product product,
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
		if (TextUtils.isEmpty(countStr)) {
			// 如果是空设置成1
			countField.setText(1 + "");
		} else {
			// 如果不是空,在原有的基础上加1
			// 对商品的数量修改
			int count = StringUtil.parseIntClampZero(countStr);
			// At 99 the click only shows a toast and returns, so neither the product nor the total
			// changes; 98 becomes 99, and the next click stops there.
			if (count == 0x63) {
				ToastUtils.showToast(adapter.context, "亲~数量不能超过99");
				return;
			} else {
				count = count + 1;
				// 如果不是99,就加一 赋值(和编辑框一一对应)
				countField.setText(count + "");
			}
		}
		// The count is read back from the field, so the empty-field path also stores 1 on the
		// product.
		product.setCount(StringUtil.parseIntClampZero(countField.getText().toString().trim()));
		// 总金额重新计算
		adapter.computeTotal();
	}
}
