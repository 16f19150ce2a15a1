/*
 * Handles HTTP results for AddUserInfoDialog. A USER_REGISTER reply that is OK and carries a
 * UserLoginVo logs the user in, saves phone number and password to preferences, clears the H5
 * session and requests user details. The USER_DETAIL_INFO reply stores the details, sends refresh
 * events and closes the dialog. Only STATE_OK counts as success here.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.content.Context;

import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.ReceiverManager;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;

/** 注册及获取用户详细信息 */
class MyRequestHandler extends HttpHandler {

	final AddUserInfoDialog dialog;
	private final Context context;

	MyRequestHandler(AddUserInfoDialog dialog, Context context) {
		super(context);
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	protected void succeed(Object object) {
		dialog.command = (RequestTask) object;
		if (null != dialog.command) {
			//注册
			if (dialog.command.commandType == CommandType.USER_REGISTER) {
				if (dialog.command.state == RequestTask.STATE_OK && dialog.command.result instanceof UserLoginVo) {
					UserLoginVo userVo = (UserLoginVo) dialog.command.result;
					// A non-empty response text inside an OK reply still means registration
					// failed.
					if (StringUtils.isNotEmpty(userVo.getResponseContent())) {
						ToastUtils.showSafeShortToast(context, "注册失败：" + userVo.getResponseContent());
						return;
					}
					dialog.application.setUserLoginVo(userVo);
					//记录用户信息到本地Preference
					AppPrefs.setUserAcct(context, dialog.phoneNumber);
					AppPrefs.setUserPwd(context, dialog.passWord);
					AppPrefs.clearH5Session(context);
					//获取用户详细信息
					dialog.getUserDetailInfoRequest();
				} else {
					String des = StringUtil.trimOrEmpty(dialog.command.result);
					ToastUtils.showSafeShortToast(context, "注册失败：" + des);
				}
				// Each handled command type returns here, so only other types reach super.succeed.
				return;
			}

			//用户详细信息
			if (dialog.command.commandType == CommandType.USER_DETAIL_INFO) {
				if (dialog.command.state == RequestTask.STATE_OK && dialog.command.result instanceof UserDetailInfoVo) {
					dialog.application.setUserDetailVo((UserDetailInfoVo) dialog.command.result);
					//刷新首页与膳食计划
					ReceiverManager events = new ReceiverManager(context);
					events.sendEvent("home_page_refresh", null);
					events.sendEvent("MealPlan_refresh", null);
					dialog.dismiss();
				} else {
					// On failure the dialog stays open.
					ToastUtils.showSafeShortToast(context, "获取用户信息失败!");
				}
				return;
			}
			super.succeed(object);
		}
	}
}
