/*
 * Handles HTTP replies for NavHomeNewActivity. The base succeed runs first, then the reply is
 * stored in the activity's command field and dispatched by command type. NEW_HOME_PAGE stores a
 * NewHomeInfo on the app and rebinds the page. ANSWER_QUESTION_RESULT copies the draw and lottery
 * counts to the activity, marks the ask item as answered by this user and shows the result dialog.
 * PREBOOT_SAVE_LIST shows a success toast. For all three, a state other than OK or TIMEOUT shows
 * the e1001_net_timeout string.
 */
package com.h5.diet.activity.nav;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.IntellAnswerItemInfo;
import com.h5.diet.model.info.NewHomeInfo;
import com.h5.diet.model.info.SysResVo;
import com.h5.diet.util.ToastUtils;

class NavHomeNewHttpHandler extends HttpHandler {
    final NavHomeNewActivity activity;

    NavHomeNewHttpHandler(NavHomeNewActivity activity,
            Context context) {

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
        super.succeed(response);
        // The field is written after super.succeed, so the base handler runs before the activity's
        // command changes.
        activity.command = (RequestTask) response;

        if (activity.command != null) {
            if ((activity.command != null) && (activity.command.commandType == CommandType.NEW_HOME_PAGE)) {
                if ((activity.command.state == RequestTask.STATE_OK)
                        || (activity.command.state == RequestTask.STATE_TIMEOUT)) {

                    Object healthyInfo1 = activity.command.result;
                    if (healthyInfo1 != null) {
                        NewHomeInfo temp1 = (NewHomeInfo) healthyInfo1;
                        if (temp1 != null) {
                            if (activity.app != null) {
                                activity.app.setNewHomeInfo(temp1);
                            }
                            activity.bindHomeData();
                        }
                    } else {
                        // This runs when the state is OK or TIMEOUT but the result is null; the
                        // toast reports a parse failure instead of binding.
                        ToastUtils.showToast(activity.context, "解析失败");
                    }
                } else {

                    // Every other state gets the same network-timeout message, whatever the actual
                    // cause.
                    ToastUtils
                            .showToast(
                                    activity.context,
                                    activity
                                            .getResources()
                                            .getString(
                                                    R.string.e1001_net_timeout));

                }

            }
            if ((activity.command != null) && (activity.command.commandType == CommandType.ANSWER_QUESTION_RESULT)) {
                if ((activity.command.state == RequestTask.STATE_OK)
                        || (activity.command.state == RequestTask.STATE_TIMEOUT)) {

                    Object iaita = activity.command.result;
                    if (iaita != null) {
                        IntellAnswerItemInfo temp = (IntellAnswerItemInfo) iaita;
                        if (temp != null) {
                            // The counts come from getMaxLot and getLotteryNum. They and the
                            // askIsMe flag "1" are all set before refreshAskState and
                            // showAnswerResultDialog run.
                            activity.drawCount = temp.getMaxLot();
                            activity.lotteryCount = temp
                                    .getLotteryNum();
                            activity.askItem.setAskIsMe("1");
                            activity.refreshAskState();
                            // The dialog is built from pendingAnswerItem and pendingAnswer held on
                            // the activity, not from the reply, so those fields must still
                            // describe the question this reply answers.
                            activity.showAnswerResultDialog(
                                    activity.pendingAnswerItem,
                                    activity.pendingAnswer);
                        }
                    }
                } else {

                    ToastUtils
                            .showToast(
                                    activity.context,
                                    activity
                                            .getResources()
                                            .getString(
                                                    R.string.e1001_net_timeout));

                }

            }
            if ((activity.command != null)
                    && (activity.command.commandType == CommandType.PREBOOT_SAVE_LIST)) {
                if ((activity.command.state == RequestTask.STATE_OK)
                        || (activity.command.state == RequestTask.STATE_TIMEOUT)) {

                    Object hei = activity.command.result;
                    if (hei != null) {
                        // A null result with an OK or TIMEOUT state shows no toast at all.
                        SysResVo healthyInfo = (SysResVo) hei;

                        ToastUtils.showToast(activity.context, "成功");
                    }
                } else {

                    ToastUtils
                            .showToast(
                                    activity.context,
                                    activity
                                            .getResources()
                                            .getString(
                                                    R.string.e1001_net_timeout));

                }

            }

        }

    }
}
