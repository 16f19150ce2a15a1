/*
 * Shows a list of daily meal plans, one row per MealPlanInfo, where each row holds a nested list
 * of meals and a nested list of sports. getView inflates or reuses a row, and bindAdapters gives
 * the row's holder new nested adapters fed with the holder's own meal-group and sport lists.
 * bindMealPlan then refills those lists from the plan and tells the nested adapters to refresh.
 * Each of breakfast, lunch and supper is split into groups of meals sharing the same fname, with
 * the first group of each meal marked as head. setMealPlans replaces the backing list, and the
 * caller must then call notifyDataSetChanged itself.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.entity.Meal;
import com.h5.diet.model.entity.MealPlanEntity;
import com.h5.diet.model.entity.Sport;
import com.h5.diet.model.info.MealPlanInfo;
import com.h5.diet.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MealPlanAdapter2 extends BaseAdapter {

    /**
     * Backing rows for the list; setMealPlans swaps in the caller's list object, so later changes
     * to that list show up here too.
     */
    private List<MealPlanInfo> mealPlans = new ArrayList<MealPlanInfo>();
    private List<View> mealViews = new ArrayList<View>();

    private Context context;
    private LayoutInflater inflater;

    private Object callback;
    /**
     * A value of -1 hides the title and logged-in views in every row; it is set only in the
     * constructor.
     */
    private int planType;

    public MealPlanAdapter2(Context context, int planType) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.planType = planType;
    }

    public int getCount() {
        return mealPlans.size();
    }

    /**
     * Returns null for every position, so row data has to be read through getMealPlans instead.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // A new row inflates the layout and caches its view lookups in a ViewHolder tag, while a
        // recycled row takes its holder back from the tag.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_mealplan_base_item, null);
            viewHolder.mealListView = (ListView) convertView.findViewById(R.id.mealplan_base_item_lv);
            viewHolder.sportListView = (ListView) convertView.findViewById(R.id.mealplan_base_item_sport_lv);
            viewHolder.sportTitleView = convertView.findViewById(R.id.mealplan_base_item_sport_title);

            viewHolder.recommendText = (TextView) convertView.findViewById(R.id.adapter_mealplan_base_recomand_tv);
            viewHolder.sportRecommendText = (TextView) convertView.findViewById(R.id.adapter_mealplan_base_sport_recomand_tv);

            viewHolder.dateText = (TextView) convertView.findViewById(R.id.mealplan_base_item_date);
            viewHolder.dayText = (TextView) convertView.findViewById(R.id.mealplan_base_item_day);
            viewHolder.loggedInView = convertView.findViewById(R.id.meal_plan_logined_view);
            viewHolder.titleView = convertView.findViewById(R.id.mealplan_base_item_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MealPlanInfo mealPlanInfo = mealPlans.get(i);

        // Nothing here makes these views visible again, which holds because planType stays fixed
        // for the adapter's lifetime.
        if (planType == -1) {
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.loggedInView.setVisibility(View.GONE);
        }

        // This order matters, because bindMealPlan ends by notifying and measuring the adapters
        // that bindAdapters has just created. New nested adapters are built on every call,
        // including for recycled rows.
        bindAdapters(viewHolder);
        bindMealPlan(viewHolder, mealPlanInfo);
        return convertView;
    }

    private void bindAdapters(ViewHolder holder) {
        holder.mealAdapter = new MealPlanManyPeopleAdapter(this.context);
        holder.sportAdapter = new SportListAdapter(this.context);

        holder.mealListView.setAdapter(holder.mealAdapter);
        holder.sportListView.setAdapter(holder.sportAdapter);

        // Hands over the holder's own lists, which bindMealPlan clears and refills right after
        // this call.
        holder.mealAdapter.setData(holder.mealEntities);
        holder.sportAdapter.setSports(holder.sports);
    }

    private void bindMealPlan(ViewHolder holder, MealPlanInfo mealPlanInfo) {
        // Clearing stops a recycled row from keeping meal groups or sports left over from the
        // position it last showed.
        holder.mealEntities.clear();
        holder.sports.clear();

        holder.dateText.setText(mealPlanInfo.getDate());
        holder.dayText.setText(mealPlanInfo.getDay());

        ArrayList<MealPlanEntity> breakfastList = null;
        ArrayList<MealPlanEntity> lunchList = null;
        ArrayList<MealPlanEntity> supperList = null;

        // Collects each distinct fname in the order it first appears. For breakfast meals with
        // fnames A, B, A the names are [A, B]: group A gets the first and third meals and is the
        // head, and group B gets the second.
        List<String> fnamebreakfastList = new ArrayList<String>();
        if (null != mealPlanInfo.getBreakfast() && mealPlanInfo.getBreakfast().size() > 0) {
            breakfastList = new ArrayList<MealPlanEntity>();

            for (int i = 0; i < mealPlanInfo.getBreakfast().size(); i++) {
                if (!fnamebreakfastList.contains(mealPlanInfo.getBreakfast().get(i).getFname())) {
                    fnamebreakfastList.add(mealPlanInfo.getBreakfast().get(i).getFname());
                }
            }
            // Builds one MealPlanEntity per distinct fname, so only the first group of this meal
            // is flagged as head.
            for (int i = 0; i < fnamebreakfastList.size(); i++) {
                MealPlanEntity entity = new MealPlanEntity();
                if (i == 0) {
                    entity.setHead(true);
                }
                // breakfast
                entity.setTime(0);
                entity.setName(fnamebreakfastList.get(i));
                List<Meal> list = new ArrayList<Meal>();
                // Scans all breakfast meals again for each name, so a meal's position within its
                // group keeps its original order.
                for (int j = 0; j < mealPlanInfo.getBreakfast().size(); j++) {
                    if (mealPlanInfo.getBreakfast().get(j).getFname().equals(fnamebreakfastList.get(i))) {
                        list.add(mealPlanInfo.getBreakfast().get(j));

                    }
                }
                entity.setRecipeList(list);
                breakfastList.add(entity);
            }
        }
        // Runs the same fname grouping for lunch, tagging each group with time 1.
        if (null != mealPlanInfo.getLunch() && mealPlanInfo.getLunch().size() > 0) {
            lunchList = new ArrayList<MealPlanEntity>();
            List<String> fnameList = new ArrayList<String>();
            for (int i = 0; i < mealPlanInfo.getLunch().size(); i++) {
                if (!fnameList.contains(mealPlanInfo.getLunch().get(i).getFname())) {
                    fnameList.add(mealPlanInfo.getLunch().get(i).getFname());
                }
            }
            for (int i = 0; i < fnameList.size(); i++) {
                MealPlanEntity entity = new MealPlanEntity();
                if (i == 0) {
                    entity.setHead(true);
                }
                // lunch
                entity.setTime(1);
                entity.setName(fnameList.get(i));
                List<Meal> list = new ArrayList<Meal>();
                for (int j = 0; j < mealPlanInfo.getLunch().size(); j++) {
                    if (mealPlanInfo.getLunch().get(j).getFname().equals(fnameList.get(i))) {
                        list.add(mealPlanInfo.getLunch().get(j));

                    }
                }
                entity.setRecipeList(list);
                lunchList.add(entity);
            }
        }
        // Runs the same fname grouping for supper, tagging each group with time 2.
        if (null != mealPlanInfo.getSupper() && mealPlanInfo.getSupper().size() > 0) {
            supperList = new ArrayList<MealPlanEntity>();
            List<String> fnameList = new ArrayList<String>();
            for (int i = 0; i < mealPlanInfo.getSupper().size(); i++) {
                if (!fnameList.contains(mealPlanInfo.getSupper().get(i).getFname())) {
                    fnameList.add(mealPlanInfo.getSupper().get(i).getFname());
                }
            }
            for (int i = 0; i < fnameList.size(); i++) {
                MealPlanEntity entity = new MealPlanEntity();
                if (i == 0) {
                    entity.setHead(true);
                }
                // supper
                entity.setTime(2);
                entity.setName(fnameList.get(i));
                List<Meal> list = new ArrayList<Meal>();
                for (int j = 0; j < mealPlanInfo.getSupper().size(); j++) {
                    if (mealPlanInfo.getSupper().get(j).getFname().equals(fnameList.get(i))) {
                        list.add(mealPlanInfo.getSupper().get(j));

                    }
                }
                entity.setRecipeList(list);
                supperList.add(entity);
            }
        }
        // Appends groups in breakfast, lunch, supper order. A null list means that meal was
        // missing or empty, so it adds no groups.
        if (null != breakfastList)
            holder.mealEntities.addAll(breakfastList);
        if (null != lunchList)
            holder.mealEntities.addAll(lunchList);
        if (null != supperList)
            holder.mealEntities.addAll(supperList);

        // The sport title shows only when the plan has at least one sport; otherwise it is removed
        // from the layout.
        if (null != mealPlanInfo.getSport() && mealPlanInfo.getSport().size() > 0) {
            holder.sports.addAll(mealPlanInfo.getSport());
            holder.sportTitleView.setVisibility(View.VISIBLE);
        } else {
            holder.sportTitleView.setVisibility(View.GONE);
        }

        holder.sportAdapter.notifyDataSetChanged();
        // Runs after the notify so the height fitting works on the refreshed sport data; the meal
        // list below follows the same order.
        CommonUtil.fitListViewHeightSimple(holder.sportListView);

        holder.mealAdapter.notifyDataSetChanged();
        CommonUtil.fitListViewHeightSimple(holder.mealListView);

    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<MealPlanInfo> getMealPlans() {
        return mealPlans;
    }

    /**
     * Does not notify by itself; call notifyDataSetChanged after this so the list redraws with the
     * new rows.
     */
    public void setMealPlans(List<MealPlanInfo> mealPlans) {
        this.mealPlans = mealPlans;
    }

    /**
     * Per-row cache of view lookups that also owns the data lists the row's nested adapters are
     * given.
     */
    class ViewHolder {
        private ListView mealListView;
        private ListView sportListView;
        private View sportTitleView;

        private MealPlanManyPeopleAdapter mealAdapter;
        /**
         * Refilled by every bindMealPlan call, holding breakfast groups first, then lunch, then
         * supper.
         */
        private List<MealPlanEntity> mealEntities = new ArrayList<MealPlanEntity>();

        private List<Sport> sports = new ArrayList<Sport>();
        private SportListAdapter sportAdapter;

        private TextView recommendText;
        private TextView sportRecommendText;
        private TextView dateText, dayText;
        private View loggedInView;
        private View titleView;
        private View mealTitleView;
    }

    /**
     * Stores the callback and redraws every row through notifyDataSetChanged.
     */
    public void setCallback(Object callback) {
        this.callback = callback;
        notifyDataSetChanged();
    }
}
