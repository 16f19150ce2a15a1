/*
 * Shows one day's meal plan in a scrolling page. newInstance stores the date, index and two flags
 * as arguments, onCreate reads them back, and after the activity exists initView binds the views
 * and initData builds the list, sends one request and toggles the login and weight-recording
 * areas. A logged-in user who is not shown the default plan gets a meal-plan request for dateDesc;
 * every other case gets a list request with no parameters. Both requests report to the same
 * handler field, built with this fragment. refresh repeats initData only while the fragment is
 * resumed.
 */
package com.h5.diet.fragment.mealplan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.MealPlanAdapter3;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Sport;
import com.h5.diet.model.info.TiKongInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.CacheUtil;
import com.h5.diet.util.ImageCropUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.popwindow.WeightInfoSetPopWindow;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MealPlanFragment extends MealPlanBaseFragment {

    private TextView adTitle;

    private ScrollView layout;
    private Button loginB;
    private View loginLayout;
    private Button mealplan_record_weight_button;
    private LinearLayout mealplan_record_weight_layout;
    private WeightInfoSetPopWindow setPopWindow;
    RequestTask command;
    private String dateDesc;
    private int index;
    private boolean isLogined;
    private boolean isShowDefaultMealPlan;
    LoginDialog loginDialog;
    MealPlanAdapter3 pullListAdapter;

    List<TiKongInfo> list = new ArrayList<TiKongInfo>();
    List<Sport> sportList = new ArrayList<Sport>();
    ListView listView;
    EnjoyApplication mApplication;
    private MealPlanActivityCallBack mealPlanActivityCallBack;

    /**
     * An empty value means no "fid" parameter is sent; setIds must be called before initData or
     * refresh to take effect.
     */
    private String ids = "";
    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    /**
     * Built at field initialisation, before the fragment is attached, so initData passes the
     * current activity through setContext before each request.
     */
    HttpHandler handler = new MealPlanHandler(this,getActivity());

    @Override
    public void setMealPlanActivityCallBack(MealPlanActivityCallBack mealPlanActivityCallBack) {
        this.mealPlanActivityCallBack = mealPlanActivityCallBack;
    }

    /**
     * Values go into the arguments bundle rather than fields, so onCreate can read them again when
     * the fragment is recreated.
     */
    public static MealPlanFragment newInstance(String dateDesc, int index, boolean isLogined, boolean isShowDefaultMealPlan) {
        MealPlanFragment fragment = new MealPlanFragment();
        Bundle args = new Bundle();
        args.putString("dateDesc", dateDesc);
        args.putInt("index", index);
        args.putBoolean("isLogined", isLogined);
        args.putBoolean("isShowDefaultMealPlan", isShowDefaultMealPlan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments the date is empty, index is 0 and both flags are false, which sends
        // initData down the list-request branch.
        dateDesc = bundle == null ? "" : bundle.getString("dateDesc");
        index = bundle == null ? 0 : bundle.getInt("index");
        isLogined = bundle == null ? false : bundle.getBoolean("isLogined");
        isShowDefaultMealPlan = bundle == null ? false : bundle.getBoolean("isShowDefaultMealPlan");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = (ScrollView) inflater.inflate(R.layout.fragment_mealplan, container, false);
        mApplication = (EnjoyApplication) getActivity().getApplication();
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // A new adapter is made on every call, so each refresh replaces the old one while still
        // sharing the same list.
        pullListAdapter = new MealPlanAdapter3(getActivity(), -1);
        listView.setAdapter(pullListAdapter);
        pullListAdapter.setData(list);

        // For example isLogined true with isShowDefaultMealPlan false hides the list and shows the
        // ad title; any other pair shows the list.
        if (isLogined && !isShowDefaultMealPlan) {
            listView.setVisibility(View.GONE);
            adTitle.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            pullListAdapter.setData(list);
        }

        if (isLogined && !isShowDefaultMealPlan) {
            UserLoginVo vo = EnjoyApplication.getInstance().getUserLoginVo();
            ArrayList<NameValuePair> requestInfos = new ArrayList<>();
            // Without a stored session the three credential fields are left out, but the date is
            // still sent.
            if (null != vo) {
                requestInfos.add(new BasicNameValuePair("h5_uid", vo.getUid()));
                requestInfos.add(new BasicNameValuePair("h5_role", vo.getRole()));
                requestInfos.add(new BasicNameValuePair("h5_key", vo.getKey()));
            }
            requestInfos.add(new BasicNameValuePair("date", dateDesc));
            // ids is added as "fid" only when non-empty, so a default of "" sends only the date
            // and credentials.
            if (!TextUtils.isEmpty(ids)){
                requestInfos.add(new BasicNameValuePair("fid",ids));
            }
            handler.setContext(getActivity());
            RequestCommand.getInstance().requestMealPlanInfo(EnjoyApplication.getInstance().getApplicationContext(), handler, requestInfos);
        } else {
            List<NameValuePair> requestInfos = new ArrayList<>();
            // Only this branch sets the show flag, so the meal-plan branch keeps whatever value
            // the shared handler already holds.
            handler.setShow(false);
            handler.setContext(getActivity());
            RequestCommand.getInstance().requestTiKongList(EnjoyApplication.getInstance().getApplicationContext(), handler, requestInfos);
        }

        // The login area follows the session held by the application, not the isLogined argument,
        // so the two can disagree.
        if (EnjoyApplication.getInstance().getUserLoginVo() != null) {
            loginLayout.setVisibility(View.GONE);
            // The weight-recording area is shown and wired only for a signed-in user viewing the
            // default plan.
            if (isShowDefaultMealPlan) {
                mealplan_record_weight_layout.setVisibility(View.VISIBLE);
                mealplan_record_weight_button.setOnClickListener(new RecordWeightClickListener(this));
            }
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            loginB.setOnClickListener(new MealPlanLoginClickListener(this));
        }
    }

    private void initView() {
        loginLayout = layout.findViewById(R.id.mealplan_login_layout);
        loginB = (Button) layout.findViewById(R.id.mealplan_login_button);
        listView = (ListView) layout.findViewById(R.id.mealplan_lv);
        adTitle = (TextView) layout.findViewById(R.id.mealplan_ad_title_tv);

        //增加记录体重按钮
        mealplan_record_weight_button = (Button) layout.findViewById(R.id.mealplan_record_weight_button);
        mealplan_record_weight_layout = (LinearLayout) layout.findViewById(R.id.mealplan_record_weight_layout);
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
        // Views are bound in onActivityCreated, so the resumed check keeps initData from running
        // before listView and the other views exist.
        if (isResumed()) {
            initData();
        }
    }

    @Override
    public void clearData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode rather than requestCode, so any request returning 1 starts the
        // crop.
        switch (resultCode) {
            case 1:
                // The file name is "icon" plus the trimmed cached key; if that file is missing or
                // empty, nothing is cropped.
                String filePath = CacheUtil.getImageFilePath("icon" + StringUtil.trimOrEmpty(Common.cachedKey));
                File f1 = new File(filePath);
                if (f1.exists() && f1.length() > 0) {
                    Uri uri1 = Uri.fromFile(f1);
                    LogUtil.debug(TAG, "onActivityResult -- 1----" + uri1);
                    ImageCropUtil.cropImage(getActivity(), uri1);
                    System.gc();
                }

                break;
            default:
                break;
        }
    }
}
