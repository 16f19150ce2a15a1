/*
 * Feeds a list view with one row per WSGraphInfo: the left text shows the entry's creation date
 * and the right text shows its value followed by a percent sign. Rows reuse recycled views through
 * a holder kept in the view's tag, and setItems swaps the whole list at once.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.info.WSGraphInfo;

import java.util.ArrayList;
import java.util.List;

public class AllDataAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until setItems is called. setItems only replaces the
     * reference, so the caller must call notifyDataSetChanged afterwards.
     */
    private List<WSGraphInfo> items = new ArrayList<WSGraphInfo>();

    private Context context;

    private LayoutInflater inflater;

    public AllDataAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AllDataViewHolder holder;

        // A new row is inflated and its two text views are looked up once; a recycled row gets
        // them back from its tag instead.
        if (convertView == null) {
            holder = new AllDataViewHolder();

            convertView = inflater.inflate(R.layout.adapter_alldata_item, null);
            holder.leftText = (TextView) convertView.findViewById(R.id.alldata_left_tv);
            holder.rightText = (TextView) convertView.findViewById(R.id.alldata_right_tv);

            convertView.setTag(holder);
        } else {
            holder = (AllDataViewHolder) convertView.getTag();
        }

        WSGraphInfo info = items.get(position);
        holder.leftText.setText(info.getCreateDate());
        // String concatenation adds the sign, so a value of 45 reads 45%.
        holder.rightText.setText(info.getValues() + "%");

        return convertView;
    }

    class AllDataViewHolder {
        private TextView leftText;
        private TextView rightText;
    }

    public List<WSGraphInfo> getItems() {
        return items;
    }

    public void setItems(List<WSGraphInfo> items) {
        this.items = items;
    }

}
