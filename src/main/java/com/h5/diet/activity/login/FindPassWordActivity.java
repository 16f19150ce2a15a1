/*
 * Runs the password recovery screen. The next button checks the phone number and requests an SMS
 * code. The send-code button requests another code for the same number. Submit checks the code and
 * the new password, then sends the phone, code and password to the server. Both requests go
 * through the one FindPassWordHandler, with setShow(true) called before each. The phone field is
 * set only when next is pressed and is reused by the later requests, so resend and submit rely on
 * next having run first. While inMobileStep is false, the back key returns to the phone step
 * instead of leaving.
 */
package com.h5.diet.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.AgeUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 找回密码：手机号 -> 短信验证码 -> 新密码
 */
public class FindPassWordActivity extends BaseActivity implements
		View.OnClickListener {

	RequestTask responseTask;
	Context context;

	// 是否开始验证码重发倒计时
	boolean startCountDown;
	// 当前是否在输入手机号一步
	boolean inMobileStep = true;

	View mobileLayout, codeLayout;
	Button sendCodeView;
	EditText codeEdit;

	private EditText mobileEdit, passwordEdit;
	private Button nextButton, submitButton;
	private String phone;

	/**
	 * This is static, so one timer is shared by every instance of this activity. It is cancelled
	 * before each code request and in onDestroy, so an older countdown stops updating its button.
	 */
	static SmsCountDownTimer countDownTimer;

	/**
	 * Both the code request and the password update use this handler, so both results arrive here.
	 */
	HttpHandler httpHandler = new FindPassWordHandler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		context = this.getApplicationContext();
		initViews();
	}

	private void initViews() {
		setTitleName(getResources().getString(R.string.find_password_title));
		showReturnButton(true);

		mobileLayout = findViewById(R.id.find_password_mobile_layout);
		codeLayout = findViewById(R.id.find_password_code_layout);
		mobileEdit = (EditText) findViewById(R.id.find_password_phone_edit);
		nextButton = (Button) findViewById(R.id.find_password_next_btn);
		codeEdit = (EditText) findViewById(R.id.find_password_code_edit);
		sendCodeView = (Button) findViewById(R.id.find_password_send_code_btn);
		passwordEdit = (EditText) findViewById(R.id.find_password_new_pwd_edit);
		submitButton = (Button) findViewById(R.id.find_password_submit_btn);

		nextButton.setOnClickListener(this);
		sendCodeView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * 发送手机验证码
	 */
	private void sendVerifyCode(String mphone) {
		startCountDown = true;
		// Stops any countdown left over from an earlier request before a new code is requested.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("phone_num", mphone));
		httpHandler.setShow(true);
		RequestCommand.getInstance().requestVerifyCode(context, httpHandler, nameValuePairs);
	}

	/**
	 * 提交新密码
	 */
	private void submitPassword() {
		// Only the code is trimmed. The password is checked and sent exactly as typed.
		String code = codeEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		// The checks run in order and stop at the first failure, each with its own toast: an empty
		// code, an empty password, then a password that fails StringUtils.isValidPassword.
		if (TextUtils.isEmpty(code)) {
			ToastUtils.showToast(context, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
		} else if (TextUtils.isEmpty(password)) {
			ToastUtils.showToast(context, "\u8bf7\u8f93\u5165\u5bc6\u7801");
		} else if (!StringUtils.isValidPassword(password)) {
			ToastUtils.showToast(context, "\u8bf7\u8f93\u51656-20\u4f4d\u5b57\u6bcd\u6216\u6570\u5b57\u5bc6\u7801");
		} else {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// phone is the number saved the last time next was pressed, not what the phone field
			// holds now.
			nameValuePairs.add(new BasicNameValuePair("phone_num", phone));
			nameValuePairs.add(new BasicNameValuePair("code", code));
			nameValuePairs.add(new BasicNameValuePair("password", password));
			httpHandler.setShow(true);
			RequestCommand.getInstance().requestUpdatePassword(context, httpHandler, nameValuePairs);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.find_password_next_btn:
			// The trimmed number is kept in phone so that the resend and submit requests can use
			// it later.
			phone = mobileEdit.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showToast(context, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
			} else if (!AgeUtil.isValidPhone(phone)) {
				ToastUtils.showToast(context, "\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7");
			} else {
				sendVerifyCode(phone);
			}
			break;
		case R.id.find_password_send_code_btn:
			// Resends to the stored phone without checking it again.
			sendVerifyCode(phone);
			break;
		case R.id.find_password_submit_btn:
			submitPassword();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 在验证码一步时返回到输入手机号一步
		if (keyCode == KeyEvent.KEYCODE_BACK && !inMobileStep) {
			codeLayout.setVisibility(View.GONE);
			mobileLayout.setVisibility(View.VISIBLE);
			inMobileStep = true;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * 验证码
	 *
	 */
	class SmsCountDownTimer extends CountDownTimer {
		Button sendButton;
		TextView hintText;

		public SmsCountDownTimer(Button Button,
				TextView hintText, long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.sendButton = Button;
			this.hintText = hintText;
		}

		@Override
		public void onFinish() {
			sendButton.setClickable(true);
			sendButton.setText("\u53d1\u9001\u9a8c\u8bc1\u7801");
			// hintText may be null; in that case only the button is reset.
			if(hintText!=null){
				hintText.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
			}
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// The division gives whole seconds, truncated: 59999 ms gives 59.
			long minutes = millisUntilFinished / 1000;
			sendButton.setClickable(false);
			sendButton.setText("\u53d1\u9001\u4e2d" + minutes + "\u79d2");
		}
	}
}
