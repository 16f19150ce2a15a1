/*
 * Keeps the activity it was given; each setter has an empty body, so calling them changes nothing
 * on screen.
 */
package com.h5.diet.util;

import android.app.Activity;

/**
 * 状态栏设置（不改变系统状态栏）
 */
public class StatusBarUtil {

	final Activity activity;

	public StatusBarUtil(Activity activity) {
		this.activity = activity;
	}

	public void setTranslucent(boolean translucent) {
	}

	public void setLightMode(boolean lightMode) {
	}

	public void setNavigationBarTintEnabled(boolean enabled) {
	}

	public void setColor(int color) {
	}
}
