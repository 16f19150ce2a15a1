/*
 * Feeds a grid of constellation entries. Each cell shows a circular image loaded asynchronously
 * from the entry's icon string, plus its Chinese name. The list stays null until setConstellations
 * is called, and getCount treats null as an empty grid.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.ConstellationInfo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.CircleImageView;

import java.util.List;

public class ConstellationAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private List<ConstellationInfo> constellations;

	public ConstellationAdapter(Context con) {
		super();
		this.inflater = LayoutInflater.from(con);
		this.context = con;
	}

	public List<ConstellationInfo> getConstellations() {
		return constellations;
	}

	public void setConstellations(List<ConstellationInfo> constellations) {
		this.constellations = constellations;
	}

	public int getCount() {
		// A null list gives zero cells, so getView is never asked for a position before data is
		// set.
		return constellations == null ? 0 : constellations.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than the entry.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ConstellationViewHolder holder;
		// Cell views are inflated once and kept in a holder tag, so recycled cells skip the
		// lookups.
		if (convertView == null) {
			holder = new ConstellationViewHolder();
			convertView = inflater.inflate(R.layout.adapter_constellation_gridview_item, null);
			holder.icon = (CircleImageView) convertView.findViewById(R.id.adapter_contellation_gridview_item_img_iv);
			holder.nameText = (TextView) convertView.findViewById(R.id.adapter_contellation_gridview_title_tv);
			convertView.setTag(holder);
		} else {
			holder = (ConstellationViewHolder) convertView.getTag();
		}
		ConstellationInfo info = constellations.get(position);
		// For a null entry the recycled cell keeps whatever image and name it showed before.
		if (info != null) {
			AsynImageLoader.getInsatnce(context).showImageAsyn(holder.icon, StringUtil.trimOrEmpty(info.getIcon()), false);
			holder.nameText.setText(StringUtil.trimOrEmpty(info.getCn_name()));
		}
		return convertView;
	}

	public class ConstellationViewHolder {
		private CircleImageView icon;
		private TextView nameText;
	}

}
