/*
 * Shows the sleep record screen on the shared bracelet detail layout and tells the user in a toast
 * that sleep data syncs every 30 minutes. onCreate must take the application object before
 * initData sends the detail request, since that request reads the bracelet's BLE address from it.
 * Detail and curve requests both go to the one handler field with model code "5". Once
 * wsDetailEntity is filled, the daily view gets the whole waveline, and the rate is drawn as
 * filled and empty bars the same way as on the fat-ratio screen, using sleep drawables.
 */
package com.h5.diet.activity.bracelet.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.WSDetailEntity;
import com.h5.diet.view.ui.SleepRecordDailyView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 睡眠记录
 */

public class SleepRecordActivity extends WSBaseActivity {

	private EnjoyApplication mApplication;

	/**
	 * Receives both the detail reply and the curve replies for sort requests.
	 */
	HttpHandler handler = new SleepRecordHandler(this,this);

	/**
	 * Model code sent with both requests from this screen.
	 */
	private String typeDesc = "";
	private String model = "5";

	WSDetailEntity wsDetailEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mApplication = (EnjoyApplication) getApplication();
		initView();
		initData();

		ToastUtils.showToast(context, "睡眠数据30分钟同步一次");
	}

	@Override
	protected void showSharePopWin() {
		if(wsDetailEntity!=null&&wsDetailEntity.getDetail()!=null)
		showSharePopuWindow("睡眠记录", "睡眠记录", "", "睡眠记录",wsDetailEntity.getDetail().getShareLink());
	}

	private void initView() {
		showTitle(true);
		setTitleName("睡眠记录");
		
		setTitleBgColor(getResources().getColor(R.color.f424779));

		ws_top_ll.setBackgroundColor(getResources().getColor(R.color.f424779));
		ws_top_iv.setBackground(getResources().getDrawable(R.drawable.ws_top_sleep_bg));

		ws_top_desc_tv_1.setTextColor(Color.parseColor("#d3d3dd"));
		ws_top_desc_tv_2.setTextColor(Color.parseColor("#d3d3dd"));
		ws_top_desc_tv_3.setTextColor(Color.parseColor("#d3d3dd"));
	}

	@Override
	protected void requestSort(String typeValue) {

		// Same fields as the detail request plus the chosen type, sent as a curve request.
		UserLoginVo user = EnjoyApplication.getInstance().getUserLoginVo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (user != null) {
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
		}

		params.add(new BasicNameValuePair("uuid", mApplication.getBleAddress()));
		params.add(new BasicNameValuePair("model", model));
		params.add(new BasicNameValuePair("type", typeValue));

		RequestCommand.getInstance().requestBraceletCurve(EnjoyApplication.getInstance().getApplicationContext(), handler,
				params);

	}

	private void initData() {
		requestDetailData();
	}

	private void requestDetailData() {
		UserLoginVo user = EnjoyApplication.getInstance().getUserLoginVo();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Without a logged-in user the h5_ credential fields are omitted and only uuid and model
		// are sent.
		if (user != null) {
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
		}
		params.add(new BasicNameValuePair("uuid", mApplication.getBleAddress()));
		params.add(new BasicNameValuePair("model", model));

		RequestCommand.getInstance()
				.requestBraceletDetail(EnjoyApplication.getInstance().getApplicationContext(), handler, params);
	}

	final void resetDailyViewData() {
		// The old daily view is removed first so repeated replies do not stack views. The waveline
		// goes to the view as is, with no cut to seven points.
		ws_daily_view_ll.removeAllViews();
		SleepRecordDailyView view = new SleepRecordDailyView(this, wsDetailEntity.getWaveline());
		ws_daily_view_ll.addView(view);
	}

	final void showRateProgressBar() {
		// A null rate fills the row with empty bars only and hides the label.
		if (wsDetailEntity.getDetail().getRate() == null) {
			BigDecimal width = new BigDecimal(DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 120));

			BigDecimal passwidth = new BigDecimal(DensityUtil.dip2px(context, 8));

			// Rounding mode 4 is ROUND_HALF_UP and the result keeps scale 0, so the quotient is a
			// whole bar count; for example 730 px / 24 px ≈ 30.42 becomes 30.
			BigDecimal scale = width.divide(passwidth, 4);
			int intValue = scale.intValue();
			for (int i = 0; i < intValue; i++) {
				View view = new View(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 5),
						DensityUtil.dip2px(context, 20));
				params.rightMargin = DensityUtil.dip2px(context, 3);

				view.setLayoutParams(params);
				view.setBackgroundDrawable(getResources().getDrawable(R.drawable.pkresult_0));
				ws_rate_ll.addView(view);
			}

			ws_ratio_rl.setVisibility(View.GONE);
		} else {
			// Percent times 0.01, then rounded half up to whole bars: with 30 slots, rate 25 gives
			// 7.5, rounded to 8 filled bars and 22 empty ones.
			BigDecimal rate = new BigDecimal(wsDetailEntity.getDetail().getRate());
			rate = rate.multiply(new BigDecimal(0.01));

			BigDecimal width = new BigDecimal(DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 120));
			BigDecimal passwidth = new BigDecimal(DensityUtil.dip2px(context, 8));
			BigDecimal scale = width.divide(passwidth, 4);
			BigDecimal scaleHigh = scale.multiply(rate);
			scaleHigh = scaleHigh.setScale(0, BigDecimal.ROUND_HALF_UP);

			// 可承受的点数
			int canTake = scale.intValue();
			// 真实的点数
			int trualHight = scaleHigh.intValue();
			for (int i = 0; i < trualHight; i++) {
				View view = new View(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 5),
						DensityUtil.dip2px(context, 20));
				params.rightMargin = DensityUtil.dip2px(context, 3);
				view.setLayoutParams(params);
				view.setBackgroundDrawable(getResources().getDrawable(R.drawable.ws_ratio_sleep_bg));
				ws_rate_ll.addView(view);
			}

			// Empty bars fill the rest of the row; when the filled count reaches or passes
			// canTake, this loop adds none.
			for (int i = 0; i < canTake - trualHight; i++) {
				View view = new View(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 5),
						DensityUtil.dip2px(context, 20));
				params.rightMargin = DensityUtil.dip2px(context, 3);
				view.setLayoutParams(params);
				view.setBackgroundDrawable(getResources().getDrawable(R.drawable.pkresult_0));
				ws_rate_ll.addView(view);
			}

			ws_ratio_rl.setBackground(getResources().getDrawable(R.drawable.ws_label_bg_3));

			// The label's margin follows the filled bars: filled × 8dp + 60dp - 20dp, so each
			// filled bar shifts the label one 8dp step.
			int with = trualHight * DensityUtil.dip2px(context, 8) + DensityUtil.dip2px(context, 60);
			int metWidth = with - DensityUtil.dip2px(context, 20);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ws_ratio_rl.getLayoutParams();

			lp.leftMargin = metWidth;

			ws_ratio_rl.setLayoutParams(lp);
		}
	}

	protected void resetHistoryViewData() {
	}


}
