/*
 * Shows a downloaded image: handleMessage casts the message's obj to a Drawable and sets it on the
 * ImageView given at construction.
 */
package com.h5.diet.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageViewHandler extends Handler {
	private final ImageView imageView;
	final ImageUtils loader;

	/**
	 * Constructor
	 * 
	 * 
	 * @param imageView
	 *            the imageView on which to set the drawable
	 */
	ImageViewHandler(final ImageUtils loader, final ImageView imageView) {
		this.loader = loader;
		this.imageView = imageView;
	}

	@Override
	public void handleMessage(final Message msg) {
		final Drawable drawable = (Drawable) msg.obj;
		// A null drawable is set as it is, which clears the view.
		imageView.setImageDrawable(drawable);
	}
}
