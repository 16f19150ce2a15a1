/*
 * Starts the system crop activity for an image URI, asking for a 1:1 crop scaled to 200 by 200
 * pixels and returned in the result intent.
 */
package com.h5.diet.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 调用系统裁剪图片，结果在 onActivityResult 的请求码 3 中以 "data" 返回
 */
public class ImageCropUtil {

	public static final int REQUEST_CROP = 3;

	public static void cropImage(Activity activity, Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// 正方形
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, REQUEST_CROP);
	}
}
