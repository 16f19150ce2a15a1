/*
 * Deferred task that calls startConnect on the result fragment when the handler runs it.
 */
package com.h5.diet.activity.bracelet;

class StartConnectRunnable implements Runnable {
    private final SearchBraceletResultFragment resultFragment;

    StartConnectRunnable(SearchBraceletResultFragment fragment) {
        resultFragment = fragment;
    }

    @Override
    public void run() {
        resultFragment.startConnect();
    }
}
