/*
 * Handles two replies for MyFavoriteActivity. The favourites-list reply replaces the activity's
 * collectList and refreshes the adapter. The cancel reply removes the entry at selectedPosition.
 * Both treat STATE_OK and STATE_TIMEOUT as success and show a network message otherwise.
 */
package com.h5.diet.activity.user;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.CollectListEntity;
import com.h5.diet.util.ToastUtils;

class FavoriteHandler extends HttpHandler {
    final MyFavoriteActivity activity;

    FavoriteHandler(MyFavoriteActivity favoriteactivity, Context context) {
        super(context);
        activity = favoriteactivity;
    }

    protected void succeed(Object obj) {
        activity.command = (RequestTask) obj;
        if(activity.command != null) {
            // A null or empty list shows a notice and leaves the old collectList and adapter as
            // they were; a null result does nothing at all.
            if(activity.command.commandType == CommandType.PRODUCT_COLLECT_LIST)
                if(activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) {
                    Object obj1 = activity.command.result;
                    if(obj1 != null) {
                        CollectListEntity collectlistentity = (CollectListEntity)obj1;
                        if(collectlistentity.getList() != null && collectlistentity.getList().size() > 0) {
                            activity.collectList = collectlistentity.getList();
                            activity.adapter.setProducts(activity.collectList);
                            activity.adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(activity.context, "\u6682\u65E0\u6536\u85CF\u5546\u54C1");
                        }
                    }
                } else {
                    // Any failure state returns here, so super.succeed is skipped.
                    ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.e1001_net_timeout));
                    return;
                }
            // Checked after the list branch rather than instead of it; a task has one commandType,
            // so at most one of the two branches acts.
            if(activity.command.commandType == CommandType.PRODUCT_CANCEL_COLLECT)
                if(activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) {
                    ToastUtils.showToast(activity.context, "\u53D6\u6D88\u6536\u85CF\u6210\u529F");
                    // selectedPosition must still index the entry the user chose. The list shared
                    // with the adapter is changed in place, so removing position 2 of 5 leaves 4
                    // entries with the later ones shifted down by one.
                    activity.collectList.remove(activity.selectedPosition);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.e1001_net_timeout));
                    return;
                }
            super.succeed(obj);
        }
    }
}
