/*
 * Shows one row per MealPlanInfo, each with a date, a day label and two nested list views: one for
 * meals grouped by dish name and one for sports. On every bind, getView first gives the row's
 * holder new inner adapters that are wired to the holder's own entry lists. bindData then empties
 * those lists, refills them from the plan and notifies both adapters. Each inner list view is then
 * passed to CommonUtil.fitListViewHeightSimple. Each holder owns its lists, so rows never share
 * meal or sport data.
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

public class MealPlanAdapter4 extends BaseAdapter {
    /**
     * setPlans replaces this list without a refresh, so callers must notify afterwards; an empty
     * list yields no rows.
     */
    private List<MealPlanInfo> plans = new ArrayList<MealPlanInfo>();

    private Context context;

    private LayoutInflater inflater;

    private List<View> views = new ArrayList<View>();

    private int viewType;

    private Object payload;

    public MealPlanAdapter4(Context context, int viewType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.viewType = viewType;
    }

    public int getCount() {
        return plans.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MealPlanViewHolder holder;

        // Views are looked up only when a row is inflated. A recycled row brings its holder back
        // from the tag, including that holder's meal and sport lists.
        if (convertView == null) {
            holder = new MealPlanViewHolder();

            convertView = inflater.inflate(R.layout.adapter_mealplan_base_item, null);
            holder.mealList = (ListView) convertView.findViewById(R.id.mealplan_base_item_lv);
            holder.sportList = (ListView) convertView.findViewById(R.id.mealplan_base_item_sport_lv);
            holder.sportTitle = convertView.findViewById(R.id.mealplan_base_item_sport_title);
            holder.recommendText = (TextView) convertView
                    .findViewById(R.id.adapter_mealplan_base_recomand_tv);
            holder.sportRecommendText = (TextView) convertView
                    .findViewById(R.id.adapter_mealplan_base_sport_recomand_tv);
            holder.dateText = (TextView) convertView.findViewById(R.id.mealplan_base_item_date);
            holder.dayText = (TextView) convertView.findViewById(R.id.mealplan_base_item_day);
            holder.loggedInView = convertView.findViewById(R.id.meal_plan_logined_view);

            convertView.setTag(holder);
        } else {
            holder = (MealPlanViewHolder) convertView.getTag();
        }

        MealPlanInfo plan = plans.get(position);
        // Must run before bindData, because bindData calls notifyDataSetChanged on the adapters
        // created here. Each call replaces the holder's adapters.
        setupAdapters(holder);
        bindData(holder, plan);
        return convertView;
    }

    /**
     * Both new adapters receive the holder's mealEntries and sportItems lists, which bindData then
     * clears, refills and notifies.
     */
    private void setupAdapters(MealPlanViewHolder holder) {
        holder.mealAdapter = new MealPlanManyPeopleAdapter(context);
        holder.sportAdapter = new SportListAdapter(context);

        holder.mealList.setAdapter(holder.mealAdapter);
        holder.sportList.setAdapter(holder.sportAdapter);

        holder.mealAdapter.setData(holder.mealEntries);
        holder.sportAdapter.setSports(holder.sportItems);
    }

    /**
     * Turns each of the plan's three meal lists into MealPlanEntity groups, one per distinct dish
     * name. It appends breakfast, lunch and supper groups to mealEntries in that order and copies
     * the sports.
     */
    private void bindData(MealPlanViewHolder holder, MealPlanInfo plan) {

        // Clearing first drops the previous plan's data when the row is recycled; without it, a
        // reused row would show both plans.
        holder.mealEntries.clear();
        holder.sportItems.clear();

        holder.dateText.setText(plan.getDate());
        holder.dayText.setText(plan.getDay());

        List<MealPlanEntity> breakEnties = null;
        List<MealPlanEntity> lunchEnties = null;
        List<MealPlanEntity> suppEnties = null;

        // Names are collected in first-seen order without duplicates, so groups follow the order
        // in which dishes first appear. For example, breakfast meals named A, B, A give the names
        // A, B.
        List<String> breakNameList = new ArrayList<String>();

        if (plan.getBreakfast() != null && plan.getBreakfast().size() > 0) {
            breakEnties = new ArrayList<MealPlanEntity>();

            for (int k = 0; k < plan.getBreakfast().size(); k++) {
                if (!breakNameList.contains(plan.getBreakfast().get(k).getFname())) {
                    breakNameList.add(plan.getBreakfast().get(k).getFname());
                }
            }

            for (int m = 0; m < breakNameList.size(); m++) {
                MealPlanEntity entity = new MealPlanEntity();
                // Only the first group of each meal gets the head flag. The time code is 0 for
                // breakfast, 1 for lunch and 2 for supper.
                if (m == 0) {
                    entity.setHead(true);
                }
                entity.setTime(0);
                entity.setName(breakNameList.get(m));

                // Gathers every meal with this name. Continuing the example, group A holds the
                // first and third meals and group B holds the second.
                List<Meal> recipesList = new ArrayList<Meal>();
                for (int n = 0; n < plan.getBreakfast().size(); n++) {
                    if (plan.getBreakfast().get(n).getFname().equals(breakNameList.get(m))) {
                        recipesList.add(plan.getBreakfast().get(n));
                    }
                }

                entity.setRecipeList(recipesList);
                breakEnties.add(entity);
            }
        }

        // Lunch repeats the breakfast grouping, with time code 1.
        if (plan.getLunch() != null && plan.getLunch().size() > 0) {
            lunchEnties = new ArrayList<MealPlanEntity>();
            List<String> lunchNameList = new ArrayList<String>();

            for (int k = 0; k < plan.getLunch().size(); k++) {
                if (!lunchNameList.contains(plan.getLunch().get(k).getFname())) {
                    lunchNameList.add(plan.getLunch().get(k).getFname());
                }
            }

            for (int m = 0; m < lunchNameList.size(); m++) {
                MealPlanEntity entity = new MealPlanEntity();
                if (m == 0) {
                    entity.setHead(true);
                }
                entity.setTime(1);
                entity.setName(lunchNameList.get(m));

                List<Meal> recipesList = new ArrayList<Meal>();
                for (int n = 0; n < plan.getLunch().size(); n++) {
                    if (plan.getLunch().get(n).getFname().equals(lunchNameList.get(m))) {
                        recipesList.add(plan.getLunch().get(n));
                    }
                }

                entity.setRecipeList(recipesList);
                lunchEnties.add(entity);
            }

        }

        // Supper repeats the same grouping, with time code 2.
        if (plan.getSupper() != null && plan.getSupper().size() > 0) {
            suppEnties = new ArrayList<MealPlanEntity>();
            List<String> supperNameList = new ArrayList<String>();

            for (int k = 0; k < plan.getSupper().size(); k++) {
                if (!supperNameList.contains(plan.getSupper().get(k).getFname())) {
                    supperNameList.add(plan.getSupper().get(k).getFname());
                }
            }

            for (int m = 0; m < supperNameList.size(); m++) {
                MealPlanEntity entity = new MealPlanEntity();
                if (m == 0) {
                    entity.setHead(true);
                }
                entity.setTime(2);
                entity.setName(supperNameList.get(m));

                List<Meal> recipesList = new ArrayList<Meal>();
                for (int n = 0; n < plan.getSupper().size(); n++) {
                    if (plan.getSupper().get(n).getFname().equals(supperNameList.get(m))) {
                        recipesList.add(plan.getSupper().get(n));
                    }
                }

                entity.setRecipeList(recipesList);
                suppEnties.add(entity);
            }

        }

        // A meal list that was null or empty leaves its entity list null, so that meal adds no
        // groups.
        if (breakEnties != null) {
            holder.mealEntries.addAll(breakEnties);
        }
        if (lunchEnties != null) {
            holder.mealEntries.addAll(lunchEnties);
        }
        if (suppEnties != null) {
            holder.mealEntries.addAll(suppEnties);
        }

        // The sport heading is hidden when the plan has no sports, so an empty section shows no
        // title.
        if (plan.getSport() != null && plan.getSport().size() > 0) {
            holder.sportItems.addAll(plan.getSport());
            holder.sportTitle.setVisibility(View.VISIBLE);
        } else {
            holder.sportTitle.setVisibility(View.GONE);
        }

        // Each inner adapter is notified first and its list view is fitted after, sports before
        // meals.
        holder.sportAdapter.notifyDataSetChanged();
        CommonUtil.fitListViewHeightSimple(holder.sportList);

        holder.mealAdapter.notifyDataSetChanged();
        CommonUtil.fitListViewHeightSimple(holder.mealList);
    }

    /**
     * Holds one row's views, inner adapters and data lists. The lists live as long as the holder
     * and are reused on every bind.
     */
    class MealPlanViewHolder {
        private ListView mealList;
        private ListView sportList;
        private View sportTitle;

        private MealPlanManyPeopleAdapter mealAdapter;
        private SportListAdapter sportAdapter;

        private TextView recommendText;
        private TextView sportRecommendText;
        private TextView dateText;
        private TextView dayText;
        private View placeholderView;
        private View loggedInView;

        private List<MealPlanEntity> mealEntries = new ArrayList<MealPlanEntity>();
        private List<Sport> sportItems = new ArrayList<Sport>();
    }

    public List<MealPlanInfo> getPlans() {
        return plans;
    }

    public void setPlans(List<MealPlanInfo> plans) {
        this.plans = plans;
    }

    /**
     * Storing the value and calling notifyDataSetChanged makes every visible row rebind.
     */
    public void setPayload(Object payload) {
        this.payload = payload;
        notifyDataSetChanged();
    }
}
