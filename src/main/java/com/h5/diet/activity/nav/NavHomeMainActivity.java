/*
 * Builds and drives a diet app's home screen. init binds the views and click targets, then
 * onCreate renders the NewHomeInfo cached on the EnjoyApplication or calls requestHomePage, whose
 * replies go to homeHandler. refreshHomeData reads that cached object into the toast, tip tickers,
 * bracelet panel, recommendation cards, question pager and talk list, and only then shows the
 * scroll view. The meal-category strip and the question ViewPager stay in step through view tags
 * in onClick and through onPageSelected. Tab switches cast the parent activity to
 * NavBottomActivity, so this screen must be hosted inside one.
 */
package com.h5.diet.activity.nav;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.ViewPagerAdapter;
import com.h5.diet.adapter.AvatarTipAdapter;
import com.h5.diet.adapter.HomeSportsAdapter;
import com.h5.diet.adapter.TabLabelAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.activity.home.DietRatioActivity;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.activity.mealplan.MealPlanMainActivity;
import com.h5.diet.activity.user.SetBasicInfoActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.fragment.user.MyAndFamilyMainFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.NewHomeInfo;
import com.h5.diet.model.info.PreListEntity;
import com.h5.diet.model.info.UserHealthInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.util.CommonUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.ui.ObservableScrollView;
import com.h5.diet.view.ui.RoundCornerImageView;
import com.h5.diet.view.ui.effect.EffectView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 新版首页
public class NavHomeMainActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener,
        View.OnClickListener, HomeSportsAdapter.TypeListener,
        ObservableScrollView.ScrollViewListener {

    /**
     * Reused by every onClick branch that opens a detail screen; it is replaced with a new Intent
     * before each use.
     */
    private Intent intent;
    /**
     * Built at field initialisation with this activity passed twice, and receives the replies of
     * both requestHomePage and requestPreSave.
     */
    HttpHandler homeHandler = new NavHomeHttpHandler(this, this);
    /**
     * Filled from app.getNewHomeInfo() in onCreate, refreshHomeData and onPageEnter; the layout
     * builders read it directly and do not null-check it themselves.
     */
    NewHomeInfo homeInfo;

    /**
     * 健康手环
     */
    private RelativeLayout braceletLayout;
    /**
     * Item row inside the bracelet panel; refreshHomeData shows or hides it together with
     * braceletLayout, and a click on it switches the parent to tab 3.
     */
    private LinearLayout braceletItemLayout;
    /**
     * 推荐
     */
    private LinearLayout recommendLayout;
    /**
     * 抽奖
     */
    RelativeLayout lotteryLayout;
    /**
     * 吃胖推荐
     */
    LinearLayout eatFatLayout;

    /**
     * 吃瘦一级菜单
     */
    LinearLayout eatThinLayout;

    /**
     * 保留
     */
    LinearLayout reserveLayout;
    /**
     * 算卦
     */
    LinearLayout swyjLeftLayout;
    LinearLayout swyjRightLayout;

    /**
     * top imgaeView
     */
    private ImageView homeIcon;

    /**
     * 首页聊吧HeaderTips
     */
    private ListView talkListView;

    /**
     * 首页餐类型选择
     */
    private ViewPager homeViewPager;
    /**
     * Strip of meal-category views, one per pre-list entry, whose child order matches the
     * ViewPager pages so a child index doubles as a page index.
     */
    private LinearLayout mealCategoryContainer;

    /**
     * Rebuilt on each showAvatarTips call and only used to produce the views for topEffectView.
     */
    private AvatarTipAdapter avatarTipAdapter;
    /**
     * Rebuilt on each showTipViews call; it produces the views that mealTipEffectView cycles
     * through.
     */
    private TabLabelAdapter tipAdapter;
    private HomeSportsAdapter talkAdapter;

    /**
     * Ticker at the top of the page showing the avatar tips with the current term as the flag
     * text.
     */
    private EffectView topEffectView;
    /**
     * Ticker for the meal tips; its background depends on the meal period, and refreshHomeData
     * sets an 8000 ms interval with upward animation.
     */
    private EffectView mealTipEffectView;

    EnjoyApplication app;
    Context context;
    private TextView toastText;
    private View toastCloseView;
    static RelativeLayout toastLayout;
    private UserLoginVo loginUser;

    /**
     * Meal period from the home data; "早" and "午" select breakfast and lunch, and any other value,
     * including empty, falls to the evening case.
     */
    private String mealPeriod;
    /**
     * Page views for homeViewPager; cleared and refilled on every showPreQuestions call before a
     * new ViewPagerAdapter is set.
     */
    private List<View> preQuestionViews = new ArrayList<View>();
    /**
     * Reused list for the avatar ticker; refreshHomeData clears it first, so repeated refreshes
     * keep a single entry.
     */
    private List<String> tipStrings = new ArrayList<String>();
    /**
     * Reused list for the meal ticker; cleared on each refresh, then given one or two entries.
     */
    private List<String> mealTips = new ArrayList<String>();

    /**
     * Start Declaration of Home recommend layout
     */

    private TextView recommendText;
    private TextView recommendCountText;
    private TextView spareText;
    private TextView recommendLeftNameText;
    private TextView lotteryCountText;
    private TextView recommendRightNameText;
    private TextView fatThinYijiCountText;
    private RoundCornerImageView recommendLeftImage;
    private RoundCornerImageView recommendRightImage;
    private RoundCornerImageView fatThinLeftImage;
    private RoundCornerImageView fatThinRightImage;
    private TextView fatThinRightText;
    private TextView fatThinLeftText;

    private TextView swyjLeftText;
    private TextView swyjLeftSubText;
    private TextView swyjRightText;
    private TextView swyjRightSubText;

    /**
     * End Declaration
     */

    ObservableScrollView homeScrollView;

    private String defaultTab = "1";
    /**
     * 0 for breakfast, 1 for lunch, 2 for evening; stored on the application and sent to
     * MealPlanMainActivity as "mCurrentMeal".
     */
    private int mealIndex;

    /**
     * Must run before any refresh because every view field used later is bound here; it also
     * registers the event listeners, each of which receives this activity.
     */
    private void init() {
        showTitle(false);
        app = (EnjoyApplication) this.getApplication();
        context = getApplicationContext();

        topEffectView = (EffectView) findViewById(R.id.nav_top_home_ev);
        toastLayout = (RelativeLayout) findViewById(R.id.nav_new_home_toast_rl);
        toastCloseView = findViewById(R.id.nav_new_home_toast_close);
        toastText = (TextView) findViewById(R.id.nav_new_home_toast_tv);
        homeScrollView = (ObservableScrollView) findViewById(R.id.nav_home_stage_sv);
        // Kept hidden until refreshHomeData has filled the page, so nothing is shown while the
        // first request is pending.
        homeScrollView.setVisibility(View.GONE);
        homeScrollView.setScrollViewListener(this);

        recommendLayout = (LinearLayout) findViewById(R.id.recommend_main_layout);
        recommendLayout.setOnClickListener(this);
        toastLayout.setOnClickListener(this);
        toastCloseView.setOnClickListener(this);
        lotteryLayout = (RelativeLayout) findViewById(R.id.lottery_main_layout);
        lotteryLayout.setOnClickListener(this);
        eatFatLayout = (LinearLayout) findViewById(R.id.eat_fat_main_layout);
        eatThinLayout = (LinearLayout) findViewById(R.id.eat_thin_main_layout);
        eatFatLayout.setOnClickListener(this);
        eatThinLayout.setOnClickListener(this);

        // 算卦
        swyjLeftLayout = (LinearLayout) findViewById(R.id.home_swyj_left_rl);
        swyjRightLayout = (LinearLayout) findViewById(R.id.home_swyj_right_rl);

        swyjLeftLayout.setOnClickListener(this);
        swyjRightLayout.setOnClickListener(this);

        // 饮食问题
        homeViewPager = (ViewPager) findViewById(R.id.home_viewpager);
        mealCategoryContainer = (LinearLayout) findViewById(R.id.home_container);

        // Runs while app is already set, so the toast state reflects the current login and closed
        // flag before any data arrives.
        refreshToast();

        mealTipEffectView = (EffectView) findViewById(R.id.new_home_top_ev);
        recommendText = (TextView) findViewById(R.id.home_list_recommend_tv);
        recommendCountText = (TextView) findViewById(R.id.home_list_right_recommend_count_tv);
        recommendLeftNameText = (TextView) findViewById(R.id.home_recommend_detail_left_tv);
        recommendRightNameText = (TextView) findViewById(R.id.home_recommend_detail_right_tv);
        lotteryCountText = (TextView) findViewById(R.id.home_list_right_lottery_count_tv);
        fatThinYijiCountText = (TextView) findViewById(R.id.home_list_right_fatthinyiji_count_tv);
        recommendLeftImage = (RoundCornerImageView) findViewById(R.id.home_recommend_detail_left_iv);
        recommendRightImage = (RoundCornerImageView) findViewById(R.id.home_recommend_detail_right_iv);
        fatThinLeftImage = (RoundCornerImageView) findViewById(R.id.home_fatthinyiji_detail_left_iv);
        fatThinRightImage = (RoundCornerImageView) findViewById(R.id.home_fatthinyiji_detail_right_img);

        fatThinRightText = (TextView) findViewById(R.id.home_fatthinyiji_detail_right_tv);
        fatThinLeftText = (TextView) findViewById(R.id.home_fatthinyiji_detail_left_tv);

        fatThinLeftImage.setOnClickListener(this);
        fatThinRightImage.setOnClickListener(this);

        // 算卦吃什么
        swyjLeftText = (TextView) findViewById(R.id.home_swyj_left_tv);
        swyjLeftSubText = (TextView) findViewById(R.id.home_swyj_left_1_tv);
        swyjRightText = (TextView) findViewById(R.id.home_swyj_right_tv);
        swyjRightSubText = (TextView) findViewById(R.id.home_swyj_right_1_tv);

        talkListView = (ListView) findViewById(R.id.home_talk_fat_thin_lv);
        talkAdapter = new HomeSportsAdapter(context, this);
        talkListView.setAdapter(talkAdapter);
        talkAdapter.setListener(this);

        // 刷新首页数据
        mEventManager.registerListener("home_page_refresh", new NavHomeIntentListener(this));
        // The listener objects receive this activity so they can call back into it when these
        // named events are sent through mEventManager.
        mEventManager.registerListener("home_meal_after_refresh", new MealSelectListener(this));
        mEventManager.registerListener("home_to_talkeat", new TalkSelectListener(this));

        // 切换到手环页
        mEventManager.registerListener("toBraceletMain", new HomeTabSwitchListener(this));

        braceletLayout = (RelativeLayout) findViewById(R.id.bracelet_health_main_layout);
        braceletItemLayout = (LinearLayout) findViewById(R.id.bracelet_health_item_layout);
        // Only the item row is clickable; the outer bracelet layout takes no click listener here.
        braceletItemLayout.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before init, because init looks up every view by id.
        setContentView(R.layout.activity_home_mian_layout);
        init();

        // Cached data is rendered directly only when it carries a non-empty current term;
        // otherwise the page waits for the network reply.
        if (app != null) {
            homeInfo = app.getNewHomeInfo();
            if (homeInfo == null || StringUtils.isEmpty(homeInfo.getCurrentTerm())) {
                requestHomePage();
            } else {
                refreshHomeData();
            }
        } else {
            requestHomePage();
        }
    }

    /**
     * 抽离出来刷新页面
     */
    final void refreshHomeData() {
        // Re-evaluated first so the toast matches the current login state even when homeInfo turns
        // out to be null.
        refreshToast();
        // Re-read from the application rather than trusting the field, so data stored after the
        // last request is picked up.
        homeInfo = app.getNewHomeInfo();
        if (homeInfo != null) {
            tipStrings.clear();
            tipStrings.add("别吃胖");
            showAvatarTips(tipStrings, "当前节气 : " + homeInfo.getCurrentTerm());
            // Worked case: a showtime of "午" gives tipText "午", mealIndex 1 and the lunch
            // backgrounds; an empty or unknown showtime gives "晚" and index 2.
            mealPeriod = StringUtil.trimOrEmpty(homeInfo.getShowtime());
            mealTips.clear();
            String tipText = "晚";

            if ("早".equals(mealPeriod)) {
                tipText = "早";
                mealIndex = 0;
            } else if ("午".equals(mealPeriod)) {
                tipText = "午";
                mealIndex = 1;
            } else {
                tipText = "晚";
                mealIndex = 2;
            }
            // The bracelet panel needs at least three health entries, because showBraceletData
            // reads indices 0, 1 and 2 as current, previous and change.
            if (null != homeInfo && null != homeInfo.getUserHealth()
                    && homeInfo.getUserHealth().size() >= 3) {
                if ("早".equals(mealPeriod)) {
                    braceletLayout
                            .setBackgroundResource(R.drawable.home_breaker_big_bg);
                    mealTipEffectView
                            .setBackgroundResource(R.drawable.home_breaker_bg);
                } else if ("午".equals(mealPeriod)) {
                    braceletLayout
                            .setBackgroundResource(R.drawable.home_lunch_big_bg);
                    mealTipEffectView
                            .setBackgroundResource(R.drawable.home_lunch_bg);
                } else {
                    braceletLayout
                            .setBackgroundResource(R.drawable.home_ssjh_big_bg);
                    mealTipEffectView
                            .setBackgroundResource(R.drawable.home_ssjh_bg);
                }
                // Called before the panel is made visible, so the values and colours are in place
                // when it appears.
                showBraceletData(homeInfo.getUserHealth());
                braceletLayout.setVisibility(View.VISIBLE);
                braceletItemLayout.setVisibility(View.VISIBLE);
            } else {
                if ("早".equals(mealPeriod)) {
                    mealTipEffectView
                            .setBackgroundResource(R.drawable.home_breaker_bg);
                } else if ("午".equals(mealPeriod)) {
                    mealTipEffectView
                            .setBackgroundResource(R.drawable.home_lunch_bg);
                } else {
                    mealTipEffectView
                            .setBackgroundResource(R.drawable.home_ssjh_bg);
                }
                braceletItemLayout.setVisibility(View.GONE);
                braceletLayout.setVisibility(View.GONE);
            }

            // The application keeps the index so other screens can read the same meal period.
            app.setMealIndex(mealIndex);
            // The first ticker line is always added; the best-time line follows only when the plan
            // map has a non-empty best time, so the ticker holds one or two entries.
            mealTips.add("适合你的膳食体控计划(" + tipText + "餐)");
            if (homeInfo.getPlanMap() != null
                    && !TextUtils.isEmpty(homeInfo.getPlanMap().getBestTime())) {
                mealTips.add("最佳" + tipText + "餐时间:"
                        + homeInfo.getPlanMap().getBestTime());
            }
            // An empty default tab and the meal marker as the selected tab are passed to the label
            // adapter.
            showTipViews(mealTips, "", tipText);

            // The ticker is restarted on every refresh after its child views have been rebuilt by
            // showTipViews.
            mealTipEffectView.setInterval(8000);
            mealTipEffectView.setAnimation(EffectView.ANI_UP);
            mealTipEffectView.start();

            // The category strip must be built before showPreQuestions, because that method ends
            // by selecting a strip child by index.
            showMealCategories();
            // Passing null leaves every entity's chose value as it is and only rebuilds the pages.
            showPreQuestions(null, null);
            recommendText.setText("推荐" + tipText + "餐");
            // Both recommendation cards read index 0 and 1, so the plan list needs at least two
            // entries; otherwise the cards keep their previous content.
            if (null != homeInfo.getPlanMap()
                    && homeInfo.getPlanMap().getPlanList() != null
                    && homeInfo.getPlanMap().getPlanList().size() >= 2) {
                AsynImageLoader.getInsatnce(context).showImageAsyn(
                        recommendLeftImage,
                        StringUtil.trimOrEmpty(homeInfo.getPlanMap().getPlanList().get(0)
                                .getPicUrl()));
                AsynImageLoader.getInsatnce(context).showImageAsyn(
                        recommendRightImage,
                        StringUtil.trimOrEmpty(homeInfo.getPlanMap().getPlanList().get(1)
                                .getPicUrl()));
                recommendLeftNameText.setText(homeInfo.getPlanMap()
                        .getPlanList().get(0).getName());
                recommendRightNameText.setText(homeInfo.getPlanMap()
                        .getPlanList().get(1).getName());
            }

            // Each side card is filled only when its list object is present, and onClick checks
            // the same objects before opening the detail screen.
            if (null != homeInfo.getBcpList()) {
                AsynImageLoader.getInsatnce(context).showImageAsyn(
                        fatThinLeftImage,
                        StringUtil.trimOrEmpty(homeInfo.getBcpList().getMdpic()));
                fatThinLeftText.setText(homeInfo.getBcpList().getStuffName());
            }
            if (null != homeInfo.getMrjsList()) {
                AsynImageLoader.getInsatnce(context).showImageAsyn(
                        fatThinRightImage,
                        StringUtil.trimOrEmpty(homeInfo.getMrjsList().getMdpic()));
                fatThinRightText.setText(homeInfo.getMrjsList().getStuffName());

            }

            // Exactly two taboo entries are needed; an entry with double_type "1" fills the right
            // card and any other value fills the left, so two "1" entries both go to the right and
            // the left card is left unchanged.
            if (null != homeInfo.getTaboos()
                    && homeInfo.getTaboos().size() == 2) {
                for (int i = 0; i < homeInfo.getTaboos().size(); i++) {
                    if (homeInfo.getTaboos().get(i).getDouble_type()
                            .equals("1")) {
                        swyjRightText.setText(homeInfo.getTaboos().get(i)
                                .getFood());
                        swyjRightSubText.setText(homeInfo.getTaboos().get(i)
                                .getVsfood());
                    } else {
                        swyjLeftText.setText(homeInfo.getTaboos().get(i)
                                .getFood());
                        swyjLeftSubText.setText(homeInfo.getTaboos().get(i)
                                .getVsfood());
                    }
                }
            }

            // The hot-list counts go to three different cards, and the same object is handed to
            // the talk adapter.
            if (null != homeInfo.getHotList()) {
                recommendCountText.setText(StringUtil.trimOrEmpty(homeInfo.getHotList()
                        .getEatthin()));
                fatThinYijiCountText.setText(StringUtil.trimOrEmpty(homeInfo.getHotList()
                        .getBfdinner()));
                lotteryCountText.setText(StringUtil.trimOrEmpty(homeInfo.getHotList()
                        .getAflunch()));
                talkAdapter.setHotList(homeInfo.getHotList());

            }

            // The list sits inside the scroll view, so after the adapter is notified its height is
            // fitted to its rows by CommonUtil.
            if (null != homeInfo.getTalkList()) {
                talkAdapter.setDrinks(homeInfo.getTalkList());
                talkAdapter.notifyDataSetChanged();
                CommonUtil.fitListViewHeight(talkListView);
                talkListView.setVisibility(View.VISIBLE);

            }

            // Reached only when homeInfo is non-null, so a refresh without data leaves the page
            // hidden.
            homeScrollView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides the toast when it was closed earlier or a user with a non-empty uid is logged in;
     * otherwise it shows the login prompt and makes the toast clickable.
     */
    private void refreshToast() {
        if (app != null) {
            loginUser = app.getUserLoginVo();
        }
        // The closed flag is checked before the login state, so once it is set the toast stays
        // hidden whoever is logged in.
        if (app != null
                && app.isHomeToastClosed()) {
            toastLayout.setVisibility(View.GONE);
        } else {
            toastLayout.setVisibility(View.VISIBLE);
            if (null != loginUser && StringUtils.isNotEmpty(loginUser.getUid())) {
                toastLayout.setVisibility(View.GONE);
            } else {
                toastText.setText("登录后为您推荐更精准的内容哦");
                toastLayout.setClickable(true);
            }
        }
    }

    /**
     * Views for the current-reading row, looked up again on each showBraceletData call.
     */
    private TextView braceletDataTimeText, braceletSleepText,
            braceletWalkText, braceletFatText, braceletExerciseText,
            moistureContentText;
    private TextView previousDataTimeText, previousSleepText,
            previousWalkText, previousFatText, previousExerciseText,
            previousMoistureText;

    /**
     * 显示手环的数据
     *
     * @param data 本次、上次及变化量三组数据
     */
    private void showBraceletData(List<UserHealthInfo> data) {
        // Needs a list of at least three entries; refreshHomeData checks this before calling.
        UserHealthInfo currentData = data.get(0);
        UserHealthInfo previousData = data.get(1);
        UserHealthInfo changeData = data.get(2);

        braceletDataTimeText = (TextView) findViewById(R.id.bracelet_data_time_txt);
        braceletSleepText = (TextView) findViewById(R.id.bracelet_sleep_txt);
        braceletWalkText = (TextView) findViewById(R.id.bracelet_walk_txt);
        braceletFatText = (TextView) findViewById(R.id.bracelet_fatc_txt);
        braceletExerciseText = (TextView) findViewById(R.id.bracelet_exercese_regimen_txt);
        moistureContentText = (TextView) findViewById(R.id.moisture_content_txt);

        // The current row shows values from entry 0 and is coloured by the signs in entry 2, the
        // change entry.
        braceletDataTimeText.setText("本次");
        braceletSleepText.setText(StringUtil.formatNumber(currentData.getSleep()));
        braceletWalkText.setText(StringUtil.formatNumber(currentData.getStep()));
        braceletFatText.setText(StringUtil.formatNumber(currentData.getAxunge()));
        braceletExerciseText.setText(StringUtil.formatNumber(currentData.getMetabolic()));
        moistureContentText.setText(StringUtil.formatNumber(currentData.getWater()));

        // setValueColor parses the change text, so a null or non-numeric value throws; the catch
        // then skips the remaining colour settings, while the values already set stay.
        try {
            setValueColor(changeData.getSleep(), braceletSleepText);
            setValueColor(changeData.getStep(), braceletWalkText);
            setValueColor(changeData.getAxunge(), braceletFatText);
            setValueColor(changeData.getMetabolic(), braceletExerciseText);
            setValueColor(changeData.getWater(), moistureContentText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The previous row takes its values from entry 1 and keeps its default colours.
        previousDataTimeText = (TextView) findViewById(R.id.bracelet_data_time_ttxt);
        previousSleepText = (TextView) findViewById(R.id.bracelet_sleep_ttxt);
        previousWalkText = (TextView) findViewById(R.id.bracelet_walk_ttxt);
        previousFatText = (TextView) findViewById(R.id.bracelet_fatc_ttxt);
        previousExerciseText = (TextView) findViewById(R.id.bracelet_exercese_regimen_ttxt);
        previousMoistureText = (TextView) findViewById(R.id.moisture_content_ttxt);

        previousDataTimeText.setText("上次");
        previousSleepText.setText(StringUtil.formatNumber(previousData.getSleep()));
        previousWalkText.setText(StringUtil.formatNumber(previousData.getStep()));
        previousFatText.setText(StringUtil.formatNumber(previousData.getAxunge()));
        previousExerciseText.setText(StringUtil.formatNumber(previousData
                .getMetabolic()));
        previousMoistureText.setText(StringUtil.formatNumber(previousData.getWater()));

    }

    /**
     * 根据变化值的正负设置文字颜色
     */
    private void setValueColor(String changeStr, TextView view) {
        // A positive change turns red, zero turns the default grey and a negative change green;
        // for example "1.5" is red and "-0.2" green.
        if (Float.parseFloat(changeStr.trim()) > 0) {
            view.setTextColor(this.getResources().getColor(R.color.red));
        } else if (Float.parseFloat(changeStr.trim()) == 0) {
            view.setTextColor(this.getResources().getColor(R.color.f545454));
        } else if (Float.parseFloat(changeStr.trim()) < 0) {
            view.setTextColor(this.getResources().getColor(R.color.green));
        } else {
            // Reached only when the parsed value is NaN, which compares false with zero in all
            // three tests.
            view.setTextColor(this.getResources().getColor(R.color.f545454));
        }
    }

    /**
     * Builds one view per tip with a fresh TabLabelAdapter and places them in the meal ticker,
     * whose old children are removed first.
     */
    private void showTipViews(List<String> tips, String defaultTab,
                              String selectedTab) {
        tipAdapter = new TabLabelAdapter(context, tips);
        tipAdapter.setDefaultTab(defaultTab);
        tipAdapter.setSelectedTab(selectedTab);
        mealTipEffectView.removeAllViews();
        for (int i = 0; i < tips.size(); i++) {
            mealTipEffectView.addView(tipAdapter.getView(i, null, null));
        }
    }

    /**
     * Builds one strip view per pre-list entry, each tagged with its index and clicked through
     * onClick; nothing is added when the pre-list is null.
     */
    private void showMealCategories() {
        // Cleared first so repeated refreshes do not stack duplicate category views.
        mealCategoryContainer.removeAllViews();
        List<PreListEntity> preList = homeInfo.getPreList();

        if (preList != null) {
            int count = preList.size();
            // With exactly two entries each view takes half the screen width and the labels are
            // the two meal stages.
            if (count == 2) {
                List<String> dateText1 = new ArrayList<String>();
                dateText1.add("餐前");
                dateText1.add("餐后");

                for (int i = 0; i < count; i++) {
                    View categoryView = getLayoutInflater().inflate(
                            R.layout.adapter_home_category, null, false);
                    TextView textView = (TextView) categoryView
                            .findViewById(R.id.date_desc);
                    textView.setText(dateText1.get(i));
                    categoryView.setTag(i);
                    categoryView.setOnClickListener(this);
                    mealCategoryContainer.addView(categoryView,
                            DensityUtil.getScreenWidth(context) / 2,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }

            } else {
                // Any count other than two uses this three-label list indexed by position, so the
                // count must not exceed three; each view takes a third of the screen width.
                List<String> dateText2 = new ArrayList<String>();
                dateText2.add("餐前");
                dateText2.add("餐后");
                dateText2.add("睡前");

                // Each child is tagged with its index, which onClick reads back to select both the
                // strip child and the matching pager page.
                for (int i = 0; i < count; i++) {
                    View categoryView = getLayoutInflater().inflate(
                            R.layout.adapter_mealplan_category, null, false);
                    TextView textView = (TextView) categoryView
                            .findViewById(R.id.date_desc);
                    textView.setText(dateText2.get(i));
                    categoryView.setTag(i);
                    categoryView.setOnClickListener(this);
                    mealCategoryContainer.addView(categoryView,
                            DensityUtil.getScreenWidth(context) / 3,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }

        }
    }

    /**
     * 显示相应的问题
     */
    void showPreQuestions(String choseId, String value) {
        // Old pages are removed before the list is rebuilt and a new adapter is set.
        homeViewPager.removeAllViewsInLayout();
        // The list is refilled below in pre-list order, so page index equals strip index.
        preQuestionViews.clear();
        List<PreListEntity> preList = homeInfo.getPreList();
        if (preList != null) {
            for (int position = 0; position < preList.size(); position++) {
                PreListEntity preListEntity = preList.get(position);
                // When an id is given, the matching entity's choice is updated in place before its
                // page is built, so the new page shows the changed answer.
                if (!TextUtils.isEmpty(choseId)) {
                    if (preListEntity.getId().equals(choseId)) {
                        preListEntity.setChose(value);
                    }
                }
                // Inflated with no parent, so the ViewPagerAdapter decides where each page is
                // attached.
                View questionLayout = LayoutInflater.from(
                        getApplicationContext()).inflate(
                        R.layout.adapter_nav_home_viewpager_item, null);
                TextView questionView = (TextView) questionLayout
                        .findViewById(R.id.home_question_tv);

                questionView.setText(preListEntity.getTopic());
                TextView answerDescView = (TextView) questionLayout
                        .findViewById(R.id.home_question_detail_tv);
                TextView answerDetailView = (TextView) questionLayout
                        .findViewById(R.id.home_question_detail_content_tv);

                RadioGroup questionTB = (RadioGroup) questionLayout
                        .findViewById(R.id.home_question_tb);
                RadioButton enableTB = (RadioButton) questionLayout
                        .findViewById(R.id.home_answer_yes);
                RadioButton disableTB = (RadioButton) questionLayout
                        .findViewById(R.id.home_answer_no);
                View detialQuestView = questionLayout
                        .findViewById(R.id.home_question_detail_more);
                // Each page's detail link gets its own listener bound to that page's entity.
                detialQuestView
                        .setOnClickListener(new MealAfterClickListener(
                                NavHomeMainActivity.this, preListEntity));
                // 第一次进入
                if (TextUtils.isEmpty(preListEntity.getChose())) {
                    // With no stored choice the page defaults to the positive answer and the yes
                    // button is checked.
                    answerDescView.setText(splitAnswer(
                            preListEntity.getPositive(), true));
                    answerDetailView.setText(splitAnswer(
                            preListEntity.getPositive(), false));
                    enableTB.setChecked(true);
                } else {// 修改之后再次进入
                    // A stored choice equal to the positive id shows the positive answer; equal to
                    // the negative id shows the negative answer and checks no; matching neither
                    // leaves the texts empty and no button checked.
                    if (preListEntity.getChose().equals(preListEntity.getPosid())) {
                        answerDescView.setText(splitAnswer(
                                preListEntity.getPositive(), true));
                        answerDetailView.setText(splitAnswer(
                                preListEntity.getPositive(), false));
                        enableTB.setChecked(true);
                    } else if (preListEntity.getChose().equals(
                            preListEntity.getNegid())) {
                        answerDescView.setText(splitAnswer(
                                preListEntity.getNegative(), true));
                        answerDetailView.setText(splitAnswer(
                                preListEntity.getNegative(), false));
                        disableTB.setChecked(true);
                    }

                }

                // The radio listener is set after the initial setChecked calls, so restoring the
                // stored state does not fire it.
                questionTB
                        .setOnCheckedChangeListener(new PreListRadioListener(
                                NavHomeMainActivity.this, enableTB,
                                preListEntity, answerDescView, answerDetailView,
                                disableTB));

                preQuestionViews.add(questionLayout);
            }
        }
        // A new adapter is created on every rebuild rather than updating the old one.
        homeViewPager.setAdapter(new ViewPagerAdapter(preQuestionViews));
        homeViewPager.setOnPageChangeListener(this);

        // The time-based index is used only when the pre-list has a page at that position; with
        // two entries and index 1 the second page and strip child are selected.
        if (homeInfo.getPreList() != null) {
            if (currentMealIndex() < homeInfo.getPreList().size()) {
                homeViewPager.setCurrentItem(currentMealIndex());
                selectMealCategory(currentMealIndex());
            }
        }

    }

    /**
     * Splits an answer at its first newline into title and detail; "Good\nDetails" gives "Good" as
     * the title and "Details" as the detail, and text without a newline gives "" for both.
     */
    String splitAnswer(String answerText, boolean isTitle) {
        String result = "";
        if (!TextUtils.isEmpty(answerText)) {
            int index = answerText.indexOf("\n");
            if (index != -1) {
                if (isTitle) {
                    result = answerText.substring(0, index);
                } else {
                    result = answerText
                            .substring(index + 1, answerText.length());
                }
            }
        }
        return result;
    }

    /**
     * Every strip child needs date_desc and selected_line views, so both category layouts used by
     * showMealCategories must contain those ids.
     */
    private void selectMealCategory(int choosedIndex) {
        int count = mealCategoryContainer.getChildCount();
        for (int index = 0; index < count; index++) {
            View categoryView = mealCategoryContainer.getChildAt(index);
            // Only the chosen child shows its underline and the selected colour; the text size is
            // 17 sp in both cases, so only colour and underline differ.
            if (index == choosedIndex) {
                categoryView.setSelected(true);
                TextView textView = (TextView) categoryView
                        .findViewById(R.id.date_desc);
                View selectView = categoryView
                        .findViewById(R.id.selected_line);
                selectView.setVisibility(View.VISIBLE);
                textView.setTextColor(getResources().getColor(
                        R.color.home_cat_selected_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            } else {
                categoryView.setSelected(false);
                TextView textView = (TextView) categoryView
                        .findViewById(R.id.date_desc);
                View selectView = categoryView
                        .findViewById(R.id.selected_line);
                selectView.setVisibility(View.GONE);
                textView.setTextColor(getResources().getColor(
                        R.color.home_cat_default_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            }

        }
    }

    // 按当前时刻选择默认显示的问题页
    private int currentMealIndex() {
        // Hours and minutes come from two separate Calendar calls, so they can straddle a minute
        // boundary.
        int index = 0;
        int hours = Calendar.getInstance().getTime().getHours();
        int minutes = Calendar.getInstance().getTime().getMinutes();
        // Traced cases: 7:00 gives 0, 10:00 gives 1, 12:00 gives 0, 14:00 gives 1, 18:00 gives 0,
        // 19:10 gives 0, 19:45 gives 1, 20:00 gives 1, 22:00 gives 0 and 3:00 gives 1.
        if (hours < 5 || hours >= 9) {
            if (hours >= 9 && hours < 11) {
                index = 1;
            } else if (hours < 11 || hours >= 13) {
                if (hours >= 13 && hours < 17) {
                    index = 1;
                } else if ((hours < 17 || hours >= 19)
                        && (hours != 19 || minutes >= 30)) {
                    if (hours == 19 && minutes >= 30 || hours < 21) {
                        index = 1;
                    } else if (hours >= 21 && hours < 5) {
                        index = 2;
                    }
                }
            }
        }
        return index;
    }

    /**
     * The avatar is set only when a login object exists, and is then read from the application's
     * user detail object.
     */
    private void showAvatarTips(List<String> tips, String flag) {
        avatarTipAdapter = new AvatarTipAdapter(this, tips);
        // The flag text carries the current term and is shown with the tips by the adapter.
        if (app.getUserLoginVo() != null) {
            avatarTipAdapter.setAvatar(app.getUserDetailVo().getAvatar());
        }
        avatarTipAdapter.setFlag(flag);
        topEffectView.removeAllViews();
        for (int i = 0; i < tips.size(); i++) {
            topEffectView.addView(avatarTipAdapter.getView(i, null, null));
        }
    }

    /**
     * Requires app to be set, since it reads the login and bracelet state from it.
     */
    final void requestHomePage() {
        UserLoginVo userLoginVo = app.getUserLoginVo();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // A logged-in user is identified by uid, role and key; otherwise the device id is sent as
        // "gid".
        if (userLoginVo != null) {
            params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
            params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
            params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
        } else {
            params.add(new BasicNameValuePair("gid", StringUtil
                    .trimOrEmpty(Common.deviceUuid)));
        }
        // The bracelet's BLE address is added as "uuid" only when a bracelet is bound.
        if (app.isBraceletBound()) {
            params.add(new BasicNameValuePair("uuid", app.getBleAddress()));
        }
        homeHandler.setShow(false);
        // The reply goes to homeHandler, the same handler that receives requestPreSave replies.
        RequestCommand.getInstance().requestNewHomePage(context, homeHandler,
                params);
    }

    /**
     * Sends one question's choice to the server with the same identity parameters as
     * requestHomePage plus "preid" and "chose".
     */
    final void requestPreSave(String preId, String chose) {
        UserLoginVo userLoginVo = app.getUserLoginVo();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (userLoginVo != null) {
            params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
            params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
            params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
        } else {
            params.add(new BasicNameValuePair("gid", StringUtil
                    .trimOrEmpty(Common.deviceUuid)));
        }
        params.add(new BasicNameValuePair("preid", preId));
        params.add(new BasicNameValuePair("chose", chose));
        homeHandler.setShow(false);
        RequestCommand.getInstance().requestPrebootSave(context, homeHandler,
                params);
    }

    /**
     * Required by ObservableScrollView.ScrollViewListener; scroll changes are ignored.
     */
    @Override
    public void onScrollChanged(ObservableScrollView postScrollView, int l,
                                int t, int oldl, int oldt) {
    }

    /**
     * Length in milliseconds of the scroll-view slide started by animateToastOut.
     */
    private final static int TIME_FRAME = 2000;

    /**
     * Slides the whole scroll view vertically from the from offset to the to offset with an
     * overshoot curve, and attaches a ToastAnimationListener to the animation.
     */
    public void animateToastOut(float from, float to) {
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, from, to);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(TIME_FRAME);
        animation.setStartOffset(0L);
        animation.setAnimationListener(new ToastAnimationListener(this));
        homeScrollView.startAnimation(animation);
    }

    /**
     * The switch handles fixed view ids; strip children are handled after it through their parent
     * and tag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the toast slides the page up by 50 dp, opens basic-info setup with setType
            // "home" for a logged-in user or the login screen otherwise, and hides the toast.
            case R.id.nav_new_home_toast_rl:
                animateToastOut(0.0f, -DensityUtil.dip2px(context, 50.0f));
                if (null != loginUser && StringUtils.isNotEmpty(loginUser.getUid())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("setType", "home");
                    startActvity(context, SetBasicInfoActivity.class, bundle);
                } else {
                    startActvity(context, UserLoginActivity.class);
                }
                toastLayout.setVisibility(View.GONE);
                break;
            // Sets the closed flag on the application so refreshToast and onResume keep the toast
            // hidden afterwards.
            case R.id.nav_new_home_toast_close:
                app.setHomeToastClosed(true);
                animateToastOut(0.0f, -DensityUtil.dip2px(context, 50.0f));
                break;
            // Bracelet row switches the parent NavBottomActivity to tab 3.
            case R.id.bracelet_health_item_layout:
                ((NavBottomActivity) getParent()).selectTab(3);
                break;
            // The current meal index is passed along so the plan screen opens on the same meal as
            // the home page.
            case R.id.recommend_main_layout:
                intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("mCurrentMeal", mealIndex);
                intent.setClass(context, MealPlanMainActivity.class);
                context.startActivity(intent);
                break;
            // Sets debug mode and city id 1 on the application before switching the parent to tab
            // 2.
            case R.id.lottery_main_layout:
                app.setDebugMode(true);
                app.setCityId(1);
                ((NavBottomActivity) getParent()).selectTab(2);
                break;
            // The left card opens the detail screen with type 1 and from 0; the right card below
            // uses type 2 and sends no "from" extra.
            case R.id.home_fatthinyiji_detail_left_iv:
                if (null != homeInfo && null != homeInfo.getBcpList()) {
                    intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type", 1);
                    intent.putExtra("title", homeInfo.getBcpList()
                            .getStuffName());
                    intent.putExtra("id", homeInfo.getBcpList().getId());
                    intent.putExtra("from", 0);
                    intent.setClass(context, DailyDietDetailActivity.class);
                    context.startActivity(intent);
                }
                break;
            // Guarded like the left card, so a click before the data arrives does nothing.
            case R.id.home_fatthinyiji_detail_right_img:
                if (null != homeInfo && null != homeInfo.getMrjsList()) {
                    intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type", 2);
                    intent.putExtra("title", homeInfo.getMrjsList()
                            .getStuffName());
                    intent.putExtra("id", homeInfo.getMrjsList().getId());
                    intent.setClass(context, DailyDietDetailActivity.class);
                    context.startActivity(intent);

                }
                break;
            // The left and right cards open the same ratio screen, with diettype 0 and 1
            // respectively.
            case R.id.home_swyj_left_rl:
                Bundle  bundle = new Bundle();
                bundle.putInt("diettype",0);
                startActvity(context, DietRatioActivity.class,bundle);
                break;
            case R.id.home_swyj_right_rl:
                bundle = new Bundle();
                bundle.putInt("diettype",1);
                startActvity(context, DietRatioActivity.class,bundle);
                break;
            // No view bound in init has this id, so this branch runs only if such a view is
            // clicked.
            case R.id.user_title_head_icon:
                startActvity(context, MyAndFamilyMainFragment.class);
                break;

        }

        // Strip children carry their index as an Integer tag; the strip is updated first, then the
        // pager scrolls with animation to that page.
        if (v.getParent() == mealCategoryContainer) {
            int choosedIndex = (Integer) v.getTag();
            selectMealCategory(choosedIndex);
            homeViewPager.setCurrentItem(choosedIndex, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    /**
     * Keeps the strip in step when the user swipes the pager.
     */
    @Override
    public void onPageSelected(int position) {
        selectMealCategory(position);
    }

    private boolean paused = false;

    /**
     * Gets app again if it is missing, then updates the toast; unlike refreshToast, a logged-in
     * user who has not closed the toast leaves its visibility unchanged here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (app == null) {
            app = (EnjoyApplication) this.getApplication();
        }
        if (app != null) {
            loginUser = app.getUserLoginVo();
        }
        // The closed flag takes priority, as in refreshToast.
        if(app.isHomeToastClosed()){
            toastLayout.setVisibility(View.GONE);
        }else if (null == loginUser || StringUtils.isEmpty(loginUser.getUid())) {
            toastLayout.setVisibility(View.VISIBLE);
            toastText.setText("登录后为您推荐更精准的内容哦");
            toastLayout.setClickable(true);
        }
    }

    /**
     * Pairs with onPageEnter: it ends the analytics page and records the home time with 1, where
     * onPageEnter uses 0.
     */
    public void onPageLeave() {
        paused = true;
        MobclickAgent.onPageEnd("navHomePage");
        recordTime("home", 1);
    }

    /**
     * Requests home data when none with a current term is cached; otherwise it still requests
     * again based on the hour, then refreshes the toast and starts analytics tracking.
     */
    public void onPageEnter() {
        paused = false;

        LogUtil.debug("nav--home --resume--time:" + System.currentTimeMillis());
        // Tracks whether a request was already sent above, so the time-based block does not send a
        // second one.
        boolean requested = false;
        if (app != null) {
            homeInfo = app.getNewHomeInfo();
            if (homeInfo == null || StringUtils.isEmpty(homeInfo.getCurrentTerm())) {
                requestHomePage();
                requested = true;
            }
        } else {
            // When app is missing it is fetched and a request is sent; any exception is ignored
            // and requested stays false.
            try {
                app = (EnjoyApplication) this.getApplication();
                requestHomePage();
                requested = true;
            } catch (Exception e) {

            }
        }

        // 已有首页数据时按时段重新请求
        if (!requested) {
            // getHours returns 0 to 23, so for hours 5 through 23 one of the three branches sends
            // a request and for 0 through 4 none does.
            int timeory = Calendar.getInstance().getTime().getHours();

            if (timeory >= 5 && timeory < 11) {
                requestHomePage();
            } else if (timeory >= 11 && timeory < 17) {
                requestHomePage();
            } else if (timeory >= 17 && timeory <= 24) {
                requestHomePage();
            }
        }
        // Run after the request is sent, so it uses the login state held now rather than any data
        // from the reply.
        refreshToast();
        // 友盟
        MobclickAgent.onEvent(context, "navHomePage");
        MobclickAgent.onPageStart("navHomePage");
        recordTime("home", 0);
        LogUtil.debug("nav--home --resume---over--time:" + System.currentTimeMillis());
    }

    /**
     * Called by the talk adapter; stores the chosen type on the application, sends the select
     * event with no intent, and switches the parent to tab 1.
     */
    @Override
    public void onTypeSelected(String type) {
        // Stored before the event is sent, so the type is already set when listeners of that event
        // run.
        app.setTalkTypeId(type);
        mEventManager.sendEvent("talk_eat_drink_select", (Intent) null);
        ((NavBottomActivity) getParent()).selectTab(1);
    }

}
