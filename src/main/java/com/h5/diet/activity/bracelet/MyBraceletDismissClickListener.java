/*
 * Click handler that only dismisses the bracelet fragment's alert dialog. That dialog must exist
 * before any click.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

class MyBraceletDismissClickListener
  implements View.OnClickListener
{
  final MyBraceletFragment fragment;
  
  MyBraceletDismissClickListener(MyBraceletFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void onClick(View view)
  {
    this.fragment.myAlertDialog.dismiss();
  }
}
