/*
 * Closes the main screen's alert dialog, then builds and shows its login dialog. initLoginDialog
 * runs first so that loginDialog is ready before show is called.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

class BraceletMainLoginClickListener
  implements View.OnClickListener
{
  final BraceletMainActivity activity;
  
  BraceletMainLoginClickListener(BraceletMainActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.myAlertDialog.dismiss();
    this.activity.initLoginDialog();
    this.activity.loginDialog.show();
  }
}
