/*
 * Checks the family name typed in FamilyNameSetActivity when the top next button is clicked and,
 * if it passes, asks the activity to submit it.
 */
package com.h5.diet.activity.user;

import android.text.TextUtils;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.util.ToastUtils;

class FamilyNameClickListener implements android.view.View.OnClickListener {
    final FamilyNameSetActivity activity;

    FamilyNameClickListener(FamilyNameSetActivity familynamesetactivity) {
        activity = familynamesetactivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_top_next_btn:
                // The raw text is stored on the activity before the checks, because
                // submitFamilyName and FamilyNameSetHandler read it from there.
                activity.familyName = activity.nameEditText.getText().toString();
                // Empty text, or more than four characters, shows a message instead of submitting;
                // a name of exactly four characters passes.
                if(TextUtils.isEmpty(activity.familyName))
                    ToastUtils.showGravityToast(activity.context, activity.resources.getString(R.string.input_nickname), 48);
                else if(activity.familyName.length() > 4)
                    ToastUtils.showGravityToast(activity.context, activity.resources.getString(R.string.user_name_set_length_hello), 48);
                else
                    activity.submitFamilyName();
                break;
        }
    }
}
