/*
 * Handles HTTP results for the user-center fragment. It stores the RequestTask on the fragment,
 * then dispatches on the command type. A successful MODIFY_INFO commits the pending birthday and
 * opens WuxingFragment. A successful UPDATE_APP passes its UpdateAppInfo to dealUpdateApp. Failed
 * states, and an UPDATE_APP result that is null, return early and skip the base handler.
 */
package com.h5.diet.fragment.nav;

import android.content.Context;
import android.os.Bundle;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.user.WuxingFragment;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.util.ToastUtils;

class UserCenterUpdateHandler extends HttpHandler {

	final UserCenterFragment fragment;

	UserCenterUpdateHandler(UserCenterFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void succeed(Object data) {
		fragment.command = (RequestTask) data;
		if (fragment.command != null
				&& fragment.command.commandType == CommandType.MODIFY_INFO) {
			// STATE_TIMEOUT takes the same path as STATE_OK here.
			if (fragment.command.state == RequestTask.STATE_OK || fragment.command.state == RequestTask.STATE_TIMEOUT) {
				// fragment.birthday and menuWindow must already be set, because both are used
				// without checks.
				fragment.mApplication.getUserDetailVo()
						.setBirthday(fragment.birthday);
				fragment.menuWindow.dismiss();
				Bundle bundle1 = new Bundle();
				bundle1.putString("typeName", "五行属性");
				fragment.startFragment(R.id.usercenter_content_fragment,
						new WuxingFragment(), bundle1,
						"userNameSetFragment");
			} else {
				return;
			}
		}

		if (fragment.command != null
				&& fragment.command.commandType == CommandType.UPDATE_APP) {
			if (fragment.command.state == RequestTask.STATE_OK || fragment.command.state == RequestTask.STATE_TIMEOUT) {
				Object object = fragment.command.result;
				if (object != null) {
					UpdateAppInfo updateAppInfo = (UpdateAppInfo) object;
					if (updateAppInfo != null) {
						fragment.dealUpdateApp(updateAppInfo);
					}
				} else {
					ToastUtils.showToast(fragment.context, "解析失败");
					return;
				}
			} else {
				return;
			}
		}
		// Reached only when no branch returned early; the base HttpHandler then receives the same
		// data.
		if (fragment.command != null) {
			super.succeed(data);
		}
	}
}
