package com.h5.diet.service;

import android.os.Handler;
import android.os.Message;

/**
 * 接收 Downloader 的进度（what=2）、完成（what=1）与失败（what=-1）
 */
class UpdateDownloadHandler extends Handler {

	final UpdateVersionService service;

	UpdateDownloadHandler(UpdateVersionService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			service.install();
		} else if (msg.what == -1) {
			service.stopSelf();
		}
	}
}
