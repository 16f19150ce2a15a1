/*
 * A login dialog that checks the typed account and password, then sends a login request whose
 * reply goes to LoginHandler. Its register link closes it and opens a new RegistDialog. The
 * forgot-password link and the three third-party icons start activities, and the icons pass a
 * platform code to OtherLoginActivity. The close button has its own listener, and every other view
 * is dispatched by id in onClick.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.login.FindPassWordActivity;
import com.h5.diet.activity.login.OtherLoginActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.util.StringUtil;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginDialog extends Dialog implements
		View.OnClickListener {

	private View mView;
	private ImageView closeImg;
	private EditText accountEt;
	private EditText passwordEt;
	private ImageView weixinLoginLayout;
	private ImageView weiboLoginLayout;
	private ImageView qqLoginLayout;// 三个第三方登录图标
	private Button loginBtn;
	private TextView findPass;
	private TextView registB;

	private LoginDialog loginDialog;
	RequestTask command;
	/**
	 * Platform code sent to OtherLoginActivity: 1, 2 or 3 depending on the icon tapped.
	 */
	private int otherLoginType = -1;

	/**
	 * Trimmed copies of the inputs, taken when login is tapped and read by userLoginRequest.
	 */
	String userAcct, userPwd;

	Context mContext;
	EnjoyApplication mApplication;
	private Intent mIntent;
	private boolean mIsBoottomLogin = true;
	/**
	 * Sent to OtherLoginActivity as the string extra "index".
	 */
	private int index;
	/**
	 * Field initializers run after the Dialog super constructor, so getContext() is valid here.
	 */
	HttpHandler handler = new LoginHandler(LoginDialog.this, getContext());

	/**
	 * u supplies the gid flag and the logged-in user; mContext must be an Activity for the
	 * transitions in onClick.
	 */
	public LoginDialog(Context context, EnjoyApplication u,
			boolean BootomLogin) {
		super(context, R.style.dialog_style);
		setCancelable(false);
		mApplication = u;
		mContext = context;
		mIsBoottomLogin = BootomLogin;
		// Cached to look up the validation toast strings.
		res = mContext.getResources();
		setLoginDialog();
	}

	private Resources res;

	/** 设置登录界面样式 */
	private void setLoginDialog() {
		/** 得到dialog_home_login_layout布局 */
		LayoutInflater inflater = (LayoutInflater) this
				.getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.dialog_home_login_layout,
				null);
		/** 初始化UI组件 */
		closeImg = (ImageView) mView
				.findViewById(R.id.home_login_dialog_close_btn);
		passwordEt = (EditText) mView.findViewById(R.id.et_password);
		accountEt = (EditText) mView.findViewById(R.id.et_account);
		loginBtn = (Button) mView.findViewById(R.id.my_login_btn);
		qqLoginLayout = (ImageView) mView
				.findViewById(R.id.my_qq_login_btn_layout);
		weiboLoginLayout = (ImageView) mView
				.findViewById(R.id.my_weibo_login_layout);
		findPass = (TextView) mView.findViewById(R.id.find_mycount_pass);
		registB = (TextView) mView.findViewById(R.id.reg_mycount);
		weixinLoginLayout = (ImageView) mView
				.findViewById(R.id.my_weixin_login_layout);

		// Close goes to its own listener, not to onClick.
		closeImg.setOnClickListener(new CloseClickListener(LoginDialog.this));

		setOnClickListener();
		/** 加载设置好属性的布局 */
		super.setContentView(mView);
	}

	/** 给点击监听器初始化 */
	private void setOnClickListener() {
		/** 登录点击监听 */
		loginBtn.setOnClickListener(this);
		/** 注册点击监听 */
		registB.setOnClickListener(this);
		/** 忘记密码点击监听 */
		findPass.setOnClickListener(this);
		/** 微信登录点击监听 */
		weixinLoginLayout.setOnClickListener(this);
		/** 新浪登录点击监听 */
		weiboLoginLayout.setOnClickListener(this);
		/** qq登录点击监听 */
		qqLoginLayout.setOnClickListener(this);
	}

	private String alias;

	/** 登录请求 */
	private void userLoginRequest() {
		// alias is the SIM serial number, or the device ID when that is empty; here it is only
		// logged.
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			String imei = tm.getSimSerialNumber();
			if (TextUtils.isEmpty(imei)) {
				alias = tm.getDeviceId();
			} else {
				alias = imei;
			}
			LogUtil.debug("alias=" + alias);
		}

		// Any exception while building or sending the request is printed and swallowed, so the
		// user gets no message.
		try {
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("user", userAcct));
			param.add(new BasicNameValuePair("pwd", userPwd));

			// gid is added only when the application says it is required.
			if (mApplication.isGidRequired()) {
				param.add(new BasicNameValuePair("gid", StringUtil
						.trimOrEmpty(Common.deviceUuid)));
			}

			handler.setShow(true);
			RequestCommand.getInstance().requestUserLogin(mContext,
					handler, param);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取用户详细信息请求
	 */

	final void getUserDetailInfoRequest() {

		// With no logged-in user the list stays empty and the request is still sent.
		UserLoginVo userInfo = mApplication.getUserLoginVo();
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

	@Override
	public void onClick(View view) {
		// Built on every click, but only the third-party cases use them.
		Bundle bundle = new Bundle();
		Intent intent = new Intent(mContext,
				OtherLoginActivity.class);
		switch (view.getId()) {

		// This dialog is dismissed before the register dialog shows, and a new one is built each
		// time with the same bottom-login flag.
		case R.id.reg_mycount:
			/** 注册 */
			this.dismiss();
			initRegistDialog();
			registDialog.show();

			break;

		case R.id.find_mycount_pass:
			/** 忘记密码 */
			mIntent = new Intent();
			mIntent.setClass(mContext, FindPassWordActivity.class);
			// The transition is applied to getParent(), so mContext must be an Activity hosted in
			// a parent activity.
			mContext.startActivity(mIntent);
			((Activity) mContext).getParent()
					.overridePendingTransition(R.anim.push_right_in,
							R.anim.push_left_out);
			break;

		// Each icon case differs only in its platform code: 2 here, 3 for the next, 1 for the
		// last.
		case R.id.my_weixin_login_layout:
			/** 微信登录 */
			otherLoginType = 2;
			bundle.putInt("platform", otherLoginType);
			bundle.putString("index", index + "");
			intent.putExtras(bundle);
			mContext.startActivity(intent);
			((Activity) mContext).getParent()
					.overridePendingTransition(R.anim.push_right_in,
							R.anim.push_left_out);
			break;

		case R.id.my_weibo_login_layout:
			/** 微博登录 */
			otherLoginType = 3;
			bundle.putInt("platform", otherLoginType);
			bundle.putString("index", index + "");
			intent.putExtras(bundle);
			mContext.startActivity(intent);
			((Activity) mContext).getParent()
					.overridePendingTransition(R.anim.push_right_in,
							R.anim.push_left_out);
			break;

		case R.id.my_qq_login_btn_layout:
			/** qq登录 */
			otherLoginType = 1;
			bundle.putInt("platform", otherLoginType);
			bundle.putString("index", index + "");
			intent.putExtras(bundle);
			mContext.startActivity(intent);
			((Activity) mContext).getParent()
					.overridePendingTransition(R.anim.push_right_in,
							R.anim.push_left_out);
			break;

		// ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
		case R.id.call_my:
			/** 拨打电话 */
			mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ "4000000000"));
			mContext.startActivity(mIntent);
			((Activity) mContext).getParent()
					.overridePendingTransition(R.anim.push_right_in,
							R.anim.push_left_out);
			break;

		// Checks run in order: empty account, empty password, then length; for example "12345"
		// (length 5) shows the password error and no request is sent.
		case R.id.my_login_btn:
			// 登陆时输入信息验证
			userAcct = accountEt.getText().toString().trim();
			userPwd = passwordEt.getText().toString().trim();
			if (TextUtils.isEmpty(userAcct)) {
				ToastUtils.showToast(
						mContext,
						res.getString(R.string.t1008_null_regt_acct));
				return;
			} else if (TextUtils.isEmpty(userPwd)) {
				ToastUtils.showToast(mContext,
						res.getString(R.string.t1009_null_pwd));
				return;
			} else if (userPwd.length() < 6 || userPwd.length() > 20) {
				ToastUtils
						.showToast(
								mContext,
								res.getString(R.string.t1006_error_pwd));
				return;
			}
			// The account is saved to history before the request, so it is kept even if login then
			// fails.
			AppPrefs.addAccountHistory(mContext, userAcct);
			userLoginRequest();

			break;
		default:
			break;
		}

	}
	private RegistDialog registDialog;

	private void initRegistDialog() {
		registDialog = new RegistDialog(mContext, mIsBoottomLogin);
	}
}
