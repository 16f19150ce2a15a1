/*
 * Toggles the favorites screen between edit and normal mode: it flips the activity's editMode
 * flag, relabels the title-bar button, sets the edit flag on every favorite in every tab's list,
 * then refreshes the list adapters.
 */
package com.h5.diet.activity.user;

import android.view.View;

class FavoriteEditToggleListener implements View.OnClickListener {

	final MyFavoriteNewActivity activity;

	FavoriteEditToggleListener(MyFavoriteNewActivity myFavoriteNewActivity) {
		activity = myFavoriteNewActivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.editMode) {
			activity.editMode = false;
			activity.setNextName("编辑");

			for (int i = 0; i < activity.favoriteLists.size(); i++) {
				for (int j = 0; j < activity.favoriteLists.get(i).size(); j++) {
					activity.favoriteLists.get(i).get(j).setEdit(false);
				}
			}

		} else {
			activity.editMode = true;
			activity.setNextName("取消");
			for (int i = 0; i < activity.favoriteLists.size(); i++) {
				for (int j = 0; j < activity.favoriteLists.get(i).size(); j++) {
					activity.favoriteLists.get(i).get(j).setEdit(true);
				}
			}
		}
		// Adapters at indexes 0 and 1 must both exist here; without these calls the rows are not
		// redrawn with the new edit flags.
		activity.listAdapters.get(0).notifyDataSetChanged();
		activity.listAdapters.get(1).notifyDataSetChanged();
	}

}
