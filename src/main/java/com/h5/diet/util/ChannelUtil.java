/*
 * Reads application meta-data values and classifies a formatted memory size as low or not.
 */
package com.h5.diet.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道（meta-data）及设备内存等级
 */
public class ChannelUtil {

	// 低内存设备的门限（MB）
	private static final double LOW_MEMORY_MB = 1024;

	/**
	 * 读取 application 的 meta-data，如 UMENG_CHANNEL
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// A missing key, missing meta-data or a lookup failure all return ""; non-string
			// values come back through toString.
			if (info.metaData != null && info.metaData.get(key) != null) {
				return info.metaData.get(key).toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 由格式化的总内存（如 "512 MB"、"1.5 GB"）判断是否为低内存设备
	 */
	public static boolean parseMemoryLevel(String formattedTotalMem) {
		String text = StringUtil.trimOrEmpty(formattedTotalMem).toUpperCase();
		if (text.length() == 0) {
			return false;
		}
		// Everything but digits and dots is removed, so "1.5 GB" gives 1.5 and "512 MB" gives 512.
		String number = text.replaceAll("[^0-9.]", "");
		double value = StringUtil.parseDoubleOrZero(number);
		if (value <= 0) {
			return false;
		}
		// Converted to MB: 1.5 GB becomes 1536, not low; 512 MB stays 512, which is low. Text with
		// no G, K or M is taken as bytes.
		if (text.contains("G")) {
			value = value * 1024;
		} else if (text.contains("K")) {
			value = value / 1024;
		} else if (!text.contains("M")) {
			value = value / 1024 / 1024;
		}
		return value < LOW_MEMORY_MB;
	}
}
