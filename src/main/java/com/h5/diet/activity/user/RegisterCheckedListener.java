/*
 * Copies a registration-screen checkbox into the application through setGidRequired: checked
 * stores true and unchecked stores false.
 */
package com.h5.diet.activity.user;

import android.widget.CompoundButton;

class RegisterCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterActivity activity;

	RegisterCheckedListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean check) {
		if (check) {
			this.activity.app.setGidRequired(true);
		} else {
			this.activity.app.setGidRequired(false);
		}
	}
}
