/*
 * Starts an app update download: a click passes the stored download URL to UpdateVersionService as
 * the intent extra "downloadUrl", then closes the fragment's dialog.
 */
package com.h5.diet.fragment.nav;

import android.content.Intent;
import android.view.View;

import com.h5.diet.service.UpdateVersionService;

class UpdateDownloadListener implements View.OnClickListener {

	final UserCenterFragment fragment;
	private final String downloadUrl;
	UpdateDownloadListener(UserCenterFragment userCenterFragment,
			String downloadUrl) {
		super();
		this.fragment = userCenterFragment;
		this.downloadUrl = downloadUrl;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context,UpdateVersionService.class);
		intent.putExtra("downloadUrl", downloadUrl);
		fragment.context.startService(intent);
		// The dialog is dismissed only after the service start has been requested, so the download
		// is handed off before the prompt disappears.
		fragment.dialog.dismiss();
	}
}
