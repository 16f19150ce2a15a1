package com.h5.diet;

/**
 * androidmanifest里键权限的常量类
 */
public final class PermissionConstants {

	/**
	 * 极光推送相关权限
	 */
	public final static class PushPermissions {
		
		/**
		 * 接收推送的消息
		 */
		public final static String pushMessage = "com.h5.diet.permission.JPUSH_MESSAGE";
	}
}
