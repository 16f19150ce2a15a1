/*
 * Routes DailyDietActivity's request results by command type. Both list commands merge items into
 * messages and call updateList; the family command replaces persons and rebuilds the top bar.
 */
package com.h5.diet.activity.home;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.DailyDietInfo;
import com.h5.diet.model.info.FamilyInfo;

/**
 * 每日健康饮食、不吃胖肉列表和家庭成员的请求结果
 */
class DietHttpHandler extends HttpHandler {

    final DailyDietActivity activity;

    DietHttpHandler(DailyDietActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void succeed(Object data) {
        super.succeed(data);
        activity.command = (RequestTask) data;
        RequestTask task = activity.command;
        if (task == null) {
            return;
        }
        // Both OK and TIMEOUT count as usable when the result is non-null.
        boolean ok = (task.state == RequestTask.STATE_OK || task.state == RequestTask.STATE_TIMEOUT) && task.result != null;
        if (task.commandType == CommandType.MRHJS_LIST || task.commandType == CommandType.BCP_LIST) {
            if (ok && task.result instanceof DailyDietInfo
                    && ((DailyDietInfo) task.result).getList() != null) {
                // After a refresh the new page replaces the items; otherwise it is appended to
                // them.
                if (activity.reloadList) {
                    activity.messages.clear();
                }
                activity.messages.addAll(((DailyDietInfo) task.result).getList());
            }
            // Called even when the result is unusable, so updateList also runs after a failed
            // load.
            activity.updateList();
        } else if (task.commandType == CommandType.USER_FAMILY_LIST) {
            if (ok && task.result instanceof FamilyInfo
                    && ((FamilyInfo) task.result).getPersonList() != null) {
                activity.persons = ((FamilyInfo) task.result).getPersonList();
                activity.initTopBar();
            }
        }
    }
}
