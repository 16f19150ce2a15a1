/*
 * Shows the basal metabolism detail screen on the shared bracelet detail layout. onCreate first
 * takes the application object, then styles the header in green, then sends one detail request for
 * the paired bracelet. That request carries the login fields when a user is logged in, plus the
 * bracelet's BLE address and the fixed model code, and its reply goes to the handler field.
 * Choosing a sort type only shows that value in a toast.
 */
package com.h5.diet.activity.bracelet.detail;

import android.graphics.Color;
import android.os.Bundle;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.WSDetailEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 基础代谢
 */

public class BasalMetabolismActivity extends WSBaseActivity {

    private EnjoyApplication mApplication;

    /**
     * Built with this activity passed twice; it receives the reply to the detail request made in
     * requestDetailData.
     */
    HttpHandler handler = new BasalMetabolismHandler(this,this);

    private String typeDesc = "";
    /**
     * Model code sent with every request from this screen; the sibling detail screens use their
     * own codes (fat ratio "1", sleep "5").
     */
    private String model = "4";

    WSDetailEntity wsDetailEntity;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initData, because requestDetailData reads the BLE address from
        // mApplication.
        mApplication = (EnjoyApplication) getApplication();
        initView();
        initData();
    }

    private void initView() {
        showTitle(true);
        setTitleName("基础代谢");

        setTitleBgColor(getResources().getColor(R.color.f63b063));

        ws_top_ll.setBackgroundColor(getResources().getColor(R.color.f63b063));
        ws_top_iv.setBackground(getResources().getDrawable(R.drawable.ws_top_bm_bg));

        ws_top_desc_tv_1.setTextColor(Color.parseColor("#d8e9d8"));
        ws_top_desc_tv_2.setTextColor(Color.parseColor("#d8e9d8"));
        ws_top_desc_tv_3.setTextColor(Color.parseColor("#d8e9d8"));


    }

    @Override
    protected void requestSort(String typeValue) {
        ToastUtils.showToast(context, typeValue);
    }

    private void initData() {
        requestDetailData();
    }

    @Override
    protected void showSharePopWin() {
        // Sharing needs the share link from the detail reply, so nothing opens until
        // wsDetailEntity and its detail are set.
        if (wsDetailEntity != null && wsDetailEntity.getDetail() != null)
            showSharePopuWindow("基础代谢","基础代谢","","基础代谢",wsDetailEntity.getDetail().getShareLink());
    }

    private void requestDetailData() {
        UserLoginVo user = EnjoyApplication.getInstance().getUserLoginVo();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Without a logged-in user the three h5_ credential fields are left out and the request
        // carries only uuid and model.
        if (user != null) {
            params.add(new BasicNameValuePair("h5_uid", user.getUid()));
            params.add(new BasicNameValuePair("h5_role", user.getRole()));
            params.add(new BasicNameValuePair("h5_key", user.getKey()));
        }
        params.add(new BasicNameValuePair("uuid", mApplication.getBleAddress()));
        params.add(new BasicNameValuePair("model", model));

        RequestCommand.getInstance().requestBraceletDetail(EnjoyApplication.getInstance().getApplicationContext(), handler, params);
    }

    private void resetDailyViewData() {
    }

    private void showRateProgressBar() {
    }

    protected void resetHistoryViewData() {
    }

}
