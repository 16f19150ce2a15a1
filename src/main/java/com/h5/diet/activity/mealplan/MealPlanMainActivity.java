/*
 * Hosts the 15-day meal plan screen: a row of date tabs above a ViewPager holding one fragment per
 * entry of mealLabels. onCreate reads the "mCurrentMeal" extra, requests the server time, opens
 * the family store, binds the views and calls refreshMealPlan, which sends the requestTiKongList
 * request through requestHandler. renderDateTabs and setupPager rebuild the tabs and pages from
 * dateLabels, mealLabels, dateKey, mealSlot and userId. selectTab keeps the chosen tab highlighted
 * and scrolled to the middle. The title-bar button opens a family dialog, and confirming a member
 * changes userId and the title before the plan reloads.
 */
package com.h5.diet.activity.mealplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseFragmentActivity;
import com.h5.diet.activity.user.UserActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.db.dao.DataCleaner;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.fragment.mealplan.MealPlanBaseFragment;
import com.h5.diet.fragment.mealplan.MealPlanFragmentLogined;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Person;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.dialog.AddFamilyDialog;
import com.h5.diet.view.dialog.ChoseFamilyDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 膳食计划Activity
 */
public class MealPlanMainActivity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener,
		MealPlanBaseFragment.MealPlanActivityCallBack {

	ViewPager viewPager;
	private HorizontalScrollView scrollView;
	private View line1, line2;
	/**
	 * 日期tab容器
	 */
	private LinearLayout tabContainer;
	/**
	 * Whose plan is loaded: "0" until requestServiceTime finds a logged-in user, then that uid,
	 * and later the id of a family member chosen in the dialog; setupPager passes it to every
	 * fragment.
	 */
	private String userId = "0";
	String dateKey;
	int mealSlot;

	/**
	 * Set to true by refreshMealPlan once a login is seen, and never set back to false in this
	 * class.
	 */
	private boolean loggedIn;

	/**
	 * Local store of family members; saveFamilyMembers rewrites it with the logged-in user first,
	 * and the title-bar button reads it to pick a dialog.
	 */
	private DataCleaner familyStore;
	/**
	 * Index of the selected page, kept by selectTab; the double-tap arrows move one page from
	 * here.
	 */
	private int currentPage;
	UserLoginVo loginVo;

	Context context;
	EnjoyApplication application;
	private AddFamilyDialog addFamilyDialog;
	private ChoseFamilyDialog choseFamilyDialog;
	
	Handler handler;
	boolean firstOpen;
	/** 提示蒙板 */
	View promptView;

	/**
	 * MealPlanPagerAdapter keeps a reference to this very list, so setupPager clears and refills
	 * it before building each new adapter.
	 */
	private ArrayList<MealPlanBaseFragment> fragments = new ArrayList<MealPlanBaseFragment>();
	/**
	 * One date tab is rendered per entry, and a tab's index in this list is both its tag and the
	 * page it selects.
	 */
	ArrayList<String> dateLabels = new ArrayList<String>();
	/**
	 * One fragment page is created per entry, and the whole list is also given to each fragment.
	 */
	ArrayList<String> mealLabels = new ArrayList<String>();
	
	private LinearLayout backwardBtn;
    private LinearLayout forwardBtn;
	/** 当前餐次 */
	private int currentMeal;
	
	/**
	 * Shared by both arrow buttons through the one touchListener, so a tap on one arrow quickly
	 * followed by a tap on the other also counts as a double tap.
	 */
	private int clickCount = 0;
    private long firstClickTime = 0;
    private long secondClickTime = 0;
    private ViewDoubleTapListener touchListener = new ViewDoubleTapListener();
    
    /**
     * Receives the responses to every request this activity sends, with the activity as both
     * target and context.
     */
    HttpHandler requestHandler = new MealPlanHttpHandler(this, this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_mealplan_main);
		context = getApplicationContext();
		// Defaults to 0 when the intent has no "mCurrentMeal" extra; setupPager passes it to every
		// fragment.
		currentMeal= getIntent().getIntExtra("mCurrentMeal", 0);
		
        recordEnterOrExit("mealList", 0);
		requestServiceTime();
        familyStore = new DataCleaner(this);
		
		initViews();
		// initViews must come first, because refreshMealPlan reads the application field and shows
		// scrollView, and initViews assigns both.
		refreshMealPlan();
	}
	
	private void requestServiceTime() {
		// Uses the application singleton instead of the application field, because onCreate calls
		// this before initViews sets that field.
		final UserLoginVo vo = EnjoyApplication.getInstance().getUserLoginVo();
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (vo != null) {
			userId = vo.getUid();
			pairs.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			pairs.add(new BasicNameValuePair("h5_role", vo.getRole()));
			pairs.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		RequestCommand.getInstance().getServiceTime(
				EnjoyApplication.getInstance().getApplicationContext(),
				requestHandler, pairs);
	}

	final void refreshTitle() {
		// Changes the title only when someone is logged in; otherwise the current title stays.
		loginVo = application.getUserLoginVo();
		if (loginVo != null) {
			setTitleName("我的15天膳食体控计划");
		}
	}

	final void requestFamilyList() {
		final UserLoginVo vo = application.getUserLoginVo();
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (vo != null) {
			pairs.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			pairs.add(new BasicNameValuePair("h5_role", vo.getRole()));
			pairs.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		requestHandler.setContext(this);
		RequestCommand.getInstance().requestUserFamilyList(context,
				requestHandler, pairs);
	}

	private void loadTiKongData() {
		final UserLoginVo vo = application.getUserLoginVo();
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (vo != null) {
			pairs.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			pairs.add(new BasicNameValuePair("h5_role", vo.getRole()));
			pairs.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		requestHandler.setContext(this);

		RequestCommand.getInstance().requestTiKongList(context,
				requestHandler, pairs);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(context, "mealplan");
		MobclickAgent.onPageStart("mealplan"); // 统计页面
		recordTime("mealList", 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("mealplan");
		recordTime("mealList", 1);
	}

	final void refreshMealPlan() {
		loginVo = application.getUserLoginVo();
		if (loginVo != null) {
			loggedIn = true;
		}
		// A new Handler wrapping TabSelectCallback replaces handler on every refresh.
		handler = new Handler(new TabSelectCallback(this));

		// Both branches send the same request and keep the tabs visible. They differ only in the
		// family button, which is shown only for a logged-in user when firstOpen is false.
		if (loggedIn && !firstOpen) {
			scrollView.setVisibility(View.VISIBLE);
			showNextButton(true);
			requestHandler.setShow(false);
			loadTiKongData();

		} else {
			requestHandler.setShow(false);
			loadTiKongData();
			showNextButton(false);
			scrollView.setVisibility(View.VISIBLE);

		}
	}

	private void initViews() {
		application = (EnjoyApplication) getApplication();
		showTitle(true);
		showReturnButton(false);
		setTitleName(getResources().getString(R.string.nav_eat_plan_top));
		loginVo = application.getUserLoginVo();
		if (loginVo != null) {
			setTitleName("我的15天膳食体控计划");
		}
		showNextButton(true);
		setNextLayoutParams(26);
		setNextBackground(R.drawable.tiko_family);
		setNextName("家人");
		setNextButtonListener(this);

		viewPager = (ViewPager) findViewById(R.id.mealplan_viewpager);

		scrollView = (HorizontalScrollView) findViewById(R.id.mealplan_hs);
		line1 = findViewById(R.id.mealplan_line1);
		line2 = findViewById(R.id.mealplan_line2);
		promptView = findViewById(R.id.prompt);
		tabContainer = (LinearLayout) findViewById(R.id.mealplan_container);

		backwardBtn = (LinearLayout) findViewById(R.id.mealplan_time_chose_backward);
		forwardBtn = (LinearLayout) findViewById(R.id.mealplan_time_chose_forward);
		backwardBtn.setOnTouchListener(touchListener);
		forwardBtn.setOnTouchListener(touchListener);
		promptView.setOnClickListener(new PromptCloseListener(this));
		mEventManager.registerListener("MealPlan_refresh", new MealPlanRefreshCallback(this));
		mEventManager.registerListener("familylist_refresh",new NoopReceiverCallback(this));
		// The prompt overlay appears only on the first use of this screen. The flag is cleared at
		// once, so the overlay stays hidden next time even if it was never closed.
		if (AppPrefs.isFirstUseMealPlan(context)) {
			promptView.setVisibility(View.VISIBLE);
			AppPrefs.setFirstUseMealPlan(context, false);
		}

		/** 更新用户名 */		mEventManager.registerListener("refresh_username",new IgnoredReceiverCallback(this));
		
	}

	/**
	 * Puts the logged-in user, named "我", at index 0 of the given list and changes that list in
	 * place, then empties familyStore and inserts every entry in order; loginVo must be non-null.
	 * Example: two members from the server are stored as three rows, with the user first.
	 */
	void saveFamilyMembers(List<Person> members) {
		Person p = new Person();
		p.setId(loginVo.getUid());
		p.setFname("我");
		members.add(0, p);
		familyStore.clearAll();
		for (int i = 0; i < members.size(); i++) {
			familyStore.insertPerson(members.get(i));
		}
	}

	public void onTabHidden() {

	}

	public void onTabShown() {

	}

	/**
	 * Each tab is one third of the screen wide, so three tabs fill the width and the rest are
	 * reached by scrolling; the index stored as the tag is what onClick reads back.
	 */
	final void renderDateTabs() {
		tabContainer.removeAllViews();
		int len = dateLabels.size();
		View tab;
		String label;
		for (int i = 0; i < len; i++) {
			label = dateLabels.get(i);
			tab = getLayoutInflater().inflate(
					R.layout.adapter_mealplan_category, null, false);
			TextView textView = (TextView) tab.findViewById(R.id.date_desc);
			textView.setText(label);
			tab.setTag(i);
			tab.setOnClickListener(this);
			tabContainer.addView(tab, DensityUtil.getScreenWidth(context) / 3,
					LinearLayout.LayoutParams.MATCH_PARENT);
		}
	}

	/**
	 * Every fragment gets the same dateKey, userId, mealSlot, flags, mealLabels and currentMeal,
	 * and only its index differs. The loop after setAdapter gives each fragment a callback to this
	 * activity.
	 */
	final void setupPager() {
		viewPager.removeAllViewsInLayout();
		fragments.clear();

		forwardBtn.setVisibility(View.VISIBLE);
	    backwardBtn.setVisibility(View.VISIBLE);
	    
		int len = mealLabels.size();
		for (int i = 0; i < len; i++) {
			fragments.add(MealPlanFragmentLogined.newInstance(
					i, dateKey, userId, mealSlot, loggedIn,
					firstOpen, mealLabels, currentMeal));
		}
		viewPager.setAdapter(new MealPlanPagerAdapter(
				getSupportFragmentManager(), fragments));
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(0);

		/**
		 * 给各Fragment设置Activity的回调
		 */
		for (int i = 0; i < fragments.size(); i++) {
			fragments.get(i).setMealPlanActivityCallBack(this);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_top_next_btn:
			final ArrayList<Person> familyMembers = (ArrayList<Person>) familyStore.queryAll();
			// A store holding one person, the user that saveFamilyMembers puts first, means there
			// are no family members, so the add-family dialog is offered instead of the chooser.
			if (familyMembers.size() == 1) {
				addFamilyDialog = new AddFamilyDialog(this);
				addFamilyDialog.setGoToAddFamilyOnClick(this);
				addFamilyDialog.show();
				break;
			}
			choseFamilyDialog = new ChoseFamilyDialog(this,
					familyMembers);
			choseFamilyDialog.setGoToAddFamilyOnClick(this);
			choseFamilyDialog.show();
			break;
		case R.id.confirm_add_family_btn:

			// With no person selected, the title and userId stay as they were, but the plan is
			// still reloaded.
			if (choseFamilyDialog.getPerson() != null) {
				setTitleName(choseFamilyDialog.getPerson().getFname()
						+ "的15天膳食体控计划");
				userId = choseFamilyDialog.getPerson().getId() + "";
			}
			refreshMealPlan();
			choseFamilyDialog.dismiss();
			break;
		case R.id.goto_add_family_btn:
			addFamilyDialog.dismiss();

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("typeName", "我的家人");
			intent.setClass(context, UserActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
		// Date tabs are recognised after the switch by their parent. The tag set in renderDateTabs
		// is the page index, and onPageSelected selects the tab again once the page changes.
		if (v.getParent() == tabContainer) {
			Integer t = (Integer) v.getTag();
			selectTab(t);
			viewPager.setCurrentItem(t, true);
		}
	}
	
	/**
	 * Moves one page back or forward from currentPage; ViewPager clamps the target to its page
	 * range, so the first and last pages stay put.
	 */
	public void doubleClick(View v) {
        switch (v.getId()) {
        case R.id.mealplan_time_chose_backward:
        	viewPager.setCurrentItem(currentPage - 1, true);
        	break;
        case R.id.mealplan_time_chose_forward:
        	viewPager.setCurrentItem(currentPage + 1, true);
        	break;
        }
    }
	
	/**
	 * Counts ACTION_DOWN events: a tap more than 500 ms after the first one restarts the count,
	 * and a second tap within 500 ms calls doubleClick. Example: taps at 0 and 300 ms move the
	 * page, while taps at 0 and 700 ms make the 700 ms tap a new first tap.
	 */
	private class ViewDoubleTapListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (firstClickTime != 0
                        && System.currentTimeMillis() - firstClickTime > 500) {
                    clickCount = 0;
                }
                clickCount++;
                if (clickCount == 1) {
                    firstClickTime = System.currentTimeMillis();
                } else if (clickCount == 2) {
                    secondClickTime = System.currentTimeMillis();
                    if (secondClickTime - firstClickTime < 500) {
                    	doubleClick(v);
                    }
                    resetClickCount();
                }
            }
            // Returning false leaves the touch unconsumed, so the view still gets its usual
            // handling.
            return false;
        }
    }
	
	

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
		// Refreshes only a fragment that exists at this position, after the tab highlight has
		// moved.
		if (fragments != null && fragments.size() > position) {
			fragments.get(position).refresh();
		}
	}

	/**
	 * Shows the tab at position in black and every other tab in the title color, all at 15sp, then
	 * scrolls the row. A position with no tab leaves t at 0, so the row scrolls back to the start.
	 */
	void selectTab(int position) {
		currentPage = position;
		int len = tabContainer.getChildCount();
		View timeView = null;
		int t = 0;
		View actualTV;
		for (int i = 0; i < len; i++) {
			actualTV = tabContainer.getChildAt(i);
			if (i == position) {
				actualTV.setSelected(true);
				t = i;
				timeView = actualTV;
				TextView tv = ((TextView) actualTV
						.findViewById(R.id.date_desc));
				tv.setTextColor(getResources().getColor(R.color.black));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
			} else {
				actualTV.setSelected(false);
				TextView tv = ((TextView) actualTV
						.findViewById(R.id.date_desc));
				tv.setTextColor(
						getResources().getColor(R.color.top_title_color));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
				
			}
		}
		
		
		if (t != 0) {
			// 改变移动距离参数，达到位置居中
			int screenW = DensityUtil.getScreenWidth(context);
			int width = timeView.getWidth();
			int widthend = 0;
			for (int i = 0; i < t; i++) {
				widthend += tabContainer.getChildAt(i).getWidth();
			}

			// Example: on a 1080 px screen with 360 px tabs and position 3, widthend is 1080 and x
			// = 1080 - (1080 - 360) / 2 = 720, so the tab spanning 1080 to 1440 appears at 360 to
			// 720, the middle of the screen.
			int x = widthend- (screenW-width)/2 ;
            scrollView.smoothScrollTo(x, 0);
		} else {
			scrollView.smoothScrollTo(0, 0);
		}
		
	}

	private class MealPlanPagerAdapter extends FragmentStatePagerAdapter {

		private ArrayList<MealPlanBaseFragment> fragmentList;

		public MealPlanPagerAdapter(FragmentManager fm,
				ArrayList<MealPlanBaseFragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager treat every page as removed on a data change, so all
			// fragments are recreated from the current list.
			return POSITION_NONE;
		}
	}

	@Override
	public void setSolarTerm(String solarTerm) {
	}

	@Override
	public void refreshActivity() {
		// Any exception from the refresh is caught and printed, so it does not propagate to the
		// caller of refreshActivity.
		try {
			refreshMealPlan();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	 /**
	  * Clears all double-tap state after every second tap, whether or not that tap counted as a
	  * double tap.
	  */
	 private void resetClickCount() {
	        clickCount = 0;
	        firstClickTime = 0;
	        secondClickTime = 0;
	    }

}
