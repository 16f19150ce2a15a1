/*
 * Handles replies for UserFragment. A successful MODIFY_INFO copies the fragment's birthday into
 * the cached user details and closes the birthday popup, while a failed one returns without
 * calling the base succeed.
 */
package com.h5.diet.fragment.user;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;

class UserHandler extends HttpHandler {

	final UserFragment fragment;

	UserHandler(UserFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void succeed(Object data) {
		fragment.command = (RequestTask) data;
		if (fragment.command != null
				&& fragment.command.commandType == CommandType.MODIFY_INFO) {
			if (fragment.command.state == RequestTask.STATE_OK || fragment.command.state == RequestTask.STATE_TIMEOUT) {
				// The value comes from the fragment's birthday field, not the reply, so that field
				// must still hold the value that was sent.
				fragment.mApplication.getUserDetailVo()
						.setBirthday(fragment.birthday);
				// menuWindow is used without a null check, so the popup is expected to exist when
				// an edit reply arrives.
				fragment.menuWindow.dismiss();
			} else {
				return;
			}
		}
		if (fragment.command != null) {
			super.succeed(data);
		}
	}
}
