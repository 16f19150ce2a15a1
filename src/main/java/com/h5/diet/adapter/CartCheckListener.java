/*
 * Listens to a cart row's checkbox. It records the new state on that row's CartProduct before
 * CartAdapter2 recomputes, because calculateTotal reads isChecked from the products.
 */
package com.h5.diet.adapter;

import android.widget.CompoundButton;

import com.h5.diet.model.entity.CartProduct;

class CartCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final CartProduct product;
    final CartAdapter2 owner;

    CartCheckListener(CartAdapter2 owner, CartProduct product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        product.setChecked(isChecked);
        owner.calculateTotal();
    }
}
