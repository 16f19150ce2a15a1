/*
 * Shows and edits six bracelet reminder settings, each a row tied to a numeric type from 3 to 8.
 * On create it requests the current settings, keyed by the user's uid, role and key when logged in
 * or by the device id otherwise, and setBraceletData then fills each row's text and cached value
 * from the returned entities. Tapping a row opens a single-choice dialog preselected with that
 * cached value. getSaveBraceletData sends a chosen value to the server and, when a Bluetooth
 * service exists, also writes it to the bracelet.
 */
package com.h5.diet.activity.bracelet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.bracelet.protocol.SettingRemindModel;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.BraceletSetDataEntity;
import com.h5.diet.model.info.BraceletSetEntity;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BraceletNotificationSetActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout sleepNotifiyLayout;
	private RelativeLayout moistureContentLayout;
	private RelativeLayout fatPercentageLayout;
	private RelativeLayout exerciseRegimenLayout;
	private RelativeLayout fatFreeLayout;
	private RelativeLayout noBraceletDataLayout;

	/**
	 * Each text view shows the trimmed server value for its row; the matching String field below
	 * holds the same value for preselecting the dialog.
	 */
	TextView sleepNotifiyTxt;
	TextView moistureContentTxt;
	TextView fatPercentTxt;
	TextView exerceseRegimenTxt;
	TextView fatFreeTxt;
	TextView noBraceletDataTxt;

	/**睡眠提醒触发状态值**/
	String sleepNotifiyValue;
	/**水份含量触发状态值**/
	String moistureContentValue;
	/**脂肪率触发状态值**/
	String fatPercentValue;
	/**运动量触发状态值**/
	String exerceseRegimenValue;
	/**无脂肪率触发状态值**/
	String fatFreeValue;
	/**无手环数据触发状态值**/
	String noBraceletDataValue;
	
	BraceletSetDataEntity braceletSetEntity;
	private EnjoyApplication mApplication;
	Context context;
	
	/**
	 * Holds the most recently shown choice dialog.
	 */
	private Dialog dialog;

	private HttpHandler handler = new BraceletNotificationSetHandler(this,context);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		this.setContentView(R.layout.activity_bracelet_notificaticon_set_layout);
		mApplication = (EnjoyApplication) this.getApplication();
		context = this.getApplicationContext();
		// InitView must run before the request so the text views exist when setBraceletData fills
		// them.
		InitView();
		getBraceletData();
	}

	private void InitView(){
		showTitle(true);
		showReturnButton(true);
		setTitleName("通知设置");
		sleepNotifiyLayout = (RelativeLayout) findViewById(R.id.sleep_notifiy_layout);
		moistureContentLayout = (RelativeLayout) findViewById(R.id.moisture_content_layout);
		fatPercentageLayout = (RelativeLayout) findViewById(R.id.fat_percentage_layout);
		exerciseRegimenLayout = (RelativeLayout) findViewById(R.id.exercise_regimen_layout);
		fatFreeLayout = (RelativeLayout) findViewById(R.id.fat_free_layout);
		noBraceletDataLayout = (RelativeLayout) findViewById(R.id.no_bracelet_data_layout);

		sleepNotifiyTxt = (TextView) findViewById(R.id.sleep_notifi_txt);
		moistureContentTxt = (TextView) findViewById(R.id.moisture_content_txt);
		fatPercentTxt = (TextView) findViewById(R.id.fat_percentage_txt);
		exerceseRegimenTxt = (TextView) findViewById(R.id.exercise_regimen_txt);
		fatFreeTxt = (TextView) findViewById(R.id.fat_free_txt);
		noBraceletDataTxt = (TextView) findViewById(R.id.no_bracelet_data_txt);

		sleepNotifiyLayout.setOnClickListener(this);
		moistureContentLayout.setOnClickListener(this);
		fatPercentageLayout.setOnClickListener(this);
		exerciseRegimenLayout.setOnClickListener(this);
		fatFreeLayout.setOnClickListener(this);
		noBraceletDataLayout.setOnClickListener(this);
	}

	/**
	 * 获取手环通知数据
	 */
	private void getBraceletData(){
		UserLoginVo user = mApplication.getUserLoginVo();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// With no logged-in user the request identifies the device by Common.deviceUuid, trimmed,
		// or empty if it is missing.
		if(user!=null){
		params.add(new BasicNameValuePair("h5_uid", user.getUid()));
		params.add(new BasicNameValuePair("h5_role", user.getRole()));
		params.add(new BasicNameValuePair("h5_key", user.getKey()));
	}else{
		params.add(new BasicNameValuePair("gid", StringUtil.trimOrEmpty(Common.deviceUuid)));
	}
	RequestCommand.getInstance().requestBraceletSetData(context, handler, params);
	}
	
	/**
	 * 保存手环通知设置
	 */
	final void getSaveBraceletData(String type,String value){
		UserLoginVo user =mApplication.getUserLoginVo();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if(user!=null){
		params.add(new BasicNameValuePair("h5_uid", user.getUid()));
		params.add(new BasicNameValuePair("h5_role", user.getRole()));
		params.add(new BasicNameValuePair("h5_key", user.getKey()));
	}else{
		params.add(new BasicNameValuePair("gid", StringUtil.trimOrEmpty(Common.deviceUuid)));
	}
	// type is the setting's type code and value the chosen option text, sent with the same
	// identity parameters as the fetch.
	params.add(new BasicNameValuePair("type", type));
	params.add(new BasicNameValuePair("value", value));
	RequestCommand.getInstance().requestSaveBraceletSetData(context, handler, params);
	// 通知状态写入手环：提醒种类即设置类型，是 1 否 2
	SettingRemindModel model = new SettingRemindModel();
	// type must parse as an integer or parseInt throws NumberFormatException; only the option text
	// "是" maps to status 1, and any other text maps to 2.
	model.setRemindKind(Integer.parseInt(type));
	model.setStatus("是".equals(value) ? 1 : 2);
	// Without a Bluetooth service only the server copy is updated.
	if (EnjoyApplication.bluetoothService != null) {
		writeDataToBracelt(model);
	}
	}
	
	/**
	 * 将通知状态写入手环
	 * @param model
	 */
	public void writeDataToBracelt(SettingRemindModel model){
		EnjoyApplication.bluetoothService.setBraceletNotification(model);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sleep_notifiy_layout:
			// Each row passes its title, its option array from resources, its type code (3 for
			// sleep up to 8 for missing bracelet data) and its cached current value.
			setTrueOrFalseDialog("睡眠提醒", getResources().getStringArray(R.array.seleep_notifia_array),3,sleepNotifiyValue);
			break;
		case R.id.moisture_content_layout:
			setTrueOrFalseDialog("水分含量提醒",getResources().getStringArray(R.array.moisture_content_array),4,moistureContentValue);
			break;
		case R.id.fat_percentage_layout:
			setTrueOrFalseDialog("脂肪率提醒",getResources().getStringArray(R.array.fat_percentage_array),5,fatPercentValue);
			break;
		case R.id.exercise_regimen_layout:
			setTrueOrFalseDialog("运动量提醒",getResources().getStringArray(R.array.exercise_regimen_array),6,exerceseRegimenValue);
			break;
		case R.id.fat_free_layout:
			setTrueOrFalseDialog("无脂肪率提醒",getResources().getStringArray(R.array.fat_free_array),7,fatFreeValue);
			break;
		case R.id.no_bracelet_data_layout:
			setTrueOrFalseDialog("无手环数据提醒",getResources().getStringArray(R.array.no_bracelet_data_array),8,noBraceletDataValue);
			break;

		default:
			break;
		}
	}


	/**
	 * Returns the index of the first entry equal to value; a null or unmatched value yields 0, so
	 * the first option is preselected. Example: a value found in no entry ends the loop without a
	 * match and gives 0.
	 */
	private int getCheckPos(String[] array,String value){
		for(int i=0;i<array.length;i++){
			if(array[i].equals(value)){
				return i;
			}
		}
		return 0;
	}

	/**
	 * 设置页面数据
	 * @param braceletSetDataEntities
	 */
	final void setBraceletData(List<BraceletSetEntity> braceletSetDataEntities){
		// A null list leaves the screen unchanged; entities of other types are skipped, and a
		// later entity of the same type overwrites an earlier one.
		if(braceletSetDataEntities!=null){
			for (int i = 0; i < braceletSetDataEntities.size(); ++i) {
				BraceletSetEntity setEntity = braceletSetDataEntities.get(i);
				if(setEntity.getdType().equals("3")){
					/**睡眠提醒**/
					sleepNotifiyTxt.setText(StringUtil.trimOrEmpty(setEntity.getdOccur()));
					this.sleepNotifiyValue = StringUtil.trimOrEmpty(setEntity.getdOccur());
				}else if(setEntity.getdType().equals("4")){
					/**水份含量提醒**/
					moistureContentTxt.setText(StringUtil.trimOrEmpty(setEntity.getdOccur()));
					this.moistureContentValue = StringUtil.trimOrEmpty(setEntity.getdOccur());
				}else if(setEntity.getdType().equals("5")){
					/**脂肪率提醒**/
					fatPercentTxt.setText(StringUtil.trimOrEmpty(setEntity.getdOccur()));
					this.fatPercentValue = StringUtil.trimOrEmpty(setEntity.getdOccur());
				}else if(setEntity.getdType().equals("6")){
					/**运动量提醒**/
					exerceseRegimenTxt.setText(StringUtil.trimOrEmpty(setEntity.getdOccur()));
					this.exerceseRegimenValue = StringUtil.trimOrEmpty(setEntity.getdOccur());
				}else if(setEntity.getdType().equals("7")){
					/**无脂肪率提醒**/
					fatFreeTxt.setText(StringUtil.trimOrEmpty(setEntity.getdOccur()));
					this.fatFreeValue = StringUtil.trimOrEmpty(setEntity.getdOccur());
				}else if(setEntity.getdType().equals("8")){
					/**无数据提醒**/
					noBraceletDataTxt.setText(StringUtil.trimOrEmpty(setEntity.getdOccur()));
					this.noBraceletDataValue = StringUtil.trimOrEmpty(setEntity.getdOccur());
				}
			}
			
		}
	}
	private void setTrueOrFalseDialog(String title,String[]array,int value,String valueStr) {

		AlertDialog.Builder ad = new AlertDialog.Builder(BraceletNotificationSetActivity.this);
		ad.setTitle(title);
		// The checked item comes from getCheckPos on the cached value, and the pick listener gets
		// this activity, the type code and the option array.
		ad.setSingleChoiceItems(array,getCheckPos(array,valueStr), new BraceletNotificationPickListener(this,value,array));
		// The shown dialog is kept in the dialog field.
		dialog = ad.show();
	}


}
