/*
 * Binds sports to rows that each contain a single HeaderImageView; it shows the sport's name and
 * picture and opens that sport's detail screen on click. The list is held by reference and
 * replaced through setSports.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.h5.diet.R;
import com.h5.diet.model.entity.Sport;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.HeaderImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动列表
 */
public class SportListAdapter extends BaseAdapter {
	private List<Sport> sports = new ArrayList<Sport>();
	/**
	 * Package-private so SportClickListener can start activities with it.
	 */
	Context context;
	private LayoutInflater inflater;

	public SportListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return sports.size();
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
		SportViewHolder sportViewHolder;
		// Only new rows are inflated; recycled ones reuse the holder stored in their tag.
		if (convertView == null) {
			sportViewHolder = new SportViewHolder();
			convertView = inflater.inflate(R.layout.adapter_mealplan_sport_item, null);
			sportViewHolder.image = (HeaderImageView) convertView.findViewById(R.id.mealplan_sport_layout);
			convertView.setTag(sportViewHolder);
		} else {
			sportViewHolder = (SportViewHolder) convertView.getTag();
		}
		Sport sport = sports.get(position);
		sportViewHolder.image.setTitle(sport.getName());
		sportViewHolder.image.setImage(StringUtil.trimOrEmpty(sport.getPicUrl()));
		// A new listener on each bind captures the current Sport, so a recycled row opens the
		// sport it now shows rather than the one it was first bound to.
		sportViewHolder.image.setOnClickListener(new SportClickListener(this, sport));
		return convertView;
	}

	class SportViewHolder {
		private HeaderImageView image;
	}

	public List<Sport> getSports() {
		return sports;
	}

	public void setSports(List<Sport> sports) {
		this.sports = sports;
	}

}
