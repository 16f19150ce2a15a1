/*
 * Receives the press screen's network replies and dispatches on the command type. The ask-is-over
 * reply picks between the no-chance dialog and the all-answered popup. The new-press-list reply
 * loads the grid, the chance count and the prize marker. The lottery-list reply, sent when the
 * user presses, carries the draw result and a fresh item list. Each reply writes into the
 * activity's shared fields (command, lotteryInfo, lotteryNewInfo, lotteryNum, pressItems) and then
 * calls showPressItems, which schedules the grid animation and the result display.
 */
package com.h5.diet.activity.shake;

import android.content.Context;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.util.StringUtil;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.AskIsOver;
import com.h5.diet.model.info.LotteryInfo;
import com.h5.diet.model.info.LotteryNewInfo;

class LotteryHandler extends HttpHandler {
    final PressTheActivity activity;

    LotteryHandler(PressTheActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void succeed(Object msg) {
        // The command is kept on the activity before it is checked; a null message does nothing
        // further.
        activity.command = (RequestTask) msg;

        if (activity.command != null) {
            if (activity.command.commandType == CommandType.ASK_IS_OVER) {
                if (activity.command.state == RequestTask.STATE_OK
                        || activity.command.state == RequestTask.STATE_TIMEOUT) {
                    AskIsOver over = (AskIsOver) activity.command.result;
                    if (over != null) {
                        if ("N".equals(over.getIsOver())) {
                            // 未结束
                            activity.showNoChanceDialog();
                        } else {
                            // 已结束
                            activity.showAnswerCompleteDialog();
                        }
                    }
                }
                // Base handling runs only in the ask-is-over branch; the two list branches below
                // do not call it.
                super.succeed(msg);
            }
            // Reply to loadNewPressList, sent when the logged-in view is shown or refreshed. A
            // timeout is handled like success as long as a result object came back; any other
            // state shows the network-timeout toast.
            if (activity.command.commandType == CommandType.NEW_PRESS_LIST) {
                if (activity.command.state == RequestTask.STATE_OK
                        || activity.command.state == RequestTask.STATE_TIMEOUT) {
                    LotteryNewInfo info1 = (LotteryNewInfo) activity.command.result;
                    if (info1 != null) {
                        // Clearing lotteryInfo stops showPressItems and ShowResultRunnable from
                        // shuffling or reporting a draw left over from an earlier press.
                        activity.lotteryInfo = null;
                        activity.pressLayout.setVisibility(View.VISIBLE);
                        activity.lotteryNewInfo = info1;
                        // A non-empty response content is treated as a server error message. It is
                        // toasted, and the count, button and grid updates are skipped, although
                        // the layout was already made visible.
                        if (StringUtils.isNotEmpty(activity.lotteryNewInfo.getResponseContent())) {
                            ToastUtils.showToast(activity.context, "加载失败："
                                    + StringUtil.trimOrEmpty(activity.lotteryNewInfo.getResponseContent()));
                            return;
                        }
                        activity.lotteryNum = activity.lotteryNewInfo.getLotteryNum();
                        // The list is replaced when the grid is empty or refreshing is not
                        // suppressed; an empty grid overrides suppression and clears the flag. If
                        // refreshing is suppressed and items are present, the old list stays and
                        // showPressItems consumes the flag instead.
                        if (activity.pressItems == null
                                || activity.pressItems.size() == 0
                                || !activity.refreshSuppressed) {
                            if (activity.lotteryNewInfo != null) {
                                activity.refreshSuppressed = false;
                                activity.pressItems = activity.lotteryNewInfo.getPressList();
                            }
                        }
                        // For example, "3" gives the label 抽奖(3); a parsed value of 0 leads to the
                        // disabled state below.
                        int num = StringUtil.parseIntClampZero(activity.lotteryNum);
                        activity.pressButton.setText("抽奖(" + num + ")");
                        activity.showPressItems();
                        // The red marker on the prizes button follows the server's isReceivPrize
                        // flag from this reply.
                        if (activity.lotteryNewInfo.getIsReceivPrize() == true) {
                            activity.prizePointImg.setVisibility(View.VISIBLE);
                        } else {
                            activity.prizePointImg.setVisibility(View.GONE);
                        }
                        // With no chances left the button is greyed, disabled and relabelled to
                        // point the user at answering questions.
                        if (num == 0) {
                            activity.pressButton.setBackgroundResource(R.drawable.press_shake_disable_bg);
                            activity.pressButton.setEnabled(false);
                            activity.pressButton.setText("点击\"去答题\"赢取抽奖机会");
                        }
                    } else {
                        ToastUtils.showToast(activity.context, "失败了，再试一次！");
                    }
                } else {
                    ToastUtils.showToast(activity.context,
                            activity.getResources().getString(R.string.e1001_net_timeout));
                }
            }
            // Reply to loadLotteryList, sent on a press click. Its lottery entry holds the draw
            // outcome that showPressItems and ShowResultRunnable read. A null result in this
            // branch shows no toast.
            if (activity.command.commandType == CommandType.LOTTERY_LIST) {
                if (activity.command.state == RequestTask.STATE_OK
                        || activity.command.state == RequestTask.STATE_TIMEOUT) {
                    LotteryInfo info = (LotteryInfo) activity.command.result;
                    if (info != null) {
                    	activity.pressLayout.setVisibility(View.VISIBLE);
                        activity.lotteryInfo = info;
                        if (StringUtils.isNotEmpty(activity.lotteryInfo.getResponseContent())) {
                            ToastUtils.showToast(activity.context, "加载失败："
                                    + StringUtil.trimOrEmpty(activity.lotteryInfo.getResponseContent()));
                            return;
                        }
                        activity.lotteryNum = activity.lotteryInfo.getLotteryNum();
                        // Unlike the new-list branch, an empty grid does not override suppression
                        // here, and the flag is left for showPressItems to clear.
                        if (!activity.refreshSuppressed) {
                        	if (activity.lotteryInfo != null) {
                        		activity.pressItems = activity.lotteryInfo.getPressList();
                        	}
                        }
                        // Count and button state are recomputed from the post-draw count; for
                        // example, a reply with "0" ends on the disabled button.
                        int num = StringUtil.parseIntClampZero(activity.lotteryNum);
                        activity.pressButton.setText("抽奖(" + num + ")");
                        activity.showPressItems();
                        if (num == 0) {
                            activity.pressButton.setBackgroundResource(R.drawable.press_shake_disable_bg);
                            activity.pressButton.setEnabled(false);
                            activity.pressButton.setText("点击\"去答题\"赢取抽奖机会");
                        }
                    }
                } else {
                    ToastUtils.showToast(activity.context,
                            activity.getResources().getString(R.string.e1001_net_timeout));
                }
            }
        }
    }
}
