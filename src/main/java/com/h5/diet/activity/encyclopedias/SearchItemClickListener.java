/*
 * Opens the detail screen for a tapped search result, passing its id, its own type id and a title
 * looked up from its menu value.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.h5.diet.model.entity.Ency;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchActivity activity;

	SearchItemClickListener(SearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes results directly, with no header offset.
		Ency vo = activity.results.get(position);
		if (vo != null) {
			Bundle bundle = new Bundle();
			bundle.putString("id", vo.getId() + "");
			bundle.putString("type_id", vo.getTypeId());
			// The menu string is parsed as an int for the title lookup; with no menu, a fixed
			// fallback title is used.
			if (vo.getMenu() != null) {
				bundle.putString("type_desc",
						activity.getTypeTitle(Integer.parseInt(vo.getMenu())));
			} else {
				bundle.putString("type_desc", "资讯详情");
			}
			activity.startActvity(activity.appContext, EncyDetailActivity.class,
					bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
		}
	}
}
