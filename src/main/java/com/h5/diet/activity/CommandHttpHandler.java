/*
 * HTTP callback bound to a BaseFragmentActivity. On success it stores the returned RequestTask on
 * the activity. After a visit-log request that ended OK or timed out, it clears the cached visit
 * list, then passes the data on to the base handler.
 */
package com.h5.diet.activity;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.storage.VisitCache;

class CommandHttpHandler extends HttpHandler {

    final BaseFragmentActivity activity;

    CommandHttpHandler(BaseFragmentActivity baseFragmentActivity, Context context) {
        super(context);
        this.activity = baseFragmentActivity;
    }

    @SuppressWarnings("unused")
    @Override
    protected void succeed(Object data) {
        // A non-RequestTask data object throws ClassCastException here; a null result skips
        // super.succeed entirely.
        activity.command = (RequestTask) data;
        if (activity.command != null) {
            if (activity.command.commandType == CommandType.SYNCHRO_CART) {
                if (activity.command.state != RequestTask.STATE_OK) {
                    int times = activity.command.state;
                }
            }
            if (activity.command.commandType == CommandType.VISIT_LOG) {
                // Both the OK and the timeout state empty the visit list; any other state keeps
                // it.
                if (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) {
                    VisitCache.getInstance().getVisitList().clear();
                }
            }
            super.succeed(data);
        }
    }
}
