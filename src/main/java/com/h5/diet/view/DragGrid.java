/*
 * Grid where a long press marks an item for dragging: the listener records the item and half-fades
 * it, the grid then takes over touch events, and on release over another item asks a
 * BraceletListAdapter to exchange the two positions. dragPosition is INVALID_POSITION whenever no
 * drag is active.
 */
package com.h5.diet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.h5.diet.adapter.BraceletListAdapter;

/**
 * 可拖动排序的网格: 长按一格后拖到另一格松手, 两格交换
 */
public class DragGrid extends GridView {

	private int dragPosition = INVALID_POSITION;
	private View dragView;

	public DragGrid(Context context) {
		super(context);
		init();
	}

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOnItemLongClickListener(new DragStartListener(this));
	}

	void startDrag(View view, int position) {
		dragPosition = position;
		dragView = view;
		dragView.setAlpha(0.5f);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While dragging, touches are taken from the child views so onTouchEvent sees all of them.
		if (dragPosition != INVALID_POSITION) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			int dropPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			// A swap needs a real finger-up over a different item and an adapter of that type; a
			// cancel or a drop elsewhere only ends the drag.
			if (action == MotionEvent.ACTION_UP && dropPosition != INVALID_POSITION
					&& dropPosition != dragPosition && getAdapter() instanceof BraceletListAdapter) {
				((BraceletListAdapter) getAdapter()).exchange(dragPosition, dropPosition);
			}
			if (dragView != null) {
				dragView.setAlpha(1f);
			}
			dragView = null;
			dragPosition = INVALID_POSITION;
		}
		// Every event during a drag is consumed, moves included, so the grid does not scroll.
		return true;
	}
}

class DragStartListener implements AdapterView.OnItemLongClickListener {
	final DragGrid grid;

	DragStartListener(DragGrid grid) {
		this.grid = grid;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		grid.startDrag(view, position);
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
