/*
 * Handles responses for the home activity. Each finished request task is stored in the activity's
 * command field; a home-page result is then cached on the application and displayed, while a
 * preboot-save result only raises a toast. A state of OK or TIMEOUT is treated as carrying a
 * result, and any other state shows the network-timeout message.
 */
package com.h5.diet.activity.nav;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.NewHomeInfo;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.ToastUtils;

class NavHomeHttpHandler extends HttpHandler {

    final NavHomeMainActivity homeActivity;

    NavHomeHttpHandler(NavHomeMainActivity homeActivity, Context context) {
        super(context);
        this.homeActivity = homeActivity;
    }

    @Override
    protected void succeed(Object obj) {
        super.succeed(obj);
        // The task is written to the activity before any check, so it stays there even when its
        // result is rejected.
        homeActivity.command = (RequestTask) obj;

        if (null != homeActivity.command) {
            if (homeActivity.command.commandType == CommandType.NEW_HOME_PAGE) {
                if (homeActivity.command.state == RequestTask.STATE_OK
                        || homeActivity.command.state == RequestTask.STATE_TIMEOUT) {
                    Object ctx = homeActivity.command.result;

                    // A null result shows a parse-failure toast and stops; a non-null result must
                    // be a NewHomeInfo.
                    if (null == ctx) {
                       ToastUtils.showToast(homeActivity.context, "解析失败");
                        return;
                    }

                    homeActivity.homeInfo = (NewHomeInfo) ctx;
                    if (null != homeActivity.homeInfo) {
                        // The refresh runs even when app is null; only the caching step is
                        // skipped.
                        if (null != homeActivity.app) {
                            homeActivity.app.setNewHomeInfo(homeActivity.homeInfo);
                        }
                        homeActivity.refreshHomeData();
                    }
                } else {
                   ToastUtils.showToast(homeActivity.context, homeActivity.getResources().getString(
                            R.string.e1001_net_timeout));
                    return;
                }
            }

            if (homeActivity.command.commandType == CommandType.PREBOOT_SAVE) {
                if (homeActivity.command.state == RequestTask.STATE_OK
                        || homeActivity.command.state == RequestTask.STATE_TIMEOUT) {
                    Object ctx = homeActivity.command.result;
                    // A null result shows nothing; a non-null one shows a success toast.
                    if (null != ctx) {
                        SysResVo sysRes = (SysResVo) ctx;
                           ToastUtils.showToast(
                                   homeActivity.context, "成功");
                    }
                } else {
                   ToastUtils.showToast(homeActivity.context, homeActivity.getResources().getString(
                            R.string.e1001_net_timeout));
                }
            }
        }

    }

}
