/*
 * Factory for short toasts with fixed Chinese thank-you or confirmation messages; each call
 * creates a new Toast that the caller must show.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * 感谢提示
 */
public class ThanksToast {

	/** 饭后一问点赞之后 */
	public static Toast getSupportToast(Context context) {
		// The messages are literal strings, not resources, so they are not localised.
		return Toast.makeText(context, "谢谢您的支持！", Toast.LENGTH_SHORT);
	}

	/** 答完问题之后 */
	public static Toast getAnswerDoneToast(Context context) {
		return Toast.makeText(context, "谢谢参与，答题完成！", Toast.LENGTH_SHORT);
	}

	/** 摇一摇没有中奖 */
	public static Toast getNoPrizeToast(Context context) {
		return Toast.makeText(context, "很遗憾，这次没有中奖，谢谢参与！", Toast.LENGTH_SHORT);
	}

	/** 点赞 */
	public static Toast getToastLike(Context context) {
		return Toast.makeText(context, "谢谢您的点赞！", Toast.LENGTH_SHORT);
	}

	/** 收藏 */
	public static Toast getToastFav(Context context) {
		return Toast.makeText(context, "收藏成功！", Toast.LENGTH_SHORT);
	}
}
