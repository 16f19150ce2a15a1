/*
 * Multi-page pop-up that collects height, current weight and target weight, each page being a
 * LinearLayout in one inflated layout. Page layouts, titles and ruler wheels are package-private
 * so the listener classes built from this window can reach them. A positive flag opens the window
 * on the current-weight page with its close button hidden. Only the submit button uses the
 * caller's listener, which reads results through the getters.
 */
package com.h5.diet.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.info.HealthWeightInfo;
import com.h5.diet.util.BmiUtil;
import com.h5.diet.view.ruler.TuneWheel;
import com.h5.diet.view.ruler.WeightWheel;

public class WeightInfoSetPopWindow extends PopupWindow {

	/**
	 * Values are kept as strings for display; currentHeight is set in the constructor, while
	 * currentWeight is never assigned in this class, so getCurrentWeight returns "" unless another
	 * class in the package sets it.
	 */
	String currentHeight = "";
	String currentWeight = "";
	String targetWeight = "";
	View mMenuView;
	LinearLayout addHeightLayout;
	LinearLayout addCurrentWeightLayout;
	LinearLayout addTargetWeightLayout;
	TextView titleView;
	private Button submitBtn;
	private Button page3NextBtn;
	private Button currentWeightNextBtn;
	private Button heightCloseBtn;
	private Button currentweightCloseBtn;
	private Button targetWeightCloseBtn;
	TextView heightTitile;
	TextView weightTitle;
	TextView targerWeightTitle;
	TuneWheel heightWheel;
	WeightWheel currentWheel;
	WeightWheel targerWheel;

	private HealthWeightInfo healthWeight;

	/**
	 * Takes an Activity as context; flag chooses the starting page and is also handed to the
	 * current-weight next button's listener.
	 */
	@SuppressWarnings("deprecation")
	public WeightInfoSetPopWindow(final Activity context, View.OnClickListener onClickListener, HealthWeightInfo healthWeight, int flag) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_weight_set_info_layout, null);
		titleView = (TextView) mMenuView.findViewById(R.id.weight_control_add_info_tv);

		addHeightLayout = (LinearLayout) mMenuView.findViewById(R.id.weight_control_add_height);
		addCurrentWeightLayout = (LinearLayout) mMenuView.findViewById(R.id.weight_control_weight_layout);
		addTargetWeightLayout = (LinearLayout) mMenuView.findViewById(R.id.weight_control_target_weight_layout);
		
		this.healthWeight = healthWeight;
		
		heightCloseBtn = (Button) mMenuView.findViewById(R.id.height_close_btn);
		currentweightCloseBtn = (Button) mMenuView.findViewById(R.id.current_weight_close_btn);
		targetWeightCloseBtn = (Button) mMenuView.findViewById(R.id.target_weight_close_btn);
		
		heightCloseBtn.setOnClickListener(new WeightInfoDismissListener(this));
		
		// With flag > 0 the height page is skipped, the current-weight page shows first, and its
		// close button is hidden so that page cannot be closed.
		if (flag>0) {

			addHeightLayout.setVisibility(View.GONE);
			addCurrentWeightLayout.setVisibility(View.VISIBLE);
			addTargetWeightLayout.setVisibility(View.GONE);
			titleView.setText("您现在的体重是？");
			//此处不允许关闭当前体重页面
			currentweightCloseBtn.setVisibility(View.GONE);
		}
		
		currentweightCloseBtn.setOnClickListener(new WeightInfoHeightClickListener(this));
		targetWeightCloseBtn.setOnClickListener(new WeightInfoWeightClickListener(this));
		
		heightTitile = (TextView) mMenuView.findViewById(R.id.height_mearsure_value);
		weightTitle = (TextView) mMenuView.findViewById(R.id.weight_mearsure_value);
		targerWeightTitle = (TextView) mMenuView.findViewById(R.id.targer_weight_mearsure_value);
		heightWheel = (TuneWheel) mMenuView.findViewById(R.id.ruler_tunewheel);
		currentWheel = (WeightWheel) mMenuView.findViewById(R.id.ruler_weight_wheel);
		targerWheel = (WeightWheel) mMenuView.findViewById(R.id.target_ruler_weight_wheel);
		page3NextBtn = (Button) mMenuView.findViewById(R.id.weight_control_height_nextButton);
		// The height ruler's value is an offset from 140, so a ruler value of 30 gives a
		// currentHeight of "170".
		currentHeight=(heightWheel.getmValue()+140)+"";
		
		heightTitile.setText(currentHeight);
		// Both weight titles start from the rulers' initial values, so each page shows a number
		// before any scroll.
		weightTitle.setText(currentWheel.getValue()+"");
		
		targerWeightTitle.setText(targerWheel.getValue()+"");
		
		page3NextBtn.setOnClickListener(new WeightInfoHeightConfirmListener(this));
		currentWeightNextBtn = (Button) mMenuView.findViewById(R.id.add_current_weight_nextButton);
		// flag is passed on so the next-step listener knows which way the window was opened.
		currentWeightNextBtn.setOnClickListener(new WeightInfoTargetConfirmListener(this, flag));

		submitBtn = (Button) mMenuView.findViewById(R.id.wight_info_set_submit_Btn);
		// The caller's listener is attached only to the submit button; every other button uses a
		// listener built from this window.
		submitBtn.setOnClickListener(onClickListener);

		// Each ruler gets its own change listener holding this window.
		heightWheel.setValueChangeListener(new WeightInfoHeightChangeListener(this));
		currentWheel.setValueChangeListener(new WeightInfoWeightChangeListener(this));
		targerWheel.setValueChangeListener(new WeightInfoTargetChangeListener(this));

		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		// Full width, with height wrapped to the page currently visible.
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// Black at alpha 0xb0 gives the translucent dark background.
		this.setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new WeightInfoTouchListener(this));
	}
	/**
	 * Both doubles start at 0.0 and are not assigned anywhere in this class.
	 */
	double max;
	double mins;
	/**
	 * Builds the target-page prompt from the two values, each passed through
	 * BmiUtil.roundToOneDecimal; the first becomes the lower bound and the second the upper bound
	 * of the kg range, whatever the parameter names suggest.
	 */
	final String gerHealthWeight(double avgWeight, double avgHeight) {
		return "您的健康体重范围是"+BmiUtil.roundToOneDecimal(avgWeight)+"kg~"+BmiUtil.roundToOneDecimal(avgHeight)+"kg\n"
		+"设置您的目标体重";
	}

	/**
	 * Reads the target ruler at call time and caches it in targetWeight, so a value from
	 * setTargetWeight is replaced by the next call.
	 */
	public String getTargetWeight() {
		targetWeight=(targerWheel.getValue())+"";
		return targetWeight;
	}

	/**
	 * Returns the height string set in the constructor or assigned later by listeners in the
	 * package.
	 */
	public String getCurrentHeight() {
		return currentHeight;
	}

	public String getCurrentWeight() {
		return currentWeight;
	}

	/**
	 * The stored value holds only until getTargetWeight reads the ruler again.
	 */
	public void setTargetWeight(String targetWeight) {
		this.targetWeight = targetWeight;
	}
	
	
	

}
