/*
 * Shows one recipe's detail page with a rotating ad banner beneath it. onCreate reads the "id" and
 * "title" intent extras and binds the views. It then sends a detail request, adding the logged-in
 * user's uid, role and key when there is a user. MealPlanDetailHandler passes each successful
 * result back into handleResponse. A MealDetailInfo fills the image, text fields and tag buttons
 * and reveals the content area, while an ADInfo rebuilds the banner pages and starts a timer that
 * posts message 0 to uiHandler every five seconds until onDestroy cancels the task.
 */
package com.h5.diet.activity.mealplan;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.AdBannerPagerAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.StringUtil;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.AD;
import com.h5.diet.model.info.ADInfo;
import com.h5.diet.model.info.MealDetailInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.XCFlowLayout;
import com.h5.diet.view.ui.CirclePageIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 食谱详情Activity
 */
public class MealPlanDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView foodTypeTv, methodTv, effectTv, introTv, noContentTv;
	/**
	 * Hidden in initViews and made visible only when a MealDetailInfo is handled, so the detail
	 * content stays hidden until data arrives.
	 */
	private LinearLayout stageLayout;
	private ImageView topImage;

	private FrameLayout bannerLayout;

	/**
	 * Converted from the "id" string extra in onCreate and sent as the recipe id of the detail
	 * request.
	 */
	private int recipeId;
	/**
	 * Taken from the "title" extra; only when it is empty does handleResponse replace it with the
	 * recipe name.
	 */
	private String title;

	private Resources resources;
	private EnjoyApplication application;
	Context context;
	ViewPager bannerPager;
	private AdBannerPagerAdapter bannerAdapter;
	private CirclePageIndicator indicator;
	/**
	 * The pages the banner adapter shows; the adapter is built over this list, and handleResponse
	 * clears and refills it for each ad response.
	 */
	List<View> bannerViews = new ArrayList<View>();
	/**
	 * Holds the latest RequestTask handed to MealPlanDetailHandler.succeed, which reads its
	 * command type, state and payload from here.
	 */
	RequestTask result;
	int bannerIndex = 0;
	/**
	 * Built during construction with this activity as both target and context; every response to
	 * the detail request comes back through it.
	 */
	HttpHandler requestHandler = new MealPlanDetailHandler(this, this);
	private XCFlowLayout tagLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		LogUtil.debug(
						"-------MealPlanDetailActivity----------");
				setContentView(R.layout.activity_meal_plan_detail);
				// The application context, not the activity, is what the request, the image
				// loader, the banner adapter and the analytics event receive.
				context = getApplicationContext();
				resources = getResources();
				application = (EnjoyApplication) getApplication();
				recipeId = StringUtil.parseIntClampZero(getIntent()
						.getStringExtra("id"));
				title = getIntent().getStringExtra("title");
				// initViews must run before loadDetail, because handleResponse writes into the
				// views and adapter that initViews binds.
				initViews();
				loadDetail();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart here pairs with onPageEnd in onPause, just as recordTime is called with 0
		// here and 1 there for the same "meal" key.
		MobclickAgent.onPageStart("mealplandetail"); // 统计页面
		MobclickAgent.onEvent(context, "mealplandetail");
		recordTime("meal", 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("mealplandetail");
		recordTime("meal", 1);
	}

	private void loadDetail() {
		requestDetail();
	}
	private Timer timer;
	private RefreshTimerTask refreshTask;

	/**
	 * Runs on the Timer's own background thread, so it does not touch views and only sends empty
	 * message 0 to uiHandler.
	 */
	class RefreshTimerTask extends TimerTask {

		@Override
		public void run() {
			uiHandler.sendEmptyMessage(0);
		}

	}

	/**
	 * Created along with the activity on the main thread, so messages sent from the timer thread
	 * are handled on the main thread by BannerFlipHandler.
	 */
	Handler uiHandler = new BannerFlipHandler(this);

	private void startBannerTimer() {
		timer = new Timer();
		refreshTask = new RefreshTimerTask();
		// The first tick fires 5000 ms after scheduling and then every 5000 ms until refreshTask
		// is cancelled.
		timer.schedule(refreshTask, 5000, 5000);
	}

	private void requestDetail() {
		 // Credentials are added only when a user is logged in; otherwise the request goes out
		 // with an empty parameter list.
		 final UserLoginVo vo = application.getUserLoginVo();
		 List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		 if (vo != null) {
		
		 pairs.add(new BasicNameValuePair("h5_uid", vo.getUid()));
		
		 pairs.add(new BasicNameValuePair("h5_role", vo.getRole()));
		
		 pairs.add(new BasicNameValuePair("h5_key", vo.getKey()));
		
		 }
		RequestCommand.getInstance().requestMealPlanDetailInfo(context,
				requestHandler, recipeId, pairs);
	}

	private void initViews() {
		// A blank or missing title extra shows the fixed app title until the recipe name arrives
		// in handleResponse.
		if (TextUtils.isEmpty(title)) {
			setTitleName("别吃胖");
		} else {
			setTitleName(title);
		}
		showReturnButton(true);
		topImage = (ImageView) findViewById(R.id.meal_plan_top_img);
		foodTypeTv = (TextView) findViewById(R.id.meal_plan_food_type_tv);
		tagLayout = (XCFlowLayout) findViewById(R.id.meal_tag_but_layout);
		introTv = (TextView) findViewById(R.id.meal_plan_meal_introduce_tv);
		effectTv = (TextView) findViewById(R.id.meal_plan_effect_tv);
		noContentTv = (TextView) findViewById(R.id.meal_plan_detail_no_content_tv);
		stageLayout = (LinearLayout) findViewById(R.id.meal_plan_detail_stage_ll);
		methodTv = (TextView) findViewById(R.id.meal_plan_method_tv);
		stageLayout.setOnTouchListener(this);
		stageLayout.setVisibility(View.GONE);

		bannerLayout = (FrameLayout) findViewById(R.id.meal_plan_bottom_banner_ll);
		bannerPager = (ViewPager) findViewById(R.id.meal_plan_bottom_banner_vp);
		// The adapter starts over the still-empty bannerViews list, and the indicator is bound now
		// so it follows whatever pages an ad response adds later.
		bannerAdapter = new AdBannerPagerAdapter(context, bannerViews);
		bannerPager.setAdapter(bannerAdapter);
		indicator = (CirclePageIndicator) findViewById(R.id.meal_plan_bottom_circleindicator);
		indicator.setViewPager(bannerPager);
		indicator.setPageColor(resources.getColor(R.color.gray_circle_color));
		mEventManager.registerListener("refresh_ad", new CollectCountCallback(this));

	}

	/**
	 * Called by MealPlanDetailHandler with a MealDetailInfo or an ADInfo; any other object is
	 * ignored. info.getRecipe() is used without a null check, so a detail response must carry a
	 * recipe.
	 */
	final void handleResponse(Object obj) {
		if (obj instanceof MealDetailInfo) {
			MealDetailInfo info = (MealDetailInfo) obj;
			if(StringUtils.isEmpty(title))
			{
				title= StringUtil.trimOrEmpty(info.getRecipe().getName());
				setTitleName(title);
			}
			
			AsynImageLoader.getInsatnce(context).showImageAsyn(topImage,
					StringUtil.trimOrEmpty(info.getRecipe().getPic()),
					R.drawable.default_image);

			foodTypeTv.setText(StringUtil.trimOrEmpty(info.getRecipe()
					.getStuff()));
			
			if (!TextUtils.isEmpty(info.getRecipe().getStuff())) {

				List<String> my_int_list = new ArrayList<String>();

				// 去掉最后一个字符后按逗号分割
				List<String> sortedList = Arrays.asList(info.getRecipe()
						.getStuff()
						.substring(
								0,
								info.getRecipe().getStuff().length()
										- 1)
						.split(","));

				if (sortedList.size() > 0) {

					my_int_list = new ArrayList<String>(sortedList);

					// 保证生成的 ArrayList 对象中元素的个数是偶数
					if (my_int_list.size() % 2 == 1)
						my_int_list.add("");
				}
			}

			// The last character of the tags string is dropped before splitting on commas, so
			// "低脂,高纤," yields the two tags "低脂" and "高纤".
			if (!TextUtils.isEmpty(info.getRecipe().getTags())) {

				List<String> my_int_list = new ArrayList<String>();

				// 去掉最后一个字符后按逗号分割
				List<String> sortedList = Arrays.asList(info.getRecipe()
						.getTags()
						.substring(
								0,
								info.getRecipe().getTags().length()
										- 1)
						.split(","));

				if (sortedList.size() > 0) {

					my_int_list = new ArrayList<String>(sortedList);

					// 保证生成的 ArrayList 对象中元素的个数是偶数
					if (my_int_list.size() % 2 == 1)
						my_int_list.add("");
					
					Button btn = null;
					// One styled button is created per entry of the split list, with margins of 15
					// px on the left and 10 px on top in raw pixels.
					for(int i=0; i<sortedList.size(); i++) {
						btn = new Button(MealPlanDetailActivity.this);
						btn.setGravity(Gravity.CENTER);
						btn.setText(sortedList.get(i).toString());
						btn.setBackgroundResource(R.drawable.meal_tag_button_shape);
						btn.setTextColor(getResources().getColor(R.color.a2a2a2));
						btn.setTextSize(TypedValue.COMPLEX_UNIT_SP,13.0f);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.leftMargin = 15;
						lp.topMargin = 10;
						btn.setLayoutParams(lp);
						
						tagLayout.addView(btn);

					}
				}
			}
			introTv.setText(StringUtil.trimOrEmpty(info.getRecipe().getIntro()));
			effectTv.setText(StringUtil.trimOrEmpty(info.getRecipe().getEffect()));
			methodTv.setText(StringUtil.trimOrEmpty(info.getRecipe().getStep()));

			// Content is revealed only after every field is filled, and the no-content hint is
			// hidden at the same moment.
			stageLayout.setVisibility(View.VISIBLE);
			noContentTv.setVisibility(View.GONE);
		} else if (obj instanceof ADInfo) {
			final List<AD> data = ((ADInfo) obj).getAdList();
			// A null or empty ad list hides the whole banner and returns before the timer starts,
			// so no flip messages are sent.
			if (data == null || data.isEmpty()) {
				bannerLayout.setVisibility(View.GONE);
				return;
			}
			// Clearing first keeps a repeated ad response from stacking its pages on top of the
			// earlier ones.
			bannerViews.clear();
			bannerLayout.setVisibility(View.VISIBLE);
			LayoutInflater inflater = getLayoutInflater();
			for (int i = 0; i < data.size(); i++) {
				LinearLayout layout = (LinearLayout) inflater.inflate(
						R.layout.adapter_meal_detail_bottom_banner, null);
				ImageView imgView = (ImageView) layout
						.findViewById(R.id.adapter_meal_detail_bottom_banner_iv);
				TextView nameTextView = (TextView) layout
						.findViewById(R.id.adapter_meal_detail_bottom_title_tv);
				TextView collectedTextView = (TextView) layout
						.findViewById(R.id.adapter_meal_detail_bottom_collected_tv);
				TextView orderedTextView = (TextView) layout
						.findViewById(R.id.adapter_meal_detail_bottom_order_tv);
				AD ad = data.get(i);
				// A null entry is skipped after its layout was inflated, so it gets no page in
				// bannerViews.
				if (ad == null) {
					continue;
				}
				nameTextView.setText(StringUtil.trimOrEmpty(ad.getName()));
				AsynImageLoader.getInsatnce(context).showImageAsyn(imgView,
						StringUtil.trimOrEmpty(ad.getPic()),R.drawable.default_image);
				// The parsed count is joined to an empty string so setText receives text; passing
				// the bare int would make it look up a string resource with that id.
				collectedTextView.setText(""
						+ StringUtil.parseIntClampZero(ad.getCollectNum()));
				orderedTextView.setText(""
						+ StringUtil.parseIntClampZero(ad.getHasbuyNum()));
				bannerViews.add(layout);
			}
			// Both the page views and the ad list reach the adapter before notifyDataSetChanged,
			// so the pager redraws with the new pages.
			bannerAdapter.setViews(bannerViews);
			bannerAdapter.setAds(data);
			bannerAdapter.notifyDataSetChanged();
			bannerPager.setOffscreenPageLimit(1);
			// The pager returns to the first page before the five-second timer starts.
			bannerPager.setCurrentItem(0);
			startBannerTimer();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the task stops further ticks from sending messages to uiHandler once the
		// activity is destroyed.
		if (refreshTask != null) {
			refreshTask.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

}
