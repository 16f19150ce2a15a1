/*
 * Grid adapter listing Person names, where the cell background marks whether each person is in the
 * meal plan. The entry at position 0 is always drawn checked and cannot be toggled. Every later
 * entry gets a PersonCheckClickListener that flips its isMealPlan value and refreshes this
 * adapter.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.entity.Person;
import com.h5.diet.util.ImageUtils;

import java.util.List;

public class PersonGridAdapter2 extends BaseAdapter{

	private Context context;
	private LayoutInflater inflater; 
	private List<Person> people;

	public PersonGridAdapter2(Context context, List<Person> people){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.people=people;
	}	

	@Override
	public int getCount(){
		return people.size();
	}

	@Override
	public Object getItem(int position){
		// Returns the position itself, boxed as an Integer, rather than the Person.
		return position;
	}

	@Override
	public long getItemId(int position){
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PersonGridViewHolder holder;

		if (convertView == null) {
			holder = new PersonGridViewHolder();
			convertView = inflater.inflate(R.layout.adapter_mealplan_grid_view_item, null);
			holder.label = (TextView)convertView.findViewById(R.id.meal_plan_gv_item_txt);
		} else {
			holder = (PersonGridViewHolder) convertView.getTag();
		}
		final Person person=people.get(position);
		holder.label.setText(person.getFname());
		// Both backgrounds are decoded through ImageUtils on every bind, for every position.
		Bitmap checked=ImageUtils.decodeRawResourceRgb565(context, R.drawable.alert_gv_item_bg_ck);
		Bitmap unchecked=ImageUtils.decodeRawResourceRgb565(context, R.drawable.alert_gv_item_bg);
		if(position==0){
			holder.label.setBackgroundDrawable(new BitmapDrawable(checked));
			holder.label.setFocusable(true);
			// Clearing the listener matters for recycled views, which may still carry a
			// PersonCheckClickListener from a later position.
			holder.label.setOnClickListener(null);
			holder.label.setClickable(false);
		}
		if(position>0){
			// Only the exact string "1" counts as selected; null or any other value shows the
			// unchecked background.
			if("1".equals(person.getIsMealPlan())){
				holder.label.setBackgroundDrawable(new BitmapDrawable(checked));
			}
			else{
				holder.label.setBackgroundDrawable(new BitmapDrawable(unchecked));
			}
			holder.label.setOnClickListener(new PersonCheckClickListener(this,person));
		}
		// The tag is set on every bind, including new views, so later recycles can read the holder
		// back.
		convertView.setTag(holder);
		return convertView;
	}

	class PersonGridViewHolder{		
	    private TextView label;		
	}
}
