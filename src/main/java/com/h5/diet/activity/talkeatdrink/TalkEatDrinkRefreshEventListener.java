/*
 * Broadcast callback that resets the talk-eat-drink paging to index 0 and reloads everything
 * through loadAll, so the list restarts from its first page.
 */
package com.h5.diet.activity.talkeatdrink;

import android.content.Intent;

import com.h5.diet.util.ReceiverManager;

/** 收到刷新事件时从第一页重新加载 */
class TalkEatDrinkRefreshEventListener implements ReceiverManager.ReceiverCallback {

	final TalkEatDrinkActivity activity;

	TalkEatDrinkRefreshEventListener(TalkEatDrinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(Intent intent) {
		activity.pageIndex = 0;
		activity.loadAll();
	}
}
