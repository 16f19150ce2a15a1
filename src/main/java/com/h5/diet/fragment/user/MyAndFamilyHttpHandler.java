/*
 * Takes finished request tasks for MyAndFamilyMainFragment and acts on each command type. A
 * successful login stores the account, saves the credentials, clears the H5 session and then
 * requests user details. The detail reply updates the application and the screen, then broadcasts
 * refresh events. Profile edits and head uploads lead to another detail request, and an update
 * check passes its result to dealUpdateApp. Every reply except a null task or a failed login ends
 * in the base succeed.
 */
package com.h5.diet.fragment.user;

import android.content.Context;
import android.text.TextUtils;

import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;

class MyAndFamilyHttpHandler extends HttpHandler {

	final MyAndFamilyMainFragment fragment;

	MyAndFamilyHttpHandler(MyAndFamilyMainFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void succeed(Object object) {
		// The task is stored on the fragment before the null check, so fragment.command always
		// holds the latest reply, even a null one.
		fragment.command = (RequestTask) object;
		if (fragment.command == null)
			return;
		int type = fragment.command.commandType;
		//（状态码 1 和 -2 均视为成功）
		boolean ok = fragment.command.state == RequestTask.STATE_OK || fragment.command.state == RequestTask.STATE_TIMEOUT;
		switch (type) {
		case CommandType.USER_LOGIN:// 登陆
			if (ok) {
				Object objDate = fragment.command.result;
				if (objDate instanceof UserLoginVo) {
					UserLoginVo userVo = (UserLoginVo) objDate;
					// A login reply with an empty account is dropped quietly: no state changes and
					// no toast, but super.succeed still runs.
					if (!TextUtils.isEmpty(userVo.getAccount())) {
						fragment.mApplication.setUserLoginVo(userVo);
						fragment.mApplication.setLogOn(true);
						// 记录用户信息到本地Preference
						AppPrefs.setUserAcct(fragment.context, fragment.userAcct);
						// The credentials saved are the fragment's own userAcct and userPwd
						// fields, not values taken from the reply.
						AppPrefs.setUserPwd(fragment.context, fragment.userPwd);
						AppPrefs.clearH5Session(fragment.context);
						// 获取用户详细信息
						fragment.getUserDetailInfoRequest();
					}
				}
			} else {
				// The result object is shown as the failure reason, and returning here skips
				// super.succeed.
				String des = StringUtil.trimOrEmpty(fragment.command.result);
				ToastUtils.showSafeShortToast(fragment.context, "登录失败：" + des);
				return;
			}
			break;
		case CommandType.USER_DETAIL_INFO:// 用户详细信息
			if (ok && fragment.command.result instanceof UserDetailInfoVo) {
				fragment.mApplication.setUserDetailVo((UserDetailInfoVo) fragment.command.result);
				fragment.setData();
				// 刷新首页与膳食计划
				fragment.mEventManager.sendEvent("home_page_refresh", null);
				fragment.mEventManager.sendEvent("MealPlan_refresh", null);
			}
			break;
		case CommandType.MODIFY_INFO:// 修改资料
			if (ok) {
				if (fragment.menuWindow != null) {
					fragment.menuWindow.dismiss();
				}
				// isLoadUserDetial works as a one-shot flag. It is cleared before the detail
				// request, so a later MODIFY_INFO reply fetches details again only if the fragment
				// sets the flag again.
				if (fragment.isLoadUserDetial) {
					fragment.isLoadUserDetial = false;
					fragment.getUserDetailInfoRequest();
				}
			}
			break;
		case CommandType.UPLOAD_HEAD:// 上传头像
			if (ok) {
				fragment.getUserDetailInfoRequest();
			}
			break;
		case CommandType.UPDATE_APP:// 检测更新
			// isUpdate is cleared on every update reply, failed or not, before the result type is
			// checked.
			fragment.isUpdate = false;
			if (ok && fragment.command.result instanceof UpdateAppInfo) {
				fragment.dealUpdateApp((UpdateAppInfo) fragment.command.result);
			}
			break;
		default:
			break;
		}
		// Every reply that reaches this point is passed on, including failed detail, edit and
		// upload replies.
		super.succeed(object);
	}
}
