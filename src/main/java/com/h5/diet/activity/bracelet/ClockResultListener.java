package com.h5.diet.activity.bracelet;

import android.content.Intent;

import com.h5.diet.model.entity.Clock;
import com.h5.diet.util.ReceiverManager;

class ClockResultListener implements ReceiverManager.ReceiverCallback {
    private final BraceletClockActivity activity;

    ClockResultListener(BraceletClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive2(Intent intent) {
        Clock clo = (Clock) intent.getSerializableExtra("clock");
        // replace clocks of the same type, otherwise append
        boolean issame = true;
        for (int j = 0; j < activity.list.size(); j++) {
            if (clo.getType().equals(activity.list.get(j).getType())) {
                activity.list.set(j, clo);
                issame = false;
            }
        }
        if (issame) {
            activity.list.add(clo);
        }
        activity.clockAdapter.notifyDataSetChanged();
    }
}
