/*
 * Handles UserDetailActivity's replies for profile edits and reloads. A successful MODIFY_INFO
 * reply copies the edited field, chosen by editType, into the application's cached UserDetailVo
 * and the matching view, and requests fresh details when submitted is set. A USER_DETAIL_INFO
 * reply replaces the cached details, sends family_main_refresh and redraws the screen through
 * refreshUserDetail. A failed detail request shows a message with the server text.
 */
package com.h5.diet.activity.user;

import android.util.TypedValue;
import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;

class UserDetailHandler extends HttpHandler {
    final UserDetailActivity activity;

    UserDetailHandler(UserDetailActivity userdetailactivity, Context context) {
        super(context);
        activity = userdetailactivity;
    }

    protected void succeed(Object obj) {
        activity.command = (RequestTask) obj;
        if(activity.command != null) {
            // OK and TIMEOUT count as success for a modify. A failed modify skips the field update
            // and goes on to super.succeed.
            if(activity.command.commandType == CommandType.MODIFY_INFO)
                if(activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) {
                    // requestUserDetail is sent before the local update, so the cache written
                    // below is replaced again when the detail reply arrives.
                    if(activity.submitted)
                        activity.requestUserDetail();
                    // editType picks the field: 0 sex, 1 birthday, 2 home town, 3 height, 4
                    // weight. Any other value returns early and skips super.succeed.
                    if(activity.editType == 0) {
                        if(activity.app != null && activity.app.getUserDetailVo() != null)
                            activity.app.getUserDetailVo().setSex((new StringBuilder()).append(activity.sex).toString());
                        // sex is cached as its number written as text, so 1 becomes "1". Only the
                        // values 1 and 0 change sexText.
                        if(activity.sex == 1)
                            activity.sexText.setText("\u7537");
                        else
                        if(activity.sex == 0)
                            activity.sexText.setText("\u5973");
                    } else
                    if(activity.editType == 1) {
                        // The birthday popup is dismissed if still open, then its chosen date
                        // string is read, shown and cached, and the text size is set to 17sp.
                        if(activity.birthdayPop.isShowing()) {
                            activity.birthdayPop.update();
                            activity.birthdayPop.dismiss();
                        }
                        activity.birthday = activity.birthdayPop.getBirthdayStr();
                        activity.birthdayText.setText(activity.birthday);
                        if(activity.app != null && activity.app.getUserDetailVo() != null)
                            activity.app.getUserDetailVo().setBirthday(activity.birthday);
                        activity.birthdayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);
                    } else
                    if(activity.editType == 2) {
                        if(activity.app != null && activity.app.getUserDetailVo() != null) {
                            activity.app.getUserDetailVo().setHomeProvince(activity.homeProvince);
                            activity.app.getUserDetailVo().setHome(activity.homeCity);
                            // Province and city are joined with one space. Both are read back from
                            // the cache, so the shown text matches what was stored.
                            activity.hometownText.setText((new StringBuilder()).append(activity.app.getUserDetailVo().getHomeProvince()).append(" ").append(activity.app.getUserDetailVo().getHome()).toString());
                        }
                        activity.birthPlacePop.dismiss();
                    } else
                if(activity.editType == 3)
                    activity.app.getUserDetailVo().setHeight(Double.parseDouble(activity.heightValue));
                else {
                    if(activity.editType != 4)
                        return;
                    activity.app.getUserDetailVo().setWeight(Double.parseDouble(activity.weightValue));
                }
                }
            // Only STATE_OK counts as success for the detail reload, unlike the modify reply. Any
            // other state, timeout included, shows the server string if the result is one and
            // returns before super.succeed.
            if(activity.command.commandType == CommandType.USER_DETAIL_INFO)
                if(activity.command.state == RequestTask.STATE_OK) {
                    // A successful reply with a null result returns without updating anything.
                    if(activity.command.result == null) {
                        if((activity.command.result instanceof String)) {
                            String s = StringUtil.trimOrEmpty((String)activity.command.result);
                            ToastUtils.showToast(activity.context, (new StringBuilder()).append("\u83B7\u53D6\u7528\u6237\u4FE1\u606F\u5931\u8D25\uFF1A").append(s).toString());
                        }
                        return;
                    }
                    UserDetailInfoVo userdetailinfovo = (UserDetailInfoVo)activity.command.result;
                    if(userdetailinfovo != null) {
                        // The application cache is replaced first, then family_main_refresh is
                        // sent and the screen redraws.
                        activity.app.setUserDetailVo(userdetailinfovo);
                        activity.birthday = userdetailinfovo.getBirthday();
                        activity.mEventManager.sendEvent("family_main_refresh", null);
                        activity.refreshUserDetail();
                    }
                } else {
                    if((activity.command.result instanceof String)) {
                        String s1 = StringUtil.trimOrEmpty((String)activity.command.result);
                        ToastUtils.showToast(activity.context, (new StringBuilder()).append("\u83B7\u53D6\u7528\u6237\u4FE1\u606F\u5931\u8D25\uFF1A").append(s1).toString());
                    }
                    return;
                }
            super.succeed(obj);
        }
    }
}
