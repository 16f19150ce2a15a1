/*
 * Shows alarm-clock entries as rows with a type, time, repeat text, an open/close icon and a
 * delete label. Taps on the icon or the label do not change data here. They are forwarded, with
 * the row position, through ClockSwitchClickListener and ClockDeleteClickListener to the
 * ClockActionListener that the owner sets. The listener must be set before any row can be tapped,
 * because both click classes call it directly. getClocks returns the live list, so changes made
 * through it appear on the next redraw.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.entity.Clock;

import java.util.ArrayList;
import java.util.List;

public class ClockAdapter extends BaseAdapter {

	/**
	 * Package-private so the click listener classes in this package can reach it.
	 */
	ClockActionListener listener;
	private LayoutInflater inflater;
	private List<Clock> clocks = new ArrayList<Clock>();
	private Context context;

	public interface ClockActionListener {
		public void switchClick(int position);

		public void del(int position);
	}

	public void setListener(ClockActionListener listener) {
		this.listener = listener;
	}

	public ClockAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return clocks.size();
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
		final ClockViewHolder holder;
		// A new row inflates its views once and stores them in a holder tag; a recycled row reuses
		// that holder.
		if (convertView == null) {
			holder = new ClockViewHolder();
			convertView = inflater.inflate(R.layout.adapter_clock_list_item, null);
			holder.typeText = (TextView) convertView.findViewById(R.id.adapter_clock_type_tv);
			holder.timeText = (TextView) convertView.findViewById(R.id.adapter_clock_time_tv);
			holder.repeatText = (TextView) convertView.findViewById(R.id.adapter_clock_value_tv);
			holder.switchIcon = (ImageView) convertView.findViewById(R.id.adapter_clock_open_close_iv);
			holder.deleteText = (TextView) convertView.findViewById(R.id.adapter_clock_del_tv);
			convertView.setTag(holder);
		} else {
			holder = (ClockViewHolder) convertView.getTag();
		}
		Clock clock = clocks.get(position);

		// New listeners are bound on every call because a recycled row may now show a different
		// position.
		holder.switchIcon.setOnClickListener(new ClockSwitchClickListener(this, position));
		holder.deleteText.setOnClickListener(new ClockDeleteClickListener(this, position));
		
		// A false flag shows the closed icon and true shows the open one; the background is set on
		// every bind so recycled rows do not keep a stale state.
		if (!clock.isFlag()) {
			holder.switchIcon.setBackgroundResource(R.drawable.clock_close);
		} else {
			holder.switchIcon.setBackgroundResource(R.drawable.clock_open);
		}
		
		holder.typeText.setText(clock.getType());
		holder.timeText.setText(clock.getTime());
		holder.repeatText.setText(clock.getRepeatway());
		return convertView;
	}

	class ClockViewHolder {
		private TextView typeText;
		private TextView timeText;
		private TextView repeatText;
		private ImageView switchIcon;
		private TextView deleteText;
	}

	public List<Clock> getClocks() {
		return clocks;
	}

	public void setClocks(List<Clock> clocks) {
		this.clocks = clocks;
	}
}
