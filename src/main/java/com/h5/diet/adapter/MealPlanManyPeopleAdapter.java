/*
 * Adapter for a meal-plan list where each MealPlanEntity row shows a meal title with an icon and
 * up to two recipe tiles. getView maps the entity's time code to a label and fills the tiles from
 * the first two recipe entries. It also attaches MealPlanManyPeopleFirstListener and
 * MealPlanManyPeopleSecondListener, which read this adapter's context field to open the recipe
 * detail screen.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.entity.Meal;
import com.h5.diet.model.entity.MealPlanEntity;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.HeaderImageView;

import java.util.ArrayList;
import java.util.List;

public class MealPlanManyPeopleAdapter extends BaseAdapter{

	private Resources resources;
	private LayoutInflater inflater;
	private List<MealPlanEntity> entities = new ArrayList<MealPlanEntity>();
	/**
	 * Package-visible so the click listeners can start activities from it.
	 */
	Context context;

	public MealPlanManyPeopleAdapter(Context context){
		this.context = context;
		resources=context.getResources();
		inflater = LayoutInflater.from(context);
	}	
	@Override
	public int getCount() {
		return entities.size();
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

		MealPlanPeopleViewHolder holder;
		if(convertView==null){
			holder=new MealPlanPeopleViewHolder();			
			// Inflating with a null parent means the root layout params from the XML are not
			// applied to the row.
			convertView=inflater.inflate(R.layout.adapter_mealplan_login_item, null);	
			holder.title=(TextView)convertView.findViewById(R.id.mealplanmanypeople_title);
			holder.firstImage=(HeaderImageView)convertView.findViewById(R.id.mealplanmanypeople_recipe_layout1);
			holder.secondImage=(HeaderImageView)convertView.findViewById(R.id.mealplanmanypeople_recipe_layout2);
			convertView.setTag(holder);
		}else{
			holder=(MealPlanPeopleViewHolder)convertView.getTag();
		}

		MealPlanEntity item=entities.get(position);

		if(item!=null){
			// Time codes 0, 1 and 2 select the breakfast, lunch and dinner icons and Chinese
			// labels. Any other value leaves whatever title and icon the recycled row already had.
			if(item.getTime()==0){
				Drawable drawable=resources.getDrawable(R.drawable.breakfast_small_icon);
				// setCompoundDrawables draws with the bounds already set on the drawable, so they
				// are set to its minimum size first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.title.setCompoundDrawables(null, drawable, null, null);
				holder.title.setText("早餐");
			}
			else if(item.getTime()==1){
				Drawable drawable=resources.getDrawable(R.drawable.lunch_small_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.title.setCompoundDrawables(null, drawable, null, null);
				holder.title.setText("午餐");
			}
			else if(item.getTime()==2){
				Drawable drawable=resources.getDrawable(R.drawable.dinner_small_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.title.setCompoundDrawables(null, drawable, null, null);
				holder.title.setText("晚餐");
			}
			// Both tiles are hidden first so a recycled row never shows tiles from its previous
			// entity; only entries that exist and are non-null turn them back on.
			holder.firstImage.setVisibility(View.GONE);
			holder.secondImage.setVisibility(View.GONE);
			// Only indices 0 and 1 have any effect. For example, a list of three recipes shows two
			// tiles and ignores the third, and a null list leaves both tiles hidden.
			for(int index=0;item.getRecipeList()!=null&&index<item.getRecipeList().size();index++){
				if(index==0&&item.getRecipeList().get(index)!=null){
					holder.firstImage.setVisibility(View.VISIBLE);
					holder.firstImage.setTitle(item.getRecipeList().get(index).getName());
					holder.firstImage.setImage(StringUtil.trimOrEmpty(item.getRecipeList().get(index).getPicUrl()));
					// A new listener is built on each bind so the click always refers to the
					// entity now in this row.
					holder.firstImage.setOnClickListener(new MealPlanManyPeopleFirstListener(this,item));
				}
				if(index==1&&item.getRecipeList().get(index)!=null){
					holder.secondImage.setVisibility(View.VISIBLE);
					holder.secondImage.setTitle(item.getRecipeList().get(index).getName());
					holder.secondImage.setImage(StringUtil.trimOrEmpty(item.getRecipeList().get(index).getPicUrl()));
					holder.secondImage.setOnClickListener(new MealPlanManyPeopleSecondListener(this,item));
				}
			}
		}
		return convertView;
	}

	class MealPlanPeopleViewHolder{
		private TextView title;
		private HeaderImageView firstImage,secondImage;
	}
	public List<MealPlanEntity> getData() {
		return entities;
	}

	/**
	 * Replaces the list reference only; the caller must call notifyDataSetChanged.
	 */
	public void setData(List<MealPlanEntity> entities) {
		this.entities = entities;
	}

}
