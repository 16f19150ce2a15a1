/*
 * Task for the handler that starts the result fragment's connection when it runs.
 */
package com.h5.diet.activity.bracelet;

class ResultStartConnectRunnable implements Runnable {
    private final SearchBraceletResultFragment resultFragment;

    ResultStartConnectRunnable(SearchBraceletResultFragment fragment) {
        resultFragment = fragment;
    }

    @Override
    public void run() {
        resultFragment.startConnect();
    }
}
