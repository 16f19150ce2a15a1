/*
 * Classifies a JSON string as an array, an object or invalid by trial parsing with org.json. It
 * can also wrap bare array text in an object under the key "list".
 */
package com.h5.diet.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseChecker {

	/** JSON类型--对象 */
	public static final int TYPE_OBJECT = 0;
	/** JSON类型--数组 */
	public static final int TYPE_ARRAY = 1;
	/** JSON类型--非法的 */
	public static final int TYPE_INVALID = -1;

	/**
	 * 检查Json格式是否合法并返回合法的类型<br>
	 * TYPE_OBJECT:表示 JSONObject<br>
	 * TYPE_ARRAY:表示 JSONArray<br>
	 * TYPE_INVALID:表示 非法的
	 * 
	 * @return 成功则返回合法类型：JSONObject或JSONArray的类型值，失败则返回：TYPE_INVALID
	 */
	public static int checkJsonType(String jsonStr) {
		try {
			// The array parse is tried first, and text that fails it falls through to the object
			// parse.
			new JSONArray(jsonStr);
			Log.i("checkJsonStr", "");
			return TYPE_ARRAY;
		} catch (JSONException e1) {
			try {
				new JSONObject(jsonStr);
				return TYPE_OBJECT;
			} catch (JSONException e2) {
				Log.i("checkJsonStr", "非法的JSON字符串");
				return TYPE_INVALID;
			}
		} catch (NullPointerException e) {
			return TYPE_INVALID;
		}
	}

	/**
	 * 将JSONArray 包装成JSONObject 并且键为"list",思路是 [] --> {"list":[]}
	 * 
	 * @param jsonArray
	 */
	public static String wrapJsonArray(String jsonArray) {
		// Only the first and last characters are checked, without trimming or parsing: "[1,2]"
		// becomes {"list":[1,2]}, while " [1]" is returned unchanged.
		if (jsonArray.startsWith("[") && jsonArray.endsWith("]")) {
			StringBuffer jsonObject = new StringBuffer();
			jsonObject.append("{\"list\":").append(jsonArray).append("}");
			return jsonObject.toString();
		}
		return jsonArray;
	}

}
