/*
 * Closes the bracelet fragment's alert dialog, then builds and shows its login dialog.
 * initLoginDialog runs first so that loginDialog exists before show.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

class MyBraceletDialogLoginClickListener
  implements View.OnClickListener
{
  final MyBraceletFragment fragment;
  
  MyBraceletDialogLoginClickListener(MyBraceletFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void onClick(View view)
  {
    this.fragment.myAlertDialog.dismiss();
    this.fragment.initLoginDialog();
    this.fragment.loginDialog.show();
  }
}
