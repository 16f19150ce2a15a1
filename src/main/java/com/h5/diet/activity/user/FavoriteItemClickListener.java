/*
 * Opens the detail screen for a tapped favorite on the current pager page. It reads that page's
 * list from the activity's favoriteLists, using the pager adapter's position as the index. It then
 * routes by the type tag that MyFavoriteListHandler sets: entries tagged "12" go to the
 * encyclopedia detail screen with the activity's current type and title, and all others go to the
 * daily-diet detail screen.
 */
package com.h5.diet.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.h5.diet.activity.encyclopedias.EncyDetailActivity;
import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.model.entity.MyFavorite;

import java.util.List;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

	final MyFavoriteNewActivity.FavoritePagerAdapter pagerAdapter;
	
	FavoriteItemClickListener(MyFavoriteNewActivity.FavoritePagerAdapter favoritepagerAdapter){
		pagerAdapter=favoritepagerAdapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		List<MyFavorite> lists = pagerAdapter.outer.favoriteLists.get(pagerAdapter.position);
		if (lists != null && lists.size() >= position) {
			// Row positions are offset by one from list indexes, so tapping row 1 opens
			// lists.get(0).
			MyFavorite favorite = lists.get(position - 1);
			if (favorite != null) {
				if (favorite.getType().equals("12")) {
					Bundle mBundle = new Bundle();
					mBundle.putString("id", favorite.getSrouceId()+"");
					mBundle.putString("type_id", pagerAdapter.outer.currentType);
					mBundle.putString("type_desc", pagerAdapter.outer.currentTitle);
					mBundle.putString("from", "0");

					pagerAdapter.outer.startActvity(pagerAdapter.context, EncyDetailActivity.class,
							mBundle, Intent.FLAG_ACTIVITY_NEW_TASK);
				}else {

					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// This branch passes type 3 and from 1 as ints, while the encyclopedia branch
					// passes its extras as strings.
					intent.putExtra("type", 3);
					intent.putExtra("title", favorite.getName());
					intent.putExtra("id", favorite.getSourceId());
					intent.putExtra("from", 1);
					intent.setClass(pagerAdapter.context, DailyDietDetailActivity.class);
					pagerAdapter.context.startActivity(intent);

				}
				
			}
		}
	}

}
