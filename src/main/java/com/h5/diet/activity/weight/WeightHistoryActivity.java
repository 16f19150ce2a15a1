/*
 * Shows the logged-in user's weight history: onCreate reads the target weight from the launching
 * intent, then asks the server for the history with the stored credentials, and the reply goes to
 * handler. showHistory draws the records in reverse order on a WeightHistoryMyView with the target
 * as a reference line, or shows a toast when there are none. historyInfo must be set before
 * showHistory runs.
 */
package com.h5.diet.activity.weight;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Weight;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.WeightHistoryInfo;
import com.h5.diet.view.ui.WeightHistoryMyView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class WeightHistoryActivity extends BaseActivity{
	
	Context context;
	private Resources resources;
	private String typeName;
	private LinearLayout topLayout;
	WeightHistoryInfo historyInfo;
	private Intent intent;
	private Bundle bundle;
	private WeightHistoryMyView historyView;
	private EnjoyApplication app;
	/**
	 * Receives the history reply; built at field initialisation, so it exists before loadHistory
	 * runs in onCreate.
	 */
	HttpHandler handler = new WeightHistoryHttpHandler(WeightHistoryActivity.this, WeightHistoryActivity.this);
	private String targetWeight;
	/**
	 * Created once per activity and only appended to by showHistory.
	 */
	private ArrayList<Double> weightValues = new ArrayList<Double>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_weight_history);
		context = getApplicationContext();
		app = (EnjoyApplication) getApplication();
		initData();
		loadHistory();
	}
	
	private void initData(){
		
		showTitle(true);
		setTitleName("历史体重");
		showReturnButton(true);
		intent = getIntent();
		// A missing intent or type bundle is replaced by an empty one, so the reads below give
		// defaults instead of failing.
		intent = (intent == null) ? new Intent() : intent;
		bundle = intent.getBundleExtra("type");
		bundle = (bundle == null) ? new Bundle() : bundle;
		resources = getResources();
		this.typeName = StringUtil.trimOrEmpty(bundle.getString("typeName"));
		// The target stays a trimmed string here and is parsed only when the chart is built.
		targetWeight = StringUtil.trimOrEmpty(intent.getStringExtra("weightTarget"));
		LogUtil.debug(TAG, "weightTarget:"+targetWeight);
		topLayout = (LinearLayout) findViewById(R.id.layout_weight_history_top_ll);
	}
	
	private void loadHistory(){
		// Sends nothing without a login, so the history layout stays empty.
		UserLoginVo vo = app.getUserLoginVo();
		if(vo!=null){
			ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", vo.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", vo.getKey()));
			RequestCommand.getInstance().requestUserWeightHistoryInfo(context, handler, nameValuePairs);
		}
	}
	
	//获取体重信息更新history
	protected void showHistory() {
		// Records are reversed, so [A, B, C] become [C, B, A], and weightValues follows the same
		// order so chart points match their records.
		if(historyInfo.getWeights() != null && !historyInfo.getWeights().isEmpty()){
			List<Weight> temList = new ArrayList<Weight>();
			List<Weight> weights = historyInfo.getWeights();
			for (int i = weights.size() - 1; i >= 0; i--) {
				Weight weight = weights.get(i);
				temList.add(weight);
				weightValues.add(StringUtil.parseDoubleOrZero(weight.getWeight()));
			}

			// 体重记录
			topLayout.removeAllViews();
			topLayout.addView(new WeightHistoryMyView(this, temList, weightValues, StringUtil.parseDoubleOrZero(targetWeight)));
		}else{
			// A null or empty list only shows this toast; the layout is left as it was.
			ToastUtils.showSafeShortToast(context, "您还没有体重记录，快去记录吧！");
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// recordTime with 0 starts timing this page; the call with 1 in onPause ends it.
		recordTime("weightHistory",0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		recordTime("weightHistory", 1);
	}
	
	
	
}
