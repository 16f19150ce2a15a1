/*
 * Opens a new LoginDialog on each click and keeps it in the fragment's loginDialog field, so the
 * fragment holds a reference to the current dialog.
 */
package com.h5.diet.fragment.mealplan;

import android.view.View;

import com.h5.diet.view.popwindow.homedialog.LoginDialog;

class MealPlanLoginClickListener implements View.OnClickListener {
    final MealPlanFragment fragment;

    MealPlanLoginClickListener(MealPlanFragment mealplanfragment)
    {
        fragment = mealplanfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.loginDialog = new LoginDialog(fragment.getActivity(), fragment.mApplication, true);
        fragment.loginDialog.show();
    }
}
