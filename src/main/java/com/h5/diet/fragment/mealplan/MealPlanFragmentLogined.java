/*
 * Shows a logged-in meal plan page for one day of a time axis and loads it through
 * MealPlanResponseHandler. newInstance packs the category index, date, food ids, starting index,
 * flags, time axis dates and current meal into arguments, and onCreate unpacks them. After the
 * activity is created, the views, adapter, scroll listener and refresh listener are wired up. Only
 * the page at category index 0 loads at once; other pages load when refresh finds their list
 * empty.
 */
package com.h5.diet.fragment.mealplan;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.MealPlanAdapter3;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.ConnectionManager;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.TiKongInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 饮食计划
 */
public class MealPlanFragmentLogined extends MealPlanBaseFragment {


    private RelativeLayout layout;
    private Handler mHandler;
    private ArrayList<String> timeAxisDate;
    private TextView mealPlanTopTv;
    private int index;
    private boolean isLogined;
    private String dateDesc;
    /**
     * Copies of the starting date and index taken in onCreate; they stay fixed while getMealPlan
     * overwrites dateDesc.
     */
    private String todayDesc;
    private int todayIndex;
    private String ids = "";
    private boolean isShowDefaultMealPlan;
    private int mCategoryIndex;
    /**
     * Set when the page opens on a meal other than 0; both paths still send the same plan request.
     */
    private boolean isNeedTommrowData;
    int mCurrentMeal;

    MealPlanAdapter3 pullListAdapter;
    PullToRefreshListView pullListView;
    Button backCurTimeBtn;
    View back_current_time_btn_layout;
    RequestTask command;
    List<TiKongInfo> list = new ArrayList<TiKongInfo>();

    MealPlanActivityCallBack mealPlanActivityCallBack;

    int todayIndexByListView = 1;
    boolean isRefreshHead;
    boolean isRefreshFoot;
    boolean isCheckHead;
    boolean isCheckFoot;

    int position;

    @Override
    public void setMealPlanActivityCallBack(MealPlanActivityCallBack mealPlanActivityCallBack) {
        this.mealPlanActivityCallBack = mealPlanActivityCallBack;
    }

    /**
     * Built before the fragment is attached; getMealPlan sets the activity context on it before
     * each request.
     */
    HttpHandler handler = new MealPlanResponseHandler(this, getActivity());

    public static MealPlanFragmentLogined newInstance(int categoryIndex, String date, String ids, int index, boolean isLogined, boolean isShowDefaultMealPlan, ArrayList<String> timeAxisDate, int currentMeal) {
        MealPlanFragmentLogined fragment = new MealPlanFragmentLogined();
        Bundle args = new Bundle();
        args.putInt("mCategoryIndex", categoryIndex);
        args.putString("dateDesc", date);
        args.putString("ids", ids);
        args.putInt("index", index);
        args.putBoolean("isLogined", isLogined);
        args.putBoolean("isShowDefaultMealPlan", isShowDefaultMealPlan);
        args.putStringArrayList("timeAxisDate", timeAxisDate);
        args.putInt("mCurrentMeal", currentMeal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mCategoryIndex = bundle == null ? 0 : bundle.getInt("mCategoryIndex");
        mCurrentMeal = bundle == null ? 0 : bundle.getInt("mCurrentMeal");
        dateDesc = bundle == null ? "" : bundle.getString("dateDesc");
        // todayDesc and todayIndex read the same keys as dateDesc and index, so they start out
        // equal.
        todayDesc = bundle == null ? "" : bundle.getString("dateDesc");
        index = bundle == null ? 0 : bundle.getInt("index");
        todayIndex = bundle == null ? 0 : bundle.getInt("index");
        isLogined = bundle == null ? false : bundle.getBoolean("isLogined");
        isShowDefaultMealPlan = bundle == null ? false : bundle.getBoolean("isShowDefaultMealPlan");
        ids = bundle == null ? "" : bundle.getString("ids");
        // A missing time axis stays null, which makes initData and refresh skip loading.
        timeAxisDate = bundle == null ? null : bundle.getStringArrayList("timeAxisDate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = (RelativeLayout) inflater.inflate(R.layout.fragment_mealplan_logined, container, false);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // Loading needs the time axis, and only the first category page loads here; mCurrentMeal 0
        // loads directly, while any other value first sets isNeedTommrowData.
        if (timeAxisDate == null) return;
        if (mCategoryIndex != 0) {
            return;
        }

        if (mCurrentMeal == 0) {
            getMealPlan();
        } else {
            isNeedTommrowData = true;
            getMealPlan();
        }
    }

    /**
     * Callers must make sure timeAxisDate is non-null, and initData and refresh both check it
     * first. Credentials are added only when a user is logged in. The date is added only when
     * index is below the axis size, and dateDesc is then replaced by the axis entry at
     * mCategoryIndex; for example, index 0 with two entries and category 0 sends the first entry.
     */
    final void getMealPlan() {
        UserLoginVo vo = EnjoyApplication.getInstance().getUserLoginVo();
        List<NameValuePair> requestInfos = new ArrayList<>();
        if (null != vo) {
            requestInfos.add(new BasicNameValuePair("h5_uid", vo.getUid()));
            requestInfos.add(new BasicNameValuePair("h5_role", vo.getRole()));
            requestInfos.add(new BasicNameValuePair("h5_key", vo.getKey()));
        }
        if (index < timeAxisDate.size()) {
            dateDesc = timeAxisDate.get(mCategoryIndex);
            requestInfos.add(new BasicNameValuePair("date", dateDesc));
        }
        if (!TextUtils.isEmpty(ids)){
            requestInfos.add(new BasicNameValuePair("fid",ids));
        }
        handler.setContext(getActivity());
        // The plan goes out through the list request with the handler's show flag off.
        handler.setShow(false);
        RequestCommand.getInstance().requestTiKongList(EnjoyApplication.getInstance().getApplicationContext(), handler, requestInfos);
    }

    private void initView() {
        mealPlanTopTv = (TextView) layout.findViewById(R.id.meal_plan_bottom_toast_tv);
        mealPlanTopTv.setVisibility(View.GONE);
        backCurTimeBtn = (Button) layout.findViewById(R.id.back_current_time_btn);
        back_current_time_btn_layout = layout.findViewById(R.id.back_current_time_btn_layout);
        backCurTimeBtn.setOnClickListener(new BackToTodayClickListener(this));

        pullListView = (PullToRefreshListView) layout.findViewById(R.id.mealplan_pulltorefresh_lv);
        // Pull gestures start disabled even though a refresh listener is attached below.
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);

        pullListAdapter = new MealPlanAdapter3(getActivity(), todayIndex);
        pullListView.setAdapter(pullListAdapter);
        pullListAdapter.setData(list);

        // Messages posted to mHandler go to RefreshMessageCallback on the thread that built it,
        // which is the UI thread here.
        mHandler = new Handler(new RefreshMessageCallback(this));
        pullListView.setOnScrollListener(new MealPlanScrollListener(this));

        // The last-updated label shows the current date and time in abbreviated form, taken once
        // when the views are set up.
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        pullListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        pullListView.setOnRefreshListener(new MealPlanRefreshListener(this));
    }

    /**
     * Uses the same handler and credential parameters as getMealPlan, but does not reset the
     * handler's context or show flag.
     */
    final void getServiceTime() {
        UserLoginVo vo = EnjoyApplication.getInstance().getUserLoginVo();
        List<NameValuePair> requestInfos = new ArrayList<>();
        if (null != vo) {
            requestInfos.add(new BasicNameValuePair("h5_uid", vo.getUid()));
            requestInfos.add(new BasicNameValuePair("h5_role", vo.getRole()));
            requestInfos.add(new BasicNameValuePair("h5_key", vo.getKey()));
        }
        RequestCommand.getInstance().getServiceTime(EnjoyApplication.getInstance().getApplicationContext(), handler, requestInfos);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refresh() {
        // An empty list triggers a full reload: all active connection threads are removed, the
        // list is cleared and the plan is requested again, and with no time axis nothing happens.
        // A non-empty list is only redrawn, and not while a pull refresh is running.
        if (list == null || list.size() == 0) {
            if (timeAxisDate != null) {
                ConnectionManager.getInstance().removeAllActiveThread();
                clearData();
                if (mCurrentMeal == 0) {
                    getMealPlan();
                } else {
                    isNeedTommrowData = true;
                    getMealPlan();
                }
            }
            return;
        }
        if (pullListAdapter != null && pullListView != null && !pullListView.isRefreshing()) {
            pullListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearData() {
        // Clears in place rather than replacing the field, so anything holding this list sees it
        // empty.
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }
}
