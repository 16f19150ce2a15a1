/*
 * Collects a new user's sex, birthday, height, weight, birthplace and current place through bottom
 * popups, then submits them as a registration request. The dialog is the click listener for its
 * own views and, since every picker popup and the exit dialog get `this` or have it attached, for
 * their confirm buttons too, so onClick dispatches every id. Each confirm case copies the picked
 * value into a field and a text view, then calls inputListener, which makes submit clickable only
 * when all six text views hold text. On submit, a third-party login only raises the
 * "other_login_submit" event, while a normal registration sends the stored values plus the phone
 * number, code and password set by the setters. Replies go to the shared handler.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.util.ReceiverManager;
import com.h5.diet.util.StringUtil;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.popwindow.BirthPlacePopWindow;
import com.h5.diet.view.popwindow.RulerHeightPop;
import com.h5.diet.view.popwindow.RulerWeightPop;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;
import com.h5.diet.view.popwindow.SexSelectPopWindow;
import com.h5.diet.view.ui.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Dialog用于输入用户的基本信息
 */
public class AddUserInfoDialog extends Dialog implements View.OnClickListener {

	private TextView sexTxt;// 性别
	private TextView birthdayTxt;// 生日
	private TextView heightTxt;// 身高
	private TextView weightTxt;// 体重
	private TextView bornTxt;// 出生地
	private TextView nowPlaceTxt;// 所在地
	private Button submitBtn;// 提交按钮
	private ImageView closeImg;// 关闭按钮
	/**
	 * Tapping it opens UserHeadDialog; setUserImageUrl loads a picture into it.
	 */
	RoundImageView headImg;

	private String birthdayStr = "";// 生日时间，选择完成后返回的时间
	private String height = "";// 身高,选择完成后返回的值
	private String weight;// 体重,选择完成后返回的值
	private String homecity;// 出生所在地,选择完成后返回的值
	private String livecity;// 当前所在地,选择完成后返回的值
	/**
	 * 1 after the boy button, 0 after the girl button; it starts at 0 and is sent as sex + "".
	 */
	private int sex;// 性别,int，选择完成后返回的值

	private View mShowView;
	private SelectPicPopupWindow menuWindow;// 出生日期
	private RulerHeightPop rulerHeightPop;// 身高
	private RulerWeightPop rulerweightPop;// 体重
	private SexSelectPopWindow sexSelectPopWindow;// 性别选择

	private BirthPlacePopWindow birthPlacePopwindow;

	private ExitRegistDialog exitDialog;
	private UserHeadDialog userHeadDialog;

	private View mView;// 当前页面的View
	/**
	 * Set before the shared place popup is shown, so its confirm case knows which field and text
	 * view to fill.
	 */
	private int placeKind = 0;// 选择的地区种类，0代表出生地，1代表所在地
	private String province;
	private String city;

	private boolean mIsBoottomLogin = true;
	/**
	 * Set by setUserImageUrl and sent as the avatar parameter only when non-empty.
	 */
	String headUrl;
	Context mContext;
	/**
	 * When true, submit raises an event instead of sending the registration request.
	 */
	private boolean isOtherLogin = false;// 是否为第三方登录

	public void setOtherLogin(boolean isOtherLogin) {
		this.isOtherLogin = isOtherLogin;
	}

	/**
	 * Not cancelable, so the back key does not close it and leaving goes through the close button
	 * and the exit dialog; mContext must be an Activity because of the cast below.
	 */
	public AddUserInfoDialog(Context context, boolean BootomLogin) {
		super(context, R.style.add_dialog_style);
		setCancelable(false);
		mContext = context;
		mIsBoottomLogin = BootomLogin;
		application = (EnjoyApplication) ((Activity) mContext).getApplication();
		setAddUserInfoDialog();
	}

	RequestTask command;

	/**
	 * Views must be found before listeners are set on them, and the layout is set as content last.
	 */
	private void setAddUserInfoDialog() {
		/** 得到dialog_home_setinfo_layout布局 */
		LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.dialog_home_setinfo_layout,
				null);

		/** 初始化UI实例 */
		closeImg = (ImageView) mView
				.findViewById(R.id.home_set_dialog_close_btn);

		sexTxt = (TextView) mView.findViewById(R.id.set_sex_edit);

		birthdayTxt = (TextView) mView.findViewById(R.id.set_birdata_edit);

		heightTxt = (TextView) mView.findViewById(R.id.set_height_edit);

		weightTxt = (TextView) mView.findViewById(R.id.set_weight_edit);

		bornTxt = (TextView) mView.findViewById(R.id.set_born_edit);

		nowPlaceTxt = (TextView) mView.findViewById(R.id.set_nowplace_edit);

		submitBtn = (Button) mView.findViewById(R.id.dialog_set_submit_btn);
		headImg = (RoundImageView) mView.findViewById(R.id.user_head_img);

		setOnClickListener();
		initDialog();
		// Listens for the "regist_dialog_head_refresh" event, handing this dialog to the receiver.
		new ReceiverManager(this.getContext()).registerListener(
				"regist_dialog_head_refresh",
				new HeadRefreshReceiver(this));
		/** 加载设置好属性的布局 */
		super.setContentView(mView);
	}

	/** 判断输入框是否填写完整，如果填写完整，可以点击提交按钮 */
	private void inputListener() {
		// Checks the visible texts, not the fields, so a picker that returned an empty value
		// leaves its text empty and submit stays unclickable.
		if (TextUtils.isEmpty(sexTxt.getText().toString().trim())
				|| TextUtils.isEmpty(birthdayTxt.getText().toString().trim())
				|| TextUtils.isEmpty(heightTxt.getText().toString().trim())
				|| TextUtils.isEmpty(weightTxt.getText().toString().trim())
				|| TextUtils.isEmpty(bornTxt.getText().toString().trim())
				|| TextUtils.isEmpty(nowPlaceTxt.getText().toString().trim())) {
			submitBtn.setClickable(false);
		} else {
			submitBtn.setClickable(true);
		}
	}

	/** 初始化点击监听事件 */
	private void setOnClickListener() {
		/** 性别点击监听 */
		sexTxt.setOnClickListener(this);
		/** 出生日期点击监听 */
		birthdayTxt.setOnClickListener(this);
		/** 身高点击监听 */
		heightTxt.setOnClickListener(this);
		/** 体重点击监听 */
		weightTxt.setOnClickListener(this);
		/** 出生点击监听 */
		bornTxt.setOnClickListener(this);
		/** 当前所在地点击监听 */
		nowPlaceTxt.setOnClickListener(this);
		/** 关闭按钮点击监听 */
		closeImg.setOnClickListener(this);
		/** 完成按钮点击监听 */
		submitBtn.setOnClickListener(this);
		/** 头像点击监听 */
		headImg.setOnClickListener(this);

		// Must come after setOnClickListener, because setting a click listener makes an Android
		// view clickable again.
		submitBtn.setClickable(false);
	}

	/** 初始化弹出框 */
	private void initDialog() {
		/** PopWindow 身高 */
		rulerHeightPop = new RulerHeightPop(mContext, this, 178 + "");
		/** PopWindow 体重 */
		rulerweightPop = new RulerWeightPop(mContext, this, 65 + "");
		/** PopWindow 出生日期 */
		menuWindow = new SelectPicPopupWindow(mContext, this, "1989-01-01",
				true);
		/** PopWindow 性别选择 */
		sexSelectPopWindow = new SexSelectPopWindow(mContext, this);
		/** PopWindow 出生所在地选择 */
		birthPlacePopwindow = new BirthPlacePopWindow(mContext, this,
				"北京", "北京");
	}

	/** 退出注册 */
	private void initExitRegistDialog() {
		// A new exit dialog each time, with its exit button routed back to this onClick.
		exitDialog = new ExitRegistDialog(mContext);
		exitDialog.setExitRegistOnClick(this);
		exitDialog.show();
	}

	/** 初始化用户头像选择 */
	private void initUserHeadDialog() {

		// A new head picker each time, shown at the bottom of this dialog's view.
		userHeadDialog = new UserHeadDialog(mContext, mIsBoottomLogin);
		userHeadDialog.setAnimationStyle(R.style.PopupAnimation);
		userHeadDialog.showAtLocation(mView, Gravity.BOTTOM, 0, 0);

	}

	/**
	 * The Activity's application, taken in the constructor; it supplies the logged-in user.
	 */
	EnjoyApplication application;

	/**
	 * Field initializers run after the Dialog super constructor, so getContext() already returns
	 * the dialog's context here.
	 */
	HttpHandler handler = new MyRequestHandler(this, getContext());

	/**
	 * 用户注册请求
	 * 
	 * @param password
	 *            密码
	 * @param account
	 *            账号
	 * @param code
	 *            验证码
	 * @param sex
	 *            性别
	 * @param birthday
	 *            生日
	 * @param height
	 *            身高
	 * @param weight
	 *            体重
	 * @param homecity
	 *            出生城市
	 * @param livecity
	 *            当前城市
	 */
	private void userRegisterRequest(String password, String account,
			String code, String sex, String birthday, String height,
			String weight, String homecity, String livecity) {
		// password, type "0", account and gid are always added; every other parameter only when
		// non-empty.
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("password", password));
		param.add(new BasicNameValuePair("type", "0"));
		param.add(new BasicNameValuePair("account", account));
		param.add(new BasicNameValuePair("gid", StringUtil
				.trimOrEmpty(Common.deviceUuid)));

		// headUrl is non-empty only after setUserImageUrl was called with a URL.
		if (!TextUtils.isEmpty(headUrl)) {
			/** 设置头像链接 */
			param.add(new BasicNameValuePair("avatar", headUrl));
		}
		/** 设置手机验证码 */
		if (!TextUtils.isEmpty(code)) {
			param.add(new BasicNameValuePair("code", code));
		}
		/** 设置性别 */
		if (!TextUtils.isEmpty(sex)) {
			param.add(new BasicNameValuePair("sex", sex));
		}
		/** 设置生日 */
		if (!TextUtils.isEmpty(birthday)) {
			param.add(new BasicNameValuePair("birthday", birthday));
		}
		/** 设置身高 */
		if (!TextUtils.isEmpty(height)) {
			param.add(new BasicNameValuePair("height", height));
		}
		/** 设置体重 */
		if (!TextUtils.isEmpty(weight)) {
			param.add(new BasicNameValuePair("weight", weight));
		}
		/** 设置出生地 */
		if (!TextUtils.isEmpty(homecity)) {
			param.add(new BasicNameValuePair("homecity", homecity));
		}
		/** 设置当前地 */
		if (!TextUtils.isEmpty(livecity)) {
			param.add(new BasicNameValuePair("livecity", livecity));
		}
		/** 请求网络 */
		handler.setShow(true);
		// The reply is delivered to handler, which was given this dialog.
		RequestCommand.getInstance().requestUserRegister(mContext,
				handler, param);

	}

	/**
	 * 获取用户详细信息请求
	 */
	final void getUserDetailInfoRequest() {

		// With no logged-in user the parameter list stays empty and the request is still sent.
		UserLoginVo userInfo = application.getUserLoginVo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (userInfo != null) {
			params.add(new BasicNameValuePair("h5_uid", userInfo
					.getUid()));
			params.add(new BasicNameValuePair("h5_role",
					userInfo.getRole()));
			params.add(new BasicNameValuePair("h5_key",
					userInfo.getKey()));
		}
		/** 请求网络 */
		handler.setShow(true);
		RequestCommand.getInstance().requestUserDetailInfo(mContext,
				handler, params);

	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// Covers this dialog's views and the buttons of the popups and exit dialog, which all
		// share this listener.
		switch (v.getId()) {
		case R.id.set_sex_edit:
			// 点击性别
			/** 弹出框加载动画 */
			sexSelectPopWindow.setAnimationStyle(R.style.PopupAnimation);
			sexSelectPopWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);

			break;
		case R.id.set_birdata_edit:
			// 点击生日
			/** 弹出框加载动画 */
			menuWindow.setAnimationStyle(R.style.PopupAnimation);
			menuWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);

			break;
		case R.id.set_height_edit:
			// 点击身高
			/** 弹出框加载动画 */
			rulerHeightPop.setAnimationStyle(R.style.PopupAnimation);
			rulerHeightPop.showAtLocation(mView, Gravity.BOTTOM, 0, 0);

			break;
		case R.id.set_weight_edit:
			// 点击体重
			/** 弹出框加载动画 */
			rulerweightPop.setAnimationStyle(R.style.PopupAnimation);
			rulerweightPop.showAtLocation(mView, Gravity.BOTTOM, 0, 0);

			break;
		case R.id.set_born_edit:
			// 点击出生地
			placeKind = 0;
			/** 弹出框加载动画 */
			birthPlacePopwindow.setAnimationStyle(R.style.PopupAnimation);
			birthPlacePopwindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
			// The same popup serves both place fields; only the title and placeKind differ.
			birthPlacePopwindow.setTitle("选择你的出生地");

			break;
		case R.id.set_nowplace_edit:
			// 点击所在地
			placeKind = 1;
			/** 弹出框加载动画 */
			birthPlacePopwindow.setAnimationStyle(R.style.PopupAnimation);
			birthPlacePopwindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
			// placeKind 1 makes the confirm case fill the current place instead of the birthplace.
			birthPlacePopwindow.setTitle("所在地");

			break;
		case R.id.home_set_dialog_close_btn:
			initExitRegistDialog();
			break;

		// Comes from ExitRegistDialog's exit button; it closes this dialog, then the exit dialog.
		case R.id.exit_regist_btn:
			dismiss();
			exitDialog.dismiss();
			break;

		case R.id.dialog_set_submit_btn:
			// The third-party path returns before registering; otherwise sex is sent as "0" or
			// "1", so it always passes the non-empty check.
			if (isOtherLogin) {
				/** 第三方登录之后，注册的时候发送广播，可以和正常注册有所区分 */
				new ReceiverManager(this.getContext()).sendEvent(
						"other_login_submit", (Intent) null);
				return;
			}
			// 提交用户注册信息
			userRegisterRequest(passWord, phoneNumber, code, sex + "",
					birthdayStr, height, weight, homecity, livecity);
			break;

		// The popup closes only when both province and city are non-empty; inputListener runs
		// either way.
		case R.id.my_bitrh_pop_submit_btn:
			// 出生完成按钮
			/** 得到选择的省份和城市 */
			province = birthPlacePopwindow.getProvinceStr();
			city = birthPlacePopwindow.getCityStr();
			if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
				birthPlacePopwindow.dismiss();
				/** 展示编辑 */
				if (placeKind == 0) {
					// 出生地
					bornTxt.setText(province + "  " + city);
					// The text shows the two names joined by two spaces, while the field keeps the
					// popup's city item as a string.
					homecity = birthPlacePopwindow.getCityItem() + "";
				} else if (placeKind == 1) {
					// 所在地
					nowPlaceTxt.setText(province + "  " + city);
					livecity = birthPlacePopwindow.getCityItem() + "";
				}
			}
			inputListener();
			break;

		case R.id.add_height_btn:
			// 身高完成按钮
			// 得到数据
			height = rulerHeightPop.getHeightValue();
			// height is assigned even when empty; the popup then stays open and the text keeps its
			// old value.
			if (!TextUtils.isEmpty(height)) {
				// 展现数据
				heightTxt.setText(height + "cm");
				/** 关闭窗口 */
				rulerHeightPop.dismiss();
			}
			// The field keeps the bare value, for example "178", while the text shows "178cm".
			inputListener();
			break;
		case R.id.add_weight_btn:
			// 体重完成按钮
			// 得到数据
			weight = rulerweightPop.getWeightValue();
			// Same pattern as height; a value of "65" is shown as "65kg".
			if (!TextUtils.isEmpty(weight)) {
				// 展现数据
				weightTxt.setText(weight + "kg");
				/** 关闭窗口 */
				rulerweightPop.dismiss();
			}
			inputListener();
			break;
		case R.id.next_btn:
			// 生日完成按钮
			/** 得到设定好的日期 */
			birthdayStr = menuWindow.getBraceletStr();
			// The date string is both shown and stored as returned by the popup.
			if (!TextUtils.isEmpty(birthdayStr)) {
				menuWindow.dismiss();
				/** 将选择的日期展示到页面 */
				birthdayTxt.setText(birthdayStr);
			}
			inputListener();
			break;
		case R.id.user_head_img:
			/** 展示修改头像背景 */
			initUserHeadDialog();
			break;
		// The popup closes on either choice, so sex is set and shown in one tap.
		case R.id.sex_select_pop_boy:
			/** 性别boy选择 */
			sex = 1;
			sexSelectPopWindow.dismiss();
			sexTxt.setText("男");
			inputListener();
			break;
		case R.id.sex_select_pop_girl:
			/** 性别girl选择 */
			sex = 0;
			sexSelectPopWindow.dismiss();
			sexTxt.setText("女");
			inputListener();
			break;
		default:
			break;
		}
	}

	/**
	 * Set through the setters before submit and sent as account, code and password.
	 */
	String phoneNumber;
	private String code;
	String passWord;

	/** 用户注册时，保存联系方式 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/** 用户注册时，保存验证码 */
	public void setCode(String code) {
		this.code = code;
	}

	/** 用户注册时，保存密码 */
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getBirthdayStr() {
		return birthdayStr;
	}

	public String getHeight() {
		return height;
	}

	public String getWeight() {
		return weight;
	}

	public String getHomecity() {
		return homecity;
	}

	public String getLivecity() {
		return livecity;
	}

	public int getSex() {
		return sex;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	/** 第三方登录时的头像 */
	public void setUserImageUrl(String url) {
		// Stores the URL for the avatar parameter and loads it into the head image, with
		// default_head_icon as the placeholder.
		this.headUrl = url;
		AsynImageLoader.getInsatnce(getContext()).showImageAsyn(headImg, url, R.drawable.default_head_icon);
	}

	/**
	 * Stored only; nothing in this dialog displays it.
	 */
	String nickName;

	/** 第三方登录时的昵称 */
	public void setNickNameText(String nickName) {
		this.nickName = nickName;
	}
}
