/*
 * Handles HTTP results for the family fragment: it stores the RequestTask on the fragment and
 * dispatches on the command type. USER_DETAIL_INFO replaces the cached UserDetailVo and sends
 * "family_main_refresh". A successful MODIFY_INFO commits the birthday and opens WuxingFragment.
 * USER_FAMILY_LIST refills the shared list and its adapter, and a successful FAMILY_ADD refetches
 * both details and list. Failed MODIFY_INFO, list and add requests return early and skip the base
 * handler.
 */
package com.h5.diet.fragment.nav;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.user.WuxingFragment;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.FamilyInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.util.ToastUtils;

class UserFamilyHttpHandler extends HttpHandler {

	final UserFamilyFragment fragment;

	UserFamilyHttpHandler(UserFamilyFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void succeed(Object obj) {
		fragment.command = (RequestTask) obj;
		if (fragment.command != null
				&& fragment.command.commandType == CommandType.USER_DETAIL_INFO) {
			if (fragment.command.state == RequestTask.STATE_OK || fragment.command.state == RequestTask.STATE_TIMEOUT) {
				Object object = fragment.command.result;
				if (object != null) {
					UserDetailInfoVo userDetailInfoVo = (UserDetailInfoVo) object;
					if (userDetailInfoVo != null) {
						fragment.mApplication.setUserDetailVo(userDetailInfoVo);
					}
					// The refresh event is sent only when a result object came back, and it is
					// sent even if the cast value is null.
					fragment.mEventManager.sendEvent("family_main_refresh", (Intent) null);
				}
			}
		}
		if (fragment.command != null
				&& fragment.command.commandType == CommandType.MODIFY_INFO) {
			if (fragment.command.state == RequestTask.STATE_OK || fragment.command.state == RequestTask.STATE_TIMEOUT) {
				// As in the user-center handler, a timed-out save still stores fragment.birthday
				// locally.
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
				&& fragment.command.commandType == CommandType.USER_FAMILY_LIST) {
			if (fragment.command.state == RequestTask.STATE_OK || fragment.command.state == RequestTask.STATE_TIMEOUT) {
				Object object1 = fragment.command.result;
				if (object1 != null) {
					FamilyInfo familyInfo = (FamilyInfo) object1;
					if (familyInfo != null&&familyInfo.getPersonList()!=null) {
						// The list is cleared and refilled in place, so it stays the same instance
						// that the six-member check in UserFamilyClickListener reads. The handler
						// then requests user details again, passes the members to addFamily,
						// notifies the adapter and sends "familylist_refresh".
						fragment.list.clear();
						fragment.list.addAll(familyInfo.getPersonList());
						fragment.getUserDetailInfoRequest();
						fragment.addFamily(familyInfo.getPersonList());
						fragment.userFamilyAdapter.notifyDataSetChanged();
						fragment.mEventManager.sendEvent("familylist_refresh", (Intent) null);
					} else if(familyInfo!=null){
						// On failure, the toast text ends with the server's response content, or
						// with the raw result when nothing came back.
						ToastUtils.showToast(fragment.context,"请求失败："+familyInfo.getResponseContent());
					} else {
						ToastUtils.showToast(fragment.context,"请求失败："+familyInfo.getResponseContent());
					}
				} else {
					ToastUtils.showToast(fragment.context,"请求失败："+fragment.command.result);
				}
			} else {
				// A state other than OK or timeout shows a generic failure toast and skips the
				// base handler.
				ToastUtils.showToast(fragment.context, "请求失败");
				return;
			}
		}
		if (fragment.command != null
				&& fragment.command.commandType == CommandType.FAMILY_ADD) {
			if (fragment.command.state == RequestTask.STATE_OK || fragment.command.state == RequestTask.STATE_TIMEOUT) {
				fragment.isAddFamily = true;
				// After an add, the list request triggered here comes back through the
				// USER_FAMILY_LIST branch above, which refills the list and the adapter.
				fragment.getUserDetailInfoRequest();
				/**
				 * 刷新家人信息
				 */
				fragment.getFamilyInfo();
			}else{
				return;
			}
		}
		// Reached only when no branch returned early; the base handler then receives the same
		// object.
		if (fragment.command != null) {
			super.succeed(obj);
		}
	}
}
