/*
 * Keeps one shared animated progress dialog, rebuilt when it is requested for a different Context
 * or after it has been dismissed. getInstance returns the cached instance or replaces it. show
 * starts the frame animation together with the dialog. dismiss stops the animation, drops the
 * Dialog and clears the shared instance, so each later use must go through getInstance again.
 * Errors from showing or querying the window are logged rather than thrown.
 */
package com.h5.diet.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.WindowManager.BadTokenException;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.util.LogUtil;

public class CircleProgressDialog {

	private static CircleProgressDialog circleProgressDialog;
	private boolean mShowing = false;
	/**
	 * With a null context the dialog stays null, so show does nothing and the next getInstance
	 * call replaces this instance.
	 */
	private CircleProgressDialog(Context context) {
		this.context = context;
		if (context != null) {
			try {
				dialog = new Dialog(context,R.style.dialog_style);
				dialog.setContentView(R.layout.progress_dialog);
				dialog.setCanceledOnTouchOutside(false);
				mMessageView = (TextView)dialog.findViewById(R.id.progress_message);
				animImage = (ImageView)dialog.findViewById(R.id.progress_image);
				ad = (AnimationDrawable) animImage.getDrawable();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static CircleProgressDialog getInstance(Context context) {
		// Contexts are compared by reference: a different Activity, or a cleared dialog, dismisses
		// the old instance before a new one is built.
		if (circleProgressDialog != null
				&& (circleProgressDialog.dialog == null || circleProgressDialog.context != context)) {
			circleProgressDialog.dismiss();
			circleProgressDialog = null;
		}
		if (circleProgressDialog == null) {
			circleProgressDialog = new CircleProgressDialog(context);
		}
		return circleProgressDialog;
	}
	/**
	 * 进度条弹出框
	 * */
	private ImageView animImage;
	private TextView mMessageView;
	private AnimationDrawable ad;
	private Dialog dialog;
	private Context context;
	
	public boolean isShowing() {
		// 查询失败时按正在显示处理
		boolean showing = true;
		if (dialog != null) {
			try {
				showing = dialog.isShowing();
			} catch (BadTokenException e) {
				LogUtil.error("CircleProgressDialog:BadTokenException", e.getMessage());
			} catch (Exception e) {
				LogUtil.error("CircleProgressDialog", e.getMessage());
			}
		} else {
			// Once the Dialog is dropped, the last recorded state answers instead.
			showing = mShowing;
		}
		return showing;
	}

	public void show() {
		try {
			// Already showing means no call, so repeated show calls do not restart the animation.
			if (dialog != null && !dialog.isShowing()) {
				dialog.show();
				ad.start();
				mShowing = dialog.isShowing();
			}
		} catch (BadTokenException e) {
			LogUtil.error("CircleProgressDialog:BadTokenException", e.getMessage());
		} catch (Exception e) {
			LogUtil.error("CircleProgressDialog", e.getMessage());
		}
	}

	public void dismiss() {
			if (dialog != null) {
				if (ad != null && ad.isRunning()) {
					// Stops the animation before the window goes away.
					ad.stop();
				}
			try {
				dialog.dismiss();
				mShowing = dialog.isShowing();
			} catch (Exception e) {
				mShowing = false;
			}
			dialog = null;
			// Clearing the shared reference makes the next getInstance build a fresh dialog, even
			// for the same context.
			circleProgressDialog = null;
		}
	}
	
	
	public void setMessage(String msg) {
		// Does nothing when the message view was never found, for example with a null context.
		if (mMessageView != null) {
			mMessageView.setVisibility(View.VISIBLE);
			mMessageView.setText(msg);
		}
	}


}
