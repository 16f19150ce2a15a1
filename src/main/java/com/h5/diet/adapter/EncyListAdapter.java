/*
 * Feeds a list of Ency articles to a list view, one row per article. Every row inflates the same
 * layout, which holds three alternative blocks: text only, one image, and three images. getView
 * shows exactly one block, chosen from the article's imgS string: empty selects text only, any
 * comma selects three images, and anything else selects one image. Row views are recycled through
 * an EncyViewHolder kept in the view's tag. Image sizes are set once, at inflation, from the width
 * computed in the constructor.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Ency;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 百科文章列表 (无图/一图/三图三种行)
 */
public class EncyListAdapter extends BaseListAdapter {
	/**
	 * Starts as an empty list so getCount returns 0 before setData is ever called.
	 */
	private List<Ency> data = new ArrayList<Ency>();
	private BaseActivity activity;
	private Context context;
	private LayoutInflater inflater;
	private EnjoyApplication app;
	private int itemWidth;

	public EncyListAdapter(EnjoyApplication app, BaseActivity activity, Context context) {
		this.app = app;
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Screen width minus 30dp, split into three columns with integer division. For example, if
		// 30dp converts to 90 px on a 1080 px screen, itemWidth = (1080 - 90) / 3 = 330.
		this.itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 30.0F)) / 3;
	}

	public void setData(List<Ency> data) {
		// A null list becomes an empty one, so getCount and getView never see null. A non-null
		// list is stored by reference, so later changes to it show up here.
		this.data = data == null ? new ArrayList<Ency>() : data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids do not follow an article when the list is
		// replaced.
		return position;
	}

	/**
	 * Gives the image a 3:2 box, for example 330 x 220 when itemWidth is 330. The cast requires
	 * the image's layout params to be RelativeLayout params.
	 */
	private void sizeImage(ImageView image) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image.getLayoutParams();
		lp.width = itemWidth;
		lp.height = itemWidth * 2 / 3;
		image.setLayoutParams(lp);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EncyViewHolder holder;
		// Views are inflated and sized only for new rows; recycled rows reuse the holder and keep
		// their sizes.
		if (convertView == null) {
			holder = new EncyViewHolder();
			convertView = inflater.inflate(R.layout.adapter_myfav_item, null);
			holder.oneLayout = (RelativeLayout) convertView.findViewById(R.id.ency_oneIv_rl);
			holder.oneImage = (ImageView) convertView.findViewById(R.id.ency_oneIv_left_iv);
			sizeImage(holder.oneImage);
			holder.oneTitle = (TextView) convertView.findViewById(R.id.ency_oneIv_title_tv);
			holder.oneSource = (TextView) convertView.findViewById(R.id.ency_oneIv_source_tv);
			holder.threeLayout = (RelativeLayout) convertView.findViewById(R.id.ency_threeIv_rl);
			holder.threeImages[0] = (ImageView) convertView.findViewById(R.id.ency_threeIv_1_iv);
			holder.threeImages[1] = (ImageView) convertView.findViewById(R.id.ency_threeIv_2_iv);
			holder.threeImages[2] = (ImageView) convertView.findViewById(R.id.ency_threeIv_3_iv);
			for (ImageView image : holder.threeImages) {
				sizeImage(image);
			}
			holder.threeTitle = (TextView) convertView.findViewById(R.id.ency_threeIv_title_tv);
			holder.threeSource = (TextView) convertView.findViewById(R.id.ency_threeIv_source_tv);
			holder.goneLayout = (RelativeLayout) convertView.findViewById(R.id.ency_goneIv_rl);
			holder.goneTitle = (TextView) convertView.findViewById(R.id.ency_goneIv_title_tv);
			holder.goneSource = (TextView) convertView.findViewById(R.id.ency_goneIv_source_tv);
			// The shared layout also holds a food row and delete buttons that this list does not
			// use. INVISIBLE keeps each button's space in the row, while GONE removes the food row
			// entirely.
			convertView.findViewById(R.id.myfav_food_rl).setVisibility(View.GONE);
			convertView.findViewById(R.id.ency_oneIv_del_b).setVisibility(View.INVISIBLE);
			convertView.findViewById(R.id.ency_threeIv_del_b).setVisibility(View.INVISIBLE);
			convertView.findViewById(R.id.ency_goneIv_del_b).setVisibility(View.INVISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (EncyViewHolder) convertView.getTag();
		}
		Ency ency = data.get(position);
		String title = StringUtil.trimOrEmpty(ency.getTitle());
		// The prefix is added even when the source is null or blank, which gives just "源自".
		String source = "源自" + StringUtil.trimOrEmpty(ency.getSource());
		String imgS = ency.getImgS();
		// TextUtils.isEmpty treats both null and "" as no image.
		if (TextUtils.isEmpty(imgS)) {
			holder.oneLayout.setVisibility(View.GONE);
			holder.threeLayout.setVisibility(View.GONE);
			holder.goneLayout.setVisibility(View.VISIBLE);
			holder.goneTitle.setText(title);
			holder.goneSource.setText(source);
		} else if (imgS.contains(",")) {
			holder.oneLayout.setVisibility(View.GONE);
			holder.threeLayout.setVisibility(View.VISIBLE);
			holder.goneLayout.setVisibility(View.GONE);
			// String.split drops trailing empty entries, so "a,b," yields two URLs.
			String[] images = imgS.split(",");
			// At most three URLs are loaded. With fewer, the remaining ImageViews are not touched
			// by this call.
			for (int i = 0; i < images.length && i < 3; i++) {
				AsynImageLoader.getInsatnce(context).showImageAsyn(holder.threeImages[i], StringUtil.trimOrEmpty(images[i]), R.drawable.default_image, true, false);
			}
			holder.threeTitle.setText(title);
			holder.threeSource.setText(source);
		} else {
			// Without a comma the whole trimmed string is treated as one image URL.
			holder.oneLayout.setVisibility(View.VISIBLE);
			holder.threeLayout.setVisibility(View.GONE);
			holder.goneLayout.setVisibility(View.GONE);
			AsynImageLoader.getInsatnce(context).showImageAsyn(holder.oneImage, StringUtil.trimOrEmpty(imgS), R.drawable.default_image, true, false);
			holder.oneTitle.setText(title);
			holder.oneSource.setText(source);
		}
		return convertView;
	}

	/**
	 * Caches the views of all three blocks so a recycled row can switch blocks without calling
	 * findViewById again.
	 */
	class EncyViewHolder {
		private RelativeLayout oneLayout;
		private ImageView oneImage;
		private TextView oneTitle;
		private TextView oneSource;
		private RelativeLayout threeLayout;
		private ImageView[] threeImages = new ImageView[3];
		private TextView threeTitle;
		private TextView threeSource;
		private RelativeLayout goneLayout;
		private TextView goneTitle;
		private TextView goneSource;
	}
}
