/*
 * A base list adapter whose own item methods report an empty list, so subclasses such as
 * WeightHistoryAdapter override them with real data. It adds two helpers for those subclasses:
 * opening another activity with extras and a slide transition, and sending a "praise" request for
 * the logged-in user. requestPraise builds the request parameters from the application's login
 * record and passes a PraiseHandler to RequestCommand. When the response arrives, PraiseHandler
 * checks the command type and state. It then either calls the overridable refreshData hook or
 * shows a timeout toast and stops.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.common.CommandType;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 适配器的子类
 */
public class BaseListAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	/**
	 * startActivityWithExtras(启动Activity但并不关闭当前Activity,跳转动画)
	 */
	protected void startActivityWithExtras(BaseActivity activity, Class<?> cls, Bundle extras) {
		// The intent is built from the application context, but the activity starts it, so the
		// transition override on the next line applies to this launch.
		Intent i = new Intent(activity.getApplicationContext(), cls);
		i.putExtras(extras);
		activity.startActivity(i);
		// The transition override must follow startActivity to take effect for this launch.
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	/**
	 * 表态请求
	 * 
	 * @param type
	 */
	protected void requestPraise(EnjoyApplication application, String type, String source_id) {
		UserLoginVo vo = application.getUserLoginVo();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// With no logged-in user nothing is sent and the caller gets no feedback.
		if (vo != null) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
			params.add(new BasicNameValuePair("type", type));
			params.add(new BasicNameValuePair("source_id", source_id));
			HttpHandler handler = new PraiseHandler(application.getApplicationContext());
			// Turns the handler's show flag off for this background request.
			handler.setShow(false);
			RequestCommand.getInstance().requestPraise(application.getApplicationContext(), handler, params);
		}
	}

	/**
	 * 表态事件
	 */
	class PraiseHandler extends HttpHandler {
		private RequestTask result;
		private Context context;

		public PraiseHandler(Context context) {
			super(context);
			this.context = context;
		}

		@Override
		protected void succeed(Object object) {
			// The response object must be a RequestTask; a null result skips all handling,
			// including super.succeed.
			result = (RequestTask) object;
			if (result != null) {
				if (result.commandType == CommandType.PRAISE) {
					// A timeout is handled like success and still triggers a refresh; any other
					// state shows the timeout message and returns before super.succeed.
					if (result.state == RequestTask.STATE_OK || result.state == RequestTask.STATE_TIMEOUT) {
						refreshData(true);
					} else {
						ToastUtils.showSafeShortToast(context, context.getResources().getString(R.string.e1001_net_timeout));
						return;
					}
				}
				// This second command type refreshes with push set to false; other command types
				// skip both blocks and go straight to super.succeed.
				if (result.commandType == CommandType.COMMAND_2) {
					if (result.state == RequestTask.STATE_OK || result.state == RequestTask.STATE_TIMEOUT) {
						refreshData(false);
					} else {
						ToastUtils.showSafeShortToast(context, context.getResources().getString(R.string.e1001_net_timeout));
						return;
					}
				}
				super.succeed(object);
			}
		}
	}

	/**
	 * Hook run after a successful response; the default ignores push and only redraws, and
	 * subclasses may override it to reload data.
	 */
	protected void refreshData(boolean push) {
		notifyDataSetChanged();
	}

}
