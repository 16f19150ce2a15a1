/*
 * Maps server error-code strings to Chinese user messages. The static initializer fills the table
 * once when the class loads, and getMessage looks up a code in it.
 */
package com.h5.diet.common;

import java.util.HashMap;

/**
 * 错误编码对应信息
 */
public class ErrorCodes {

	/**
	 * Public and mutable. Keys are exact strings, leading zeros included, so "01001" is found and
	 * "1001" is not.
	 */
	public static HashMap<String, String> messages = new HashMap<String, String>();
	static {
		// 系统标准错误代码
		messages.put("10001", "系统未知错误");
		messages.put("10002", "非法访问");
		messages.put("10003", "权限不足");
		messages.put("10004", "访问频繁");
		messages.put("10005", "参数错误");
		messages.put("10006", "修改失败");
		// This code has four digits, unlike the five-digit codes around it, so only the exact
		// string "5002" matches.
		messages.put("5002", "参加活动需填写的高级选项");
		messages.put("30003", "支付校验失败");
		messages.put("30004", "支付的商品不存在");
		// 登录相关
		messages.put("01001", "用户名错误");
		messages.put("01002", "密码确认错误");
		messages.put("01003", "验证码过期");
		messages.put("01004", "验证码不存在");
		messages.put("01005", "缺少验证码参数");
		messages.put("01006", "验证码保存失败");
		messages.put("01007", "邮箱验证码保存失败");
		messages.put("02001", "帐号或密码错误");
		messages.put("02002", "帐号已被冻结");
		messages.put("02003", "第三方登录非法请求");
		// 注册相关
		messages.put("03001", "没有找到此用户");
		messages.put("03002", "基本消息输入有误");
		messages.put("03003", "用户昵称重复");
		// 抢购
		messages.put("04001", "用户没有足够抢购次数");
		messages.put("04002", "没有抢到");
		messages.put("04003", "抢购商品数量不够");
		messages.put("04004", "抢购异常");
		messages.put("04005", "确认收货失败");
		messages.put("04006", "订单不存在");
	}

	/**
	 * Returns null for any code not in the table, such as "10000".
	 */
	public static String getMessage(String code) {
		return messages.get(code);
	}
}
