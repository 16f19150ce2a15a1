/*
 * Final step after each list reply. During a press with a draw result, type 1 or 2 opens the win
 * dialog and any other type shows the no-prize toast. It then ends the press when no chances
 * remain and reopens the press button.
 */
package com.h5.diet.activity.shake;

import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.ThanksToast;

class ShowResultRunnable implements Runnable {
    final ScheduleResultRunnable scheduler;

    ShowResultRunnable(ScheduleResultRunnable scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        if (scheduler.activity.pressing && scheduler.activity.lotteryInfo != null
                && scheduler.activity.lotteryInfo.getLottery() != null) {
            switch (scheduler.activity.lotteryInfo.getLottery().getType()) {
            case 0:
                ThanksToast.getNoPrizeToast(scheduler.activity.context).show();
                break;
            case 1:
                scheduler.activity
                        .showLotteryResult(scheduler.activity.lotteryInfo.getLottery());
                break;
            case 2:
                scheduler.activity
                        .showLotteryResult(scheduler.activity.lotteryInfo.getLottery());
                break;
            default:
                ThanksToast.getNoPrizeToast(scheduler.activity.context).show();
                break;
            }
        }
        // pressing stays set while chances remain; for example, "2" keeps it true, and a later
        // reply with "0" clears it.
        if (StringUtil.trimOrEmpty(scheduler.activity.lotteryNum).equals("0")) {
            scheduler.activity.pressing = false;
        }
        // This reopens the button locked by the click and by showPressItems, which also re-enables
        // grid taps.
        scheduler.activity.pressButton.setClickable(true);
    }
}
