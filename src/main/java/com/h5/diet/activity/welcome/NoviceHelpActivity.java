/*
 * Shows first-run help as a swipeable pager of full-screen images with a circle indicator, and a
 * start button wired to HelpStartClickListener. A leftward drag past the last page, or the back
 * key, leaves the screen. Both routes go on to NavBottomActivity with CLEAR_TOP when
 * Common.isAutoLogin is set, which LoadingActivity.enterApp does before opening this screen;
 * otherwise they just finish.
 */
package com.h5.diet.activity.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.util.ImageUtils;
import com.h5.diet.view.ui.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class NoviceHelpActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
		GestureDetector.OnGestureListener, View.OnTouchListener {

	private ViewPager viewPager;

	// 滑動圖片
	private int pageImages[] = { R.drawable.novice1, R.drawable.novice2, R.drawable.novice3 };

	private Button goButton;

	private GestureDetector gestureDetector;

	private CirclePageIndicator indicator;

	List<View> pageViews;

	private View.OnClickListener clickListener = new HelpStartClickListener(this);

	private PagerAdapter pagerAdapter = new HelpPagerAdapter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_novice_help);

		viewPager = (ViewPager) findViewById(R.id.viewpage);
		indicator = (CirclePageIndicator) findViewById(R.id.circleindicator);
		// pageViews is filled before the adapter is attached. onScroll and onPageSelected take the
		// final page index from its size.
		pageViews = buildPageViews(pageImages);
		viewPager.setAdapter(pagerAdapter);
		indicator.setViewPager(viewPager);

		goButton = (Button) findViewById(R.id.help_go_btn);
		goButton.setOnClickListener(clickListener);
		gestureDetector = new GestureDetector(this, this);
		// Touches on the pager go through the gesture detector. Page changes are listened for on
		// the indicator rather than on the pager itself.
		viewPager.setOnTouchListener(this);
		indicator.setOnPageChangeListener(this);
		showTitle(false);

	}

	private List<View> buildPageViews(int[] pageImages) {
		List<View> pageImageViews = new ArrayList<View>();
		// An image that throws OutOfMemoryError while decoding is dropped without notice. The list
		// can then hold fewer than three views, and the next images shift down one index.
		for (int index = 0; index < pageImages.length; index++) {
			try {
				ImageView iv = new ImageView(this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageBitmap(ImageUtils.decodeRawResourceRgb565(this, pageImages[index]));
				pageImageViews.add(iv);
			} catch (OutOfMemoryError outEx) {

			}
		}
		return pageImageViews;
	}

	private View buildStartButton() {
		RelativeLayout relativeLayout = new RelativeLayout(this);
		relativeLayout.setBackgroundDrawable(ImageUtils.decodeRawDrawable(this, R.drawable.novice3));
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.bottomMargin = getResources().getDimensionPixelSize(
				R.dimen.help_start_bottom_margin);

		Button button = new Button(this);

		button.setBackgroundResource(R.drawable.help_start_bg);
		button.setText("速速尝鲜");
		button.setGravity(Gravity.CENTER);
		button.setTextColor(getResources().getColor(R.color.nav_top_bg));
		button.setTextSize(18);
		button.setOnClickListener(clickListener);
		button.setPadding(15, 10, 15, 10);
		relativeLayout.addView(button, layoutParams);
		return relativeLayout;
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		System.gc();

	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true on the down event makes the detector keep reporting the rest of the
		// gesture, which onScroll depends on.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		int current = viewPager.getCurrentItem();
		// 向左滑动
		if (distanceX > 35 && current == pageViews.size() - 1) {
			if (Common.isAutoLogin) {
				startActvity(this.getApplicationContext(), NavBottomActivity.class,
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				this.finish();
			} else {
				this.finish();
			}
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity first. The navigation screen is then started
		// only when isAutoLogin is set.
		super.onBackPressed();
		if (Common.isAutoLogin) {
			startActvity(this.getApplicationContext(), NavBottomActivity.class,
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.finish();
		} else {
			this.finish();
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// The go button is visible only on the last built page and hidden everywhere else; a null
		// pageViews hides it as well.
		if (pageViews != null && pageViews.size() - 1 == arg0) {
			goButton.setVisibility(View.VISIBLE);
		} else {
			goButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

}
