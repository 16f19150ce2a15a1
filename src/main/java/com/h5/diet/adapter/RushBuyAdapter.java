/*
 * Shows one flash-sale card with a start time, a cover image and a button whose text reflects
 * whether the sale can still be joined. Although it holds a list, the count is 1 whenever the list
 * is non-empty, so only the first RushBuyEntity is drawn. Both the button and the whole card open
 * RushBuyActivity for that entity. limitPerDay, set by the caller, switches on the once-a-day
 * wording.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.RushBuyEntity;
import com.h5.diet.util.AgeUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;

import java.util.List;

public class RushBuyAdapter extends BaseListAdapter {

	Context context;
	private LayoutInflater inflater;
	private List<RushBuyEntity> items;

	// 以天为限定 每人只能抢1次
	private boolean limitPerDay;

	public RushBuyAdapter(Context context, List<RushBuyEntity> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// Any non-empty list gives one row, so a list of three items still shows only
		// items.get(0).
		if (items != null && !items.isEmpty()) {
			return 1;
		} else {
			return 0;
		}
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
		final RushBuyViewHolder holder;
		if (convertView == null) {
			holder = new RushBuyViewHolder();
			convertView = inflater.inflate(
					R.layout.adapter_meal_after_rush_buy_item, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.adapter_meal_after_rush_buy_title_txt);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.adapter_meal_after_rush_buy_date_tv);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.adapter_meal_after_rush_buy_cover_iv);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.adapter_meal_after_rush_buy_content_tv);
			holder.rushButton = (Button) convertView
					.findViewById(R.id.adapter_meal_after_rush_buy_rush_btn);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.layout_meal_after_rush_buy);
			convertView.setTag(holder);
		} else {
			holder = (RushBuyViewHolder) convertView.getTag();
		}
		final RushBuyEntity entity = items.get(position);
		// A null entity returns the row without rebinding it.
		if (entity == null) {
			return convertView;
		}
		// The content reads as the type name inside 【】 brackets, two spaces, then the name; for
		// example type "A" and name "B" give "【A】  B".
		holder.contentText.setText("【" + StringUtil
				.trimOrEmpty(entity.getTypeName()) + "】"
				+ "  "
				+ StringUtil
				.trimOrEmpty(entity.getName()));
		// The start time is turned into a long by StringUtil.objectToLong and then formatted with
		// AgeUtil's date-time pattern.
		String formatStartTime = AgeUtil.formatTimestamp(AgeUtil
				.chineseDateTimePattern, StringUtil.objectToLong(entity.getStartTime()));
		// Concatenating the Spanned from Html.fromHtml keeps only its plain text.
		holder.dateText.setText("活动开始时间：" + Html.fromHtml(formatStartTime));
		AsynImageLoader.getInsatnce(context).showImageAsyn(
				holder.coverImage,
				StringUtil.trimOrEmpty(entity.getPicUrl()),
				R.drawable.default_image);

		// New listeners on each bind so the recycled button and card point at the current entity.
		holder.rushButton.setOnClickListener(new RushBuyButtonClickListener(this, entity));

		holder.layout.setOnClickListener(new RushBuyCardClickListener(this, entity));
		// 根据是否还能抢及当天限制显示不同的按钮文字
		LogUtil.debug("rushbuy_adapter", "lottery:" + entity.isLottery()+",id:"+entity.getId()+",name:"+entity.getName());
		// If the entity is not a lottery, the button shows the sold-out text. If it is a lottery,
		// isUserLottery is false and limitPerDay is true, it shows the once-per-person-per-day
		// text. Any other lottery case shows the grab-now text.
		if (!entity.isLottery()) {
			holder.rushButton.setText("已抢完");
		} else {
			if (!entity.isUserLottery() && limitPerDay) {
				holder.rushButton.setText("每人每天限抢一次");
			} else {
				holder.rushButton.setText("马上抢");
			}
		}
		return convertView;
	}

	public boolean isLimitPerDay() {
		return limitPerDay;
	}

	public void setLimitPerDay(boolean limitPerDay) {
		this.limitPerDay = limitPerDay;
	}

	class RushBuyViewHolder {
		private TextView titleText;
		private TextView dateText;
		private TextView contentText;
		private ImageView coverImage;
		private Button rushButton;

		private LinearLayout layout;
	}
}
