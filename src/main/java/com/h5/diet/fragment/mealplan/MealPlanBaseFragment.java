/*
 * Base for the meal plan pages: each page must implement refresh and clearData, and the host
 * activity can give it a callback for updating the activity's UI or setting the solar term text.
 */
package com.h5.diet.fragment.mealplan;

import android.support.v4.app.Fragment;

public abstract class MealPlanBaseFragment extends Fragment {
    public final String TAG = getClass().getSimpleName();

    public abstract void refresh();

    /**
     * 清除页面数据
     */
    public abstract void clearData();

    public void setMealPlanActivityCallBack(MealPlanActivityCallBack mealPlanActivityCallBack) {
        this.mealPlanActivityCallBack = mealPlanActivityCallBack;
    }

    private MealPlanActivityCallBack mealPlanActivityCallBack;

    public interface MealPlanActivityCallBack {
        /**
         * 修改Activity的ui
         */
        public void refreshActivity();

        public void setSolarTerm(String solarTerm);

    }

}
