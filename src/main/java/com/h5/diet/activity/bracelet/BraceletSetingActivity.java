/*
 * Settings hub for a paired bracelet. onCreate builds the view, registers a receiver for the
 * "braselet_show_battery" broadcast, then either asks the bracelet for its battery level (at most
 * once per day of the month) or shows the level cached in the "bracelet_querytime" preferences.
 * Row clicks open the sub-setting screens, send a shutdown command through the shared
 * EnjoyApplication.bluetoothService, or, when a bracelet is bound, show an unbind confirmation.
 * BindBlueBracelet builds the bind or unbind parameters and hands them to RequestCommand, whose
 * response goes to a BraceletBindHandler holding this activity.
 */
package com.h5.diet.activity.bracelet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.bracelet.protocol.ReadBattery;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.view.ui.AskDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 手环主页 展现手环各种功能入口
 */
public class BraceletSetingActivity extends BaseActivity implements View.OnClickListener {
	
	private RelativeLayout bracelet_set_info_set_layout;
	private RelativeLayout bracelet_list_layout;
	private RelativeLayout bracelet_base_set_Layout;
	private RelativeLayout bracelet_clock_layout;
	private RelativeLayout noticeLayout;//推送设置
	private RelativeLayout bracelet_bind_layout;// 手环绑定
	private RelativeLayout bracelet_close_layout;//关机功能
	private TextView bracelet_set_info_set_text;
	private TextView bracelet_set_list_text;
	
	TextView bracelet_txt_battery;//手环电池电量
	
	EnjoyApplication mApplication;
	TextView bind_bracelet_txt_result;
	Context context;
	AskDialog myAlertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_bracelet_seting);
		mApplication = (EnjoyApplication) getApplication();
		context = getApplicationContext();
		InitView();
		/* Start run-time to receive GATT updates */
		this.registerReceiver(braseletReceiver, makeGattUpdateIntentFilter());
		// The receiver is already registered when the battery read is issued.
		queryBattery();
	}

	public void onPause() {
		super.onPause();
	}

	public void onDestroy() {
		super.onDestroy();
		// Balances the registerReceiver call in onCreate; each instance registers its receiver
		// exactly once.
		unregisterReceiver(braseletReceiver);
	}

	private void InitView() {
		bracelet_set_info_set_layout = (RelativeLayout) findViewById(R.id.bracelet_set_info_set_layout);
		bracelet_list_layout = (RelativeLayout) findViewById(R.id.bracelet_list_layout);
		bracelet_base_set_Layout = (RelativeLayout) findViewById(R.id.bracelet_baseset_layout);
		bracelet_clock_layout = (RelativeLayout) findViewById(R.id.bracelet_clock_layout);
		noticeLayout = (RelativeLayout) findViewById(R.id.bracelet_notice_layout);
		bracelet_bind_layout = (RelativeLayout) findViewById(R.id.bracelet_bind_layout);
		bracelet_txt_battery=(TextView)findViewById(R.id.bracelet_txt_battery);
		bracelet_close_layout= (RelativeLayout) findViewById(R.id.bracelet_close_layout);
		bracelet_close_layout.setOnClickListener(this);
		bracelet_set_info_set_layout.setOnClickListener(this);
		bracelet_list_layout.setOnClickListener(this);
		bracelet_clock_layout.setOnClickListener(this);
		bracelet_base_set_Layout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);

		bracelet_set_info_set_text = (TextView) findViewById(R.id.bracelet_set_info_set_text);
		bracelet_set_list_text = (TextView) findViewById(R.id.bracelet_set_list_text);
		bind_bracelet_txt_result = (TextView) findViewById(R.id.bind_bracelet_txt_result);
		bracelet_bind_layout.setOnClickListener(this);
		setTitleName("设置");
		// The bind row label is chosen once, here, from the application's bound flag.
		if (mApplication.isBraceletBound()) {
			bind_bracelet_txt_result.setText("解绑手环");
		} else {
			bind_bracelet_txt_result.setText("绑定手环");
		}
	}
	
	/**
	 * 查询电池电量
	 */
	public void queryBattery(){
		// Only the day of the month is stored and compared. Example: stored "14" and today is the
		// 15th, so "15" differs and a read is sent; a second visit on the 15th takes the cached
		// branch instead.
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		SharedPreferences sharedPreferences = getSharedPreferences("bracelet_querytime", Context.MODE_PRIVATE); 
		String time = sharedPreferences.getString("querytime", "");
		 if(!time.equals(day+"")){//如果时间不相等，去查询一次电池电量
			// Without a Bluetooth service, "querytime" is not updated, so the next visit tries the
			// read again.
			if (EnjoyApplication.bluetoothService!=null) {
				EnjoyApplication.getInstance().setBatteryFlag(false);
				EnjoyApplication.bluetoothService.readBattery(ReadBattery.readButtery());
				SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
				editor.putString("querytime", day+"");
				// commit writes synchronously, so the day is saved before the method returns.
				editor.commit();
			}
		 }else{
			 // "query_battery" is read here but never written in this class. A non-empty value is
			 // shown with "%" appended; an empty one leaves the label as it is.
			 String battery = sharedPreferences.getString("query_battery", "");
			 LogUtil.error(TAG, "---query_battery----"+battery);
			 if (!TextUtils.isEmpty(battery)) {// 手环电池电量获取
				bracelet_txt_battery.setText(battery+"%");
			 }
		 }
	}
	
	
	/**
	 * 显示手环电池电量
	 */
	private final BroadcastReceiver braseletReceiver = new BraceletBatteryReceiver(
			BraceletSetingActivity.this);

	/**
	 * The filter holds only this one custom action, spelled as the sender must spell it.
	 */
	IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("braselet_show_battery");
		return intentFilter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bracelet_list_layout:
			// Each sub-screen is started with the application context, not this activity.
			startActvity(context, BraceletShowListActivity.class);
			break;
		case R.id.bracelet_baseset_layout:
			startActvity(context, BraceletBaseSetActivity.class);
			break;
		case R.id.bracelet_clock_layout:
			startActvity(context, BraceletClockActivity.class);
			break;
		case R.id.bracelet_notice_layout:
			startActvity(context, BraceletNotificationSetActivity.class);
			break;
		case R.id.bracelet_set_info_set_layout:
			startActvity(context, BraceletUserBasicSetActivity.class);
			break;
		case R.id.bracelet_close_layout:
			// The toast appears only when a service exists, and it is shown before the shutdown
			// command is sent.
			if (EnjoyApplication.bluetoothService!=null) {
				ToastUtils.showSafeShortToast(context, "正在关闭手环");
				EnjoyApplication.bluetoothService.setSetting(ReadBattery.shutdown());
			}
			break;
		case R.id.bracelet_bind_layout:
			// When no bracelet is bound, a click on this row does nothing here.
			if (mApplication.isBraceletBound()) {
				bindConfirmDialog();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 解除绑定弹窗
	 */
	private void bindConfirmDialog() {
		// The dialog is built once and reused on later clicks. Both button listeners receive this
		// activity.
		if (myAlertDialog == null) {
			myAlertDialog = new AskDialog.Builder(this, AskDialog.DialogModle.notitle)
					.setContent(
							"亲，你确保要解绑手环吗，解除绑定后无法同步手环数据，可能会造成手环数据丢失！")
					.setLeftButton("继续使用", new BraceletSetingDismissClickListener(this))
					.setRightButton("确定解绑", new BraceletUnbindClickListener(this)).show();
		} else {
			myAlertDialog.show();
		}
	}
	
	/**
	 * 解绑手环 或绑定手环
	 */
	final void BindBlueBracelet(String uuid, String type) {
		// A logged-in user is identified by h5_uid, h5_role and h5_key. Without one, the request
		// carries "gid", taken from Common.deviceUuid trimmed or as empty.
		UserLoginVo user = mApplication.getUserLoginVo();
		ArrayList<NameValuePair> idValuePair = new ArrayList<NameValuePair>();
		if (user != null) {
			idValuePair.add(new BasicNameValuePair("h5_uid", user.getUid()));
			idValuePair.add(new BasicNameValuePair("h5_role", user.getRole()));
			idValuePair.add(new BasicNameValuePair("h5_key", user.getKey()));
		} else {
			
			idValuePair.add(new BasicNameValuePair("gid", StringUtil
					.trimOrEmpty(Common.deviceUuid)));
		}

		if (!TextUtils.isEmpty(uuid)) {
			idValuePair.add(new BasicNameValuePair("uuid", uuid));
		}
		// Both "uuid" and "type" depend on uuid being non-empty, so "type" is sent only together
		// with a uuid.
		if (!TextUtils.isEmpty(uuid)) {
			idValuePair.add(new BasicNameValuePair("type", type));
		}
		// The server reply is delivered to the handler field below.
		RequestCommand.getInstance().requestBindBracelet(context, handler,
				idValuePair);
	}
	/**
	 * The context field is still null when this initializer runs, because onCreate assigns it
	 * later.
	 */
	private HttpHandler handler = new BraceletBindHandler(this,context);

}
