/*
 * Adapter for SpecialEventItemInfo rows. Each row shows a title, a date, a cover image, a like
 * count and a top icon chosen from the item's type text. Each bind attaches a
 * SpecialEventLikeClickListener, which reads this adapter's app, context and items fields to
 * record a like or to send the user to login. The first constructor takes a click listener and
 * fetches the application instance itself. The second takes the application directly and leaves
 * the click listener null.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.SpecialEventItemInfo;
import com.h5.diet.util.StringUtil;

import java.util.List;

public class SpecialEventAdapter extends BaseListAdapter {

	/**
	 * This field, items and app are read directly by SpecialEventLikeClickListener in the same
	 * package.
	 */
	Context context;
	private LayoutInflater inflater;
	List<SpecialEventItemInfo> items;
	private View.OnClickListener clickListener;
	EnjoyApplication app;

	public SpecialEventAdapter(Context context,
			List<SpecialEventItemInfo> items, View.OnClickListener clickListener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.clickListener = clickListener;
		this.app = EnjoyApplication.getInstance();
	}

	public SpecialEventAdapter(EnjoyApplication app, Context context,
			List<SpecialEventItemInfo> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.app = app;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SpecialEventViewHolder holder = null;
		if (convertView == null) {
			holder = new SpecialEventViewHolder();
			convertView = inflater.inflate(R.layout.adapter_special_event_list_item, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.adapter_special_event_item_title_tv);
			holder.dateText = (TextView) convertView.findViewById(R.id.adapter_special_event_item_date_tv);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.adapter_special_event_item_cover_iv);
			holder.zanText = (TextView) convertView.findViewById(R.id.adapter_special_event_item_zan_tv);
			holder.topIcon =  (ImageView) convertView.findViewById(R.id.adapter_special_event_item_topicon);
		} else {
			holder = (SpecialEventViewHolder) convertView.getTag();
		}
		final SpecialEventItemInfo info = items.get(position);
		if (info != null) {
			holder.titleText.setText(StringUtil.trimOrEmpty(info.getName()));
			holder.dateText.setText(StringUtil.trimOrEmpty(info
					.getDateTxt()));
			AsynImageLoader.getInsatnce(context).showImageAsyn(
					holder.coverImage, StringUtil.trimOrEmpty(info.getIcon()),
					R.drawable.default_image);
			//特例显示 top图标标示
			if(!TextUtils.isEmpty(info.getType())){
				holder.topIcon.setVisibility(View.VISIBLE);
				if(info.getType().equals("活动")){
					holder.topIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.activities_hd));
				}else if(info.getType().equals("专题")){
					holder.topIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.activities_zt));
				}else if(info.getType().equals("专栏")){
					holder.topIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.activities_zl));
				}else{
					holder.topIcon.setVisibility(View.GONE);
				}
			}else{
				holder.topIcon.setVisibility(View.GONE);
			}
			holder.zanText.setText(StringUtil.trimOrEmpty(info.getUpCount()));
			
			// A result of zero from parseIntClampZero unselects the like label; any other value
			// selects it.
			if (StringUtil.parseIntClampZero(info.getUpIsMe()) == 0) {
				holder.zanText.setSelected(false);
			} else {
				holder.zanText.setSelected(true);
			}
			// A new listener per bind carries this row's item and position, so taps on recycled
			// views act on the row now shown.
			holder.zanText.setOnClickListener(new SpecialEventLikeClickListener(this, info, position));

			convertView.setTag(holder);
		}

		return convertView;
	}

	/**
	 * Only delegates to BaseListAdapter.
	 */
	@Override
	protected void refreshData(boolean refresh) {
		super.refreshData(refresh);
	}
	
	class SpecialEventViewHolder {
		private TextView titleText;
		private TextView dateText;
		private ImageView coverImage;
		private TextView zanText;
		private ImageView topIcon;
	}

}
