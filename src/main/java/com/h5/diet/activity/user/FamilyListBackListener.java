/*
 * Closes EditeFamilyListActivity on any click, without looking at which view was clicked.
 */
package com.h5.diet.activity.user;

import android.view.View;

class FamilyListBackListener implements android.view.View.OnClickListener {
    final EditeFamilyListActivity activity;

    FamilyListBackListener(EditeFamilyListActivity editefamilylistactivity) {
        activity = editefamilylistactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
