/*
 * A Dialog created with a given theme resource, plus a Builder that holds package-visible positive
 * and negative DialogInterface click listeners.
 */
package com.h5.diet.view.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 自定义对话框 (按钮的回调放在 Builder 里)
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		DialogInterface.OnClickListener positiveButtonClickListener;
		DialogInterface.OnClickListener negativeButtonClickListener;
	}
}
