/*
 * Shows the result of a body-shape PK. onCreate reads the measurements, birthday and wuxingId from
 * the intent, binds the views, then sends these values with any login credentials through
 * RequestCommand. PKResultHandler fills the views when the answer arrives and calls drawRateBars
 * to draw the rate as a row of bars. The page buttons lead back to the compare screen or to the
 * constellation picker for new data, and the title-bar button opens the share board with the
 * result's share link.
 */
package com.h5.diet.activity.compare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.PKResultEntity;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.view.popwindow.share.CustomShareBoard;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * 作用描述：PK结果页面
 * 
 */
public class PKResultActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	private EnjoyApplication app;

	/**
	 * 分享弹出框
	 */
	protected CustomShareBoard shareBoard;

	/**
	 * Built with this activity as both owner and context, so responses reach PKResultHandler,
	 * which writes into the package-visible fields below.
	 */
	HttpHandler handler = new PKResultHandler(this, this);

	RequestTask command;

	/**
	 * Null until a response with a non-null pkResult arrives; the share branch checks it before
	 * use.
	 */
	PKResultEntity result;

	ImageView perfectIv;
	ImageView myIv;

	TextView qinTv;
	TextView summaryTv;
	TextView surfaceTv;
	TextView bmiTv;
	TextView rateTv;
	TextView cnNameTv;
	TextView daysTv;

	/**
	 * Raw strings from the launching intent, sent as request parameters; any of them is null if
	 * its extra was absent.
	 */
	private String height;
	private String weight;
	private String waist;
	private String hip;
	private String birthday;
	private String wuxingId;

	Button nextButton;
	private Button resetButton;

	private LinearLayout rateLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pkresult_layout);
		app = (EnjoyApplication) getApplication();
		context = getApplicationContext();

		height = getIntent().getStringExtra("height");
		weight = getIntent().getStringExtra("weight");
		waist = getIntent().getStringExtra("waist");
		hip = getIntent().getStringExtra("hip");
		birthday = getIntent().getStringExtra("birthday");
		wuxingId = getIntent().getStringExtra("wuxingId");

		// Views are bound before the request is sent, because the handler writes into them when
		// the response arrives.
		initViews();
		requestPkResult();
	}

	/**
	 * 描    述：请求PK结果数据
	 */
	private void requestPkResult() {
		UserLoginVo user = EnjoyApplication.getInstance().getUserLoginVo();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// Credentials are only added for a logged-in user; without one, the request carries just
		// the measurements and birthday.
		if (user != null) {
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));// 登陆用户uid
			params.add(new BasicNameValuePair("h5_role", user.getRole()));// 登陆用户role
			params.add(new BasicNameValuePair("h5_key", user.getKey()));// 登陆用户key
		}
		params.add(new BasicNameValuePair("height", height));// 用户身高
		params.add(new BasicNameValuePair("weight", weight));// 用户体重
		params.add(new BasicNameValuePair("waist", waist));// 用户腰围
		params.add(new BasicNameValuePair("hip", hip));// 用户臀围
		// Only the text before the first space is kept, which drops a time part after the date;
		// the field itself is overwritten with the shortened value.
		if (!TextUtils.isEmpty(birthday)) {
			birthday = birthday.split(" ")[0];
		}
		params.add(new BasicNameValuePair("birthday", birthday));// 用户生日

		RequestCommand.getInstance().requestPKResult(
				EnjoyApplication.getInstance().getApplicationContext(), handler,
				params);
	}

	/**
	 * @方法作用描述：初始化页面控件
	 */
	private void initViews() {

		showTitle(true);
		setTitleName("PK结果");// 标题
		setMyTitleColor(getResources().getColor(R.color.f545454));
		showNextButton(true);// 分享
		// The title-bar share button is resized to 30 by 30 dp and given the share icon; the blank
		// name leaves it with no visible label.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nav_top_next_btn
				.getLayoutParams();
		params.width = DensityUtil.dip2px(context, 30);
		params.height = DensityUtil.dip2px(context, 30);
		nav_top_next_btn.setLayoutParams(params);
		setNextBackground(R.drawable.mealafter_share);
		setNextName("   ");
		setNextButtonListener(this);

		perfectIv = (ImageView) findViewById(R.id.pkresult_perfect_iv);
		myIv = (ImageView) findViewById(R.id.pkresult_my_iv);
		qinTv = (TextView) findViewById(R.id.pkresult_qin_tv);
		summaryTv = (TextView) findViewById(R.id.pkresult_summary_tv);
		surfaceTv = (TextView) findViewById(R.id.pkresult_surface_tv);
		bmiTv = (TextView) findViewById(R.id.pkresult_bmi_tv);
		rateTv = (TextView) findViewById(R.id.pkresult_rate_tv);
		cnNameTv = (TextView) findViewById(R.id.pkresult_cnName_tv);
		daysTv = (TextView) findViewById(R.id.pkresult_days_tv);
		nextButton = (Button) findViewById(R.id.pkresult_next_bt);
		resetButton = (Button) findViewById(R.id.pkresult_resetdata_bt);

		rateLayout = (LinearLayout) findViewById(R.id.pkresult_rate_ll);

		nextButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
	}

	/**
	 * 描    述：进度条表示几分之几
	 */
	final void drawRateBars() {
		if (result.getPkResult() != null
				&& result.getPkResult().getRate() != null) {
			// The rate string is read as a percentage and scaled to a fraction; a non-numeric
			// value throws NumberFormatException.
			BigDecimal rate = new BigDecimal(result.getPkResult().getRate())
					.multiply(new BigDecimal(0.01));
			// Bars fill the screen width less 120 dp, and each takes 8 dp: 5 dp wide plus a 3 dp
			// right margin.
			int width = DensityUtil.getScreenWidth(context)
					- DensityUtil.dip2px(context, 120);
			int itemWidth = DensityUtil.dip2px(context, 8);
			// The 4 passed to divide is the rounding mode ROUND_HALF_UP, and the scale stays the
			// dividend's 0, so count is whole: 250 px over 8 px is 31.25, giving 31, and a rate of
			// "65" then gives 20.15, rounded to 20 filled bars and 11 empty ones.
			BigDecimal count = new BigDecimal(width).divide(new BigDecimal(
					itemWidth), 4);
			BigDecimal woCount = count.multiply(rate).setScale(0,
					BigDecimal.ROUND_HALF_UP);
			int count1 = woCount.intValue();
			int count2 = count.intValue();
			for (int i = 0; i < count1; i++) {
				View line = new View(context);
				LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
						DensityUtil.dip2px(context, 5),
						DensityUtil.dip2px(context, 20));
				lParams.rightMargin = DensityUtil.dip2px(context, 3);
				line.setLayoutParams(lParams);
				line.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.pkresult_1));
				rateLayout.addView(line);
			}
			// Empty bars fill the rest; a rate above 100 makes this bound negative, so none are
			// drawn.
			for (int i = 0; i < count2 - count1; i++) {
				View line = new View(context);
				LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
						DensityUtil.dip2px(context, 5),
						DensityUtil.dip2px(context, 20));
				lParams.rightMargin = DensityUtil.dip2px(context, 3);
				line.setLayoutParams(lParams);
				line.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.pkresult_0));
				rateLayout.addView(line);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pkresult_next_bt:
			startActvity(context, CompareMainActivity.class);
			finish();
			break;
		// Reopens the constellation picker with only wuxingId, whereas the add-data screen also
		// passes a constellation id.
		case R.id.pkresult_resetdata_bt:
			Intent intent = new Intent();
			intent.setClass(context, CheckConstellationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("wuxingId", wuxingId);
			startActivity(intent);
			finish();
			break;
		case R.id.nav_top_next_btn:// 分享
			// Sharing waits for a loaded result; a sex of "0" picks the goddess text and any other
			// value the male-god text, and both use the server's share link.
			if (result != null && result.getPkResult() != null) {
				if ("0".equals(result.getPkResult().getSex())) {
					showSharePopuWindow("和女神身材大PK", "和女神身材大PK", "", "和女神身材大PK",
							result.getPkResult().getShareLink());
				} else {
					showSharePopuWindow("和男神身材大PK", "和男神身材大PK", "", "和男神身材大PK",
							result.getPkResult().getShareLink());
				}
			}
			break;
		default:
			break;
		}
	}

}
