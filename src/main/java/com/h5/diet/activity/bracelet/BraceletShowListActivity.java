/*
 * Screen that shows the bracelet's display items in a draggable grid so the user can reorder them.
 * onCreate fills braceletList with eight fixed items, initView finds the DragGrid, and initData
 * binds a BraceletListAdapter over that same list. Pressing back asks the adapter whether the
 * order changed, logs when it did, and closes in either case. Private helpers can snapshot a grid
 * cell into an ImageView, place it in a full-window overlay at its window position, and slide it
 * to a target position.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.BraceletListAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.model.bracelet.BraceletItem;
import com.h5.diet.view.DragGrid;

import java.util.ArrayList;

/**
 * 手环功能排序
 */
public class BraceletShowListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	public static String TAG = "BraceletShowListActivity";
	private Context context;
	private DragGrid gridView;
	private BraceletListAdapter userAdapter;
	/**
	 * The adapter is given this same list, so the insertion order below becomes the grid's initial
	 * order.
	 */
	ArrayList<BraceletItem> braceletList = new ArrayList<BraceletItem>();
	// 判断item是否可以移动
	boolean isMove = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bracelet_show_list);
		EnjoyApplication.getInstance().addActivity(this);
		context = getApplicationContext();
		// Eight items with ids 1 to 8, paired in order with drawables bracelet_grid_0 to
		// bracelet_grid_7.
		braceletList.add(new BraceletItem(1, R.drawable.bracelet_grid_0, 1, 1));
		braceletList.add(new BraceletItem(2, R.drawable.bracelet_grid_1, 2, 1));
		braceletList.add(new BraceletItem(3, R.drawable.bracelet_grid_2, 3, 1));
		braceletList.add(new BraceletItem(4, R.drawable.bracelet_grid_3, 4, 1));
		braceletList.add(new BraceletItem(5, R.drawable.bracelet_grid_4, 5, 1));
		braceletList.add(new BraceletItem(6, R.drawable.bracelet_grid_5, 6, 1));
		braceletList.add(new BraceletItem(7, R.drawable.bracelet_grid_6, 7, 1));
		braceletList.add(new BraceletItem(8, R.drawable.bracelet_grid_7, 8, 1));

		// initView must run before initData, because initData calls setAdapter on the gridView
		// that initView looks up.
		initView();
		initData();
	}

	private void initData() {
		userAdapter = new BraceletListAdapter(this, braceletList);
		gridView.setAdapter(userAdapter);
	}

	private void initView() {
		gridView = (DragGrid) findViewById(R.id.drag_grid);
		setTitleName("手环显示顺序");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/**
	 * Reads moveView's window position and moves it into a new overlay. It then animates the view
	 * from startLocation to endLocation over 300 ms. The listener receives the overlay, the moving
	 * view and the grid.
	 */
	private void MoveAnim(View moveView, int[] startLocation,
			int[] endLocation, final BraceletItem moveChannel,
			final GridView clickGridView) {
		int[] initLocation = new int[2];
		// 获取传递过来的VIEW的坐标
		moveView.getLocationInWindow(initLocation);
		// 得到要移动的VIEW,并放入对应的容器中
		final ViewGroup moveViewGroup = getMoveViewGroup();
		final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
		// 创建移动动画
		TranslateAnimation moveAnimation = new TranslateAnimation(
				startLocation[0], endLocation[0], startLocation[1],
				endLocation[1]);
		moveAnimation.setDuration(300L);// 动画时间
		// 动画配置
		AnimationSet moveAnimationSet = new AnimationSet(true);
		// Because fillAfter is false, the view returns to its starting place when the animation
		// ends.
		moveAnimationSet.setFillAfter(false);// 动画效果执行完毕后，View对象不保留在终止的位置
		moveAnimationSet.addAnimation(moveAnimation);
		mMoveView.startAnimation(moveAnimationSet);
		moveAnimationSet
				.setAnimationListener(new BraceletListAnimationListener(this, moveViewGroup, mMoveView, clickGridView));
	}

	// 获取移动的VIEW，放入对应ViewGroup布局容器
	private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
		int x = initLocation[0];
		int y = initLocation[1];
		// addView needs a view with no parent, or Android throws IllegalStateException; the
		// ImageView that getView builds meets that rule.
		viewGroup.addView(view);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The margins put the copy where the original sits in the window. Example: initLocation
		// (120, 480) gives leftMargin 120 and topMargin 480.
		mLayoutParams.leftMargin = x;
		mLayoutParams.topMargin = y;
		view.setLayoutParams(mLayoutParams);
		return view;
	}

	// 创建移动的ITEM对应的ViewGroup布局容器
	private ViewGroup getMoveViewGroup() {
		// The overlay is added to the decor view, the window's root, and fills it, so the margins
		// above act as window coordinates.
		ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
		LinearLayout moveLinearLayout = new LinearLayout(this);
		moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		moveViewGroup.addView(moveLinearLayout);
		return moveLinearLayout;
	}

	// 获得点击的Item的对应View，
	private ImageView getView(View itemView) {
		// The old cache is destroyed first so a stale image is not reused. createBitmap copies the
		// cache, so the bitmap stays valid after caching is turned off.
		itemView.destroyDrawingCache();
		itemView.setDrawingCacheEnabled(true);
		Bitmap cache = Bitmap.createBitmap(itemView.getDrawingCache());
		itemView.setDrawingCacheEnabled(false);
		ImageView iv = new ImageView(this);
		iv.setImageBitmap(cache);
		return iv;
	}

	private void saveChannel() {
	}

	@Override
	public void onBackPressed() {
		saveChannel();
		// Both branches close the screen; the only difference is the log line when the adapter
		// reports a change.
		if (userAdapter.isChanged()) {
			Log.d(TAG, "数据发生改变");
			super.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

}
