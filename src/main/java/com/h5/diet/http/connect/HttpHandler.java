/*
 * Handles the messages HttpConnectionUtils sends, on this handler's Looper thread. DID_START shows
 * a progress dialog; DID_SUCCEED and DID_ERROR dismiss it. The context is held weakly, so a queued
 * message does not keep a finished screen alive, and dialog work is skipped once it is gone.
 * Subclasses react by overriding succeed and otherHandleMessage; handleMessage calls
 * otherHandleMessage after its built-in handling for every message.
 */
package com.h5.diet.http.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.h5.diet.common.RequestTask;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.view.dialog.CircleProgressDialog;

import java.lang.ref.WeakReference;

public class HttpHandler extends Handler {

	protected CircleProgressDialog	progressDialog;
	private WeakReference<Context>	wContext;
	/**
	 * When false, start never opens the dialog.
	 */
	private boolean	isShow	= true;

	public HttpHandler(Context context) {
		wContext = new WeakReference<Context>(context);
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public void setContext(Context context) {
		wContext = new WeakReference<Context>(context);
	}

	protected void start() {
		Context context = wContext.get();
		if (isShow && context != null) {
			try {
				// Opens a dialog only when none is showing, so overlapping requests on one handler
				// reuse the open dialog.
				if (progressDialog == null || !progressDialog.isShowing()) {
					progressDialog = CircleProgressDialog.getInstance(context);
					progressDialog.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected boolean isShowing() {
		boolean f = false;
		try {
			if (progressDialog != null && progressDialog.isShowing())
				f = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return f;
	}

	/**
	 * A SysResVo result with non-empty responseContent is shown as a failure toast. Other results,
	 * including strings, give no toast.
	 */
	protected void succeed(Object f) {
		try {
			Context context = wContext.get();

			if (progressDialog != null && progressDialog.isShowing() && context != null) {
				progressDialog.dismiss();
			}
			RequestTask requestTask = (RequestTask) f;
			if (requestTask != null && requestTask.result instanceof SysResVo) {
				SysResVo sysResVo = (SysResVo) requestTask.result;
				if (StringUtils.isNotEmpty(sysResVo.getResponseContent()))
					ToastUtils.showSafeShortToast(context, (CharSequence) ("失败：" + sysResVo.getResponseContent()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void failed(String message) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	protected void otherHandleMessage(Message msg) {

	}

	/**
	 * otherHandleMessage runs after the switch for every message, including codes the switch does
	 * not match.
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case HttpConnectionUtils.DID_START:
			start();
			break;
		case HttpConnectionUtils.DID_SUCCEED: {
			succeed(msg.obj);
			Context context = wContext.get();
			if (progressDialog != null && progressDialog.isShowing() && context != null) {
				progressDialog.dismiss();
			}
			break;
		}
		case HttpConnectionUtils.DID_ERROR:
			// The error toast appears only if a dialog was still showing and the context is alive,
			// so with setShow(false) errors pass silently.
			Context context = wContext.get();
			if (progressDialog != null && progressDialog.isShowing() && context != null) {
				progressDialog.dismiss();
				ToastUtils.showSafeShortToast(context, (CharSequence) "访问异常，请稍后重试！");
			}
			try {
				LogUtil.debug("http", "connection fail." + ((Exception) msg.obj).getMessage());
			} catch (Exception e) {
			}
			break;
		}

		otherHandleMessage(msg);

	}
}
