/*
 * Shows a list of HomeTalkEatDrink items as rows in a list view. The constructor works out one
 * cover-image height from the screen width, and each newly inflated row gets that height. Rows are
 * reused through a ViewHolder kept in the view's tag. Each bind fills the title, category and
 * cover, which is loaded asynchronously. It then sizes the tag icon and attaches two click
 * listeners built from the current item, one for the row body and one for the bottom area.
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
import com.h5.diet.util.DensityUtil;
import com.h5.diet.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeTalkEatDrinkAdapter extends BaseAdapter {
	
	/**
	 * Replaced wholesale by setDrinks; getCount and getView read it directly.
	 */
	private List<HomeTalkEatDrink> drinks = new ArrayList<HomeTalkEatDrink>();
	private int imageHeight;
	private LayoutInflater inflater;
	Context context;
	private RelativeLayout.LayoutParams imageParams;
	
	public HomeTalkEatDrinkAdapter(Context context) {
		this.context=context;
		inflater = LayoutInflater.from(context);
		int w1 = DensityUtil.dip2px(context, 103.0F);
		//屏幕像素   屏幕像素分辨率转换
		int w2 = DensityUtil.getScreenWidth(context)-w1;
		//单个图片自适应高度
		imageHeight = new BigDecimal(w2).multiply(new BigDecimal(1).divide(new BigDecimal(2.8), 3, BigDecimal.ROUND_HALF_UP)).intValue();
	}
	
	public void setDrinks(List<HomeTalkEatDrink> drinks) {
		// The caller's list is kept by reference, not copied, so later changes to it appear in the
		// next getCount and getView.
		this.drinks = drinks;
	}

	@Override
	public int getCount() {
		return drinks.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the HomeTalkEatDrink at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_nav_home_spts_item,null);
			holder.title = (TextView) convertView.findViewById(R.id.home_spts_item_tv);
			holder.category = (TextView) convertView.findViewById(R.id.home_spts_item_cat_tv);
			holder.leftIcon = (ImageView) convertView.findViewById(R.id.home_spts_itme_left_iv);
			holder.image = (ImageView) convertView.findViewById(R.id.home_spts_item_iv);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.home_spts_item_rl);
			holder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.home_spts_bottom_rl);
			
			// Height is applied only when a row is first inflated; recycled rows keep it because
			// every row in this adapter uses the same height.
			imageParams = (android.widget.RelativeLayout.LayoutParams) holder.image.getLayoutParams();
			imageParams.height = imageHeight;
			holder.image.setLayoutParams(imageParams);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final HomeTalkEatDrink drink = drinks.get(position);
		// A null entry skips all binding, so the row's views stay as they were.
		if (drink != null) {
			holder.title.setText(truncateTitle(drink.getTitle()));
			holder.category.setText(drink.getTypename());
			AsynImageLoader.getInsatnce(context).showImageAsyn(holder.image, StringUtil.trimOrEmpty(drink.getCover()));

			// Both branches set the icon size on every bind, so a recycled row never keeps the
			// size from its previous item. A present tag icon is shown at 30dp; otherwise a
			// placeholder background is shown at 15dp.
			if (!TextUtils.isEmpty(drink.getTagIcon())) {
				AsynImageLoader.getInsatnce(context).showImageAsyn(holder.leftIcon, StringUtil.trimOrEmpty(drink.getTagIcon()));
				android.widget.RelativeLayout.LayoutParams heightParam = (RelativeLayout.LayoutParams) holder.leftIcon.getLayoutParams();
				heightParam.width = DensityUtil.dip2px(context, 30.0F);
				heightParam.height = DensityUtil.dip2px(context, 30.0F);
				holder.leftIcon.setLayoutParams(heightParam);
			} else {
				holder.leftIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.spts_none));
				android.widget.RelativeLayout.LayoutParams heightParam = (RelativeLayout.LayoutParams) holder.leftIcon.getLayoutParams();
				heightParam.width = DensityUtil.dip2px(context, 15.0F);
				heightParam.height = DensityUtil.dip2px(context, 15.0F);
				holder.leftIcon.setLayoutParams(heightParam);
			}
			
			// New listeners are attached on each bind so that they refer to the item now in this
			// row, not the one the recycled view last showed.
			holder.itemLayout.setOnClickListener(new TalkEatDrinkDetailListener(this,drink));
			holder.bottomLayout.setOnClickListener(new TalkEatDrinkActivityListener(this,drink));
			
		}
		return convertView;
	}
	
	/**
	 * Titles longer than 18 characters become their first 17 characters plus "...". For example, a
	 * 25-character title becomes 20 characters, while one of exactly 18 is kept whole.
	 */
	private String truncateTitle(String tag) {
		if(tag.length()>18){
			tag = tag.substring(0, 17)+"...";
		}
		return tag;
	}
	
	/**
	 * Holds one row's child views so findViewById runs only at inflation.
	 */
	class ViewHolder {
		private TextView title;
		private TextView category;
		private ImageView leftIcon;
		private ImageView image;
		private RelativeLayout itemLayout;
		private RelativeLayout bottomLayout;
	}
}
