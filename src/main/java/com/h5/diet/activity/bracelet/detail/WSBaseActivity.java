/*
 * Base screen for the bracelet detail pages. onCreate inflates one shared layout, sets up the
 * title bar with a 30dp share button, binds every section's views into protected fields and builds
 * the sort popup. Subclasses call super.onCreate first, then style and fill those fields. Clicks
 * on the share button, the history sort row and the popup's day, week and month items all arrive
 * in onClick. onClick passes them on to two empty hooks, showSharePopWin and requestSort, which
 * subclasses override.
 */
package com.h5.diet.activity.bracelet.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.view.popwindow.SortPopWindow;

/****************************
 * 
*智能手环页面基类
 ***************************/
public class WSBaseActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Holds the application context, not the activity. It is used for dp conversion, for the sort
	 * popup and for views that subclasses build in code.
	 */
	protected Context context;
	// 上半部分行
	protected Button ws_top_btn;// 状态按钮
	protected LinearLayout ws_top_ll;// 上半部分容器
	protected ImageView ws_top_iv;// 上半部分图片背景
	protected TextView ws_top_title_tv;// 标题
	protected TextView ws_top_desc_tv_1;// 上半部分描述
	protected TextView ws_top_desc_tv_2;// 上半部分描述
	protected TextView ws_top_desc_tv_3;// 上半部分描述
	
	// 每日行
	protected LinearLayout ws_daily_view_ll;// 功能折线容器
	protected TextView ws_content_title_tv_1;// 功能描述标题
	protected TextView ws_content_title_tv_2;// 功能描述标题
	protected TextView ws_content_title_tv_3;// 功能描述标题
	protected TextView ws_content_title_tv_4;// 功能描述标题
	protected TextView ws_content_desc_tv_1;// 功能描述内容
	protected TextView ws_content_desc_tv_2;// 功能描述内容
	protected TextView ws_content_desc_tv_3;// 功能描述内容
	protected TextView ws_content_desc_tv_4;// 功能描述内容
	protected LinearLayout ws_compare_ll;// 各人比较行容器
	
	// 历史数据
	protected LinearLayout ws_his_view_ll;// 历史数据柱状容器
	protected RelativeLayout ws_his_sort_rl;// 历史数据排序行
	protected TextView ws_his_sort_tv;// 历史数据排序方式
	
	// 进度行
	protected LinearLayout ws_rate_ll;// 进度展示容器
	protected RelativeLayout ws_ratio_rl;// 进度条标签
	protected TextView ws_ratio_bottom_tv;// 进度数值显示
	protected TextView ws_ratio_tv;// 进度数值
	
	// 历史各人比较行
	protected LinearLayout ws_history_view_ll;// 历史折线图容器
	
	// 说明行
	protected LinearLayout ws_statement_ll;// 折线图数值展示容器
	protected TextView ws_statement_tv;// 折线图数值
	
	// 测试行
	protected Button ws_test_bt;
	
	
	/**
	 * Built once in initView. It is shown under the sort row and closed again when a sort item is
	 * picked.
	 */
	private SortPopWindow sortPopWindow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every subclass shares this one layout, so each id looked up in initView must exist in
		// it. findViewById returns null for a missing id, and the setOnClickListener call on the
		// sort row would then throw.
		this.setContentView(R.layout.activity_ws_walkrecord);
		context = getApplicationContext();
		
		// This finishes before control returns to the subclass's onCreate, so the fields are bound
		// by the time the subclass restyles them.
		initView();
	}
	
	/**
	 * 初始化控件
	 */
	private void initView(){
		// 调整顶部样式
		setMyTitleColor(getResources().getColor(R.color.white));
		setLeftButtonBg(R.drawable.nav_top_return_btn_bg_white);
		showNextButton(true);
		// The cast assumes the share button's parent is a RelativeLayout. nav_top_next_btn comes
		// from BaseActivity.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nav_top_next_btn.getLayoutParams();
		params.width = DensityUtil.dip2px(context,30);
		params.height = DensityUtil.dip2px(context,30);
		nav_top_next_btn.setLayoutParams(params);
		setNextBackground(R.drawable.mealafter_share_white);
		setNextName("   ");
		// The share button reports to onClick through this call. The sort row is wired separately
		// further down.
		setNextButtonListener(this);
		showTitleBarBottomLine(false);
		
		ws_top_btn = (Button) this.findViewById(R.id.ws_top_btn);
		ws_top_ll= (LinearLayout) this.findViewById(R.id.ws_top_ll);
		ws_top_iv = (ImageView) this.findViewById(R.id.ws_top_iv);

		ws_top_title_tv = (TextView) this.findViewById(R.id.ws_top_title_tv);
		ws_top_desc_tv_1 = (TextView) this.findViewById(R.id.ws_top_desc_tv_1);
		ws_top_desc_tv_2 = (TextView) this.findViewById(R.id.ws_top_desc_tv_2);
		ws_top_desc_tv_3 = (TextView) this.findViewById(R.id.ws_top_desc_tv_3);
		
		ws_daily_view_ll = (LinearLayout) this.findViewById(R.id.ws_daily_view_ll);
		
		ws_content_title_tv_1 = (TextView) this.findViewById(R.id.ws_content_title_tv_1);
		ws_content_title_tv_2 = (TextView) this.findViewById(R.id.ws_content_title_tv_2);
		ws_content_title_tv_3 = (TextView) this.findViewById(R.id.ws_content_title_tv_3);
		ws_content_title_tv_4 = (TextView) this.findViewById(R.id.ws_content_title_tv_4);
		ws_content_desc_tv_1 = (TextView) this.findViewById(R.id.ws_content_desc_tv_1);
		ws_content_desc_tv_2 = (TextView) this.findViewById(R.id.ws_content_desc_tv_2);
		ws_content_desc_tv_3 = (TextView) this.findViewById(R.id.ws_content_desc_tv_3);
		ws_content_desc_tv_4 = (TextView) this.findViewById(R.id.ws_content_desc_tv_4);
		ws_compare_ll = (LinearLayout) this.findViewById(R.id.ws_compare_ll);
		
		ws_his_view_ll = (LinearLayout) this.findViewById(R.id.ws_his_view_ll);
		ws_his_sort_rl = (RelativeLayout) this.findViewById(R.id.ws_his_sort_rl);
		ws_his_sort_rl.setOnClickListener(this);
		ws_his_sort_tv = (TextView) this.findViewById(R.id.ws_his_sort_tv);
		
		ws_rate_ll = (LinearLayout) this.findViewById(R.id.ws_rate_ll);
		ws_ratio_rl = (RelativeLayout) this.findViewById(R.id.ws_ratio_rl);
		ws_ratio_tv = (TextView) this.findViewById(R.id.ws_ratio_tv);
		ws_ratio_bottom_tv = (TextView) this.findViewById(R.id.ws_ratio_bottom_tv);
		
		ws_history_view_ll = (LinearLayout) this.findViewById(R.id.ws_history_view_ll);
		
		ws_statement_ll = (LinearLayout) this.findViewById(R.id.ws_statement_ll);
		ws_statement_tv = (TextView) this.findViewById(R.id.ws_statement_tv);
		
		// The activity is passed in as listener. onClick handles the popup's pop_sort_day_tv,
		// pop_sort_week_tv and pop_sort_month_tv ids.
		sortPopWindow = new SortPopWindow(context, this);
		
		// Bound here but given no click listener.
		ws_test_bt = (Button) this.findViewById(R.id.ws_test_bt);
	}
	
	@Override
	public void onClick(View view) {
		// Only the ids listed below do anything. Any other view that uses this listener falls to
		// the empty default.
		switch (view.getId()) {// 点击事件
		case R.id.nav_top_next_btn:// 分享按钮
			showSharePopWin();
			break;
		case R.id.ws_his_sort_rl:// 历史数据排序方式
			// Opens the popup under the sort row, offset 0 px across and 15 px down.
			sortPopWindow.showAsDropDown(ws_his_sort_rl, 0,15);
			break;
		// Each sort choice closes the popup if it is still open and relabels the sort row. It then
		// calls requestSort with a one-letter code: D, W or M. The base requestSort is empty, so
		// nothing is fetched unless a subclass overrides it.
		case R.id.pop_sort_day_tv:// 按日排序
			if(sortPopWindow.isShowing()){
				sortPopWindow.dismiss();
			}
			ws_his_sort_tv.setText("按日记录");
			requestSort("D");
			break;
		case R.id.pop_sort_week_tv:// 按周排序
			if(sortPopWindow.isShowing()){
				sortPopWindow.dismiss();
			}
			ws_his_sort_tv.setText("按周记录");
			requestSort("W");
			break;
		case R.id.pop_sort_month_tv:// 按月排序
			if(sortPopWindow.isShowing()){
				sortPopWindow.dismiss();
			}
			ws_his_sort_tv.setText("按月记录");
			requestSort("M");
			break;
		default:
			break;
		}
	}
	
	/**
	 * 分享
	 */
	protected void showSharePopWin(){
		
	}
	
	/**
	 * 排序请求
	 */
	protected void requestSort(String sortType){
		
	}
}
