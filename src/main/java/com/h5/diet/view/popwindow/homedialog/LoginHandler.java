/*
 * Handles HTTP results for LoginDialog in two stages, keeping each result in dialog.command. A
 * successful USER_LOGIN result stores the login data in the application, saves account and
 * password to preferences, clears the H5 session and requests user details. The USER_DETAIL_INFO
 * result then stores the details, sends the home and meal-plan refresh events and dismisses the
 * dialog.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.content.Context;
import android.text.TextUtils;

import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.ReceiverManager;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;

class LoginHandler extends HttpHandler {

	final LoginDialog dialog;
	private final Context context;

	LoginHandler(LoginDialog dialog, Context context) {
		super(context);
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	protected void succeed(Object object) {
		dialog.command = (RequestTask) object;
		// A null result does nothing, not even the superclass handling.
		if (null != dialog.command) {
			//登陆（状态码 1 和 -2 均视为成功）
			if (dialog.command.commandType == CommandType.USER_LOGIN) {
				if (dialog.command.state == RequestTask.STATE_OK || dialog.command.state == RequestTask.STATE_TIMEOUT) {
					Object objDate = dialog.command.result;
					if (null != objDate && objDate instanceof UserLoginVo) {
						UserLoginVo userVo = (UserLoginVo) objDate;
						// An empty account means the server refused the login, and its response
						// text is shown instead.
						if (!TextUtils.isEmpty(userVo.getAccount())) {
							dialog.mApplication.setUserLoginVo(userVo);
							//记录用户信息到本地Preference
							AppPrefs.setUserAcct(context, dialog.userAcct);
							AppPrefs.setUserPwd(context, dialog.userPwd);
							AppPrefs.clearH5Session(context);
							//获取用户详细信息
							dialog.getUserDetailInfoRequest();
						} else {
							ToastUtils.showSafeShortToast(context, userVo.getResponseContent());
						}
					}
				} else {
					// The early return skips super.succeed for a failed login.
					String des = StringUtil.trimOrEmpty((String) dialog.command.result);
					ToastUtils.showSafeShortToast(context, "登录失败：" + des);
					return;
				}
			}

			//用户详细信息
			if (dialog.command.commandType == CommandType.USER_DETAIL_INFO) {
				if (dialog.command.state == RequestTask.STATE_OK || dialog.command.state == RequestTask.STATE_TIMEOUT) {
					Object objData = dialog.command.result;
					if (objData instanceof UserDetailInfoVo) {
						dialog.mApplication.setUserDetailVo((UserDetailInfoVo) objData);
						//刷新首页与膳食计划
						ReceiverManager events = new ReceiverManager(context);
						events.sendEvent("home_page_refresh", null);
						events.sendEvent("MealPlan_refresh", null);
					}
					// Dismisses after any OK or timeout detail reply, even when the result is not
					// a UserDetailInfoVo.
					dialog.dismiss();
				}
			}
			// Reached after a login success, after a detail reply and for any other command type.
			super.succeed(object);
		}
	}
}
