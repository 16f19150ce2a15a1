/*
 * Chains two requests for SetBasicInfoActivity. A successful MODIFY_INFO reply triggers
 * requestUserDetail, and the USER_DETAIL_INFO reply stores the details in the application and then
 * leaves the screen. Where it goes depends on rushBuyLogin: either refresh the bottom page and
 * finish, or open NavBottomActivity with the saved index and finish.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.os.Bundle;

import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserDetailInfoVo;

class SetBasicInfoHandler extends HttpHandler {
    final SetBasicInfoActivity activity;

    SetBasicInfoHandler(SetBasicInfoActivity setbasicinfoactivity, Context context) {
        super(context);
        activity = setbasicinfoactivity;
    }

    protected void succeed(Object obj) {
        activity.command = (RequestTask) obj;
        if(activity.command != null) {
            if(activity.command.commandType == CommandType.MODIFY_INFO) {
                // A failed modify returns silently, skipping both the detail request and
                // super.succeed.
                if(activity.command.state != RequestTask.STATE_OK && activity.command.state != RequestTask.STATE_TIMEOUT)
                    return;
                activity.requestUserDetail();
            }
            // The detail reply is used only with an OK or TIMEOUT state and a non-null result;
            // otherwise it just reaches super.succeed.
            if(activity.command.commandType == CommandType.USER_DETAIL_INFO && (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) && activity.command.result != null) {
                UserDetailInfoVo userdetailinfovo = (UserDetailInfoVo)activity.command.result;
                if(userdetailinfovo != null)
                    activity.app.setUserDetailVo(userdetailinfovo);
                if(activity.rushBuyLogin) {
                    activity.mEventManager.sendEvent("boottom_page_refresh", null);
                    activity.finish();
                } else {
                    Bundle bundle = new Bundle();
                    // The int index is passed as a string extra, so 2 becomes "2".
                    bundle.putString("index", (new StringBuilder()).append(activity.index).toString());
                    activity.startActvity(activity, NavBottomActivity.class, bundle, 0x4000000);
                    activity.finish();
                }
            }
            super.succeed(obj);
        }
    }
}
