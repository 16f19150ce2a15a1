/*
 * Checks the nickname typed in FamilyNameFragment when its top next button is clicked, and calls
 * submitName only if the name is valid.
 */
package com.h5.diet.activity.user;

import android.text.TextUtils;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.util.ToastUtils;

class FamilyNameNextListener implements android.view.View.OnClickListener {
    final FamilyNameFragment fragment;

    FamilyNameNextListener(FamilyNameFragment familynamefragment) {
        fragment = familynamefragment;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_top_next_btn:
                // The text goes into fragment.name first, because submitName reads the name from
                // that field rather than from the view.
                fragment.name = fragment.nameEdit.getText().toString();
                // Empty input, or more than four characters, shows a message instead of
                // submitting.
                if(TextUtils.isEmpty(fragment.name))
                    ToastUtils.showGravityToast(fragment.context, fragment.resources.getString(R.string.input_nickname), 48);
                else if(fragment.name.length() > 4)
                    ToastUtils.showGravityToast(fragment.context, fragment.resources.getString(R.string.user_name_set_length_hello), 48);
                else
                    fragment.submitName();
                break;
        }
    }
}
