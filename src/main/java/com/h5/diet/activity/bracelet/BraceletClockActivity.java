/*
 * Lists the user's alarm clocks and opens the screen that adds one. A ClockAdapter shows the list
 * field, and this activity receives the adapter's row actions. The add button starts
 * BraceletClockNewActivity. A listener registered for the "add_new_clock" event, the event that
 * screen sends on save, handles the result.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.ClockAdapter;
import com.h5.diet.adapter.ClockAdapter.ClockActionListener;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.model.entity.Clock;

import java.util.ArrayList;
import java.util.List;

   public class BraceletClockActivity extends BaseActivity implements OnClickListener,ClockActionListener {

	
	private Button addNewClock;
	private ListView bracelet_clock_lv;
	private RelativeLayout new_clock;
	private RelativeLayout addClockLayout;
	Context context;
	
	private EnjoyApplication mApplication;
	/**
	 * The adapter is given this list in InitView. switchClick changes the same Clock objects in
	 * place.
	 */
	List<Clock> list=new ArrayList<Clock>();
	ClockAdapter clockAdapter ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_bracelet_clock);
		context  = this.getApplicationContext();
		mApplication = (EnjoyApplication)getApplication();
		InitView();
	}

	/**
	 * 初始化控件
	 */
	private void InitView() {
	
		showNextButton(true);
		setNextText("编辑");
		// The top-right "编辑" button is handled by ClockEditToggleListener rather than onClick.
		setNextButtonListener(new ClockEditToggleListener(BraceletClockActivity.this));
	
		bracelet_clock_lv=(ListView)findViewById(R.id.bracelet_clock_lv);

		clockAdapter=new ClockAdapter(context);
		
		bracelet_clock_lv.setAdapter(clockAdapter);
		clockAdapter.setClocks(list);
		clockAdapter.setListener(this);
	
		addNewClock=(Button)findViewById(R.id.add_new_clock);
		new_clock=(RelativeLayout)findViewById(R.id.new_clock);
		addNewClock.setOnClickListener(this);
		
		setTitleName("闹钟");
		
		bracelet_clock_lv.setOnItemClickListener(new ClockItemClickListener(BraceletClockActivity.this) );
		
	    // The event name must match the one BraceletClockNewActivity sends, or saved clocks never
	    // reach this screen.
	    mEventManager.registerListener("add_new_clock", new ClockResultListener(BraceletClockActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_new_clock:
			Intent intent=new Intent();
			intent.setClass(context, BraceletClockNewActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		
	}

	@Override
	public void del(int position) {
	}

	@Override
	public void switchClick(int position) {
		// Flips the on/off flag of the clock at that position. The position must be inside the
		// list, or get throws.
		list.get(position).setFlag(!list.get(position).isFlag());
	}
	
	
}
