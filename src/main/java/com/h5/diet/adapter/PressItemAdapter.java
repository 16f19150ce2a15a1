/*
 * List adapter that shows each PressItem as a row with a name, a type label, a description and a
 * square picture. The type label's background comes from the item's colour string when it has the
 * form "#RRGGBB" or "#AARRGGBB". On every bind the picture is sized from dimension resources, then
 * loaded asynchronously with a default drawable. The list passed in or set later must not be null,
 * since getCount reads its size directly.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.PressItem;
import com.h5.diet.util.StringUtil;

import java.util.List;

public class PressItemAdapter extends BaseAdapter {

	
	private List<PressItem> items;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Reassigned on every getView call, so it refers only to the row being bound during that call.
	 */
	PressItemViewHolder holder=null;

	public PressItemAdapter(Context context, List<PressItem> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setItems(List<PressItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Together with getItemId, gives null and 0 for every position, so callers cannot fetch
		// items or ids through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {

		if (convertView == null) {
			holder = new PressItemViewHolder();
			convertView = inflater
					.inflate(R.layout.adapter_press_item, null);
			holder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.main_layout);
			holder.dishImage = (ImageView) convertView.findViewById(R.id.dish_img);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_txt);
			holder.kindText = (TextView) convertView.findViewById(R.id.kind_txt);
			holder.desText = (TextView) convertView.findViewById(R.id.des_txt);
			convertView.setTag(holder);
		} else {
			holder = (PressItemViewHolder) convertView.getTag();
		}

		PressItem item = items.get(position);
		
		if (item != null) {
			
			holder.nameText.setText(StringUtil.trimOrEmpty(item.getName()));
			holder.kindText.setText(StringUtil.trimOrEmpty(item.getTypeName()));
			holder.desText.setText(StringUtil.trimOrEmpty(item.getDescription()));
			try {
				// Accepts the colour only if it starts with '#' and is 7 or 9 characters long.
				// "#FF8800" (7) and "#80FF8800" (9) pass; "#F80" fails the length test.
				if (StringUtil.trimOrEmpty(item.getColour()).startsWith(
						"#")
						&& (StringUtil.trimOrEmpty(item.getColour())
								.length() == 7 || StringUtil.trimOrEmpty(
								item.getColour()).length() == 9)) {
					holder.kindText.setBackgroundColor(Color.parseColor(StringUtil
							.trimOrEmpty(item.getColour())));
				} else {
					holder.kindText.setBackgroundColor(Color
							.parseColor(""));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 此项详情页面需要宽高一致
			int width = (int) context.getResources().getDimension(
					R.dimen.home_item_image_height_size);
			int height = width;

			int topMargin = context.getResources()
					.getDimensionPixelSize(R.dimen.home_item_margin_top_size);
			holder.dishImage.setScaleType(ImageView.ScaleType.FIT_XY);
			// Fresh LayoutParams replace those from the layout file, so only width, height and top
			// margin remain; any other margins or relative rules are dropped.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					width, height);
			params.topMargin = topMargin;
			holder.dishImage.setLayoutParams(params);

			AsynImageLoader.getInsatnce(context).showImageAsyn(
					holder.dishImage,
					StringUtil.trimOrEmpty(item.getPicUrl()),
					R.drawable.default_image);
			

		}

		return convertView;
	}

	class PressItemViewHolder {
		private RelativeLayout mainLayout;
		private ImageView dishImage;
		private TextView nameText;
		private TextView kindText;
		private TextView desText;
	}

}
