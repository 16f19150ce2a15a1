/*
 * Handles replies for WuxingFragment. A successful USER_WUXING reply that holds an ElementInfo is
 * stored on the fragment and shown with refreshData, while a failed one returns early and skips
 * the base succeed.
 */
package com.h5.diet.fragment.user;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.ElementInfo;

class WuxingHandler extends HttpHandler {

	final WuxingFragment fragment;

	WuxingHandler(WuxingFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void succeed(Object data) {
		fragment.command = (RequestTask) data;
		if (fragment.command != null
				&& fragment.command.commandType == CommandType.USER_WUXING) {
			if (fragment.command.state == RequestTask.STATE_OK || fragment.command.state == RequestTask.STATE_TIMEOUT) {
				Object result = fragment.command.result;
				// Results of other types are ignored but still pass on to super.succeed.
				if (result instanceof ElementInfo) {
					fragment.elementInfo = (ElementInfo) result;
					fragment.refreshData();
				}
			} else {
				return;
			}
		}
		if (fragment.command != null) {
			super.succeed(data);
		}
	}
}
