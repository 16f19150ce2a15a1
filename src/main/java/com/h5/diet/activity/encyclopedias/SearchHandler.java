/*
 * Fills the search screen's result list from search replies. A successful or timed-out task with a
 * result replaces the stored results and adapter data. Any other state shows the timeout toast and
 * skips the base handler.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.EncyEntity;
import com.h5.diet.util.ToastUtils;

class SearchHandler extends HttpHandler {
	private final SearchActivity activity;

	SearchHandler(SearchActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(final Object data) {
		// A null task returns before the base handler runs.
		activity.command = (RequestTask) data;
		if (activity.command == null) {
			return;
		}
		// 搜索百科
		if (activity.command.commandType == CommandType.ENCY_SEARCH) {
			if (activity.command.state == RequestTask.STATE_OK
					|| activity.command.state == RequestTask.STATE_TIMEOUT) {
				Object result = activity.command.result;
				if (result != null) {
					EncyEntity entity = (EncyEntity) result;
					// A null article list keeps the previous results, but the adapter is still
					// notified.
					if (entity.getArticle() != null) {
						activity.results = entity.getArticle();
						activity.resultAdapter.setData(entity.getArticle());
					}
					activity.resultAdapter.notifyDataSetChanged();
				}
			} else {
				ToastUtils
						.showToast(activity.appContext,
								activity.getResources().getString(
										R.string.e1001_net_timeout));
				return;
			}

		}

		super.succeed(data);
	}
}
