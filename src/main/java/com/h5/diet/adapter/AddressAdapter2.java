/*
 * Lists delivery addresses for selection, reusing row views through AddressViewHolder. Each row
 * shows receiver, phone and a joined address, plus a default badge when defaultadd is 1 and a
 * checked icon when selected is 1. The list is swapped wholesale through setAddresses. getItem and
 * getItemId carry no data, so callers read rows through getAddresses.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.info.AddressInfo;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter2 extends BaseAdapter {

	public interface AddressListener {
		public void onAddressSelected();
	}

	List<AddressInfo> addresses = new ArrayList<AddressInfo>();
	private Context context;
	private LayoutInflater inflater;

	/**
	 * Both icons are loaded once in the constructor and shared by every row; a row only chooses
	 * which one to show.
	 */
	private Drawable checkedIcon;
	private Drawable uncheckedIcon;

	AddressListener listener;

	public AddressAdapter2(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		checkedIcon = context.getResources().getDrawable(
				R.drawable.zfb_right_checked);
		uncheckedIcon = context.getResources().getDrawable(
				R.drawable.zfb_right);
	}

	public void setListener(AddressListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list from setAddresses yields zero rows, so getView is never asked for a
		// position.
		return addresses == null ? 0 : addresses.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {

		AddressViewHolder holder;
		if (convertView == null) {
			holder = new AddressViewHolder();
			convertView = inflater.inflate(
					R.layout.adapter_market_address_select_item, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.address_name);
			holder.phoneText = (TextView) convertView
					.findViewById(R.id.address_phone);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.address_address);
			holder.defaultText = (TextView) convertView
					.findViewById(R.id.address_address_default);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.address_right);

			convertView.setTag(holder);
		} else {
			// A recycled row keeps its holder in its tag, so every field below is set on each
			// bind, in both the true and false cases.
			holder = (AddressViewHolder) convertView.getTag();
		}
		AddressInfo info = addresses.get(position);
		holder.nameText.setText(info.getReceiver());
		holder.phoneText.setText(info.getPhone());
		// Parts are joined with no separator and empty or null parts are skipped, so province "A",
		// district null and address "C" give "AC".
		StringBuffer strBuffer = new StringBuffer();
		if (!TextUtils.isEmpty(info.getProvince())) {
			strBuffer.append(info.getProvince());
		}
		if (!TextUtils.isEmpty(info.getDistrict())) {
			strBuffer.append(info.getDistrict());
		}
		if (!TextUtils.isEmpty(info.getAddress())) {
			strBuffer.append(info.getAddress());
		}
		holder.addressText.setText(strBuffer.toString());

		// Any value other than 1, including 0, hides the badge.
		if (info.getDefaultadd() == 1) {
			holder.defaultText.setVisibility(View.VISIBLE);
		} else {
			holder.defaultText.setVisibility(View.GONE);
		}
		if (info.getSelected() == 1) {
			holder.checkIcon.setBackgroundDrawable(checkedIcon);
		} else {
			holder.checkIcon.setBackgroundDrawable(uncheckedIcon);
		}
		// A new listener is attached on each bind so the recycled icon reports this row's position
		// rather than the one it first showed.
		holder.checkIcon.setOnClickListener(new AddressSelectListener(this, position));
		return convertView;
	}

	class AddressViewHolder {
		private TextView nameText;
		private TextView phoneText;
		private TextView addressText;
		private View defaultText;
		private ImageView checkIcon;
	}

	public List<AddressInfo> getAddresses() {
		return addresses;
	}

	public void setAddresses(List<AddressInfo> addresses) {
		this.addresses = addresses;
	}

}
