/*
 * Mutable static fields for device and version data. Each field is 0 or null until assigned, so
 * any read before assignment sees those defaults.
 */
package com.h5.diet.common;

/**
 * 设备与应用信息（LoadingActivity 启动时填写）
 */
public class Constant {

	// 版本
	public static int versionCode;
	public static String versionName;

	// 机型、厂商
	public static String model;
	public static String manufacturer;

	// 屏幕
	public static int screenWidth;
	public static int screenHeight;
	public static float screenDensity;

	// 运营商类型
	public static int simType;
}
