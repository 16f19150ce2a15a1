/*
 * Selects list row 1 with its top placed 300 pixels above the list's top edge, so that row starts
 * partly scrolled out of view.
 */
package com.h5.diet.fragment.mealplan;

import android.widget.ListView;

class ScrollToTopRunnable implements Runnable {
    final RefreshMessageCallback callback;

    ScrollToTopRunnable(RefreshMessageCallback refreshmessagecallback)
    {
        callback = refreshmessagecallback;
    }

    @Override
    public void run()
    {
        callback.fragment.pullListView.getRefreshableView().setSelectionFromTop(1, -300);
    }
}
