/*
 * Collects the user's sex, birth date and birth hour, then sends them to the server through
 * RequestCommand.modifyInfo; tapping the skip link instead re-requests the user's detail info. The
 * starting sex comes from the application's cached UserDetailInfoVo. The date and hour popups
 * report their confirm taps back into onClick, which stores birthdayDate and hourValue; submit
 * goes ahead only once both are set. Both requests share one SetBasicInfoHandler, so every server
 * reply for this screen arrives there.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.CommonUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.view.popwindow.HourSelectPopWindow;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SetBasicInfoActivity extends BaseActivity implements View.OnClickListener {

    private Resources resources;//资源对象

    private TextView jumpTv;
    private Button submitBirthdayBtn;
    private TextView birthdayEdit;
    private TextView heightEdit;
    private ImageView boyChecked;
    private ImageView girlChecked;
    private UserDetailInfoVo userDetail;
    EnjoyApplication app;

    RequestTask command;
    private Context appContext;
    private String birthdayStr;

    SelectPicPopupWindow birthdayPopup;//出生日期选择
    HourSelectPopWindow heightPopup;//出生时间选择

    LinearLayout mainLayout;

    private String birthdayDate;//出生日期
    private String homeProvince;//省份
    private String home;

    private String hourValue;//小时

    private int sex = 0;//性别：1为男，0为女
    private String height = "";//身高

    /**
     * Filled from the "index" extra in onCreate; it stays 0 when there is no intent.
     */
    int index = 0;
    /**
     * A Boolean object, so it stays null rather than false if getIntent() returned null.
     */
    Boolean rushBuyLogin;//是否是立即购买时登入  true是

    /**
     * Built at field initialisation with this activity in both arguments, and reused by both
     * submitBasicInfo and requestUserDetail.
     */
    HttpHandler httpHandler = new SetBasicInfoHandler(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnjoyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_set_basic_info_layout);
        showReturnButton(true);

        app = (EnjoyApplication) getApplication();
        appContext = getApplicationContext();
        userDetail = app.getUserDetailVo();

        resources = getResources();
        Intent intent = getIntent();
        if (intent != null) {
            // The "index" extra arrives as a string and is turned into an int by StringUtil; a
            // missing "isRushBuylogin" extra gives false.
            index = StringUtil.parseIntClampZero(intent.getStringExtra("index"));
            rushBuyLogin = intent.getBooleanExtra("isRushBuylogin", false);
        }
        setTitleName(resources.getString(R.string.set_basic_info));
        initViews();
    }


    private void initViews() {

        // An empty detail object keeps the getBirthday and getSex calls below from failing when
        // the application has no cached detail yet; such a user starts with sex 0.
        if (userDetail == null) {
            userDetail = new UserDetailInfoVo();
        }

        // The popups receive this activity as listener, so their confirm buttons (next_btn,
        // pop_hour_submit_btn) are handled in onClick even though they are not wired up here.
        birthdayPopup = new SelectPicPopupWindow(this, this, userDetail.getBirthday(), true);
        heightPopup = new HourSelectPopWindow(this, this);

        mainLayout = (LinearLayout) findViewById(R.id.main_layout);

        jumpTv = (TextView) findViewById(R.id.activity_set_basic_info_jump_tv);

        submitBirthdayBtn = (Button) findViewById(R.id.submit_birthday_btn);

        birthdayEdit = (TextView) findViewById(R.id.birthday_edit);
        heightEdit = (TextView) findViewById(R.id.set_height_edit);

        boyChecked = (ImageView) findViewById(R.id.boy_checked);
        girlChecked = (ImageView) findViewById(R.id.girl_checked);

        girlChecked.setOnClickListener(this);
        boyChecked.setOnClickListener(this);

        submitBirthdayBtn.setOnClickListener(this);
        jumpTv.setOnClickListener(this);

        // Only the exact string "1" selects male; null, "0" or any other value highlights the
        // female icon and leaves sex at 0.
        if ("1".equals(userDetail.getSex())) {
            boyChecked.setBackgroundResource(R.drawable.icon_man_highlight);
            girlChecked.setBackgroundResource(R.drawable.icon_woman_grey);
            sex = 1;
        } else {
            boyChecked.setBackgroundResource(R.drawable.icon_man_grey);
            girlChecked.setBackgroundResource(R.drawable.icon_woman_highlight);
            sex = 0;
        }

        birthdayEdit.setOnClickListener(new ShowTopPopupListener(this));
        heightEdit.setOnClickListener(new ShowBottomPopupListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.submit_birthday_btn:
                // Both values must have been confirmed in their popups. birthdayStr is the date
                // followed directly by CommonUtil.getShichenHour(hourValue), with no separator
                // added here.
                if (!TextUtils.isEmpty(birthdayDate) && !TextUtils.isEmpty(hourValue)) {
                    birthdayStr = birthdayDate + CommonUtil.getShichenHour(hourValue);
                    if (!TextUtils.isEmpty(birthdayStr)) {
                        submitBasicInfo();//提交性别，出生日期，身高
                    }
                } else {
                    ToastUtils.showToast(appContext, "请输入出生日期和时间");
                }
                break;

            case R.id.boy_checked:
                boyChecked.setBackgroundResource(R.drawable.icon_man_highlight);
                girlChecked.setBackgroundResource(R.drawable.icon_woman_grey);
                sex = 1;
                break;

            case R.id.girl_checked:
                boyChecked.setBackgroundResource(R.drawable.icon_man_grey);
                girlChecked.setBackgroundResource(R.drawable.icon_woman_highlight);
                sex = 0;
                break;
            // Skipping saves nothing; it only refreshes the user detail, whose reply also goes to
            // httpHandler.
            case R.id.activity_set_basic_info_jump_tv://跳过
                requestUserDetail();
                break;
            case R.id.next_btn://出生日期确定按钮
                // Reads whatever date the popup currently holds; if it is empty the popup stays
                // open and the submit button keeps its old state.
                birthdayDate = birthdayPopup.getBraceletStr();

                if (!TextUtils.isEmpty(birthdayDate)) {
                    birthdayEdit.setText(birthdayDate);
                    // The submit button gets its active background and is enabled only after a
                    // date has been confirmed.
                    submitBirthdayBtn.setBackgroundResource(R.drawable.home_right_btn_selector);
                    submitBirthdayBtn.setEnabled(true);
                    birthdayPopup.dismiss();
                    birthdayPopup.update();
                }

                break;
            case R.id.pop_hour_submit_btn://出生时间确定按钮
                // The hour text is shown in heightEdit and kept in hourValue; the height field is
                // not changed by this.
                hourValue = heightPopup.getCurrentValue();
                if (!TextUtils.isEmpty(hourValue)) {
                    heightEdit.setText(hourValue);
                    heightPopup.dismiss();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 设置用户基本信息：性别，出生日期，身高
     */
    private void submitBasicInfo() {

        // The h5_uid, h5_role and h5_key credentials are added only when a login object exists;
        // otherwise the request goes out without them.
        UserLoginVo userInfo = app.getUserLoginVo();

        ArrayList<NameValuePair> pairList = new ArrayList<NameValuePair>();
        if (userInfo != null) {
            pairList.add(new BasicNameValuePair("h5_uid", userInfo.getUid()));
            pairList.add(new BasicNameValuePair("h5_role", userInfo.getRole()));
            pairList.add(new BasicNameValuePair("h5_key", userInfo.getKey()));
        }

        httpHandler.setShow(true);

        // sex is an int, so this always sends "0" or "1"; for example, after tapping the boy icon
        // the list gets sex=1 and then birthday=birthdayStr.
        if (!TextUtils.isEmpty(sex + "")) {
            pairList.add(new BasicNameValuePair("sex", sex + ""));
        }
        if (!TextUtils.isEmpty(birthdayStr)) {
            pairList.add(new BasicNameValuePair("birthday", birthdayStr));
        }

        // Each optional field is sent only when it holds a non-empty string, so empty values are
        // left out of the request entirely.
        if (!TextUtils.isEmpty(homeProvince)) {
            pairList.add(new BasicNameValuePair("home_province", homeProvince));
        }

        if (!TextUtils.isEmpty(home)) {
            pairList.add(new BasicNameValuePair("home", home));
        }

        if (!TextUtils.isEmpty(height)) {
            pairList.add(new BasicNameValuePair("height", height));
        }

        // This call passes the activity itself as context, whereas requestUserDetail passes the
        // application context.
        RequestCommand.getInstance().modifyInfo(this, httpHandler, pairList);
    }


    /**
     * 再次获取用户信息
     */
    final void requestUserDetail() {
        // The request carries only the credential pairs, and none at all when there is no login
        // object.
        UserLoginVo userInfo = app.getUserLoginVo();

        ArrayList<NameValuePair> pairList = new ArrayList<NameValuePair>();
        if (userInfo != null) {
            pairList.add(new BasicNameValuePair("h5_uid", userInfo.getUid()));
            pairList.add(new BasicNameValuePair("h5_role", userInfo.getRole()));
            pairList.add(new BasicNameValuePair("h5_key", userInfo.getKey()));
        }
        httpHandler.setShow(true);
        RequestCommand.getInstance().requestUserDetailInfo(appContext, httpHandler, pairList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onEvent(appContext, "userCenter");
        // Page start here pairs with onPageEnd in onPause; recordTime uses flag 0 on resume and 1
        // on pause under the same "mineTwo" key.
        MobclickAgent.onPageStart("userCenter");
        recordTime("mineTwo", 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("userCenter");
        recordTime("mineTwo", 1);
    }
}
