/*
 * Started with a downloadUrl extra, it has Downloader fetch the APK into a fixed file in the apk
 * cache directory. The completion message calls install, which opens the system installer and
 * stops the service.
 */
package com.h5.diet.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.h5.diet.http.download.Downloader;
import com.h5.diet.util.CacheUtil;
import com.h5.diet.util.StringUtils;

import java.io.File;

/**
 * 下载新版本安装包（可断点续传），完成后打开安装界面
 */
public class UpdateVersionService extends Service {

	// 安装包保存路径
	String apkPath;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or an empty URL stops the service without downloading.
		String downloadUrl = intent == null ? null : intent.getStringExtra("downloadUrl");
		if (StringUtils.isEmpty(downloadUrl)) {
			stopSelf();
			return START_NOT_STICKY;
		}
		// Every download targets the same file path.
		apkPath = new File(CacheUtil.getCacheDirectory(this, true, "apk"), "donteatfat.apk").getPath();
		Downloader.getInstance(this, new UpdateDownloadHandler(this)).startDownload(downloadUrl, apkPath);
		return START_NOT_STICKY;
	}

	/**
	 * 下载完成：打开安装界面
	 */
	void install() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		stopSelf();
	}
}
