/*
 * Mirrors the auto-login check box into the application's gid-required flag, reached through the
 * login fragment it was built with: checking sets the flag true and unchecking sets it false.
 */
package com.h5.diet.fragment.login;

import android.widget.CompoundButton;

class AutoLoginCheckListener implements CompoundButton.OnCheckedChangeListener {

    final UserLoginFragment loginFragment;
    AutoLoginCheckListener(UserLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            loginFragment.mApplication.setGidRequired(true);
        } else {
            loginFragment.mApplication.setGidRequired(false);
        }
    }
}
