/*
 * Turns meal plan server responses into data for MealPlanFragment. Each response is stored in the
 * fragment's command field and then routed by command type. A list response replaces the
 * fragment's list with its single item and redraws the list view. A plan response clears the list
 * and the sports list, groups each meal period by food name and copies the sports into the
 * fragment. Failed responses of either type return without the base handler's succeed, and other
 * command types go straight to it.
 */
package com.h5.diet.fragment.mealplan;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Meal;
import com.h5.diet.model.entity.MealPlanEntity;
import com.h5.diet.model.info.MealPlanInfo;
import com.h5.diet.model.info.TiKongInfo;
import com.h5.diet.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

class MealPlanHandler extends HttpHandler {

    final MealPlanFragment mealPlanFragment;

    MealPlanHandler(MealPlanFragment mealPlanFragment, Context context) {
        super(context);
        this.mealPlanFragment = mealPlanFragment;
    }


    @Override
    protected void succeed(Object object) {
        // Overwritten before the type check, so the field holds this response even when nothing
        // below uses it.
        mealPlanFragment.command = (RequestTask) object;
        if (null != mealPlanFragment.command) {
            // 状态码 1 和 -2 均视为成功，其余直接返回
            if (mealPlanFragment.command.commandType == CommandType.TIKONG_LIST) {
                if (mealPlanFragment.command.state == RequestTask.STATE_OK || mealPlanFragment.command.state == RequestTask.STATE_TIMEOUT) {
                    Object objDate = mealPlanFragment.command.result;
                    if (null != objDate) {
                        // A null result leaves the current list untouched; otherwise the list is
                        // replaced so that it then holds exactly one item.
                        mealPlanFragment.list.clear();
                        TiKongInfo info = (TiKongInfo) objDate;
                        mealPlanFragment.list.add(info);
                        mealPlanFragment.pullListAdapter.notifyDataSetChanged();
                        CommonUtil.fitListViewHeight(mealPlanFragment.listView);
                    }
                } else {
                    return;
                }
            }

            if (mealPlanFragment.command.commandType == CommandType.MEAL_PLAN_INFO) {
                if (mealPlanFragment.command.state == RequestTask.STATE_OK || mealPlanFragment.command.state == RequestTask.STATE_TIMEOUT) {
                    Object objDate = mealPlanFragment.command.result;
                    if (null != objDate) {
                        // Both lists are emptied before parsing, so a plan whose periods are all
                        // empty leaves no items and no sports.
                        mealPlanFragment.list.clear();
                        mealPlanFragment.sportList.clear();

                        MealPlanInfo info = (MealPlanInfo) objDate;
                        // Grouping takes two passes per period: first collect distinct fname
                        // values in first-seen order, then build one MealPlanEntity per name
                        // holding every meal with that name. Example: breakfast names A, B, A give
                        // entity A (meals 1 and 3, head) and entity B (meal 2).
                        List<String> breakfastList = new ArrayList<String>();//早餐

                        if (null != info.getBreakfast() && info.getBreakfast().size() > 0) {

                            List<MealPlanEntity> mealEntityList = new ArrayList<MealPlanEntity>();
                            for (int i = 0; i < info.getBreakfast().size(); i++) {
                                // contains compares with equals, so names match by content and
                                // repeats are skipped; over n meals with k names the second pass
                                // makes n times k comparisons.
                                if (!breakfastList.contains(info.getBreakfast().get(i).getFname())){
                                    breakfastList.add(info.getBreakfast().get(i).getFname());
                                }
                            }

                            for (int i = 0; i < breakfastList.size(); i++) {
                                MealPlanEntity mealPlanEntity = new MealPlanEntity();
                                // Only the first entity of each period is marked as head.
                                if(i == 0){
                                    mealPlanEntity.setHead(true);
                                }
                                // The time value records the period: 0 for breakfast, 1 for lunch,
                                // 2 for supper.
                                mealPlanEntity.setTime(0);
                                mealPlanEntity.setName(breakfastList.get(i));
                                List<Meal> recipeList=new ArrayList<Meal>();

                                for (int j = 0; j < info.getBreakfast().size(); j++) {
                                    // A meal whose fname is null throws here, since equals is
                                    // called on it.
                                    if (info.getBreakfast().get(j).getFname().equals(breakfastList.get(i))){
                                        recipeList.add(info.getBreakfast().get(j));
                                    }

                                }
                                mealPlanEntity.setRecipeList(recipeList);
                                mealEntityList.add(mealPlanEntity);
                            }
                        }


                        // Lunch uses the same two-pass grouping with time 1 and its own list of
                        // distinct names.
                        if (null != info.getLunch() && info.getLunch().size() > 0) {

                            List<MealPlanEntity> mealEntityList = new ArrayList<MealPlanEntity>();
                            List<String> lunchKindList = new ArrayList<String> ();
                            for (int i = 0; i < info.getLunch().size(); i++) {
                                if (!lunchKindList.contains(info.getLunch().get(i).getFname())){
                                    lunchKindList.add(info.getLunch().get(i).getFname());
                                }
                            }
                            for (int i = 0; i < lunchKindList.size(); i++) {
                                MealPlanEntity mealPlanEntity = new MealPlanEntity();
                                if(i == 0){
                                    mealPlanEntity.setHead(true);
                                }
                                mealPlanEntity.setTime(1);
                                mealPlanEntity.setName(lunchKindList.get(i));
                                List<Meal> recipeList=new ArrayList<Meal>();
                                for (int j = 0; j < info.getLunch().size(); j++) {
                                    if (info.getLunch().get(j).getFname().equals(lunchKindList.get(i))){
                                        recipeList.add(info.getLunch().get(j));
                                    }

                                }
                                mealPlanEntity.setRecipeList(recipeList);
                                mealEntityList.add(mealPlanEntity);
                            }


                        }

                        // Supper repeats the grouping with time 2.
                        if (null != info.getSupper() && info.getSupper().size() > 0) {

                            List<MealPlanEntity> mealEntityList = new ArrayList<MealPlanEntity>();
                            List<String> supperKindList = new ArrayList<String> ();
                            for (int i = 0; i < info.getSupper().size(); i++) {
                                if (!supperKindList.contains(info.getSupper().get(i).getFname())){
                                    supperKindList.add(info.getSupper().get(i).getFname());
                                }
                            }
                            for (int i = 0; i < supperKindList.size(); i++) {
                                MealPlanEntity mealPlanEntity = new MealPlanEntity();
                                if(i == 0){
                                    mealPlanEntity.setHead(true);
                                }
                                mealPlanEntity.setTime(2);
                                mealPlanEntity.setName(supperKindList.get(i));
                                List<Meal> recipeList=new ArrayList<Meal>();
                                for (int j = 0; j < info.getSupper().size(); j++) {
                                    if (info.getSupper().get(j).getFname().equals(supperKindList.get(i))){
                                        recipeList.add(info.getSupper().get(j));
                                    }
                                }
                                mealPlanEntity.setRecipeList(recipeList);
                                mealEntityList.add(mealPlanEntity);
                            }

                        }
                        // Sports are appended as given, without grouping; a null or empty sport
                        // list leaves sportList empty after the clear above.
                        if (null != info.getSport()&&info.getSport().size()>0)
                        {
                            mealPlanFragment.sportList.addAll(info.getSport());
                        }
                    }
                } else {
                    return;
                }
            }
            // Reached for successful list and plan responses and for every other command type.
            super.succeed(object);
        }
    }
}
