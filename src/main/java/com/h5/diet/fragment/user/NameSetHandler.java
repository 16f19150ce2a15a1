/*
 * Handles the reply to a family nickname update for FamilyNameSetFragment. A failed state, or a
 * SysResVo whose responseContent is not empty, shows a failure toast and stops. Any other non-null
 * result broadcasts the family-name and head-image refresh events. Replies of other command types
 * go straight to the base succeed, and a null task is dropped.
 */
package com.h5.diet.fragment.user;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;

class NameSetHandler extends HttpHandler {
    final FamilyNameSetFragment fragment;

    NameSetHandler(FamilyNameSetFragment familynamesetfragment, Context context) {
        super(context);
        fragment = familynamesetfragment;
    }

    protected void succeed(Object obj) {
        fragment.command = (RequestTask) obj;
        if(fragment.command != null) {
            if(fragment.command.commandType == CommandType.FAMILY_UPDATE) {
                // Any state other than OK or timeout casts the result to a String and shows it
                // after the fixed failure prefix, then returns without calling super.succeed.
                if(fragment.command.state != RequestTask.STATE_OK && fragment.command.state != RequestTask.STATE_TIMEOUT) {
                    String s1 = (String)fragment.command.result;
                    ToastUtils.showGravityToast(fragment.context, (new StringBuilder()).append("\u4FEE\u6539\u6635\u79F0\u5931\u8D25\uFF1A").append(s1).toString(), 48);
                    return;
                }
                Object obj1 = fragment.command.result;
                // A successful state with no result ends here, with no events and no
                // super.succeed.
                if(obj1 == null)
                    return;
                if((obj1 instanceof SysResVo)) {
                    SysResVo sysresvo = (SysResVo)obj1;
                    // Even when the state is OK, text in responseContent counts as failure: that
                    // text is shown after the same prefix and no refresh events are sent.
                    if(StringUtils.isNotEmpty(sysresvo.getResponseContent())) {
                        ToastUtils.showGravityToast(fragment.context, (new StringBuilder()).append("\u4FEE\u6539\u6635\u79F0\u5931\u8D25\uFF1A").append(sysresvo.getResponseContent()).toString(), 48);
                        return;
                    }
                }
                // Both events fire for any other non-null result, including objects that are not a
                // SysResVo.
                fragment.mEventManager.sendEvent("familyname_refresh", null);
                fragment.mEventManager.sendEvent("user_headimage_refresh", null);
            }
            super.succeed(obj);
        }
    }
}
