/*
 * Click listener whose handler does nothing; the fragment reference it keeps is never read.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;

class EmptyClickListener implements View.OnClickListener{
	final MyBraceletFragment fragment;
	EmptyClickListener(MyBraceletFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// 不做处理
	}
}
