/*
 * Click handler that closes the result fragment's alert dialog and then opens
 * BraceletUserBasicSetActivity from the fragment's host activity.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

class BasicSetClickListener implements View.OnClickListener {
    private final SearchBraceletResultFragment resultFragment;

    BasicSetClickListener(SearchBraceletResultFragment fragment) {
        resultFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        resultFragment.myAlertDialog.dismiss();
        resultFragment.startActvity(resultFragment.getActivity(), BraceletUserBasicSetActivity.class);
    }
}
