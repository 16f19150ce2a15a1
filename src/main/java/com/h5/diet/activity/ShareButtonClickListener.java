/*
 * Click listener that opens the share popup of the BaseActivity it was built with, whichever view
 * was clicked.
 */
package com.h5.diet.activity;

import android.view.View;

class ShareButtonClickListener
    implements android.view.View.OnClickListener
{

    ShareButtonClickListener(BaseActivity baseactivity)
    {
        super();
        activity = baseactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.showSharePopuWindow();
    }

    final BaseActivity activity;
}
