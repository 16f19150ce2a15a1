/*
 * Shows a grid of constellations and passes the user's choice on. onCreate reads wuxingId, sets up
 * the title bar and the grid, then requests the list through RequestCommand with listHandler.
 * showConstellations fills the adapter from braceConseInfo and only then attaches it, so the grid
 * is empty before that. Tapping a cell opens MalegodGoddessActivity with that cell's id, and the
 * next button opens MyConstellationActivity. Both forward wuxingId.
 */
package com.h5.diet.activity.compare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.ConstellationAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.BraceConseInfo;
import com.h5.diet.model.info.ConstellationInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.PressGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 选择星座
 */
public class CheckConstellationActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private LinearLayout mainLayout;
	private PressGridView gridView;
	private ConstellationAdapter adapter;
	Context context;
	EnjoyApplication app;
	RequestTask command;
	private Intent intent;
	/**
	 * Received from the launching intent and only forwarded on. It is null when the extra is
	 * absent.
	 */
	private String wuxingId;
	/**
	 * Supplies both the grid data and the id looked up in onItemClick.
	 */
	BraceConseInfo braceConseInfo;
	private HttpHandler listHandler = new ConstellationHandler(this, context);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// put the current instance into task.
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_compare_constell_check_layout);
		context = getApplicationContext();
		app = (EnjoyApplication) getApplication();
		// 获取启动程序的intent
		intent = getIntent();
		if (intent != null) {
			wuxingId = intent.getStringExtra("wuxingId");
		}
		initViews();
		loadConstellationList();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	private void initViews() {
		this.setTitleName("亲，选择您的星座");
		this.showReturnButton(true);
		this.showNextButton(true);
		this.setMyTitleColor(getResources().getColor(R.color.f545454));
		this.setNextName("我的星座");
		this.setNextButtonListener(this);
		gridView = (PressGridView) findViewById(R.id.compare_constell_why_gridview);
		// The adapter is created empty and not attached here. showConstellations attaches it once
		// there is data.
		adapter = new ConstellationAdapter(context);
		gridView.setOnItemClickListener(this);
		
	}

	private void loadConstellationList() {
		UserLoginVo user = app.getUserLoginVo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Logged-in users send uid, role and key, while guests send the trimmed device UUID as
		// gid.
		if (user != null) {
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
		}else {
			params.add(new BasicNameValuePair("gid", StringUtil.trimOrEmpty(Common.deviceUuid)));
		}
		RequestCommand.getInstance().requestConstellationList(context, listHandler, params);
	}
	
	/**
	 * Must run only after braceConseInfo is set, since it reads the constellation list from it.
	 */
	protected void showConstellations(){
		adapter.setConstellations(braceConseInfo.getConstellation());
		gridView.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(context, "checkConstell");
		MobclickAgent.onPageStart("checkConstell");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("checkConstell");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The next button is routed here by setNextButtonListener in initViews.
		case R.id.nav_top_next_btn:
			Intent intent = new Intent();
			intent.setClass(context, MyConstellationActivity.class);
			intent.putExtra("wuxingId", wuxingId);
			startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.setClass(context, MalegodGoddessActivity.class);
		intent.putExtra("wuxingId", wuxingId);
		// position indexes the same list given to the adapter, so the id belongs to the tapped
		// cell. It is sent under "contellid", the key AddUserDataActivity reads.
		intent.putExtra("contellid", (braceConseInfo.getConstellation().get(position).getId()) +"" );
		startActivity(intent);
	}
}
