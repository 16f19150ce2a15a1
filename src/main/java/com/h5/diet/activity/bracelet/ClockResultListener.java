/*
 * Receives a saved Clock through the "clock" intent extra, merges it into BraceletClockActivity's
 * list by type and refreshes the adapter. When a bluetooth service exists it also writes the clock
 * to the bracelet. The time written is today's date with the clock's hour and minute, and the mode
 * is the type's position in clock_type_array plus one.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;

import com.h5.diet.R;
import com.h5.diet.activity.bracelet.protocol.ClockModel;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.model.entity.Clock;
import com.h5.diet.util.ReceiverManager;

import java.util.Arrays;
import java.util.Calendar;

class ClockResultListener implements ReceiverManager.ReceiverCallback {
    private final BraceletClockActivity activity;

    ClockResultListener(BraceletClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Intent intent) {
        // The extra must be present, because getType is called on clo directly.
        Clock clo = (Clock) intent.getSerializableExtra("clock");
        // replace clocks of the same type, otherwise append
        boolean issame = true;
        // Every entry with a matching type is replaced, not just the first; issame stays true only
        // when nothing matched.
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
        // 闹钟写到手环：今天的闹钟时间，模式为闹钟类型（普通闹钟 1，智能闹钟 2）
        if (EnjoyApplication.bluetoothService != null) {
            // The time is split on ":" as hour and minute; for example "07:30" gives hour 7 and
            // minute 30.
            String[] time = clo.getTime().split(":");
            // Only hour and minute are set, so seconds and milliseconds keep the current time's
            // values.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
            cal.set(Calendar.MINUTE, Integer.parseInt(time[1]));
            ClockModel model = new ClockModel();
            model.setTime(cal.getTime());
            // A type that is second in the array gives mode 2; a type not in the array gives
            // indexOf -1, so mode 0.
            model.setMode(Arrays.asList(activity.getResources().getStringArray(R.array.clock_type_array)).indexOf(clo.getType()) + 1);
            EnjoyApplication.bluetoothService.setSetting(model.write());
        }
    }
}
