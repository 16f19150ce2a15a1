/*
 * Text watcher that calls computeTotal on its CartAdapter owner on every text change, including
 * text set from code. The before and after callbacks do nothing.
 */
package com.h5.diet.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final CartAdapter owner;

    SearchTextWatcher(CartAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        owner.computeTotal();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
