/*
 * Handles a choice in a pick list on the notification settings screen. The type passed in picks
 * which of six settings (3 through 8) the choice belongs to. The chosen string from values is
 * stored in that setting's activity field and shown in its text view. It is then sent to
 * getSaveBraceletData, with the type as a string. The dialog is dismissed in every case, even when
 * the type matches none of them.
 */
package com.h5.diet.activity.bracelet;

import android.content.DialogInterface;

class BraceletNotificationPickListener
  implements DialogInterface.OnClickListener
{
  final BraceletNotificationSetActivity activity;
  /**
   * Setting id. Only 3 to 8 are handled, and the same number is sent as the save key.
   */
  private final int type;
  /**
   * The options shown in the dialog. Because which indexes into this array, it must list the
   * options in the same order the dialog shows them.
   */
  private final String[] values;
  
  BraceletNotificationPickListener(BraceletNotificationSetActivity activity, int type, String[] values)
  {
    this.activity = activity;
    this.type = type;
    this.values = values;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    if (this.type == 3)
    {
      // For example, type 3 with which 1 and values {"a","b"} stores "b", shows "b", and calls
      // getSaveBraceletData("3", "b").
      this.activity.sleepNotifiyValue = this.values[which];
      this.activity.sleepNotifiyTxt.setText(this.activity.sleepNotifiyValue);
      this.activity.getSaveBraceletData(String.valueOf(this.type), this.activity.sleepNotifiyValue);
    }
    else if (this.type == 4)
    {
      this.activity.moistureContentValue = this.values[which];
      this.activity.moistureContentTxt.setText(this.activity.moistureContentValue);
      this.activity.getSaveBraceletData(String.valueOf(this.type), this.activity.moistureContentValue);
    }
    else if (this.type == 5)
    {
      this.activity.fatPercentValue = this.values[which];
      this.activity.fatPercentTxt.setText(this.activity.fatPercentValue);
      this.activity.getSaveBraceletData(String.valueOf(this.type), this.activity.fatPercentValue);
    }
    else if (this.type == 6)
    {
      this.activity.exerceseRegimenValue = this.values[which];
      this.activity.exerceseRegimenTxt.setText(this.activity.exerceseRegimenValue);
      this.activity.getSaveBraceletData(String.valueOf(this.type), this.activity.exerceseRegimenValue);
    }
    else if (this.type == 7)
    {
      this.activity.fatFreeValue = this.values[which];
      this.activity.fatFreeTxt.setText(this.activity.fatFreeValue);
      this.activity.getSaveBraceletData(String.valueOf(this.type), this.activity.fatFreeValue);
    }
    else if (this.type == 8)
    {
      this.activity.noBraceletDataValue = this.values[which];
      this.activity.noBraceletDataTxt.setText(this.activity.noBraceletDataValue);
      this.activity.getSaveBraceletData(String.valueOf(this.type), this.activity.noBraceletDataValue);
    }
    // This runs for every type, including unknown ones, which save nothing.
    dialog.dismiss();
  }
}
