/*
 * Backs the "more" menu of a detail page. The intent supplies the collect state, the collect
 * record id and the detail object. The collect button toggles a favourite through requestCollect,
 * and on success MineChoiceHandler flips collectState and relabels the button. The share button
 * opens the share popup built from the detail's fields.
 */
package com.h5.diet.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.DontEatFatDeatialInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 详情页“更多”菜单：收藏、分享
 */
public class MineChoiceActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	/**
	 * 1 means the item is already collected; any other value is treated as not collected.
	 */
	int collectState;
	/**
	 * Record id sent when a favourite is removed; may be null.
	 */
	String collectId;
	/**
	 * Null if the "data" extra is missing, in which case onClick ignores every tap.
	 */
	DontEatFatDeatialInfo detailInfo;
	private Button collectButton;
	private Button shareButton;
	HttpHandler handler = new MineChoiceHandler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_choice);
		context = getApplicationContext();
		collectState = getIntent().getIntExtra(SystemConstant.INTENT_COLLECT_STATE, 0);
		collectId = getIntent().getStringExtra(SystemConstant.INTENT_COLLECT_ID);
		detailInfo = (DontEatFatDeatialInfo) getIntent().getSerializableExtra(SystemConstant.INTENT_DATA);
		setTitleName("更多");
		showReturnButton(true);
		collectButton = (Button) findViewById(R.id.mine_choice_collect_btn);
		shareButton = (Button) findViewById(R.id.mine_choice_share_btn);
		collectButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		showCollectState();
	}

	void showCollectState() {
		// collectState 1 shows the cancel label; any other value shows the collect label.
		collectButton.setText(collectState == 1 ? "取消收藏" : "收藏");
	}

	private void submitCollect() {
		UserLoginVo vo = EnjoyApplication.getInstance().getUserLoginVo();
		// A guest gets the login dialog, and no request is sent.
		if (vo == null) {
			new LoginDialog(this, EnjoyApplication.getInstance(), false).show();
			return;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
		params.add(new BasicNameValuePair("h5_role", vo.getRole()));
		params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		// Every collect request sends type "10", with the detail id as sourceId.
		params.add(new BasicNameValuePair("type", "10"));
		params.add(new BasicNameValuePair("sourceId", detailInfo.getId()));
		// Example: collectState 1 with collectId "57" sends id=57. State 0, or a null collectId,
		// sends id=0.
		if (collectState == 1 && collectId != null) {
			params.add(new BasicNameValuePair("id", collectId));
		} else {
			params.add(new BasicNameValuePair("id", "0"));
		}
		RequestCommand.getInstance().requestCollect(context, handler, params);
	}

	@Override
	public void onClick(View v) {
		// Both actions read detailInfo, so without it every tap is ignored.
		if (detailInfo == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.mine_choice_collect_btn:
			submitCollect();
			break;
		case R.id.mine_choice_share_btn:
			String name = StringUtil.trimOrEmpty(detailInfo.getStuffName());
			// The share text is the name followed by the share link, and the link is also passed
			// as its own argument.
			showSharePopuWindow(name + StringUtil.trimOrEmpty(detailInfo.getShareLink()),
					StringUtil.trimOrEmpty(detailInfo.getDescription()),
					StringUtil.trimOrEmpty(detailInfo.getPicUrl()), name,
					StringUtil.trimOrEmpty(detailInfo.getShareLink()));
			break;
		}
	}
}
