/*
 * Handles a row's delete button. When CartAdapter2 has an action listener, it closes the swiped
 * row at the bound position and then reports onDelete; otherwise the click does nothing.
 */
package com.h5.diet.adapter;

import android.view.View;

class CartDeleteClickListener implements View.OnClickListener {
    private final int position;
    final CartAdapter2 owner;

    CartDeleteClickListener(CartAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.actionListener != null) {
            owner.listView.closeAnimate(position);
            owner.actionListener.onDelete(position);
        }
    }
}
