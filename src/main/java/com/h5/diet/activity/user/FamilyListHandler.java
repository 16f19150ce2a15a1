/*
 * Handles network replies for the family-member editing screen by writing into the activity's
 * command, familyList and adapter fields. A family-list reply replaces the list contents and marks
 * every member as editing. A delete reply removes the checked members from local storage, closes
 * the screen and sends a head-image refresh event. Failed replies of either kind return early,
 * while successful ones and any other command type reach the base succeed.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.db.dao.DataCleaner;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.FamilyInfo;
import com.h5.diet.util.ToastUtils;

class FamilyListHandler extends HttpHandler {
	final EditeFamilyListActivity activity;

	FamilyListHandler(EditeFamilyListActivity activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object msg) {
		activity.command =  (RequestTask) msg;
		int i;	
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.USER_FAMILY_LIST) {
	
				/**
				 * 请求成功时刷新家庭成员列表
				 */
				if (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) {
					// STATE_TIMEOUT is handled exactly like STATE_OK, so the result of a timed-out
					// task is still read.
					Object o = activity.command.result;
					if (o != null) {
						FamilyInfo data = (FamilyInfo) o;
						if(data != null && data.getPersonList() != null) {
							// The list is refilled in place; if getPersonList() is null the old
							// entries stay, yet the adapter is still notified.
							activity.familyList.clear();
							activity.familyList.addAll(data.getPersonList());
							for (i = 0; i < activity.familyList.size(); i++) {
								activity.familyList.get(i).setEditing(true);
							}
						}
						activity.adapter.notifyDataSetChanged();
					}
				} else {
					// A list reply in any other state stops here and never reaches the base
					// handler.
					return;
				}
			}
			if (activity.command.commandType == CommandType.FAMILY_DELETE)  {
				if (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) {
					// Each checked member's id is removed through DataCleaner; familyList itself
					// is left unchanged, since the activity finishes right after.
					DataCleaner cleaner = new DataCleaner(activity.context);
					i = 0;
					while (i < activity.familyList.size()) {
						if (activity.familyList.get(i).isChecked()) {
							cleaner.removePerson(activity.familyList.get(i).getId());
						}
						i++;
					}
					activity.finish();
					activity.mEventManager.sendEvent("user_headimage_refresh", (Intent) null);
					
				} else {
					// On failure the result is cast to String for the toast, and the base handler
					// is skipped.
					String info = (String) activity.command.result;
					ToastUtils.showGravityToast(activity.context, "失败：" + info, Gravity.TOP);
					return;
				}
			}
			super.succeed(msg);
		}
	}
	
	

}
