package com.h5.diet.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.MessageItem;
import com.h5.diet.util.StringUtil;

import java.util.List;
import java.util.Set;

/**
 * 每日一膳适配器
 */
public class DailyDietAdapter extends BaseListAdapter {

	private Context context;
	private BaseActivity activity;
	private LayoutInflater inflater;
	private List<MessageItem> items;
	private int type;
	private Set<Long> ids;
	private EnjoyApplication app;

	/**
	 * items must be non-null because getCount reads its size directly. type (1, 2 or 3) chooses
	 * which stored last-seen id the unread helpers compare against.
	 */
	public DailyDietAdapter(EnjoyApplication app, BaseActivity activity, Context context, List<MessageItem> items, int type) {
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.type = type;
		this.app = app;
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

	public Set<Long> getIds() {
		return ids;
	}

	public void setIds(Set<Long> ids) {
		this.ids = ids;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DailyDietViewHolder holder;
		if (convertView == null) {
			holder = new DailyDietViewHolder();
			convertView = inflater.inflate(R.layout.adapter_daily_diet_item_layout, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.adapter_daily_diet_item_title_txt);
			holder.dateText = (TextView) convertView.findViewById(R.id.adapter_daily_diet_item_date_tv);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.adapter_daily_diet_item_cover_iv);
			holder.contentText = (TextView) convertView.findViewById(R.id.adapter_talk_eat_item_content_tv);
			holder.tipImage = (ImageView) convertView.findViewById(R.id.adapter_daily_diet_item_tip_iv);
			convertView.setTag(holder);
		} else {
			holder = (DailyDietViewHolder) convertView.getTag();
		}
		MessageItem item = items.get(position);
		// The title reads "【name】-- effect". Concatenation turns the HTML-parsed effect back into
		// plain text.
		holder.titleText.setText("【" + StringUtil.trimOrEmpty(item.getStuffName()) + "】-- " + Html.fromHtml(item.getEffect()));
		String dateTxt = StringUtil.trimOrEmpty(item.getDateTxt());
		// The date text may carry HTML markup, so it is parsed before display.
		holder.dateText.setText(Html.fromHtml(dateTxt));
		AsynImageLoader.getInsatnce(context).showImageAsyn(holder.coverImage, StringUtil.trimOrEmpty(item.getHdpic()), R.drawable.default_image);
		item.getUpIsMe();
		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * True only when the stored last id for this type is 0. Types outside 1 to 3 always give
	 * false, and position is not consulted.
	 */
	private boolean isNeverRead(int position) {
		switch (this.type) {
		case 1:
			if (0 == Common.lastBcpMsgId) {
				return true;
			}
			break;
		case 2:
			if (0 == Common.lastMrjsMsgId) {
				return true;
			}
			break;
		case 3:
			if (0 == Common.lastTalkEatId) {
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * Gives a red unread tag when the stored last id for this type is below refreshTime, e.g. last
	 * id 100 and refreshTime 120; equal or higher gives an empty string. Types outside 1 to 3
	 * always give an empty string.
	 */
	private String unreadTag(long refreshTime) {
		String tag = "";
		switch (type) {
		case 1:
			if (Common.lastBcpMsgId < refreshTime) {
				tag = "<font color='red'>（未读）</font>";
			}
			break;
		case 2:
			if (Common.lastMrjsMsgId < refreshTime) {
				tag = "<font color='red'>（未读）</font>";
			}
			break;
		case 3:
			if (Common.lastTalkEatId < refreshTime) {
				tag = "<font color='red'>（未读）</font>";
			}
			break;
		}
		return tag;
	}

	class DailyDietViewHolder {
		/** 标题 */
		private TextView titleText;
		/** 日期 */
		private TextView dateText;
		/** 内容 */
		private TextView contentText;
		/** 封面图片 */
		private ImageView coverImage;
		private ImageView tipImage;
	}
}
