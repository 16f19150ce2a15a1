/*
 * Stores app settings, login data and cached home-page items in Android SharedPreferences through
 * static helpers. All methods except the home-page pair use the single file named PREFS_NAME. Mode
 * 0 and Activity.MODE_PRIVATE are the same value, so every one of those calls reaches the same
 * file. Each setter is paired with its getter only by a shared key string, and every write is
 * committed before the method returns. Getters fall back to fixed defaults when a key is absent.
 * The password goes through AesUtil with the native key from Common.getKey() when stored and when
 * read back.
 */
package com.h5.diet.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.h5.diet.model.entity.MessageItem;
import com.h5.diet.util.AesUtil;
import com.h5.diet.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * APP SharedPreference存储类
 */
public class AppPrefs {

	/**
	 * 注册信息的XML名字
	 */
	public static final String PREFS_NAME = "healthfood_prefs";

	/**
	 * 首页信息的XML名字的前缀
	 */
	public static final String HOME_INFO_PREFIX = "donteatfat_homeinfo_";
	/**
	 * Each count gets its own preferences file named HOME_INFO_PREFIX plus the number, so count 2
	 * writes "donteatfat_homeinfo_2". Saving the same count again overwrites all seven keys.
	 * loadHomeInfo with the same number reads them back.
	 */
	public static void saveHomeInfo(Context context, MessageItem bean, int count) {
		SharedPreferences sp = context.getSharedPreferences(HOME_INFO_PREFIX + count, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("id", bean.getId());
		editor.putInt("stuffId", bean.getStuffId());
		editor.putString("stuffName", bean.getStuffName());
		editor.putString("effect", bean.getEffect());
		editor.putString("picUrl", bean.getPicUrl());
		editor.putString("remark", bean.getRemark());
		editor.putString("pushDate", bean.getPushDate());
		// commit() writes to disk on the calling thread before returning, so a following
		// loadHomeInfo sees the new values.
		editor.commit();
	}

	/**
	 * Always returns a new MessageItem and never null. For an index that was never saved, every
	 * field takes its default: index 5 unsaved gives id 0, stuffId 0 and empty strings for the
	 * text fields.
	 */
	public static MessageItem loadHomeInfo(Context context, int index) {
		MessageItem item = new MessageItem();
		SharedPreferences sp = context.getSharedPreferences(HOME_INFO_PREFIX + index, Context.MODE_PRIVATE);
		item.setId(sp.getInt("id", 0));
		item.setStuffId(sp.getInt("stuffId", 0));
		item.setStuffName(sp.getString("stuffName", ""));
		item.setEffect(sp.getString("effect", ""));
		item.setPicUrl(sp.getString("picUrl", ""));
		item.setRemark(sp.getString("remark", ""));
		item.setPushDate(sp.getString("pushDate", ""));
		return item;
	}

	/**
	 * 存储每日MsgID和哺乳期MsgID
	 * 
	 * @param context
	 * @param mrjsID
	 *            每日id
	 * @param bcpID
	 *            哺乳期id
	 */
	public static void saveMsgIds(Context context, int mrjsID, int bcpID) {
		// Mode 0 is the value of Context.MODE_PRIVATE, so this opens the same file as the calls
		// that pass Activity.MODE_PRIVATE.
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		Editor editor = settings.edit();
		// Both ids are written in one commit, so readers never see one updated without the other.
		editor.putInt("mrjsMsgID", mrjsID);
		editor.putInt("bcpMsgID", bcpID);
		editor.commit();
	}

	/**
	 * 用于存储句子id
	 * 
	 * @param context
	 * @param id
	 *            句子id
	 */
	public static void setTalkEatId(Context context, long id) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		Editor editor = settings.edit();
		editor.putLong("talkeatid", id);
		editor.commit();
	}

	/**
	 * 用于获取存储的句子id
	 * 
	 * @param context
	 * @return 句子id
	 */
	public static long getTalkEatId(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		// Returns 0 until setTalkEatId has stored a value.
		return settings.getLong("talkeatid", 0);
	}

	/**
	 * 获取每日id
	 * 
	 * @param context
	 * @return 每日id
	 */
	public static int getMrjsMsgId(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		// Defaults to 0 when saveMsgIds has not run; the key must match the one written there.
		return settings.getInt("mrjsMsgID", 0);
	}

	/**
	 * 获取哺乳期id
	 * 
	 * @param context
	 * @return 哺乳期id
	 */
	public static int getBcpMsgId(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		// Defaults to 0, read from the key saveMsgIds writes together with mrjsMsgID.
		return settings.getInt("bcpMsgID", 0);
	}

	/**
	 * 存储设置提醒的状态
	 * 
	 * @param context
	 * @param flag
	 */
	public static void setNeedPrompt(Context context, boolean flag) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		Editor editor = settings.edit();
		editor.putBoolean("needPrompt", flag);
		editor.commit();
	}

	/**
	 * 推送解绑绑定的状态
	 * */
	public static boolean isSendPush(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		// Returns false until setSendPush(true) has been committed.
		return settings.getBoolean("sendPush", false);
	}
	
	public static void setSendPush(Context context, boolean flag) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		Editor editor = settings.edit();
		editor.putBoolean("sendPush", flag);
		editor.commit();
	}

	/**
	 * 获取是否设置提醒的状态
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNeedPrompt(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		// Reads the key written by setNeedPrompt and defaults to false.
		return settings.getBoolean("needPrompt", false);
	}

	/**
	 * 是否第一次使用app
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isFirst(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		// Defaults to true, so a fresh install, or one after clearAll, reports first use until
		// setFirst(false) is stored.
		return settings.getBoolean("isFirst", true);
	}

	/**
	 * 设置第一次使用app的状态
	 * 
	 * @param context
	 * @param first
	 *            状态
	 */
	public static void setFirst(Context context, boolean first) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		Editor editor = settings.edit();
		editor.putBoolean("isFirst", first);
		editor.commit();
	}

	public static boolean isScale(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		// Defaults to false until setScale stores a value.
		return settings.getBoolean("isScale", false);
	}

	public static void setScale(Context context, boolean scale) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		Editor editor = settings.edit();
		editor.putBoolean("isScale", scale);
		editor.commit();
	}

	public static String getScaleName(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		// Returns an empty string when no scale name has been stored.
		return settings.getString("scaleName", "");
	}

	public static void setScaleName(Context context, String scaleName) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		Editor editor = settings.edit();
		editor.putString("scaleName", scaleName);
		editor.commit();
	}

	/**
	 * 存储版本信息
	 * 
	 * @param context
	 * @param version
	 */
	public static void setVersion(Context context, String version) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("version", version);
		editor.commit();
	}

	/**
	 * 存储下载的URL
	 * */
	public static void setUpdate(Context context, String value) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("update", value);
		editor.commit();
	}

	public static String getUpdate(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		// Returns an empty string until setUpdate has stored a value.
		return settings.getString("update", "");
	}

	/**
	 * 获取版本信息
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersion(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		// Returns an empty string until setVersion has stored a value.
		return settings.getString("version", "");
	}

	/**
	 * 存储boolean类型的数据
	 * 
	 * @param context
	 * @param flag
	 * @param key
	 */
	public static void setBooleanPref(Context context, boolean flag, String key) {
		// The key comes from the caller and shares the file with the fixed keys above. Passing
		// "isFirst" or "sendPush" therefore overwrites that flag.
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean(key, flag);
		editor.commit();
	}

	/**
	 * 获取boolean类型的数据
	 * 
	 * @param key
	 * @param context
	 * @return
	 */
	public static boolean getBooleanPref(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		// Always defaults to false, unlike isFirst. On a fresh install getBooleanPref(context,
		// "isFirst") returns false while isFirst(context) returns true.
		return settings.getBoolean(key, false);
	}

	/**
	 * 存储検查root成功状态
	 * 
	 * @param context
	 * @param hadCheckRoot
	 */
	public static void setHadCheckRoot(Context context, boolean hadCheckRoot) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean("hadCheckRoot", hadCheckRoot);
		editor.commit();
	}

	/**
	 * 获取検查root是否成功
	 * 
	 * @param context
	 */
	public static boolean isHadCheckRoot(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);

		// Defaults to false until setHadCheckRoot(true) is stored.
		return settings.getBoolean("hadCheckRoot", false);
	}

	/**
	 * 存储用户的登录账号
	 * 
	 * @param context
	 * @param userAcct
	 */
	public static void setUserAcct(Context context, String userAcct) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("userAcct", userAcct);
		editor.commit();
	}

	/**
	 * 获取用户的登录账号
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserAcct(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		// Returns an empty string after clearLoginInfo or clearAll, because both remove this key.
		return settings.getString("userAcct", "");
	}

	/**
	 * All three session values go into one commit, so they are replaced together.
	 */
	public static void saveH5Session(Context context, String uid, String role,
			String key) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("h5_uid", uid);
		editor.putString("h5_role", role);
		editor.putString("h5_key", key);
		editor.commit();
	}

	/**
	 * Builds the list in the order uid, role, key and skips any empty value, so its size is 0 to 3
	 * and positions shift. If role is empty, the list is [uid, key] with key at index 1, so
	 * callers must check the size before indexing.
	 */
	public static List<String> getH5Session(Context context) {
		List<String> list = new ArrayList<String>();
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		String uid = settings.getString("h5_uid", "");
		if (!TextUtils.isEmpty(uid))
			list.add(uid);
		String role = settings.getString("h5_role", "");
		if (!TextUtils.isEmpty(role))
			list.add(role);
		String key = settings.getString("h5_key", "");
		if (!TextUtils.isEmpty(key))
			list.add(key);
		return list;
	}

	public static void clearH5Session(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor editor = settings.edit();
		// Empty strings are stored rather than the keys being removed. getH5Session treats empty
		// and absent the same way, so after this it returns an empty list.
		editor.putString("h5_uid", "");
		editor.putString("h5_role", "");
		editor.putString("h5_key", "");
		editor.commit();
	}

	/**
	 * 存储用户登录过的密码
	 * 
	 * @param context
	 * @param userPwd
	 */
	public static void setUserPwd(Context context, String userPwd) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor editor = settings.edit();
		// Only the hex ciphertext from AesUtil.encryptToHex is stored. getUserPwd must use the
		// same Common.getKey() key to read it back.
		editor.putString("userPwd", AesUtil.encryptToHex(userPwd, Common.getKey()));
		editor.commit();
	}

	/**
	 * 获取用户的登录密码
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserPwd(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		// Decrypts with the same native key used in setUserPwd. If no password is stored, the
		// empty default is what goes to AesUtil.decrypt.
		return AesUtil.decrypt(settings.getString("userPwd", ""),Common.getKey());
	}

	/**
	 * 退出登录时用Context清除登录信息
	 * 
	 * @param context
	 */
	public static void clearLoginInfo(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor editor = settings.edit();
		// Only the account and password are removed. The h5_* session values, accountHistory and
		// all flags stay in the file.
		editor.remove("userPwd");
		editor.remove("userAcct");
		editor.commit();
	}

	/**
	 * Wipes every key in PREFS_NAME, including accountHistory, device_uuid and isFirst, so isFirst
	 * returns true again. The home-info files named with HOME_INFO_PREFIX are separate files and
	 * are left as they are.
	 */
	public static void clearAll(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor editor = settings.edit();
		if (editor != null) {
			editor.clear();
			editor.commit();
		}
	}

	/**
	 * 添加历史账号
	 * 
	 * @param context
	 * @param account
	 */
	public static void addAccountHistory(Context context, String account) {
		// Empty or null accounts are ignored, going by StringUtils.isNotEmpty. History is one
		// string of comma-terminated entries with the newest first.
		if (StringUtils.isNotEmpty(account)) {
			SharedPreferences settings = context.getSharedPreferences(
					PREFS_NAME, 0);
			String acctHistory = settings.getString("accountHistory", "");
			// The duplicate test is a substring check on the account plus a comma. With history
			// "bob,", adding "bob" changes nothing and the order stays the same.
			if (!acctHistory.contains(account + ",")) {
				StringBuilder sb = new StringBuilder(acctHistory);
				// Prepends the new entry: adding "amy" to "bob," gives "amy,bob,".
				sb.insert(0, account + ",");
				settings.edit().putString("accountHistory", sb.toString())
						.commit();
			}
		}
	}

	/**
	 * 获取历史账号
	 * 
	 * @param context
	 * @return
	 */
	public static String getAccountHistory(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		// Returns the raw stored string, such as "amy,bob,", with its trailing comma. Callers
		// split it themselves.
		return settings.getString("accountHistory", "");
	}

	/**
	 * 用于判断是否为第一次使用吃什么模块
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isFirstUseMealPlan(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		// Defaults to true until setFirstUseMealPlan(false) is stored.
		return settings.getBoolean("isFirstUseMealPlan", true);
	}

	/**
	 * 设置是否第一次使用吃什么模块才状态
	 * 
	 * @param context
	 * @param first
	 */
	public static void setFirstUseMealPlan(Context context, boolean first) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		Editor editor = settings.edit();
		editor.putBoolean("isFirstUseMealPlan", first);
		editor.commit();
	}

	/**
	 * 获取手机UUID
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceUuid(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		// Returns an empty string until setDeviceUuid stores a value; clearAll resets it.
		return settings.getString("device_uuid", "");
	}

	/**
	 * 设置手机UUID
	 * 
	 * @param context
	 */
	public static void setDeviceUuid(Context context, String uuid) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		Editor editor = settings.edit();
		editor.putString("device_uuid", uuid);
		editor.commit();
	}

	/**
	 * 获取启动ID
	 * 
	 * @param context
	 * @return
	 */
	public static long getAppEnterId(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		// Returns 0 until setAppEnterId stores a value.
		return settings.getLong("app_enter_id", 0);
	}

	/**
	 * 设置启动ID
	 * 
	 * @param context
	 */
	public static void setAppEnterId(Context context, long id) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		Editor editor = settings.edit();
		editor.putLong("app_enter_id", id);
		editor.commit();
	}

	/**
	 * 存储推送别名
	 * 
	 * @param context
	 * @param alias
	 */
	public static void setAlias(Context context, String alias) {
		SharedPreferences settings = context.getSharedPreferences(
				PREFS_NAME, 0);
		Editor editor = settings.edit();
		// Stored under the key "alias" in the shared PREFS_NAME file.
		editor.putString("alias", alias);
		editor.commit();
	}

}
