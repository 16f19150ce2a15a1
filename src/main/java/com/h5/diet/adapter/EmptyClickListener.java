/*
 * Click listener whose onClick does nothing. It keeps a reference to the MealAfterLeftAdapter that
 * created it.
 */
package com.h5.diet.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final MealAfterLeftAdapter owner;

    EmptyClickListener(MealAfterLeftAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
