/*
 * Splits an Alipay result string on semicolons and takes resultStatus, result and memo from the
 * fields whose names match; fields not found stay null, as do all three for an empty input.
 */
package com.h5.diet.util.alipay;

import android.text.TextUtils;

/**
 * 支付宝返回结果 resultStatus={..};memo={..};result={..}
 */
public class PayResult {
	public String resultStatus;
	public String result;
	public String memo;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult))
			return;

		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus=")) {
				resultStatus = gatValue(resultParam, "resultStatus");
			}
			if (resultParam.startsWith("result=")) {
				result = gatValue(resultParam, "result");
			}
			if (resultParam.startsWith("memo=")) {
				memo = gatValue(resultParam, "memo");
			}
		}
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo
				+ "};result={" + result + "}";
	}

	/**
	 * Takes the text between the opening brace and the last }: "memo={ok}" gives "ok"; a field
	 * with no {, or with no closing brace after it, gives null.
	 */
	private String gatValue(String content, String key) {
		String prefix = key + "={";
		int end = content.lastIndexOf("}");
		if (!content.startsWith(prefix) || end < prefix.length()) {
			return null;
		}
		return content.substring(prefix.length(), end);
	}
}
