/*
 * Nickname editing screen that pre-fills a clearable text box with the nickname passed under
 * nicknameKey. The Save title button runs UserNameSetClickListener. saveNickname sends the
 * nickname field with the login credentials through UserNameSetHandler, reading this.nickname, so
 * that field must be set before it runs. Resume and pause report page start, page end and a
 * userInfo event to Umeng analytics.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserNameSetActivity extends BaseActivity {

	ClearEditText nameEdit;
	EnjoyApplication app;
	Context context;
	// 判断是我的组员还是自己的昵称设置
	private  int nameSetMode = 0;
	/**
	 * Public key for the extra carrying the current nickname; UserDetailActivity uses it when
	 * opening this screen.
	 */
	public static String nicknameKey="nickname";
	String nickname;// 昵称
	RequestTask response;
	Resources resources;
	private InputMethodManager inputMethodManager = null;// 控制键盘的显示与隐藏
	private RelativeLayout containerLayout;// 背景
	private TextView titleText;
	private Bundle bundle;

	View.OnClickListener saveClickListener = new UserNameSetClickListener(this);
	/**
	 * This field is built during instance initialization, before onCreate assigns context, so the
	 * handler receives null here.
	 */
	HttpHandler saveHandler = new UserNameSetHandler(this, context);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.fragment_usercenter_name_set);
		context = this.getApplicationContext();
		resources = this.getResources();
		// Read from the isMyNameSet extra, with 0 when the extra is absent.
		nameSetMode = getIntent().getIntExtra("isMyNameSet",0);
		initViews();
	}

	private void initViews() {
		title = "我的昵称";
		setTitleName(title);
		app = (EnjoyApplication) getApplication();
		showReturnButton(true);
		showNextButton(true);
		setNextButtonListener(saveClickListener);
		setNextBackground(R.drawable.top_next_btn_selector);
		setNextText("保存");
		nameEdit = (ClearEditText) findViewById(R.id.fragment_usercenter_user_ed);// 昵称
		titleText = (TextView) findViewById(R.id.fragment_usercenter_user_title);
		// The incoming extra may be missing, so it goes through StringUtil.trimOrEmpty before
		// display.
		nameEdit.setText(StringUtil.trimOrEmpty(this.getIntent().getStringExtra(nicknameKey)));
		titleText.setText(getResources().getString(R.string.user_name_set_hello));
		nameEdit.setFocusable(true);
		nameEdit.setFocusableInTouchMode(true);
		// Focus is requested so the name field is active as soon as the screen opens.
		nameEdit.requestFocus();
	}

	final void saveNickname() {
		// Uses app, which initViews assigns, so this must run after onCreate.
		UserLoginVo vo = app.getUserLoginVo();
		ArrayList<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		if (vo != null) {
			paramsList.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			paramsList.add(new BasicNameValuePair("h5_role", vo.getRole()));
			paramsList.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		// Needed because the handler was built with a null context; it is pointed at this activity
		// before each save.
		saveHandler.setContext(this);
		saveHandler.setShow(true);
		paramsList.add(new BasicNameValuePair("nickname", this.nickname));
		
		// The request gets the application context, while the handler holds this activity.
		RequestCommand.getInstance().modifyInfo(context, saveHandler, paramsList);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume counts one userInfo event and opens the page timer that onPause closes.
		MobclickAgent.onEvent(this.context, "userInfo"); // 统计事件次数
		MobclickAgent.onPageStart("userInfo");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("userInfo");
	}
	

}
