/*
 * Screen for saving a weight read from a WiFi scale. It lists the scales that WifiScanner has
 * found and shows the height, age and sex passed in the intent. When the save button is pressed,
 * it posts the typed weight together with the user's session values. ScaleWeightHandler calls
 * onWeightSaved on success, which marks the data as synced and closes the screen.
 */
package com.h5.diet.activity.weight;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 体重秤称重（wifi 体重秤）
 */
public class ScaleWeightActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Application context taken in onCreate, used for toasts and for the save request.
	 */
	Context context;
	private EnjoyApplication app;
	private String height, age, sex;
	private TextView scaleText, infoText;
	private EditText weightEdit;
	private Button saveButton;
	/**
	 * Created with this activity as its context; onClick sets the context again before each
	 * request.
	 */
	HttpHandler handler = new ScaleWeightHandler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_scale_weight);
		context = getApplicationContext();
		app = (EnjoyApplication) getApplication();
		if (getIntent() != null) {
			height = getIntent().getStringExtra("height");
			age = getIntent().getStringExtra("age");
			sex = getIntent().getStringExtra("sex");
		}
		initViews();
	}

	private void initViews() {
		showTitle(true);
		showReturnButton(true);
		setTitleName("体重秤");
		scaleText = (TextView) findViewById(R.id.scale_weight_scale_tv);
		infoText = (TextView) findViewById(R.id.scale_weight_info_tv);
		weightEdit = (EditText) findViewById(R.id.scale_weight_edit);
		saveButton = (Button) findViewById(R.id.scale_weight_save_btn);
		saveButton.setOnClickListener(this);
		// 已发现的wifi体重秤
		StringBuilder scales = new StringBuilder();
		// Each key of the scanner's device map becomes one line prefixed with HS5-WiFi|, so two
		// found scales give two lines.
		for (Object entry : com.brivaza.android.sdk.hs.device.WifiScanner.devices.entrySet()) {
			scales.append("HS5-WiFi|").append(((Map.Entry) entry).getKey()).append("\n");
		}
		// trim drops the newline after the last entry; an empty map shows the no-scale message
		// instead.
		scaleText.setText(scales.length() > 0 ? scales.toString().trim() : "未发现体重秤");
		// Height and age pass through trimOrEmpty; a sex of "0" shows female, and any other value,
		// including a missing extra, shows male.
		infoText.setText("身高" + StringUtil.trimOrEmpty(height) + "cm  年龄" + StringUtil.trimOrEmpty(age)
				+ "  " + ("0".equals(sex) ? "女" : "男"));
	}

	@Override
	public void onClick(View v) {
		String weight = weightEdit.getText().toString().trim();
		// Rejects empty text and any value parsed to zero or less, such as "0", with a hint to
		// stand on the scale.
		if (TextUtils.isEmpty(weight) || StringUtil.parseDoubleOrZero(weight) <= 0) {
			ToastUtils.showToast(context, "请站上体重秤，输入称得的体重");
			return;
		}
		UserLoginVo vo = app.getUserLoginVo();
		// With no logged-in user the click does nothing: no request is sent and no toast is shown.
		if (vo != null) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
			params.add(new BasicNameValuePair("weight", weight));
			handler.setContext(this);
			RequestCommand.getInstance().requestSaveUserWeight(context, handler, params);
		}
	}

	// 保存成功：体重页返回时刷新
	final void onWeightSaved() {
		// Reached from ScaleWeightHandler when the save reply state is OK or timeout, so a timeout
		// also closes this screen as saved.
		Common.isSynced = true;
		ToastUtils.showToast(context, "体重已保存");
		finish();
	}
}
