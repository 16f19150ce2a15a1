/*
 * Binds cart products to swipeable rows with an image, name, price, a read-only count field, a
 * check box and remove and delete buttons. Each bind attaches fresh listeners that carry the row's
 * position or Product and reach back into this adapter's package-visible fields (context,
 * swipeListView, listener). AddCountListener and SubtractCountListener change a count and then
 * call computeTotal. computeTotal sums count times price over the checked products and passes the
 * result to CartListener.onTotalChanged.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Product;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.swipelistview.SwipeListView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends BaseAdapter {
	/**
	 * Package-visible so the row listeners can show toasts and drive the swipe list.
	 */
	Context context;
	SwipeListView swipeListView;
	private List<Product> products = new ArrayList<Product>();
	private LayoutInflater inflater;

	public CartAdapter(Context context, SwipeListView swipeListView) {
		this.context = context;
		this.swipeListView = swipeListView;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Receives row deletions from DeleteItemListener and new totals from computeTotal.
	 */
	public interface CartListener {
		void onItemRemoved(int position);

		void onTotalChanged(String total);
	}

	/**
	 * May stay null: deletes and total reports are then skipped.
	 */
	CartListener listener;

	public void setListener(CartListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CartViewHolder holder = null;
		if (convertView == null) {
			holder = new CartViewHolder();
			convertView = inflater.inflate(R.layout.adapter_market_cart_list_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.cart_list_iv);
			holder.nameView = (TextView) convertView.findViewById(R.id.cart_list_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.cart_list_price);
			holder.addButton = (ImageView) convertView.findViewById(R.id.cart_list_addB);
			holder.subtractButton = (ImageView) convertView.findViewById(R.id.cart_list_subtractB);
			holder.countEdit = (EditText) convertView.findViewById(R.id.cart_list_countEt);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cart_list_cb);
			holder.deleteButton = (Button) convertView.findViewById(R.id.cart_delete);
			holder.removeButton = (Button) convertView.findViewById(R.id.cart_list_delB);
			convertView.setTag(holder);
		} else {
			holder = (CartViewHolder) convertView.getTag();
		}
		final Product product = products.get(position);
		// Edit mode swaps the check box for the remove button, which opens the row's swipe through
		// OpenSwipeListener; the plus and minus buttons do nothing while it is on.
		if (product.isEdit()) {
			holder.removeButton.setVisibility(View.VISIBLE);
			holder.checkBox.setVisibility(View.GONE);
		} else {
			holder.removeButton.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.VISIBLE);
		}
		/** 用一个局部变量获取 */
		final EditText editText = holder.countEdit;

		AsynImageLoader.getInsatnce(context).showImageAsyn(holder.image, StringUtil.trimOrEmpty(product.getPicUrl()), R.drawable.default_image);

		holder.nameView.setText(product.getName());

		holder.priceView.setText(product.getPrice() + "");
		holder.countEdit.setText(product.getCount() + "");

		/** 监听这个删除 */

		holder.deleteButton.setOnClickListener(new DeleteItemListener(this, position));

		holder.addButton.setOnClickListener(new AddCountListener(this, product, editText));

		holder.removeButton.setOnClickListener(new OpenSwipeListener(this, position));

		holder.subtractButton.setOnClickListener(new SubtractCountListener(this, product, editText));

		// Clearing the listener first keeps setChecked from firing a recycled row's old
		// ProductCheckListener against the previous product.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(product.isChecked());

		/** 监听是否被选择 */

		holder.checkBox.setOnCheckedChangeListener(new ProductCheckListener(this, product));

		// The field is disabled, so the count changes only through the plus and minus buttons.
		holder.countEdit.setEnabled(false);
		holder.countEdit.addTextChangedListener(new SearchTextWatcher(this));
		return convertView;
	}

	/**
	 * Example: checked items 2 × 3.5 and 1 × 1.25 give 8.25, and unchecked items add nothing. The
	 * sum is rounded to two places, half up, and the string comes from a double, so 7.50 is
	 * reported as "7.5".
	 */
	final void computeTotal() {
		BigDecimal total = new BigDecimal(0);
		for (int i = 0; i < products.size(); i++) {
			if (products.get(i).isChecked()) {
				total = total.add(new BigDecimal(products.get(i).getCount()).multiply(new BigDecimal(products.get(i).getPrice())));
			}
		}
		if (listener != null) {
			listener.onTotalChanged(total.setScale(2, RoundingMode.HALF_UP).doubleValue() + "");
		}
	}

	class CartViewHolder {
		private ImageView image;
		private TextView nameView;
		private TextView priceView;
		private ImageView addButton;
		private ImageView subtractButton;
		private EditText countEdit;
		private CheckBox checkBox;
		private Button deleteButton;
		private Button removeButton;
	}

	/**
	 * Returns the live list that getView reads.
	 */
	public List<Product> getProducts() {
		return products;
	}

	/**
	 * Swaps the list without notifying; the caller must call notifyDataSetChanged.
	 */
	public void setProducts(List<Product> products) {
		this.products = products;
	}
}
