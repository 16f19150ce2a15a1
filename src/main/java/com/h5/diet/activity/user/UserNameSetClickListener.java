/*
 * Checks the nickname typed in UserNameSetActivity when the top next button is clicked, and calls
 * saveNickname when it passes.
 */
package com.h5.diet.activity.user;

import android.text.TextUtils;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.util.ToastUtils;

class UserNameSetClickListener implements android.view.View.OnClickListener {
    final UserNameSetActivity activity;

    UserNameSetClickListener(UserNameSetActivity usernamesetactivity) {
        activity = usernamesetactivity;
    }

    public void onClick(View view) {
        switch(view.getId()) {
        case R.id.nav_top_next_btn:
            // The raw text is kept in activity.nickname, which UserNameSetHandler later copies
            // into the cached user details.
            activity.nickname = activity.nameEdit.getText().toString();
            // The limit here is eight characters, so a 9-character name shows a message. Clicks on
            // any other view do nothing.
            if(TextUtils.isEmpty(activity.nickname))
                ToastUtils.showGravityToast(activity.context, activity.resources.getString(R.string.input_nickname), 48);
            else if(activity.nickname.length() > 8)
                ToastUtils.showGravityToast(activity.context, activity.resources.getString(R.string.user_name_set_length_hello), 48);
            else
                activity.saveNickname();
            break;

        default:
            return;
        }
    }
}
