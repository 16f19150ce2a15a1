/*
 * List whose rows open by horizontal swipe: on release, a mostly horizontal move beyond 30 dp to
 * the left opens the touched row and to the right closes it, animating the row's front view. Open
 * rows are tracked by adapter position, and each open, close and item click is reported to an
 * optional listener.
 */
package com.h5.diet.view.ui.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

/**
 * 侧滑列表: 行里的前视图 (行的最后一个子视图, 叠在后视图之上) 左滑让出后视图,
 * openAnimate/closeAnimate 打开、收起一行
 */
public class SwipeListView extends ListView {

	/**
	 * Width of the front view left showing when open; 0 slides it fully away.
	 */
	private float offsetLeft;
	private BaseSwipeListViewListener swipeListViewListener;
	/**
	 * Positions of open rows, keyed by adapter position rather than by row view.
	 */
	private final Set<Integer> opened = new HashSet<Integer>();
	private float downX;
	private float downY;
	private int downPosition = INVALID_POSITION;
	private final int slop;

	public SwipeListView(Context context) {
		this(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		slop = (int) (30 * getResources().getDisplayMetrics().density);
	}

	/** 打开后前视图留在左边的宽度 */
	public void setOffsetLeft(float offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
		this.swipeListViewListener = listener;
	}

	private View frontViewAt(int position) {
		// Only visible rows have views; off-screen positions give null.
		View row = getChildAt(position - getFirstVisiblePosition());
		if (row == null) {
			return null;
		}
		if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0) {
			ViewGroup group = (ViewGroup) row;
			return group.getChildAt(group.getChildCount() - 1);
		}
		return row;
	}

	public void openAnimate(int position) {
		View front = frontViewAt(position);
		if (front != null) {
			// E.g. a 400 px front with offsetLeft 100 slides 300 px left; the max stops a large
			// offset from moving it right.
			float distance = Math.max(0, front.getWidth() - offsetLeft);
			front.animate().translationX(-distance).start();
		}
		// The position is recorded even when its row is off screen and nothing animates.
		opened.add(position);
		if (swipeListViewListener != null) {
			swipeListViewListener.onOpened(position, false);
		}
	}

	public void closeAnimate(int position) {
		View front = frontViewAt(position);
		if (front != null) {
			front.animate().translationX(0).start();
		}
		opened.remove(position);
		if (swipeListViewListener != null) {
			swipeListViewListener.onClosed(position, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downPosition = pointToPosition((int) downX, (int) downY);
			break;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - downX;
			if (downPosition != INVALID_POSITION && Math.abs(dx) > slop
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				if (dx < 0 && !opened.contains(downPosition)) {
					openAnimate(downPosition);
				} else if (dx > 0 && opened.contains(downPosition)) {
					closeAnimate(downPosition);
				}
				// Turning the release into a cancel keeps the list from treating the swipe as a
				// click.
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		if (swipeListViewListener != null) {
			// The listener gets the position minus header rows, while the normal item click keeps
			// the raw position.
			swipeListViewListener.onClickFrontView(position - getHeaderViewsCount());
		}
		return super.performItemClick(view, position, id);
	}
}
