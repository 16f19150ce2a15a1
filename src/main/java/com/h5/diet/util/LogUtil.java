/*
 * Wraps android.util.Log so that it logs only while DEBUG is true, and most methods also require a
 * minimum API level. The one-argument forms use the fixed TAG.
 */
package com.h5.diet.util;

import android.os.Build;
import android.util.Log;

/**
 * log 信息输出类
 *
 */

public class LogUtil {

	/**
	 * This is a compile-time constant; setting it to false turns every method here into a no-op.
	 */
	private static final boolean DEBUG = true;

	private static String TAG = "default dontEatFat";

	public static void info(String msg) {
		if (DEBUG && Build.VERSION.SDK_INT >= 17) {
			Log.i(TAG, msg);
		}
	}

	public static void error(String msg) {
		if (DEBUG && Build.VERSION.SDK_INT >= 17) {
			Log.e(TAG, msg);
		}
	}

	public static void debug(String msg) {
		if (DEBUG && Build.VERSION.SDK_INT >= 17) {
			Log.d(TAG, msg);
		}
	}

	public static void verbose(String msg) {
		if (DEBUG && Build.VERSION.SDK_INT >= 17) {
			Log.v(TAG, msg);
		}
	}

	public static void warn(String msg) {
		if (DEBUG && Build.VERSION.SDK_INT >= 17) {
			Log.w(TAG, msg);
		}
	}

	public static void info(String tag, String msg) {
		if (DEBUG && Build.VERSION.SDK_INT >= 17) {
			Log.i(tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		// This form needs only API 16, while the other level-gated methods need 17. On API 16,
		// only this method and the tagged verbose and warn methods log.
		if (DEBUG && Build.VERSION.SDK_INT >= 16) {
			Log.e(tag, msg);
		}
	}

	public static void debug(String tag, String msg) {
		if (DEBUG && Build.VERSION.SDK_INT >= 17) {
			Log.d(tag, msg);
		}
	}

	public static void verbose(String tag, String msg) {
		if (DEBUG) {
			Log.v(tag, msg);
		}
	}

	public static void warn(String tag, String msg) {
		if (DEBUG) {
			Log.w(tag, msg);
		}
	}
}
