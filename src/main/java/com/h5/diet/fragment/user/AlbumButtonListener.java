/*
 * Click handler for the album choice in MyAndFamilyMainFragment's avatar dialog. It closes the
 * dialog and makes a string of the current time in milliseconds. It stores that string in both the
 * fragment's dateTime and Common.cachedKey, then asks the fragment to pick an avatar from the
 * album.
 */
package com.h5.diet.fragment.user;

import android.view.View;

import com.h5.diet.common.Common;

import java.util.Date;

class AlbumButtonListener implements View.OnClickListener {

	final MyAndFamilyMainFragment fragment;

	AlbumButtonListener(MyAndFamilyMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.albumDialog.dismiss();
		Date date = new Date(System.currentTimeMillis());
		fragment.dateTime = date.getTime() + "";
		Common.cachedKey = fragment.dateTime;
		fragment.getAvataFromAlbum();
	}
}
