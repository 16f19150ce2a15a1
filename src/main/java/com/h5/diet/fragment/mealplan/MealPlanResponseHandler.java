/*
 * Handles replies for the logged-in meal plan fragment in two steps. A SERVICE_TIME reply comes
 * first: if the server day differs from the last stored day the activity is refreshed, otherwise
 * the head or foot flag set by a pull decides which end of the meal plan is loaded. A TIKONG_LIST
 * reply then appends its TiKongInfo to the list and redraws the adapter. Each branch clears the
 * flags it used, so the next pull starts clean.
 */
package com.h5.diet.fragment.mealplan;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.ServiceTimeEntity;
import com.h5.diet.model.info.TiKongInfo;
import com.h5.diet.util.AgeUtil;

class MealPlanResponseHandler extends HttpHandler {
    final MealPlanFragmentLogined fragment;

    MealPlanResponseHandler(MealPlanFragmentLogined mealplanfragmentlogined, Context context)
    {
        super(context);
        fragment = mealplanfragmentlogined;
    }

    @Override
    protected void succeed(Object obj)
    {
        // The task is stored on the fragment; a null task skips all handling, including the
        // superclass succeed call.
        fragment.command = (RequestTask)obj;
        if(fragment.command != null)
        {
            if(fragment.command.commandType == CommandType.SERVICE_TIME)
            {
                // A timed-out task is handled like a successful one here.
                if(fragment.command.state == RequestTask.STATE_OK || fragment.command.state == RequestTask.STATE_TIMEOUT)
                {
                    Object obj1 = fragment.command.result;
                    if(obj1 != null && (obj1 instanceof ServiceTimeEntity))
                    {
                        // On a new day the activity is refreshed instead of loading items; without
                        // a callback nothing is loaded and the flags are cleared further down.
                        if(!AgeUtil.isSameDayAsLast(((ServiceTimeEntity)obj1).getNow()))
                        {
                            if(fragment.mealPlanActivityCallBack != null)
                            {
                                fragment.mealPlanActivityCallBack.refreshActivity();
                                fragment.isCheckHead = false;
                                fragment.isCheckFoot = false;
                                return;
                            }
                        } else
                        if(fragment.isCheckHead)
                        {
                            // An empty list or a null first item ends the head refresh without
                            // requesting a meal plan.
                            if(fragment.list.isEmpty() || fragment.list.get(0) == null)
                            {
                                fragment.pullListView.onRefreshComplete();
                                fragment.isCheckHead = false;
                                fragment.isCheckFoot = false;
                                return;
                            }
                            fragment.isRefreshHead = true;
                            fragment.getMealPlan();
                        } else
                        if(fragment.isCheckFoot)
                        {
                            fragment.isRefreshFoot = true;
                            fragment.getMealPlan();
                        }
                    }
                }
                // Reached by every SERVICE_TIME path without an early return, including failed
                // states and results that are not a ServiceTimeEntity.
                fragment.isCheckHead = false;
                fragment.isCheckFoot = false;
            }
            if(fragment.command.commandType == CommandType.TIKONG_LIST)
            {
                if(fragment.command.state != RequestTask.STATE_OK && fragment.command.state != RequestTask.STATE_TIMEOUT)
                {
                    finishRefresh();
                    return;
                }
                Object obj1 = fragment.command.result;
                if(obj1 != null && (obj1 instanceof TiKongInfo))
                {
                    TiKongInfo tikonginfo = (TiKongInfo)obj1;
                    if(tikonginfo.getSolarDate() == null)
                    {
                        finishRefresh();
                        return;
                    }
                    if(tikonginfo.getSolarDate().size() < 17)
                    {
                        tikonginfo.getSolarDate().size();
                    }
                    fragment.list.add(tikonginfo);
                    fragment.pullListView.onRefreshComplete();
                    // The adapter gets the current meal type before it is notified.
                    fragment.pullListAdapter.setType(fragment.mCurrentMeal);
                    fragment.pullListAdapter.notifyDataSetChanged();
                }
                // Also reached when the result is not a TiKongInfo, so the spinner still stops.
                if(fragment.pullListView.isRefreshing())
                {
                    fragment.pullListView.onRefreshComplete();
                }
                fragment.isRefreshHead = false;
                fragment.isRefreshFoot = false;
            }
            super.succeed(obj);
        }
    }

    /**
     * Early-exit cleanup for TIKONG_LIST: stops the pull animation only while one is running and
     * resets both refresh flags.
     */
    private void finishRefresh()
    {
        if(fragment.pullListView.isRefreshing())
        {
            fragment.pullListView.onRefreshComplete();
        }
        fragment.isRefreshHead = false;
        fragment.isRefreshFoot = false;
    }
}
