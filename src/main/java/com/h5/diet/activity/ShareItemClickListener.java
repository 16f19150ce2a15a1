/*
 * Click listener for one share platform. It first prepares the activity's share popup, then clicks
 * shareBoard at the platform index fixed at construction.
 */
package com.h5.diet.activity;

import android.view.View;

class ShareItemClickListener
    implements android.view.View.OnClickListener
{

    ShareItemClickListener(BaseActivity baseactivity, int i)
    {
        super();
        activity = baseactivity;
        platformIndex = i;
    }

    @Override
    public void onClick(View view)
    {
    	activity.initSharePopuWindow();
    	activity.shareBoard.performClick(platformIndex);
    }

    final BaseActivity activity;
    private final int platformIndex;
}
