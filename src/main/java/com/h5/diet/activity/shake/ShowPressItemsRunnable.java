/*
 * Delayed step that hands the current pressItems to the grid adapter, switches the adapter to mode
 * 4 and redraws.
 */
package com.h5.diet.activity.shake;

class ShowPressItemsRunnable implements Runnable {
    final PressTheActivity activity;

    ShowPressItemsRunnable(PressTheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pressAdapter.setItems(activity.pressItems);
        activity.pressAdapter.setMode(4);
        activity.pressAdapter.notifyDataSetChanged();
    }
}
