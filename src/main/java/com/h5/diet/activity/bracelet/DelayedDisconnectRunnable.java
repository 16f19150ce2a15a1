/*
 * Deferred task that calls disconnectAutoConnect on the result fragment when the handler runs it.
 */
package com.h5.diet.activity.bracelet;

class DelayedDisconnectRunnable implements Runnable {
    private final SearchBraceletResultFragment resultFragment;

    DelayedDisconnectRunnable(SearchBraceletResultFragment fragment) {
        resultFragment = fragment;
    }

    @Override
    public void run() {
        resultFragment.disconnectAutoConnect();
    }
}
