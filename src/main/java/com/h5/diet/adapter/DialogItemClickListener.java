/*
 * Handles a tap in the prize dialog. It closes the host's dialog, then passes the Integer tag of
 * the view given at construction to onCreateAddress; that tag must hold an Integer.
 */
package com.h5.diet.adapter;

import android.view.View;

class DialogItemClickListener implements View.OnClickListener {
    final PrizeAdapter host;
    private final View view;

    DialogItemClickListener(PrizeAdapter host, View v) {
        this.host = host;
        this.view = v;
    }

    @Override
    public void onClick(View view) {
        host.dialog.dismiss();
        host.listener.onCreateAddress(((Integer) this.view.getTag()).intValue());
    }
}
