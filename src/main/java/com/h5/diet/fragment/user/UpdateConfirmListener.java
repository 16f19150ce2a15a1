/*
 * Starts UpdateVersionService with the download address passed as the downloadUrl extra, then
 * closes the fragment's update dialog.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;
import android.view.View;

import com.h5.diet.service.UpdateVersionService;

class UpdateConfirmListener implements View.OnClickListener {

	final MyAndFamilyMainFragment fragment;
	/**
	 * Set once at construction, so a dialog for a different address needs a new listener.
	 */
	private final String downloadUrl;

	UpdateConfirmListener(MyAndFamilyMainFragment fragment, String downloadUrl) {
		this.fragment = fragment;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, UpdateVersionService.class);
		intent.putExtra("downloadUrl", downloadUrl);
		fragment.context.startService(intent);
		fragment.dialog.dismiss();
	}
}
