/*
 * First registration step: collects phone number, verification code and password. The code button
 * checks the phone number and sends a verification-code request. The next button checks all three
 * fields, closes this dialog and opens AddUserInfoDialog with the values and the same
 * mIsBoottomLogin flag. Because the dialog is not cancelable, the close image is the only way out.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.h5.diet.R;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 注册第一步: 手机号、验证码、密码, 之后填写基本信息 (AddUserInfoDialog)
 */
public class RegistDialog extends Dialog implements View.OnClickListener {

	private EditText phoneEt;
	private EditText codeEt;
	private EditText passwordEt;
	private Context mContext;
	private boolean mIsBoottomLogin = true;
	private HttpHandler handler;

	public RegistDialog(Context context, boolean BootomLogin) {
		super(context, R.style.dialog_style);
		setCancelable(false);
		mContext = context;
		mIsBoottomLogin = BootomLogin;
		// One handler serves every verification-code request made from this dialog.
		handler = new HttpHandler(getContext());
		setRegistDialog();
	}

	/** 设置注册界面 */
	private void setRegistDialog() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_home_regist_layout, null);
		phoneEt = (EditText) view.findViewById(R.id.regist_phone_et);
		codeEt = (EditText) view.findViewById(R.id.regist_code_et);
		passwordEt = (EditText) view.findViewById(R.id.regist_password_et);
		Button codeBtn = (Button) view.findViewById(R.id.regist_get_code_btn);
		Button nextBtn = (Button) view.findViewById(R.id.regist_next_btn);
		ImageView closeImg = (ImageView) view.findViewById(R.id.regist_close_btn);
		codeBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		closeImg.setOnClickListener(this);
		// Calls Dialog's own setContentView on the inflated layout.
		super.setContentView(view);
	}

	private static boolean isPhone(String phone) {
		// Accepts exactly eleven digits starting with 1; ten digits, a leading 2 or any space
		// fails.
		return phone.matches("^1\\d{10}$");
	}

	@Override
	public void onClick(View v) {
		String phone = phoneEt.getText().toString().trim();
		switch (v.getId()) {
		case R.id.regist_close_btn:
			dismiss();
			break;
		case R.id.regist_get_code_btn:
			if (!isPhone(phone)) {
				ToastUtils.showToast(mContext, "请输入正确手机号");
				return;
			}
			// 发送手机验证码
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("phone_num", phone));
			handler.setShow(true);
			RequestCommand.getInstance().requestVerifyCode(mContext, handler, params);
			// Focus moves to the code field as soon as the request is sent, without waiting for
			// the reply.
			codeEt.requestFocus();
			break;
		case R.id.regist_next_btn:
			String code = codeEt.getText().toString().trim();
			String password = passwordEt.getText().toString().trim();
			// Checks run in order, and only the first failure is shown.
			if (!isPhone(phone)) {
				ToastUtils.showToast(mContext, "请输入正确手机号");
			} else if (TextUtils.isEmpty(code)) {
				ToastUtils.showToast(mContext, "请输入验证码");
			} else if (password.length() < 6 || password.length() > 20) {
				ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.t1006_error_pwd));
			} else {
				// This dialog closes before the next one is shown; the values travel only through
				// the setters below.
				dismiss();
				AddUserInfoDialog infoDialog = new AddUserInfoDialog(mContext, mIsBoottomLogin);
				infoDialog.setPhoneNumber(phone);
				infoDialog.setCode(code);
				infoDialog.setPassWord(password);
				infoDialog.show();
			}
			break;
		default:
			break;
		}
	}
}
