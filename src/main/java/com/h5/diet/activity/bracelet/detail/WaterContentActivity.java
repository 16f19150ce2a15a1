/*
 * Water-content detail screen on WSBaseActivity, following the same pattern as the step screen. It
 * uses its own colours, model "3" and a WaterContentSuccessHandler for both detail and curve
 * requests. Its daily chart does more work. It parses nomo1, nomo2 and the user value from the
 * detail strings, draws at most the last seven waveline points, and attaches a click listener that
 * holds the full waveline. The progress bar and history chart are built the same way as on the
 * step screen, but with water drawables.
 */
package com.h5.diet.activity.bracelet.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.WSDetailEntity;
import com.h5.diet.model.info.WSGraphInfo;
import com.h5.diet.view.ui.WSHistoryView;
import com.h5.diet.view.ui.WaterContentDailyView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/****************************
 * 
*水份含量详情
 ***************************/
public class WaterContentActivity extends WSBaseActivity{
	
	/**
	 * Package-private and never assigned in this class. It must be set before the reset and
	 * progress methods run, since they dereference it without a check.
	 */
	WSDetailEntity wsDetailEntity;// 详情实体类
	private EnjoyApplication mApplication;// 全局参数
	private String typeDesc = "";// 排序类型
	/**
	 * Sent as the model parameter of both requests and also passed to WSHistoryView.
	 */
	private String model = "3";// 行为代码：水份
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApplication = (EnjoyApplication) getApplication();
		// Calls this class's private initView after super.onCreate has bound the base fields it
		// recolours.
		initView();
		initData();
	}
	
	/**
	 * 分享
	 */
	protected void showSharePopWin(){
		// Sharing does nothing until the entity and its detail are non-null.
		if(wsDetailEntity != null && wsDetailEntity.getDetail() != null){
			showSharePopuWindow("水份含量","水份含量", "", "水份含量", wsDetailEntity.getDetail().getShareLink());
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView(){
		showTitle(true);
		setTitleName("水份含量");
		setTitleBgColor(getResources().getColor(R.color.f369ff8));
		ws_top_ll.setBackgroundColor(getResources().getColor(R.color.f369ff8));
		ws_top_iv.setBackground(getResources().getDrawable(R.drawable.ws_top_water_bg));
		ws_top_desc_tv_1.setTextColor(Color.parseColor("#d1e5fd"));
		ws_top_desc_tv_2.setTextColor(Color.parseColor("#d1e5fd"));
		ws_top_desc_tv_3.setTextColor(Color.parseColor("#d1e5fd"));
	}
	
	/**
	 * 请求排序后历史数据
	 */
	@Override
	protected void requestSort(String sortType){
		UserLoginVo userLoginVo = EnjoyApplication.getInstance().getUserLoginVo();
		List<NameValuePair> mPairs = new ArrayList<NameValuePair>();
		// Credentials are sent only for a logged-in user. uuid, model and type are always sent.
		if (userLoginVo != null) {
			mPairs.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			mPairs.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			mPairs.add(new BasicNameValuePair("h5_key",userLoginVo.getKey()));
		}
		mPairs.add(new BasicNameValuePair("uuid", mApplication.getBleAddress()));
		mPairs.add(new BasicNameValuePair("model", model));// 行为代码
		mPairs.add(new BasicNameValuePair("type", sortType));// 图形类型
		// The curve response goes to the same handler as the detail response.
		RequestCommand.getInstance().requestBraceletCurve(EnjoyApplication.getInstance().getApplicationContext(), handler, mPairs);
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		requestDetailData();
		
	}
	
	/**
	 * Created during construction, before onCreate, so it exists when initData sends the first
	 * request.
	 */
	HttpHandler handler = new WaterContentSuccessHandler(this,this);
	
	/**
	 * 请求数据
	 */
	private void requestDetailData(){
		UserLoginVo userLoginVo = EnjoyApplication.getInstance().getUserLoginVo();
		List<NameValuePair> mPairs = new ArrayList<NameValuePair>();
		if (userLoginVo != null) {
			mPairs.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			mPairs.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			mPairs.add(new BasicNameValuePair("h5_key",userLoginVo.getKey()));
		}
		mPairs.add(new BasicNameValuePair("uuid", mApplication.getBleAddress()));
		mPairs.add(new BasicNameValuePair("model", model));// 行为代码
		RequestCommand.getInstance().requestBraceletDetail(EnjoyApplication.getInstance().getApplicationContext(), handler, mPairs);
	}

	/**
	 * 重设今日折线图
	 */
	final void resetDailyViewData(){
		// 今日数据
		if(wsDetailEntity.getWaveline() != null && wsDetailEntity.getWaveline().size() > 0){
			ws_daily_view_ll.setVisibility(View.VISIBLE);
			ws_daily_view_ll.removeAllViews();
			// Each threshold defaults to 0 when its string is null or empty. A non-numeric string
			// makes the BigDecimal constructor throw NumberFormatException.
			BigDecimal nomo1 = new BigDecimal(0);
			if(wsDetailEntity.getDetail().getNomo1() != null && !wsDetailEntity.getDetail().getNomo1().equals("")){
				nomo1 = new BigDecimal(wsDetailEntity.getDetail().getNomo1());
			}
			
			BigDecimal nomo2 = new BigDecimal(0);
			if(wsDetailEntity.getDetail().getNomo2() != null && !wsDetailEntity.getDetail().getNomo2().equals("")){
				nomo2 = new BigDecimal(wsDetailEntity.getDetail().getNomo2());
			}
			
			BigDecimal uservalue = new BigDecimal(0);
			// Drops the final character before parsing, so a four-character value keeps its first
			// three. A one-character value leaves an empty string, which the BigDecimal
			// constructor rejects.
			if(wsDetailEntity.getDetail().getUservalue() != null && !wsDetailEntity.getDetail().getUservalue().equals("")){
				// 去掉末尾的单位字符
				uservalue = new BigDecimal(wsDetailEntity.getDetail().getUservalue().substring(0, wsDetailEntity.getDetail().getUservalue().length()-1));
			}
			// 今日折线最多取最后7条
			List<WSGraphInfo> todayList = new ArrayList<WSGraphInfo>();
			// With seven or fewer points, todayList ends up referring to the waveline list itself
			// rather than to a copy.
			if(wsDetailEntity.getWaveline().size() <= 7){
				for(int i = wsDetailEntity.getWaveline().size()-1 ; i >= 0; i--){
					todayList = wsDetailEntity.getWaveline();
				}
			}else{
				// Starts at size − 7 and walks to the end in order. For example, with 10 points,
				// amount starts at 3 and indices 3 through 9 are added.
				int amount = wsDetailEntity.getWaveline().size()-1-6;
				for(int i = 6; i>=0;i--,amount++){
					todayList.add(wsDetailEntity.getWaveline().get(amount));
				}
			}
			for(int i = 0; i<todayList.size();i++){
				// Keeps characters 11 through 15 of createDT as the display date. A createDT
				// shorter than 16 characters throws StringIndexOutOfBoundsException.
				todayList.get(i).setCreateDate(todayList.get(i).getCreateDT().substring(11, 16));
			}
			// The full waveline is prepared the same way, because the click listener gets every
			// point while the chart draws only todayList.
			List<WSGraphInfo> graphList = wsDetailEntity.getWaveline();
			for(int i = 0; i<graphList.size();i++){
				graphList.get(i).setCreateDate(graphList.get(i).getCreateDT().substring(11, 16));
			}
			// nomo1, nomo2 and the user value are passed as doubles alongside the trimmed list.
			WaterContentDailyView dailyView = new WaterContentDailyView(this, todayList,nomo1.doubleValue(),nomo2.doubleValue(),uservalue.doubleValue());
			// 设置统计图标点击事件
			dailyView.setOnClickListener(new AllDataClickListener2(this,graphList));
			ws_daily_view_ll.addView(dailyView);
		}else{
			// Hiding the container keeps an empty daily section off screen.
			ws_daily_view_ll.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示进度条
	 */
	private void showRateProgressBar(){
		// 无进度
		if(wsDetailEntity.getDetail().getRate() == null){
			// With no rate, the whole track is drawn grey and the ratio label is hidden.
			int totalWidth = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 120);// 总宽度
			int rateWidth = DensityUtil.dip2px(context, 8);// 每格宽度
			// Mode 4 is ROUND_HALF_UP at scale 0. For example, a 760 px track with 16 px cells
			// gives 47.5, which rounds to 48 cells.
			int progressWidth = new BigDecimal(totalWidth).divide(new BigDecimal(rateWidth),4).intValue();// 总格数
			for (int i = progressWidth; i > 0; i--) {
				View viewProgress = new View(context);
				// A 5 dp cell plus a 3 dp right margin fills exactly one 8 dp rateWidth step.
				LinearLayout.LayoutParams paramProgress = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context,20));
				paramProgress.rightMargin = DensityUtil.dip2px(context, 3);
				viewProgress.setLayoutParams(paramProgress);

				viewProgress.setBackgroundDrawable(getResources().getDrawable(R.drawable.pkresult_0));
				ws_rate_ll.addView(viewProgress);
			}
			ws_ratio_rl.setVisibility(View.GONE);// 隐藏进度条
			return;
		}
		
		// 完成比例
		BigDecimal blue_count = new BigDecimal(wsDetailEntity.getDetail().getRate())
		.multiply(new BigDecimal(0.01));
		
		// Completed cells are the total cell count times rate/100, rounded half-up. For example,
		// 30 cells at a rate of 40 gives 12 water-coloured and 18 grey cells.
		int totalWidth = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 120);// 总宽度
		int rateWidth = DensityUtil.dip2px(context, 8);// 每格宽度
		BigDecimal progressWidthBd = new BigDecimal(totalWidth).divide(new BigDecimal(rateWidth),4);// 总格数
		
		BigDecimal blueWidthBd = progressWidthBd.multiply(blue_count).setScale(0, BigDecimal.ROUND_HALF_UP);// 已完成格数
		
		// 进度条
		int progressCountT = progressWidthBd.intValue();
		int progressCountB = blueWidthBd.intValue();
		
		
		// 画已完成部分
		for (int i = 0; i < progressCountB; i ++) {
			View viewProgressBlue= new View(context);
			LinearLayout.LayoutParams paramProgressBlue = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 5),DensityUtil.dip2px(context, 20));
			paramProgressBlue.rightMargin = DensityUtil.dip2px(context, 3);
			viewProgressBlue.setLayoutParams(paramProgressBlue);
			viewProgressBlue.setBackgroundDrawable(getResources().getDrawable(R.drawable.ws_ratio_water_bg));
			ws_rate_ll.addView(viewProgressBlue);
		}
		// 画未完成部分
		for (int i = 0; i < (progressCountT-progressCountB);i++) {
			View viewProgressGray= new View(context);
			LinearLayout.LayoutParams paramProgressGray = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 5),DensityUtil.dip2px(context,20));
			paramProgressGray.rightMargin = DensityUtil.dip2px(context, 3);
			viewProgressGray.setLayoutParams(paramProgressGray);
			viewProgressGray.setBackgroundDrawable(getResources().getDrawable(R.drawable.pkresult_0));
			ws_rate_ll.addView(viewProgressGray);
		}
		ws_ratio_rl.setBackground(getResources().getDrawable(R.drawable.ws_label_bg_2));
		
		// The label is shifted to the end of the completed cells, plus 60 dp, minus 20 dp. With 12
		// cells at 24 px and density 3, that is 288 + 180 − 60 = 408 px.
		int paddingLeft = blueWidthBd.intValue() * rateWidth// 已完成部分宽度
				+ DensityUtil.dip2px(context, 60) - DensityUtil.dip2px(context, 20);
		
		// The cast assumes the label's parent is a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ws_ratio_rl.getLayoutParams();
		params.leftMargin = paddingLeft;
		ws_ratio_rl.setLayoutParams(params);
	}
	

	/**
	 * 重设历史数据
	 */
	protected void resetHistoryViewData(){
		List<WSGraphInfo> list = wsDetailEntity.getGraph();
		// The old history view is removed before the new one is added, so repeated calls do not
		// stack charts.
		ws_history_view_ll.removeAllViews();
		WSHistoryView hisView = new WSHistoryView(this, list, typeDesc, model);
		ws_history_view_ll.addView(hisView);
	}
}
