/*
 * Adapter for the bracelet display order. Each cell is an ImageView showing the item's picture
 * resource. exchange swaps two items in the shared list and renumbers them.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.h5.diet.model.bracelet.BraceletItem;

import java.util.ArrayList;

/**
 * 手环显示顺序: 每格显示栏目的图片, 可交换顺序
 */
public class BraceletListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<BraceletItem> items;
	/** 顺序是否改过 */
	private boolean changed = false;

	public BraceletListAdapter(Context context, ArrayList<BraceletItem> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * True once exchange has run, even when from equals to.
	 */
	public boolean isChanged() {
		return changed;
	}

	/**
	 * 交换两格, 并重排 orderId
	 */
	public void exchange(int from, int to) {
		BraceletItem item = items.get(from);
		items.set(from, items.get(to));
		items.set(to, item);
		// Renumbers every item from 1 to n by list position, so after swapping positions 0 and 2
		// of three items, their orderIds read 1, 2, 3 in the new order.
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setOrderId(i + 1);
		}
		changed = true;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView tile;
		// Only an ImageView is reused; any other recycled view is replaced with a new full-width
		// tile.
		if (convertView instanceof ImageView) {
			tile = (ImageView) convertView;
		} else {
			tile = new ImageView(context);
			tile.setAdjustViewBounds(true);
			tile.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
		}
		tile.setImageResource(items.get(position).getPicId());
		return tile;
	}
}
