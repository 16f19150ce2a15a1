/*
 * Runs the fat-ratio detail screen and its measuring flow on the shared bracelet detail layout.
 * onCreate styles the header and test button and sends the detail request. It then shows an
 * instruction dialog, registers a receiver for the "fatbroadcastUpdate" broadcast and subscribes
 * to the "fat_braselet_auto_connect" event; onDestroy unregisters the receiver. Detail, curve and
 * constitution-upload requests all report to the one handler field. Once wsDetailEntity holds a
 * reply, the daily view shows up to seven recent points, the rate becomes a row of filled and
 * empty bars with a label after the filled part, and the history view is drawn from the graph
 * list.
 */
package com.h5.diet.activity.bracelet.detail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.WSDetailEntity;
import com.h5.diet.model.info.WSGraphInfo;
import com.h5.diet.view.ui.FatRatioDailyView;
import com.h5.diet.view.ui.MyAlertDialog;
import com.h5.diet.view.ui.WSHistoryView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 脂肪率测量
 */
@SuppressLint("NewApi")
public class FatRatioActivity extends WSBaseActivity {

    EnjoyApplication mApplication;

    /**
     * One handler receives the replies of all three requests this class sends: detail, curve and
     * constitution upload.
     */
    HttpHandler handler = new FatRatioHandler(this,this);

    private String typeDesc = "";
    private String model = "1";

    /**
     * Full-screen measuring dialog, built once in initView together with measureAnim.
     */
    Dialog mFatDialog = null;
    boolean isSuccessSyn = false;

    WSDetailEntity wsDetailEntity;
    MyAlertDialog myAlertDialog;

    // 布局动画
    AnimationDrawable measureAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede initData, since the detail request reads the BLE address from mApplication.
        mApplication = (EnjoyApplication) getApplication();
        initView();
        initData();

        myAlertDialog = new MyAlertDialog.Builder(this, MyAlertDialog.DialogModle.singlebutton, false)
                .setContent("根据手环界面提示\n将手指覆盖金属部位大概2-3秒，即可完成脂肪率测试").setSingleButton("好的", new FatRatioCloseListener(this)).show();

        // Registered here and unregistered in onDestroy; the two calls must stay paired, or the
        // receiver outlives the activity or unregistering throws IllegalArgumentException.
        registerReceiver(braseletReceiver, makeGattUpdateIntentFilter());

        mEventManager.registerListener("fat_braselet_auto_connect", new FatRatioBraceletListener(this));

    }

    @Override
    protected void showSharePopWin() {
        if (wsDetailEntity != null && wsDetailEntity.getDetail() != null)
            showSharePopuWindow("脂肪率","脂肪率","","脂肪率",wsDetailEntity.getDetail().getShareLink());
    }

    IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        // Only this custom action is matched, so the receiver ignores every other broadcast.
        intentFilter.addAction("fatbroadcastUpdate");

        return intentFilter;
    }

    private final BroadcastReceiver braseletReceiver = new FatRatioReceiver(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(braseletReceiver);
    }

    private void initView() {
        showTitle(true);
        setTitleName("脂肪率");

        setTitleBgColor(getResources().getColor(R.color.fa6041));

        ws_top_ll.setBackgroundColor(getResources().getColor(R.color.fa6041));
        ws_top_iv.setBackground(getResources().getDrawable(R.drawable.ws_top_fat_ratio_bg));

        ws_top_desc_tv_1.setTextColor(Color.parseColor("#fed8d2"));
        ws_top_desc_tv_2.setTextColor(Color.parseColor("#fed8d2"));
        ws_top_desc_tv_3.setTextColor(Color.parseColor("#fed8d2"));

        // 测幅按钮显示
        ws_test_bt.setVisibility(View.VISIBLE);

        // The dialog and its frame animation are built only once. If building them runs out of
        // memory, the error is caught, a collection is requested and the screen carries on.
        // measureAnim then stays null and the dialog has no content view.
        try {
            if (mFatDialog == null) {
                mFatDialog = new Dialog(this, R.style.Dialog_Fullscreen);
                View v = getLayoutInflater().inflate(R.layout.fat_ratio_activity_dialog, null);
                // The animation is the background of the image in the dialog layout, so that
                // layout must give it an AnimationDrawable background or the cast throws.
                measureAnim = (AnimationDrawable) ((ImageView) v.findViewById(R.id.fat_bracelet_anim)).getBackground();

                mFatDialog.setContentView(v);
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            e.printStackTrace();
        }

        ws_test_bt.setOnClickListener(new FatRatioMeasureListener(this));
    }

    @Override
    protected void requestSort(String typeValue) {

        UserLoginVo user = EnjoyApplication.getInstance().getUserLoginVo();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (user != null) {
            params.add(new BasicNameValuePair("h5_uid", user.getUid()));
            params.add(new BasicNameValuePair("h5_role", user.getRole()));
            params.add(new BasicNameValuePair("h5_key", user.getKey()));
        }
        params.add(new BasicNameValuePair("uuid", mApplication.getBleAddress()));
        params.add(new BasicNameValuePair("model", model));
        params.add(new BasicNameValuePair("type", typeValue));

        RequestCommand.getInstance().requestBraceletCurve(EnjoyApplication.getInstance().getApplicationContext(), handler,
                params);
    }

    final void initData() {
        requestDetailData();
    }

    private void requestDetailData() {
        UserLoginVo user = EnjoyApplication.getInstance().getUserLoginVo();

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (user != null) {
            params.add(new BasicNameValuePair("h5_uid", user.getUid()));
            params.add(new BasicNameValuePair("h5_role", user.getRole()));
            params.add(new BasicNameValuePair("h5_key", user.getKey()));
        }
        params.add(new BasicNameValuePair("uuid", mApplication.getBleAddress()));
        params.add(new BasicNameValuePair("model", model));

        RequestCommand.getInstance().requestBraceletDetail(EnjoyApplication.getInstance().getApplicationContext(), handler, params);
    }

    /**
     * 体质提交到服务器
     * 
     * @param result
     */
    public void syncConstitution(String bleAddress, String result) {
        // Without a logged-in user the upload is tied to the device id (gid, trimmed or empty)
        // instead of the h5_ credentials. uuid and data are added only when non-empty, so an empty
        // result still sends an upload carrying only identity fields.
        LogUtil.debug("-----上传体质 ！---", result + "");
        UserLoginVo user = mApplication.getUserLoginVo();
        List<NameValuePair> values = new ArrayList<NameValuePair>();
        if (user != null) {
            values.add(new BasicNameValuePair("h5_uid", user.getUid()));
            values.add(new BasicNameValuePair("h5_role", user.getRole()));
            values.add(new BasicNameValuePair("h5_key", user.getKey()));
        } else {
            values.add(new BasicNameValuePair("gid", StringUtil.trimOrEmpty(Common.deviceUuid)));
        }

        if (!TextUtils.isEmpty(bleAddress)) {
            values.add(new BasicNameValuePair("uuid", bleAddress));
        }

        if (!TextUtils.isEmpty(result)) {
            values.add(new BasicNameValuePair("data", result));
        }

        // Of the requests in this class, only this upload sets setShow(true) on the shared handler
        // before sending.
        handler.setShow(true);
        RequestCommand.getInstance().syncConstitution(context, handler, values);
    }

    final void resetDailyViewData() {
        // With no waveline points the whole daily area is hidden and no number parsing happens.
        if (wsDetailEntity.getWaveline() == null || wsDetailEntity.getWaveline().size() <= 0) {
            ws_daily_view_ll.setVisibility(View.GONE);
            return;
        }

        ws_daily_view_ll.setVisibility(View.VISIBLE);
        ws_daily_view_ll.removeAllViews();

        BigDecimal nomo1 = null;
        BigDecimal nomo2 = null;
        BigDecimal uservalue = null;

        // Null or empty nomo1, nomo2 and uservalue become 0; any other text must be numeric or the
        // BigDecimal constructor throws NumberFormatException.
        if (wsDetailEntity.getDetail().getNomo1() == null || wsDetailEntity.getDetail().getNomo1().equals("")) {
            nomo1 = new BigDecimal(0);
        } else {
            nomo1 = new BigDecimal(wsDetailEntity.getDetail().getNomo1());
        }
        if (wsDetailEntity.getDetail().getNomo2() == null || wsDetailEntity.getDetail().getNomo2().equals("")) {
            nomo2 = new BigDecimal(0);
        } else {
            nomo2 = new BigDecimal(wsDetailEntity.getDetail().getNomo2());
        }
        if (wsDetailEntity.getDetail().getUservalue() == null || wsDetailEntity.getDetail().getUservalue().equals("")) {
            uservalue = new BigDecimal(0);
        } else {
            // The last character of uservalue is dropped before parsing, so only the text in front
            // of it has to be numeric.
            uservalue = new BigDecimal(wsDetailEntity.getDetail().getUservalue().substring(0,
                    wsDetailEntity.getDetail().getUservalue().length() - 1));
        }

        List<WSGraphInfo> graphInfos = new ArrayList<WSGraphInfo>();
        // With seven or fewer points the waveline list itself is used. With more, the last seven
        // are copied in order: for ten points lastTenSize starts at 10 - 1 - 6 = 3, and indices 3
        // through 9 are added.
        if (wsDetailEntity.getWaveline().size() <= 7) {
            for (int i = wsDetailEntity.getWaveline().size() - 1; i >= 0; i--) {
                graphInfos = wsDetailEntity.getWaveline();
            }
        } else {
            int lastTenSize = wsDetailEntity.getWaveline().size() - 1 - 6;
            for (int i = 6; i >= 0; i--) {
                WSGraphInfo temp = wsDetailEntity.getWaveline().get(lastTenSize);
                graphInfos.add(temp);
                lastTenSize++;
            }
        }
        for (int i = 0; i < graphInfos.size(); i++) {
            // substring(11, 16) keeps characters 11 to 15 of createDT, which for a yyyy-MM-dd
            // HH:mm:ss value is HH:mm. A createDT shorter than 16 characters throws.
            graphInfos.get(i).setCreateDate(graphInfos.get(i).getCreateDT().substring(11, 16));
        }
        // The full list gets the same short time, because the click listener receives every point,
        // not only the seven drawn.
        List<WSGraphInfo> waveline = wsDetailEntity.getWaveline();
        for (int i = 0; i < waveline.size(); i++) {
            waveline.get(i).setCreateDate(waveline.get(i).getCreateDT().substring(11, 16));
        }
        FatRatioDailyView view = new FatRatioDailyView(this, graphInfos, nomo1.doubleValue(), nomo2.doubleValue(),
                uservalue.doubleValue());
        view.setOnClickListener(new AllDataClickListener(this, waveline));
        ws_daily_view_ll.addView(view);
    }

    private void showRateProgressBar() {
        // Cleared first so that each new reply replaces the bars instead of appending to them.
        ws_rate_ll.removeAllViews();
        // 该手环没有进行测试，不显示进度条
        if (wsDetailEntity.getDetail().getRate() == null) {
            // 计算总长度
            BigDecimal width = new BigDecimal(DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 120));
            // 步测长度
            BigDecimal passwidth = new BigDecimal(DensityUtil.dip2px(context, 8));
            // 计算可承受点数
            BigDecimal scale = width.divide(passwidth, 4);

            // divide(passwidth, 4) uses rounding mode 4, ROUND_HALF_UP, and keeps the dividend's
            // scale of 0, so scale is already a whole bar count. Each bar is 5dp wide with a 3dp
            // right margin, which matches the 8dp step.
            int intValue = scale.intValue();
            for (int i = 0; i < intValue; i++) {
                View view = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 5),
                        DensityUtil.dip2px(context, 20));
                params.rightMargin = DensityUtil.dip2px(context, 3);

                view.setLayoutParams(params);
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.pkresult_0));
                ws_rate_ll.addView(view);
            }

            // A null rate draws only empty bars and hides the rate label.
            ws_ratio_rl.setVisibility(View.GONE);
        } else {
            // The rate is a percentage turned into a fraction. Example: with a 1080 px screen,
            // dip2px(120) = 360 and dip2px(8) = 24, the bar row is 720 px wide and holds 30 bars.
            // Rate 40 gives 30 × 0.4 = 12 filled bars and 18 empty ones. A rate above 100 gives
            // more filled bars than the row holds and no empty ones.
            BigDecimal rate = new BigDecimal(wsDetailEntity.getDetail().getRate());
            rate = rate.multiply(new BigDecimal(0.01));

            BigDecimal width = new BigDecimal(DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 120));
            BigDecimal passwidth = new BigDecimal(DensityUtil.dip2px(context, 8));
            BigDecimal scale = width.divide(passwidth, 4);
            BigDecimal scaleHigh = scale.multiply(rate);
            scaleHigh = scaleHigh.setScale(0, BigDecimal.ROUND_HALF_UP);

            // 可承受的点数
            int canTake = scale.intValue();
            // 真实的点数
            int trualHight = scaleHigh.intValue();
            for (int i = 0; i < trualHight; i++) {
                View view = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 5),
                        DensityUtil.dip2px(context, 20));
                params.rightMargin = DensityUtil.dip2px(context, 3);
                view.setLayoutParams(params);
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.ws_ratio_fat_ratio_bg));
                ws_rate_ll.addView(view);
            }

            for (int i = 0; i < canTake - trualHight; i++) {
                View view = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 5),
                        DensityUtil.dip2px(context, 20));
                params.rightMargin = DensityUtil.dip2px(context, 3);
                view.setLayoutParams(params);
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.pkresult_0));
                ws_rate_ll.addView(view);
            }

            ws_ratio_rl.setBackground(getResources().getDrawable(R.drawable.ws_label_bg_1));

            // The label's left margin follows the filled bars. In the case above, with dip2px(60)
            // = 180 and dip2px(20) = 60, it is 12 × 24 + 180 - 60 = 408 px.
            int with = trualHight * DensityUtil.dip2px(context, 8) + DensityUtil.dip2px(context, 60);
            int metWidth = with - DensityUtil.dip2px(context, 20);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ws_ratio_rl.getLayoutParams();

            lp.leftMargin = metWidth;

            ws_ratio_rl.setLayoutParams(lp);
        }
    }

    protected void resetHistoryViewData() {
        // The history view is rebuilt from the graph list with typeDesc and model, replacing
        // whatever was drawn before.
        List<WSGraphInfo> history = wsDetailEntity.getGraph();

        ws_history_view_ll.removeAllViews();
        WSHistoryView view = new WSHistoryView(this, history, typeDesc, model);
        ws_history_view_ll.addView(view);

    }


}
