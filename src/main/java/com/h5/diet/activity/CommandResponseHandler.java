/*
 * Handles HTTP responses for a BaseActivity. A successful result is stored as a RequestTask in the
 * activity's command field. A visit log upload that ended OK or timed out empties VisitCache, so
 * those entries are not sent again. Only non-null results are passed on to HttpHandler.succeed.
 */
package com.h5.diet.activity;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.storage.VisitCache;

class CommandResponseHandler extends HttpHandler
{

    CommandResponseHandler(BaseActivity baseactivity, Context context)
    {
        super(context);
        activity = baseactivity;
    }

    @Override
    protected void succeed(Object obj)
    {
        activity.command = (RequestTask)obj;
        if(activity.command != null)
        {
            if(activity.command.commandType == CommandType.SYNCHRO_CART && activity.command.state != RequestTask.STATE_OK)
            {
                int code = activity.command.state;
            }
            if(activity.command.commandType == CommandType.VISIT_LOG){
           	 if(activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT){
           		 VisitCache.getInstance().getVisitList().clear();
           	 }
           }
            super.succeed(obj);
        }
    }

    final BaseActivity activity;
}
