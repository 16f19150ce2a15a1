/*
 * Adapter for the home page's rotating tip bar. Each row shows one tip, with the top title in
 * front when one is set, beside the user's avatar or a default head icon. The avatar and title
 * come from setters and apply to every row. Rows reuse a view holder stored as the view's tag.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.util.StringUtil;

import java.util.List;

/**
 * 首页顶部轮换提示条 (左边是用户头像)
 */
public class AvatarTipAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<String> tips;
	/** 用户头像地址 */
	private String avatar;
	/** 提示前的标题 (如"当前节气 : 立春") */
	private String topTitle;

	public AvatarTipAdapter(Context context, List<String> tips) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.tips = tips;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/** 同 setTopTitle */
	public void setFlag(String flag) {
		this.topTitle = flag;
	}

	public void setTopTitle(String topTitle) {
		this.topTitle = topTitle;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows; getItem and getView index the list directly.
		return tips == null ? 0 : tips.size();
	}

	@Override
	public Object getItem(int position) {
		return tips.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AvatarTipViewHolder holder;
		// A row is inflated and its views cached in the holder only when no recycled view is
		// passed; recycled rows read the holder back from the tag.
		if (convertView == null) {
			holder = new AvatarTipViewHolder();
			convertView = inflater.inflate(R.layout.adapter_home_top_scroll_bar, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.adapter_home_title_tv);
			holder.iconView = (ImageView) convertView.findViewById(R.id.adapter_home_left_title_iv);
			convertView.setTag(holder);
		} else {
			holder = (AvatarTipViewHolder) convertView.getTag();
		}
		String tip = StringUtil.trimOrEmpty(tips.get(position));
		if (!TextUtils.isEmpty(topTitle)) {
			// For example, title "T" and tip "x" show as "T  x", with two spaces between them.
			tip = topTitle + "  " + tip;
		}
		holder.titleView.setText(tip);
		// An empty avatar address sets the default icon directly; otherwise the loader is given
		// the same default icon.
		if (TextUtils.isEmpty(avatar)) {
			holder.iconView.setImageResource(R.drawable.default_head_icon);
		} else {
			AsynImageLoader.getInsatnce(context).showImageAsyn(holder.iconView, avatar, R.drawable.default_head_icon);
		}
		return convertView;
	}

	class AvatarTipViewHolder {
		/** 头像 */
		private ImageView iconView;
		/** 提示文本 */
		private TextView titleView;
	}
}
