/*
 * Builds the diet app's home screen and keeps it in step with the login state and the home data
 * held on the application object. onCreate inflates the layout and sends a graph request. It then
 * either reuses home data cached on the application or requests it. refreshUserInfo rebuilds the
 * user panel in one of three forms: logged out, logged in with a bracelet bound, or logged in
 * without one. bindNavHomeData then fills the title, that panel, the weight chart, the meal plan,
 * two article lists and two food rankings from navHomeInfo. Both methods branch on the same login
 * and bracelet state, so bindNavHomeData only writes to view fields of the panel that
 * refreshUserInfo last inflated. Every request shares the handler field, and a tap on the chart
 * opens a weight ruler popup whose confirm button sends a weight update.
 */
package com.h5.diet.activity.nav;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.ArticleAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.user.MyAndFamilyMainFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.ArticalEntity;
import com.h5.diet.model.entity.HomeGraph;
import com.h5.diet.model.entity.HomeUserInfo;
import com.h5.diet.model.entity.MealPlanItemEntity;
import com.h5.diet.model.entity.NavHomeInfo;
import com.h5.diet.model.entity.ThinRankEntity;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.BmiUtil;
import com.h5.diet.util.ChannelUtil;
import com.h5.diet.util.CommonUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.popwindow.RulerWeightPop;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;
import com.h5.diet.view.ui.HomeWeightHistoryView;
import com.h5.diet.view.ui.RoundCornerImageView;
import com.h5.diet.view.ui.RoundImageView;
import com.h5.diet.view.ui.ScrollViewWithListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as the click listener for every tappable view here, including the weight popup's button,
 * and as the chart's callback so the chart can open the weight popup through homeAddWeight.
 */
public class NavHomeActivity extends BaseActivity implements View.OnClickListener,
		HomeWeightHistoryView.CallHomeWeightHistory {
	/**
	 * Avatar in the logged-in, no-bracelet panel; it is reassigned each time
	 * createNoBindUserInfoView inflates that panel.
	 */
	private RoundImageView nobindHeadImg;
	private ImageView boundWeightChangeImg;		//根据绑设备情况改变时显示的箭头
	private ImageView boundWalkBmiImg;			//根据绑设备情况改变时显示的类型
	/**
	 * Fat-rate trend arrow in the bracelet panel, set by setHighLowIcon from the rounded fat-rate
	 * change.
	 */
	private ImageView boundFatRateChangeImg;
	private ImageView nobindWeightChangeImg;	// 根据绑设备情况改变时显示的箭头
	private ImageView nobindWalkBmiImg;			//根据绑设备情况改变时显示的类型
	private ScrollViewWithListView zixunList;	// 资讯列表
	private ScrollViewWithListView baguaList;
	private TextView afterDishKindTxt;			// 饭后
	private TextView beforeDishTxt;				// 饭前
	private RoundImageView beforeDishOneImg;	// 饭前1
	private RoundImageView beforeDishTwoImg;
	private RoundImageView beforeDishThreeImg;
	private TextView beforeDishNameOneTxt;
	private TextView beforeDishNameTwoTxt;
	private TextView beforeDishNameThreeTxt;
	private RoundImageView afterDishOneImg;		// 饭后1
	private RoundImageView afterDishTwoImg;
	private RoundImageView afterDishThreeImg;
	private TextView afterDishNameOneTxt;
	private TextView afterDishNameTwoTxt;
	private TextView afterDishNameThreeTxt;
	private LinearLayout dishAfterLayout;		// 饭后布局
	private View afterLine;						// 饭后背景线
	private ImageView thinDishOneImg;			// 瘦食排行
	private ImageView thinDishTwoImg;
	private ImageView thinDishThreeImg;
	private ImageView thinDishFourImg;
	private ImageView fatDishOneImg;
	private ImageView fatDishTwoImg;
	private ImageView fatDishThreeImg;
	private ImageView fatDishFourImg;
	/**
	 * Login snapshot read from the application; it is reread in refreshUserInfo and
	 * bindNavHomeData so both branch on the same state.
	 */
	private UserLoginVo userLoginVo;
	private LinearLayout userInfoLayout;
	/**
	 * Recreated on every tap of the logged-out panel, so each tap shows a new dialog instance.
	 */
	LoginDialog loginDialog;
	private RoundImageView titleRightHead;
	private TextView titleLeftTxt;
	private TextView titleContentTxt;
	private TextView titleRightLeftTxt; // 头部右边动态改变的内容栏
	/**
	 * Set only in the logged-in branch of refreshUserInfo; it supplies the avatar URL and the
	 * popup's starting weight and may stay null.
	 */
	UserDetailInfoVo userDetailVo;
	private TextView youMeTxt; // 我和她旁边的位置，需要动态改变 我的还是她的
	/**
	 * Current weight ruler popup; it is replaced each time the chart area or the chart callback
	 * opens a new one, and onClick reads the chosen value from it.
	 */
	RulerWeightPop weightPop;
	/**
	 * Last weight taken from the popup, sent as the "weight" parameter when it is not empty.
	 */
	private String selectedWeight;
	private RoundImageView loginCompareHeadImg; // 登陆之后的头像
	/**
	 * Home payload bound to the views; it is taken from the application cache, and a non-empty
	 * current term is the test for whether it is usable.
	 */
	NavHomeInfo navHomeInfo;
	/**
	 * Application object that holds the shared login, bracelet and cached home state.
	 */
	EnjoyApplication app;
	/**
	 * Application context, used for inflating and image loading, so views inflated here do not
	 * take the activity theme.
	 */
	Context context;
	RequestTask requestTask;
	private Resources resources;
	private String text;
	/**
	 * Host for the weight chart; it is cleared before each new chart and hidden when the payload
	 * has no graph points.
	 */
	private LinearLayout mainContainLayout;
	/**
	 * Anchor for the weight popup, which is shown at its bottom edge.
	 */
	private LinearLayout homeMainLayout;
	/**
	 * 
	 * 未登陆时的信息显示
	 * 
	 */
	private LinearLayout topLoginLayout; // top layout
	/**
	 * Comparison avatar in the logged-out panel.
	 */
	private RoundCornerImageView ucompareHeadImg; // 对比头像
	private TextView unloginHeightTxt; // 身高
	private TextView unloginWeightTxt; // 体重
	private TextView unloginBmiTxt; // bmi
	private ImageView unloginWeightChangeImg;
	private ImageView unloginWalkBmiImg; // 根据高低显示对应的标志

	/**
	 * 绑定设备后的用户信息显示
	 */
	private TextView heightTxt; // 身高
	private TextView weightTxt; // 体重
	private TextView bmiTxt; // bmi
	private TextView walkTxt; // 行走步数
	private TextView fatRateTxt; // 体脂率
	private TextView starTxt; // 五行信息
	/**
	 * 没有绑定设备的用户情况显示
	 * 
	 */
	private TextView nobindHeightTxt; // 身高
	private TextView nobindWeightTxt; // 体重
	private TextView nobindBmiTxt; // bmi
	private TextView nobindStarTxt; // 五行信息
	/**
	 * Declared but not bound anywhere in this class.
	 */
	private RoundCornerImageView loginHeadImg;
	/**
	 * Single handler for every request sent from this screen; each request method sets its show
	 * flag before sending, so the flag in effect is the one from the most recent call.
	 */
	HttpHandler handler = new NavHomeDataHandler(this, this);

	/**
	 * Wires the views before any data arrives, so a cached payload can be bound at once and a
	 * network reply finds its views ready.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with the application's list of open activities.
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_home_layout);
		app = (EnjoyApplication) getApplication();
		context = getApplicationContext();
		resources = getResources();
		initViews();
		// The graph request is sent on every creation, whether or not home data is cached.
		requestGraphy();
		// A cached payload is reused only when its current term is non-empty; otherwise, or
		// without an application object, the home page is requested.
		if (app != null) {
			navHomeInfo = app.getNavHomeInfo();
			if (navHomeInfo == null || StringUtils.isEmpty(navHomeInfo.getCurrentTerm())) {
				requestHomePage();
			} else {
				bindNavHomeData();
			}
		} else {
			requestHomePage();
		}
	}

	/**
	 * Binds the fixed header, list and dish views, then builds the first user panel and subscribes
	 * to refresh events.
	 */
	private void initViews() {
		showTitle(false);
		homeMainLayout = (LinearLayout) findViewById(R.id.home_main_layout);
		mainContainLayout = (LinearLayout) findViewById(R.id.main_contain_layout);
		titleLeftTxt = (TextView) findViewById(R.id.home_title_left_txt);
		titleContentTxt = (TextView) findViewById(R.id.home_title_content_txt);
		zixunList = (ScrollViewWithListView) findViewById(R.id.home_zixun_lv);
		baguaList = (ScrollViewWithListView) findViewById(R.id.home_bagua_lv);
		titleRightHead = (RoundImageView) findViewById(R.id.home_title_right_head);
		titleRightHead.setOnClickListener(this);
		userInfoLayout = (LinearLayout) findViewById(R.id.home_userinfo_layout);
		dishAfterLayout = (LinearLayout) findViewById(R.id.dish_after_layout);
		beforeDishTxt = (TextView) findViewById(R.id.before_dish_txt);
		titleRightLeftTxt = (TextView) findViewById(R.id.home_titl_right_left_txt);
		titleRightLeftTxt.setOnClickListener(this);
		afterLine = findViewById(R.id.after_line);
		youMeTxt = (TextView) findViewById(R.id.you_me_txt);
		// Runs before initDishViews; at this point navHomeInfo is still null, so it only builds
		// the panel and does not bind data.
		refreshUserInfo();
		initDishViews();
		// Subscribes to the "home_page_refresh" event with a callback object that keeps a
		// reference to this activity.
		mEventManager.registerListener("home_page_refresh", new NavHomeRefreshCallback(this));
	}

	/** 根据用户登录与否刷新用户信息 */
	final void refreshUserInfo() {
		userLoginVo = app.getUserLoginVo();
		// Clears the old panel so that only one panel exists at a time and its view fields point
		// to live views.
		userInfoLayout.removeAllViews();
		// A null login or an empty uid both count as logged out, which hides the right-hand title
		// text.
		if (userLoginVo == null || StringUtils.isEmpty(userLoginVo.getUid())) {
			userInfoLayout.addView(createUnloginUserInfoView());
			titleRightLeftTxt.setVisibility(View.GONE);
		} else {
			if (app.isBraceletBound()) {
				userInfoLayout.addView(createUserInfoView());
			} else {
				userInfoLayout.addView(createNoBindUserInfoView());
			}
			titleRightLeftTxt.setVisibility(View.VISIBLE);
			// The user detail is refreshed only for logged-in users; when logged out it keeps its
			// previous value.
			userDetailVo = app.getUserDetailVo();
		}
		// Rebinding is needed because the panel was just re-inflated empty; it is skipped until a
		// payload with a current term exists.
		if (navHomeInfo != null && !StringUtils.isEmpty(navHomeInfo.getCurrentTerm())) {
			bindNavHomeData();
		}
	}

	/**
	 * 可登陆未绑定设备时构建用户信息布局
	 */
	private View createNoBindUserInfoView() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Inflating with no parent drops the root's layout attributes, so full-width, wrap-height
		// params are applied below.
		View noBindView = LayoutInflater.from(context).inflate(R.layout.home_item_userinfo_nobind_layout, null);
		nobindHeightTxt = (TextView) noBindView.findViewById(R.id.home_userinfo_nobind_height_txt);
		nobindWeightTxt = (TextView) noBindView.findViewById(R.id.home_userinfo_nobind_weight_txt);
		nobindBmiTxt = (TextView) noBindView.findViewById(R.id.home_userinfo_nobind_bmi_txt);
		nobindStarTxt = (TextView) noBindView.findViewById(R.id.home_userinfo_nobind_star_txt);
		nobindWeightChangeImg = (ImageView) noBindView.findViewById(R.id.home_userinfo_nobind_weight_change_img);
		nobindWalkBmiImg = (ImageView) noBindView.findViewById(R.id.home_userinfo_nobind_walk_bmi_img);
		nobindHeadImg = (RoundImageView) noBindView.findViewById(R.id.home_login_compare_nobind_head_iv);
		noBindView.setLayoutParams(lp);
		return noBindView;
	}

	/**
	 * Rebuilds the user panel each time the screen returns, so a login or a bracelet change made
	 * elsewhere shows without a new request.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}

	/**
	 * Looks up the six meal slots (three before and three after) and their name labels from the
	 * main layout.
	 */
	private void initDishViews() {
		afterDishKindTxt = (TextView) findViewById(R.id.home_after_dish_kind_txt);
		beforeDishOneImg = (RoundImageView) findViewById(R.id.before_dish_one_img);
		beforeDishTwoImg = (RoundImageView) findViewById(R.id.before_dish_two_img);
		beforeDishThreeImg = (RoundImageView) findViewById(R.id.before_dish_three_img);
		beforeDishNameOneTxt = (TextView) findViewById(R.id.before_dish_name_one_img);
		beforeDishNameTwoTxt = (TextView) findViewById(R.id.before_dish_name_two_img);
		beforeDishNameThreeTxt = (TextView) findViewById(R.id.before_dish_name_three_img);
		afterDishOneImg = (RoundImageView) findViewById(R.id.after_dish_one_img);
		afterDishTwoImg = (RoundImageView) findViewById(R.id.after_dish_two_img);
		afterDishThreeImg = (RoundImageView) findViewById(R.id.after_dish_three_img);
		afterDishNameOneTxt = (TextView) findViewById(R.id.after_dish_name_one_img);
		afterDishNameTwoTxt = (TextView) findViewById(R.id.after_dish_name_two_img);
		afterDishNameThreeTxt = (TextView) findViewById(R.id.after_dish_name_three_img);
	}

	/**
	 * 创建未登录用户信息布局
	 */
	private View createUnloginUserInfoView() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		View view = LayoutInflater.from(context).inflate(R.layout.home_item_userinfo_unlogin_layout, null);
		topLoginLayout = (LinearLayout) view.findViewById(R.id.home_top_login_layout);
		ucompareHeadImg = (RoundCornerImageView) view.findViewById(R.id.home_ucompare_head_iv);
		unloginHeightTxt = (TextView) view.findViewById(R.id.home_uuserinfo_height_txt);
		unloginWeightTxt = (TextView) view.findViewById(R.id.home_uuserinfo_weight_txt);
		unloginBmiTxt = (TextView) view.findViewById(R.id.home_uuserinfo_bmi_txt);
		unloginWeightChangeImg = (ImageView) view.findViewById(R.id.home_userinfo_uweight_change_img);
		unloginWalkBmiImg = (ImageView) view.findViewById(R.id.home_userinfo_uwalk_bmi_img);
		// Must run after topLoginLayout is found, since it attaches this activity as that view's
		// click listener.
		bindUnloginListener();
		view.setLayoutParams(lp);
		return view;
	}

	/**
	 * 
	 * 创建登陆用户信息布局
	 */
	private View createUserInfoView() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		View view = LayoutInflater.from(context).inflate(R.layout.home_item_userinfo_layout, null);
		heightTxt = (TextView) view.findViewById(R.id.home_userinfo_height_txt);
		weightTxt = (TextView) view.findViewById(R.id.home_userinfo_weight_txt);
		bmiTxt = (TextView) view.findViewById(R.id.home_userinfo_bmi_txt);
		walkTxt = (TextView) view.findViewById(R.id.home_userinfo_walk_txt);
		fatRateTxt = (TextView) view.findViewById(R.id.home_userinfo_tizhilv_txt);
		starTxt = (TextView) view.findViewById(R.id.home_userinfo_star_txt);
		boundWeightChangeImg = (ImageView) view.findViewById(R.id.home_userinfo_weight_change_img);
		boundWalkBmiImg = (ImageView) view.findViewById(R.id.home_userinfo_walk_bmi_img);
		boundFatRateChangeImg = (ImageView) view.findViewById(R.id.home_userinfo_tizhilv_change_img);
		loginCompareHeadImg = (RoundImageView) view.findViewById(R.id.home_login_compare_head_iv);
		view.setLayoutParams(lp);
		return view;
	}

	/**
	 * 绑定首页数据
	 */
	final void bindNavHomeData() {
		if (app != null) {
			userLoginVo = app.getUserLoginVo();
		}
		// 绑定标题数据
		titleLeftTxt.setText(StringUtil.trimOrEmpty(navHomeInfo.getCurrentTerm()) + "第" + navHomeInfo.getDayofsolar() + "天");
		titleContentTxt.setText(StringUtil.trimOrEmpty(navHomeInfo.getCurrtime()));
		HomeUserInfo userInfo = navHomeInfo.getUserInfo();
		// 绑定用户信息
		if (userLoginVo == null || StringUtils.isEmpty(userLoginVo.getUid())) {
			unloginHeightTxt.setText("身高" + StringUtil.trimOrEmpty(BmiUtil.formatOneDecimal(userInfo.getHeight())) + "cm");
			unloginWeightTxt.setText("体重" + StringUtil.trimOrEmpty(BmiUtil.formatOneDecimal(userInfo.getWeight())) + "kg");
			unloginBmiTxt.setText("BMI" + StringUtil.trimOrEmpty(BmiUtil.formatOneDecimal(userInfo.getBmi())));
			// Change values are rounded to ints before picking an icon, so a small change such as
			// 0.3 rounds to 0 and counts as no change.
			int changeValue = BmiUtil.roundToInt(userInfo.getBrfvary());
			setHighLowIcon(changeValue, unloginWalkBmiImg);
			changeValue = BmiUtil.roundToInt(userInfo.getWeightvary());
			setUpDownIcon(changeValue, unloginWeightChangeImg);
			// The label beside the chart reads "她 的" when logged out and "我  的" when logged in.
			youMeTxt.setText("她 的");
		} else {
			youMeTxt.setText("我  的");
			// The bracelet branch also fills steps and fat rate; unlike height and BMI, weight is
			// shown as given, without one-decimal formatting.
			if (app.isBraceletBound()) {
				if (userInfo != null) {
					starTxt.setText(StringUtil.trimOrEmpty(userInfo.getFive()) + "行  " + StringUtil.trimOrEmpty(userInfo.getCons()));
					heightTxt.setText("身高" + StringUtil.trimOrEmpty(BmiUtil.formatOneDecimal(userInfo.getHeight())) + "cm");
					weightTxt.setText("体重" + StringUtil.trimOrEmpty(userInfo.getWeight()) + "kg");
					bmiTxt.setText("BMI" + StringUtil.trimOrEmpty(BmiUtil.formatOneDecimal(userInfo.getBmi())));
					walkTxt.setText("步数" + StringUtil.trimOrEmpty(userInfo.getStep()));
					fatRateTxt.setText("体脂" + StringUtil.trimOrEmpty(BmiUtil.formatOneDecimal(userInfo.getBrf())) + "%");
					// The avatar loads only once user detail is available, with the default image
					// shown while loading or on failure.
					if (userDetailVo != null) {
						AsynImageLoader.getInsatnce(context).showImageAsyn(loginCompareHeadImg, StringUtil.trimOrEmpty(userDetailVo.getAvatar()), R.drawable.default_image);
					}
					// In this panel the fat-rate change drives the high/low icon, the BMI change
					// drives the fat/thin icon and the weight change drives the up/down arrow.
					int changeValue = BmiUtil.roundToInt(userInfo.getBrfvary());
					setHighLowIcon(changeValue, boundFatRateChangeImg);
					changeValue = BmiUtil.roundToInt(userInfo.getBmivary());
					setFatThinIcon(changeValue, boundWalkBmiImg);
					changeValue = BmiUtil.roundToInt(userInfo.getWeightvary());
					setUpDownIcon(changeValue, boundWeightChangeImg);
				}
			} else if (userInfo != null) {
				nobindStarTxt.setText(StringUtil.trimOrEmpty(userInfo.getFive()) + "行  " + StringUtil.trimOrEmpty(userInfo.getCons()));
				nobindHeightTxt.setText("身高" + StringUtil.trimOrEmpty(BmiUtil.formatOneDecimal(userInfo.getHeight())) + "cm");
				nobindWeightTxt.setText("体重" + StringUtil.trimOrEmpty(userInfo.getWeight()) + "kg");
				nobindBmiTxt.setText("BMI" + StringUtil.trimOrEmpty(BmiUtil.formatOneDecimal(userInfo.getBmi())));
				if (userDetailVo != null) {
					AsynImageLoader.getInsatnce(context).showImageAsyn(nobindHeadImg, StringUtil.trimOrEmpty(userDetailVo.getAvatar()), R.drawable.default_image);
				}
				// Without a bracelet the BMI change drives the high/low icon instead of the fat
				// rate.
				int changeValue = BmiUtil.roundToInt(userInfo.getBmivary());
				setHighLowIcon(changeValue, nobindWalkBmiImg);
				changeValue = BmiUtil.roundToInt(userInfo.getWeightvary());
				setUpDownIcon(changeValue, nobindWeightChangeImg);
			}
		}
		// 绑定中间体重折线图区域
		List<HomeGraph> graph = navHomeInfo.getGraph();
		// An empty or null graph hides the chart area; this method never sets it visible again.
		if (graph != null && graph.size() > 0) {
			initWeightHistory(graph);
		} else {
			mainContainLayout.setVisibility(View.GONE);
		}
		// 菜谱名称及饭前饭后
		String ss = navHomeInfo.getTimeslot();
		afterDishKindTxt.setText(ss);
		// Six or more items fill three before-meal and three after-meal slots from indexes 0–5;
		// any further items are not shown.
		List<MealPlanItemEntity> stufflist = navHomeInfo.getMealplan().getStufflist();
		if (stufflist != null && stufflist.size() > 0) {
			// The null check here comes after size() has already been called on the list.
			if (stufflist.size() > 5 && stufflist != null) {
				AsynImageLoader.getInsatnce(context).showImageAsyn(beforeDishOneImg, StringUtil.trimOrEmpty(stufflist.get(0).getPic()), R.drawable.default_image);
				AsynImageLoader.getInsatnce(context).showImageAsyn(beforeDishTwoImg, StringUtil.trimOrEmpty(stufflist.get(1).getPic()), R.drawable.default_image);
				AsynImageLoader.getInsatnce(context).showImageAsyn(beforeDishThreeImg, StringUtil.trimOrEmpty(stufflist.get(2).getPic()), R.drawable.default_image);
				beforeDishNameOneTxt.setText(StringUtil.trimOrEmpty(stufflist.get(0).getName()));
				beforeDishNameTwoTxt.setText(StringUtil.trimOrEmpty(stufflist.get(1).getName()));
				beforeDishNameThreeTxt.setText(StringUtil.trimOrEmpty(stufflist.get(2).getName()));
				AsynImageLoader.getInsatnce(context).showImageAsyn(afterDishOneImg, StringUtil.trimOrEmpty(stufflist.get(3).getPic()), R.drawable.default_image);
				AsynImageLoader.getInsatnce(context).showImageAsyn(afterDishTwoImg, StringUtil.trimOrEmpty(stufflist.get(4).getPic()), R.drawable.default_image);
				AsynImageLoader.getInsatnce(context).showImageAsyn(afterDishThreeImg, StringUtil.trimOrEmpty(stufflist.get(5).getPic()), R.drawable.default_image);
				afterDishNameOneTxt.setText(StringUtil.trimOrEmpty(stufflist.get(3).getName()));
				afterDishNameTwoTxt.setText(StringUtil.trimOrEmpty(stufflist.get(4).getName()));
				afterDishNameThreeTxt.setText(StringUtil.trimOrEmpty(stufflist.get(5).getName()));
				// Each slot gets its own listener class, built with the whole list and this
				// activity.
				beforeDishOneImg.setOnClickListener(new MealPlanFirstClickListener2(NavHomeActivity.this, stufflist));
				beforeDishTwoImg.setOnClickListener(new MealPlanSecondClickListener2(NavHomeActivity.this, stufflist));
				beforeDishThreeImg.setOnClickListener(new MealPlanThirdClickListener(NavHomeActivity.this, stufflist));
				afterDishOneImg.setOnClickListener(new MealPlanFourthClickListener(NavHomeActivity.this, stufflist));
				afterDishTwoImg.setOnClickListener(new MealPlanFifthClickListener(NavHomeActivity.this, stufflist));
				afterDishThreeImg.setOnClickListener(new MealPlanSixthClickListener(NavHomeActivity.this, stufflist));
			} else {
				AsynImageLoader.getInsatnce(context).showImageAsyn(beforeDishOneImg, StringUtil.trimOrEmpty(stufflist.get(0).getPic()), R.drawable.default_image);
				beforeDishNameOneTxt.setText(StringUtil.trimOrEmpty(stufflist.get(0).getName()));
				beforeDishOneImg.setOnClickListener(new MealPlanFirstClickListener2(NavHomeActivity.this, stufflist));
				// Slots two and three keep their previous image, name and listener when the list
				// is too short to fill them.
				if (stufflist.size() > 1) {
					AsynImageLoader.getInsatnce(context).showImageAsyn(beforeDishTwoImg, StringUtil.trimOrEmpty(stufflist.get(1).getPic()), R.drawable.default_image);
					beforeDishNameTwoTxt.setText(StringUtil.trimOrEmpty(stufflist.get(1).getName()));
					beforeDishTwoImg.setOnClickListener(new MealPlanSecondClickListener2(NavHomeActivity.this, stufflist));
				}
				if (stufflist.size() > 2) {
					AsynImageLoader.getInsatnce(context).showImageAsyn(beforeDishThreeImg, StringUtil.trimOrEmpty(stufflist.get(2).getPic()), R.drawable.default_image);
					beforeDishNameThreeTxt.setText(StringUtil.trimOrEmpty(stufflist.get(2).getName()));
					beforeDishThreeImg.setOnClickListener(new MealPlanThirdClickListener(NavHomeActivity.this, stufflist));
				}
				// In the short case the row is relabelled "睡前" and the after-meal row and its line
				// are hidden; no branch here shows them again.
				beforeDishTxt.setText("睡前");
				dishAfterLayout.setVisibility(View.GONE);
				afterLine.setVisibility(View.GONE);
			}
		}
		// 绑定资讯列表和八卦列表数据
		List<ArticalEntity> thinArtical = navHomeInfo.getThinArtical();
		// Each list is bound only when it has items, so an empty list leaves the previous adapter
		// in place.
		if (thinArtical != null && thinArtical.size() > 0) {
			ArticleAdapter thinAdapter = new ArticleAdapter(context);
			thinAdapter.setArticles(thinArtical);
			zixunList.setAdapter(thinAdapter);
			zixunList.setOnItemClickListener(new ArticleItemClickListener(NavHomeActivity.this, thinArtical));
			// Resizes the list to its content height, since it sits inside a scrolling layout.
			CommonUtil.fitListViewHeight(zixunList);
		}
		List<ArticalEntity> fatArtical = navHomeInfo.getFatArtical();
		if (fatArtical != null && fatArtical.size() > 0) {
			ArticleAdapter fatAdapter = new ArticleAdapter(context);
			fatAdapter.setArticles(fatArtical);
			baguaList.setAdapter(fatAdapter);
			// The second list uses a different click listener class from the first.
			baguaList.setOnItemClickListener(new ArticleListClickListener(NavHomeActivity.this, fatArtical));
			CommonUtil.fitListViewHeight(baguaList);
		}
		// 绑定瘦食和胖食排行数据
		List<ThinRankEntity> thinRank = navHomeInfo.getThinRank();
		if (thinRank != null && thinRank.size() > 0) {
			bindThinRank(thinRank);
		}
		List<ThinRankEntity> fatRank = navHomeInfo.getFatRank();
		if (fatRank != null && fatRank.size() > 0) {
			bindFatRank(fatRank);
		}
	}

	/** 绑定瘦食排行 */
	private void bindThinRank(List<ThinRankEntity> thinRank) {
		thinDishOneImg = (ImageView) findViewById(R.id.thin_dish_one_img);
		thinDishTwoImg = (ImageView) findViewById(R.id.thin_dish_two_img);
		thinDishThreeImg = (ImageView) findViewById(R.id.thin_dish_three_img);
		thinDishFourImg = (ImageView) findViewById(R.id.thin_dish_four_img);
		AsynImageLoader.getInsatnce(context).showImageAsyn(thinDishOneImg, StringUtil.trimOrEmpty(thinRank.get(0).getPicUrl()), R.drawable.default_image);
		thinDishOneImg.setOnClickListener(new ThinRankItem0ClickListener(NavHomeActivity.this, thinRank));
		if (thinRank.size() > 1) {
			AsynImageLoader.getInsatnce(context).showImageAsyn(thinDishTwoImg, StringUtil.trimOrEmpty(thinRank.get(1).getPicUrl()), R.drawable.default_image);
			thinDishTwoImg.setOnClickListener(new ThinRankItem1ClickListener(NavHomeActivity.this, thinRank));
		}
		if (thinRank.size() > 2) {
			AsynImageLoader.getInsatnce(context).showImageAsyn(thinDishThreeImg, StringUtil.trimOrEmpty(thinRank.get(2).getPicUrl()), R.drawable.default_image);
			thinDishThreeImg.setOnClickListener(new ThinRankItem2ClickListener(NavHomeActivity.this, thinRank));
		}
		if (thinRank.size() > 3) {
			AsynImageLoader.getInsatnce(context).showImageAsyn(thinDishFourImg, StringUtil.trimOrEmpty(thinRank.get(3).getPicUrl()), R.drawable.default_image);
			thinDishFourImg.setOnClickListener(new ThinRankItem3ClickListener(NavHomeActivity.this, thinRank));
		}
	}

	/** 绑定胖食排行 */
	private void bindFatRank(List<ThinRankEntity> fatRank) {
		fatDishOneImg = (ImageView) findViewById(R.id.fat_dish_one_img);
		fatDishTwoImg = (ImageView) findViewById(R.id.fat_dish_two_img);
		fatDishThreeImg = (ImageView) findViewById(R.id.fat_dish_three_img);
		fatDishFourImg = (ImageView) findViewById(R.id.fat_dish_four_img);
		AsynImageLoader.getInsatnce(context).showImageAsyn(fatDishOneImg, StringUtil.trimOrEmpty(fatRank.get(0).getPicUrl()), R.drawable.default_image);
		fatDishOneImg.setOnClickListener(new RankFirstClickListener(NavHomeActivity.this, fatRank));
		if (fatRank.size() > 1) {
			AsynImageLoader.getInsatnce(context).showImageAsyn(fatDishTwoImg, StringUtil.trimOrEmpty(fatRank.get(1).getPicUrl()), R.drawable.default_image);
			fatDishTwoImg.setOnClickListener(new RankSecondClickListener(NavHomeActivity.this, fatRank));
		}
		if (fatRank.size() > 2) {
			AsynImageLoader.getInsatnce(context).showImageAsyn(fatDishThreeImg, StringUtil.trimOrEmpty(fatRank.get(2).getPicUrl()), R.drawable.default_image);
			fatDishThreeImg.setOnClickListener(new RankThirdClickListener(NavHomeActivity.this, fatRank));
		}
		if (fatRank.size() > 3) {
			AsynImageLoader.getInsatnce(context).showImageAsyn(fatDishFourImg, StringUtil.trimOrEmpty(fatRank.get(3).getPicUrl()), R.drawable.default_image);
			// The fourth fat slot uses a listener class whose name comes from the thin-rank set.
			fatDishFourImg.setOnClickListener(new ThinRankItem3DetailClickListener(NavHomeActivity.this, fatRank));
		}
	}

	/** 设置高于低于的icon */
	private void setHighLowIcon(int changeValue, View imageView) {
		if (changeValue > 0) {
			imageView.setBackgroundResource(R.drawable.home_high_icon);
		} else if (changeValue < 0) {
			imageView.setBackgroundResource(R.drawable.home_low_icon);
		} else if (changeValue == 0) {
			imageView.setBackgroundResource(R.drawable.home_good_icon);
		}
	}

	/** 设置胖瘦型的icon */
	private void setFatThinIcon(int changeValue, View imageView) {
		if (changeValue > 0) {
			imageView.setBackgroundResource(R.drawable.home_fat_icon);
		} else if (changeValue < 0) {
			imageView.setBackgroundResource(R.drawable.home_thin_icon);
		} else {
			imageView.setVisibility(View.GONE);
		}
	}

	/** 设置upDown的icon */
	private void setUpDownIcon(int changeValue, View imageView) {
		if (changeValue > 0) {
			imageView.setBackgroundResource(R.drawable.home_up_icon);
		} else if (changeValue < 0) {
			imageView.setBackgroundResource(R.drawable.home_down_icon);
		} else {
			imageView.setVisibility(View.GONE);
		}
	}

	private void bindUnloginListener() {
		topLoginLayout.setOnClickListener(this);
	}

	private void resetHeader() {

	}

	/** 构建首页中间体重折线图 */
	private void initWeightHistory(List<HomeGraph> graphList) {
		mainContainLayout.removeAllViews();
		HomeWeightHistoryView weightView = new HomeWeightHistoryView(NavHomeActivity.this, graphList);
		weightView.setCallBack(NavHomeActivity.this);
		mainContainLayout.addView(weightView);
		// The chart area is clickable only when a login snapshot exists; with none, no listener is
		// set here.
		if (userLoginVo != null) {
			mainContainLayout.setOnClickListener(this);
		}
	}

	/**
	 * 进入首页的HTTP请求
	 * 
	 */
	final void requestHomePage() {
		UserLoginVo vo = app.getUserLoginVo();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		if (vo != null) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		} else {
			params.add(new BasicNameValuePair("gid", StringUtil.trimOrEmpty(Common.deviceUuid)));
		}
		// The platform flag and the channel read from the "UMENG_CHANNEL" manifest metadata are
		// sent with every request.
		params.add(new BasicNameValuePair("androidIos", "1"));
		params.add(new BasicNameValuePair("channel", ChannelUtil.getMetaData(NavHomeActivity.this, "UMENG_CHANNEL")));
		// The bracelet's Bluetooth address is added only when a bracelet is bound.
		if (app.isBraceletBound()) {
			params.add(new BasicNameValuePair("uuid", app.getBleAddress()));
		}
		// Background refresh, so the handler's show flag is cleared before sending.
		handler.setShow(false);
		RequestCommand.getInstance().requesThreeHomePage(context, handler, params);
	}

	/**
	 * Sends a profile update with the login fields; the weight is added only when non-empty, and
	 * the show flag is set because the user started this.
	 */
	private void requestModifyWeight(String weight) {
		UserLoginVo vo = app.getUserLoginVo();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		if (vo != null) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		handler.setShow(true);
		if (!TextUtils.isEmpty(weight)) {
			params.add(new BasicNameValuePair("weight", weight));
		}
		RequestCommand.getInstance().modifyInfo(NavHomeActivity.this, handler, params);
	}

	/**
	 * 请求用户详细信息
	 */
	final void requestUserDetail() {
		UserLoginVo vo = app.getUserLoginVo();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		if (vo != null) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		handler.setShow(true);
		RequestCommand.getInstance().requestUserDetailInfo(context, handler, params);
	}

	/**
	 * Sends the graph request through the shared handler with the show flag cleared and no
	 * parameters.
	 */
	private void requestGraphy() {
		handler.setShow(false);
		RequestCommand.getInstance().requestGetGraphy(context, handler);
	}

	/**
	 * Routes taps by view id, including the confirm button of the weight popup, which uses this
	 * activity as its listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_title_right_head:// 我和他的页面
			startActvity(context, MyAndFamilyMainFragment.class);
			break;
		case R.id.home_top_login_layout:
			System.gc();
			// A new login dialog is built before each show.
			createLoginDialog();
			loginDialog.show();
			break;
		case R.id.home_titl_right_left_txt:
			startActvity(context, MyAndFamilyMainFragment.class);
			break;
		case R.id.add_weight_btn:
			// weightPop is always set here, because this button only exists inside a popup created
			// by the chart tap or the chart callback.
			selectedWeight = weightPop.getWeightValue();
			if (!TextUtils.isEmpty(selectedWeight)) {
				requestModifyWeight(selectedWeight);
			}
			break;
		case R.id.main_contain_layout:
			// The popup starts at "65" unless user detail is loaded, in which case it starts at
			// the stored weight formatted to one decimal.
			String orginal = "65";
			if (userDetailVo != null) {
				orginal = BmiUtil.formatOneDecimal((float) userDetailVo.getWeight()) + "";
			}
			weightPop = new RulerWeightPop(NavHomeActivity.this, NavHomeActivity.this, orginal);
			weightPop.setAnimationStyle(R.style.PopupAnimation);
			weightPop.showAtLocation(homeMainLayout, Gravity.BOTTOM, 0, 0);
			break;
		}
	}

	private void createLoginDialog() {
		loginDialog = new LoginDialog(NavHomeActivity.this, app, true);
	}

	/**
	 * Maps the fixed type codes 10–13 and 20–25 to section titles; any other code returns an empty
	 * string.
	 */
	String getTitleByType(int type) {
		String str = "";
		if (type == 10) {
			str = "热门推荐";
		} else if (type == 11) {
			str = "热门收藏";
		} else if (type == 12) {
			str = "本月热榜";
		} else if (type == 13) {
			str = "本周热榜";
		} else if (type == 20) {
			str = "五行饮食";
		} else if (type == 21) {
			str = "24节气与饮食";
		} else if (type == 22) {
			str = "外食族饮食技巧";
		} else if (type == 23) {
			str = "吃对了就瘦了";
		} else if (type == 24) {
			str = "减重误区";
		} else if (type == 25) {
			str = "娱乐趣闻";
		}
		return str;
	}

	/**
	 * Ends the analytics page for the home screen and records leave time with flag 1.
	 */
	public void onPauseStats() {
		MobclickAgent.onPageEnd("navHomePage");
		recordTime("home", 1);
	}

	/**
	 * Called on return to the home tab: it rebuilds the panel, requests home data if the cache is
	 * missing, and otherwise requests it again by time of day.
	 */
	public void onResumeStats() {
		LogUtil.debug("nav--home --resume--time:" + System.currentTimeMillis());
		refreshUserInfo();
		boolean isRequested = false;
		Calendar c;
		int hour;
		if (app != null) {
			navHomeInfo = app.getNavHomeInfo();
			if (navHomeInfo == null || StringUtils.isEmpty(navHomeInfo.getCurrentTerm())) {
				requestHomePage();
				isRequested = true;
			}
		} else {
			// If the application object was missing, it is fetched again and the request sent; any
			// exception is ignored, which leaves isRequested false.
			try {
				app = (EnjoyApplication) getApplication();
				requestHomePage();
				isRequested = true;
			} catch (Exception e2) {
			}
		}
		// Any hour from 5 through 23 triggers a refresh even when the cache is valid; from 0 to 4
		// the cached data is kept, e.g. at 3:00 no request is sent and at 14:00 one is.
		if (!isRequested) {
			c = Calendar.getInstance();
			hour = c.getTime().getHours();
			if (hour >= 5 && hour < 11) {
				requestHomePage();
			} else if (hour >= 11 && hour < 17) {
				requestHomePage();
			} else if (hour >= 17 && hour <= 24) {
				requestHomePage();
			}
		}
		// Logs the visit event, starts the analytics page and records entry time with flag 0.
		MobclickAgent.onEvent(context, "navHomePage");
		MobclickAgent.onPageStart("navHomePage");
		recordTime("home", 0);
		LogUtil.debug("nav--home --resume---over--time:" + System.currentTimeMillis());
	}

	/**
	 * Chart callback: the type is ignored and the given weight becomes the ruler's starting value.
	 */
	@Override
	public void homeAddWeight(int type, String weight) {
		weightPop = new RulerWeightPop(NavHomeActivity.this, NavHomeActivity.this, weight);
		weightPop.setAnimationStyle(R.style.PopupAnimation);
		weightPop.showAtLocation(homeMainLayout, Gravity.BOTTOM, 0, 0);
	}
}
