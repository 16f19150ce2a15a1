/*
 * Handles replies to every request the meal screen sends, after storing each RequestTask in
 * activity.command. It branches on the command type: meal list pages, praise, cancel praise and
 * preboot save. STATE_OK and STATE_TIMEOUT both take the success path. Any other state shows the
 * network-timeout toast. List items are added to the list of whichever tab is current when the
 * reply arrives, not the tab that sent the request. Praise replies update the row stored in the
 * activity's selected fields, and save replies send a refresh event carrying preId and chose.
 */
package com.h5.diet.activity.mealaftermeal;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.MealAfterNewEntity;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.view.ui.ThanksToast;

class MealAfterHandler extends HttpHandler{

    final MealAfterMainActivity activity;
     MealAfterHandler(MealAfterMainActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    protected void succeed(Object obj) {
        // obj is cast to RequestTask, and the later checks read the shared activity.command field
        // rather than a local copy.
        activity.command = (RequestTask) obj;

        if (activity.command != null) {
            if (activity.command.commandType == CommandType.NEW_MEAL_AFTER_THREE) {
                // A timeout state is treated like success, so a timed-out task still reaches the
                // result-parsing code below.
                if (activity.command.state == RequestTask.STATE_OK||activity.command.state == RequestTask.STATE_TIMEOUT) {
                    Object data = activity.command.result;
                    // A null result skips both the append and the refresh stop, so the list's
                    // loading state is left as it was.
                    if (data != null) {
                        MealAfterNewEntity result = (MealAfterNewEntity) data;
                        // Only a non-empty page is appended. The branch below handles a page with
                        // no items.
                        if (result.getList() != null && result.getList().size() > 0) {
                            LogUtil.debug("type>>>>>>>>>>>>>>:"+activity.currentTab);
                            if(activity.currentTab==0){
                                activity.appendItems(result.getList(), activity.beforeBreakfastItems);
                            }else if(activity.currentTab==1){
                                activity.appendItems(result.getList(), activity.afterBreakfastItems);
                            }else if(activity.currentTab==2){
                                activity.appendItems(result.getList(), activity.beforeLunchItems);
                            }else if(activity.currentTab==3){
                                activity.appendItems(result.getList(), activity.afterLunchItems);
                            }else if(activity.currentTab==4){
                                activity.appendItems(result.getList(), activity.beforeDinnerItems);
                            }else if(activity.currentTab==5){
                                activity.appendItems(result.getList(), activity.afterDinnerItems);
                            }else if(activity.currentTab==6){
                                activity.appendItems(result.getList(), activity.bedtimeItems);
                            }
                        }else{
                            // On an empty page the empty-text view is hidden, nothing is added and
                            // the refresh spinner is stopped, so a pull-up at the end of the data
                            // just ends.
                            activity.emptyView.setVisibility(View.GONE);
                            activity.stopTabRefresh();
                        }
                    }
                }else{
                   // On failure the toast is shown and the spinner stopped, and the return skips
                   // the command-type checks below.
                   ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.e1001_net_timeout));
                   activity.stopTabRefresh();
                   return;
                }
            }
            // These are separate ifs rather than else-ifs. Each task has a single commandType, so
            // at most one block runs.
            if (activity.command.commandType == CommandType.PRAISE) {
                if(activity.command.state == RequestTask.STATE_OK||activity.command.state == RequestTask.STATE_TIMEOUT){
                    // The id, type and view were stored by onPraiseClick before the request, so a
                    // second praise sent before this reply arrives replaces them.
                    activity.adapter.onPraise(activity.selectedItemId,activity.selectedType,activity.selectedView);
                    ThanksToast.getSupportToast(activity.context).show();
                }else{
                    ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.e1001_net_timeout));
                    return;
                }
            }
            if (activity.command.commandType == CommandType.CANCEL_PRAISE) {
                if(activity.command.state == RequestTask.STATE_OK||activity.command.state == RequestTask.STATE_TIMEOUT){
                    // Uses the same stored selection as praise, so the row updated is the last one
                    // clicked.
                    activity.adapter.onUnpraise(activity.selectedItemId,activity.selectedType,activity.selectedView);
                }else{
                    ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.e1001_net_timeout));
                    return;
                }
            }
            
            if (activity.command.commandType == CommandType.PREBOOT_SAVE) {
                if(activity.command.state == RequestTask.STATE_OK||activity.command.state == RequestTask.STATE_TIMEOUT){
                    Intent intent = new Intent();
                    // activity.preId holds the item id passed as the third argument to
                    // onAnswerChosen, not the preid value that was sent.
                    intent.putExtra("mealafiterid", activity.preId);
                    intent.putExtra("mchose", activity.chose);
                    activity.mEventManager.sendEvent("home_meal_after_refresh", intent);
                }else{
                    ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.e1001_net_timeout));
                }
            }
        }
    }
}
