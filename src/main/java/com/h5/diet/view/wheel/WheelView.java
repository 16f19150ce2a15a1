/*
 * Vertical picker that draws the adapter's items around a highlighted centre row and changes the
 * current index by dragging or by setCurrentItem. A drag builds a pixel offset; each full item
 * height moves the index by one, and release snaps to the nearer item and resets the offset. Every
 * index change goes through setCurrentItem, which clamps or wraps and notifies change listeners.
 */
package com.h5.diet.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件: 显示数据源的项, 拖动或设置时把当前项报告给监听
 */
public class WheelView extends View {

	private WheelAdapter adapter;
	/**
	 * Index into the adapter; the setters keep it within 0..count-1 when there are items.
	 */
	private int currentItem = 0;
	private int visibleItems = 5;
	private boolean cyclic = false;
	private String label;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();

	private float lastY;
	/**
	 * Pixels dragged since the last index change; positive means the finger moved down, toward
	 * earlier items.
	 */
	private float scrollOffset;
	private boolean scrolling;

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		itemPaint.setColor(Color.GRAY);
		itemPaint.setTextSize(16 * density);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setColor(Color.BLACK);
		valuePaint.setTextSize(18 * density);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.LTGRAY);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Clamp the index to the new item count; an empty adapter resets it to 0 without notifying
		// listeners.
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		invalidate();
	}

	public void setTextAdapter(WheelAdapter adapter) {
		setAdapter(adapter);
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public boolean isCyclic() {
		return cyclic;
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public String getLabel() {
		return label;
	}

	public void setVisibleItems(int count) {
		this.visibleItems = count;
		requestLayout();
		invalidate();
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 当前项的文字
	 */
	public String getCurrentItemValue() {
		if (adapter == null) {
			return null;
		}
		return adapter.getItem(currentItem);
	}

	public void setCurrentItem(int index) {
		// With no items the call is ignored.
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (cyclic) {
				// Cyclic wraps both ways, e.g. with count 10, -1 becomes 9 and 12 becomes 2;
				// otherwise the index is clamped to the ends.
				index = ((index % count) + count) % count;
			} else {
				index = Math.max(0, Math.min(count - 1, index));
			}
		}
		// Listeners fire only on an actual change, with the old and new index.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener l : changingListeners) {
				l.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	private int getItemHeight() {
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		if (h <= 0 || visibleItems <= 0) {
			// Before layout, fall back to twice the value text size.
			return (int) (valuePaint.getTextSize() * 2);
		}
		// E.g. 250 px of content with 5 visible rows gives 50 px per item.
		return h / visibleItems;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Desired height is visibleItems rows of twice the value text size; e.g. at density 2, 36
		// px text gives 72 px rows and 360 px for 5.
		int itemHeight = (int) (valuePaint.getTextSize() * 2);
		int wantH = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		int maxLen = adapter == null ? 2 : Math.max(2, adapter.getMaximumLength());
		// Width allows one text size per character of the longest item (at least 2), plus the
		// label and 2 more, or just 1 without a label.
		int wantW = (int) (valuePaint.getTextSize() * (maxLen + (label == null ? 1 : label.length() + 2)))
				+ getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int itemHeight = getItemHeight();
		int count = adapter.getItemsCount();
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		// One extra row beyond each visible half is drawn so partly scrolled rows fill the edges;
		// e.g. 5 visible rows draw offsets -3 to 3.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= count) {
				if (!cyclic) {
					continue;
				}
				index = ((index % count) + count) % count;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			// Rows move with the drag offset; only offset 0, the current item, uses the larger
			// dark paint.
			float y = centerY + i * itemHeight + scrollOffset;
			Paint p = i == 0 ? valuePaint : itemPaint;
			canvas.drawText(text, centerX, y - (p.descent() + p.ascent()) / 2, p);
		}
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		if (label != null) {
			// The label sits half a text size right of the current value's right edge, and is
			// drawn centred, so its own half-width is added.
			float x = centerX + valuePaint.measureText(getCurrentItemValue() == null ? "" : getCurrentItemValue()) / 2
					+ valuePaint.getTextSize() / 2;
			canvas.drawText(label, x + valuePaint.measureText(label) / 2, centerY - (valuePaint.descent() + valuePaint.ascent()) / 2, valuePaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				scrolling = true;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollingStarted(this);
				}
			}
			scrollOffset += event.getY() - lastY;
			lastY = event.getY();
			// Turns each whole item height of offset into an index step while the finger moves.
			scrollBy();
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int itemHeight = getItemHeight();
			// Snap on release: more than half an item moves one step in the drag direction; e.g.
			// with 50 px rows a 30 px downward remainder selects the previous item.
			if (Math.abs(scrollOffset) > itemHeight / 2f) {
				setCurrentItem(currentItem + (scrollOffset > 0 ? -1 : 1));
			}
			scrollOffset = 0;
			invalidate();
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollingFinished(this);
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

	/** 拖过一整项时换到相邻项 */
	private void scrollBy() {
		int itemHeight = getItemHeight();
		int count = adapter.getItemsCount();
		while (scrollOffset >= itemHeight) {
			// At the first item of a non-cyclic wheel, further downward drag is discarded rather
			// than accumulated.
			if (!cyclic && currentItem == 0) {
				scrollOffset = 0;
				break;
			}
			setCurrentItem(currentItem - 1);
			scrollOffset -= itemHeight;
		}
		while (scrollOffset <= -itemHeight) {
			// Same at the last item for an upward drag.
			if (!cyclic && currentItem == count - 1) {
				scrollOffset = 0;
				break;
			}
			setCurrentItem(currentItem + 1);
			scrollOffset += itemHeight;
		}
	}
}
