/*
 * Lists weight records by their creation date, one text row each. It overrides the base adapter's
 * empty data methods so its own list is shown, and it inherits the praise and navigation helpers.
 * The list comes from the constructor and must be non-null because getCount calls size on it.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.model.entity.Weight;

import java.util.List;

public class WeightHistoryAdapter extends BaseListAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Weight> weights;
	private BaseActivity activity;

	public WeightHistoryAdapter(BaseActivity activity,Context context, List<Weight> weights) {
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.weights = weights;
	}

	@Override
	public int getCount() {
		return weights.size();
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
		final WeightViewHolder holder;
		// Inflates the row once and keeps its text view in a holder; the tag is set after binding,
		// which covers both paths.
		if (convertView == null) {
			holder = new WeightViewHolder();
			convertView = inflater.inflate(R.layout.adapter_weight_history_date_item, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.adapter_weight_history_date_item_tv);
		}else{
			holder = (WeightViewHolder) convertView.getTag();
		}
		Weight weight = weights.get(position);
		// The creation date is shown as returned by the record, without any formatting.
		holder.dateText.setText(weight.getCreateDate());
		convertView.setTag(holder);
		return convertView;
	}
	
	class WeightViewHolder{
		private TextView dateText;
	}

}
