/*
 * Decodes raw image resources into bitmaps, optionally as RGB_565, and can wrap one in a drawable;
 * decode opens the resource stream, decodes it and closes the stream in every case.
 */
package com.h5.diet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 资源图片解码
 */
public class ImageUtils {

	// 已下载的图片
	final Map<String, Drawable> drawableCache = new HashMap<String, Drawable>();

	/**
	 * 以 RGB_565 解码资源图片（省内存）
	 */
	public static Bitmap decodeRawResourceRgb565(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888 and has no alpha channel.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		return decode(context, resId, opt);
	}

	/**
	 * 按原格式解码资源图片
	 */
	public static Bitmap decodeRawResource(Context context, int resId) {
		// Null options means the decoder's default settings.
		return decode(context, resId, null);
	}

	public static Drawable decodeRawDrawable(Context context, int resId) {
		Bitmap bitmap = decodeRawResourceRgb565(context, resId);
		// A failed decode gives null rather than an empty drawable.
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	private static Bitmap decode(Context context, int resId, BitmapFactory.Options opt) {
		InputStream is = null;
		try {
			is = context.getResources().openRawResource(resId);
			return BitmapFactory.decodeStream(is, null, opt);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
	}

	InputStream openUrlStream(String url) throws IOException {
		return new URL(url).openStream();
	}
}
