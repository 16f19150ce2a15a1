/*
 * Screen for editing the sex, height, weight and birth year kept both on the bracelet and in the
 * server profile. onCreate builds the views, requests the current profile through the shared
 * handler, then creates the SynUserProfilesModel spm. Each row opens a popup that is given this
 * activity as its click listener, so the popup's confirm button comes back into this same onClick;
 * selectKind records which popup was opened last. A confirmation sets one field on spm, writes the
 * whole model to the bracelet when a Bluetooth service exists, saves that field to the server
 * through modifyInfo, and updates the row text. The confirm button only finishes the screen.
 */
package com.h5.diet.activity.bracelet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.bracelet.protocol.SynUserProfilesModel;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.popwindow.RulerHeightPop;
import com.h5.diet.view.popwindow.RulerWeightPop;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;
import com.h5.diet.view.popwindow.SexSelectPopWindow;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 手环用户基本信息设置页
 */
public class BraceletUserBasicSetActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout sexLayout;// 性别 的Layout
	private RelativeLayout tallLayout;// 身高 的Layout
	private RelativeLayout weightLayout;// 体重 的Layout
	private RelativeLayout birthdayLayout;// 生日 的Layout
	private RelativeLayout mainLayout;// 主Layout
	private Button userBasicConfirm;// 确认键值
	TextView sexTv;// 性别
	TextView tallTxt;// 身高
	TextView weightTxt;// 体重
	TextView birthdayTxt;// 生日

	private SelectPicPopupWindow menuWindow;// 选择时间的popwindow
	private SexSelectPopWindow sexSelectPopWindow;// 选择性别的popwindow
	private RulerHeightPop rulerHeightPop; // 选择身高的popwindow
	private RulerWeightPop rulerweightPop;// /选择体重的popwindow

	private Activity activity;
	Context context;
	/**
	 * 点击进入不同的时间popupwindow 0表示选择性别,1表示选择出生年份,2表示选择身高,3表示选择体重
	 **/
	int selectKind = 0;
	/**
	 * Holds the display string from the year popup. It stays null until the first confirmation, so
	 * the first popup is opened with "null 巳时".
	 */
	String bir;// 记录出生年份
	private String birthday;
	String heightValue, weightValue;// 记录身高体重
	private int tallValue;
	/** 用来标识是否加载用户数据了 **/
	private boolean isLoadUserDetial = false;

	/**
	 * 手环中各项值 年龄 : int 身高 : int(cm) 体重 : int(kg) 性别 : int 表示性别 [ 1 - 男 ；0 - 女]
	 **/
	SynUserProfilesModel spm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_bracelet_userbasic_set);
		activity = BraceletUserBasicSetActivity.this;
		context = getApplicationContext();
		mApplication = (EnjoyApplication) getApplication();
		initView();
		initData();
		// One spm is reused for every change, so each write to the bracelet also carries the
		// fields set earlier on this screen.
		spm = new SynUserProfilesModel();
	}
	
	private void initData() {
		// 获取手环的基本用户信息
		getBraceletUserBasic();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		sexLayout = (RelativeLayout) findViewById(R.id.bracelet_sex_layout);
		tallLayout = (RelativeLayout) findViewById(R.id.bracelet_tall_layout);
		weightLayout = (RelativeLayout) findViewById(R.id.bracelet_weight_layout);
		birthdayLayout = (RelativeLayout) findViewById(R.id.bracelet_birthday_layout);
		mainLayout = (RelativeLayout) findViewById(R.id.bracelet_set_main_layout);
		userBasicConfirm = (Button) findViewById(R.id.user_basic_confirm);
		sexTv = (TextView) findViewById(R.id.sex_txt);
		tallTxt = (TextView) findViewById(R.id.tall_txt);
		weightTxt = (TextView) findViewById(R.id.weight_txt);
		birthdayTxt = (TextView) findViewById(R.id.birthday_txt);
		sexLayout.setOnClickListener(this);
		tallLayout.setOnClickListener(this);
		weightLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		userBasicConfirm.setOnClickListener(this);
		setTitleName("个人信息设置");
	}

	// 将信息写入手环中
	public void writeDataToBracelt(SynUserProfilesModel spm) {
		// Returns without error when there is no Bluetooth service; the server save in onClick
		// still goes ahead.
		if (EnjoyApplication.bluetoothService == null) {
			return;
		}
		EnjoyApplication.bluetoothService.setUserInfoData(spm);
	}

	EnjoyApplication mApplication;
	/**
	 * These values seed the ruler popups as strings, for example "175" and "65".
	 */
	int height = 175;
	int weight = 65;
	int sex;

	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// 动态选择性别
		case R.id.bracelet_sex_layout:
			// A new popup is built on each click and given this activity as its listener, so the
			// boy and girl buttons are handled by the cases below.
			sexSelectPopWindow = new SexSelectPopWindow(this, this);
			sexSelectPopWindow
					.setAnimationStyle(R.style.PopupAnimation);
			if (!sexSelectPopWindow.isShowing()) {
				sexSelectPopWindow.showAtLocation(
						(View) findViewById(R.id.bracelet_sex_layout), Gravity.BOTTOM,
						0, 100);
			}
			selectKind = 0;
			break;
		// 弹出自定义身高选择
		case R.id.bracelet_tall_layout:
			// The height and weight rulers use the application context and are anchored to the
			// bottom of the main layout.
			rulerHeightPop = new RulerHeightPop(context, this,
					height + "");
			// 设置动画效果
			rulerHeightPop.setAnimationStyle(R.style.PopupAnimation);
			rulerHeightPop.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
			selectKind = 2;
			break;
		// 弹出自定义体重选择
		case R.id.bracelet_weight_layout:
			rulerweightPop = new RulerWeightPop(context, this, weight
					+ "");
			// 设置动画效果
			rulerweightPop.setAnimationStyle(R.style.PopupAnimation);
			rulerweightPop.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
			selectKind = 3;
			break;
		// 弹出年份选择
		case R.id.bracelet_birthday_layout:
			menuWindow = new SelectPicPopupWindow(BraceletUserBasicSetActivity.this,
					BraceletUserBasicSetActivity.this, bir + " 巳时", true);
			// 设置动画效果
			menuWindow.setAnimationStyle(R.style.PopupAnimation);
			if (!menuWindow.isShowing()) {
				menuWindow.showAtLocation((View) findViewById(R.id.bracelet_sex_layout),
						Gravity.CENTER, 0, 0);
			}
			selectKind = 1;
			break;
		// 点击确定本页面
		case R.id.user_basic_confirm:
			finish();
			break;
		// 年份选择确定 YES
		case R.id.next_btn:
			isLoadUserDetial = true;
			// The age comes from the first four characters of the popup string: a string that
			// starts with year Y gives the current year minus Y, ignoring month and day. If the
			// string is shorter than four characters or does not start with digits, substring or
			// parseInt throws.
			bir = menuWindow.getBraceletStr();
			if (!TextUtils.isEmpty(bir)) {
				birthdayTxt.setText(bir);
				Calendar currentTime = Calendar.getInstance();
				int year = Integer.parseInt(bir.substring(0, 4));
				int age = currentTime.get(Calendar.YEAR) - year;
				spm.setAge(age);
				writeDataToBracelt(spm);
				saveUserBirthday();
				menuWindow.dismiss();
			}
			break;
		// 身高选择确定 YES
		case R.id.add_height_btn:
			heightValue = rulerHeightPop.getHeightValue();
			 if (!TextUtils.isEmpty(heightValue)) {
			// The value is parsed as a float and cut to an int for the bracelet. Example: "172.5"
			// sends 172 to the bracelet, while the server and the label get "172.5".
			spm.setHeigh((int) Float.parseFloat(heightValue));
			 writeDataToBracelt(spm);
				saveUserHeight(heightValue);
				tallTxt.setText(heightValue+"cm");
				rulerHeightPop.dismiss();
			 }
			break;
		// 体重选择确定 YES
		case R.id.add_weight_btn:
			weightValue = rulerweightPop.getWeightValue();
			 if (!TextUtils.isEmpty(weightValue)) {
			// Weight is cut the same way: "60.8" sends 60 to the bracelet, while the server and
			// the label keep "60.8".
			spm.setWeigh((int) Float.parseFloat(weightValue));
			 writeDataToBracelt(spm);
				saveUserWeight(weightValue);
				weightTxt.setText(weightValue + "kg");
				rulerweightPop.dismiss();
			 }
			break;

		// 男性选择确认 YES
		case R.id.sex_select_pop_boy:
			sexTv.setText("男");
			// 1 stands for male and 0 for female, matching the model's documented encoding.
			spm.setSex(1);
			writeDataToBracelt(spm);
			sex = 1;
			saveUserSex(sex);
			sexSelectPopWindow.dismiss();
			break;
		// 女性选择确认 YES
		case R.id.sex_select_pop_girl:
			sexTv.setText("女");
			spm.setSex(0);
			writeDataToBracelt(spm);
			sex = 0;
			saveUserSex(sex);
			sexSelectPopWindow.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * 更新用户性别
	 */
	private void saveUserSex(int sex) {
		UserLoginVo user = EnjoyApplication.getInstance().getUserLoginVo();
		ArrayList<NameValuePair> idValuePair = new ArrayList<NameValuePair>();
		// Without a logged-in user, the request still goes out, carrying only the field value.
		if (user != null) {
			idValuePair.add(new BasicNameValuePair("h5_uid", user.getUid()));
			idValuePair.add(new BasicNameValuePair("h5_role", user.getRole()));
			idValuePair.add(new BasicNameValuePair("h5_key", user.getKey()));
		}
		// These background saves call setShow(false) on the shared handler; the birthday save
		// calls setContext(activity) instead and leaves that flag unchanged.
		handler.setShow(false);
		idValuePair.add(new BasicNameValuePair("sex", sex + ""));
		RequestCommand.getInstance().modifyInfo(context, handler, idValuePair);
	}

	/**
	 * 更新用户体重
	 */
	private void saveUserWeight(String weight) {
		UserLoginVo user = EnjoyApplication.getInstance().getUserLoginVo();
		ArrayList<NameValuePair> idValuePair = new ArrayList<NameValuePair>();
		if (user != null) {
			idValuePair.add(new BasicNameValuePair("h5_uid", user.getUid()));
			idValuePair.add(new BasicNameValuePair("h5_role", user.getRole()));
			idValuePair.add(new BasicNameValuePair("h5_key", user.getKey()));
		}
		handler.setShow(false);
		idValuePair.add(new BasicNameValuePair("weight", weight));
		RequestCommand.getInstance().modifyInfo(context, handler, idValuePair);
	}

	/**
	 * 更新用户身高
	 */
	private void saveUserHeight(String height) {
		UserLoginVo user = EnjoyApplication.getInstance().getUserLoginVo();
		ArrayList<NameValuePair> idValuePair = new ArrayList<NameValuePair>();
		if (user != null) {
			idValuePair.add(new BasicNameValuePair("h5_uid", user.getUid()));
			idValuePair.add(new BasicNameValuePair("h5_role", user.getRole()));
			idValuePair.add(new BasicNameValuePair("h5_key", user.getKey()));
		}
		handler.setShow(false);
		idValuePair.add(new BasicNameValuePair("height", height + ""));
		RequestCommand.getInstance().modifyInfo(context, handler, idValuePair);

	}

	/**
	 * 更新出生年月
	 */
	private void saveUserBirthday() {
		UserLoginVo user = mApplication.getUserLoginVo();
		// The server gets getBirthday from the popup, which is a different call from the
		// getBraceletStr string used for the label and the age.
		birthday = menuWindow.getBirthday();
		ArrayList<NameValuePair> idValuePair = new ArrayList<NameValuePair>();
		if (user != null) {
			idValuePair.add(new BasicNameValuePair("h5_uid", user.getUid()));
			idValuePair.add(new BasicNameValuePair("h5_role", user.getRole()));
			idValuePair.add(new BasicNameValuePair("h5_key", user.getKey()));
		}
		handler.setContext(activity);
		idValuePair.add(new BasicNameValuePair("birthday", birthday));
		// Unlike the other saves, this request is made with the activity rather than the
		// application context.
		RequestCommand.getInstance()
				.modifyInfo(activity, handler, idValuePair);
	}

	private void getBraceletUserBasic() {
		UserLoginVo user = mApplication.getUserLoginVo();
		ArrayList<NameValuePair> idValuePair = new ArrayList<NameValuePair>();
		if (user != null) {
			idValuePair.add(new BasicNameValuePair("h5_uid", user.getUid()));
			idValuePair.add(new BasicNameValuePair("h5_role", user.getRole()));
			idValuePair.add(new BasicNameValuePair("h5_key", user.getKey()));
		}
		handler.setShow(false);
		// Fetches the current profile; BraceletUserBasicHandler handles the reply.
		RequestCommand.getInstance().requestBraceletUserBasic(activity, handler, idValuePair);
	}

	/**
	 * Built when the activity is constructed and shared by the profile fetch and all four saves.
	 */
	HttpHandler handler = new BraceletUserBasicHandler(this, this);
}
