/*
 * Lists logistics tracking entries, each with a dot icon, content text and a time. The entry at
 * position 0 is highlighted: its top line is hidden, and it gets the ico_dot icon and the fb7148
 * text color. Later entries show the top line, the grey dot and the default content color.
 * buildTradeNoParam forms a "tradeno" query from OrderFormActivity's pay URL prefix.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.market.OrderFormActivity;
import com.h5.diet.model.info.LogisticsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流的适配器
 *
 */
public class TradeLogisticsAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this list with its argument, which must be non-null for getCount.
	 */
	private List<LogisticsInfo> items = new ArrayList<LogisticsInfo>();
	private Context context;
	private LayoutInflater inflater;
	/** 灰色的小点 */
	private Drawable greyDotIcon;
	private Drawable dotIcon;
	private View.OnClickListener clickListener;

	public TradeLogisticsAdapter(Context context, List<LogisticsInfo> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		// Both dots are loaded once and the same Drawable objects are set on every row.
		dotIcon = context.getResources().getDrawable(R.drawable.ico_dot);
		greyDotIcon = context.getResources().getDrawable(R.drawable.ico_dot_grey);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private boolean editable;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrackingViewHolder holder = null;
		if (convertView == null) {
			holder = new TrackingViewHolder();
			convertView = inflater.inflate(R.layout.adapter_tracking_item, null);
			holder.topLine = convertView.findViewById(R.id.tracking_itme_top_line);
			holder.iconView = (ImageView) convertView.findViewById(R.id.tracking_itme_icon);
			holder.contentView = (TextView) convertView.findViewById(R.id.tracking_itme_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.tracking_itme_time);
			convertView.setTag(holder);
		} else {
			holder = (TrackingViewHolder) convertView.getTag();
		}
		LogisticsInfo logisticsInfo = items.get(position);
		if (logisticsInfo != null) {
			// Both branches set all four properties, so a recycled row loses any highlight from
			// its previous position.
			if (position == 0) {
				holder.topLine.setVisibility(View.INVISIBLE);
				holder.iconView.setBackgroundDrawable(dotIcon);
				holder.contentView.setTextColor(context.getResources().getColor(R.color.fb7148));
				holder.timeView.setTextColor(context.getResources().getColor(R.color.fb7148));
			} else {
				holder.topLine.setVisibility(View.VISIBLE);
				holder.iconView.setBackgroundDrawable(greyDotIcon);
				holder.contentView.setTextColor(context.getResources().getColor(R.color.default_right_content_color));
				holder.timeView.setTextColor(context.getResources().getColor(R.color.default_right_content_color));
			}
			holder.contentView.setText(logisticsInfo.getContext());
			holder.timeView.setText(logisticsInfo.getTime());
		}
		return convertView;
	}

	class TrackingViewHolder {
		private View topLine;
		private ImageView iconView;
		private TextView contentView;
		private TextView timeView;
	}

	/**
	 * Example: for tradeNo "A1" this gives PAY_URL_PREFIX followed by "tradeno=A1"; String.valueOf
	 * turns a null prefix into "null".
	 */
	public String buildTradeNoParam(String tradeNo) {
		return new StringBuilder(String.valueOf(OrderFormActivity.PAY_URL_PREFIX)).append("tradeno").append("=").append(tradeNo).toString();
	}

	public interface TradeNoCallback {
		void onTradeNo(String tradeNo);
	}

	private OrderProductAdapter helper;
	private TradeNoCallback tradeNoCallback;
}
