/*
 * Shows, hides and toggles the soft keyboard, and reports whether a view is the input method's
 * active target. Each call fetches the InputMethodManager from the given Context.
 */
package com.h5.diet.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * 键盘工具类
 * 
 */
public class KeyboardUtils {

	/**
	 * Each call overwrites this field before using it, so it holds only the last manager fetched
	 * and carries no state between calls.
	 */
	private static InputMethodManager inputMethodManager;

	/**
	 * 显示键盘
	 * 
	 * @param context
	 * @param view
	 */
	public static void showKeyboard(Context context, View view) {
		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * 隐藏键盘
	 * 
	 * @param context
	 */
	public static void hideKeyboard(Context context) {
		// The context must be an Activity, or the cast throws. peekDecorView is null before the
		// window's decor exists, and the token is null when no view is attached; in either case
		// nothing is hidden.
		View parentView = ((Activity) context).getWindow()
				.peekDecorView();
		if (null != parentView && null != parentView.getWindowToken()) {
			inputMethodManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					parentView.getWindowToken(), 0);
		}
	}

	/**
	 * 切换键盘显示 已显示则隐藏，已隐藏则显示
	 * 
	 * @param context
	 */
	public static void toggleKeyboard(Context context) {
		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0,
				InputMethodManager.SHOW_FORCED);
	}

	/**
	 * 输入法控制程序是否是可见的
	 * 
	 * @param context
	 * @param view
	 * @return
	 */
	public static boolean isKeyboardActive(Context context, View view) {
		Object object = context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		System.out.println(object);
		InputMethodManager manager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The result is isActive(view), which is true when the view is the input method's current
		// target; that is not the same as the keyboard being on screen.
		boolean isIMMActive = manager.isActive(view);
		List<InputMethodInfo> list = manager
				.getEnabledInputMethodList();
		int size = list.size();
		String id;
		for (int i = 0; i < size; i++) {
			id = list.get(i).getId();
			if (id.equals(Settings.Secure.getString(
					context.getContentResolver(),
					Settings.Secure.DEFAULT_INPUT_METHOD))) {
				break;
			}
		}
		return isIMMActive;
	}
}
