/*
 * Delayed task posted by BindButtonClickListener that reaches the fragment through the listener's
 * text watcher and starts the connection.
 */
package com.h5.diet.activity.bracelet;

class BindDelayConnectRunnable implements Runnable {
    final BindButtonClickListener clickListener;

    BindDelayConnectRunnable(BindButtonClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void run() {
        clickListener.textWatcher.resultFragment.startConnect();
    }
}
