/*
 * Evicts the least recently used bitmaps once the total size of the entries passes maxBytes.
 */
package com.h5.diet.http.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 图片内存缓存，按位图字节数计算大小
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

	final AsynImageLoader loader;

	BitmapLruCache(AsynImageLoader loader, int maxBytes) {
		super(maxBytes);
		this.loader = loader;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// For example, a 100x100 ARGB_8888 bitmap has 400 row bytes, so it counts as 40,000 toward
		// maxBytes.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
