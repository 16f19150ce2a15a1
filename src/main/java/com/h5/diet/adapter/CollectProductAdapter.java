/*
 * Binds a list of collected products to rows of a SwipeListView, showing picture, name, price and
 * collect count. Each bind attaches fresh click listeners that hold the row's position. Those
 * listeners read the package-private listener and swipeList fields to close the swiped row and
 * report deletions through OnCollectDeleteListener. The product list is held by reference and
 * replaced through setProducts.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.CollectProduct;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.swipelistview.SwipeListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 收藏的产品Adapter
 */
public class CollectProductAdapter extends BaseAdapter {
	private List<CollectProduct> products = new ArrayList<CollectProduct>();
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Package-private so CollectDeleteClickListener and CollectCountClickListener can reach it; it
	 * stays null until setOnDeleteListener is called, and while it is null their clicks do
	 * nothing.
	 */
	OnCollectDeleteListener listener;
    SwipeListView swipeList;
    public interface OnCollectDeleteListener {
        void onDelete(int position);
    }

	public CollectProductAdapter(Context context, SwipeListView swipeList) {
		this.context = context;
        this.swipeList = swipeList;
		inflater = LayoutInflater.from(context);
	}

    public void setOnDeleteListener(OnCollectDeleteListener onCollectDeleteListener) {
        this.listener = onCollectDeleteListener;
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
		CollectViewHolder viewHolder;
		// Inflate and look up child views only for a new row; a recycled row carries its holder in
		// the tag set below.
		if (convertView == null) {
			viewHolder = new CollectViewHolder();
			convertView = inflater.inflate(R.layout.adapter_myfavorite_list_item, null);
			viewHolder.picture = (ImageView) convertView.findViewById(R.id.myfavorite_list_pic);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.myfavorite_name);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.myfavorite_price);
			viewHolder.countView = (TextView) convertView.findViewById(R.id.myfavorite_count);
			viewHolder.deleteButton = (Button) convertView.findViewById(R.id.myfavorite_delete);
            viewHolder.itemView = convertView.findViewById(R.id.myfavorite_item);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CollectViewHolder) convertView.getTag();
		}
		CollectProduct product = products.get(position);
        AsynImageLoader.getInsatnce(context).showImageAsyn(viewHolder.picture, StringUtil.trimOrEmpty(product.getPicUrl()), R.drawable.default_image);
		viewHolder.nameView.setText(product.getName());
		viewHolder.priceView.setText("￥" + product.getPrice());
		// Concatenating with "" makes the argument a String, so setText shows it as text whatever
		// type getCollectNum returns.
		viewHolder.countView.setText("" + product.getCollectNum());


		// New listeners are made on every bind, because a recycled row would otherwise keep the
		// position it was first bound to.
		viewHolder.deleteButton.setOnClickListener(new CollectDeleteClickListener(this, position));
        viewHolder.countView.setOnClickListener(new CollectCountClickListener(this, position));

		return convertView;
	}

	class CollectViewHolder {
		private ImageView picture;
		private TextView nameView;
		private TextView priceView;
		private TextView countView;
        private Button deleteButton;
        private View itemView;
	}

	public List<CollectProduct> getProducts() {
		return products;
	}

	/**
	 * Keeps the caller's list itself; rows do not change until notifyDataSetChanged is called.
	 */
	public void setProducts(List<CollectProduct> products) {
		this.products = products;
	}

}
