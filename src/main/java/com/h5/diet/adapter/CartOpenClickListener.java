/*
 * Handles a row's edit-mode delete button by opening the swipe animation for its bound position in
 * CartAdapter2's SwipeListView.
 */
package com.h5.diet.adapter;

import android.view.View;

class CartOpenClickListener implements View.OnClickListener {
    private final int position;
    final CartAdapter2 owner;

    CartOpenClickListener(CartAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.listView.openAnimate(position);
    }
}
