/*
 * Screen for the daily prize draw. Users without a login, profile detail or birthday see an
 * animated prompt that leads to login or profile setup; others get the button bar and an item grid
 * loaded through loadNewPressList. Pressing the draw button sends loadLotteryList. The shared
 * LotteryHandler then fills lotteryInfo, lotteryNum and pressItems and calls showPressItems, which
 * posts delayed runnables that animate the grid and then show the win dialog or no-prize toast.
 * The answer-questions button asks the server whether answering is over and opens either the
 * no-chance dialog or an all-done popup.
 */
package com.h5.diet.activity.shake;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.PressGridAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.activity.user.MyPrizeActivity;
import com.h5.diet.activity.user.SetBasicInfoActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.util.CommonUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.util.StringUtil;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Lottery;
import com.h5.diet.model.entity.PressItem;
import com.h5.diet.model.info.LotteryInfo;
import com.h5.diet.model.info.LotteryNewInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.popwindow.AnswerQuestionPopwindow;
import com.h5.diet.view.ui.AskDialog;
import com.h5.diet.view.ui.MyAlertDialog;
import com.h5.diet.view.ui.PressGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Handles its own view clicks and grid item taps; the package-private fields are the state shared
 * with LotteryHandler, the listener classes and the runnables.
 */
public class PressTheActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final int REQUEST_DETAIL = 1;

    private Activity activity;
    private RelativeLayout btnLayout;
    private TextView playDexText;
    private TextView playDexMainText;
    private LinearLayout mainLayout;

    /**
     * Grid area; it is hidden for incomplete users and when the item list is empty, and shown when
     * a list reply arrives.
     */
    View pressLayout;
    /**
     * Application context set in onCreate, used for toasts, requests and starting other screens.
     */
    Context context;
    private PressGridView gridView;
    /**
     * Items for the grid; they are replaced by list replies and, during a press, by the shuffled
     * list from showPressItems. The adapter receives the new list only when ShowPressItemsRunnable
     * runs.
     */
    List<PressItem> pressItems = new ArrayList<PressItem>();

    private boolean awaitingResult = true;

    private Intent intent;
    private Button prizesLookButton;
    private Button listOfWinnersButton;
    private RelativeLayout unloginLayout;
    private ImageView unloginAnimImg;
    private AnimationDrawable animationDrawable;
    private EnjoyApplication application;
    private Resources resources;
    private Button goAnswerButton;
    private AnswerQuestionPopwindow answerPopwindow;
    /**
     * Last reply handled by LotteryHandler, overwritten by every message.
     */
    RequestTask command;
    /**
     * Only one ask dialog is kept; each new dialog replaces it, and the close listeners dismiss
     * whatever is stored at click time.
     */
    AskDialog askDialog;
    /**
     * Remaining draw chances as the server's string. It starts at "0" until a list reply arrives,
     * and showNoChanceDialog and ShowResultRunnable compare it with "0".
     */
    String lotteryNum = "0";
    private AnswerQuestionPopwindow answerPopwindowBackup;
    PressGridAdapter pressAdapter;
    Button pressButton;
    ImageView prizePointImg;
    /**
     * Delay read by ScheduleResultRunnable. showPressItems sets it to 800, so the result appears
     * about 1300 ms (500 + 800) after a list reply.
     */
    long delayMillis;
    private Animation pressCountAnimation;
    /**
     * Set by a draw click and cleared once a reply leaves zero chances; it gates the shuffle and
     * the result display, so plain list loads show no result.
     */
    boolean pressing = false;
    /**
     * When true, the next showPressItems call does nothing but clear it; list replies may also
     * clear it.
     */
    boolean refreshSuppressed = false;
    /**
     * Allows the daily-login toast in checkUserInfo; the toast itself and the press_refresh event
     * both clear it.
     */
    boolean showLoginHint = true;

    /**
     * One handler instance serves all three request types, so it dispatches on commandType; it
     * also queues the delayed display runnables.
     */
    HttpHandler requestHandler = new LotteryHandler(this, this);
    private CheckBox checkBox;
    MyAlertDialog alertDialog;
    LotteryInfo lotteryInfo;
    LotteryNewInfo lotteryNewInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnjoyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_the_press);
        context = getApplicationContext();
        resources = getResources();
        activity = this;
        recordEnterOrExit("eatWhat", 0);

        initViews();
        Common.isDialogShown = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(context, "press");
        MobclickAgent.onPageStart("press"); // 统计页面
        recordTime("eatWhat", 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Binds views and listeners and gives the adapter the shared pressItems list. It then lets
     * updateViewState pick the login state, which may send the first request, and subscribes to
     * press_refresh.
     */
    private void initViews() {
        showTitle(true);
        showReturnButton(true);
        setTitleName(resources.getString(R.string.nav_press));
        application = (EnjoyApplication) getApplication();
        pressCountAnimation =
                AnimationUtils.loadAnimation(this, R.anim.press_count_animation);
        pressLayout = findViewById(R.id.press_ll);
        unloginAnimImg = (ImageView) findViewById(R.id.press_nologin_anim_img);
        unloginLayout = (RelativeLayout) findViewById(R.id.press_unlogin_layout);
        playDexText = (TextView) findViewById(R.id.play_dex_txt);
        playDexMainText = (TextView) findViewById(R.id.play_dex_main_txt);
        mainLayout = (LinearLayout) findViewById(R.id.layout_press_main_layout);
        playDexText.setOnClickListener(this);
        playDexMainText.setOnClickListener(this);
        unloginAnimImg.setOnClickListener(this);
        prizesLookButton = (Button) findViewById(R.id.press_prizes_look_btn);
        listOfWinnersButton = (Button) findViewById(R.id.list_of_winners_btn);
        pressButton = (Button) findViewById(R.id.press_press_btn);
        pressButton.setOnClickListener(this);
        prizesLookButton.setOnClickListener(this);
        listOfWinnersButton.setOnClickListener(this);
        goAnswerButton = (Button) findViewById(R.id.go_answer_question_btn);
        goAnswerButton.setOnClickListener(this);
        prizePointImg = (ImageView) findViewById(R.id.press_prizes_point_img);
        prizePointImg.setVisibility(View.GONE);
        btnLayout = (RelativeLayout) findViewById(R.id.activity_the_press_btn_layout);
        gridView = (PressGridView) findViewById(R.id.press_eat_why_gridview);
        pressAdapter = new PressGridAdapter(context);
        pressAdapter.setMode(3);
        pressAdapter.setItems(pressItems);
        gridView.setAdapter(pressAdapter);
        gridView.setOnItemClickListener(this);

        setHomeLeftTitle("玩法说明");
        setHomeLeftTitleOnClickListener(this);

        updateViewState();
        showTitle(false);
        mEventManager.registerListener("press_refresh", new PressRefreshListener(this));
    }

    /**
     * A missing login, missing user detail or empty birthday all count as incomplete, and each
     * shows the animated prompt. Otherwise the buttons are shown and the new list is requested;
     * the reply decides the grid's visibility.
     */
    final void updateViewState() {
        if (application.getUserLoginVo() == null
                || application.getUserDetailVo() == null
                || !StringUtils.isNotEmpty(application.getUserDetailVo().getBirthday())) {
            pressLayout.setVisibility(View.GONE);
            btnLayout.setVisibility(View.GONE);
            unloginLayout.setVisibility(View.VISIBLE);
            // The background must be set before getBackground can be cast to the frame animation
            // and started.
            unloginAnimImg.setBackgroundResource(R.anim.anim_press_unlogin);
            animationDrawable = (AnimationDrawable) unloginAnimImg.getBackground();
            animationDrawable.start();
            Common.isNotified = true;
            mainLayout.setVisibility(View.VISIBLE);
        } else {
            btnLayout.setVisibility(View.VISIBLE);
            unloginLayout.setVisibility(View.GONE);
            loadNewPressList();
        }
    }

    /**
     * 读取抽奖机会
     */
    private void loadLotteryList() {
        // Nothing is sent when no login is stored; the time parameter carries the current
        // millisecond clock.
        UserLoginVo login = application.getUserLoginVo();
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        if (login != null) {
            params.add(new BasicNameValuePair("h5_uid", login
                    .getUid()));
            params.add(new BasicNameValuePair("h5_role",
                    login.getRole()));
            params.add(new BasicNameValuePair("h5_key", login
                    .getKey()));
            params.add(new BasicNameValuePair("time",
                    System.currentTimeMillis() + ""));
            requestHandler.setShow(false);
            RequestCommand.getInstance().requestLotteryList(context, requestHandler, params);
        }
    }

    /**
     * Same parameters as loadLotteryList but requests the initial list; its reply also carries the
     * first-login flag that checkUserInfo reads.
     */
    private void loadNewPressList() {
        UserLoginVo login = application.getUserLoginVo();
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        if (login != null) {
            params.add(new BasicNameValuePair("h5_uid", login
                    .getUid()));
            params.add(new BasicNameValuePair("h5_role",
                    login.getRole()));
            params.add(new BasicNameValuePair("h5_key", login
                    .getKey()));
            params.add(new BasicNameValuePair("time",
                    System.currentTimeMillis() + ""));
            requestHandler.setShow(false);
            RequestCommand.getInstance().requestNewPressList(context, requestHandler, params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open ask dialog so it does not outlive the screen.
        if (askDialog != null) {
            askDialog.dismiss();
        }
        MobclickAgent.onPageEnd("press"); // 统计页面
        recordTime("eatWhat", 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("press"); // 统计页面
        recordTime("eatWhat", 1);
    }

    public void clearState() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // When logged in, the prompt image leads to profile setup, since only the profile is
        // missing; otherwise it leads to login. Both pass index "2".
        case R.id.press_nologin_anim_img:
            Bundle data = new Bundle();
            data.putString("index", "2");
            Common.isNotified = true;
            if (application.getUserLoginVo() != null) {
                startActvity(this, SetBasicInfoActivity.class, data);
            } else {
                startActvity(this, UserLoginActivity.class, data);
            }
            break;
        case R.id.play_dex_txt:
            startActvity(context, HowTooPlayActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
            break;
        // Draw click: the button stays unclickable until ShowResultRunnable restores it. Pending
        // grid image loads are cancelled, the draw request is sent, and the adapter is reset to
        // mode 3 while waiting.
        case R.id.press_press_btn:
            pressing = true;
            pressButton.setClickable(false);
            if (pressItems != null && !pressItems.isEmpty()) {
                List<String> pics = new ArrayList<String>();
                for (PressItem item : pressItems) {
                    // Only non-empty picture URLs are collected for cancellation.
                    if (item != null && StringUtils.isNotEmpty(item.getPicUrl())) {
                        pics.add(item.getPicUrl());
                    }
                }
                AsynImageLoader.getInsatnce(context).cancelRequest(pics);
            }
            loadLotteryList();

            pressAdapter.setMode(3);
            pressAdapter.notifyDataSetChanged();
            break;
        case R.id.play_dex_main_txt:
        case R.id.nav_home_left_title_tv:
            startActvity(context, HowTooPlayActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
            break;
        case R.id.go_answer_question_btn:
            requestAskStatus();
            break;
        case R.id.press_prizes_look_btn:
            // Opening the prize list clears the unclaimed-prize marker locally.
            prizePointImg.setVisibility(View.GONE);
            startActvity(context, MyPrizeActivity.class);
            break;
        case R.id.list_of_winners_btn:
            startActvity(context, ListOfWinnersActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
            break;
        default:
            break;
        }
    }

    /**
     * Called after each list reply. If refreshing is suppressed it only clears the flag.
     * Otherwise, with items it may shuffle them for a draw, locks the button, shows the layouts
     * and posts two runnables 500 ms out. One hands the list to the adapter; the other schedules
     * the result 800 ms later. An empty list hides the grid.
     */
    final void showPressItems() {
    	if (refreshSuppressed) {
	        refreshSuppressed = false;
	    } else {
		    if (pressItems != null && pressItems.size() > 0) {
		        // Shuffling happens only during a press with a non-zero draw type, which is passed
		        // to shuffleItems. The prize marker then follows the draw reply rather than the
		        // new-list reply.
		        if (pressing && lotteryInfo != null && lotteryInfo.getLottery() != null
		                && lotteryInfo.getLottery().getType() != 0) {
		            pressItems = CommonUtil.shuffleItems(pressItems, lotteryInfo.getLottery().getType());
		            if (lotteryInfo.getIsReceivPrize() == true) {
		                prizePointImg.setVisibility(View.VISIBLE);
		            } else {
		                prizePointImg.setVisibility(View.GONE);
		            }
		        }
		        // Grid taps need a clickable button, so they are ignored until ShowResultRunnable
		        // reopens it.
		        pressButton.setClickable(false);
		        pressLayout.setVisibility(View.VISIBLE);
		        btnLayout.setVisibility(View.VISIBLE);
		        requestHandler.postDelayed(new ShowPressItemsRunnable(this), 500);
		        // Set before the second post so ScheduleResultRunnable reads 800 when it runs.
		        delayMillis = 800;
		        requestHandler.postDelayed(new ScheduleResultRunnable(this), 500);
		    } else {
		        pressLayout.setVisibility(View.GONE);
		    }
		    mainLayout.setVisibility(View.VISIBLE);
    	}
    }

    /**
     * Closes any open ask dialog first, then maps the type: 1 to first prize and 2 to second. Any
     * other type leaves the label empty, so no dialog is shown.
     */
    final void showLotteryResult(Lottery result) {
        if (askDialog != null) {
            askDialog.dismiss();
        }
        String content = "";
        switch (StringUtil.parseIntClampZero(result.getType())) {
        case 1:
            content = "一等奖";
            break;
        case 2:
            content = "二等奖";
            break;
        default:
            break;
        }
        if (!StringUtils.isEmpty(content)) {
            // The win dialog offers "later" (close) and "go claim" (close and open the prize
            // list).
            askDialog = new AskDialog.Builder(getParent(), AskDialog.DialogModle.doublebutton_right)
                    .setTitle("").setContent("亲，您好幸运啊，中了" + content)
                    .setLeftButton("以后再说", new CancelAskDialogListener(this))
                    .setRightButton("去领奖咯", new GoToPrizeListener(this)).show();
        }
    }

    /**
     * Shown when answering is not over. If lotteryNum equals "0", the error-style dialog says no
     * chances are left; any other string gets the encouragement dialog. Both dialogs open the
     * question popup through ShowQuestion1Listener.
     */
    final void showNoChanceDialog() {
        if (lotteryNum.equals("0")) {
            askDialog = new AskDialog.Builder(getParent(), AskDialog.DialogModle.doublebutton_error)
                    .setTitle("")
                    .setContent("亲，您已无抽奖机会，可通过智能问答获取每天最多10次抽奖机会")
                    .setLeftButton("去智能问答", new ShowQuestion1Listener(this))
                    .setRightButton("以后再说", new CancelAskDialogListener(this)).show();
        } else {
            askDialog = new AskDialog.Builder(getParent(), AskDialog.DialogModle.doublebutton_right)
                    .setTitle("").setContent("亲，每天坚持登录和去智能问答回答问题都能带给您抽奖机会哦！")
                    .setLeftButton("去智能问答", new ShowQuestion1Listener(this))
                    .setRightButton("以后再说", new CloseAskDialogListener(this)).show();
        }
    }

    /**
     * 调用是否问答结束接口
     */
    private void requestAskStatus() {
        // Logged-in users send their credentials; otherwise the device id goes as gid. Unlike the
        // list requests, this one is sent in both cases and uses setShow(true).
        UserLoginVo userLoginVo = application.getUserLoginVo();
        ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
        if (userLoginVo != null) {
            values.add(new BasicNameValuePair("h5_uid",
                    userLoginVo.getUid()));
            values.add(new BasicNameValuePair("h5_role",
                    userLoginVo.getRole()));
            values.add(new BasicNameValuePair("h5_key",
                    userLoginVo.getKey()));
        } else {
            values.add(new BasicNameValuePair("gid",
                    Common.deviceUuid));
        }
        requestHandler.setShow(true);
        RequestCommand.getInstance().requestAskIsOver(context, requestHandler, values);
    }

    /**
     * Popup centred over the grid layout telling the user that today's questions are all answered.
     */
    final void showAnswerCompleteDialog() {
        answerPopwindow =
                new AnswerQuestionPopwindow(getParent(), 2,
                        "亲，智能问答题目已全部答完，明天请继续回答问题获得抽奖机会");
        answerPopwindow.setAnimationStyle(R.style.PopupAnimation);
        answerPopwindow.showAtLocation(pressLayout, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes pressItems; this matches the adapter whenever the button is clickable,
        // since the shuffled list reaches the adapter before ShowResultRunnable reopens the
        // button.
        if (pressButton.isClickable() && pressItems != null && pressItems.get(position) != null) {
            PressItem vo = pressItems.get(position);
            Intent intent = new Intent();
            intent.putExtra("id", vo.getId() + "");
            intent.putExtra("type", 3);
            intent.setClass(context, DailyDietDetailActivity.class);
            intent.putExtra("title", vo.getName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, REQUEST_DETAIL);
            awaitingResult = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case REQUEST_DETAIL:
                awaitingResult = false;
                break;
            default:
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logged-in users with no detail or an empty birthday get the complete-profile alert. Then, if
     * a new-list reply is stored, the first-login flag is copied to the application and consumed,
     * so the pending flag ends false in every case.
     */
    public void checkUserInfo() {
        Common.isDialogShown = false;
        application = (EnjoyApplication) getApplication();
        if (application.getUserLoginVo() != null) {
            if (application.getUserDetailVo() == null
                    || TextUtils.isEmpty(application.getUserDetailVo().getBirthday())) {
                alertDialog =
                        new MyAlertDialog.Builder(getParent(),
                                MyAlertDialog.DialogModle.doublebutton, false)
                                .setContent("亲，要完善个人资料才能为你精准推荐和抽奖哦！").setLeftButton("以后再说",
                                        new CloseAlertDialogListener(this))
                                .setRightButton("完善资料", new CompleteInfoListener(this)).show();
            }
        }
        if (lotteryNewInfo != null) {
            if (lotteryNewInfo.getIsfirstlogin() == 1) {
                // 首次登录，可发送
                application.setFirstLoginHintPending(true);
            } else {
                // 不可发送
                application.setFirstLoginHintPending(false);
            }
            // The toast needs non-zero chances, a first-login flag of 1 and showLoginHint still
            // set. For example, isfirstlogin 1 with lotteryNum "3" shows it once, and a second
            // call finds showLoginHint false.
            if (StringUtil.parseIntClampZero(lotteryNewInfo.getLotteryNum()) != 0
                    && application.isFirstLoginHintPending()) {
                if (showLoginHint) {
                    ToastUtils.showToast(context, "亲，每天坚持登录都会获得三次抽奖机会！");
                    showLoginHint = false;
                }
                application.setFirstLoginHintPending(false);
            } else {
                application.setFirstLoginHintPending(false);
            }
        }

        // Repeats the analytics page start and time record done in onResume.
        MobclickAgent.onEvent(context, "press");
        MobclickAgent.onPageStart("press"); // 统计页面
        recordTime("eatWhat", 0);
    }

    /**
     * Same target and index "2" as the logged-in path of the prompt image.
     */
    final void openSetBasicInfo() {
        Bundle data = new Bundle();
        data.putString("index", "2");
        startActvity(this, SetBasicInfoActivity.class, data);
    }
}
