/*
 * Click handler that only closes the main screen's alert dialog. That dialog field must be set
 * before any click arrives.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

class BraceletMainDismissClickListener
  implements View.OnClickListener
{
  final BraceletMainActivity activity;
  
  BraceletMainDismissClickListener(BraceletMainActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.myAlertDialog.dismiss();
  }
}
