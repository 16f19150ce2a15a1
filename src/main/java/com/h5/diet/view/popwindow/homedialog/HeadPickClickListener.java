/*
 * Starts picking a head image for the owning UserHeadDialog. The request code chosen at
 * construction decides between the gallery picker and the camera. The result returns to the
 * dialog's host activity under that same code.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.h5.diet.common.Common;
import com.h5.diet.util.CacheUtil;
import com.h5.diet.util.StringUtil;

import java.io.File;
import java.io.IOException;

/** 从相册或相机取头像 */
class HeadPickClickListener implements View.OnClickListener {
	final UserHeadDialog dialog;
	private final int requestCode;

	HeadPickClickListener(UserHeadDialog dialog, int requestCode) {
		this.dialog = dialog;
		this.requestCode = requestCode;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// A fresh timestamp key goes into the shared static Common.cachedKey before either branch
		// runs; the camera branch names its file from it.
		Common.cachedKey = System.currentTimeMillis() + "";
		if (requestCode == UserHeadDialog.REQUEST_ALBUM) {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			dialog.host.startActivityForResult(intent, requestCode);
		} else {
			// Any older file of that name is deleted and an empty one created, so the camera
			// writes into a fresh file passed through EXTRA_OUTPUT. An IOException here is only
			// printed.
			File file = new File(CacheUtil.getImageFilePath("icon" + StringUtil.trimOrEmpty(Common.cachedKey)));
			if (file.exists()) {
				file.delete();
			}
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			dialog.host.startActivityForResult(intent, requestCode);
		}
	}
}
