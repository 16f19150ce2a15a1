/*
 * Renders one list row per TiKongInfo in data. getView inflates a row or reuses a recycled one,
 * keeps the row's child views in a ViewHolder stored as the view's tag, and passes the entry to
 * bindItem. bindMealPlan then fills the per-meal prompt texts, sorts stuff items into seven
 * containers by their eatTime code, and splits recipes into breakfast, lunch and dinner lists,
 * showing at most two of each. The click listeners it creates hold the entity or recipe list and
 * start detail screens through the shared context field. setData swaps the backing list without
 * refreshing; setTag is the method here that calls notifyDataSetChanged.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Sport;
import com.h5.diet.model.info.PromptEntity;
import com.h5.diet.model.info.RecipeEntity;
import com.h5.diet.model.info.StuffEntity;
import com.h5.diet.model.info.TiKongInfo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康方案adapter
 */
public class MealPlanAdapter3 extends BaseAdapter {
	/**
	 * getCount returns this list's size and getView indexes it by position, so it starts empty and
	 * an adapter with no setData call shows no rows.
	 */
	private List<TiKongInfo> data = new ArrayList<TiKongInfo>();// 方案主food数据
	private List<View> views = new ArrayList<View>();// 方案listview中的view集合
	/**
	 * getView overwrites this on every call with the position it is binding, so it holds only the
	 * most recently bound row.
	 */
	private int position;// listview中的position记录
	/**
	 * Package-private so the listener classes in this package can build intents with it and call
	 * startActivity on it.
	 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * Set only through setType; the constructor's type argument goes into mode instead.
	 */
	private int type;

	/** mode == -1 时隐藏标题头 */
	private int mode;

	/**
	 * The type argument is stored as mode, so passing -1 hides the title header of every row.
	 */
	public MealPlanAdapter3(Context context, int type) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.mode = type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	/**
	 * Returns null for every position; a row's TiKongInfo is reached through
	 * getData().get(position).
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A null convertView means a fresh row: it is inflated and each child view is looked up once
	 * into a new ViewHolder. A recycled row gets its holder back from the tag, so every bind below
	 * must reset whatever the previous entry left in it.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_mealplan_base_item_new_1, null);
			holder.breakfastLl = convertView.findViewById(R.id.mealplan_base_item_breakfast_ll);
			holder.lunchLl = convertView.findViewById(R.id.mealplan_base_item_lunch_ll);
			holder.dinnerLl = convertView.findViewById(R.id.mealplan_base_item_dinner_ll);
			holder.sportLl = convertView.findViewById(R.id.mealplan_base_item_sport_ll);
			holder.preventBreakfastLl = (LinearLayout) convertView.findViewById(R.id.mealplan_prevent_breakfast);
			holder.digestionBreakfastLl = (LinearLayout) convertView.findViewById(R.id.mealplan_digestion_breakfast);
			holder.preventLunchLl = (LinearLayout) convertView.findViewById(R.id.mealplan_prevent_lunch);
			holder.digestionLunchLl = (LinearLayout) convertView.findViewById(R.id.mealplan_digestion_lunch);
			holder.preventDinnerLl = (LinearLayout) convertView.findViewById(R.id.mealplan_prevent_dinner);
			holder.digestionDinnerLl = (LinearLayout) convertView.findViewById(R.id.mealplan_digestion_dinner);
			holder.preventSportLl = (LinearLayout) convertView.findViewById(R.id.mealplan_prevent_sport);
			holder.breakfastPromptTv = (TextView) convertView.findViewById(R.id.mealplan_prompt_breakfast);
			holder.lunchPromptTv = (TextView) convertView.findViewById(R.id.mealplan_prompt_lunch);
			holder.dinnerPromptTv = (TextView) convertView.findViewById(R.id.mealplan_prompt_dinner);
			holder.sportPromptTv = (TextView) convertView.findViewById(R.id.mealplan_prompt_sport);
			holder.dateTv = (TextView) convertView.findViewById(R.id.mealplan_base_item_date_new);
			holder.titleView = convertView.findViewById(R.id.mealplan_base_item_title_new);

			// 早、午、晚餐推荐菜谱1和2
			holder.breakfastRecipeImg1 = (ImageView) convertView.findViewById(R.id.mealplanmanypeople_recipe_layout1_breakfast);
			holder.breakfastRecipeImg2 = (ImageView) convertView.findViewById(R.id.mealplanmanypeople_recipe_layout2_breakfast);
			holder.breakfastRecipeName1 = (TextView) convertView.findViewById(R.id.mealplanmanypeople_recipe_layout1_breakfast_tv);
			holder.breakfastRecipeName2 = (TextView) convertView.findViewById(R.id.mealplanmanypeople_recipe_layout2_breakfast_tv);
			holder.lunchRecipeImg1 = (ImageView) convertView.findViewById(R.id.mealplanmanypeople_recipe_layout1_lunch);
			holder.lunchRecipeImg2 = (ImageView) convertView.findViewById(R.id.mealplanmanypeople_recipe_layout2_lunch);
			holder.lunchRecipeName1 = (TextView) convertView.findViewById(R.id.mealplanmanypeople_recipe_layout1_lunch_tv);
			holder.lunchRecipeName2 = (TextView) convertView.findViewById(R.id.mealplanmanypeople_recipe_layout2_lunch_tv);
			holder.dinnerRecipeImg1 = (ImageView) convertView.findViewById(R.id.mealplanmanypeople_recipe_layout1_dinner);
			holder.dinnerRecipeImg2 = (ImageView) convertView.findViewById(R.id.mealplanmanypeople_recipe_layout2_dinner);
			holder.dinnerRecipeName1 = (TextView) convertView.findViewById(R.id.mealplanmanypeople_recipe_layout1_dinner_tv);
			holder.dinnerRecipeName2 = (TextView) convertView.findViewById(R.id.mealplanmanypeople_recipe_layout2_dinner_tv);

			holder.sportImg = (ImageView) convertView.findViewById(R.id.mealplan_sport_layout_new);
			holder.sportName = (TextView) convertView.findViewById(R.id.mealplan_sport_layout_new_tv);

			// Storing the holder as the tag is what lets the else branch skip all the findViewById
			// calls on reuse.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TiKongInfo res = data.get(position);
		this.position = position;
		// mode is fixed at construction, so hiding without ever restoring VISIBLE still gives
		// every row the same header state.
		if (mode == -1) {
			holder.titleView.setVisibility(View.GONE);
		}
		bindItem(holder, res);
		return convertView;
	}

	/**
	 * The holder's lists are cleared first because the holder is reused across binds. The entry is
	 * wrapped in a one-element list because bindMealPlan binds only when the list size is exactly
	 * 1.
	 */
	private void bindItem(ViewHolder holder, TiKongInfo res) {
		holder.tiKongList.clear();
		holder.sportList.clear();
		holder.tiKongList.add(res);
		bindMealPlan(holder.tiKongList, holder);
		bindSports(holder.sportList, holder);
	}

	/**
	 * Returns on a null or empty list; otherwise only the first sport is shown, and its image gets
	 * a listener holding that sport.
	 */
	private void bindSports(List<Sport> sports, ViewHolder holder) {
		if (sports == null || sports.size() < 1) {
			return;
		}
		final Sport sport = sports.get(0);
		AsynImageLoader.getInsatnce(context).showImageAsyn(holder.sportImg,
				StringUtil.trimOrEmpty(StringUtil.trimOrEmpty(sport.getPicUrl())));

		holder.sportName.setText(sport.getName());

		holder.sportImg.setOnClickListener(new SportItemClickListener(this, sport));
	}

	/**
	 * 绑定方案信息
	 */
	private void bindMealPlan(List<TiKongInfo> tiKongInfos, ViewHolder holder) {
		// With the size required to be exactly 1, the loop below runs once, for the entry passed
		// in from bindItem.
		if (tiKongInfos != null && tiKongInfos.size() == 1) {
			for (int i = 0; i < tiKongInfos.size(); i++) {
				final TiKongInfo tiKongInfo = tiKongInfos.get(i);
				// A null entry returns before any reset, so the row keeps whatever an earlier bind
				// left in it.
				if (tiKongInfo == null) {
					return;
				}
				// All four sections are made visible and their prompts blanked before filling, so
				// a recycled row shows no prompt from a previous entry when the current one has
				// none.
				holder.breakfastLl.setVisibility(View.VISIBLE);
				holder.lunchLl.setVisibility(View.VISIBLE);
				holder.dinnerLl.setVisibility(View.VISIBLE);
				holder.sportLl.setVisibility(View.VISIBLE);
				holder.breakfastPromptTv.setText("");
				holder.lunchPromptTv.setText("");
				holder.dinnerPromptTv.setText("");
				holder.sportPromptTv.setText("");
				// Prompt eatTime codes "1" to "4" pick the breakfast, lunch, dinner or sport
				// prompt; any other code is ignored. If two prompts share a code, the later one in
				// the list wins. getPromptList and each getEatTime must be non-null, since size
				// and equals are called on them directly.
				for (int j = 0; j < tiKongInfo.getPromptList().size(); j++) {
					if (tiKongInfo.getPromptList().get(j).getEatTime()
							.equals("1")) {// 早餐提示
						holder.breakfastPromptTv.setText((tiKongInfo
								.getPromptList().get(j)).getContent());
					} else if (tiKongInfo.getPromptList().get(j).getEatTime()
							.equals("2")) {// 午餐提示
						holder.lunchPromptTv.setText((tiKongInfo.getPromptList()
								.get(j)).getContent());
					} else if (tiKongInfo.getPromptList().get(j).getEatTime()
							.equals("3")) {// 晚餐提示
						holder.dinnerPromptTv.setText((tiKongInfo
								.getPromptList().get(j)).getContent());
					} else if (tiKongInfo.getPromptList().get(j).getEatTime()
							.equals("4")) {// 运动提示

						holder.sportPromptTv.setText((tiKongInfo.getPromptList()
								.get(j)).getContent());
					}

				}
				// The seven stuff containers are emptied before items are added; without this a
				// recycled row would keep the items from its earlier binds alongside the new ones.
				holder.preventBreakfastLl.removeAllViews();
				holder.digestionBreakfastLl.removeAllViews();
				holder.preventLunchLl.removeAllViews();
				holder.digestionLunchLl.removeAllViews();
				holder.preventDinnerLl.removeAllViews();
				holder.digestionDinnerLl.removeAllViews();
				holder.preventSportLl.removeAllViews();
				// 早餐预防食材
				for (int j = 0; j < tiKongInfo.getStuffList().size(); j++) {
					if (tiKongInfo.getStuffList().get(j).getEatTime()
							.equals("5")) {
						View mealplan_sutff_item = inflater.inflate(
								R.layout.mealplan_sutff_item, null);
						RoundImageView mealplan_sutff_item_pic = (RoundImageView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_pic);
						TextView mealplan_sutff_item_title = (TextView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_title);
						TextView mealplan_sutff_item_subtitle = (TextView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_sub_title);
						AsynImageLoader.getInsatnce(context).showImageAsyn(
								mealplan_sutff_item_pic,
								StringUtil.trimOrEmpty((tiKongInfo
										.getStuffList().get(j)).getPic()));

						mealplan_sutff_item_title.setText((tiKongInfo
								.getStuffList().get(j)).getName());
						mealplan_sutff_item_subtitle.setText((tiKongInfo
								.getStuffList().get(j)).getEffect());
						// Captured per item so each inflated view's listener keeps its own entity
						// rather than reading the list again at click time.
						final StuffEntity stuffEntity = tiKongInfo
								.getStuffList().get(j);
						mealplan_sutff_item
								.setOnClickListener(new StuffDetailClickListener(
										this, stuffEntity));
						holder.preventBreakfastLl.addView(mealplan_sutff_item);
					}
					// 早餐助消化食材
					if (tiKongInfo.getStuffList().get(j).getEatTime()
							.equals("6")) {
						View mealplan_sutff_item = inflater.inflate(
								R.layout.mealplan_sutff_item, null);
						RoundImageView mealplan_sutff_item_pic = (RoundImageView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_pic);
						TextView mealplan_sutff_item_title = (TextView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_title);
						TextView mealplan_sutff_item_subtitle = (TextView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_sub_title);
						AsynImageLoader.getInsatnce(context).showImageAsyn(
								mealplan_sutff_item_pic,
								StringUtil.trimOrEmpty((tiKongInfo
										.getStuffList().get(j)).getPic()));
						mealplan_sutff_item_title.setText((tiKongInfo
								.getStuffList().get(j)).getName());
						mealplan_sutff_item_subtitle.setText((tiKongInfo
								.getStuffList().get(j)).getEffect());
						final StuffEntity stuffEntity = tiKongInfo
								.getStuffList().get(j);
						mealplan_sutff_item
								.setOnClickListener(new StuffDetailClickListener2(
										this, stuffEntity));
						holder.digestionBreakfastLl.addView(mealplan_sutff_item);
					}
					// 午餐预防食材
					if (tiKongInfo.getStuffList().get(j).getEatTime()
							.equals("7")) {
						View mealplan_sutff_item = inflater.inflate(
								R.layout.mealplan_sutff_item, null);
						RoundImageView mealplan_sutff_item_pic = (RoundImageView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_pic);
						TextView mealplan_sutff_item_title = (TextView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_title);
						TextView mealplan_sutff_item_subtitle = (TextView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_sub_title);
						AsynImageLoader.getInsatnce(context).showImageAsyn(
								mealplan_sutff_item_pic,
								StringUtil.trimOrEmpty((tiKongInfo
										.getStuffList().get(j)).getPic()));
						mealplan_sutff_item_title.setText((tiKongInfo
								.getStuffList().get(j)).getName());
						mealplan_sutff_item_subtitle.setText((tiKongInfo
								.getStuffList().get(j)).getEffect());
						final StuffEntity stuffEntity = tiKongInfo
								.getStuffList().get(j);
						mealplan_sutff_item
								.setOnClickListener(new StuffDetailClickListener3(
										this, stuffEntity));
						holder.preventLunchLl.addView(mealplan_sutff_item);
					}
					// 午餐助消化食材
					if (tiKongInfo.getStuffList().get(j).getEatTime()
							.equals("8")) {
						View mealplan_sutff_item = inflater.inflate(
								R.layout.mealplan_sutff_item, null);
						RoundImageView mealplan_sutff_item_pic = (RoundImageView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_pic);
						TextView mealplan_sutff_item_title = (TextView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_title);
						TextView mealplan_sutff_item_subtitle = (TextView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_sub_title);
						AsynImageLoader.getInsatnce(context).showImageAsyn(
								mealplan_sutff_item_pic,
								StringUtil.trimOrEmpty((tiKongInfo
										.getStuffList().get(j)).getPic()));
						mealplan_sutff_item_title.setText((tiKongInfo
								.getStuffList().get(j)).getName());
						mealplan_sutff_item_subtitle.setText((tiKongInfo
								.getStuffList().get(j)).getEffect());
						final StuffEntity stuffEntity = tiKongInfo
								.getStuffList().get(j);
						mealplan_sutff_item
								.setOnClickListener(new StuffDetailClickListener4(
										this, stuffEntity));
						holder.digestionLunchLl.addView(mealplan_sutff_item);
					}
					// 晚餐预防食材
					if (tiKongInfo.getStuffList().get(j).getEatTime()
							.equals("9")) {
						View mealplan_sutff_item = inflater.inflate(
								R.layout.mealplan_sutff_item, null);
						RoundImageView mealplan_sutff_item_pic = (RoundImageView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_pic);
						TextView mealplan_sutff_item_title = (TextView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_title);
						TextView mealplan_sutff_item_subtitle = (TextView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_sub_title);
						AsynImageLoader.getInsatnce(context).showImageAsyn(
								mealplan_sutff_item_pic,
								StringUtil.trimOrEmpty((tiKongInfo
										.getStuffList().get(j)).getPic()));
						mealplan_sutff_item_title.setText((tiKongInfo
								.getStuffList().get(j)).getName());
						mealplan_sutff_item_subtitle.setText((tiKongInfo
								.getStuffList().get(j)).getEffect());
						final StuffEntity stuffEntity = tiKongInfo
								.getStuffList().get(j);
						mealplan_sutff_item
								.setOnClickListener(new StuffDetailClickListener5(
										this, stuffEntity));
						holder.preventDinnerLl.addView(mealplan_sutff_item);
					}
					// 晚餐助消化食材
					if (tiKongInfo.getStuffList().get(j).getEatTime()
							.equals("10")) {
						View mealplan_sutff_item = inflater.inflate(
								R.layout.mealplan_sutff_item, null);
						RoundImageView mealplan_sutff_item_pic = (RoundImageView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_pic);
						TextView mealplan_sutff_item_title = (TextView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_title);
						TextView mealplan_sutff_item_subtitle = (TextView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_sub_title);
						AsynImageLoader.getInsatnce(context).showImageAsyn(
								mealplan_sutff_item_pic,
								StringUtil.trimOrEmpty((tiKongInfo
										.getStuffList().get(j)).getPic()));
						mealplan_sutff_item_title.setText((tiKongInfo
								.getStuffList().get(j)).getName());
						mealplan_sutff_item_subtitle.setText((tiKongInfo
								.getStuffList().get(j)).getEffect());
						final StuffEntity stuffEntity = tiKongInfo
								.getStuffList().get(j);
						mealplan_sutff_item
								.setOnClickListener(new StuffDetailClickListener6(
										this, stuffEntity));
						holder.digestionDinnerLl.addView(mealplan_sutff_item);
					}
					// 运动预防食材
					if (tiKongInfo.getStuffList().get(j).getEatTime()
							.equals("11")) {

						View mealplan_sutff_item = inflater.inflate(
								R.layout.mealplan_sutff_item, null);
						RoundImageView mealplan_sutff_item_pic = (RoundImageView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_pic);
						TextView mealplan_sutff_item_title = (TextView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_title);
						TextView mealplan_sutff_item_subtitle = (TextView) mealplan_sutff_item
								.findViewById(R.id.sutff_item_sub_title);
						AsynImageLoader.getInsatnce(context).showImageAsyn(
								mealplan_sutff_item_pic,
								StringUtil.trimOrEmpty((tiKongInfo
										.getStuffList().get(j)).getPic()));
						mealplan_sutff_item_title.setText((tiKongInfo
								.getStuffList().get(j)).getName());
						mealplan_sutff_item_subtitle.setText((tiKongInfo
								.getStuffList().get(j)).getEffect());
						final StuffEntity stuffEntity = tiKongInfo
								.getStuffList().get(j);
						mealplan_sutff_item
								.setOnClickListener(new StuffDetailClickListener7(
										this, stuffEntity));
						holder.preventSportLl.addView(mealplan_sutff_item);
					}

				}
				// Fresh lists on every bind, so the recipe listeners attached below keep
				// references to this entry's recipes and are not changed by later binds of the
				// same row.
				List<RecipeEntity> mealplanRecipe1 = new ArrayList<RecipeEntity>();
				List<RecipeEntity> mealplanRecipe2 = new ArrayList<RecipeEntity>();
				List<RecipeEntity> mealplanRecipe3 = new ArrayList<RecipeEntity>();
				mealplanRecipe1.clear();
				mealplanRecipe2.clear();
				mealplanRecipe3.clear();
				// The null check inside the loop condition skips a missing recipe list. Recipes
				// keep their list order within each meal: eatTime "1" goes to breakfast, "2" to
				// lunch, "3" to dinner, and any other code is dropped.
				for (int m = 0; tiKongInfo.getRecipeList() != null && m < tiKongInfo
						.getRecipeList().size(); m++) {
					if (tiKongInfo.getRecipeList().get(m).getEatTime()
							.equals("1")) {
						mealplanRecipe1.add(tiKongInfo.getRecipeList().get(m));
					} else if (tiKongInfo.getRecipeList().get(m).getEatTime()
							.equals("2")) {
						mealplanRecipe2.add(tiKongInfo.getRecipeList().get(m));
					} else if (tiKongInfo.getRecipeList().get(m).getEatTime()
							.equals("3")) {
						mealplanRecipe3.add(tiKongInfo.getRecipeList().get(m));

					}
				}

				// All six recipe slots are hidden, their listeners removed and their names
				// cleared, so a slot with no recipe in this bind stays hidden even if a previous
				// entry filled it.
				resetRecipe(holder.breakfastRecipeImg1, holder.breakfastRecipeName1);
				resetRecipe(holder.breakfastRecipeImg2, holder.breakfastRecipeName2);
				resetRecipe(holder.lunchRecipeImg1, holder.lunchRecipeName1);
				resetRecipe(holder.lunchRecipeImg2, holder.lunchRecipeName2);
				resetRecipe(holder.dinnerRecipeImg1, holder.dinnerRecipeName1);
				resetRecipe(holder.dinnerRecipeImg2, holder.dinnerRecipeName2);
				// 早餐菜谱

				for (int n = 0; n < mealplanRecipe1.size(); n++) {
					if (n == 0 && mealplanRecipe1.get(n) != null) {
						holder.breakfastRecipeImg1.setVisibility(View.VISIBLE);
						AsynImageLoader.getInsatnce(context).showImageAsyn(
								holder.breakfastRecipeImg1,
								StringUtil.trimOrEmpty(mealplanRecipe1.get(n)
										.getPic()));
						holder.breakfastRecipeName1.setText(mealplanRecipe1.get(n).getName());
						holder.breakfastRecipeImg1.setOnClickListener(new MealPlanClickListener(this, mealplanRecipe1));

					}
					if (n == 1 && mealplanRecipe1.get(n) != null) {
						holder.breakfastRecipeImg2.setVisibility(View.VISIBLE);
						AsynImageLoader.getInsatnce(context).showImageAsyn(
								holder.breakfastRecipeImg2,
								StringUtil.trimOrEmpty(mealplanRecipe1.get(n)
										.getPic()));
						holder.breakfastRecipeName2.setText(mealplanRecipe1.get(n).getName());
						holder.breakfastRecipeImg2.setOnClickListener(new BreakfastRecipeSecondListener(this, mealplanRecipe1));
					}
				}
				// 午餐菜谱
				for (int o = 0; o < mealplanRecipe2.size(); o++) {
					if (o == 0 && mealplanRecipe2.get(o) != null) {
						holder.lunchRecipeImg1.setVisibility(View.VISIBLE);
						AsynImageLoader.getInsatnce(context).showImageAsyn(
								holder.lunchRecipeImg1,
								StringUtil.trimOrEmpty(mealplanRecipe2.get(o)
										.getPic()));
						holder.lunchRecipeName1.setText(mealplanRecipe2.get(o).getName());
						holder.lunchRecipeImg1.setOnClickListener(new LunchRecipeFirstListener(this, mealplanRecipe2));
					}
					if (o == 1 && mealplanRecipe2.get(o) != null) {
						holder.lunchRecipeImg2.setVisibility(View.VISIBLE);
						AsynImageLoader.getInsatnce(context).showImageAsyn(
								holder.lunchRecipeImg2,
								StringUtil.trimOrEmpty(mealplanRecipe2.get(o)
										.getPic()));
						holder.lunchRecipeName2.setText(mealplanRecipe2.get(o).getName());
						holder.lunchRecipeImg2.setOnClickListener(new LunchRecipeSecondListener(this, mealplanRecipe2));
					}
				}
				// 晚餐菜谱
				for (int p = 0; p < mealplanRecipe3.size(); p++) {
					if (p == 0 && mealplanRecipe3.get(p) != null) {
						holder.dinnerRecipeImg1.setVisibility(View.VISIBLE);
						AsynImageLoader.getInsatnce(context).showImageAsyn(
								holder.dinnerRecipeImg1,
								StringUtil.trimOrEmpty(mealplanRecipe3.get(p)
										.getPic()));
						holder.dinnerRecipeName1.setText(mealplanRecipe3.get(p).getName());
						holder.dinnerRecipeImg1.setOnClickListener(new DinnerRecipeFirstListener(this, mealplanRecipe3));
					}
					if (p == 1 && mealplanRecipe3.get(p) != null) {
						holder.dinnerRecipeImg2.setVisibility(View.VISIBLE);
						AsynImageLoader.getInsatnce(context).showImageAsyn(
								holder.dinnerRecipeImg2,
								StringUtil.trimOrEmpty(mealplanRecipe3.get(p)
										.getPic()));
						holder.dinnerRecipeName2.setText(mealplanRecipe3.get(p).getName());
						holder.dinnerRecipeImg2.setOnClickListener(new DinnerRecipeSecondListener(this, mealplanRecipe3));

					}
				}

				for (int q = 0; tiKongInfo.getRecipeList() != null && q < tiKongInfo
						.getRecipeList().size(); q++) {

				}
				for (int r = 0; tiKongInfo.getRecipeList() != null && r < tiKongInfo
						.getRecipeList().size(); r++) {

				}

			}

		}
	}

	/**
	 * Hides the slot and drops its listener, so a hidden slot from an earlier bind cannot open a
	 * stale recipe.
	 */
	private void resetRecipe(ImageView img, TextView name) {
		img.setVisibility(View.GONE);
		img.setOnClickListener(null);
		name.setText("");
	}

	public List<TiKongInfo> getData() {
		return data;
	}

	/**
	 * Replaces the list reference as given and does not refresh; the shown rows change only after
	 * notifyDataSetChanged, for example through setTag.
	 */
	public void setData(List<TiKongInfo> data) {
		this.data = data;
	}

	// 设置tag并刷新列表
	public void setTag(Object tag) {
		// notifyDataSetChanged makes the list read getCount again and rebind its visible rows
		// through getView.
		this.tag = tag;
		notifyDataSetChanged();
	}

	private Object tag;

	/**
	 * Per-row cache of child views, created once when a row is inflated and reused every time that
	 * row is recycled.
	 */
	class ViewHolder {
		private View titleView;// 标题头
		private TextView dateTv;
		private View breakfastLl;// 早餐提示
		private View lunchLl; // 午餐提示
		private View dinnerLl; // 晚餐提示
		private View sportLl; // 运动提示
		private TextView breakfastPromptTv;// 早餐提示语句
		private TextView lunchPromptTv;// 午餐提示语句
		private TextView dinnerPromptTv;// 晚餐提示语句
		private TextView sportPromptTv;// 运动提示语句
		private LinearLayout preventBreakfastLl;// 早餐预防
		private LinearLayout digestionBreakfastLl;// 早餐消化
		private LinearLayout preventLunchLl;// 午餐预防
		private LinearLayout digestionLunchLl;// 午餐消化
		private LinearLayout preventDinnerLl;// 晚餐预防
		private LinearLayout digestionDinnerLl;// 晚餐消化
		private LinearLayout preventSportLl;// 运动预防
		private ImageView breakfastRecipeImg1;
		private ImageView breakfastRecipeImg2;
		private TextView breakfastRecipeName1;
		private TextView breakfastRecipeName2;
		private ImageView lunchRecipeImg1;
		private ImageView lunchRecipeImg2;
		private TextView lunchRecipeName1;
		private TextView lunchRecipeName2;
		private ImageView dinnerRecipeImg1;
		private ImageView dinnerRecipeImg2;
		private TextView dinnerRecipeName1;
		private TextView dinnerRecipeName2;
		private ImageView sportImg;
		private TextView sportName;
		/**
		 * Scratch list holding the single entry being bound, refilled by bindItem on every bind.
		 */
		private List<TiKongInfo> tiKongList = new ArrayList<TiKongInfo>();
		/**
		 * Cleared by bindItem on every bind and passed to bindSports as its only sport source.
		 */
		private List<Sport> sportList = new ArrayList<Sport>();
	}
	
}
