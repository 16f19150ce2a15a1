/*
 * Static init hook that takes a context and has an empty body.
 */
package com.h5.diet.activity.welcome.content;

import android.content.Context;

/**
 * 统计初始化（友盟统计由 LoadingActivity.initUmeng 配置，这里无需额外处理）
 */
public class AnalyticsInitializer {

	public static void init(Context context) {
	}
}
