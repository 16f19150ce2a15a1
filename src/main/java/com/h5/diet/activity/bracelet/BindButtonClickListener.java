/*
 * Bind button action. Kind 1 binds automatically. Kind 2 posts startConnect 500 ms ahead, calls
 * inputYanZheng, then sets kind to 1 so the next press takes the automatic path.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

class BindButtonClickListener implements View.OnClickListener {
    final BindCodeTextWatcher textWatcher;

    BindButtonClickListener(BindCodeTextWatcher watcher) {
        textWatcher = watcher;
    }

    public void onClick(View v) {
        if (textWatcher.resultFragment.kind == 1) {
            textWatcher.resultFragment.autoBind();
        } else if (textWatcher.resultFragment.kind == 2) {
            // The posted runnable runs on the handler's thread after this method returns, so
            // inputYanZheng always runs before the connect starts.
            textWatcher.resultFragment.mHandler.postDelayed(new BindDelayConnectRunnable(this), 500);
            textWatcher.resultFragment.inputYanZheng();
            textWatcher.resultFragment.kind = 1;
        }
    }
}
