/*
 * Applies a choice from one of BraceletBaseSetActivity's option dialogs, where type selects which
 * setting receives the chosen entry of values. Each branch stores the string on an activity field
 * and shows it in a label. Type 1 also sends a lock-screen setting to the bluetooth service, and
 * type 3 sends a disconnect-warning model and saves the choice through getSaveBraceletData. The
 * dialog is dismissed after every choice.
 */
package com.h5.diet.activity.bracelet;

import android.content.DialogInterface;
import android.util.Log;

import com.h5.diet.activity.bracelet.protocol.ReadBattery;
import com.h5.diet.activity.bracelet.protocol.SettingRemindModel;
import com.h5.diet.application.EnjoyApplication;

class BaseSetDialogClickListener implements DialogInterface.OnClickListener {
    final BraceletBaseSetActivity activity;
    /**
     * 1 updates autoValue, 2 alertValue, 3 blueValue, 4 powerValue; any other value only dismisses
     * the dialog.
     */
    private final int type;
    private final String[] values;

    BaseSetDialogClickListener(BraceletBaseSetActivity braceletBaseSetActivity, int i, String[] strings) {
        activity = braceletBaseSetActivity;
        type = i;
        values = strings;
    }

    public void onClick(DialogInterface dialog, int which) {
        Log.e("setTrueOrFalseDialog","type--"+type+"--blueValue--"+activity.blueValue);
        if (type == 1) {
            // For type 1 the chosen entries must be integer strings, because parseInt throws on
            // anything else.
            activity.autoValue = values[which];
            activity.autoCloseTxt.setText(activity.autoValue);
            if (EnjoyApplication.bluetoothService != null) {
                EnjoyApplication.bluetoothService.setSetting(ReadBattery.lockScreen(Integer
                        .parseInt(activity.autoValue)));
            }
        } else if (type == 2) {
            activity.alertValue = values[which];
            activity.alertDialogTxt.setText(activity.alertValue);
        } else if (type == 3) {
            activity.blueValue = values[which];
            activity.blueDisconTxt.setText(activity.blueValue);
            final SettingRemindModel model = new SettingRemindModel();
            model.setRemindKind(1);
            // Choosing "是" (yes) sends status 1, and any other entry sends status 2, always with
            // remind kind 1.
            if (activity.blueValue.equals("是")) {
                model.setStatus(1);
            } else {
                model.setStatus(2);
            }
            // When the static service is null the choice is still shown and saved, but it is not
            // sent to the bracelet.
            if (EnjoyApplication.bluetoothService != null) {
                EnjoyApplication.bluetoothService.setBlueWarn(model);
            }
            activity.getSaveBraceletData("1", activity.blueValue);
        } else if (type == 4) {
            activity.powerValue = values[which];
            activity.powerLowTxt.setText(activity.powerValue);
        }
        dialog.dismiss();
    }
}
