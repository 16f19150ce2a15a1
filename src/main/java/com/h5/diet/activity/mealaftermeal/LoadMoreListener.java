/*
 * Loads the next page of the visible meal-time tab when the user pulls up at the end of its list.
 * onPullUpToRefresh uses the activity's currentTab (0 to 6) to pick that tab's item list and page
 * counter. requestMore turns these into a start index and calls the activity's loadPageAt with the
 * tab's numeric type id. The reply comes back through MealAfterHandler.
 */
package com.h5.diet.activity.mealaftermeal;

import android.widget.ListView;

import com.h5.diet.model.info.NewMealAfter;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;

import java.util.List;

/** 当加载更多到达最后一项时 */
class LoadMoreListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MealAfterMainActivity.MealPagerAdapter pagerAdapter;
    LoadMoreListener(MealAfterMainActivity.MealPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {}
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each branch pairs a tab position with its own list and page field, so the order here
        // must match the order of the types list in initTabs.
        if (pagerAdapter.activity.currentTab == 0) {
            requestMore(pagerAdapter.activity.beforeBreakfastItems, pagerAdapter.activity.beforeBreakfastPage);
        } else if (pagerAdapter.activity.currentTab == 1) {
            requestMore(pagerAdapter.activity.afterBreakfastItems, pagerAdapter.activity.afterBreakfastPage);
        } else if (pagerAdapter.activity.currentTab == 2) {
            requestMore(pagerAdapter.activity.beforeLunchItems, pagerAdapter.activity.beforeLunchPage);
        } else if (pagerAdapter.activity.currentTab == 3) {
            requestMore(pagerAdapter.activity.afterLunchItems, pagerAdapter.activity.afterLunchPage);
        } else if (pagerAdapter.activity.currentTab == 4) {
            requestMore(pagerAdapter.activity.beforeDinnerItems, pagerAdapter.activity.beforeDinnerPage);
        } else if (pagerAdapter.activity.currentTab == 5) {
            requestMore(pagerAdapter.activity.afterDinnerItems, pagerAdapter.activity.afterDinnerPage);
        } else if (pagerAdapter.activity.currentTab == 6) {
            requestMore(pagerAdapter.activity.bedtimeItems, pagerAdapter.activity.bedtimePage);
        }
    }
    /**
     * currentPage is a copy of the activity's page field, so reassigning it here never changes
     * that field.
     */
    private void requestMore(List<NewMealAfter> items,int currentPage){
        // A zero page falls back to the loaded count: 10 items gives 9 and, with pageSize 1, index
        // 10. An empty list gives 1 and then index 2.
        if(currentPage==0){
            if(items!=null&&items.size()>0){
                currentPage=items.size()-1;
            }else{
                currentPage=1;
            }
        }
        int index=currentPage+pagerAdapter.activity.pageSize;
        // The tab's type id is looked up by currentTab, so position 2 sends id 7.
        pagerAdapter.activity.loadPageAt(Integer.parseInt(pagerAdapter.activity.types.get(pagerAdapter.activity.currentTab).getId()),index);
    }
}
