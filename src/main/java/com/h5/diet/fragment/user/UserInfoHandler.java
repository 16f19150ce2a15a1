/*
 * Handles replies for UserInfoFragment. A successful profile edit starts a new detail request, and
 * a successful detail reply is stored in the application singleton and shown by setData.
 */
package com.h5.diet.fragment.user;

import android.content.Context;

import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserDetailInfoVo;

class UserInfoHandler extends HttpHandler {

	final UserInfoFragment fragment;

	UserInfoHandler(UserInfoFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void succeed(Object response) {
		fragment.command = (RequestTask) response;
		if (fragment.command == null)
			return;
		int type = fragment.command.commandType;
		// A timeout state is treated the same as OK.
		boolean ok = fragment.command.state == RequestTask.STATE_OK || fragment.command.state == RequestTask.STATE_TIMEOUT;
		// 修改资料成功后重新获取用户详情
		if (type == CommandType.MODIFY_INFO && ok) {
			fragment.getUserDetailInfoRequest();
		}
		// 用户详情
		if (type == CommandType.USER_DETAIL_INFO && ok) {
			Object info = fragment.command.result;
			if (info != null) {
				// The details are stored through EnjoyApplication.getInstance() rather than a
				// fragment field, and only null is screened out before the cast.
				EnjoyApplication.getInstance().setUserDetailVo((UserDetailInfoVo) info);
				fragment.setData();
			}
		}
		// Every non-null task, failed or not, reaches the base succeed.
		super.succeed(response);
	}
}
