/*
 * Watches a text field on the result fragment and attaches a fresh BindButtonClickListener to
 * bingBraceletBtn after each edit. The button therefore gets this handler only after the text has
 * changed at least once.
 */
package com.h5.diet.activity.bracelet;

import android.text.Editable;
import android.text.TextWatcher;

class BindCodeTextWatcher implements TextWatcher {
    final SearchBraceletResultFragment resultFragment;

    BindCodeTextWatcher(SearchBraceletResultFragment fragment) {
        resultFragment = fragment;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    public void afterTextChanged(Editable s) {
        // Each call replaces the button's previous listener, so one handler stays attached.
        resultFragment.bingBraceletBtn.setOnClickListener(new BindButtonClickListener(this));
    }
}
