/*
 * Null-tolerant conversions: every method goes through trimOrEmpty, so null becomes "" and
 * surrounding spaces are ignored, and parse failures map to a fixed default instead of throwing.
 */
package com.h5.diet.util;

/**
 * 取值转换工具类（空值安全）
 */
public class StringUtil {

	/**
	 * 对象转字符串，null 返回 ""，去掉首尾空格
	 */
	public static String trimOrEmpty(Object obj) {
		return obj == null ? "" : obj.toString().trim();
	}

	/**
	 * 转 int，非法或负数返回 0
	 */
	public static int parseIntClampZero(Object obj) {
		int value = 0;
		try {
			// Parsed as a double and truncated, so "3.9" gives 3 and "-2" gives 0.
			value = (int) Double.parseDouble(trimOrEmpty(obj));
		} catch (Exception e) {
			value = 0;
		}
		return value < 0 ? 0 : value;
	}

	/**
	 * 转 int，非法返回 -1
	 */
	public static int parseIntKeepMinusOne(String str) {
		try {
			// Unlike parseIntClampZero, decimals fail here: "3.5" gives -1, while "-5" stays -5.
			return Integer.parseInt(trimOrEmpty(str));
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * 转 long，非法返回 0
	 */
	public static long objectToLong(Object obj) {
		try {
			// Parsing goes through double, so "1e3" gives 1000 and "7.8" gives 7.
			return (long) Double.parseDouble(trimOrEmpty(obj));
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 转 double，非法返回 0
	 */
	public static double parseDoubleOrZero(Object obj) {
		try {
			return Double.parseDouble(trimOrEmpty(obj));
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 转 double，非法返回 -1
	 */
	public static double parseDoubleOrMinusOne(Object obj) {
		try {
			return Double.parseDouble(trimOrEmpty(obj));
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * 转 float，非法返回 0
	 */
	public static float parseFloatOrZero(Object obj) {
		try {
			return Float.parseFloat(trimOrEmpty(obj));
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 数字文本，去掉末尾的 ".0"，null 返回 "0"
	 */
	public static String formatNumber(Object obj) {
		String text = trimOrEmpty(obj);
		if (text.length() == 0) {
			return "0";
		}
		// Only one trailing ".0" is removed: "12.0" gives "12", while "12.50" stays.
		if (text.endsWith(".0")) {
			text = text.substring(0, text.length() - 2);
		}
		return text;
	}
}
