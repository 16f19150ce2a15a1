/*
 * Handles HTTP results for a favorites screen and writes them straight into the owning activity's
 * fields. A list result merges the article and stuff entries into one type-tagged list and passes
 * it to the pager adapter. A delete result removes the selected row from the matching tab's list
 * and refreshes that tab's adapter. The handler reads currentType, loadingType and
 * selectedPosition only when the result arrives, so the activity must set them beforehand.
 */
package com.h5.diet.activity.user;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.MyFavListEntity;
import com.h5.diet.model.entity.MyFavorite;
import com.h5.diet.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class MyFavoriteListHandler extends HttpHandler {

	final MyFavoriteNewActivity activity;

	MyFavoriteListHandler(MyFavoriteNewActivity myFavoriteNewActivity, Context context) {
		super(context);
		activity = myFavoriteNewActivity;
	}

	@Override
	protected void succeed(Object result) {
		// Storing the task on the activity lets later code read it; a null result skips all
		// handling, including super.succeed.
		activity.command = (RequestTask) result;
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.FAVORITE_LIST) {
				activity.loading = false;
				if (!activity.currentType.equals(activity.loadingType)) { // the tab changed while this list loaded
					activity.pagerAdapter.loadCurrentPage();
					return;
				}
				// A timeout is treated like success; any other non-OK state shows the timeout
				// message and sends null with false to updateList.
				if (activity.command.state != RequestTask.STATE_OK && activity.command.state != RequestTask.STATE_TIMEOUT) {
					ToastUtils.showSafeShortToast(activity.appContext, (CharSequence) activity.getResources().getString(R.string.e1001_net_timeout));
					activity.pagerAdapter.updateList(null, false);
					return;
				}
				Object dataResult = activity.command.result;
				if (dataResult != null) {
					if (activity.loading) {
						activity.loading = false;
					}
					MyFavListEntity response = (MyFavListEntity) dataResult;
					List<MyFavorite> favorites = new ArrayList<MyFavorite>();
					if (response.getArticle() != null) {
						for (int i = 0; i < response.getArticle().size(); i++) {
							if (response.getArticle().get(i) != null) {
								// Articles are tagged "12" and stuff "10", the same codes the
								// delete branch compares against currentType; articles come first
								// in the merged list.
								response.getArticle().get(i).setType("12");
								favorites.add(response.getArticle().get(i));
							}
						}
					}
					if (response.getStuff() != null) {
						for (int i = 0; i < response.getStuff().size(); i++) {
							if (response.getStuff().get(i) != null) {
								response.getStuff().get(i).setType("10");
								favorites.add(response.getStuff().get(i));
							}
						}
					}

					// replacesCache picks updateList's second argument; an empty merge sends null
					// with true and shows the no-more-content toast only for data not from cache.
					if (favorites.size() > 0) {
						if (activity.command.replacesCache) {

							activity.pagerAdapter.updateList(favorites, true);
						} else {

							activity.pagerAdapter.updateList(favorites, false);
						}
					} else {
						activity.pagerAdapter.updateList(null, true);
						if (!activity.command.isFromCache) {
							ToastUtils.showToast(activity.appContext, "无更多内容");
						}
					}
				}
			}
			if (activity.command.commandType == CommandType.FAVORITE_DELETE) {
				activity.collectRequesting = false;
				if (activity.command.state != RequestTask.STATE_OK && activity.command.state != RequestTask.STATE_TIMEOUT) {
					ToastUtils.showSafeShortToast(activity.appContext, (CharSequence) activity.getResources().getString(R.string.e1001_net_timeout));
					return;
				}
				// Type "12" maps to tab 0 and any other type to tab 1; selectedPosition must be a
				// valid index in that list or remove throws.
				if (activity.currentType.equals("12")) {
					activity.favoriteLists.get(0).remove(activity.selectedPosition);
					activity.listAdapters.get(0).notifyDataSetChanged();
				} else {
					activity.favoriteLists.get(1).remove(activity.selectedPosition);
					activity.listAdapters.get(1).notifyDataSetChanged();
				}

			}
			// Runs for every non-null result unless one of the early returns above fired first.
			super.succeed(result);
		}
	}
}
