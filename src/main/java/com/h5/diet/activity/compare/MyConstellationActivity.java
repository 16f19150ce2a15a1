/*
 * Finds the user's constellation from a birthday. Tapping the birthday text opens a date popup
 * that starts at 1985-01-01. The popup's submit button, whose clicks reach onClick here, stores
 * the chosen birthday, sends it with either the login credentials or the device id, and enables
 * the next button. showConstellation displays info, and the next button goes to
 * MalegodGoddessActivity only once info is non-null, passing the received wuxingId and the
 * constellation id.
 */
package com.h5.diet.activity.compare;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.util.StringUtil;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.MyConInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;
import com.h5.diet.view.ui.CircleImageView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * <p>
 * Title: MyConstellationActivity
 * </p>
 * <p>
 * Description: 我的星座
 * </p>
 */
public class MyConstellationActivity extends BaseActivity implements
		View.OnClickListener  {

	private EnjoyApplication application;
	Context context;
	RequestTask command;
	private ScrollView scrollView;
	private SelectPicPopupWindow birthdayPopup;
	private UserDetailInfoVo userDetail;
	private TextView birthdayText;
	private String birthday;
	private CircleImageView constellImage;
	MyConInfo info;
	private TextView resultText;
	private Button nextButton;
	private String wuxingId;
	private Intent intent;
	/**
	 * Initial date handed to the birthday popup each time initViews creates it.
	 */
	private String defaultBirthday = "1985-01-01";
	private LinearLayout mainLayout;

	private HttpHandler handler = new MyConstellationHandler(this, context);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		this.setContentView(R.layout.activity_my_constell_check_layout);
		context = getApplicationContext();
		application = (EnjoyApplication) getApplication();
		intent = getIntent();
		if (intent != null) {
			wuxingId = intent.getStringExtra("wuxingId");
		}
		initViews();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		initViews();
	}

	@SuppressLint("NewApi")
	private void initViews() {
		setTitleName("我的星座");
		showReturnButton(true);
		showNextButton(false);
		setMyTitleColor(getResources().getColor(R.color.f545454));
		mainLayout = (LinearLayout) findViewById(R.id.my_con_mian_layout);
		// The popup receives this activity as its click listener, which is how the submit_btn case
		// in onClick is reached.
		birthdayPopup = new SelectPicPopupWindow(MyConstellationActivity.this,
				this, defaultBirthday, false);
		birthdayText = (TextView) findViewById(R.id.compare_my_constell_birthday_txt);
		birthdayText.setOnClickListener(this);
		constellImage = (CircleImageView) findViewById(R.id.my_contellation_img);
		resultText = (TextView) findViewById(R.id.compare_my_constellation_result);
		nextButton = (Button) findViewById(R.id.my_constell_next_btn);
		nextButton.setOnClickListener(this);
		// With no birthday chosen, the next button is grey, unclickable and asks for a birthday;
		// otherwise it shows the login background and "下一步".
		if (TextUtils.isEmpty(birthday)) {
			nextButton.setClickable(false);
			nextButton.setText("    请选择你的生日    ");
			nextButton.setBackgroundColor(getResources().getColor(R.color.b9b9b9));
		} else {
			nextButton.setClickable(true);
			// setBackground requires API 16 (Jelly Bean), hence the NewApi suppression on this
			// method.
			nextButton.setBackground(getResources().getDrawable(
					R.drawable.weibo_login_bg));
			nextButton.setText("     下一步      ");
		}
	}

	private void requestMyConstellation(String birthday) {
		UserLoginVo vo = application.getUserLoginVo();
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (vo != null) {
			pairs.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			pairs.add(new BasicNameValuePair("h5_role", vo.getRole()));
			pairs.add(new BasicNameValuePair("h5_key", vo.getKey()));
		} else {
			pairs.add(new BasicNameValuePair("gid",
					StringUtil.trimOrEmpty(Common.deviceUuid)));
		}
		// The birthday is sent only when non-empty, so a request without it carries only the
		// identity parameters.
		if (!TextUtils.isEmpty(birthday)) {
			pairs.add(new BasicNameValuePair("birthday", birthday));
		}

		RequestCommand.getInstance().requestMyCons(context, handler,
				pairs);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.compare_my_constell_birthday_txt:
			birthdayPopup.setAnimationStyle(R.style.PopupAnimation);
			birthdayPopup.showAtLocation(mainLayout,
					Gravity.CENTER, 0, 0);
			break;
		case R.id.submit_btn:
			// If the popup returns an empty string, nothing changes and the popup stays open.
			birthday = birthdayPopup.getBirthdayStr();
			if (!TextUtils.isEmpty(birthday)) {
				birthdayText.setText(birthday);
				birthdayPopup.dismiss();
				birthdayPopup.update();
				// The next button becomes clickable right away, before the response arrives; until
				// info is set, its clicks do nothing.
				requestMyConstellation(birthday);
				nextButton.setClickable(true);
				nextButton.setBackground(getResources().getDrawable(
						R.drawable.weibo_login_bg));
				nextButton.setText("     下一步      ");
			}
			break;
		case R.id.my_constell_next_btn:
			// Guard so navigation waits for a received constellation.
			if (info != null) {
				Intent intent = new Intent();
				intent.setClass(context, MalegodGoddessActivity.class);
				intent.putExtra("wuxingId", wuxingId);
				// The numeric id is turned into a string under the "contellid" key, the key
				// MalegodGoddessActivity reads.
				intent.putExtra("contellid",info.getId()+"");
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Needs info to be non-null; it shows "亲，你的星座是" followed by the Chinese name and loads the
	 * icon with default_image as the placeholder.
	 */
	protected void showConstellation() {
		resultText.setText("亲，你的星座是" + info.getCn_name());
		AsynImageLoader.getInsatnce(context).showImageAsyn(constellImage,
				StringUtil.trimOrEmpty(info.getIcon()), R.drawable.default_image);
	}

}
