/*
 * Recomputes the cart total whenever a row's quantity field changes, including the setText calls
 * made by the increase and decrease listeners. The before and after callbacks do nothing.
 */
package com.h5.diet.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class CartQuantityWatcher implements TextWatcher {
    final CartAdapter2 owner;

    CartQuantityWatcher(CartAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        owner.calculateTotal();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
