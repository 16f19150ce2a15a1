/*
 * Dispatches HTTP replies for NavHomeActivity by command type, after storing each reply in the
 * activity's shared command field. A completed MODIFY_INFO calls requestHomePage. USER_DETAIL_INFO
 * stores the user detail on the app and the activity, closes loginDialog and refreshes the user
 * display. THREE_HOME_PAGE stores and binds the home info, and GEOGRAPHY stores the province on
 * the app. In each branch OK and TIMEOUT both count as success; other states and null results are
 * passed over silently.
 */
package com.h5.diet.activity.nav;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.NavHomeInfo;
import com.h5.diet.model.entity.ProvinceEntity;
import com.h5.diet.model.info.UserDetailInfoVo;

class NavHomeDataHandler extends HttpHandler {
    final NavHomeActivity activity;

    NavHomeDataHandler(NavHomeActivity activity, Context context) {

        super(context);
        this.activity = activity;

    }

    /**
     * 处理完成
     * @param response
     */
    @Override
    protected void succeed(Object response) {
        // 处理完成
        activity.command = (RequestTask) response;

        // A null response is stored as null and then skipped entirely.
        if (activity.command != null) {
            // Each command type is tested in its own if, and each test reads the shared command
            // field again.
            if ((activity.command != null) && (activity.command.commandType == CommandType.MODIFY_INFO)) {
                if ((activity.command.state == RequestTask.STATE_OK) || (activity.command.state == RequestTask.STATE_TIMEOUT)) {
                    activity.requestHomePage();
                }
            }

            if ((activity.command != null) && (activity.command.commandType == CommandType.USER_DETAIL_INFO)) {
                if ((activity.command.state == RequestTask.STATE_OK) || (activity.command.state == RequestTask.STATE_TIMEOUT)) {
                    Object userinfo = activity.command.result;
                    if (userinfo != null) {
                        UserDetailInfoVo localUserInfo = (UserDetailInfoVo) userinfo;
                        if (localUserInfo != null) {
                            activity.app.setUserDetailVo(localUserInfo);
                            activity.userDetailVo = localUserInfo;
                            // loginDialog is dismissed only when a user detail arrives, so it must
                            // be non-null by then.
                            activity.loginDialog.dismiss();

                            activity.refreshUserInfo();
                        }
                    }
                }
            }

            if ((activity.command != null) && (activity.command.commandType == CommandType.THREE_HOME_PAGE)) {
                if ((activity.command.state == RequestTask.STATE_OK) || (activity.command.state == RequestTask.STATE_TIMEOUT)) {
                    Object healthyInfo = activity.command.result;
                    if (healthyInfo != null) {
                        activity.navHomeInfo = (NavHomeInfo) healthyInfo;
                        if (activity.navHomeInfo != null) {
                            // navHomeInfo is kept on the activity even when app is null, and
                            // bindNavHomeData still runs in that case.
                            if (activity.app != null) {
                                activity.app.setNavHomeInfo(activity.navHomeInfo);
                            }
                            activity.bindNavHomeData();

                        }
                    }
                }
            }

            if ((activity.command != null) && (activity.command.commandType == CommandType.GEOGRAPHY)) {
                if ((activity.command.state == RequestTask.STATE_OK) || (activity.command.state == RequestTask.STATE_TIMEOUT)) {
                    Object proInfo = activity.command.result;
                    if (proInfo != null) {

                        // A non-null result of any type other than ProvinceEntity throws
                        // ClassCastException here.
                        ProvinceEntity proInfo1 = (ProvinceEntity) proInfo;
                        activity.app.setProvinceInfo(proInfo1);

                    }
                }
            }

        }

    }
}
