/*
 * Maps a share-board button to its action: a negative platform code only dismisses the board, and
 * any other code is passed to performClick.
 */
package com.h5.diet.view.popwindow.share;

import android.view.View;

class ShareBoardClickListener implements View.OnClickListener {
	final CustomShareBoard board;
	private final int platform;

	ShareBoardClickListener(CustomShareBoard board, int platform) {
		this.board = board;
		this.platform = platform;
	}

	@Override
	public void onClick(View v) {
		if (platform < 0) {
			board.dismiss();
		} else {
			board.performClick(platform);
		}
	}
}
