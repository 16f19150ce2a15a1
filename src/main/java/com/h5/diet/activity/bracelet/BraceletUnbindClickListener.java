/*
 * Unbinds the bracelet on click. It sends the bind request with flag "0" and clears the stored
 * address name. It then closes the dialog, marks the app as unbound and closes the shared
 * Bluetooth service. Finally it tells other screens through "bracelet_notbind_refresh" and
 * finishes the screen.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.util.ToastUtils;

class BraceletUnbindClickListener
  implements View.OnClickListener
{
  final BraceletSetingActivity activity;
  
  BraceletUnbindClickListener(BraceletSetingActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.BindBlueBracelet(this.activity.mApplication.getBleAddress(), "0");
    SharedPreferences.Editor editor = activity.getSharedPreferences("bracelet", Context.MODE_PRIVATE).edit();
	editor.putString("addressname", "");
	editor.commit();
    this.activity.myAlertDialog.dismiss();
    // The success toast and the local state changes happen at once, without waiting for the
    // server's reply to the unbind request.
    ToastUtils.showToast(this.activity.context, "解绑成功");
    this.activity.mApplication.setBraceletBind(false);
    if (EnjoyApplication.bluetoothService != null) {
      EnjoyApplication.bluetoothService.close();
    }
    this.activity.mEventManager.sendEvent("bracelet_notbind_refresh", (Intent) null);
    this.activity.finish();
  }
}
