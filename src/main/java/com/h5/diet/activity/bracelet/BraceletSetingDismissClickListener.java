/*
 * Click handler that only dismisses the settings screen's alert dialog. That dialog must exist
 * before any click.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

class BraceletSetingDismissClickListener
  implements View.OnClickListener
{
  final BraceletSetingActivity activity;
  
  BraceletSetingDismissClickListener(BraceletSetingActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.myAlertDialog.dismiss();
  }
}
