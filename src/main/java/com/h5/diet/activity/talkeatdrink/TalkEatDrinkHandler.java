/*
 * Handles HTTP results for the talk-eat-drink screen and writes straight into that activity's
 * fields. List replies fill or extend the item list and the adapter, and current-term replies
 * update the term header. A reply counts as usable when its state is OK or timeout and it carries
 * a result.
 */
package com.h5.diet.activity.talkeatdrink;

import android.content.Context;

import com.h5.diet.adapter.TalkEatAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.CurrentTermEntity;
import com.h5.diet.model.entity.TalkEatDrink;
import com.h5.diet.model.info.TalkEatDrinkListInfo;

import java.util.List;

/**
 * 说吃一起玩列表和当前节气的请求结果
 */
class TalkEatDrinkHandler extends HttpHandler {

	final TalkEatDrinkActivity activity;

	TalkEatDrinkHandler(TalkEatDrinkActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object obj) {
		activity.response = (RequestTask) obj;
		if (activity.response != null) {
			boolean ok = (activity.response.state == RequestTask.STATE_OK || activity.response.state == RequestTask.STATE_TIMEOUT)
					&& activity.response.result != null;
			if (activity.response.commandType == CommandType.TALK_EAT_DRINK_LIST) {
				if (ok) {
					// Page index 0 means a fresh load, so old items are dropped before the new
					// page is appended; any other index appends to what is already there.
					if (activity.pageIndex == 0) {
						activity.items.clear();
					}
					List<TalkEatDrink> list = ((TalkEatDrinkListInfo) activity.response.result).getTalkeatListLast();
					if (list != null) {
						activity.items.addAll(list);
					}
					// The adapter is built once, on the first usable list reply, and reused after
					// that.
					if (activity.adapter == null) {
						activity.adapter = new TalkEatAdapter(EnjoyApplication.getInstance(), activity, activity.context);
						activity.listView.setAdapter(activity.adapter);
					}
					activity.adapter.setDrinks(activity.items);
					activity.onLoadComplete();
				}
				// Runs whether or not the load succeeded, so the pull-to-refresh indicator stops
				// either way.
				activity.listView.onRefreshComplete();
			}
			if (activity.response.commandType == CommandType.APP_TERM && ok) {
				activity.showCurrentTerm((CurrentTermEntity) activity.response.result);
			}
		}
		super.succeed(obj);
	}
}
