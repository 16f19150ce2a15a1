/*
 * Second stage of the result delay: it posts ShowResultRunnable after delayMillis, read at the
 * moment this runs.
 */
package com.h5.diet.activity.shake;

class ScheduleResultRunnable implements Runnable {

    final PressTheActivity activity;

    ScheduleResultRunnable(PressTheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestHandler.postDelayed(new ShowResultRunnable(this), activity.delayMillis);
    }
}
