/*
 * Android home screen that reads a NewHomeInfo model from the EnjoyApplication object and fills a
 * stack of cards from it: rotating top tips, a pager of meal-stage questions with tabs, a
 * recommended plan, daily recipes, a talk list, a yes/no quiz, food taboo pairs, an activity
 * banner and per-card counts. initViews must run first, since every later method writes to the
 * views it looks up; bindHomeData then copies the stored model into those views and returns early
 * while no model is stored. Server calls (home page, pre-list choice, quiz answer) all go through
 * the single requestHandler, carrying either login credentials or the device id. refreshOnResume
 * and onPageLeave bracket each visit: they toggle the paused flag that freezes scroll tracking and
 * decide whether the stored model is stale for the current hour. onClick routes every tap, either
 * expanding or collapsing a card or starting another activity from the application context.
 */
package com.h5.diet.activity.nav;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.h5.diet.R;
import com.h5.diet.adapter.AvatarTipAdapter;
import com.h5.diet.adapter.HomeTalkEatDrinkAdapter;
import com.h5.diet.adapter.TabLabelAdapter;
import com.h5.diet.adapter.ViewPagerAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.events.SpecialEventDetialActivity;
import com.h5.diet.activity.home.DailyDietActivity;
import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.activity.home.DietRatioActivity;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.activity.mealplan.MealPlanDetailActivity;
import com.h5.diet.activity.mealplan.MealPlanMainActivity;
import com.h5.diet.activity.questionanswering.IntelligentQuestionAnswerActivity;
import com.h5.diet.activity.user.SetBasicInfoActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.TabtaboosInfo;
import com.h5.diet.model.info.IntelligentQuestionAnswerInfoItem;
import com.h5.diet.model.info.NewHomeInfo;
import com.h5.diet.model.info.PlanItemInfo;
import com.h5.diet.model.info.PreListEntity;
import com.h5.diet.model.info.TopicActivityInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.util.CommonUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.popwindow.AnswerQuestionPopwindow;
import com.h5.diet.view.ui.AskDialog;
import com.h5.diet.view.ui.AskDialog.DialogModle;
import com.h5.diet.view.ui.ObservableScrollView;
import com.h5.diet.view.ui.RoundImageView;
import com.h5.diet.view.ui.effect.EffectView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as its own pager, click and scroll listener, so onPageSelected, onClick and onScrollChanged
 * all receive events from views wired in initViews and refreshViewPager.
 */
public class NavHomeNewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
		ObservableScrollView.ScrollViewListener {

	/** A TextView for displaying toast messages for user authentication. */
	private TextView naviHomeOauthTv;
	
	/** The page's scroll view. */
	ObservableScrollView stageScrollView;

	/**
	 * Set in initViews and re-read in onResume and refreshOnResume; most other methods dereference
	 * it without a null check.
	 */
	EnjoyApplication app;
	/**
	 * Holds the application context rather than the activity, which is why every direct
	 * context.startActivity call here adds FLAG_ACTIVITY_NEW_TASK, as Android requires when
	 * starting an activity from outside an activity context.
	 */
	Context context;
	/** The toast related views: the layout and its close button. */
	static RelativeLayout naviHomeToastRl;
	/**
	 * Close button inside the toast; tapping it marks the toast closed on the application object,
	 * so it stays hidden on later onResume calls.
	 */
	private View closeView;

	/** The topmost EffectView to display the rotating tips. */
	private EffectView naviTopHomeEv;

	/**
	 * the top ImageView to show different image resource according to the time slot.
	 */
	private ImageView homeTopIv;
	/**
	 * Rotates the two time-slot tips built in fillTopTips, animating upward at the interval set in
	 * bindHomeData.
	 */
	private EffectView homeTopEv;

	/** The ViewPager for the pre-list questions. */
	private ViewPager homeViewPager;
	/** The container of the category tabs. */
	LinearLayout homeEatContainer;

	// adapter for the top navigation tips
	private AvatarTipAdapter tipAdapter;
	// adapter for the header tips
	private TabLabelAdapter topTipAdapter;

	/** The list of tips declared to show in top center portion view. */
	private List<String> topTipList = new ArrayList<String>();
	/** The tips shown in the top navigation view. */
	private List<String> tipList = new ArrayList<String>();
	
	/** The time slot of this home information */
	private String showTime;

	/** Zero when no more lottery chances can be gained. */
	int drawCount;
	/** The number of lottery chances the user has. */
	int lotteryCount = 0;
	/** the question item */
	IntelligentQuestionAnswerInfoItem pendingAnswerItem;
	/** the answer result to the question */
	String pendingAnswer;
	/** the pages of the ViewPager */
	private List<View> viewList = new ArrayList<View>();
	/** the UserLoginVo instance */
	UserLoginVo loginUser;
	/** the answer result dialog */
	AskDialog askDialog;
	/** pop window for answer the question */
	AnswerQuestionPopwindow answerPopwindow;
	/** the daily question */
	IntelligentQuestionAnswerInfoItem askItem;
	
	/** The model of the page: preloaded diet information */
	private NewHomeInfo newHomeInfo;
	/** the activity information */
	private TopicActivityInfo activityInfo;

	/**
	 * True between onPageLeave and the next refreshOnResume; while set, onScrollChanged stops
	 * recording positions.
	 */
	private boolean paused = false;
	/**
	 * Last horizontal scroll offset recorded while the page was active.
	 */
	private int scrollX = 0;
	/**
	 * Last vertical scroll offset recorded while the page was active.
	 */
	private int scrollY = 0;

	/** The handler for this page's requests. */
	HttpHandler requestHandler = new NavHomeNewHttpHandler(this, this);
	
	/**
	 * Only inflates the layout and wires views; the cards stay empty until bindHomeData runs with
	 * a stored model.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nav_home_new);

		// Must follow setContentView, because initViews looks up every view by id from the
		// inflated layout.
		initViews();
	}

	/**
	 * Requests the home page data.
	 */
	final void requestHomePage() {
		// Re-reads the user on every call instead of using the loginUser field, so a login or
		// logout since the last call is picked up.
		UserLoginVo loginUser = app.getUserLoginVo();
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		// A logged-in user is identified by uid, role and key; without a login the trimmed device
		// UUID is sent as gid instead, never both.
		if (loginUser != null) {
			list.add(new BasicNameValuePair("h5_uid", loginUser.getUid()));
			list.add(new BasicNameValuePair("h5_role", loginUser.getRole()));
			list.add(new BasicNameValuePair("h5_key", loginUser.getKey()));
		} else {
			list.add(new BasicNameValuePair("gid", StringUtil.trimOrEmpty(Common.deviceUuid)));
		}
		// Clears the handler's show flag before every request this class sends; all three request
		// methods do the same.
		requestHandler.setShow(false);
		RequestCommand.getInstance().requestNewHomePage(context, requestHandler, list);
	}

	/**
	 * Saves the user's choice for a pre-list entry.
	 */
	void savePrebootChoice(String preid, String state) {
		// Builds the same identity parameters as requestHomePage, then adds the entry id and the
		// chosen value.
		UserLoginVo loginUser = app.getUserLoginVo();
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		if (loginUser != null) {
			list.add(new BasicNameValuePair("h5_uid", loginUser.getUid()));
			list.add(new BasicNameValuePair("h5_role", loginUser.getRole()));
			list.add(new BasicNameValuePair("h5_key", loginUser.getKey()));
		} else {
			list.add(new BasicNameValuePair("gid", StringUtil.trimOrEmpty(Common.deviceUuid)));
		}
		list.add(new BasicNameValuePair("preid", preid));
		// The chosen value goes out under the key "chose", matching the PreListEntity field that
		// refreshViewPager compares with posid and negid.
		list.add(new BasicNameValuePair("chose", state));
		requestHandler.setShow(false);
		RequestCommand.getInstance().requestPrebootSave(context, requestHandler, list);
	}

	/**
	 * The views of the page's cards.
	 */
	private RoundImageView jrpsRightImage;
	private TextView recommendLeftText, recommendRightText, recommendMoreText;
	private ImageView jrpsLeftIcon, jrpsRightToggle;
	private TextView jrpsCountText;
	private LinearLayout jrpsDetailLayout;
	private RoundImageView jrpsLeftImage;
	private TextView jrpsLeftText, jrpsRightText;
	private ImageView sptsLeftIcon, sptsRightToggle;
	private TextView sptsCountText;
	/** The talk-about-eat-drink ListView. */
	private ListView sptsListView;
	private HomeTalkEatDrinkAdapter talkEatDrinkAdapter;

	// questions
	/** The Intelligent Question Answer components. */
	private ImageView qwwdLeftIcon, qwwdRightToggle;
	private TextView qwwdCountText, qwwdQuestionText, qwwdAnswerText;
	private RelativeLayout qwwdDetailLayout;
	private RelativeLayout qwwdQuestionLayout, qwwdAfterAnswerLayout;

	/** The top texts opening the daily diet lists. */
	private TextView jrpsLeftTopText, jrpsRightTopText;

	private Button qwwdYesButton, qwwdNoButton, qwwdAnalyzeButton, qwwdMoreButton;
	private ImageView swyjLeftIcon, swyjRightToggle;
	private TextView swyjCountText;
	private RelativeLayout swyjLayout;
	private RelativeLayout swyjLeftLayout, swyjRightLayout;
	private TextView swyjLeftText, swyjLeftText1, swyjRightText, swyjRightText1;
	private ImageView thematicActivitiesImage;
	private ImageView thematicActivitiesIcon;
	private ImageView recommendLeftIcon, recommendRightToggle;
	private TextView recommendTitleText, recommendCountText;
	private RelativeLayout recommendDetailLayout;
	private RoundImageView recommendLeftImage, recommendRightImage;
	private RelativeLayout recommendLeftClickLayout, recommendRightClickLayout;
	/**
	 * Looks up and wires each card's views, decides whether the login toast shows, and registers
	 * the two page event listeners; it fetches and binds no data itself.
	 */
	private void initViews() {

		showTitle(false);
		app = (EnjoyApplication) getApplication();
		// All adapters, image loads and intents below use this application context.
		context = getApplicationContext();


		naviHomeToastRl = (RelativeLayout) findViewById(R.id.nav_new_home_toast_rl);
		closeView = findViewById(R.id.nav_new_home_toast_close);
		naviHomeOauthTv = (TextView)findViewById(R.id.nav_new_home_toast_tv);
		// The whole toast strip is clickable as well as its close button; onClick tells them apart
		// by view id.
		naviHomeToastRl.setOnClickListener(this);
		closeView.setOnClickListener(this);
		
		// The top image represents the time slot.
		homeTopIv = (ImageView) findViewById(R.id.home_top_iv);

		naviTopHomeEv = (EffectView) findViewById(R.id.nav_top_home_ev);

		homeTopEv = (EffectView) findViewById(R.id.home_top_ev);

		// ViewPager for daily-eat-questions
		homeViewPager = (ViewPager) findViewById(R.id.home_viewpager);

		// labels being clicked to get details view from ViewPager
		homeEatContainer = (LinearLayout) findViewById(R.id.home_container);

		// Recommendation views
		recommendLeftIcon = (ImageView) findViewById(R.id.home_recommend_left_iv);
		recommendRightToggle = (ImageView) findViewById(R.id.home_list_right_recommend_iv);
		// Each card's right-hand toggle icon expands or collapses that card's detail area in
		// onClick.
		recommendRightToggle.setOnClickListener(this);
		recommendTitleText = (TextView) findViewById(R.id.home_list_recommend_tv);
		recommendCountText = (TextView) findViewById(R.id.home_list_right_recommend_count_tv);
		recommendDetailLayout = (RelativeLayout) findViewById(R.id.home_list_recommend_detail_rl);
		recommendLeftImage = (RoundImageView) findViewById(R.id.home_recommend_detail_left_iv);
		recommendRightImage = (RoundImageView) findViewById(R.id.home_recommend_detail_right_iv);
		recommendLeftText = (TextView) findViewById(R.id.home_recommend_detail_left_tv);
		recommendRightText = (TextView) findViewById(R.id.home_recommend_detail_right_tv);
		recommendMoreText = (TextView) findViewById(R.id.home_recommend_detail_more_tv);
		recommendMoreText.setOnClickListener(this);
		recommendLeftClickLayout = (RelativeLayout) findViewById(R.id.home_recommend_detail_click_left_rl);
		recommendLeftClickLayout.setOnClickListener(this);
		recommendRightClickLayout = (RelativeLayout) findViewById(R.id.home_recommend_detail_click_right_rl);
		recommendRightClickLayout.setOnClickListener(this);

		// daily recipe
		jrpsLeftIcon = (ImageView) findViewById(R.id.home_jrps_left_iv);
		jrpsRightToggle = (ImageView) findViewById(R.id.home_list_jrps_right_iv);
		jrpsRightToggle.setOnClickListener(this);
		jrpsCountText = (TextView) findViewById(R.id.home_jrps_count_tv);
		jrpsDetailLayout = (LinearLayout) findViewById(R.id.home_jrps_detail_rl);
		jrpsLeftImage = (RoundImageView) findViewById(R.id.home_jrps_left_detail_iv);
		jrpsLeftImage.setOnClickListener(this);
		jrpsRightImage = (RoundImageView) findViewById(R.id.home_jrps_right_detail_iv);
		jrpsRightImage.setOnClickListener(this);
		jrpsLeftText = (TextView) findViewById(R.id.home_jrps_left_detail_tv);
		jrpsRightText = (TextView) findViewById(R.id.home_jrps_right_detail_tv);
		jrpsLeftTopText = (TextView) findViewById(R.id.home_jrps_left_top_tv);
		jrpsRightTopText = (TextView) findViewById(R.id.home_jrps_right_top_tv);
		jrpsRightTopText.setOnClickListener(this);
		jrpsLeftTopText.setOnClickListener(this);

		// talk about eating and drinking
		sptsLeftIcon = (ImageView) findViewById(R.id.home_left_spts_iv);
		sptsRightToggle = (ImageView) findViewById(R.id.home_list_spts_right_iv);
		sptsRightToggle.setOnClickListener(this);
		sptsCountText = (TextView) findViewById(R.id.home_spts_count_tv);
		sptsListView = (ListView) findViewById(R.id.home_spts_lv);
		// The adapter starts empty and is filled in bindHomeData from the model's talk list.
		talkEatDrinkAdapter = new HomeTalkEatDrinkAdapter(context);
		sptsListView.setAdapter(talkEatDrinkAdapter);

		// Intelligent Question & Answer related views
		qwwdLeftIcon = (ImageView) findViewById(R.id.home_qwwd_left_iv);
		qwwdRightToggle = (ImageView) findViewById(R.id.home_list_qwwd_right_iv);
		qwwdRightToggle.setOnClickListener(this);
		qwwdCountText = (TextView) findViewById(R.id.home_qwwd_count_tv);
		qwwdQuestionText = (TextView) findViewById(R.id.home_qwwd_tv);
		qwwdAnswerText = (TextView) findViewById(R.id.home_qwwd_answer_tv);

		qwwdQuestionLayout = (RelativeLayout) findViewById(R.id.home_qwwd_question);
		qwwdAfterAnswerLayout = (RelativeLayout) findViewById(R.id.home_qwwd_after_answer);
		qwwdAnalyzeButton = (Button) findViewById(R.id.home_qwwd_fenxi_b);
		qwwdAnalyzeButton.setOnClickListener(this);
		qwwdMoreButton = (Button) findViewById(R.id.home_qwwd_more_b);
		qwwdMoreButton.setOnClickListener(this);

		qwwdDetailLayout = (RelativeLayout) findViewById(R.id.home_qwwd_detail_rl);
		qwwdYesButton = (Button) findViewById(R.id.home_qwwd_yes_b);
		qwwdYesButton.setOnClickListener(this);
		qwwdNoButton = (Button) findViewById(R.id.home_qwwd_no_b);
		qwwdNoButton.setOnClickListener(this);

		// Food taboo views
		swyjLeftIcon = (ImageView) findViewById(R.id.home_swyj_left_iv);
		swyjRightToggle = (ImageView) findViewById(R.id.home_list_swyj_right_iv);
		swyjRightToggle.setOnClickListener(this);
		swyjCountText = (TextView) findViewById(R.id.home_swyj_count_tv);
		swyjLayout = (RelativeLayout) findViewById(R.id.home_swyj_rl);
		swyjLeftText = (TextView) findViewById(R.id.home_swyj_left_tv);
		swyjLeftText1 = (TextView) findViewById(R.id.home_swyj_left_1_tv);
		swyjRightText = (TextView) findViewById(R.id.home_swyj_right_tv);
		swyjRightText1 = (TextView) findViewById(R.id.home_swyj_right_1_tv);
		swyjLeftLayout = (RelativeLayout) findViewById(R.id.home_swyj_left_rl);
		swyjLeftLayout.setOnClickListener(this);
		swyjRightLayout = (RelativeLayout) findViewById(R.id.home_swyj_right_rl);
		swyjRightLayout.setOnClickListener(this);

		// Thematic Activity views
		thematicActivitiesImage = (ImageView) findViewById(R.id.nav_home_thematic_activities_iv);
		thematicActivitiesImage.setOnClickListener(this);
		thematicActivitiesIcon = (ImageView) findViewById(R.id.nav_home_thematic_activities_topicon);

		// The page ScrollView
		stageScrollView = (ObservableScrollView) findViewById(R.id.nav_home_stage_sv);
		// Scroll positions come back through onScrollChanged on this activity.
		stageScrollView.setScrollViewListener(this);
		
		if (app != null) {
			loginUser = app.getUserLoginVo();
		}
		// The toast stays hidden once closed; otherwise it is hidden only for a user with a
		// non-empty uid, and for anyone else it shows a login prompt and becomes clickable.
		if (app!= null && app.isHomeToastClosed()){
			naviHomeToastRl.setVisibility(View.GONE);
		} else {
			naviHomeToastRl.setVisibility(View.VISIBLE);
			if (loginUser != null && StringUtils.isNotEmpty(loginUser.getUid())){
				naviHomeToastRl.setVisibility(View.GONE);
			} else {
				naviHomeOauthTv.setText("登录后为您推荐更精准的内容哦");
				naviHomeToastRl.setClickable(true);
			}
		}
		
		// Registers listeners for the "home_page_refresh" and "home_meal_after_refresh" events,
		// each holding a reference to this activity.
		mEventManager.registerListener("home_page_refresh", new NavHomeNewRefreshListener(this));
		mEventManager.registerListener("home_meal_after_refresh", new MealAfterResultListener(this));
	}

	/**
	 * Bind data from the service result to its corresponding views.
	 */
	final void bindHomeData() {
		// Pulls the model from the application object instead of taking a parameter, so whatever
		// was stored last is what gets shown.
		newHomeInfo = app.getNewHomeInfo();
		if (newHomeInfo == null) {
			// With no stored model nothing is bound and the views keep their previous content.
			return;
		}

		// Fill each card
		askItem = newHomeInfo.getAskInfo().getAskList();
		// the top navigation tips
		tipList.clear();
		// The top navigation always shows this fixed tip, with the current solar term passed as
		// the adapter's top title.
		tipList.add("别吃胖");
		fillTips(tipList, "当前节气 : " + newHomeInfo.getCurrentTerm());

		showTime = StringUtil.trimOrEmpty(newHomeInfo.getShowtime());
		topTipList.clear();
		// Top image for the time slot
		String ts;
		// Any showtime other than "早" or "午", including an empty one, falls through to the evening
		// image and the "晚" label.
		if ("早".equals(showTime)) {
			ts = "早";
			homeTopIv.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_top_breakfast));
		} else if("午".equals(showTime)){
			ts = "午";
			homeTopIv.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_top_lunch));
		}else{
			ts = "晚";
			homeTopIv.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_top_dinner));
		}
		// Both tips embed the slot label, e.g. showtime "午" yields the lunch image, the label "午"
		// in both tips and "推荐午餐" as the recommend card title.
		topTipList.add("适合你的膳食体控计划(" + ts + "餐)");
		topTipList.add("最佳" + ts + "餐时间:" + newHomeInfo.getPlanMap().getBestTime());

		// Passes an empty default tab and the slot label as the selected tab, then the effect view
		// restarts its rotation below.
		fillTopTips(topTipList, "", ts);
		// Continue the rotating animation
		homeTopEv.setInterval(8000);
		homeTopEv.setAnimation(EffectView.ANI_UP);
		homeTopEv.start();


		// The ViewPager-TextViews
		initPreTabs();
		// and the ViewPager itself
		refreshViewPager(null, null);
		
		// Recommended Meal Plan
		recommendTitleText.setText("推荐" + ts + "餐");
		// The recommendation card is filled only when the plan list has exactly two entries, index
		// 0 on the left and 1 on the right; any other size leaves the old images and names in
		// place.
		if ((newHomeInfo.getPlanMap().getPlanList() != null) && (newHomeInfo.getPlanMap().getPlanList().size() == 2)) {
			AsynImageLoader.getInsatnce(context).showImageAsyn(recommendLeftImage, StringUtil.trimOrEmpty(newHomeInfo.getPlanMap().getPlanList().get(0).getPicUrl()));
			AsynImageLoader.getInsatnce(context).showImageAsyn(recommendRightImage, StringUtil.trimOrEmpty(newHomeInfo.getPlanMap().getPlanList().get(1).getPicUrl()));

			recommendLeftText.setText(newHomeInfo.getPlanMap().getPlanList().get(0).getName());
			recommendRightText.setText(newHomeInfo.getPlanMap().getPlanList().get(1).getName());
		}

		// Daily recipe
		if (newHomeInfo.getBcpList() != null) {
			// Left recipe slot comes from bcpList and right slot from mrjsList; onClick opens
			// these same entries with type 1 and 2 respectively.
			AsynImageLoader.getInsatnce(context).showImageAsyn(jrpsLeftImage, StringUtil.trimOrEmpty(newHomeInfo.getBcpList().getMdpic()));
			jrpsLeftText.setText((newHomeInfo.getBcpList().getStuffName()));
		}

		if (newHomeInfo.getMrjsList() != null) {
			AsynImageLoader.getInsatnce(context).showImageAsyn(jrpsRightImage, StringUtil.trimOrEmpty(newHomeInfo.getMrjsList().getMdpic()));
			jrpsRightText.setText((newHomeInfo.getMrjsList().getStuffName()));
		}

		// talk about eating and drinking
		if (newHomeInfo.getTalkList() != null) {
			talkEatDrinkAdapter.setDrinks(newHomeInfo.getTalkList());
			talkEatDrinkAdapter.notifyDataSetChanged();
			// Resizes the ListView after the data change, so its height fits all rows inside the
			// outer scroll view.
			CommonUtil.fitListViewHeight(sptsListView);
		}

		// display the intelligent question answer
		if (newHomeInfo.getAskInfo().getAskList() != null) {
			qwwdQuestionText.setText(newHomeInfo.getAskInfo().getAskList().getPushName() + ":"
					+ newHomeInfo.getAskInfo().getAskList().getTitle());
			refreshAskState();
		}
		
		// Food taboos
		if (newHomeInfo.getTaboos() != null && newHomeInfo.getTaboos().size() == 2) {
			for (int i = 0; i < newHomeInfo.getTaboos().size(); i++) {
				if (newHomeInfo.getTaboos().get(i).getDouble_type().equals("1")) {
					swyjRightText.setText(newHomeInfo.getTaboos().get(i).getFood());
					swyjRightText1.setText(newHomeInfo.getTaboos().get(i).getVsfood());

				} else {
					swyjLeftText.setText(newHomeInfo.getTaboos().get(i).getFood());
					swyjLeftText1.setText(newHomeInfo.getTaboos().get(i).getVsfood());
				}
			}
		}
		
		// Thematic Activity views
		activityInfo = newHomeInfo.getActivity();
		if (activityInfo != null) {
			AsynImageLoader.getInsatnce(context).showImageAsyn(thematicActivitiesImage, StringUtil.trimOrEmpty(activityInfo.getBanner()));
			// Only the three type values "活动", "专题" and "专栏" set a corner icon; any other type
			// leaves the icon as it was.
			if (!TextUtils.isEmpty(activityInfo.getType())) {
				if (activityInfo.getType().equals("活动")) {
					thematicActivitiesIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.activities_hd));
				} else if(activityInfo.getType().equals("专题")) {
					thematicActivitiesIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.activities_zt));
				}else if(activityInfo.getType().equals("专栏")){
					thematicActivitiesIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.activities_zl));
				}
			}
		}
		
		// HOT list
		if (newHomeInfo.getHotList() != null) {
			// Each hot-list field feeds one card's count, in this order: eatthin to recommend,
			// aflunch to daily recipe, bflunch to talk, eattaboo to quiz, bfdinner to taboos.
			recommendCountText.setText(StringUtil.trimOrEmpty(newHomeInfo.getHotList().getEatthin()));
			jrpsCountText.setText(StringUtil.trimOrEmpty(newHomeInfo.getHotList().getAflunch()));
			sptsCountText.setText(StringUtil.trimOrEmpty(newHomeInfo.getHotList().getBflunch()));
			qwwdCountText.setText(StringUtil.trimOrEmpty(newHomeInfo.getHotList().getEattaboo()));
			swyjCountText.setText(StringUtil.trimOrEmpty(newHomeInfo.getHotList().getBfdinner()));
		}
	}

	/**
	 * initialize the TextViews for switching among different Daily-Eat-QA
	 */
	private void initPreTabs() {
		// Clears existing tabs first so repeated binds never stack extra tabs.
		homeEatContainer.removeAllViews();
		int catCount = newHomeInfo.getPreList().size();

		// Exactly two entries get two tabs of half the screen width each; any other count uses the
		// three-label list and a different tab layout, each tab a third of the screen width.
		if (catCount == 2) {
			List<String> catNames = new ArrayList<String>();
			catNames.add("餐前");
			catNames.add("餐后");

			// initialize the 2 TextView labels
			for (int i = 0; i < catCount; ++i) {
				View catView = getLayoutInflater().inflate(R.layout.adapter_home_category, null, false);
				((TextView) catView.findViewById(R.id.date_desc)).setText(catNames.get(i));

				// The tab's index is stored as its tag; onClick reads it back to pick the matching
				// pager page.
				catView.setTag(i);
				catView.setOnClickListener(this);

				homeEatContainer.addView(catView, DensityUtil.getScreenWidth(context) / 2, LayoutParams.MATCH_PARENT);
			}
		} else {
			List<String> catNames = new ArrayList<String>();
			catNames.add("餐前");
			catNames.add("餐后");
			catNames.add("睡前");

			// initialize the 3 TextView labels
			for (int i = 0; i < catCount; ++i) {
				View catView = getLayoutInflater().inflate(R.layout.adapter_mealplan_category, null, false);
				((TextView) catView.findViewById(R.id.date_desc)).setText(catNames.get(i));

				catView.setTag(i);
				catView.setOnClickListener(this);

				homeEatContainer.addView(catView, DensityUtil.getScreenWidth(context) / 3, LayoutParams.MATCH_PARENT);
			}
		}
	}

	/**
	 * 分页赋值
	 */
	void refreshViewPager(String indx, String choseValue) {
		// Drops the old pages before rebuilding, so the pager always holds exactly one page per
		// pre-list entry.
		homeViewPager.removeAllViewsInLayout();
		viewList.clear();
		
		List<PreListEntity> preList = newHomeInfo.getPreList();
		PreListEntity preListEntity;
		for (int i = 0; i < preList.size(); i++) {
			preListEntity = preList.get(i);
			// When indx matches an entry id, that entry's chose value is replaced before its page
			// is built, so a saved choice shows without reloading the model.
			if (!TextUtils.isEmpty(indx) && preListEntity.getId().equals(indx)) {
				preListEntity.setChose(choseValue);
			}
			View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.adapter_nav_home_viewpager_item,
					null);

			TextView topicTv = (TextView) view.findViewById(R.id.home_question_tv);
			topicTv.setText(preListEntity.getTopic());

			TextView questiondetailTv = (TextView) view.findViewById(R.id.home_question_detail_tv);
			ToggleButton toggleButton = (ToggleButton) view.findViewById(R.id.home_question_tb);
			View moreView = view.findViewById(R.id.home_question_detail_more);
			moreView.setOnClickListener(new NewHomeMealAfterClickListener(this, preListEntity));
			// No choice yet, or the positive id, shows the positive text with the toggle checked;
			// the negative id shows the negative text unchecked; any other value leaves the text
			// empty and the toggle at its layout default.
			if (TextUtils.isEmpty(preListEntity.getChose())) {
				questiondetailTv.setText(preListEntity.getPositive());
				toggleButton.setChecked(true);
			} else if (preListEntity.getChose().equals(preListEntity.getPosid())) {
				questiondetailTv.setText(preListEntity.getPositive());
				toggleButton.setChecked(true);
			} else if (preListEntity.getChose().equals(preListEntity.getNegid())) {
				questiondetailTv.setText(preListEntity.getNegative());
				toggleButton.setChecked(false);
			}

			// The listener is attached after setChecked above, so setting the initial state does
			// not fire it.
			toggleButton.setOnCheckedChangeListener(new PreListToggleListener(this, preListEntity, questiondetailTv));
			viewList.add(view);
		}

		ViewPagerAdapter adapter = new ViewPagerAdapter(viewList);
		homeViewPager.setAdapter(adapter);

		homeViewPager.setOnPageChangeListener(this);
		
		// Opens on the page for the current hour when one exists; e.g. at 22:00 the slot is 2, so
		// with only two entries the pager stays on its first page and no tab is highlighted.
		if (getCurrentTimeSlot() < newHomeInfo.getPreList().size()) {
			homeViewPager.setCurrentItem(getCurrentTimeSlot());
			selectPreTab(getCurrentTimeSlot());
		}
	}

	@Override
	public void onClick(View v) {

		// Tab views from initPreTabs match no case here; they are handled by the parent check
		// after the switch.
		switch (v.getId()) {
			case R.id.nav_new_home_toast_rl: 
				// Slides the scroll view up by 50dp converted to pixels, then opens basic-info
				// setup for a user with a uid and the login screen otherwise.
				animateToast(0,-DensityUtil.dip2px(context,50));
				Bundle b = null;
				if (loginUser != null && StringUtils.isNotEmpty(loginUser.getUid())){
					b = new Bundle();
					b.putString("setType", "home");
					startActvity(context, SetBasicInfoActivity.class, b);
				} else {
					startActvity(context, UserLoginActivity.class);
				}
				naviHomeToastRl.setVisibility(View.GONE);
				break; 
			case R.id.nav_new_home_toast_close: 
				// Persists the closed flag on the application object before animating, so
				// initViews and onResume keep the toast hidden afterwards.
				app.setHomeToastClosed(true);
				animateToast(0,-DensityUtil.dip2px(context,50));
				break;
			case R.id.home_recommend_detail_click_left_rl:
				// Guards against a missing model or an empty plan list before reading the first
				// plan; the right-hand case needs at least two entries.
				if (newHomeInfo == null || newHomeInfo.getPlanMap() == null || newHomeInfo.getPlanMap().getPlanList() == null
						|| newHomeInfo.getPlanMap().getPlanList().size() < 1) {
					break;
				}
				b = new Bundle();
				b.putString("id", newHomeInfo.getPlanMap().getPlanList().get(0).getRecipeId());
				b.putString("title", newHomeInfo.getPlanMap().getPlanList().get(0).getName());
				Intent intent_recommend = new Intent(context, MealPlanDetailActivity.class);
				intent_recommend.putExtras(b);
				intent_recommend.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent_recommend);
				break;

			case R.id.home_recommend_detail_click_right_rl:
				if (newHomeInfo == null || newHomeInfo.getPlanMap() == null || newHomeInfo.getPlanMap().getPlanList() == null
						|| newHomeInfo.getPlanMap().getPlanList().size() < 2) {
					break;
				}
				b = new Bundle();
				b.putString("id", newHomeInfo.getPlanMap().getPlanList().get(1).getRecipeId());
				b.putString("title", newHomeInfo.getPlanMap().getPlanList().get(1).getName());
				intent_recommend = new Intent(context, MealPlanDetailActivity.class);
				intent_recommend.putExtras(b);
				intent_recommend.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent_recommend);

				break;
			case R.id.home_swyj_left_rl:
				b = new Bundle();
				// Left taboo area opens DietRatioActivity with type "2", right area with type "1",
				// matching the double_type split in bindHomeData.
				b.putString("type", "2");
				startActvity(context, DietRatioActivity.class, b);
				break;

			case R.id.home_swyj_right_rl:
				b = new Bundle();
				b.putString("type", "1");
				startActvity(context, DietRatioActivity.class, b);
				break;

			case R.id.home_list_right_recommend_iv:
				// The card toggles follow one pattern: a GONE detail area becomes VISIBLE with the
				// selected icon and the zk toggle image, otherwise it is hidden and the plain icon
				// and sq image return.
				if (recommendDetailLayout.getVisibility() == View.GONE) {
					recommendDetailLayout.setVisibility(View.VISIBLE);
					recommendLeftIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.tjc_selected));
					recommendRightToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.zk));

				} else {
					recommendDetailLayout.setVisibility(View.GONE);
					recommendLeftIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.tjc));
					recommendRightToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.sq));
				}
				break;
			case R.id.home_recommend_detail_more_tv:
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(context, MealPlanMainActivity.class);
				context.startActivity(intent);
				break;
			case R.id.home_list_jrps_right_iv:
				if (jrpsDetailLayout.getVisibility() == View.GONE) {
					jrpsDetailLayout.setVisibility(View.VISIBLE);
					jrpsLeftIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.jrps_selected));
					jrpsRightToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.zk));
				} else {
					jrpsDetailLayout.setVisibility(View.GONE);
					jrpsLeftIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.jrps));
					jrpsRightToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.sq));
				}
				break;
			case R.id.home_jrps_left_top_tv:
				intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The list screen gets type 1 for the left recipe column and type 2 for the right,
				// the same values the detail screens receive.
				intent.putExtra("type", 1);
				intent.setClass(context, DailyDietActivity.class);
				context.startActivity(intent);
				break;
			case R.id.home_jrps_left_detail_iv:
				if (newHomeInfo != null && newHomeInfo.getBcpList() != null) {
					intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("type", 1);
					intent.putExtra("title", newHomeInfo.getBcpList().getStuffName());
					intent.putExtra("id", newHomeInfo.getBcpList().getId());
					// Only the left detail adds a "from" extra of 0; the right detail sends none.
					intent.putExtra("from", 0);
					intent.setClass(context, DailyDietDetailActivity.class);
					context.startActivity(intent);
				}
				break;

			case R.id.home_jrps_right_top_tv:
				intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("type", 2);
				intent.setClass(context, DailyDietActivity.class);
				context.startActivity(intent);
				break;
			case R.id.home_jrps_right_detail_iv:
				if (newHomeInfo != null && newHomeInfo.getMrjsList() != null) {
					intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("type", 2);
					intent.putExtra("title", newHomeInfo.getMrjsList().getStuffName());
					intent.putExtra("id", newHomeInfo.getMrjsList().getId());
					intent.setClass(context, DailyDietDetailActivity.class);
					context.startActivity(intent);
				}
				break;

			case R.id.home_list_spts_right_iv:
				if (sptsListView.getVisibility() == View.GONE) {
					sptsListView.setVisibility(View.VISIBLE);
					sptsLeftIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.spts_selected));
					sptsRightToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.zk));

				} else {
					sptsListView.setVisibility(View.GONE);
					sptsLeftIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.spts));
					sptsRightToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.sq));
				}
				break;

			case R.id.home_list_qwwd_right_iv:
				if (qwwdDetailLayout.getVisibility() == View.GONE) {
					qwwdDetailLayout.setVisibility(View.VISIBLE);

					qwwdLeftIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.qwwd_selected));
					qwwdRightToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.zk));
				} else {
					qwwdDetailLayout.setVisibility(View.GONE);
					qwwdLeftIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.qwwd));
					qwwdRightToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.sq));
				}
				break;
			case R.id.home_qwwd_yes_b:
				// Yes sends answer "1" and No sends "0", both for the ask item read fresh from the
				// model; this assumes the model has already been bound.
				handleAskAction(newHomeInfo.getAskInfo().getAskList(), "1");
				break;
			case R.id.home_qwwd_no_b:
				handleAskAction(newHomeInfo.getAskInfo().getAskList(), "0");
				break;
			case R.id.home_qwwd_fenxi_b:
				// Analysis ("2") and more ("3") use the cached askItem set in bindHomeData.
				handleAskAction(askItem, "2");
				break;
			case R.id.home_qwwd_more_b:
				handleAskAction(askItem, "3");
				break;

			case R.id.home_list_swyj_right_iv:
				if (swyjLayout.getVisibility() == View.GONE) {
					swyjLayout.setVisibility(View.VISIBLE);
					swyjLeftIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.swyj_selected));
					swyjRightToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.zk));
				} else {
					swyjLayout.setVisibility(View.GONE);
					swyjLeftIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.swyj));
					swyjRightToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.sq));
				}
				break;
			case R.id.nav_home_thematic_activities_iv:
				if (activityInfo != null) {
					Bundle bundle = new Bundle();
					bundle.putString("eventid", activityInfo.getId());
					bundle.putInt("from", 0);
					startActvity(context, SpecialEventDetialActivity.class, bundle);
				}
				break;
		}

		// Runs for every click, after the switch; only tab views from initPreTabs have this
		// container as parent, and their Integer tag selects both the tab and the pager page.
		if (v.getParent() == homeEatContainer) {
			int i = (Integer) v.getTag();
			selectPreTab(i);
			homeViewPager.setCurrentItem(i, true);
		}
	}

	/**
	 * Animates the whole scroll view, not the toast strip, from formY to toY over 2000ms with an
	 * overshoot; the end is handled by an AnimationEndListener holding this activity.
	 */
	public void animateToast(float formY, float toY) {
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, formY, toY);
		translateAnimation.setInterpolator(new OvershootInterpolator());
		translateAnimation.setDuration(2000);
		translateAnimation.setStartOffset(0);
		translateAnimation.setAnimationListener(new AnimationEndListener(this));

		stageScrollView.startAnimation(translateAnimation);
	}
	
	/**
	 * Identity parameters as in requestHomePage; askid, answer and from are each added only when
	 * non-empty, so a blank value is omitted rather than sent empty.
	 */
	private void requestAnswerQuestion(String askid, String answer, String from) {
		UserLoginVo loginUser = app.getUserLoginVo();
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		if (loginUser != null) {
			list.add(new BasicNameValuePair("h5_uid", loginUser.getUid()));
			list.add(new BasicNameValuePair("h5_role", loginUser.getRole()));
			list.add(new BasicNameValuePair("h5_key", loginUser.getKey()));
		} else {
			list.add(new BasicNameValuePair("gid", StringUtil.trimOrEmpty(Common.deviceUuid)));
		}
		if (!TextUtils.isEmpty(askid)) {
			list.add(new BasicNameValuePair("askid", askid));
		}
		if (!TextUtils.isEmpty(answer)) {
			list.add(new BasicNameValuePair("answer", answer));
		}
		if (!TextUtils.isEmpty(from)) {
			list.add(new BasicNameValuePair("from", from));
		}
		requestHandler.setShow(false);
		// Unlike the other two requests, this one passes the activity itself rather than the
		// application context.
		RequestCommand.getInstance().requestAnswerQuestionResult(this, requestHandler, list);
	}
	
	private void submitAnswer(IntelligentQuestionAnswerInfoItem info, String answerString) {
		// The numeric id is turned into a string by concatenation and the request is tagged with
		// from "0".
		requestAnswerQuestion(info.getId() + "", answerString, "0");
		// Stores the item and answer in fields visible to the rest of the class, set after the
		// request call returns.
		pendingAnswerItem = info;
		pendingAnswer = answerString;
	}

	/**
	 * 处理问答逻辑
	 */
	public void handleAskAction(IntelligentQuestionAnswerInfoItem item, String type) {
		// A null item makes every action a no-op; "0" and "1" submit that answer, "2" opens a
		// centered popup with the item's content, and "3" and "4" both open the question-answer
		// screen.
		if (item != null) {
			if (type.equals("0")) {
				submitAnswer(item, type);
			} else if (type.equals("1")) {
				submitAnswer(item, type);
			} else if (type.equals("2")) {
				AnswerQuestionPopwindow popwindow = new AnswerQuestionPopwindow(this, 2, item.getContent());
				popwindow.setAnimationStyle(R.style.PopupAnimation);
				popwindow.showAtLocation(homeEatContainer, Gravity.CENTER, 0, 0);
			} else if (type.equals("3")) {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(context, IntelligentQuestionAnswerActivity.class);
				context.startActivity(intent);
			} else if (type.equals("4")) {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(context, IntelligentQuestionAnswerActivity.class);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * Returns the index of the pre-list page for the current time: "0" before a meal, "1" after a meal, "2" before
	 * sleep.
	 */
	private int getCurrentTimeSlot() {
		// Tracing the branches: 05:00-08:59 gives 0, 09:00-10:59 gives 1, 11:00-12:59 gives 0,
		// 13:00-16:59 gives 1, 17:00-19:29 gives 0, 19:30-20:59 gives 1, and 21:00-23:59 gives 2.
		int ts = 0;
		// 早餐之前：05:00-09:00
		int hour = Calendar.getInstance().getTime().getHours();
		int minute = Calendar.getInstance().getTime().getMinutes();

		if (hour >= 5 && hour < 9) {
			ts = 0;
		} else if (hour >= 9 && hour < 11) {
			ts = 1;
		} else if(hour >= 11 && hour < 13){
			ts = 0;
		}else if(hour >= 13 && hour < 17){
			ts = 1;
		}else if(hour >= 17 && hour < 19){
			ts = 0;
		}else if(hour == 19 && minute < 30){
			ts = 0;
		}else if(hour == 19 && minute >=30 || hour < 21){
			ts = 1;
		}else if(hour >= 21 || hour < 5){
			ts = 2;
		}
		
		return ts;
	}

	/**
	 * 设置当前阶段
	 */
	private void selectPreTab(int position) {

		// Walks every tab so exactly the tab at position gets the selected color and underline; a
		// position outside the tab range clears all of them.
		int tabCount = homeEatContainer.getChildCount();
		for (int i = 0; i < tabCount; ++i) {
			View catView = homeEatContainer.getChildAt(i);
			if (i == position) {
				catView.setSelected(true);
				TextView datePreTextView = (TextView) catView.findViewById(R.id.date_desc);
				View selectedLineView = catView.findViewById(R.id.selected_line);
				selectedLineView.setVisibility(View.VISIBLE);
				datePreTextView.setTextColor(getResources().getColor(R.color.home_cat_selected_color));
				// Both branches set the same 17sp size, so only color and underline tell the
				// selected tab apart.
				datePreTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			} else {
				catView.setSelected(false);
				TextView datePreTextView = (TextView) catView.findViewById(R.id.date_desc);
				View selectedLineView = catView.findViewById(R.id.selected_line);
				selectedLineView.setVisibility(View.GONE);
				datePreTextView.setTextColor(getResources().getColor(R.color.home_cat_default_color));
				datePreTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			}
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Keeps the tab highlight in step when the user swipes the pager instead of tapping a tab.
		selectPreTab(arg0);
	}

	/**
	 * fill tips for the header view
	 */
	private void fillTopTips(List<String> myDataset, String toptitle, String ts) {

		// A new adapter is built on each call; its views are created eagerly and added to the
		// effect view rather than served through an AdapterView.
		topTipAdapter = new TabLabelAdapter(context, myDataset);
		topTipAdapter.setDefaultTab(toptitle);
		topTipAdapter.setSelectedTab(ts);

		// Removes the old tip views first, so rebinding replaces the tips instead of appending to
		// them.
		homeTopEv.removeAllViews();
		for (int i = 0; i < myDataset.size(); i++) {

			homeTopEv.addView(topTipAdapter.getView(i, null, null));

		}

	}

	/**
	 * fill tips for the top navigation view
	 */
	private void fillTips(List<String> myDataset, String toptitle) {

		// Same eager build as fillTopTips, with toptitle set as the adapter's top title.
		tipAdapter = new AvatarTipAdapter(context, myDataset);
		tipAdapter.setTopTitle(toptitle);
		naviTopHomeEv.removeAllViews();
		for (int i = 0; i < myDataset.size(); i++) {

			naviTopHomeEv.addView(tipAdapter.getView(i, null, null));
		}

	}

	/**
	 * askIsMe "1" shows the answered layout with the stored correct answer, where "0" reads as No
	 * and any other value as Yes; otherwise the question layout with its buttons shows. askItem
	 * must be non-null.
	 */
	final void refreshAskState() {
		if (StringUtil.trimOrEmpty(askItem.getAskIsMe()).equals("1")) {
			if (StringUtil.trimOrEmpty(askItem.getCorrect()).equals("0")) {
				qwwdAnswerText.setText("答案：否");

			} else {
				qwwdAnswerText.setText("答案：是");
			}
			qwwdQuestionLayout.setVisibility(View.GONE);
			qwwdAfterAnswerLayout.setVisibility(View.VISIBLE);
		} else {
			qwwdQuestionLayout.setVisibility(View.VISIBLE);
			qwwdAfterAnswerLayout.setVisibility(View.GONE);
		}

	}

	final void showAnswerResultDialog(final IntelligentQuestionAnswerInfoItem item, String answer) {

		// The answer counts as correct only when it equals the item's trimmed correct value; a
		// null item goes straight to the wrong-answer dialog.
		if (item != null && StringUtil.trimOrEmpty(item.getCorrect()).equals(answer)) {

			// Re-reads the user, so the lottery text is offered only to a user with a non-empty
			// uid at the time of the result.
			loginUser = app.getUserLoginVo();
			if (loginUser != null && !StringUtils.isEmpty(loginUser.getUid())) {
				// lotteryCount is inserted as is, e.g. 3 gives "您有3次抽奖机会"; when drawCount is 0 the
				// whole text is replaced by the full-quota message.
				String content = "亲，奖励您1次抽奖机会，您有" + lotteryCount + "次抽奖机会，快去试试运气吧！";
				if (drawCount == 0) {
					content = "亲，您的抽奖机会已满30次，不会在累积咯！";
				}
				askDialog = new AskDialog.Builder(this, DialogModle.doublebutton_right).setTitle("回答正确").setContent(content)
						.setLeftButton("去抽奖咯", new PopupTabSwitchListener(this))
						.setRightButton("以后再说", new PopupDismissListener(this)).show();
			} else {

				// Users without a uid are offered a login button in place of a lottery prompt.
				askDialog = new AskDialog.Builder(this, DialogModle.doublebutton_right).setTitle("回答正确")
						.setContent("亲，只有登录后回答问题才能获得在”吃神马“的抽奖机会！！！")
						.setLeftButton("现在登录", new LoginClickListener(this))
						.setRightButton("以后再说", new PopupCloseListener(this)).show();

			}
		} else {
			// The wrong-answer dialog's analysis button receives the same item, which may be null
			// here.
			askDialog = new AskDialog.Builder(this, DialogModle.doublebutton_error).setTitle("回答错误")
					.setContent("亲，您的知识需要加强哦，不然你就out了！！！")
					.setLeftButton("专业分析", new AnswerQuestionClickListener(this, item))
					.setRightButton("以后再说", new DialogDismissListener(this)).show();

		}

	}

	@Override
	protected void onResume() {

		super.onResume();

		// Reacquires the application object if it is missing before reading the user.
		if(app == null)
			app = (EnjoyApplication) getApplication();
		if (app != null) {
			loginUser = app.getUserLoginVo();
		}
		// Hides the toast once closed; otherwise it reappears with the login prompt only when
		// there is no user or no uid, and a visible toast is otherwise left as is.
		if (app.isHomeToastClosed()){
			naviHomeToastRl.setVisibility(View.GONE);
		} else if(loginUser == null || StringUtils.isEmpty(loginUser.getUid())){
			naviHomeToastRl.setVisibility(View.VISIBLE);
			naviHomeOauthTv.setText("登录后为您推荐更精准的内容哦");
			naviHomeToastRl.setClickable(true);
		}
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int spanX, int spanY, int oldSpanX, int oldSpanY) {
		// Offsets are recorded only while the page is active, so values from the last active visit
		// survive onPageLeave.
		if (!paused) {
			scrollX = spanX;
			scrollY = spanY;
		}
	}

	public void refreshOnResume() {
		paused = false;
		LogUtil.debug("nav--home --resume--time:" + System.currentTimeMillis());
		
		// Tracks whether a request was already sent on this call, so the hour check below never
		// sends a second one.
		boolean refreshed = false;
		if (null != app) {
			newHomeInfo = app.getNewHomeInfo();
			// A stored model with a non-empty solar term counts as loaded; anything else triggers
			// a fresh request.
			if(newHomeInfo != null && !StringUtils.isEmpty(newHomeInfo.getCurrentTerm())) {
				refreshed = false;
			} else {
				requestHomePage();
				refreshed = true;
			}
		} else {
			try {
				app = (EnjoyApplication) getApplication();
				requestHomePage();
				refreshed = true;
			} catch (Exception e) {
				refreshed = false;
			}
		}
		// Reads showtime from the stored model again, since newHomeInfo above is only refreshed
		// when app was already set.
		if(null != app && app.getNewHomeInfo() != null)
			showTime = app.getNewHomeInfo().getShowtime();

		if (!refreshed) {
			int hour = Calendar.getInstance().getTime().getHours();
			int minute = Calendar.getInstance().getTime().getMinutes();

			// Reload when the shown meal no longer matches the current time
			if(hour >= 5 && hour < 11 && !StringUtil.trimOrEmpty(showTime).equals("早")){

					requestHomePage();
			}else if(hour >= 11 && hour < 17 && !StringUtil.trimOrEmpty(showTime).equals("午")) {

					requestHomePage();
			}else if(hour >= 17 && hour <= 24 && !StringUtil.trimOrEmpty(showTime).equals("晚")) {
				
					requestHomePage();
			}

		}

		// Logs a page event and starts page timing, then records a "home" time entry with flag 0;
		// onPageLeave ends the timing and records flag 1.
		MobclickAgent.onEvent(context, "navHomePage");
		MobclickAgent.onPageStart("navHomePage");
		recordTime("home", 0);
		LogUtil.debug("nav--home --resume---over--time:" + System.currentTimeMillis());
	}

	/**
	 * Pairs with refreshOnResume: freezes scroll tracking, ends the "navHomePage" page timing and
	 * records the "home" leave time.
	 */
	public void onPageLeave() {
		paused = true;
		MobclickAgent.onPageEnd("navHomePage");

		recordTime("home", 1);
	}
}
