/*
 * Shows a list of labels in an anchored PopupWindow, with an optional count and leading icon on
 * each row. The constructor and setMenuContent store three parallel arrays and call initView,
 * which inflates pop_view, configures the popup, measures the content width and binds a fresh
 * MyAdapter to the list. MyAdapter reads the outer arrays each time a row is drawn. The
 * showAsDropDown overloads use the measured width to place the popup against an anchor view. Item
 * clicks go to a DropDownItemClickListener built with this menu, and callers store their
 * DropDownMenuListener through setOnItemSelected.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.common.Constant;

public class DropDownMenuView {

	private Context context;
	/**
	 * Created only on the first initView call. Later calls keep this window and its first content
	 * view, so setMenuContent rebinds the list inside the layout inflated the first time.
	 */
	PopupWindow popup;
	/**
	 * Natural width in pixels of the inflated content. The show methods use it to shift the popup
	 * left.
	 */
	private int width;
	/**
	 * Drives the row count. nums and imgeId are optional parallel arrays and may be shorter or
	 * null.
	 */
	private String[] rules;
	private int[] imgeId;//图标
	private int[] nums;//数量

	public DropDownMenuView(Context context,String[] rules,int[] nums,int[] imageId) {
		super();
		this.context = context;
		this.rules = rules;
		this.imgeId=imageId;
		this.nums=nums;
		initView();
	}

	
	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.pop_view,null);
		if (popup==null) {
			popup = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		popup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.drop_down_up));
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		popup.update();
		//获取view对象的长宽
		view.measure(0, 0);
		width = view.getMeasuredWidth();
		
		//ListView绑定adapter
		ListView listView = (ListView) popup.getContentView().findViewById(R.id.listview);
		listView.setAdapter(new MyAdapter(context));
		listView.setOnItemClickListener(new DropDownItemClickListener(this));
	}
	
	DropDownMenuListener dropDownMenuListener;
	public interface DropDownMenuListener {
		public void setOnItemSelected(View parent, View view, int position);
	}
	public void setOnItemSelected(DropDownMenuListener listener) {
		dropDownMenuListener = listener;
	}
	
	/**
	 * 显示下拉菜单
	 * @param v
	 */
	public void showAsDropDown(View v,boolean isLeft,int yDistence) {
		// Lines up the popup's right edge with the anchor's right edge, then moves it a further 10
		// dp left. For example, a 300 px popup under a 100 px anchor at density 2 gets an x offset
		// of -200 - 20 = -220.
		if (isLeft) {
			int xDistence = width - v.getWidth();
			popup.update();
			popup.showAsDropDown(v, -xDistence-(int) (10 * Constant.screenDensity),yDistence);
		}else {
			int xDistence = width - v.getWidth();
			popup.update();
			popup.showAsDropDown(v, 0,yDistence);
		}
	}
	/**
	 * Right edges line up with no extra margin. For example, a 300 px popup under a 100 px anchor
	 * gets an x offset of -200.
	 */
	public void showAsDropDown(View v,int yDistence) {
			int xDistence = width - v.getWidth();
			popup.update();
			popup.showAsDropDown(v, -xDistence,yDistence);
	}
	
	public class MyAdapter extends BaseAdapter {

		private Context context;
		
		public MyAdapter(Context context) {
			super();
			this.context = context;
		}

		@Override
		public int getCount() {
			// A null rules array gives an empty list. nums and imgeId never change the row count.
			return rules != null ? rules.length : 0;
		}

		@Override
		public Object getItem(int position) {
			return rules != null ? rules[position] : null;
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
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_drop_down_item, null);
				holder.nameTxt = (TextView) convertView.findViewById(R.id.name_text);
				holder.numTxt=(TextView) convertView.findViewById(R.id.nums_text);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (rules != null && rules.length > 0) {
				String name = rules[position];
				holder.nameTxt.setText(name);
				// The count and icon are each optional per row: an array shorter than rules leaves
				// the later rows without them.
				if (nums != null&&position<nums.length) {
					int num=nums[position];
					holder.numTxt.setText(String.valueOf(num));
				}
				if (imgeId != null&&position<imgeId.length) {
					Drawable drawable = context.getResources().getDrawable(imgeId[position]);
					// 这一步必须要做,否则不会显示.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					holder.nameTxt.setCompoundDrawables(drawable, null, null, null);
					holder.nameTxt.setCompoundDrawablePadding((int) (8 * Constant.screenDensity));
				}
				
			}
			return convertView;
		}
		
		
		/**
		 * Kept in the row's tag so a recycled row reuses its two TextViews without another
		 * findViewById.
		 */
		public class ViewHolder {
			private TextView nameTxt;
			private TextView numTxt;
		}
	}

	/**
	 * Replaces all three arrays and runs initView again, which binds a new adapter. Pass null for
	 * nums or imgeId to leave them out.
	 */
	public void setMenuContent(String[] rules,int[] nums,int[] imgeId) {
		this.rules = rules;
		this.nums=nums;
		this.imgeId=imgeId;
		initView();
	}
	
}
