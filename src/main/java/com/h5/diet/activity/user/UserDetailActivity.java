/*
 * Profile screen that loads the user's details from the server, shows them and lets each field be
 * edited in a pop-up. onCreate binds the views, registers a user_detail_refresh listener and calls
 * requestUserDetail with the login credentials; replies go to UserDetailHandler. refreshUserDetail
 * reads the detail object stored in the application, fills the views and builds the four ruler
 * pop-ups. The pop-ups are handed this activity, and onClick handles both the rows that open them
 * and their confirm-button ids, each of which sends one field through modifyInfo on the shared
 * handler.
 */
package com.h5.diet.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.BmiUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.popwindow.BirthPlacePopWindow;
import com.h5.diet.view.popwindow.RulerHeightPop;
import com.h5.diet.view.popwindow.RulerHiplinePop;
import com.h5.diet.view.popwindow.RulerWaistlinePop;
import com.h5.diet.view.popwindow.RulerWeightPop;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;
import com.h5.diet.view.popwindow.SexSelectPopWindow;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 个人详细资料设置
 */
public class UserDetailActivity extends BaseActivity implements View.OnClickListener {
	private Activity activity;
	Context context;
	EnjoyApplication app;
	/**
	 * Set to true when the birthday submit button is pressed, before modifyBirthday runs.
	 */
	boolean submitted = false;
	/**
	 * The waist and hip confirm buttons leave this value unchanged, and hometown sets 2 both when
	 * its pop-up opens and on submit.
	 */
	int editType = 0;// 编辑类型，0是性别，1是生日，2是籍贯，3是身高，4是体重

	// 背景部
	private LinearLayout userDetailLayout;// 底层的布局
	private RelativeLayout accountLayout;// 账号
	private RelativeLayout nameLayout;// 用户名
	private RelativeLayout sexLayout;// 性别
	private RelativeLayout birthdayLayout;// 生日
	private RelativeLayout hometownLayout;// 故乡的布局
	private RelativeLayout heightLayout;// 身高
	private RelativeLayout weightLayout;// 体重
	private RelativeLayout waistlineLayout;// 腰围
	private RelativeLayout hiplineLayout;// 臀围
	private TextView accountText;// 账号
	private TextView nameText;// 用户昵称
	TextView sexText;// 性别
	TextView birthdayText;// 生日
	TextView hometownText;// 故乡
	private TextView heightText;// 身高
	private TextView weightText;// 体重
	private TextView waistlineText;// 腰围
	private TextView hiplineText;// 臀围

	// 弹出框部分
	private SexSelectPopWindow sexPop;// 选择性别Pop弹出框
	SelectPicPopupWindow birthdayPop;// 生日选择弹出框
	BirthPlacePopWindow birthPlacePop;// 籍贯选择
	private RulerHeightPop heightPop;// 身高
	private RulerWeightPop weightPop;// 体重
	private RulerHiplinePop hiplinePop;// 臀围
	private RulerWaistlinePop waistlinePop;// 腰围

	// 性别常量
	int sex;
	/**
	 * heightValue starts as "" and weightValue as null; each later holds only the last value
	 * confirmed on its ruler.
	 */
	String heightValue = "";
	String weightValue;

	private UserDetailInfoVo userDetailInfo;
	private String selectedBirthday;
	String birthday;
	String homeProvince;
	String homeCity;

	private String hiplineValue;

	private String waistlineValue;

	/**
	 * One handler instance serves every request on this screen, with this activity as both owner
	 * and context. Any setShow or setContext call therefore carries over to later requests until
	 * it is changed again.
	 */
	HttpHandler handler = new UserDetailHandler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the activity in the application's activity list before the layout is set.
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_user_detail);
		activity = this;
		// This is the application context; most modify calls pass it, while requestUserDetail and
		// modifyBirthday pass the activity.
		context = this.getApplicationContext();
		app = (EnjoyApplication) getApplication();
		initViews();
		// initViews must run first, because the refresh listener it registers and the views it
		// binds are needed once details arrive.
		initData();
	}

	private void initData() {
		// This only sends the request; the views keep their layout defaults until
		// refreshUserDetail fills them.
		requestUserDetail();
	}

	/**
	 * 初始化UI
	 */
	private void initViews() {
		userDetailLayout = (LinearLayout) findViewById(R.id.user_detial_layout);
		accountLayout = (RelativeLayout) findViewById(R.id.account_layout);
		nameLayout = (RelativeLayout) findViewById(R.id.name_layout);
		sexLayout = (RelativeLayout) findViewById(R.id.fragment_myinfo_sex_layout);
		birthdayLayout = (RelativeLayout) findViewById(R.id.birthday_layout);
		hometownLayout = (RelativeLayout) findViewById(R.id.fragment_myinfo_hometown_layout);
		heightLayout = (RelativeLayout) findViewById(R.id.height_layout);
		weightLayout = (RelativeLayout) findViewById(R.id.weight_layout);
		waistlineLayout = (RelativeLayout) findViewById(R.id.waistline_layout);
		hiplineLayout = (RelativeLayout) findViewById(R.id.hipline_layout);

		accountText = (TextView) findViewById(R.id.userdetail_account);
		nameText = (TextView) findViewById(R.id.user_name);
		sexText = (TextView) findViewById(R.id.sex_txt);
		birthdayText = (TextView) findViewById(R.id.birthday_txt);
		hometownText = (TextView) findViewById(R.id.fragment_myinfo_hometown_tv);
		heightText = (TextView) findViewById(R.id.height_txt);
		weightText = (TextView) findViewById(R.id.weight_txt);
		waistlineText = (TextView) findViewById(R.id.waistline_txt);
		hiplineText = (TextView) findViewById(R.id.hipline_txt);
		accountLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		hometownLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		heightLayout.setOnClickListener(this);
		weightLayout.setOnClickListener(this);
		waistlineLayout.setOnClickListener(this);
		hiplineLayout.setOnClickListener(this);
		// 设置title
		showReturnButton(true);
		showTitle(true);
		setTitleName("详细资料");
		// The listener receives this activity so a user_detail_refresh event can act on it.
		mEventManager.registerListener("user_detail_refresh", new UserDetailRefreshListener(this));
	}

	/**
	 * 修改性别
	 * 
	 * @param sex
	 */
	private void modifySex(int sex) {
		UserLoginVo appVo = EnjoyApplication.getInstance().getUserLoginVo();
		ArrayList<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		// Credentials are added only when a login object exists; without one, the request carries
		// just the edited field.
		if (appVo != null) {
			paramsList.add(new BasicNameValuePair("h5_uid", appVo.getUid()));
			paramsList.add(new BasicNameValuePair("h5_role", appVo.getRole()));
			paramsList.add(new BasicNameValuePair("h5_key", appVo.getKey()));
		}
		// Field edits are sent with setShow(false), while the initial load uses setShow(true).
		handler.setShow(false);
		// The value is "1" for male or "0" for female, as set by the two sex buttons in onClick.
		paramsList.add(new BasicNameValuePair("sex", sex + ""));
		RequestCommand.getInstance().modifyInfo(context, handler, paramsList);
	}

	/**
	 * 修改身高
	 */
	private void modifyHeight(String height) {
		UserLoginVo appVo = EnjoyApplication.getInstance().getUserLoginVo();
		ArrayList<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		if (appVo != null) {
			paramsList.add(new BasicNameValuePair("h5_uid", appVo.getUid()));
			paramsList.add(new BasicNameValuePair("h5_role", appVo.getRole()));
			paramsList.add(new BasicNameValuePair("h5_key", appVo.getKey()));
		}
		handler.setShow(false);
		// Appending "" to a String changes nothing except turning null into "null".
		paramsList.add(new BasicNameValuePair("height", height + ""));
		RequestCommand.getInstance().modifyInfo(context, handler, paramsList);
	}

	/**
	 * 修改体重
	 */
	private void modifyWeight(String weight) {
		UserLoginVo appVo = EnjoyApplication.getInstance().getUserLoginVo();
		ArrayList<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		if (appVo != null) {
			paramsList.add(new BasicNameValuePair("h5_uid", appVo.getUid()));
			paramsList.add(new BasicNameValuePair("h5_role", appVo.getRole()));
			paramsList.add(new BasicNameValuePair("h5_key", appVo.getKey()));
		}
		handler.setShow(false);
		paramsList.add(new BasicNameValuePair("weight", weight + ""));
		RequestCommand.getInstance().modifyInfo(context, handler, paramsList);
	}

	/**
	 * 修改腰围
	 */
	private void modifyWaistline(String waistline) {
		UserLoginVo appVo = EnjoyApplication.getInstance().getUserLoginVo();
		ArrayList<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		if (appVo != null) {
			paramsList.add(new BasicNameValuePair("h5_uid", appVo.getUid()));
			paramsList.add(new BasicNameValuePair("h5_role", appVo.getRole()));
			paramsList.add(new BasicNameValuePair("h5_key", appVo.getKey()));
		}
		handler.setShow(false);
		// The server field for waistline is named waist, and the one for hipline is named hip.
		paramsList.add(new BasicNameValuePair("waist", waistline + ""));
		RequestCommand.getInstance().modifyInfo(context, handler, paramsList);
	}

	/**
	 * 修改臀围
	 */
	private void modifyHipline(String hipline) {
		UserLoginVo appVo = EnjoyApplication.getInstance().getUserLoginVo();
		ArrayList<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		if (appVo != null) {
			paramsList.add(new BasicNameValuePair("h5_uid", appVo.getUid()));
			paramsList.add(new BasicNameValuePair("h5_role", appVo.getRole()));
			paramsList.add(new BasicNameValuePair("h5_key", appVo.getKey()));
		}
		handler.setShow(false);
		paramsList.add(new BasicNameValuePair("hip", hipline + ""));
		RequestCommand.getInstance().modifyInfo(context, handler, paramsList);
	}

	/**
	 * Reads credentials from app, so it must run after onCreate has assigned app.
	 */
	final void requestUserDetail() {
		UserLoginVo vo = app.getUserLoginVo();
		ArrayList<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		if (vo != null) {
			paramsList.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			paramsList.add(new BasicNameValuePair("h5_role", vo.getRole()));
			paramsList.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		// This true flag stays on the shared handler, and modifyBirthday, which never calls
		// setShow, sends with whatever flag was last set.
		handler.setShow(true);
		// The activity, not the application context, is passed here.
		RequestCommand.getInstance().requestUserDetailInfo(activity, handler, paramsList);
	}

	/**
	 * 刷新视图，显示资料
	 */
	final void refreshUserDetail() {
		// The application is fetched again before the stored detail is read. If nothing is stored,
		// no views change and the ruler pop-ups stay null, so their rows ignore clicks.
		app = (EnjoyApplication) getApplication();
		userDetailInfo = app.getUserDetailVo();
		if (userDetailInfo != null) {
			showUserDetail(userDetailInfo);
		}
	}

	/**
	 * Each number is shown as Double text, so a stored height of 172 appears as "172.0". The four
	 * ruler pop-ups are rebuilt on every call.
	 */
	private void showUserDetail(UserDetailInfoVo userDetailInfo) {
		int heightDefault = 178, weightDefault = 65, waistlineDefault = 80, hipDefault = 83;
		if (userDetailInfo != null) {
			heightText.setText(StringUtil.trimOrEmpty((Object) Double.valueOf(userDetailInfo.getHeight())));// 身高
			// Only weight goes through BmiUtil.roundToOneDecimal before display.
			weightText.setText(StringUtil.trimOrEmpty((Object) Double.valueOf(BmiUtil.roundToOneDecimal(userDetailInfo.getWeight()))));// 体重
			waistlineText.setText(StringUtil.trimOrEmpty((Object) Double.valueOf(userDetailInfo.getWaist())));// 腰围
			hiplineText.setText(StringUtil.trimOrEmpty((Object) Double.valueOf(userDetailInfo.getHip())));// 臀围
			accountText.setText(StringUtil.trimOrEmpty(userDetailInfo.getAccount()));// name
			nameText.setText(userDetailInfo.getNickName());
			// Birthday text and the 17sp size are applied only when a birthday exists; otherwise
			// the layout's own text stays.
			if (!TextUtils.isEmpty(userDetailInfo.getBirthday())) {
				birthdayText.setText(userDetailInfo.getBirthday());
				birthdayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			}
			// Any sex value other than "1" or "0" leaves sexText as it was.
			if (userDetailInfo.getSex().equals("1")) {
				sexText.setText("男");
			} else if (userDetailInfo.getSex().equals("0")) {
				sexText.setText("女");
			}
			// Province and city are joined by a space; string concatenation prints a null part as
			// "null".
			hometownText.setText(userDetailInfo.getHomeProvince() + " " + userDetailInfo.getHome());
			// 设置默认值
			heightDefault = (int) userDetailInfo.getHeight();
			weightDefault = (int) userDetailInfo.getWeight();
			waistlineDefault = (int) userDetailInfo.getWaist();
			hipDefault = (int) userDetailInfo.getHip();
		}
		// Kept so the birthday pop-up opens on the last loaded date.
		birthday = userDetailInfo.getBirthday();
		// 身高特别处理
		heightPop = new RulerHeightPop(context, this, heightDefault + "");
		// 体重弹框特别处理
		weightPop = new RulerWeightPop(context, this, weightDefault + "");
		// 臀围
		hiplinePop = new RulerHiplinePop(context, this, hipDefault);
		// 腰围
		waistlinePop = new RulerWaistlinePop(context, this, waistlineDefault);
	}

	/**
	 * 修改生日
	 */
	private void modifyBirthday() {
		// Reads the date from birthdayPop, so this is valid only after a birthday_layout click has
		// created that pop-up.
		UserLoginVo appVo = app.getUserLoginVo();
		// 选择出生日期
		selectedBirthday = birthdayPop.getBirthday();
		ArrayList<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		if (appVo != null) {
			paramsList.add(new BasicNameValuePair("h5_uid", appVo.getUid()));
			paramsList.add(new BasicNameValuePair("h5_role", appVo.getRole()));
			paramsList.add(new BasicNameValuePair("h5_key", appVo.getKey()));
		}
		// The context is switched to the activity, but the show flag left by the previous request
		// is reused.
		handler.setContext(activity);
		paramsList.add(new BasicNameValuePair("birthday", selectedBirthday));
		 RequestCommand.getInstance().modifyInfo(activity,handler, paramsList);
	}

	/**
	 * 修改故乡
	 * 
	 * @param province
	 * @param home
	 */
	private void modifyHometown(String province, String home) {
		UserLoginVo appVo = EnjoyApplication.getInstance().getUserLoginVo();
		ArrayList<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		if (appVo != null) {
			paramsList.add(new BasicNameValuePair("h5_uid", appVo.getUid()));
			paramsList.add(new BasicNameValuePair("h5_role", appVo.getRole()));
			paramsList.add(new BasicNameValuePair("h5_key", appVo.getKey()));
		}
		handler.setShow(false);
		// The hometown is sent as two fields, home_province and home, in a single request.
		paramsList.add(new BasicNameValuePair("home_province", province));
		paramsList.add(new BasicNameValuePair("home", home));

		RequestCommand.getInstance().modifyInfo(context, handler, paramsList);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Opens the nickname screen with the current nickname, or "" before any details have
		// loaded.
		case R.id.name_layout:
			Intent intent = new Intent();
			intent.putExtra(UserNameSetActivity.nicknameKey, userDetailInfo != null ? userDetailInfo.getNickName() : "");
			intent.setClass(UserDetailActivity.this, UserNameSetActivity.class);
			startActivity(intent);
			break;
		case R.id.fragment_myinfo_sex_layout:// 选择性别
			// A new sex pop-up is built on each click, and sexText is not updated here when a
			// choice is made.
			sexPop = new SexSelectPopWindow(UserDetailActivity.this, UserDetailActivity.this);
			sexPop.setAnimationStyle(R.style.PopupAnimation);
			if (!sexPop.isShowing()) {
				sexPop.showAtLocation((View) findViewById(R.id.account_layout), Gravity.BOTTOM, 0, 100);
			}
			editType = 0;
			break;
		case R.id.height_layout:// 选择身高
			// Ruler pop-ups exist only after refreshUserDetail has shown details; before that,
			// these rows do nothing.
			if (heightPop == null) {
				break;
			}
			heightPop.setAnimationStyle(R.style.PopupAnimation);
			heightPop.showAtLocation(userDetailLayout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.weight_layout:// 选择体重
			if (weightPop == null) {
				break;
			}
			weightPop.setAnimationStyle(R.style.PopupAnimation);
			weightPop.showAtLocation(userDetailLayout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.waistline_layout:// 选择腰围
			if (waistlinePop == null) {
				break;
			}
			waistlinePop.setAnimationStyle(R.style.PopupAnimation);
			waistlinePop.showAtLocation(userDetailLayout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.hipline_layout:// 选择臀围
			if (hiplinePop == null) {
				break;
			}
			hiplinePop.setAnimationStyle(R.style.PopupAnimation);
			hiplinePop.showAtLocation(userDetailLayout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.birthday_layout:// 生日
			// A new birthday pop-up is built on each click, seeded with the last loaded birthday.
			birthdayPop = new SelectPicPopupWindow(UserDetailActivity.this, UserDetailActivity.this, birthday, false);
			birthdayPop.setAnimationStyle(R.style.PopupAnimation);
			if (!birthdayPop.isShowing()) {
				birthdayPop.showAtLocation((View) findViewById(R.id.account_layout), Gravity.CENTER, 0, 0);
			}
			editType = 1;
			break;
		case R.id.fragment_myinfo_hometown_layout:// 故乡
			editType = 2;
			// Once details are loaded, their province and city replace any earlier selection as
			// the pop-up's starting values.
			if (userDetailInfo != null) {
				homeProvince = userDetailInfo.getHomeProvince();
				homeCity = userDetailInfo.getHome();
			}
			birthPlacePop = new BirthPlacePopWindow(UserDetailActivity.this, UserDetailActivity.this, homeProvince, homeCity);
			birthPlacePop.setAnimationStyle(R.style.PopupAnimation);
			if (!birthPlacePop.isShowing()) {
				birthPlacePop.showAtLocation((View) findViewById(R.id.account_layout), Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.add_height_btn:// 设置身高后确定
			editType = 3;
			// The value is read back from the ruler. An empty value keeps the pop-up open and
			// sends nothing.
			heightValue = heightPop.getHeightValue();
			if (!TextUtils.isEmpty(heightValue)) {
				// The label changes before the server replies; for example, a ruler value of 172
				// shows "172cm".
				heightText.setText(heightValue + "cm");
				heightPop.dismiss();
				// 调用服务器接口修改资料
				modifyHeight(heightValue);
			}
			break;
		case R.id.add_weight_btn:// 设置体重后确定
			editType = 4;
			weightValue = weightPop.getWeightValue();
			if (!TextUtils.isEmpty(weightValue)) {
				weightText.setText(weightValue + "kg");
				weightPop.dismiss();
				// 调用服务器接口修改资料
				modifyWeight(weightValue);
			}
			break;
		case R.id.my_bitrh_pop_submit_btn:
			editType = 2;
			// Both province and city must be non-empty before the request is sent and the pop-up
			// is dismissed.
			homeProvince = birthPlacePop.getProvinceStr();
			homeCity = birthPlacePop.getCityStr();
			if (!TextUtils.isEmpty(homeProvince) && !TextUtils.isEmpty(homeCity)) {
				// 调用服务器接口修改资料
				modifyHometown(homeProvince, homeCity);
				birthPlacePop.dismiss();
			}
			break;
		case R.id.add_hipline_btn:// 臀围后确定
			// Hip and waist confirms follow the height pattern but leave editType untouched.
			hiplineValue = hiplinePop.getHiplineValue();
			if (!TextUtils.isEmpty(hiplineValue)) {
				hiplineText.setText(hiplineValue + "cm");
				hiplinePop.dismiss();
				// 调用服务器接口修改资料
				modifyHipline(hiplineValue);
			}
			break;
		case R.id.add_waistline_btn:// 腰围后确定
			waistlineValue = waistlinePop.getWaistLineValue();
			if (!TextUtils.isEmpty(waistlineValue)) {
				waistlineText.setText(waistlineValue + "cm");
				waistlinePop.dismiss();
				// 调用服务器接口修改资料
				modifyWaistline(waistlineValue);
			}
			break;
		case R.id.sex_select_pop_boy:// 选择性别的男后
			// 1 means male. The request is sent before the pop-up closes, and sexText waits for
			// fresh details.
			sex = 1;
			// 调用服务器接口修改资料
			modifySex(sex);
			sexPop.dismiss();
			break;
		case R.id.sex_select_pop_girl:// 选择性别的女后
			sex = 0;
			// 调用服务器接口修改资料
			modifySex(sex);
			sexPop.dismiss();
			break;
		case R.id.submit_btn:
			// The birthday label is not changed here; only the request is sent.
			submitted = true;
			modifyBirthday();
			break;
		default:
			break;
		}
	}

}
