/*
 * Builds server addresses from base URLs that can be overridden by JVM system properties, with
 * built-in defaults otherwise. Every derived address is concatenated once, when the class
 * initializes.
 */
package com.h5.diet.common;

/**
 * 服务器地址配置
 */
public class ServerUrls {
	
	/**
	 * Each default base ends with '/', so the paths appended below have no leading slash.
	 */
	public static String dietBaseUrl = System.getProperty("diet.dietBaseUrl", "http://diet.app.example/");
	public static String ecBaseUrl = System.getProperty("diet.ecBaseUrl", "http://ec.app.example/");
	public static String mobileBaseUrl = System.getProperty("diet.mobileBaseUrl", "http://m.app.example/");
	
	public static String bcpBaseUrl=System.getProperty("diet.bcpBaseUrl", "http://bcp.app.example/");

	/**
	 * Computed at class initialization. Reassigning dietBaseUrl afterwards does not change
	 * logUploadUrl.
	 */
	public static String logUploadUrl = dietBaseUrl + "log/upload";
	
	//中奖名单
	public static String prizeInfoUrl = mobileBaseUrl
			+ "html/prizeInfo.html";
	//领取奖品
	public static String winAwardsUrl = mobileBaseUrl
			+ "html/winAwards.html";
	/**
	 * Built from mobileBaseUrl like the other page addresses, so overriding that property moves
	 * them all together.
	 */
	public static String ecLimitUrl = mobileBaseUrl
			+ "html/ecLimit.html";
	//商品详情
	public static String ecProductDetailUrl = mobileBaseUrl
			+ "html/ecProductDetail.html";
	
	//关于
	public static String explainUrl = mobileBaseUrl
			+ "html/explain.html";
	
	//帮助
	public static String braceletHelpUrl = mobileBaseUrl
			+ "html/bracelet_help.html";
}
