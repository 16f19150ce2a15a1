/*
 * Edits one alarm clock, or a new one when no "clock" extra is given. Two wheels set the hour and
 * minute. Three rows each open a single-choice dialog for type, repeat mode or reminder mode. Save
 * writes the time and the three option strings into the clock, creating one if needed. It then
 * sends the clock in an Intent through the "add_new_clock" event and closes the screen.
 */
package com.h5.diet.activity.bracelet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.model.entity.Clock;
import com.h5.diet.view.wheel.NumericWheelAdapter;
import com.h5.diet.view.wheel.WheelView;

@SuppressLint("NewApi")
public class BraceletClockNewActivity extends BaseActivity 
		implements OnClickListener{

	
	private RelativeLayout clocktypeLayout;
	private RelativeLayout repeatwayLayout;
	private RelativeLayout remindwayLayout;
	
	TextView clocktypeText;
	TextView repeatwayText;
	TextView remindwayText;
	
	private Clock clock;
	private Context context;
	
	/**
	 * The time that saveNewClock writes. It starts from the wheels' first items, 7 and 30.
	 */
	int hourValue;
	int minuesValue;
	
	/**
	 * Default option strings. They preselect the dialog items until a passed-in clock replaces
	 * them.
	 */
	String colckTypeValue = "普通闹钟";
	String clockStyleValue = "每天";
	String clockAlertValue = "震动提醒";
	private EnjoyApplication mApplication;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_bracelet_clock_new);
		context  = this.getApplicationContext();
		// Null when started without the extra, as BraceletClockActivity does. saveNewClock then
		// builds a new Clock.
		clock=(Clock)getIntent().getSerializableExtra("clock");
        
		InitView();
		
	}
	
	/**
	 * 组建初始化
	 */
	private void InitView() {
		clocktypeLayout = (RelativeLayout)findViewById(R.id.bracelet_clocktype_layout);
		repeatwayLayout = (RelativeLayout)findViewById(R.id.bracelet_repeatway_layout);
		remindwayLayout = (RelativeLayout)findViewById(R.id.bracelet_remindway_layout);
		
		clocktypeText = (TextView)findViewById(R.id.bracelet_clocktype_text);
		repeatwayText = (TextView)findViewById(R.id.bracelet_repeatway_text);
		remindwayText = (TextView)findViewById(R.id.bracelet_remindway_text);
		
		clocktypeLayout.setOnClickListener(this);
		repeatwayLayout.setOnClickListener(this);
		remindwayLayout.setOnClickListener(this);
		
		//时间选择器
		WheelView hourWheel = (WheelView) findViewById(R.id.hour_pick);
        NumericWheelAdapter hourAdapter =
                new NumericWheelAdapter( 0, 24, "%02d");
        hourWheel.setAdapter(hourAdapter);
        hourWheel.setCurrentItem(7);
        hourWheel.setFocusable(true);
        hourWheel.setLabel("时");
        hourWheel.setCyclic(true);
        // Read right after setCurrentItem(7), so the saved hour matches the wheel's starting
        // position.
        hourValue=hourWheel.getCurrentItem();
        Log.e("--hourValue--", hourValue+"");
        
        hourWheel.setFocusableInTouchMode(true);
        // Hour changes go to HourWheelChangedListener, which is given this activity.
        hourWheel.addChangingListener(new HourWheelChangedListener(BraceletClockNewActivity.this));
        
        WheelView minuesWheel = (WheelView) findViewById(R.id.minues_pick);
        NumericWheelAdapter minuesAdapter =
                new NumericWheelAdapter( 0, 60, "%02d");
        minuesWheel.setAdapter(minuesAdapter);
        minuesWheel.setCurrentItem(30);
        minuesWheel.setCyclic(true);
        minuesWheel.setLabel("分");
        minuesWheel.setFocusable(true);
        // Read right after setCurrentItem(30), so the saved minute matches the wheel's starting
        // position.
        minuesValue=minuesWheel.getCurrentItem();
        Log.e("--minuesValue--", minuesValue+"");
        minuesWheel.setFocusableInTouchMode(true);
        minuesWheel.addChangingListener(new MinuteWheelChangedListener(BraceletClockNewActivity.this));  
        
        initTitleButton();
        
        
        // When editing, the wheels and rows show the stored clock's values.
        if(clock!=null){
        	// Expects "hour:minute". Fewer than two parts or non-numeric text throws.
        	String[] timeStr=clock.getTime().split(":");
        	hourWheel.setCurrentItem(Integer.valueOf(timeStr[0]));
        	minuesWheel.setCurrentItem(Integer.valueOf(timeStr[1]));
        	
        	colckTypeValue = clock.getType();
        	clockStyleValue = clock.getRepeatway();
        	clockAlertValue = clock.getRemindway();
        	clocktypeText.setText(clock.getType());
        	repeatwayText.setText(clock.getRepeatway());
        	remindwayText.setText(clock.getRemindway());
        }
        
	}
	/**
	 * 设置标题
	 */
	private void initTitleButton() {
		setTitleName("编辑闹钟");
		setLeftButtonBg(R.drawable.wrong_icon);
		// nav_top_return_btn is inherited from BaseActivity. Its text becomes "取消" for this
		// screen.
		nav_top_return_btn.setText("取消");
		setNextBackground(R.drawable.right_icon);
		setNextName("保存");
		showNextButton(true);
		// The save button's click arrives in onClick as the nav_top_next_btn case.
		setNextButtonListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bracelet_clocktype_layout:
			// The number passed in (1 to 3) tells ClockOptionDialogClickListener which option the
			// choice sets.
			setTrueOrFalseDialog("闹钟类型", getResources().getStringArray(R.array.clock_type_array), 1, colckTypeValue);
			break;
		case R.id.bracelet_repeatway_layout:
			setTrueOrFalseDialog("重复方式", getResources().getStringArray(R.array.colok_rept_array), 2, clockStyleValue);
			break;
		case R.id.bracelet_remindway_layout:
			setTrueOrFalseDialog("提醒方式", getResources().getStringArray(R.array.clock_alert_array), 3, clockAlertValue);
			break;
		case R.id.nav_top_next_btn:
			saveNewClock();
			break;
		default:
			break;
		}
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
				new ClockOptionDialogClickListener(this,type,values));
		dialog = builder.show();
	}
	
	/**
	 * 保存闹钟数据
	 */
	private void saveNewClock(){
		if(clock==null){
			clock = new Clock();
		}
		// The values are not zero-padded, so 7 and 5 are stored as "7:5". The split-and-parse in
		// InitView still reads that back as 7 and 5.
		clock.setTime(hourValue+":"+minuesValue);
		clock.setType(colckTypeValue);
		clock.setRepeatway(clockStyleValue);
		clock.setRemindway(clockAlertValue);
        Intent it = new Intent();
        it.putExtra("clock", clock);
        
        // Delivered to the listener BraceletClockActivity registered. The screen then closes.
        mEventManager.sendEvent("add_new_clock",it);
		finish();
	}
		
}
