/*
 * Helpers for the image disk cache: they pick a cache root, derive a file name from a url, and
 * decode a file at a reduced size.
 */
package com.h5.diet.http.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileDescriptor;
import java.security.MessageDigest;

/**
 * 图片磁盘缓存的路径、文件名及解码
 */
public class PicNewUtil {

	/**
	 * 缓存目录：SD 卡已挂载时用外部缓存，否则用内部缓存
	 */
	public static String getDiskCacheDir(Context context, String sub) {
		File cacheDir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			cacheDir = context.getExternalCacheDir();
		}
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		// sub is appended as given, with no separator added, so it should begin with one.
		return cacheDir.getPath() + sub;
	}

	/**
	 * 地址的 MD5 作为缓存文件名
	 */
	public static String getSavePathName(String url) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff turns the signed byte into 0..255, and single digits are
				// padded with a zero, so each byte gives two hex characters.
				String hex = Integer.toHexString(b & 0xff);
				if (hex.length() == 1) {
					sb.append('0');
				}
				sb.append(hex);
			}
			return sb.toString();
		} catch (Exception e) {
			// If hashing fails, the url's hash code, made positive and written as a decimal
			// string, becomes the name instead.
			return String.valueOf(Math.abs(url.hashCode()));
		}
	}

	/**
	 * 按目标尺寸采样解码，宽高不大于 0 时解码原图
	 */
	public static Bitmap decodeSampledBitmapFromDescriptor(FileDescriptor fd, int reqWidth, int reqHeight,
			boolean exactSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (reqWidth > 0 && reqHeight > 0) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFileDescriptor(fd, null, options);
			int sampleSize = 1;
			// The sample size doubles while the image halved once more still covers the request.
			// For 1000x800 at 200x200 it goes to 2 (500x400), then 4 (250x200), and stops because
			// 1000/8 = 125 is below 200, leaving 4.
			while (options.outWidth / (sampleSize * 2) >= reqWidth
					&& options.outHeight / (sampleSize * 2) >= reqHeight) {
				sampleSize *= 2;
			}
			// Without exactSize, one doubling is undone, so the 4 above becomes 2 and the decoded
			// bitmap is larger than requested.
			if (!exactSize && sampleSize > 1) {
				sampleSize /= 2;
			}
			options.inSampleSize = sampleSize;
			options.inJustDecodeBounds = false;
		}
		// When a size is given, the same descriptor is read twice; the first pass only fills
		// outWidth and outHeight.
		return BitmapFactory.decodeFileDescriptor(fd, null, options);
	}
}
