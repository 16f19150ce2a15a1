/*
 * Receiver callback that, on any event it gets, shows the main screen's title through
 * showTitle(true) and makes the title bar layout VISIBLE. The intent's contents are not read.
 */
package com.h5.diet.activity.bracelet;

import android.content.Intent;
import android.view.View;

import com.h5.diet.util.ReceiverManager;

class BraceletMainTitleListener implements ReceiverManager.ReceiverCallback
{
    final BraceletMainActivity activity;
    
    BraceletMainTitleListener(BraceletMainActivity activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onEvent(Intent intent)
    {
      this.activity.showTitle(true);
      this.activity.title_bar_layout.setVisibility(View.VISIBLE);
    }
}
