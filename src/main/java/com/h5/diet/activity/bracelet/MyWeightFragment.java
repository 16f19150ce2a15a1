/*
 * Shows the user's weight screen. It loads a weight graph for a chosen period (day, week or month)
 * and the weight history, and lets the user pick a new weight on a ruler popup and submit it. All
 * three requests share one HttpHandler that receives their responses; refreshData then draws the
 * chart from pkResultEntity, which must be set before it runs. If no user is logged in when the
 * view is created, loading waits for the next onResume. Both popups are given this fragment as
 * their listener, so one onClick switch handles its own buttons and the popup items.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Weight;
import com.h5.diet.model.info.GraphInfo;
import com.h5.diet.model.info.PKResultEntity;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.WeightHistoryInfo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.popwindow.RulerWeightPop;
import com.h5.diet.view.popwindow.SortPopWindow;
import com.h5.diet.view.ui.WeightChangeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的体重
 */
public class MyWeightFragment extends BaseFragment implements View.OnClickListener {

	private EnjoyApplication mApplication;
	Context context;

	private LinearLayout bracelet_weight_change_line_ll; // 体重变化显示区域
	private RulerWeightPop rulerweightPop;
	private RelativeLayout bracelet_weight_sort_rl; // 排序按钮
	private SortPopWindow sortPopWindow; // 排序弹框
	RequestTask command;

	TextView bracelet_weight_todayweight_desc_tv; // 今日体重描述
	TextView bracelet_weight_todayweight_tv; // 今日体重
	TextView bracelet_weight_sort_tv; // 排序类型名称
	Button bracelet_weight_modify_bt; // 修改体重按钮

	private ScrollView layout;
	PKResultEntity pkResultEntity;

	// 当前排序类型：日、周、月
	String typeDesc = "日";
	/**
	 * Seeds each new ruler popup and is replaced by every value the user picks, even an empty one,
	 * before any request succeeds.
	 */
	String weightStr = "40";
	/**
	 * Set when initData ran without a logged-in user, so that onResume retries.
	 */
	private boolean isNotInit;

	/**
	 * One handler receives the responses of the graph, history and save requests.
	 */
	HttpHandler handler = new WeightResponseHandler(this, getActivity());
	WeightHistoryInfo weightHistoryInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = (ScrollView) inflater.inflate(
				R.layout.activity_bracelet_weight_fagment, container, false);

		mApplication = (EnjoyApplication) getActivity().getApplication();
		context = getActivity().getApplicationContext();
		showTitle(false);

		// Views must be bound before initData, because it writes to the sort label.
		ininView();
		initData();
		return layout;
	}

	/**
	 * With a logged-in user, it resets to the day view and requests both the day graph and the
	 * history. Without one, it only raises the retry flag.
	 */
	final void initData() {
		// 获取用户信息
		UserLoginVo loginUser = mApplication.getUserLoginVo();

		if (loginUser != null) {
			// 设置排序默认值
			bracelet_weight_sort_tv.setText("按日记录");
			typeDesc = "日";
			requestSort("D");

			/**
			 * 获取体重历史
			 */
			requestUserWeightHistory();

		} else {
			isNotInit = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared before retrying, so if the user is still missing, initData raises it
		// again and the next resume retries once more.
		if (isNotInit) {
			isNotInit = false;
			initData();
		}
	}

	private void ininView() {
		bracelet_weight_sort_rl = (RelativeLayout) layout
				.findViewById(R.id.bracelet_weight_sort_rl);
		bracelet_weight_sort_tv = (TextView) layout
				.findViewById(R.id.bracelet_weight_sort_tv);
		bracelet_weight_change_line_ll = (LinearLayout) layout
				.findViewById(R.id.bracelet_weight_change_line_ll);

		bracelet_weight_todayweight_tv = (TextView) layout
				.findViewById(R.id.bracelet_weight_todayweight_tv);
		bracelet_weight_todayweight_desc_tv = (TextView) layout
				.findViewById(R.id.bracelet_weight_todayweight_desc_tv);
		bracelet_weight_modify_bt = (Button) layout
				.findViewById(R.id.bracelet_weight_modify_bt);

		bracelet_weight_modify_bt.setOnClickListener(this);

		bracelet_weight_sort_rl.setOnClickListener(this);
		// The sort popup's day, week and month items arrive in this fragment's onClick.
		sortPopWindow = new SortPopWindow(context, this);

		// A "reset_weight_view" event is routed to FragmentInitListener.
		mEventManager.registerListener("reset_weight_view", new FragmentInitListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bracelet_weight_sort_rl:
			sortPopWindow.showAsDropDown(bracelet_weight_sort_rl, 0, 15);
			break;
		case R.id.bracelet_weight_modify_bt:
			// A new ruler popup is built on every tap, seeded with the last weight string.
			rulerweightPop = new RulerWeightPop(context, this, weightStr);
			// 设置popupWindow弹出窗体动画效果
			rulerweightPop.setAnimationStyle(R.style.PopupAnimation);
			rulerweightPop.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
			break;
		// This id belongs to the ruler popup, so rulerweightPop is non-null here only after the
		// modify button has been tapped.
		case R.id.add_weight_btn:
			String newWeight = rulerweightPop.getWeightValue();
			weightStr = newWeight;
			// An empty value sends nothing and leaves the popup open.
			if (!TextUtils.isEmpty(weightStr)) {
				// 发送修改体重请求
				getSubmitWeight(weightStr);
				rulerweightPop.dismiss();
			}
			break;
		// Each sort item closes the popup if it is showing, then updates the label and typeDesc,
		// then requests the graph with "D", "W" or "M".
		case R.id.pop_sort_day_tv:
			if (sortPopWindow.isShowing()) {
				sortPopWindow.dismiss();
			}
			bracelet_weight_sort_tv.setText("按日记录");
			typeDesc = "日";
			requestSort("D");
			break;
		case R.id.pop_sort_week_tv:
			if (sortPopWindow.isShowing()) {
				sortPopWindow.dismiss();
			}
			bracelet_weight_sort_tv.setText("按周记录");
			typeDesc = "周";
			requestSort("W");
			break;
		case R.id.pop_sort_month_tv:
			if (sortPopWindow.isShowing()) {
				sortPopWindow.dismiss();
			}
			bracelet_weight_sort_tv.setText("按月记录");
			typeDesc = "月";
			requestSort("M");
			break;
		default:
			break;
		}
	}

	/**
	 * 按类型查询体重数据
	 * 
	 * @param typeStr
	 *            排序类型
	 */
	final void requestSort(String typeStr) {
		// Credentials are added only when a user is logged in, but the type is always sent, so
		// without a user the request still goes out without the h5_ fields.
		UserLoginVo loginUser = EnjoyApplication.getInstance()
				.getUserLoginVo();

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (loginUser != null) {
			params.add(new BasicNameValuePair("h5_uid", loginUser.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginUser.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginUser.getKey()));
		}
		params.add(new BasicNameValuePair("type", typeStr));

		RequestCommand.getInstance().requestPKGragph(
				EnjoyApplication.getInstance().getApplicationContext(),
				handler, params);
	}

	/**
	 * 请求个人体重数据
	 */
	private void requestUserWeightHistory() {
		// Unlike requestSort, nothing is sent when no user is logged in.
		UserLoginVo loginUser = mApplication.getUserLoginVo();

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (loginUser != null) {
			params.add(new BasicNameValuePair("h5_uid", loginUser.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginUser.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginUser.getKey()));
			RequestCommand.getInstance().requestUserWeightHistoryInfo(context,
					handler, params);

		}
	}

	/**
	 * 提交体重
	 * 
	 * @param weight
	 */
	private void getSubmitWeight(String weight) {
		// The chosen weight goes out as a string, and only when a user is logged in.
		UserLoginVo loginUser = mApplication.getUserLoginVo();

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (loginUser != null) {
			params.add(new BasicNameValuePair("h5_uid", loginUser.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginUser.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginUser.getKey()));
			params.add(new BasicNameValuePair("weight", weight));

			RequestCommand.getInstance().requestSaveUserWeight(context,
					handler, params);
		}
	}

	/**
	 * 显示折线图
	 */
	protected void refreshData() {

		ArrayList<Double> weightList = new ArrayList<Double>();

		// pkResultEntity must already hold a graph list, or this throws a NullPointerException.
		List<GraphInfo> graphList = pkResultEntity.getGraph();

		// 先把链表反过来
		List<Weight> tempList = new ArrayList<Weight>();
		// Both loops together keep the original order: graph [a,b,c] becomes temp [c,b,a] and then
		// history [a,b,c]. The net effect is a copy into Weight objects.
		for (int i = graphList.size() - 1; i >= 0; i--) {
			Weight temWeight = new Weight();
			temWeight.setCreateDate(graphList.get(i).getCreateDT());
			temWeight.setWeight(graphList.get(i).getWeight());
			tempList.add(temWeight);
		}

		// 将反过来的体重链表再反过来存放
		List<Weight> weightHistoryList = new ArrayList<Weight>();
		for (int i = tempList.size() - 1; i >= 0; i--) {
			Weight temWeight = tempList.get(i);

			weightHistoryList.add(temWeight);
			// weightList stays index-aligned with weightHistoryList, and a weight that doesn't
			// parse becomes 0.0.
			weightList.add(StringUtil.parseDoubleOrZero(temWeight.getWeight()));
		}

		// The old chart is removed first, so repeated refreshes don't stack charts.
		bracelet_weight_change_line_ll.removeAllViews();

		// 体重折线图日期类型
		WeightChangeView tagetLineView = new WeightChangeView(getActivity(),
				weightHistoryList, weightList, typeDesc);
		// typeDesc ("日", "周" or "月") is passed so the chart uses the current period.
		bracelet_weight_change_line_ll.addView(tagetLineView);
	}

}
