/*
 * Checkbox listener for a CartAdapter. It records the new check state on its Product first and
 * then calls the adapter's computeTotal, so the state is stored before that call runs.
 */
package com.h5.diet.adapter;

import android.widget.CompoundButton;

import com.h5.diet.model.entity.Product;

class ProductCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final Product product;
    final CartAdapter owner;

    ProductCheckListener(CartAdapter owner, Product product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        product.setChecked(isChecked);
        owner.computeTotal();
    }
}
