/*
 * Binds favorites to rows that share one inflated layout with four alternative sub-layouts: an
 * article with one cover image, an article with three images, a text-only article, and a food
 * item. For each row getView shows exactly one sub-layout, chosen from the item type and its
 * comma-separated image string, fills it, and hides the other three. Each sub-layout has its own
 * delete button wired to a FavoriteDeleteClickListener variant that reports the row position
 * through OnItemDeleteListener. The item's edit flag shows or hides all four buttons together.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.MyFavorite;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 我的收藏列表
 */
public class MyFavoriteAdapter extends BaseListAdapter implements View.OnClickListener {
	private List<MyFavorite> favorites = new ArrayList<MyFavorite>();
	private Set<Long> selectedIds;
	private BaseActivity activity;
	private Context context;
	private LayoutInflater inflater;
	private EnjoyApplication app;
	private int itemWidth;
	/**
	 * Package-private so the four delete-click listener classes can call it directly; it must be
	 * set through setOnItemDeleteListener before any delete button is clicked.
	 */
	OnItemDeleteListener listener;

	public interface OnItemDeleteListener {
		void onItemDelete(int position);
	}

	public MyFavoriteAdapter(EnjoyApplication app, BaseActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.app = app;
		// Width of each image cell is the screen width less 30 dp, split into three. With a 1080
		// px screen and dip2px returning 90, each cell is (1080 - 90) / 3 = 330 px wide, and
		// integer division drops any remainder.
		this.itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 30.0F)) / 3;
	}

	public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
		this.listener = onItemDeleteListener;
	}

	@Override
	public int getCount() {
		return favorites.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	public Set<Long> getSelectedIds() {
		return selectedIds;
	}

	public void setSelectedIds(Set<Long> selectedIds) {
		this.selectedIds = selectedIds;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FavoriteViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new FavoriteViewHolder();
			convertView = inflater.inflate(R.layout.adapter_myfav_item, null);

			viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.ency_oneIv_rl);
			viewHolder.cover = (ImageView) convertView.findViewById(R.id.ency_oneIv_left_iv);
			// Sized to itemWidth at a 3:2 ratio only when a row is first inflated, since recycled
			// rows keep these params. The multiplication comes first, so an itemWidth of 332 gives
			// 664 / 3 = 221 px.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.cover.getLayoutParams();
			lp.width = itemWidth;
			lp.height = itemWidth * 2 / 3;
			viewHolder.cover.setLayoutParams(lp);
			viewHolder.title = (TextView) convertView.findViewById(R.id.ency_oneIv_title_tv);
			viewHolder.zanIcon = (ImageView) convertView.findViewById(R.id.ency_oneIv_zan_iv);
			viewHolder.sourceText = (TextView) convertView.findViewById(R.id.ency_oneIv_source_tv);

			viewHolder.threeImageLayout = (RelativeLayout) convertView.findViewById(R.id.ency_threeIv_rl);
			viewHolder.threeImage1 = (ImageView) convertView.findViewById(R.id.ency_threeIv_1_iv);
			// Each of the three images gets the same cell size as the single cover.
			RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) viewHolder.threeImage1.getLayoutParams();
			lp2.width = itemWidth;
			lp2.height = itemWidth * 2 / 3;
			viewHolder.threeImage1.setLayoutParams(lp2);
			viewHolder.threeImage2 = (ImageView) convertView.findViewById(R.id.ency_threeIv_2_iv);
			RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) viewHolder.threeImage2.getLayoutParams();
			lp3.width = itemWidth;
			lp3.height = itemWidth * 2 / 3;
			viewHolder.threeImage2.setLayoutParams(lp3);
			viewHolder.threeImage3 = (ImageView) convertView.findViewById(R.id.ency_threeIv_3_iv);
			RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) viewHolder.threeImage3.getLayoutParams();
			lp4.width = itemWidth;
			lp4.height = itemWidth * 2 / 3;
			viewHolder.threeImage3.setLayoutParams(lp4);
			viewHolder.threeTitle = (TextView) convertView.findViewById(R.id.ency_threeIv_title_tv);
			viewHolder.threeSource = (TextView) convertView.findViewById(R.id.ency_threeIv_source_tv);

			viewHolder.goneLayout = (RelativeLayout) convertView.findViewById(R.id.ency_goneIv_rl);
			viewHolder.goneTitle = (TextView) convertView.findViewById(R.id.ency_goneIv_title_tv);
			viewHolder.goneSource = (TextView) convertView.findViewById(R.id.ency_goneIv_source_tv);

			viewHolder.foodLayout = (RelativeLayout) convertView.findViewById(R.id.myfav_food_rl);
			viewHolder.foodImage = (ImageView) convertView.findViewById(R.id.myfav_food_left_iv);
			viewHolder.foodSource = (TextView) convertView.findViewById(R.id.myfav_food_source_tv);
			viewHolder.foodTitle = (TextView) convertView.findViewById(R.id.myfav_food_title_tv);

			// The holder keeps all four delete buttons because any of the sub-layouts may be shown
			// when this row is recycled.
			viewHolder.threeDeleteButton = (Button) convertView.findViewById(R.id.ency_threeIv_del_b);
			viewHolder.goneDeleteButton = (Button) convertView.findViewById(R.id.ency_goneIv_del_b);
			viewHolder.oneDeleteButton = (Button) convertView.findViewById(R.id.ency_oneIv_del_b);
			viewHolder.foodDeleteButton = (Button) convertView.findViewById(R.id.myfav_food_del_b);
		} else {
			// A recycled row's holder comes from the tag set at the end of this method.
			viewHolder = (FavoriteViewHolder) convertView.getTag();
		}
		// recycled rows must report their current position
		viewHolder.threeDeleteButton.setOnClickListener(new FavoriteDeleteClickListener(this, position));
		viewHolder.goneDeleteButton.setOnClickListener(new FavoriteDeleteClickListener2(this, position));
		viewHolder.oneDeleteButton.setOnClickListener(new FavoriteDeleteClickListener3(this, position));
		viewHolder.foodDeleteButton.setOnClickListener(new FavoriteDeleteClickListener4(this, position));
		MyFavorite favorite = favorites.get(position);
		// Type "12" is shown as an article built from imgS, title and source. Every other type
		// falls to the food layout, which uses picUrl, name and desc instead. The match is an
		// exact String comparison, so " 12" goes to the food branch.
		if (favorite.getType().equals("12")) {
			viewHolder.foodLayout.setVisibility(View.GONE);
			// TextUtils.isEmpty is true for both null and "", so either value selects the
			// text-only layout.
			if (TextUtils.isEmpty(favorite.getImgS())) {
				viewHolder.container.setVisibility(View.GONE);
				viewHolder.threeImageLayout.setVisibility(View.GONE);
				viewHolder.goneLayout.setVisibility(View.VISIBLE);
				viewHolder.goneTitle.setText(favorite.getTitle());
				viewHolder.goneSource.setText("源自" + favorite.getSource());
			} else if (favorite.getImgS().contains(",")) {
				viewHolder.container.setVisibility(View.GONE);
				viewHolder.threeImageLayout.setVisibility(View.VISIBLE);
				viewHolder.goneLayout.setVisibility(View.GONE);
				// Only indexes 0 to 2 are loaded, so a fourth URL is ignored, and "a,b" requests
				// only threeImage1 and threeImage2. split drops trailing empty strings, so "a,b,"
				// also yields two entries.
				String[] images = favorite.getImgS().split(",");
				if (images != null && images.length > 0) {
					for (int i = 0; i < images.length; i++) {
						if (i == 0) {
							AsynImageLoader.getInsatnce(context).showImageAsyn(viewHolder.threeImage1, StringUtil.trimOrEmpty(images[i]), R.drawable.default_image, true, false);
						}
						if (i == 1) {
							AsynImageLoader.getInsatnce(context).showImageAsyn(viewHolder.threeImage2, StringUtil.trimOrEmpty(images[i]), R.drawable.default_image, true, false);
						}
						if (i == 2) {
							AsynImageLoader.getInsatnce(context).showImageAsyn(viewHolder.threeImage3, StringUtil.trimOrEmpty(images[i]), R.drawable.default_image, true, false);
						}
					}
				}
				viewHolder.threeTitle.setText(favorite.getTitle());
				viewHolder.threeSource.setText("源自" + favorite.getSource());
			} else {
				// A non-empty image string with no comma is treated as one URL and fills the
				// single-cover layout.
				viewHolder.container.setVisibility(View.VISIBLE);
				viewHolder.threeImageLayout.setVisibility(View.GONE);
				viewHolder.goneLayout.setVisibility(View.GONE);
				AsynImageLoader.getInsatnce(context).showImageAsyn(viewHolder.cover, StringUtil.trimOrEmpty(favorite.getImgS()), R.drawable.default_image, true, false);
				viewHolder.title.setText(favorite.getTitle());
				viewHolder.sourceText.setText("源自" + favorite.getSource());

			}
		} else {
			// The food layout is shown and all three article layouts are hidden, so nothing from
			// an earlier article bind shows through in a recycled row.
			viewHolder.foodLayout.setVisibility(View.VISIBLE);
			viewHolder.container.setVisibility(View.GONE);
			viewHolder.threeImageLayout.setVisibility(View.GONE);
			viewHolder.goneLayout.setVisibility(View.GONE);
            AsynImageLoader.getInsatnce(context).showImageAsyn(viewHolder.foodImage, StringUtil.trimOrEmpty(favorite.getPicUrl()), R.drawable.default_image, true, false);
			viewHolder.foodTitle.setText(favorite.getName());
			viewHolder.foodSource.setText(favorite.getDesc());
		}

		// Edit mode toggles all four delete buttons at once. INVISIBLE, unlike GONE, keeps each
		// button's space, so the row layout does not shift when edit mode changes.
		if (favorite.isEdit()) {
			viewHolder.threeDeleteButton.setVisibility(View.VISIBLE);
			viewHolder.goneDeleteButton.setVisibility(View.VISIBLE);
			viewHolder.oneDeleteButton.setVisibility(View.VISIBLE);
			viewHolder.foodDeleteButton.setVisibility(View.VISIBLE);
		} else {
			viewHolder.threeDeleteButton.setVisibility(View.INVISIBLE);
			viewHolder.goneDeleteButton.setVisibility(View.INVISIBLE);
			viewHolder.oneDeleteButton.setVisibility(View.INVISIBLE);
			viewHolder.foodDeleteButton.setVisibility(View.INVISIBLE);
		}

		// The tag is set here, after binding, for both new and recycled rows; a recycled row
		// simply stores the same holder again.
		convertView.setTag(viewHolder);

		return convertView;
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Holds the views of all four sub-layouts of one row: three* fields belong to the three-image
	 * layout, gone* fields to the text-only layout and food* fields to the food layout.
	 */
	class FavoriteViewHolder {
		private RelativeLayout container;
		private ImageView cover;
		private TextView title;
		private ImageView zanIcon;
		private TextView sourceText;

		private RelativeLayout threeImageLayout;
		private TextView threeTitle;
		private ImageView threeImage1;
		private ImageView threeImage2;
		private ImageView threeImage3;
		private TextView threeSource;

		private RelativeLayout goneLayout;
		private TextView goneTitle;
		private TextView goneSource;

		private RelativeLayout foodLayout;
		private TextView foodSource;
		private ImageView foodImage;
		private TextView foodTitle;

		private Button threeDeleteButton;
		private Button goneDeleteButton;
		private Button oneDeleteButton;
		private Button foodDeleteButton;
	}

	/**
	 * Keeps the caller's list itself; rows do not change until notifyDataSetChanged is called.
	 */
	public void setFavorites(List<MyFavorite> favorites) {
		this.favorites = favorites;
	}

}
