/*
 * Event callback that reloads MyWeightFragment by calling initData whenever the registered event
 * fires; the intent is not read.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

class FragmentInitListener implements ReceiverManager.ReceiverCallback {
    private final MyWeightFragment weightFragment;

    FragmentInitListener(MyWeightFragment fragment) {
        weightFragment = fragment;
    }

    @Override
    public void onEvent(Intent context) {
        weightFragment.initData();
    }
}
