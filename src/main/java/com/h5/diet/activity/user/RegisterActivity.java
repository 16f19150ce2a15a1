/*
 * Registers a new account by phone with an SMS code or by email, chosen with two radio buttons
 * that swap the visible layouts and set isPhoneRegister. The get-code button validates the phone
 * number, starts a two-minute countdown on the button and requests a code. The register button
 * validates the active form field by field, showing a toast for the first failure, and register
 * then builds the request, refusing if the agreement box is unchecked. Each network call shares
 * httpHandler and calls setShow(true) on it first, onResume and onPause report the page to
 * MobclickAgent, and onDestroy cancels the static timer.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.AgeUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements
		View.OnClickListener {

	public static final int REQUEST_CODE_REGISTER = 8808;

	// 注册按钮
	private Button registButton;
	// 手机注册按钮
	private RadioButton phoneRegRadio;
	// 邮箱注册按钮
	private RadioButton mailRegRadio;
	// 手机注册输入框 
	private EditText phoneNumberInput;
	
	private EditText mailNumberInput;
	
	private EditText phoneCodeInput;
	
	private EditText passwordInput;
	private EditText mailPasswordInput;
	
	private CheckBox agreeCheck;
	
	private TextView userAgreeText;
	private CheckBox saveUserCheck;

	private LinearLayout mailRegistLayout;
	private LinearLayout phoneRegistLayout;

	// 常规Intent
	private Intent intent;

	String account;

	String password;

	//  上下文
	Context context;

	// 资源变量
	private Resources resources;

	/**
	 * Defaults to true, so the phone form is the one submitted until the mail radio is clicked.
	 */
	private boolean isPhoneRegister = true;
	
	RequestTask command ;
	
	/**
	 * Boxed and stays null if the activity has no intent; the extra is read under the key
	 * "isRushBuylogin" exactly as spelled.
	 */
	Boolean isRushBuyLogin;
	
	/**
	 * 2*60 = 120 seconds; multiplied by 1000 when the timer is built, giving 120000 ms.
	 */
	private static final int CODE_COUNTDOWN_SECONDS = 2*60;
	
	private InputMethodManager manager;
	
	private String phone,verifyCode,passwordText,mailAddress,mailPassword;
	
	EnjoyApplication app;
	
	private Button getCodeButton;
	/**
	 * Static, so it is shared by all instances of this activity; each get-code click replaces it,
	 * but onTick makes the button unclickable, so repeat clicks are blocked until onFinish.
	 */
	private static CodeCountDownTimer codeTimer;
	// 跳转到协议入口
	private int REQUEST_CODE_AGREEMENT = 98;
	Intent agreementIntent;
	HttpHandler  httpHandler = new RegisterHandler(this, this);
	/**
	 * 创建注册界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_register);
		app= (EnjoyApplication) this.getApplication();
		context = this.getApplicationContext();
		resources = getResources();
		intent = getIntent();
		if (intent != null) {
			isRushBuyLogin = intent.getBooleanExtra("isRushBuylogin", false);
		}
		initViews();
	}

	private void initViews(){
		// 标题
		setTitleName(resources.getString(R.string.register));	
		showReturnButton(true);
		userAgreeText = (TextView)findViewById(R.id.user_agree);
		agreeCheck = (CheckBox)findViewById(R.id.submit_check);
		saveUserCheck = (CheckBox) findViewById(R.id.register_save_user_check);
		// 立即注册按钮
		registButton = (Button) findViewById(R.id.regist_btn);
		
		// 手机号码输入框
		phoneNumberInput = (EditText) findViewById(R.id.user_phone_number_txt);
		// 密码输入框
		passwordInput = (EditText) findViewById(R.id.regist_password_edit);
		// 验证码输入框
		phoneCodeInput = (EditText)findViewById(R.id.phone_code_edit);
		
		phoneRegRadio=(RadioButton)findViewById(R.id.phone_reg);
		// 邮箱号码输入框
		mailNumberInput = (EditText) findViewById(R.id.user_mail_number_txt);
		// 密码输入框
		mailPasswordInput = (EditText) findViewById(R.id.mail_regist_password_edid);
		
		mailRegRadio=(RadioButton)findViewById(R.id.mail_reg);
		
		mailRegistLayout=(LinearLayout)findViewById(R.id.mail_regist_layout);
		phoneRegistLayout=(LinearLayout)findViewById(R.id.phone_regist_layout);
		
		getCodeButton=(Button)findViewById(R.id.get_code_btn);
		
		// Kept so onTouchEvent can hide the soft keyboard.
		manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
		
		mailRegRadio.setOnClickListener(this);
		registButton.setOnClickListener(this);
		userAgreeText.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		phoneRegRadio.setOnClickListener(this);
		
		saveUserCheck.setOnCheckedChangeListener(new RegisterCheckedListener(this));
	}
	
	/**
	 * 发送手机验证码
	 */
	private void sendVerifyCode(String mphone) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("phone_num", mphone));
		// setShow(true) is set before every request in this class.
		httpHandler.setShow(true);
		RequestCommand.getInstance().requestVerifyCode(context, httpHandler, nameValuePairs );
	}
	/**
	 * Passes the activity itself to RequestCommand, where the other requests pass the application
	 * context.
	 */
	final void requestUserDetail(){
		UserLoginVo userLogin =app.getUserLoginVo();
	    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (userLogin != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", userLogin.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", userLogin.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", userLogin.getKey()));
		}
		httpHandler.setShow(true);
		RequestCommand.getInstance().requestUserDetailInfo(this, httpHandler, nameValuePairs);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.phone_reg:
			mailRegistLayout.setVisibility(View.GONE);
			phoneRegistLayout.setVisibility(View.VISIBLE);
			isPhoneRegister = true;
			break;
		case R.id.mail_reg:
			mailRegistLayout.setVisibility(View.VISIBLE);
			phoneRegistLayout.setVisibility(View.GONE);
			isPhoneRegister = false;
			break;
		case R.id.get_code_btn:
			// Trimmed here, while submitPhoneRegister reads the same field untrimmed.
			phone = phoneNumberInput.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(getApplicationContext(), "\u8bf7\u8f93\u5165\u624b\u673a\u53f7", Toast.LENGTH_SHORT).show();
				return ;
			} else if (!AgeUtil.isValidPhone(phone)) {
				Toast.makeText(getApplicationContext(), "\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7", Toast.LENGTH_SHORT).show();
				return ;
			}
			getCodeButton.setText("\u53d1\u9001\u4e2d");
			// The same button is passed as both button and hint text, so in onFinish the hint text
			// is written last and is the text left on the button.
			codeTimer = new CodeCountDownTimer(getCodeButton, getCodeButton,  CODE_COUNTDOWN_SECONDS * 1000, 1000);
			codeTimer.start();
			//获取验证码发送的时候，光标移到验证码那边
			phoneCodeInput.requestFocus();
			sendVerifyCode(phone);
			break;
		case R.id.user_agree:
			agreementIntent = new Intent();
			agreementIntent.setClass(this, UserAgreementActivity.class);
			// Request code 98 marks the agreement screen.
			startActivityForResult(agreementIntent, REQUEST_CODE_AGREEMENT);
			break;
		case R.id.regist_btn:
			if (isPhoneRegister) {
				submitPhoneRegister();
			}else {
				submitMailRegister();
			}
			break;
		}
	}
	
	/**
	 * Checks run in order: empty phone, phone format, empty code, empty password, password rule.
	 * Only the first failure is shown, and the password is not trimmed.
	 */
	private void submitPhoneRegister(){
		passwordText = passwordInput.getText().toString();
		phone= phoneNumberInput.getText().toString();
		//手机验证码
		verifyCode = phoneCodeInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
        	ToastUtils.showSafeShortToast(context, (CharSequence) "\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
			} else if (!AgeUtil.isValidPhone(phone)) {
				ToastUtils.showSafeShortToast(context, (CharSequence) "\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7");
			} else if (TextUtils.isEmpty(verifyCode)) {
				ToastUtils.showSafeShortToast(context, (CharSequence) "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
			} else if (TextUtils.isEmpty(passwordText)) {
				ToastUtils.showSafeShortToast(context, (CharSequence) "\u8bf7\u8f93\u5165\u5bc6\u7801");
			} else if (!StringUtils.isValidPassword(passwordText)) {
				ToastUtils.showToast(context, "\u8bf7\u8f93\u51656-20\u4f4d\u5b57\u6bcd\u6216\u6570\u5b57\u5bc6\u7801");
			} else {
				//注册请求过程
				register(passwordText,"0",phone,verifyCode,"");
            } 
	}
	
	private void submitMailRegister(){
		mailAddress = mailNumberInput.getText().toString().trim();
		mailPassword = mailPasswordInput.getText().toString().trim();
        if (TextUtils.isEmpty(mailAddress)) {
        	ToastUtils.showSafeShortToast(context, (CharSequence) "\u8bf7\u8f93\u5165\u90ae\u7bb1");
		} else if (!AgeUtil.isValidEmail(mailAddress)) {
			ToastUtils.showSafeShortToast(context, (CharSequence) "\u8bf7\u8f93\u5165\u6b63\u786e\u90ae\u7bb1");
		} else if (TextUtils.isEmpty(mailPassword)) {
			ToastUtils.showSafeShortToast(context, (CharSequence) "\u8bf7\u8f93\u5165\u5bc6\u7801");
		} else if (!StringUtils.isValidPassword(mailPassword)) {
			ToastUtils.showToast(context, "\u8bf7\u8f93\u51656-20\u4f4d\u5b57\u6bcd\u6216\u6570\u5b57\u5bc6\u7801");
		} else {
			//注册请求过程
			register(mailPassword,"1",mailAddress,"","");
        } 
	}
	// 注册
	private void register(String pwdText,String tag, String phoneNumberResult, String string,String longValue) {
		// account and password are stored before the agreement check, so they hold the last
		// attempt even when it is refused.
		account = phoneNumberResult;
		password = pwdText;
		
		if (!agreeCheck.isChecked()) {
			Toast.makeText(getApplicationContext(), "\u8bf7\u9605\u8bfb\u7528\u6237\u534f\u8bae", Toast.LENGTH_SHORT).show();
			return;
		}
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("password", pwdText));
		nameValuePairs.add(new BasicNameValuePair("type",tag));
		nameValuePairs.add(new BasicNameValuePair("account", phoneNumberResult));
		// The optional "long" and "code" parameters are sent only when non-empty; order on the
		// wire is password, type, account, then these.
		if(!TextUtils.isEmpty(longValue)){
			nameValuePairs.add(new BasicNameValuePair("long",longValue));
		}
		if (!TextUtils.isEmpty(string)) {
			nameValuePairs.add(new BasicNameValuePair("code",string));
		} 
		// trimOrEmpty turns a null device UUID into an empty gid value rather than omitting it.
		if (app.isGidRequired()) {			
			nameValuePairs.add(new BasicNameValuePair("gid",StringUtil.trimOrEmpty(Common.deviceUuid)));
		}
		httpHandler.setShow(true);
		RequestCommand.getInstance().requestUserRegister(context, httpHandler, nameValuePairs);
	}
	
	/**
	 * 验证码
	 *
	 */
	public class CodeCountDownTimer extends CountDownTimer {
		Button sendButton;
		TextView hintText;

		public CodeCountDownTimer(Button Button,
				TextView hintText, long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.sendButton = Button;
			this.hintText = hintText;
		}		
		
		/**
		 * Leaves hintText null, which onFinish checks before using it.
		 */
		public CodeCountDownTimer(Button Button, long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.sendButton = Button;
		}

		@Override
		public void onFinish() {
			sendButton.setClickable(true);
			sendButton.setText("\u53d1\u9001\u9a8c\u8bc1\u7801");
			if(hintText!=null){
				hintText.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");				
			}
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division gives whole seconds left, e.g. 119500 ms becomes 119.
			long minutes = millisUntilFinished / 1000;
			// Set on every tick, so the button stays unclickable until onFinish restores it.
			sendButton.setClickable(false);
			sendButton.setText("\u53d1\u9001\u4e2d" + minutes + "\u79d2");
		}
	}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			LogUtil.debug("RegistCodeActivity--onDestroy---");
			// Cancelling stops further onTick and onFinish calls on this activity's button after
			// it is destroyed.
			if(codeTimer!=null){
				codeTimer.cancel();
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Only ACTION_DOWN hides the keyboard, and only when a focused view has a window
			// token; the event is always passed on to the superclass.
			if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
		        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null ) {
		             manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		        }   
		     }
		        return super.onTouchEvent(event);
		}

		@Override
		protected void onResume() {
			super.onResume();
			// An event is recorded on every resume, not only the first, and onPageStart here pairs
			// with onPageEnd in onPause.
			MobclickAgent.onEvent(context, "userRegister");		
		    MobclickAgent.onPageStart("userRegister");
		}

		@Override
		protected void onPause() {
			super.onPause();
			MobclickAgent.onPageEnd("userRegister");
		}
		
	
}
