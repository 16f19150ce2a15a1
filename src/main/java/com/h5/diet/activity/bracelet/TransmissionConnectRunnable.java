/*
 * Delayed task posted by TransmissionClickListener that reaches the fragment through the listener
 * and starts the connection.
 */
package com.h5.diet.activity.bracelet;

class TransmissionConnectRunnable implements Runnable {
    final TransmissionClickListener clickListener;

    TransmissionConnectRunnable(TransmissionClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void run() {
        clickListener.resultFragment.startConnect();
    }
}
