/*
 * Builds the day's plan list with one row per MealPlanEntity, whose time value picks a color, icon
 * and label for breakfast, lunch, dinner or sport. Each row has two image slots, filled from the
 * first two recipes, or from the first two sports when time is 3. Further entries are ignored.
 * Clicks on a slot go to a listener built with the whole entity, with a separate listener class
 * for the first and second slot. Rows are recycled through MealPlanViewHolder, and the plan list
 * is replaced through setPlans.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.entity.Meal;
import com.h5.diet.model.entity.MealPlanEntity;
import com.h5.diet.model.entity.Sport;
import com.h5.diet.view.ui.HeaderImageView;
import com.h5.diet.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MealPlanAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private List<MealPlanEntity> plans = new ArrayList<MealPlanEntity>();
	/**
	 * A single shared listener whose click does nothing.
	 */
	View.OnClickListener emptyClickListener = new NoOpClickListener(this);

	public MealPlanAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count reads the list directly, so setPlans must be given a list, not null.
		return plans.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MealPlanViewHolder holder;
		if (convertView == null) {
			holder = new MealPlanViewHolder();
			convertView = inflater.inflate(
					R.layout.adapter_mealplan_list_item, null);
			holder.leftArea = (LinearLayout) convertView
					.findViewById(R.id.mealplan_leftarea_layout);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.mealplan_icon);
			holder.label = (TextView) convertView
					.findViewById(R.id.mealplan_tv);
			holder.firstRecipeView = (HeaderImageView) convertView
					.findViewById(R.id.mealplan_recipe_layout1);
			holder.secondRecipeView = (HeaderImageView) convertView
					.findViewById(R.id.mealplan_recipe_layout2);
			convertView.setTag(holder);
		} else {
			holder = (MealPlanViewHolder) convertView.getTag();
		}

		// Entries are read by position; a null entry returns the view as it is, so a recycled row
		// keeps what it last showed.
		final MealPlanEntity entity = plans.get(position);
		if (entity == null) {
			return convertView;
		}
		// Both slots start hidden on every bind because a recycled row may still show slots from
		// an earlier entity; only slots with a non-null item below are made visible again.
		holder.firstRecipeView.setVisibility(View.GONE);
		holder.secondRecipeView.setVisibility(View.GONE);

		// 时间 0早餐 1 中餐 2 晚餐 3 运动
		if (entity.getTime() == 0) {
			// Each time branch sets the same three header views; a time outside 0 to 3 matches no
			// branch, so the header keeps the recycled row's look and both slots stay hidden.
			holder.leftArea.setBackgroundColor(context.getResources().getColor(
					R.color.breakfast));
			holder.icon.setBackgroundResource(R.drawable.breakfast_icon);
			holder.label.setText("早餐");

			// The loop walks the full list but acts only at index 0 and 1; a null list skips it,
			// and a null item leaves its slot hidden, so a list of [null, r] shows only the second
			// slot.
			for (int i = 0; entity.getRecipeList() != null
					&& i < entity.getRecipeList().size(); i++) {
				if (i == 0) {// 第一道菜
					if (entity.getRecipeList().get(i) != null) {

						final HeaderImageView her = holder.firstRecipeView;
						her.setVisibility(View.VISIBLE);
						her.setTitle((entity
								.getRecipeList().get(i))
								.getName());
						her.setImage(StringUtil.trimOrEmpty((entity
								.getRecipeList().get(i)).getPicUrl()));
						// A fresh listener each bind ties the recycled slot to this row's entity.
						her.setOnClickListener(new MealPlanFirstRecipeListener(this, entity));
					}
				}
				if (i == 1) {// 第2道菜
					if (entity.getRecipeList().get(i) != null) {
						final HeaderImageView her = holder.secondRecipeView;
						her.setVisibility(View.VISIBLE);
						her.setTitle((entity
								.getRecipeList().get(i))
								.getName());
						her.setImage(StringUtil.trimOrEmpty((entity
								.getRecipeList().get(i)).getPicUrl()));

						her.setOnClickListener(new MealPlanSecondRecipeListener(this, entity));
					}
				}
			}

		} else if (entity.getTime() == 1) {// 午餐
			// Lunch repeats the breakfast steps with its own color, icon and label.
			holder.leftArea.setBackgroundColor(context.getResources().getColor(
					R.color.lunch));
			holder.icon.setBackgroundResource(R.drawable.lunch_icon);
			holder.label.setText("午餐");

			for (int i = 0; entity.getRecipeList() != null
					&& i < entity.getRecipeList().size(); i++) {
				if (i == 0) {// 第一道菜
					if (entity.getRecipeList().get(i) != null) {
						final HeaderImageView her = holder.firstRecipeView;
						her.setVisibility(View.VISIBLE);
						her.setTitle((entity
								.getRecipeList().get(i))
								.getName());
						her.setImage(StringUtil.trimOrEmpty((entity
								.getRecipeList().get(i)).getPicUrl()));
						her.setOnClickListener(new MealPlanFirstRecipeListener(this, entity));
					}
				}
				if (i == 1) {// 第2道菜
					if (entity.getRecipeList().get(i) != null) {
						final HeaderImageView her = holder.secondRecipeView;
						her.setVisibility(View.VISIBLE);
						her.setTitle((entity
								.getRecipeList().get(i))
								.getName());
						her.setImage(StringUtil.trimOrEmpty((entity
								.getRecipeList().get(i)).getPicUrl()));
						her.setOnClickListener(new MealPlanSecondRecipeListener(this, entity));
					}
				}
			}

		} else if (entity.getTime() == 2) {// 晚餐
			// Dinner repeats the same steps with its own color, icon and label.
			holder.leftArea.setBackgroundColor(context.getResources().getColor(
					R.color.dinner));
			holder.icon.setBackgroundResource(R.drawable.dinner_icon);
			holder.label.setText("晚餐");
			for (int i = 0; entity.getRecipeList() != null
					&& i < entity.getRecipeList().size(); i++) {
				if (i == 0) {// 第一道菜
					if (entity.getRecipeList().get(i) != null) {
						final HeaderImageView her = holder.firstRecipeView;
						her.setVisibility(View.VISIBLE);
						her.setTitle((entity
								.getRecipeList().get(i))
								.getName());
						her.setImage(StringUtil.trimOrEmpty((entity
								.getRecipeList().get(i)).getPicUrl()));
						her.setOnClickListener(new MealPlanFirstRecipeListener(this, entity));
					}
				}
				if (i == 1) {// 第2道菜
					if (entity.getRecipeList().get(i) != null) {
						final HeaderImageView her = holder.secondRecipeView;
						her.setVisibility(View.VISIBLE);
						her.setTitle((entity
								.getRecipeList().get(i))
								.getName());
						her.setImage(StringUtil.trimOrEmpty((entity
								.getRecipeList().get(i)).getPicUrl()));
						her.setOnClickListener(new MealPlanSecondRecipeListener(this, entity));
					}
				}
			}
		} else if (entity.getTime() == 3) {// 运动
			holder.leftArea.setBackgroundColor(context.getResources().getColor(
					R.color.sport));
			holder.icon.setBackgroundResource(R.drawable.sport_icon);
			holder.label.setText("运动");

			// The sport branch reads getSport instead of getRecipeList, with the same rule that
			// only index 0 and 1 are used.
			for (int i = 0; entity.getSport() != null
					&& i < entity.getSport().size(); i++) {
				if (i == 0) {// 第一个动作
					if (entity.getSport().get(i) != null) {
						final HeaderImageView her = holder.firstRecipeView;
						her.setVisibility(View.VISIBLE);
						her.setTitle((entity
								.getSport().get(i)).getName());
						her.setImage(StringUtil.trimOrEmpty((entity
								.getSport().get(i)).getPicUrl()));
						// Only the first sport slot sets CENTER_CROP, and no branch resets it, so
						// a recycled first slot keeps that scale type.
						her.setScaleType(ScaleType.CENTER_CROP);

						her.setOnClickListener(new SportFirstItemListener(this, entity));
					}
				}
				if (i == 1) {// 第二个动作
					if (entity.getSport().get(i) != null) {
						final HeaderImageView her = holder.secondRecipeView;
						her.setVisibility(View.VISIBLE);
						her.setTitle((entity
								.getSport().get(i)).getName());
						her.setImage(StringUtil.trimOrEmpty((entity
								.getSport().get(i)).getPicUrl()));

						// Like the recipe slots, the second sport slot gets its own listener class
						// built with the entity.
						her.setOnClickListener(new SportSecondItemListener(this, entity));
					}
				}
			}
		}
		return convertView;
	}

	class MealPlanViewHolder {
		private LinearLayout leftArea;
		private ImageView icon;
		private TextView label;
		private HeaderImageView firstRecipeView;
		private HeaderImageView secondRecipeView;

	}

	/**
	 * Returns the live list held by the adapter, so changes made through it show after the next
	 * redraw.
	 */
	public List<MealPlanEntity> getPlans() {
		return plans;
	}

	public void setPlans(List<MealPlanEntity> plans) {
		this.plans = plans;
	}

}
