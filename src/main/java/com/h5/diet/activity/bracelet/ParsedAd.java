package com.h5.diet.activity.bracelet;

/**
 * 解析蓝牙设备广播包
 */
public class ParsedAd {
	/** AD厂商 */
	public String manufacturer;
	/** 设备名称 */
	public String localName;
	/** 特征 */
	public byte flags;

}
