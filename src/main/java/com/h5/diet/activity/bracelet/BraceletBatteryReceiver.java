/*
 * Shows the battery level that the bracelet connection broadcasts on the settings screen, and
 * stores it so the screen can read it back later.
 */
package com.h5.diet.activity.bracelet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.h5.diet.util.LogUtil;

class BraceletBatteryReceiver extends BroadcastReceiver{

	final BraceletSetingActivity activity;
	
	BraceletBatteryReceiver(BraceletSetingActivity activity)
    {
	  this.activity = activity;
    }
	
	@Override
	public void onReceive(Context context, Intent intent) {
		   // Other actions are ignored. The same extra is shown with a percent sign and saved raw
		   // under "query_battery", so "80" shows as "80%" and is stored as "80".
		   if("braselet_show_battery".equals(intent.getAction())) {  
			   LogUtil.debug(BraceletSetingActivity.TAG, "---braseletReceiver----" + intent.getStringExtra("battery"));
	           activity.bracelet_txt_battery.setText(intent.getStringExtra("battery") + "%");
	           activity.getSharedPreferences("bracelet_querytime", Context.MODE_PRIVATE).edit()
	                   .putString("query_battery", intent.getStringExtra("battery")).commit();
	       }
	}

}
