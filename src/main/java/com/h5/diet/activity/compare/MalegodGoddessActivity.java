/*
 * Shows the match result for a chosen five-element id and constellation id. onCreate reads both
 * ids from the launching intent, and loadDogdess sends them along with either the login
 * credentials or the device id, plus the application load count as sex. showResult fills the
 * avatar, text, title and pk button from info, so info must be set before it runs. The pk button
 * forwards the same two ids to AddUserDataActivity when a user is logged in and shows a login
 * dialog otherwise. A returned result code of 232 leads to the same navigation.
 */
package com.h5.diet.activity.compare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.h5.diet.model.info.MalegodessInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.ui.AskDialog;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * <p>
 * Title: MalegodGoddessActivity
 * </p>
 * <p>
 * Description: 查看神女
 * </p>
 */
public class MalegodGoddessActivity extends BaseActivity implements
		View.OnClickListener {

	private EnjoyApplication application;
	Context context;
	RequestTask command;
	private ImageView avatarImage;
	private ImageView leftImage;
	private TextView resultText;
	private Button pkButton;
	/**
	 * Read from the "contellid" extra and forwarded unchanged, both in the request and to
	 * AddUserDataActivity.
	 */
	private String contellId;
	private String wuxingId;

	MalegodessInfo info;
	private Intent intent;
	AskDialog loginDialog;

	private HttpHandler handler = new MalegodGoddessHandler(this, context);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		this.setContentView(R.layout.activity_malegod_goddess_layout);
		context = getApplicationContext();
		application = (EnjoyApplication) getApplication();
		intent = getIntent();
		// With no intent both ids stay null, and loadDogdess then leaves out fid and cid.
		if (intent != null) {
			wuxingId = intent.getStringExtra("wuxingId");
			contellId = intent.getStringExtra("contellid");
		}
		initViews();
		loadDogdess(wuxingId, contellId);
	}

	private void loadDogdess(String wuxingId, String contellId) {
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
		// Null or empty ids are skipped by TextUtils.isEmpty, so the request carries only the
		// parameters that are present.
		if (!TextUtils.isEmpty(wuxingId)) {
			pairs.add(new BasicNameValuePair("fid", wuxingId));
		}
		if (!TextUtils.isEmpty(contellId)) {
			pairs.add(new BasicNameValuePair("cid", contellId));
		}
		// Sex is the load count set on the compare screen: after tapping the woman button it is
		// sent as "0", after the man button as "1".
		pairs.add(new BasicNameValuePair("sex", application.getLoadCount()+""));
		RequestCommand.getInstance()
				.requestDogdess(context, handler, pairs);
	}

	private void initViews() {
		showReturnButton(true);
		setMyTitleColor(getResources().getColor(R.color.f545454));
		avatarImage = (ImageView) findViewById(R.id.malegod_godess_img);
		resultText = (TextView) findViewById(R.id.malegod_godess_result);
		pkButton = (Button) findViewById(R.id.malegod_godess_pk_btn);
		leftImage = (ImageView) findViewById(R.id.malegod_godess_left_img);
		pkButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.malegod_godess_pk_btn:
			if (application.getUserLoginVo() != null) {
				Intent intent = new Intent();
				intent.setClass(context, AddUserDataActivity.class);
				intent.putExtra("wuxingId", wuxingId);
				intent.putExtra("contellid", contellId);
				startActivity(intent);
			} else {
				showLoginDialog();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Needs info to be non-null. With fname "A" and cn_name "B", the button reads "和A.Bpk" and the
	 * title reads "A.Bpk".
	 */
	final void showResult() {
		AsynImageLoader.getInsatnce(context).showImageAsyn(avatarImage,
				StringUtil.trimOrEmpty(info.getPic()), R.drawable.com_def_bg);
		resultText.setText(info.getContent());
		pkButton.setText("和" + StringUtil.trimOrEmpty(info.getFname()) + "."
				+ StringUtil.trimOrEmpty(info.getCn_name()) + "pk");
		setTitleName(StringUtil.trimOrEmpty(info.getFname()) + "."
				+ StringUtil.trimOrEmpty(info.getCn_name()) + "pk");
		AsynImageLoader.getInsatnce(context).showImageAsyn(leftImage,
				StringUtil.trimOrEmpty(info.getIcon()));
	}

	private void showLoginDialog() {
		loginDialog = new AskDialog.Builder(this, AskDialog.DialogModle.notitle)
				.setContent("亲，这个功能要登录以后才能操作！")
				.setLeftButton("以后再说", new DismissListener(this))
				.setRightButton("现在登录", new LoginClickListener(this)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only the result code is checked and requestCode is ignored; 232 opens
		// AddUserDataActivity with the same extras as a logged-in pk click.
		switch (resultCode) {
		case 232:
			Intent intent = new Intent();
			intent.setClass(context, AddUserDataActivity.class);
			intent.putExtra("wuxingId", wuxingId);
			intent.putExtra("contellid", contellId);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
