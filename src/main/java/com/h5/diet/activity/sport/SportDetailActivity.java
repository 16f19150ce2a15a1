/*
 * Shows the detail screen for one sport entry. onCreate reads the "id" extra as a long, finds the
 * views and requests the detail through RequestCommand, passing the shared SportDetailHandler.
 * When that handler delivers a SportDetailInfo, onDetailLoaded keeps it and showDetail fills the
 * title, top image, intro and suggestion, then swaps the no-content view for the stage layout.
 * Login fields go into a request only when a user is logged in. Analytics page timing starts in
 * onResume and ends in onPause.
 */
package com.h5.diet.activity.sport;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.StringUtil;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.SportDetailInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SportDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Built when the activity is constructed, with the activity as both owner and context, so
	 * results reach onDetailLoaded or loadData on this same instance.
	 */
	HttpHandler handler = new SportDetailHandler(this, this);
	
	private long sportId;
	private int sourceType;
	/**
	 * Nothing here sets this from the intent, so it is empty until showDetail fills it from the
	 * loaded name.
	 */
	private String title;
	private TextView introView;
	private TextView recommendView;
	private TextView noContentView;
	private Button praiseButton;
	private LinearLayout detailLayout;
	
	private ImageView topImage;
	private LinearLayout stageLayout;
	private SportDetailInfo detail;
	
	private EnjoyApplication application;
	private UserLoginVo loginVo;
	
	private Resources resources;
	Context context;
	
	/**
	 * Package-private because SportDetailHandler writes each incoming task here before it checks
	 * the command type.
	 */
	RequestTask response;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_sport_detail);
		context = getApplicationContext();
		resources = getResources();
		application = (EnjoyApplication)getApplication();
		// The id arrives as a string extra and is converted to a long once; every later detail
		// request reuses this value.
		sportId = StringUtil.objectToLong(getIntent().getStringExtra("id"));
		// The views must be found before the request is sent, because showDetail writes into them
		// when the result comes back.
		initViews();
		loadData();
	}
	
	/**
	 * Without a logged-in user the parameter list stays empty and the request goes out with the
	 * sport id alone.
	 */
	private void requestDetail() {
		UserLoginVo vo = application.getUserLoginVo();
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		if (vo != null) {
			paramsList.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			paramsList.add(new BasicNameValuePair("h5_role", vo.getRole()));
			paramsList.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		
		RequestCommand.getInstance().requestSportDetailInfo(context, handler, sportId, paramsList);
	}
	
	/**
	 * Also called by the handler after a praise or praise-cancel result, so the screen reloads the
	 * detail and shows the new state.
	 */
	final void loadData() {
		requestDetail();
	}
	
	private void initViews() {
		// In onCreate the title is still empty, so the fixed fallback text is shown until the
		// detail arrives.
		if (TextUtils.isEmpty(title)) {
			setTitleName("健康运动");
		} else {
			setTitleName(title);
		}
		
		showReturnButton(true);
		praiseButton = (Button)findViewById(R.id.sport_detail_praise_btn);
		noContentView = (TextView)findViewById(R.id.sport_detail_no_content_tv);
		topImage = (ImageView)findViewById(R.id.sport_detail_top_img);
		introView = (TextView)findViewById(R.id.sport_detail_intro_tv);
		recommendView = (TextView)findViewById(R.id.sport_detail_recommend_tv);
		detailLayout = (LinearLayout)findViewById(R.id.layout_sport_detail);
		stageLayout = (LinearLayout)findViewById(R.id.sport_detail_stage_ll);
		stageLayout.setOnTouchListener(this);
		stageLayout.setLongClickable(true);
		
		topImage.setOnClickListener(this);
		praiseButton.setOnClickListener(this);
		// Hidden until a detail has loaded; showDetail makes it visible and hides the no-content
		// view.
		stageLayout.setVisibility(View.GONE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(context, "SPORT");
		MobclickAgent.onPageStart("SPORT");
		
		// Paired with the call in onPause, which passes 1 under the same "sport" key.
		recordTime("sport", 0);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SPORT");
		recordTime("sport", 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	/**
	 * Called by SportDetailHandler with a non-null result; the cast assumes the task for the
	 * detail command carries a SportDetailInfo.
	 */
	void onDetailLoaded(Object result) {
		detail = (SportDetailInfo)result;
		showDetail(detail);
	}
	
	private void showDetail(SportDetailInfo detail) {
		// On the first load the title is empty and takes the trimmed name, so later reloads keep
		// it.
		if (StringUtils.isEmpty(title)) {
			title = StringUtil.trimOrEmpty(detail.getName());
			setTitleName(title);
		}
		// The trimmed picture URL loads asynchronously, and default_image shows until the picture
		// arrives.
		AsynImageLoader.getInsatnce(context).showImageAsyn(topImage, StringUtil.trimOrEmpty(detail.getPicUrl()), R.drawable.default_image);
		setTitleName(StringUtil.trimOrEmpty(detail.getName()));
		introView.setText(StringUtil.trimOrEmpty(detail.getEscuse()));
		recommendView.setText(StringUtil.trimOrEmpty(detail.getSuggest()));
		// Hiding the no-content view and showing the stage layout together means only one of them
		// is visible once data is in.
		noContentView.setVisibility(View.GONE);
		stageLayout.setVisibility(View.VISIBLE);
	}
	
	private void requestPraise3(String type, String sourceId) {
		UserLoginVo vo = application.getUserLoginVo();
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		if (vo != null) {
			paramsList.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			paramsList.add(new BasicNameValuePair("h5_role", vo.getRole()));
			paramsList.add(new BasicNameValuePair("h5_key", vo.getKey()));
			paramsList.add(new BasicNameValuePair("type", type));
			paramsList.add(new BasicNameValuePair("source_id", sourceId));
			RequestCommand.getInstance().requestPraise(context, handler, paramsList);
		}
	}
	
	private void noop() {}
}
