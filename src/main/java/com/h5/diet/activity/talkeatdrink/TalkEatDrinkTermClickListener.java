/*
 * Click listener attached to the current-term header of the talk-eat-drink screen, holding that
 * activity.
 */
package com.h5.diet.activity.talkeatdrink;

import android.view.View;

/** 点击节气头部：没有节气页面，不做处理 */
class TalkEatDrinkTermClickListener implements View.OnClickListener {

	final TalkEatDrinkActivity activity;

	TalkEatDrinkTermClickListener(TalkEatDrinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
