/*
 * Shows the bracelet's basic settings and saves any change to the server. On create it asks
 * RequestCommand for the stored settings, sending the shared handler. setBraceletData then fills
 * the rows from the returned list. Each row click opens either a single-choice dialog or the
 * sleep-time popup. A choice is saved through getSaveBraceletData as a type code and a value
 * string. The sleep choice is also sent to the bracelet over EnjoyApplication.bluetoothService
 * when that service exists. The four sleep-time fields are shared by setClockPos, the popup's
 * starting position and the submit branch.
 */
package com.h5.diet.activity.bracelet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.bracelet.protocol.ReadBattery;
import com.h5.diet.activity.bracelet.protocol.SleepModel;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.BraceletSetDataEntity;
import com.h5.diet.model.info.BraceletSetEntity;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.popwindow.SleepTimePopwindow;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BraceletBaseSetActivity extends BaseActivity implements OnClickListener{
	
	/**
	 * Current value of each setting; onClick passes it to setTrueOrFalseDialog so the matching
	 * item starts out checked.
	 */
	String blueValue;
	String autoValue;
	String alertValue;
	String powerValue;
	
	TextView blueDisconTxt;
	TextView alertDialogTxt;
	TextView autoCloseTxt;
	TextView powerLowTxt;
	BraceletSetDataEntity braceletSetEntity;
	
	private RelativeLayout blueDisconLayout;
	private RelativeLayout alertDialogLayout;
	private RelativeLayout autoColseSceenLayout;
	private RelativeLayout powerLowLayout;
	
	private RelativeLayout battery_query_layout,fatmeasure_layout;
	private TextView battery_value_txt;
	
	private EnjoyApplication mApplication;
	Context context;
	
	/**
	 * Parts of the sleep string as cut by setClockPos. For "22:30-07:00" they are "22", "30-",
	 * "07" and "00", so minValue keeps a trailing "-".
	 */
	private String hourValue;
	private String minValue;
	private String hourtValue;
	private String mintValue;
	private String sleepValue;
	private TextView sleepTimeTxt;
	private RelativeLayout sleepTimeLayout;
	private Dialog dialog;
	private LinearLayout mainLayout;

	private SleepTimePopwindow sleepTimePop;
	
	/**
	 * Built while the fields are initialised, before onCreate assigns context, so the constructor
	 * gets context's value at that moment (null).
	 */
	private HttpHandler handler = new BraceletSetHandler(this,context);

	private RelativeLayout shoudown_layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_bracelet_base_set_layout);
		mApplication = (EnjoyApplication)getApplication();
		// The application context is what both server requests and the sleep popup receive.
		context  = this.getApplicationContext();
		ininView();
		// Runs after ininView, because filling the settings writes into the text views found
		// there.
		getBraceletData();
	}
	
	
	
	 @Override
	    public void onPause() {
	        super.onPause();
	       
	    }
	 
	/**
	 * 控件初始化
	 */
	private void ininView(){
		showTitle(true);
		showReturnButton(true);
		setTitleName("基础设置");
		
		autoCloseTxt = (TextView) findViewById(R.id.auto_close_sceen_time_txt);
		sleepTimeTxt = (TextView) findViewById(R.id.sleep_time_txt);
		alertDialogTxt = (TextView) findViewById(R.id.shake_alert_txt);
		blueDisconTxt = (TextView) findViewById(R.id.blue_cut_con_txt);
		powerLowTxt = (TextView) findViewById(R.id.power_low_alert_txt);
		mainLayout=(LinearLayout)findViewById(R.id.bracelet_base_set_main);
		
		autoColseSceenLayout = (RelativeLayout) findViewById(R.id.auto_close_sceen_time_layout);
		sleepTimeLayout = (RelativeLayout) findViewById(R.id.sleep_time_layout);
		alertDialogLayout = (RelativeLayout) findViewById(R.id.shake_alert_layout);
		blueDisconLayout= (RelativeLayout) findViewById(R.id.blue_cut_con_layout);
		
		battery_value_txt = (TextView)findViewById(R.id.battery_value_txt);
		fatmeasure_layout = (RelativeLayout) findViewById(R.id.fatmeasure_layout);
		battery_query_layout = (RelativeLayout) findViewById(R.id.battery_query_layout);
		shoudown_layout = (RelativeLayout) findViewById(R.id.shoudown_layout);
		fatmeasure_layout.setOnClickListener(this);
		battery_query_layout.setOnClickListener(this);
		shoudown_layout.setOnClickListener(this);
		
		powerLowLayout=(RelativeLayout) findViewById(R.id.power_low_layout);
		sleepTimeLayout.setOnClickListener(this);
		alertDialogLayout.setOnClickListener(this);
		blueDisconLayout.setOnClickListener(this);
		autoColseSceenLayout.setOnClickListener(this);
		powerLowLayout.setOnClickListener(this);
	}
	
	/**
	 * 电量广播的过滤器
	 */
	IntentFilter makeGattUpdateIntentFilter() {  
        final IntentFilter intentFilter = new IntentFilter();  
        // Only broadcasts whose action is exactly this string pass the filter.
        intentFilter.addAction("braselet_show_battery");
        return intentFilter;  
    }  
	
	
	
	/**
	 * 获取数据
	 */
	private void getBraceletData(){
		UserLoginVo user = mApplication.getUserLoginVo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// A logged-in user is identified by uid, role and key. Otherwise the device uuid is sent
		// as gid.
		if (user != null) {
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
		} else {
			params.add(new BasicNameValuePair("gid",StringUtil.trimOrEmpty(Common.deviceUuid)));
		}
		RequestCommand command  = RequestCommand.getInstance();
		command.requestBraceletSetData(context,handler,params);
	}
	
	/**
	 * 保存
	 * @param type
	 * @param value
	 */
	final void getSaveBraceletData(String type,String value){
		UserLoginVo user = mApplication.getUserLoginVo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		if (user != null) {
			params.add(new BasicNameValuePair("h5_uid", user.getUid()));
			params.add(new BasicNameValuePair("h5_role", user.getRole()));
			params.add(new BasicNameValuePair("h5_key", user.getKey()));
		} else {
			params.add(new BasicNameValuePair("gid",StringUtil.trimOrEmpty(Common.deviceUuid)));
		}
		// The type code picks the setting being saved. The sleep time uses "2", the same code
		// setBraceletData reads back as sleep.
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("value", value));
		RequestCommand command = RequestCommand.getInstance();
		command.requestSaveBraceletSetData(context,handler,params);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.blue_cut_con_layout:
			// The number passed in (1 to 4) tells BaseSetDialogClickListener which setting the
			// dialog edits.
			setTrueOrFalseDialog("与蓝牙断开提醒",getResources().getStringArray(R.array.true_or_false_array), 3, blueValue);
			break;
		case R.id.auto_close_sceen_time_layout:
			setTrueOrFalseDialog("自动锁屏时间",getResources().getStringArray(R.array.close_time_array), 1, autoValue);
			break;
		case R.id.sleep_time_layout:
			// The popup opens at the last parsed time. The "-" that setClockPos leaves on minValue
			// is removed before parsing.
			sleepTimePop=new SleepTimePopwindow(context,this,
					StringUtil.parseIntClampZero(hourValue),StringUtil.parseIntClampZero(StringUtil.trimOrEmpty(minValue).replace("-", "")),StringUtil.parseIntClampZero(hourtValue), StringUtil.parseIntClampZero(mintValue));
			sleepTimePop.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
			break;
		case R.id.fatmeasure_layout:
			// When no bluetooth service exists, this click does nothing.
			if( EnjoyApplication.bluetoothService!=null)
			EnjoyApplication.bluetoothService.setSetting( ReadBattery.startFatmeasure());
			break;
		case R.id.shake_alert_layout:
			setTrueOrFalseDialog("提醒方式",getResources().getStringArray(R.array.alert_style_array), 2, alertValue);
			break;
		case R.id.power_low_layout:
			setTrueOrFalseDialog("电量低提醒",getResources().getStringArray(R.array.true_or_false_array), 4, powerValue);
			break;
		// sleepTimePop must already exist, created in the sleep_time_layout branch, or dismiss
		// throws a NullPointerException.
		case R.id.submit_value_btn:
			sleepTimePop.dismiss();
			hourValue=sleepTimePop.getHourValue();
			minValue=sleepTimePop.getMinValue();
			hourtValue=sleepTimePop.getHourtValue();
			mintValue=sleepTimePop.getMintValue();
		
			// Joins the four parts as start-end, for example "22:30-07:00".
			sleepValue=hourValue+":"+minValue+"-"+hourtValue+":"+mintValue;
			sleepTimeTxt.setText(sleepValue);
			
			// Must run before the minute parse below. It leaves minValue as "30-", and the
			// substring then drops that "-". Without this call the last minute digit would be cut
			// off instead.
			setClockPos(sleepValue);
			SleepModel sleepModel=new SleepModel();
			// Integer.parseInt throws NumberFormatException if the popup returns text that is not
			// a number.
			sleepModel.setStartHour(Integer.parseInt(hourValue));
			sleepModel.setStartMinues(Integer.parseInt((minValue.substring(0,minValue.length()-1))));
			sleepModel.setEndHour(Integer.parseInt(hourtValue));
			sleepModel.setEndMinues(Integer.parseInt(mintValue));
			if( EnjoyApplication.bluetoothService!=null)
				EnjoyApplication.bluetoothService.setSleepWarn(sleepModel);
			// Saved with code "2" only after the bracelet has been sent the sleep window.
			getSaveBraceletData("2", sleepValue);
			break;
		default:
			break;
		}
	}

	/**
	 * 数据解析
	 * @param braceletSetList
	 */
	final void setBraceletData(List<BraceletSetEntity> braceletSetList){
		// A null list leaves the screen as it is. Entries whose type is neither "1" nor "2" are
		// skipped.
		if(braceletSetList != null){
			for (int i = 0; i < braceletSetList.size(); i++) {
				BraceletSetEntity braceletSetEntity = braceletSetList.get(i);
				if(braceletSetEntity.getdType().equals("1")){//与蓝牙断开连接提醒
					blueValue = braceletSetEntity.getdOccur();
					blueDisconTxt.setText(StringUtil.trimOrEmpty(braceletSetEntity.getdOccur()));
				}else if(braceletSetEntity.getdType().equals("2")){//睡眠时间设置
					sleepValue = braceletSetEntity.getdOccur();
					sleepTimeTxt.setText(StringUtil.trimOrEmpty(sleepValue));
					// Splits the stored sleep string so the popup later opens at that time.
					setClockPos(sleepValue);
				}
			}
		}
	
	}
	/**
	 * 解析睡眠时间字符串,保存时间选择器的位置
	 */
	private void setClockPos(String value){
		// Cuts the string at the first ":", the first "-" and the last ":". minValue takes
		// everything up to and including the "-".
		if(value == null) return;
		int toPos=value.indexOf("-");
		int hourPos=value.indexOf(":");
		int mintPos=value.lastIndexOf(":");
		// Needs ":" before "-" before the last ":". With no "-", toPos is -1 and the method
		// returns, leaving all four fields unchanged.
		if(hourPos < 0 || toPos < hourPos || mintPos < toPos) return;
		hourValue = value.substring(0, hourPos);
		minValue=value.substring(hourPos+1, toPos+1);
		hourtValue=value.substring(toPos+1, mintPos);
		mintValue=value.substring(mintPos+1, value.length());
	}

	
	/**
	 * 获取checkbox选中的位置
	 * @param values
	 * @param value
	 * @return
	 */
	private int getCheckPos(String []values,String value){
		// Stays 0 when the value is null or matches no item, so the first option is checked.
		int checkPos = 0;
		for (int i = 0; i < values.length; i++) {
			if(values[i].equals(value)){
				checkPos = i;
				break;
			}
		}
		return checkPos;
	}
	
	/**
	 * 对话框
	 * @param titleName
	 * @param values
	 */
	private void setTrueOrFalseDialog(String titleName,String[] values,int type,String value){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titleName);
		
		builder.setSingleChoiceItems(values, getCheckPos(values,value),
				new BaseSetDialogClickListener(this,type,values));
		// The open dialog is kept in a field.
		dialog = builder.show();
	}
}
