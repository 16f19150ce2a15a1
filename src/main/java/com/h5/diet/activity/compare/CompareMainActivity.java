/*
 * Drives the five-element selection screen. On creation it sends a whether-pk request through
 * handler. Later, setupViewPager splits the five list of braceInfo into male and female entries
 * and shows one inflated page per entry in a view pager tied to a circle indicator. The gender
 * radio buttons rebuild the pages from the matching list, return the pager to currentPage, and
 * store 1 or 0 as the application load count, which MalegodGoddessActivity sends as its sex
 * parameter. The check button passes the fid of the current page to CheckConstellationActivity,
 * and the title's next button either shows a caption popup or asks for confirmation first.
 */
package com.h5.diet.activity.compare;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseFragmentActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.util.StringUtil;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.BraceConseInfo;
import com.h5.diet.model.info.FiveInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.popwindow.CompareCaptionPop;
import com.h5.diet.view.ui.AskDialog;
import com.h5.diet.view.ui.CirclePageIndicator;
import com.h5.diet.view.ui.WrapContentHeightViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * <p>
 * Title: CompareMainActivity
 * </p>
 * <p>
 * Description: 五行选择
 * </p>
 */
public class CompareMainActivity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private Resources resources;
	private Button manButton;
	private WrapContentHeightViewPager viewPager;
	private CirclePageIndicator pageIndicator;
	private Button checkButton;
	/**
	 * Pages built for the currently selected gender; refreshPages replaces the whole list on every
	 * gender switch.
	 */
	List<View> views;
	BraceConseInfo braceInfo;
	private RadioButton manRadio, womanRadio;
	private CompareCaptionPop captionPop;
	private RelativeLayout mainLayout;
	private String selectedId;
	private Intent intent;

	/**
	 * Server list taken from braceInfo by splitFives; manFives and womanFives below are filled
	 * from it by appending.
	 */
	List<FiveInfo> fiveList = new ArrayList<FiveInfo>();
	List<FiveInfo> manFives = new ArrayList<FiveInfo>();
	List<FiveInfo> womanFives = new ArrayList<FiveInfo>();

	Context context;
	private View contentFragment;
	View wuxingLayout;

	TargetFragment targetFragment;

	AskDialog askDialog;
	LinearLayout targetLayout;
	EnjoyApplication application;

	/**
	 * Selects which of manFives or womanFives feeds the pages and the check button; it starts true
	 * to match the load count of 1 set in initViews.
	 */
	private boolean isMan = true;
	/**
	 * Updated by onPageSelected and reapplied after a gender switch, so the new gender's pages
	 * open at the same index.
	 */
	private int currentPage = 0;
	/**
	 * The same handler instance is passed to both requestWhetherPk and requestConstellations, so
	 * their responses come back through one object.
	 */
	private HttpHandler handler = new CompareMainHandler(this, context);

	private PagerAdapter pagerAdapter = new CompareMainPagerAdapter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		this.setContentView(R.layout.activity_compare_mian);

		application = (EnjoyApplication) getApplication();
		context = getApplicationContext();
		resources = getResources();
		// initViews runs before the request so that views and listeners exist before any response
		// arrives through handler.
		initViews();
		requestWhetherPk();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		setMyTitleColor(getResources().getColor(R.color.f545454));
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// Load count 1 corresponds to the male side, the default; the woman button sets 0 and the
		// man button sets 1 again.
		application.setLoadCount(1);
		contentFragment = findViewById(R.id.compare_content_fragment);
		wuxingLayout = findViewById(R.id.compare_wuxing_layout);
		mainLayout = (RelativeLayout) findViewById(R.id.compare_main_layout);
		manButton = (Button) findViewById(R.id.xingzuo_man_btn);
		viewPager = (WrapContentHeightViewPager) findViewById(R.id.check_xingzuo_viewpage);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.check_xingzuo_circleindicator);
		checkButton = (Button) findViewById(R.id.check_xingzuo_btn);

		manRadio = (RadioButton) findViewById(R.id.xingzuo_man_btn);
		womanRadio = (RadioButton) findViewById(R.id.xingzuo_woman_btn);

		targetLayout = (LinearLayout) findViewById(R.id.compare_target_layout);
		manRadio.setOnClickListener(this);
		womanRadio.setOnClickListener(this);

		// onPageSelected is reached through the indicator, which setupViewPager and the gender
		// clicks bind to the pager.
		pageIndicator.setOnPageChangeListener(this);
		checkButton.setOnClickListener(this);

		captionPop = new CompareCaptionPop(context);
		// Listens for the "compare_reset" event through the base class event manager, handled by
		// LoginResultListener.
		mEventManager.registerListener("compare_reset",
				new LoginResultListener(CompareMainActivity.this));
	
	}

	/**
	 * 目标身材
	 */
	final void showTargetTitle() {
		// Routes the next button's clicks to this activity's onClick, the same as showFiveTitle;
		// only the title and button labels differ.
		showTitle(true);
		showReturnButton(true);
		setTitleName("目标身材");
		showNextButton(true);
		setNextName("重选五行");
		setNextButtonListener(CompareMainActivity.this);
	}

	/**
	 * 五行选择
	 */
	final void showFiveTitle() {
		showTitle(true);
		showReturnButton(true);
		setTitleName("五行选择");
		showNextButton(true);
		setNextName("说明");
		setNextButtonListener(CompareMainActivity.this);
	}

	/**
	 * 获取星座
	 */
	final void requestConstellations() {
		// Sends the uid, role and key when a user is logged in, otherwise only the device id as
		// gid; requestWhetherPk below builds identical parameters.
		UserLoginVo vo = application.getUserLoginVo();
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (vo != null) {
			pairs.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			pairs.add(new BasicNameValuePair("h5_role", vo.getRole()));
			pairs.add(new BasicNameValuePair("h5_key", vo.getKey()));
		} else {
			pairs.add(new BasicNameValuePair("gid",
					StringUtil.trimOrEmpty(Common.deviceUuid)));
		}

		RequestCommand.getInstance().requestConstellationList(context, handler,
				pairs);
	}

	private void requestWhetherPk() {
		UserLoginVo vo = application.getUserLoginVo();
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (vo != null) {
			pairs.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			pairs.add(new BasicNameValuePair("h5_role", vo.getRole()));
			pairs.add(new BasicNameValuePair("h5_key", vo.getKey()));
		} else {
			pairs.add(new BasicNameValuePair("gid",
					StringUtil.trimOrEmpty(Common.deviceUuid)));
		}

		RequestCommand.getInstance().requestWhetherPk(context, handler, pairs);
	}

	/**
	 * Entries with sex 1 go to manFives and every other sex value goes to womanFives. For example,
	 * sexes [1, 2, 1] give two male pages and one female page; then the pages for the current
	 * gender are built.
	 */
	private void splitFives() {
		fiveList = braceInfo.getFive();
		if (fiveList.size() > 0) {
			for (int i = 0; i < fiveList.size(); i++) {
				FiveInfo fiveInfo = fiveList.get(i);
				if (fiveInfo.getSex() == 1) {
					manFives.add(fiveInfo);
				} else {
					womanFives.add(fiveInfo);
				}
			}
		}
		refreshPages();
	}

	private void refreshPages() {
		if (isMan) {
			views = buildPages(manFives);
		} else {
			views = buildPages(womanFives);
		}
	}

	/**
	 * Inflates one page per entry, showing its content text and loading its picture asynchronously
	 * with com_def_bg as the placeholder; an empty list yields no pages.
	 */
	private List<View> buildPages(List<FiveInfo> fiveInfos) {
		List<View> pageViews = new ArrayList<View>();
		for (int i = 0; i < fiveInfos.size(); i++) {
			FiveInfo tempInfo = fiveInfos.get(i);
			// Inflated without a parent and not attached, since the pager adapter places the views
			// itself.
			View view = getLayoutInflater().inflate(
					R.layout.adapter_five_layout, null, false);
			ImageView fiveImage = (ImageView) view
					.findViewById(R.id.adapter_five_check_img);
			TextView fiveText = (TextView) view
					.findViewById(R.id.adapter_five_check_content_txt);
			fiveText.setText(tempInfo.getContent());
			AsynImageLoader.getInsatnce(context).showImageAsyn(fiveImage,
					StringUtil.trimOrEmpty(tempInfo.getPic()),
					R.drawable.com_def_bg);
			pageViews.add(view);
		}
		return pageViews;
	}

	/**
	 * 设置viewPager
	 */
	final void setupViewPager() {
		// braceInfo must already be set before this runs, because splitFives reads its five list.
		splitFives();

		viewPager.setAdapter(pagerAdapter);
		pageIndicator.setViewPager(viewPager);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xingzuo_woman_btn:
			// Switching to women: store load count 0, sync both radios by hand, rebuild the pages,
			// then set the adapter again so the pager picks up the new views before restoring
			// currentPage.
			application.setLoadCount(0);
			isMan = false;
			manRadio.setChecked(isMan);
			womanRadio.setChecked(!isMan);
			refreshPages();
			viewPager.setAdapter(pagerAdapter);
			pageIndicator.setViewPager(viewPager);
			pageIndicator.setCurrentItem(currentPage);
			viewPager.setCurrentItem(currentPage);
			// The button label is updated only when the list has entries, so get never runs on an
			// empty list.
			if (!womanFives.isEmpty()) {
				checkButton.setText("了解"
						+ womanFives.get(viewPager.getCurrentItem()).getCn_name());
			}
			break;
		case R.id.xingzuo_man_btn:
			application.setLoadCount(1);
			isMan = true;
			manRadio.setChecked(isMan);
			womanRadio.setChecked(!isMan);
			refreshPages();
			viewPager.setAdapter(pagerAdapter);
			pageIndicator.setViewPager(viewPager);
			pageIndicator.setCurrentItem(currentPage);
			viewPager.setCurrentItem(currentPage);
			if (!manFives.isEmpty()) {
				checkButton.setText("了解"
						+ manFives.get(viewPager.getCurrentItem()).getCn_name());
			}
			break;
		case R.id.check_xingzuo_btn:
			// Guard for an empty list, so the get calls below always have an item at the current
			// index.
			if ((isMan ? manFives : womanFives).isEmpty()) break;
			if (isMan) {
				// The fid is turned into a string by concatenation and sent as the "wuxingId"
				// extra.
				selectedId = manFives.get(viewPager.getCurrentItem()).getFid()
						+ "";
			} else {
				selectedId = womanFives.get(viewPager.getCurrentItem()).getFid()
						+ "";
			}
			Intent intent = new Intent();
			intent.setClass(context, CheckConstellationActivity.class);
			intent.putExtra("wuxingId", selectedId);
			startActivity(intent);
			break;
		case R.id.nav_top_next_btn:
			// In wuxing mode the caption popup appears centered with a vertical offset of 90.
			// Otherwise a dialog warns that existing body data will be deleted; its left button
			// dismisses and its right button continues through ShowPopupClickListener.
			if (application.isWuxingMode()) {
				captionPop.setAnimationStyle(R.style.PopupAnimation);
				captionPop.showAtLocation(mainLayout, Gravity.CENTER, 0, 90);
			} else {
				askDialog = new AskDialog.Builder(this,
						AskDialog.DialogModle.gonehead)
						.setContent("亲，已有身材数据将全部删除，你确定吗？")
						.setLeftButton("暂时不换", new DismissClickListener(this))
						.setRightButton("确定更换", new ShowPopupClickListener(this))
						.show();
			}

			break;
		default:
			break;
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
		// Stored so that a gender switch reopens the same index; the label becomes "了解" followed
		// by the selected entry's Chinese name.
		currentPage = position;
		if (isMan) {
			checkButton.setText("了解"
					+ manFives.get(position).getCn_name());
		} else {
			checkButton
					.setText("了解"
							+ womanFives.get(position)
									.getCn_name());
		}
	}
	
	
	   public void trackPageStart() {
		   // Logs an event and a page start under the activity's name, and calls
		   // recordTime("talkList", 0); trackPageEnd pairs with it using recordTime("talkList",
		   // 1).
		   MobclickAgent.onEvent(context, "CompareMainActivity");
			MobclickAgent.onPageStart("CompareMainActivity");  //统计页面
			recordTime("talkList", 0);
		}
	    
	    public void trackPageEnd() {
			MobclickAgent.onPageEnd("CompareMainActivity");
			recordTime("talkList", 1);
		}

}
