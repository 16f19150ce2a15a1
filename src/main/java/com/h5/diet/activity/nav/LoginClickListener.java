/*
 * Click handler that first dismisses askDialog and then opens UserLoginActivity through the host
 * activity's startActvity helper.
 */
package com.h5.diet.activity.nav;

import android.view.View;

import com.h5.diet.activity.login.UserLoginActivity;

class LoginClickListener implements View.OnClickListener {
    final NavHomeNewActivity activity;

    LoginClickListener(NavHomeNewActivity activity) {
        super();
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        activity.askDialog.dismiss();
        activity.startActvity(activity.context,
                UserLoginActivity.class);
    }
}
