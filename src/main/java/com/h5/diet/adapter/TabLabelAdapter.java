/*
 * Supplies scroll-bar tab views, one per label, each showing the trimmed label with its left icon
 * hidden. The text color is chosen from selectedTab; setSelectedTab only stores the value, and
 * rows pick it up the next time getView runs.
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
import com.h5.diet.util.StringUtil;

import java.util.List;

/**
 * 首页的滚动栏的Adapter
 *
 */
public class TabLabelAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private String selectedTab;

	public String getSelectedTab() {
		return selectedTab;
	}

	public void setSelectedTab(String selectedTab) {
		this.selectedTab = selectedTab;
	}

	private List<String> labels;

	/**
	 * The label list is kept as given, not copied.
	 */
	public TabLabelAdapter(Context context, List<String> labels) {

		this.context = context;
		inflater = LayoutInflater.from(context);
		this.labels = labels;
	}

	private String defaultTab;

	public String getDefaultTab() {
		return defaultTab;
	}

	public void setDefaultTab(String defaultTab) {
		this.defaultTab = defaultTab;
	}

	/**
	 * Only replaces the list; call notifyDataSetChanged to redraw.
	 */
	public void setLabels(List<String> labels) {
		this.labels = labels;
	}

	@Override
	public int getCount() {
		// labels must be non-null here, although getView also guards against a null or short list.
		return labels.size();
	}

	@Override
	public Object getItem(int position) {
		// Neither item nor id carries data; callers index labels by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TabViewHolder holder = null;
		if (convertView == null) {
			holder = new TabViewHolder();
			convertView = inflater.inflate(
					R.layout.adapter_home_top_scroll_bar, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.adapter_home_title_tv);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.adapter_home_left_title_iv);
			convertView.setTag(holder);
		} else {
			holder = (TabViewHolder) convertView.getTag();
		}
		// When the list is null or shorter than position, the row is returned with whatever it
		// showed before.
		if (labels != null && labels.size() > position) {
			String label = labels.get(position);

			// 首页把LOGO删除啦
			holder.iconView.setVisibility(View.GONE);

			holder.titleView.setText(StringUtil.trimOrEmpty(label));
			// Two branches set opaque white (ARGB 0xffffffff) and one sets the d414141 color
			// resource.
			if ("".equals(selectedTab)) {
				holder.titleView.setTextColor(0xffffffff);
			} else if ("".equals(selectedTab)) {
				holder.titleView.setTextColor(context.getResources().getColor(
						R.color.d414141));
			} else {
				holder.titleView.setTextColor(0xffffffff);
			}
		}

		return convertView;
	}

	/**
	 * 滚动条的ViewHolder
	 *
	 */
	class TabViewHolder {
		/** 滚动条左也的图标 */
		private ImageView iconView;
		/** 滚动条上的文本 */
		private TextView titleView;
	}
}
