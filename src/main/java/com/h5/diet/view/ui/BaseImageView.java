/*
 * Masked image view: the normal image is drawn into an offscreen layer, then a mask bitmap from
 * the subclass is drawn over it with DST_IN, so only pixels under opaque mask areas survive.
 * getBitmap is called on every masked draw.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带遮罩的图片: 图片只在 getBitmap() 给出的遮罩不透明处显示
 */
public abstract class BaseImageView extends ImageView {

	private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BaseImageView(Context context) {
		super(context);
		init();
	}

	public BaseImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		maskPaint.setFilterBitmap(false);
		// DST_IN keeps the image already drawn and scales its alpha by the mask's alpha; the
		// mask's colour is ignored.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	/** 遮罩 (与视图同大) */
	public abstract Bitmap getBitmap();

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		// Without a drawable or a laid-out size there is nothing to mask, so draw normally.
		if (drawable == null || getWidth() <= 0 || getHeight() <= 0) {
			super.onDraw(canvas);
			return;
		}
		// The separate layer confines DST_IN to this view's own pixels; without it the mask would
		// also erase what the parent drew underneath.
		int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
		super.onDraw(canvas);
		Bitmap mask = getBitmap();
		if (mask != null) {
			canvas.drawBitmap(mask, 0, 0, maskPaint);
		}
		canvas.restoreToCount(layer);
	}
}
