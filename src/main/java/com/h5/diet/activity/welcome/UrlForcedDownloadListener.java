/*
 * Forced-update download button with the same steps as ApkForcedDownloadListener: it starts
 * UpdateVersionService with the downloadUrl extra and closes the dialog.
 */
package com.h5.diet.activity.welcome;

import android.content.Intent;
import android.view.View;

import com.h5.diet.service.UpdateVersionService;

/**
 * 强制更新：下载新版本
 */
class UrlForcedDownloadListener implements View.OnClickListener {

	final LoadingActivity activity;
	private final String downloadUrl;

	UrlForcedDownloadListener(LoadingActivity activity, String downloadUrl) {
		this.activity = activity;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, UpdateVersionService.class);
		intent.putExtra("downloadUrl", downloadUrl);
		activity.context.startService(intent);
		// No enterApp call follows, so this listener does not take the user into the app.
		activity.dismissDefineDialog();
	}
}
