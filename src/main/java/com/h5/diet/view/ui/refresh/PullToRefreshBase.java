/*
 * Vertical container stacking a hidden header tip, the content view built by the subclass and a
 * hidden footer tip, turning a vertical drag at either end of the content into a refresh.
 * onInterceptTouchEvent claims a gesture once it moves past the slop in an allowed direction with
 * the content at that end; onTouchEvent then tracks it and, on release past the threshold,
 * startRefresh shows the matching tip and calls the listener. refreshing stays true, blocking new
 * drags, until onRefreshComplete.
 */
package com.h5.diet.view.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载容器: 被刷新的控件在中间, 拉过阈值松手即调用刷新监听, onRefreshComplete 收起
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		/**
		 * Which ends may be pulled: START is a downward pull at the top, END an upward pull at the
		 * bottom.
		 */
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean canPullDown() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean canPullUp() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** 头部提示的代理 (只用到更新时间) */
	public class LoadingLayoutProxy {
		/**
		 * Stores the label on the outer view; it appears under the header text on the next
		 * pull-down refresh, not immediately.
		 */
		public void setLastUpdatedLabel(CharSequence label) {
			lastUpdatedLabel = label;
		}
	}

	private Mode mode = Mode.PULL_FROM_START;
	private T refreshableView;
	private final TextView headerView;
	private final TextView footerView;
	/**
	 * At most one of the two listeners is set; each setter clears the other.
	 */
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private boolean refreshing;
	private boolean headerShown;
	private boolean footerShown;
	CharSequence lastUpdatedLabel;
	private float initialY;
	private float lastDelta;
	private boolean beingDragged;
	/**
	 * Minimum move, 8 dp, before a drag is taken from the content.
	 */
	private final int touchSlop;
	/**
	 * Distance, 60 dp, that a released drag must exceed to start a refresh.
	 */
	private final int pullThreshold;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		float density = getResources().getDisplayMetrics().density;
		touchSlop = (int) (8 * density);
		pullThreshold = (int) (60 * density);
		headerView = makeTip(context, "正在刷新...");
		footerView = makeTip(context, "正在加载...");
		// This abstract factory runs inside the superclass constructor, so subclass field
		// initialisers have not run yet when it executes.
		refreshableView = createRefreshableView(context, attrs);
		addView(headerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static TextView makeTip(Context context, String text) {
		TextView tip = new TextView(context);
		tip.setText(text);
		tip.setGravity(Gravity.CENTER);
		tip.setPadding(0, 20, 0, 20);
		tip.setVisibility(View.GONE);
		return tip;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 被刷新控件已在顶部 */
	protected abstract boolean isReadyForPullStart();

	/** 被刷新控件已在底部 */
	protected abstract boolean isReadyForPullEnd();

	/** 正在加载时不再开始新的刷新 */
	protected boolean isLoading() {
		return false;
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public Mode getMode() {
		return mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	public LoadingLayoutProxy getLoadingLayoutProxy() {
		return new LoadingLayoutProxy();
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public boolean isHeaderShown() {
		return headerShown;
	}

	public boolean isFooterShown() {
		return footerShown;
	}

	public void onRefreshComplete() {
		refreshing = false;
		headerShown = false;
		footerShown = false;
		headerView.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
	}

	/** 开始刷新: fromStart 为下拉, 否则为上拉 */
	void startRefresh(boolean fromStart) {
		refreshing = true;
		headerShown = fromStart;
		footerShown = !fromStart;
		if (fromStart) {
			// A set label appears on a second line; the footer text never changes.
			headerView.setText(lastUpdatedLabel == null ? "正在刷新..." : "正在刷新...\n" + lastUpdatedLabel);
			headerView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.VISIBLE);
		}
		// A plain listener gets both directions through one callback; OnRefreshListener2 gets the
		// direction-specific one.
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (onRefreshListener2 != null) {
			if (fromStart) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While disabled, refreshing or loading, never intercept, so the content handles every
		// gesture.
		if (mode == Mode.DISABLED || refreshing || isLoading()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			// Each gesture starts undragged; the start Y is reused by onTouchEvent to measure the
			// whole pull.
			beingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - initialY;
			// Positive dy is downward; e.g. at density 2 the slop is 16 px, so a 20 px downward
			// move with the content at its top claims the gesture.
			if (dy > touchSlop && mode.canPullDown() && isReadyForPullStart()) {
				beingDragged = true;
			} else if (dy < -touchSlop && mode.canPullUp() && isReadyForPullEnd()) {
				beingDragged = true;
			}
			break;
		default:
			break;
		}
		// Returning true takes the rest of the gesture away from the content.
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!beingDragged) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			lastDelta = event.getY() - initialY;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			beingDragged = false;
			lastDelta = event.getY() - initialY;
			// A release beyond the threshold in an allowed direction starts a refresh; e.g. at
			// density 2 the threshold is 120 px, so releasing 130 px below the start refreshes
			// from the top, while a shorter pull just ends the drag.
			if (lastDelta > pullThreshold && mode.canPullDown()) {
				startRefresh(true);
			} else if (lastDelta < -pullThreshold && mode.canPullUp()) {
				startRefresh(false);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
