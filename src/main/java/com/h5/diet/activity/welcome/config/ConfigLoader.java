package com.h5.diet.activity.welcome.config;

import android.content.Context;

/**
 * 启动配置加载（配置来自 AppPrefs 与 manifest meta-data，这里无需额外处理）
 */
public class ConfigLoader {

	/**
	 * Has no body; calling it changes nothing at startup.
	 */
	public static void load(Context context) {
	}
}
