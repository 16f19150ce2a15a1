/*
 * Shows the user's body-shape target: once the activity is created it binds its views and asks the
 * server for a PK result, and TargetResultHandler fills the views and then calls showDefaultValues
 * and drawGraph when the reply arrives. Modify, confirm and cancel switch an edit mode in which
 * tapping the weight, waist or hip row opens a ruler popup. The fragment is passed to each popup
 * as the listener, so the popups' buttons report back to onClick. Confirm sends the PK request
 * again with the edited values, while the day, week and month choices request only the graph.
 * pkResult, the three value strings and sortUnit are shared with the handler through
 * package-private or same-object access.
 */
package com.h5.diet.activity.compare;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.mealplan.MealPlanMainActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.util.StringUtil;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Weight;
import com.h5.diet.model.info.GraphInfo;
import com.h5.diet.model.info.PKResultEntity;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.popwindow.RulerHiplinePop;
import com.h5.diet.view.popwindow.RulerWaistlinePop;
import com.h5.diet.view.popwindow.RulerWeightPop;
import com.h5.diet.view.popwindow.SortPopWindow;
import com.h5.diet.view.ui.WeightChangeView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 新目标页面
 */
public class TargetFragment extends BaseFragment implements View.OnClickListener {
	
	/**
	 * Supplies the meal index for the meal-plan intent and the load count used to pick fallback
	 * values.
	 */
	private EnjoyApplication app;

	/** 根布局 */
	private ScrollView rootView;

	/** 体重变化折线图布局 */
	private LinearLayout weightChangeLayout;

	/** 目标体型图片 */
	ImageView perfectImage;

	/** 自己的体型图片 */
	ImageView myImage;

	/** 距离目标天数 */
	TextView daysText;

	/** 当前体重，当前腰围，当前臀围 */
	private TextView weightText, waistText, hipText;

	/** 身体表面积，BMI，数据统计（按日记录，按周记录，按月记录） */
	TextView surfaceText, bmiText, sortText;

	/** 男女说明 */
	TextView sexDescText;

	/** 显示popupwindow的布局(当前体重，当前腰围，当前臀围) */
	private LinearLayout weightLayout, waistLayout, hipLayout;

	/**
	 * sortLayout opens the day/week/month popup; changeLayout holds confirm and cancel and is
	 * visible only in edit mode.
	 */
	private RelativeLayout sortLayout, changeLayout;

	/** 修改按钮 */
	private Button modifyButton;

	/** 去饮食计划按钮 */
	private Button toMealPlanButton;

	/** 确定,取消按钮 */
	private Button confirmButton, cancelButton;

	/** 体重，腰围，臀围选择框 */
	private RulerWeightPop weightPop;
	/**
	 * The three ruler popups stay null until showDefaultValues builds them after the first PK
	 * result, which is why the modify case checks weightPop first.
	 */
	private RulerHiplinePop hiplinePop;
	private RulerWaistlinePop waistlinePop;

	/** 日/周/月项选择框 */
	private SortPopWindow sortPopWindow;
	/** 当前上下文 */
	Context context;

	/**
	 * Last RequestTask delivered, set by the handler on every successful callback before it
	 * dispatches on the command type.
	 */
	RequestTask response;

	/**
	 * One handler serves both PK result and PK graph requests and tells them apart by commandType.
	 */
	HttpHandler resultHandler = new TargetResultHandler(this, getActivity());

	/** 当前选择值 */
	private String weightValue, waistValue, hipValue;

	/**
	 * Latest PK result; null until the first PK_RESULT reply, and graph replies replace only its
	 * graph list.
	 */
	PKResultEntity pkResult;

	/** 体重变化PKGraph 日期单位 */
	private String sortUnit = "日";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = (ScrollView) inflater.inflate(
				R.layout.fragment_target_layout, container, false);
		// The cast requires the hosting application class to be EnjoyApplication.
		this.app = (EnjoyApplication) this.getActivity().getApplication();
		// The application context is used for the popups and to start the meal-plan activity,
		// hence the NEW_TASK flag there.
		context = getActivity().getApplicationContext();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);

		// Views must be bound before the request goes out, since the handler writes straight into
		// them.
		initViews();
		requestPkResult();
	}

	private void initViews() {
		showTitle(false);
		weightChangeLayout = (LinearLayout) rootView
				.findViewById(R.id.target_weight_change_line_ll);
		// 目标，自己体型图片
		perfectImage = (ImageView) rootView
				.findViewById(R.id.target_perfect_iv);
		myImage = (ImageView) rootView.findViewById(R.id.target_my_iv);

		// 离目标天数
		daysText = (TextView) rootView.findViewById(R.id.target_days_tv);

		// 当前体重，当前腰围，当前臀围
		weightText = (TextView) rootView.findViewById(R.id.target_weight_tv);
		waistText = (TextView) rootView.findViewById(R.id.target_waist_tv);
		hipText = (TextView) rootView.findViewById(R.id.target_hip_tv);

		// 身体表面积，bmi,选择日
		surfaceText = (TextView) rootView.findViewById(R.id.target_surface_tv);
		bmiText = (TextView) rootView.findViewById(R.id.target_bmi_tv);
		sortText = (TextView) rootView.findViewById(R.id.target_sort_tv);

		// 当前体重，当前腰围，当前臀围,日，月/
		weightLayout = (LinearLayout) rootView
				.findViewById(R.id.target_weight_ll);
		waistLayout = (LinearLayout) rootView
				.findViewById(R.id.target_waist_ll);
		hipLayout = (LinearLayout) rootView.findViewById(R.id.target_hip_ll);
		sortLayout = (RelativeLayout) rootView
				.findViewById(R.id.target_sort_rl);
		// Only the sort row and the buttons get listeners here; the weight, waist and hip rows get
		// theirs only when edit mode starts.
		sortLayout.setOnClickListener(this);
		// 修改，去饮食计划按钮，确定，取消布局
		modifyButton = (Button) rootView.findViewById(R.id.target_modify_bt);
		toMealPlanButton = (Button) rootView
				.findViewById(R.id.target_to_meal_plan_bt);
		sexDescText = (TextView) rootView.findViewById(R.id.target_sex_desc_tv);
		confirmButton = (Button) rootView.findViewById(R.id.target_confirm_bt);
		cancelButton = (Button) rootView.findViewById(R.id.target_cancel_bt);
		changeLayout = (RelativeLayout) rootView
				.findViewById(R.id.target_change_rl);
		// 事件绑定
		modifyButton.setOnClickListener(this);
		toMealPlanButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// Day, week and month taps inside this popup arrive in onClick under the pop_sort_* ids.
		sortPopWindow = new SortPopWindow(context, this);
	}

	/**
	 * 获取目标信息
	 */
	private void requestPkResult() {
		// Credentials are added only for a logged-in user; otherwise the request carries no
		// parameters.
		UserLoginVo loginVo = EnjoyApplication.getInstance().getUserLoginVo();
		ArrayList<BasicNameValuePair> paras = new ArrayList<BasicNameValuePair>();
		if (loginVo != null) {
			paras.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			paras.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			paras.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		RequestCommand.getInstance().requestPKResult(
				EnjoyApplication.getInstance().getApplicationContext(),
				resultHandler, paras);
	}

	/**
	 * 获取PKGraph
	 * 
	 * @param type
	 *            D：按日记录 W：按周记录 M：按月记录
	 */
	private void requestPkGraph(String type) {
		UserLoginVo loginVo = EnjoyApplication.getInstance().getUserLoginVo();
		ArrayList<BasicNameValuePair> paras = new ArrayList<BasicNameValuePair>();
		if (loginVo != null) {
			paras.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			paras.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			paras.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		// The type parameter is always sent, even without login, e.g. "W" for the weekly graph.
		paras.add(new BasicNameValuePair("type", type));
		RequestCommand.getInstance().requestPKGragph(
				EnjoyApplication.getInstance().getApplicationContext(),
				resultHandler, paras);
	}

	/**
	 * Handles both this fragment's own views and the buttons inside the ruler and sort popups that
	 * received this listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Reachable only in edit mode, because the row listeners are attached in the modify case
		// and removed on confirm or cancel.
		case R.id.target_weight_ll:
			weightPop.setAnimationStyle(R.style.PopupAnimation);
			weightPop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.target_waist_ll:
			waistlinePop.setAnimationStyle(R.style.PopupAnimation);
			waistlinePop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.target_hip_ll:
			hiplinePop.setAnimationStyle(R.style.PopupAnimation);
			hiplinePop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.target_modify_bt:
			// Before the first PK result has built the popups, modify does nothing.
			if (weightPop == null) {
				break;
			}
			modifyButton.setVisibility(View.GONE);
			changeLayout.setVisibility(View.VISIBLE);
			// 添加点击事件
			weightLayout.setOnClickListener(this);
			waistLayout.setOnClickListener(this);
			hipLayout.setOnClickListener(this);
			break;
		case R.id.target_confirm_bt:
			modifyButton.setVisibility(View.VISIBLE);
			changeLayout.setVisibility(View.GONE);
			// 取消点击事件
			weightLayout.setOnClickListener(null);
			waistLayout.setOnClickListener(null);
			hipLayout.setOnClickListener(null);

			// 默认选择，按日记录
			sortText.setText("按日记录");
			// The sort label and unit return to daily so the graph drawn from the new PK result is
			// labelled by day.
			sortUnit = "日";

			UserLoginVo loginVo = EnjoyApplication.getInstance()
					.getUserLoginVo();
			ArrayList<BasicNameValuePair> paras = new ArrayList<BasicNameValuePair>();
			if (loginVo != null) {
				paras.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
				paras.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
				paras.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
			}
			// These values are the ones last accepted in the ruler popups, or the defaults set by
			// showDefaultValues.
			paras.add(new BasicNameValuePair("weight", weightValue));
			paras.add(new BasicNameValuePair("waist", waistValue));
			paras.add(new BasicNameValuePair("hip", hipValue));
			RequestCommand.getInstance().requestPKResult(
					EnjoyApplication.getInstance().getApplicationContext(),
					resultHandler, paras);
			break;
		case R.id.target_cancel_bt:
			// 恢复为原始数据
			if (pkResult != null) {
				// pkResult holds what showDefaultValues wrote back, so cancel reverts to the
				// values shown after the last reply, including any fallback defaults.
				weightValue = pkResult.getWeight();
				waistValue = pkResult.getWaist();
				hipValue = pkResult.getHip();

				waistText.setText(waistValue + "cm");
				hipText.setText(hipValue + "cm");
				weightText.setText(weightValue + "kg");
			}

			modifyButton.setVisibility(View.VISIBLE);
			changeLayout.setVisibility(View.GONE);
			// 取消点击事件
			weightLayout.setOnClickListener(null);
			waistLayout.setOnClickListener(null);
			hipLayout.setOnClickListener(null);
			break;
		case R.id.target_sort_rl:
			// Drops the sort popup below the sort row, offset 15 pixels down.
			sortPopWindow.showAsDropDown(sortLayout, 0, 15);
			break;
		case R.id.target_to_meal_plan_bt:
			Intent intent = new Intent();
			// Needed because the start comes from the application context, not an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("mCurrentMeal", app.getMealIndex());
			intent.setClass(context, MealPlanMainActivity.class);
			context.startActivity(intent);
			break;
		case R.id.add_weight_btn:
			// The field is assigned even when empty; in that case the label is left alone and the
			// popup stays open.
			weightValue = weightPop.getWeightValue();
			if (!TextUtils.isEmpty(weightValue)) {
				weightText.setText(weightValue + "kg");
				weightPop.dismiss();
			}
			break;
		case R.id.add_hipline_btn:
			hipValue = hiplinePop.getHiplineValue();
			if (!TextUtils.isEmpty(hipValue)) {
				hipText.setText(hipValue + "cm");
				hiplinePop.dismiss();
			}
			break;
		case R.id.add_waistline_btn:
			waistValue = waistlinePop.getWaistLineValue();
			if (!TextUtils.isEmpty(waistValue)) {
				waistText.setText(waistValue + "cm");
				waistlinePop.dismiss();
			}
			break;
		case R.id.pop_sort_day_tv:
			// Dismiss only if showing, since a choice can arrive while the popup is already
			// closed.
			if (sortPopWindow.isShowing()) {
				sortPopWindow.dismiss();
			}
			sortText.setText("按日记录");
			sortUnit = "日";
			// Only the graph is requested again; the handler merges the new graph into the
			// existing pkResult and redraws with the unit just set.
			requestPkGraph("D");
			break;
		case R.id.pop_sort_week_tv:
			if (sortPopWindow.isShowing()) {
				sortPopWindow.dismiss();
			}
			sortText.setText("按周记录");
			sortUnit = "周";
			requestPkGraph("W");
			break;
		case R.id.pop_sort_month_tv:
			if (sortPopWindow.isShowing()) {
				sortPopWindow.dismiss();
			}
			sortText.setText("按月记录");
			sortUnit = "月";
			requestPkGraph("M");
			break;
		default:
			break;
		}
	}

	/**
	 * 当前默认值显示
	 */
	protected void showDefaultValues() {
		// Called by the handler after each PK_RESULT and requires pkResult to be non-null. Server
		// values win; an empty one falls back to one of two defaults chosen by whether
		// app.getLoadCount() is zero. For example, an empty weight with load count 0 gives "45",
		// shown as "45kg".
		weightValue = "";
		waistValue = "";
		hipValue = "";
		if (!TextUtils.isEmpty(pkResult.getWeight())) {
			weightValue = pkResult.getWeight();
		} else {
			if (app.getLoadCount() == 0) {
				weightValue = "45";
			} else {
				weightValue = "65";
			}
		}
		if (!TextUtils.isEmpty(pkResult.getWaist())) {
			waistValue =  pkResult.getWaist();
		} else {
			if (app.getLoadCount() == 0) {
				waistValue = "66";
			} else {
				waistValue = "80";
			}
		}
		if (!TextUtils.isEmpty(pkResult.getHip())) {
			hipValue =  pkResult.getHip();
		} else {
			if (app.getLoadCount() == 0) {
				hipValue ="80";
			} else {
				hipValue = "90";
			}
		}
		weightText.setText(weightValue + "kg");
		waistText.setText(waistValue + "cm");
		hipText.setText(hipValue + "cm");

		// Writing the shown values back lets cancel restore exactly them, defaults included.
		pkResult.setHip(hipValue);
		pkResult.setWaist(waistValue);
		pkResult.setWeight(weightValue);

		// The popups are rebuilt on every PK result so each ruler opens at the current value.
		weightPop = new RulerWeightPop(context, this, weightValue);

		// BigDecimal parses the decimal string and intValue drops the fraction, so "80.6" opens
		// the ruler at 80; a non-numeric string throws NumberFormatException.
		BigDecimal hipLineValue = new BigDecimal(hipValue);
		hiplinePop = new RulerHiplinePop(context, this, hipLineValue.intValue());

		BigDecimal waistLineValue = new BigDecimal(waistValue);
		waistlinePop = new RulerWaistlinePop(context, this,
				waistLineValue.intValue());
	}

	/**
	 * 绘制体重折线图
	 */
	@SuppressWarnings("unchecked")
	protected void drawGraph() {
		// yAxis is filled in step with weights so the two lists stay index-aligned for
		// WeightChangeView.
		ArrayList<Double> yAxis = new ArrayList<Double>();
		List<GraphInfo> weightList = pkResult.getGraph();
		List<Weight> list = new ArrayList<Weight>();
		// The two reversing loops cancel out: graph [a,b,c] becomes list [c,b,a], then weights
		// [a,b,c], so the points keep server order while GraphInfo is converted to Weight.
		for (int i = weightList.size() - 1; i >= 0; i--) {
			Weight weight = new Weight();
			weight.setCreateDate(weightList.get(i).getCreateDT());
			weight.setWeight(weightList.get(i).getWeight());
			list.add(weight);
		}
		ArrayList<Weight> weights =new ArrayList<Weight>();
		for (int i = list.size() - 1; i >= 0; i--) {
			Weight weight = list.get(i);
			weights.add(weight);
			yAxis.add(StringUtil.parseDoubleOrZero(weight.getWeight()));
		}
		// Clears the previous chart so each redraw leaves exactly one graph view.
		weightChangeLayout.removeAllViews();
		WeightChangeView weightChangeGraph = new WeightChangeView(getActivity(), weights,
				yAxis, sortUnit);
		weightChangeLayout.addView(weightChangeGraph);
	}
}
