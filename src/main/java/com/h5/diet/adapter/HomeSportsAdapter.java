/*
 * Renders one row per HomeTalkEatDrink. Each row shows a type icon and name, the title joined with
 * its tag, an asynchronously loaded cover, the summary and a heat count taken from HotListEntity
 * by type id. Tapping the content area opens the detail screen through SportsDetailListener.
 * Tapping the title area passes the type id to the registered TypeListener through
 * SportsTypeListener. Both listeners read this adapter's context and listener fields at click
 * time. The setters only swap references and never call notifyDataSetChanged, so the caller must
 * refresh the list afterwards.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.HomeTalkEatDrink;
import com.h5.diet.model.info.HotListEntity;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeSportsAdapter extends BaseAdapter {
	/**
	 * Package-private so SportsDetailListener can start activities with it.
	 */
	Context context;
	private LayoutInflater inflater;
	private View.OnClickListener clickListener;
	private List<HomeTalkEatDrink> drinks = new ArrayList<HomeTalkEatDrink>();
	/**
	 * setHotList can replace this with null, in which case getView shows an empty count.
	 */
	private HotListEntity hotList = new HotListEntity();

	public void setHotList(HotListEntity hotList) {
		this.hotList = hotList;
	}

	public void setListener(TypeListener listener) {
		this.listener = listener;
	}

	/**
	 * getCount calls size on this list, so a null list makes it throw.
	 */
	public void setDrinks(List<HomeTalkEatDrink> drinks) {
		this.drinks = drinks;
	}

	/**
	 * Must be set before a title tap, because SportsTypeListener calls it without a null check.
	 */
	TypeListener listener;

	public HomeSportsAdapter(Context context, View.OnClickListener clickListener) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return drinks.size();
	}

	/**
	 * Returns the position itself, not the HomeTalkEatDrink, so callers needing the entry must
	 * index the list they passed to setDrinks.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SportsViewHolder viewHolder = null;
		// The holder is built once per inflated row and kept as its tag, so recycled rows skip the
		// findViewById lookups.
		if (convertView == null) {
			viewHolder = new SportsViewHolder();
			convertView = inflater.inflate(
					R.layout.adapter_nav_home_new_spts_item, null);
			viewHolder.titleIcon = (ImageView) convertView
					.findViewById(R.id.home_spts_item_title_iv);
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.home_spts_item_title_tv);
			viewHolder.countText = (TextView) convertView
					.findViewById(R.id.home_spts_item_count_tv);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.home_spts_item_content_tv);
			viewHolder.coverImage = (RoundCornerImageView) convertView
					.findViewById(R.id.home_spts_item_img);
			viewHolder.descText = (TextView) convertView
					.findViewById(R.id.home_spts_item_dec_txt);
			viewHolder.titleLayout = (RelativeLayout) convertView
					.findViewById(R.id.home_spss_item_title_layout);
			viewHolder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.home_spss_item_content_layout);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SportsViewHolder) convertView.getTag();
		}
		HomeTalkEatDrink item = drinks.get(position);

		// A null entry leaves the recycled row showing whatever it held before.
		if (item != null) {
			// Only type ids 1, 3 and 5 set an icon; any other id keeps the icon the recycled row
			// already had.
			if (item.getTypeid() == 3) {
				viewHolder.titleIcon
						.setBackgroundResource(R.drawable.fat_thin_talk_icon);
			} else if (item.getTypeid() == 1) {
				viewHolder.titleIcon
						.setBackgroundResource(R.drawable.jq_thin_control_icon);
			} else if (item.getTypeid() == 5) {
				viewHolder.titleIcon
						.setBackgroundResource(R.drawable.jd_talk_fat_thin_icon);
			}

			viewHolder.titleText.setText(item.getTypename());

			// 标签
			if (!TextUtils.isEmpty(item.getTagName())) {
				// The title is trimmed but the tag is not, so title " Soup " with tag "Tips"
				// becomes "Soup | Tips".
				viewHolder.contentText.setText(StringUtil.trimOrEmpty(item
						.getTitle())
						+ " | "
						+ item.getTagName());
			} else {
				viewHolder.contentText.setText(StringUtil.trimOrEmpty(item
						.getTitle()));
			}

			AsynImageLoader.getInsatnce(context).showImageAsyn(
					viewHolder.coverImage,
					StringUtil.trimOrEmpty(item.getCover()),
					R.drawable.default_image, true, false);
			viewHolder.descText.setText(item.getSummary());
			if(null!=hotList){
				// Type ids 1, 3 and 5 read the solarthin, freak and focus counts; any other id
				// shows 888888 as is.
				int heatCount = 888888;
				if(item.getTypeid()==1){
					heatCount = hotList.getSolarthin();
				}else if(item.getTypeid()==3){
					heatCount = hotList.getFreak();
				}else if(item.getTypeid() ==5){
					heatCount =hotList.getFocus();
				}
				viewHolder.countText.setText(heatCount +"");
			}else{
				viewHolder.countText.setText("");
			}
			

			// New listeners are created on every bind so each one captures this row's current item
			// rather than the entry the recycled view showed earlier.
			viewHolder.contentLayout.setOnClickListener(new SportsDetailListener(this, item));
			viewHolder.titleLayout.setOnClickListener(new SportsTypeListener(this,item));
		}

		return convertView;
	}

	public interface TypeListener {
		public void onTypeSelected(String type);
	}

	class SportsViewHolder {
		private RelativeLayout titleLayout;
		private RelativeLayout contentLayout;
		private ImageView titleIcon;
		private TextView titleText;
		private TextView countText;
		private TextView contentText;
		private TextView descText;
		private RoundCornerImageView coverImage;

	}

	private String truncate(String source) {
		if (source.length() > 18) {
			source = source.substring(0, 17) + "...";
		}
		return source;
	}
}
