/*
 * Adapter for TalkEatDrink rows. Each row shows a title (with " | " and the tag appended when
 * there is a tag), a date rendered from HTML, a cover image, and a like count whose selected state
 * follows upIsMe. Each bind attaches a TalkLikeClickListener, which records likes through this
 * adapter's app, context and drinks fields. setDrinks replaces the list reference; the list starts
 * empty, so getCount is zero until then. selectedIds is only stored and returned by its accessors.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.TalkEatDrink;
import com.h5.diet.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TalkEatAdapter extends BaseListAdapter {

	
	Context context;
	private LayoutInflater inflater;
	/**
	 * Read and written directly by TalkLikeClickListener.
	 */
	List<TalkEatDrink> drinks = new ArrayList<TalkEatDrink>();
	
	EnjoyApplication app;
	private BaseActivity activity;

	public TalkEatAdapter(EnjoyApplication app,
			BaseActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.app = app;

	}

	@Override
	public int getCount() {
		return drinks.size();
	}

	@Override
	public Object getItem(int position) {
		// Together with getItemId, gives null and 0 for every position, so items cannot be fetched
		// through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	private Set<Long> selectedIds;

	public Set<Long> getSelectedIds() {
		return selectedIds;
	}

	public void setSelectedIds(Set<Long> selectedIds) {
		this.selectedIds = selectedIds;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TalkEatViewHolder holder = null;
		if (convertView == null) {
			holder = new TalkEatViewHolder();
			convertView = inflater.inflate(R.layout.adapter_talk_eat_item, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.adapter_talk_eat_item_title_tv);
			holder.dateText = (TextView) convertView.findViewById(R.id.adapter_talk_eat_item_date_tv);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.adapter_talk_eat_item_cover_iv);
			holder.contentText = (TextView) convertView.findViewById(R.id.adapter_talk_eat_item_content_tv);
			holder.moreButton = (TextView) convertView.findViewById(R.id.adapter_talk_eat_item_more_btn);
			holder.zanText = (TextView) convertView.findViewById(R.id.adapter_talk_eat_item_zan_tv);
			holder.tipIcon = (ImageView) convertView.findViewById(R.id.adapter_talk_eat_item_cover_iv_tip_iv);
		} else {
			holder = (TalkEatViewHolder) convertView.getTag();
		}
		
		
		final TalkEatDrink drink = drinks.get(position);
		// Title "Soup" with tag "Winter" shows "Soup | Winter"; a null or empty tag shows the
		// title alone.
		if (!TextUtils.isEmpty(drink.getTagName())) {
			// < 标签分类
			String name = StringUtil.trimOrEmpty(drink.getTitle()) +
							" | " +
							StringUtil.trimOrEmpty(drink.getTagName());
			
			holder.titleText.setText(name);
		} else {
			holder.titleText.setText(StringUtil.trimOrEmpty(drink.getTitle()));
		}
		String dateHtml = StringUtil.trimOrEmpty(drink.getDateTxt());
		// Html.fromHtml renders any markup in the date text; plain text passes through unchanged.
		CharSequence date = Html.fromHtml(dateHtml);
		
		holder.dateText.setText(date);
		AsynImageLoader.getInsatnce(context).showImageAsyn(
				holder.coverImage, StringUtil.trimOrEmpty(drink.getCover()),
				R.drawable.default_image,true,false);
		//显示分类标示
		if(!TextUtils.isEmpty(drink.getTagName())){
			holder.tipIcon.setVisibility(View.GONE);
			AsynImageLoader.getInsatnce(context).showImageAsyn(
					holder.tipIcon, StringUtil.trimOrEmpty(drink.getTagIcon()),
					R.drawable.home_tip_1,true,false);
		}else{
			holder.tipIcon.setVisibility(View.GONE);
		}
		holder.contentText.setText(StringUtil.trimOrEmpty(drink.getContent()));
		//不显示
		holder.contentText.setVisibility(View.GONE);
		// Both states are set explicitly so a recycled row does not keep another row's like state.
		if (drink.getUpIsMe() == 0) {
			holder.zanText.setSelected(false);
		} else {
			holder.zanText.setSelected(true);
		}
		holder.zanText.setText(StringUtil.trimOrEmpty(drink.getUpCount()));
		
		holder.zanText.setOnClickListener(new TalkLikeClickListener(this, drink, position));
		
		// The tag is set on every bind, so a view created above can be reused through getTag next
		// time.
		convertView.setTag(holder);
		
		
		return convertView;
	}
	
	public void setDrinks(List<TalkEatDrink> drinks) {
		this.drinks = drinks;
	}

	class TalkEatViewHolder {
		private TextView titleText;
		private TextView dateText;
		private ImageView coverImage;
		private TextView contentText;
		private TextView moreButton;
		private TextView zanText;
		private ImageView tipIcon;
	}
	

}
