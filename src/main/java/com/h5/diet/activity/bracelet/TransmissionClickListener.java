/*
 * Starts a data transfer from the result fragment. When a bluetooth service is bound, it closes
 * the dialog, hides both content layouts, shows the transfer layout and starts its frame
 * animation. With or without a service, it then clears the application's syncing flag and starts
 * the connection two seconds later.
 */
package com.h5.diet.activity.bracelet;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.h5.diet.R;

class TransmissionClickListener implements View.OnClickListener {
    final SearchBraceletResultFragment resultFragment;

    TransmissionClickListener(SearchBraceletResultFragment fragment) {
        resultFragment = fragment;
    }

    public void onClick(View v) {
        if (resultFragment.mBluetoothLeService != null) {
            resultFragment.myAlertDialog.dismiss();
            resultFragment.oneContentLayout.setVisibility(View.GONE);
            resultFragment.noContentLayout.setVisibility(View.GONE);
            resultFragment.tranBraceletLayout.setVisibility(View.VISIBLE);
            resultFragment.transImg.setBackgroundResource(R.anim.bracelet_transmission_anim);
            // The background is read after setBackgroundResource, and the cast needs that resource
            // to be a frame animation.
            resultFragment.transmissionAnim = (AnimationDrawable) resultFragment.transImg.getBackground();
            resultFragment.transmissionAnim.start();
        }
        resultFragment.mApplication.setSyncing(false);
        // Runs after at least 2000 ms on the fragment's handler, even when no service was bound.
        resultFragment.mHandler.postDelayed(new TransmissionConnectRunnable(this), 2000);
    }
}
