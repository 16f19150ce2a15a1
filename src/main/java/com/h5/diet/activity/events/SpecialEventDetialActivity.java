/*
 * Shows one special offer. It reads the event id from the intent and requests that event's detail,
 * then SpecialEventDetialHandler calls showDetial with the result. The title starts as a fixed
 * label and is replaced by the event name once the detail arrives.
 */
package com.h5.diet.activity.events;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.SpecialEventItemInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 特惠活动详情
 */
public class SpecialEventDetialActivity extends BaseActivity {

	/**
	 * Application context, passed to the request and to the image loader.
	 */
	Context context;
	String eventId;
	int from;
	private TextView nameView;
	private TextView dateView;
	private ImageView iconView;
	/**
	 * Created during construction, with this activity as its Context, before onCreate runs.
	 */
	HttpHandler handler = new SpecialEventDetialHandler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_event_detial);
		context = getApplicationContext();
		// The id passes through StringUtil.trimOrEmpty before it is sent.
		eventId = StringUtil.trimOrEmpty(getIntent().getStringExtra("eventid"));
		from = getIntent().getIntExtra("from", 0);
		setTitleName("活动详情");
		showReturnButton(true);
		nameView = (TextView) findViewById(R.id.special_event_detial_name_tv);
		dateView = (TextView) findViewById(R.id.special_event_detial_date_tv);
		iconView = (ImageView) findViewById(R.id.special_event_detial_icon_iv);
		// Requested last, after the views exist, because showDetial writes to them.
		requestDetial();
	}

	private void requestDetial() {
		UserLoginVo vo = EnjoyApplication.getInstance().getUserLoginVo();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// Guests send no identity parameters; the event id is passed as a separate argument.
		if (vo != null) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		RequestCommand.getInstance().requestSpecialEventDetial(context, handler, eventId, params);
	}

	void showDetial(SpecialEventItemInfo info) {
		// The event name fills both the title bar and the name view.
		setTitleName(StringUtil.trimOrEmpty(info.getName()));
		nameView.setText(StringUtil.trimOrEmpty(info.getName()));
		dateView.setText(StringUtil.trimOrEmpty(info.getDateTxt()));
		// Loads the image asynchronously into iconView from the trimmed icon address.
		AsynImageLoader.getInsatnce(context).showImageAsyn(iconView, StringUtil.trimOrEmpty(info.getIcon()));
	}
}
