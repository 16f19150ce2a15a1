/*
 * Grid adapter that shows a list of plain strings as text cells. Each cell is half the screen
 * width reported by DensityUtil and a third of that in height. Callers replace or edit the list
 * through setData/getData and then refresh the grid themselves.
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
import com.h5.diet.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MealPlanGridAdapter extends BaseAdapter{
	
	private Context context;
	private LayoutInflater inflater;
	private int itemSize;
	private LinearLayout.LayoutParams itemLayoutParams;
	private List<String> data = new ArrayList<String>();

	public MealPlanGridAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Computed once at construction; for example, a width of 1080 gives cells 540 pixels wide
		// and 180 tall.
		itemSize = DensityUtil.getScreenWidth(context) / 2;
	}	

	@Override
	public int getCount(){
		return data.size();
	}

	@Override
	public Object getItem(int position){
		// No item object or stable id is exposed; getView reads data directly by position.
		return null;
	}

	@Override
	public long getItemId(int position){
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MealPlanGridViewHolder holder;
		if (convertView == null) {
			holder = new MealPlanGridViewHolder();
			convertView = inflater.inflate(R.layout.adapter_mealplan_gv_item, null);			
			holder.label = (TextView)convertView.findViewById(R.id.mealplan_gv_tv);
			// Cells are sized only when a row is first inflated; recycled rows keep the size set
			// here.
			itemLayoutParams = (LinearLayout.LayoutParams)holder.label.getLayoutParams();
			itemLayoutParams.width = itemSize;
			itemLayoutParams.height = itemSize / 3;
			holder.label.setLayoutParams(itemLayoutParams);
			convertView.setTag(holder);
		} else {
			holder = (MealPlanGridViewHolder) convertView.getTag();
		}

		String txt = data.get(position);
		holder.label.setText(txt);
		return convertView;
	}

	class MealPlanGridViewHolder{		
	    private TextView label;		
	}

	public List<String> getData() {
		return data;
	}

	/**
	 * Swaps the list reference without calling notifyDataSetChanged, so the caller must trigger
	 * the refresh.
	 */
	public void setData(List<String> data) {
		this.data = data;
	}
}
