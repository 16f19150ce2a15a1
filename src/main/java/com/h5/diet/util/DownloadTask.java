/*
 * Downloads one image URL into a Drawable and caches it in the loader's drawableCache under the
 * URL. It then posts the result to a Handler as a message with what 1 and the drawable as obj,
 * which ImageViewHandler reads.
 */
package com.h5.diet.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

/**
 * 图片下载器
 */
class DownloadTask implements Runnable {

	private final Handler handler;
	final ImageUtils loader;

	private final String url;

	DownloadTask(final ImageUtils loader, final String url,
			final Handler handler) {
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		Drawable drawable = null;
		try {
			InputStream inputStream = null;
			try {
				inputStream = loader.openUrlStream(url);
			} catch (final MalformedURLException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
			drawable = Drawable.createFromStream(inputStream, "src");
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
			if (drawable != null) {
				loader.drawableCache.put(url, drawable);
			}
		} catch (final OutOfMemoryError e) {
		}
		// The message is sent even after an IO failure or an OutOfMemoryError, carrying a null
		// drawable.
		final Message message = handler.obtainMessage(1, drawable);
		handler.sendMessage(message);
	}

}
