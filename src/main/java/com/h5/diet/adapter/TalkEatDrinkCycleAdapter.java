/*
 * Feeds TalkEatDrink items to a CycleScrollView, showing each item's title and summary. getView
 * builds a fresh view through createView, while bindView refills an existing one through
 * fillViews. Both look up the same two TextViews and set them from the item the same way. The
 * list, scroll view and context are passed on to CycleScrollAdapter, and initView only delegates
 * to it.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.entity.TalkEatDrink;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.cycle.CycleScrollAdapter;
import com.h5.diet.view.ui.cycle.CycleScrollView;

import java.util.List;

/**
 * 说说吃和喝 数据适配
 */
public class TalkEatDrinkCycleAdapter extends CycleScrollAdapter {
	@Override
	public void bindView(View view, Object data) {
		// Every data object must be a TalkEatDrink, or the cast throws ClassCastException.
		fillViews(view, (TalkEatDrink) data);
	}

	@Override
	public View getView(Object data) {
		return createView((TalkEatDrink) data);
	}

	public TalkEatDrinkCycleAdapter(List list, CycleScrollView view,
			Context context) {
		super(list, view, context);
	}

	@Override
	public void initView(List list) {
		super.initView(list);
	}

	public void fillViews(View convertView, TalkEatDrink drink) {
		TextView infoTitle = (TextView) convertView
				.findViewById(R.id.adapter_home_talk_eat_drink_info_title_tv);
		TextView info = (TextView) convertView
				.findViewById(R.id.adapter_home_talk_eat_drink_info_tv);

		// 标题
		infoTitle.setText(StringUtil.trimOrEmpty(drink.getTitle()));
		// 摘要
		info.setText(StringUtil.trimOrEmpty(drink.getSummary()));
	}

	/**
	 * 创建view，并绑定内容
	 */
	public View createView(TalkEatDrink drink) {
		// Inflated with no parent, using the context kept by CycleScrollAdapter.
		View view = View.inflate(mContext, R.layout.adapter_home_talk_eat_drink,
				null);
		TextView infoTitle = (TextView) view
				.findViewById(R.id.adapter_home_talk_eat_drink_info_title_tv);
		TextView info = (TextView) view
				.findViewById(R.id.adapter_home_talk_eat_drink_info_tv);

		// 标题
		infoTitle.setText(StringUtil.trimOrEmpty(drink.getTitle()));
		// 摘要
		info.setText(StringUtil.trimOrEmpty(drink.getSummary()));

		return view;
	}
}
