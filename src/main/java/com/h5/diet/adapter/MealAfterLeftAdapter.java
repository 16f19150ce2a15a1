/*
 * Backs a list of String items with one row per entry, inflated from
 * adapter_mealafter_left_list_item. Recycled rows are reused through a LeftViewHolder kept in the
 * view's tag. The adapter also holds an EmptyClickListener created with itself as owner.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;

import java.util.ArrayList;
import java.util.List;

public class MealAfterLeftAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;

    private List<String> items = new ArrayList<String>();

    View.OnClickListener emptyClickListener = new EmptyClickListener(this);

    public MealAfterLeftAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return items.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        LeftViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is passed, and a recycled view carries its
        // holder in the tag.
        if (view == null) {
            viewHolder = new LeftViewHolder();
            view = inflater.inflate(R.layout.adapter_mealafter_left_list_item, null);
            view.setTag(viewHolder);
        } else {
            viewHolder = (LeftViewHolder) view.getTag();
        }

        String content = items.get(position);

        return view;
    }

    class LeftViewHolder {
        private LinearLayout container;
        private TextView titleText;
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * Stores the caller's list itself, and getItems returns it. The adapter does not notify itself
     * of changes, so the caller must call notifyDataSetChanged.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }
}
