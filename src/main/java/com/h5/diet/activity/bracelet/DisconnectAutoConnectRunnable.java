/*
 * Task for the handler that calls disconnectAutoConnect on the result fragment when it runs.
 */
package com.h5.diet.activity.bracelet;

class DisconnectAutoConnectRunnable implements Runnable {
    private final SearchBraceletResultFragment resultFragment;

    DisconnectAutoConnectRunnable(SearchBraceletResultFragment fragment) {
        resultFragment = fragment;
    }

    @Override
    public void run() {
        resultFragment.disconnectAutoConnect();
    }
}
