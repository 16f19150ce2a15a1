/*
 * Dismisses the fragment's alert dialog, then asks the system to turn Bluetooth on. The request is
 * started from the fragment, so the answer returns to the fragment's onActivityResult with request
 * code 243.
 */
package com.h5.diet.activity.bracelet;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

class EnableBluetoothListener implements View.OnClickListener{
	final MyBraceletFragment fragment;
	EnableBluetoothListener(MyBraceletFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// 隐藏对话框
		fragment.myAlertDialog.dismiss();

		final Intent enableBtIntent = new Intent(
				BluetoothAdapter.ACTION_REQUEST_ENABLE);
		// enable bluetooth
		fragment.startActivityForResult(enableBtIntent, 243);
	}
}
