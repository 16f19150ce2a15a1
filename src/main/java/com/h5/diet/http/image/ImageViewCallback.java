/*
 * Callback for AsynImageLoader that puts the loaded bitmap into its ImageView, or defaultRes when
 * the bitmap is null.
 */
package com.h5.diet.http.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载完成后显示到对应的 ImageView（tag 仍为该地址时）
 */
class ImageViewCallback implements AsynImageLoader.ImageCallback {

	final AsynImageLoader loader;
	final ImageView imageView;
	final int defaultRes;

	ImageViewCallback(AsynImageLoader loader, ImageView imageView, int defaultRes) {
		this.loader = loader;
		this.imageView = imageView;
		this.defaultRes = defaultRes;
	}

	@Override
	public void loadImage(String url, Bitmap bitmap) {
		// The tag check drops stale results after the view has been reused for another url; a null
		// url is ignored.
		if (url != null && url.equals(imageView.getTag())) {
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				imageView.setImageResource(defaultRes);
			}
		}
	}
}
