/*
 * Shows AddressInfo entries, one row per entry, with receiver, phone, a joined address line and a
 * badge for the default address. getView inflates a row only when no recycled view is given, keeps
 * its four TextViews in an AddressViewHolder stored as the view's tag, and then fills the row from
 * addressList at that position.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.info.AddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址 列表
 */
public class AddressAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;

    private List<AddressInfo> addressList = new ArrayList<AddressInfo>();

    public AddressAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return addressList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        AddressViewHolder viewHolder = null;
        // A recycled view already carries its holder in the tag, so the lookups by id run once per
        // inflated row.
        if (view == null) {
            viewHolder = new AddressViewHolder();

            view = inflater.inflate(R.layout.adapter_market_address_item, null);

            viewHolder.nameText = (TextView) view.findViewById(R.id.address_name);
            viewHolder.phoneText = (TextView) view.findViewById(R.id.address_phone);
            viewHolder.addressText = (TextView) view.findViewById(R.id.address_address);
            viewHolder.defaultView = (TextView) view.findViewById(R.id.address_address_default);

            view.setTag(viewHolder);
        } else {
            viewHolder = (AddressViewHolder) view.getTag();
        }

        AddressInfo product = addressList.get(position);

        viewHolder.nameText.setText(product.getReceiver());
        viewHolder.phoneText.setText(product.getPhone());
        // Province, district and street are appended with no separator, and TextUtils.isEmpty
        // skips null or empty parts. For example, province A, an empty district and address B give
        // AB, and three empty parts give an empty line.
        StringBuffer address = new StringBuffer();
        if(!TextUtils.isEmpty(product.getProvince())){
            address.append(product.getProvince());
        }
        if(!TextUtils.isEmpty(product.getDistrict())){
            address.append(product.getDistrict());
        }
        if(!TextUtils.isEmpty(product.getAddress())){
            address.append(product.getAddress());
        }
        viewHolder.addressText.setText(address.toString());

        // Only a defaultadd value of 1 shows the badge and every other value hides it. Both
        // branches set visibility because a recycled row may still show the previous entry's
        // state.
        if(product.getDefaultadd() == 1){
            viewHolder.defaultView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.defaultView.setVisibility(View.GONE);
        }

        return view;
    }

    class AddressViewHolder {

        private TextView nameText;

        private TextView phoneText;
        private TextView addressText;
        private View defaultView;
    }

    public List<AddressInfo> getAddressList() {
        return addressList;
    }

    /**
     * Stores the caller's list itself, and getAddressList returns that same list. Nothing here
     * calls notifyDataSetChanged, so the caller must call it after changing the list.
     */
    public void setAddressList(List<AddressInfo> addressList) {
        this.addressList = addressList;
    }
}
