/*
 * Click handler for the album button of the avatar dialog. It closes the dialog and stamps both
 * the fragment's dateTime and Common.cachedKey with the current millisecond time as a string. It
 * then starts album picking.
 */
package com.h5.diet.fragment.user;

import android.view.View;

import com.h5.diet.common.Common;

import java.util.Date;

class AlbumPickListener implements View.OnClickListener
{
  final UserInfoFragment fragment;

  AlbumPickListener(UserInfoFragment fragment)
  {
	this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
	this.fragment.albumDialog.dismiss();
	Date date = new Date(System.currentTimeMillis());
	fragment.dateTime = date.getTime()+"";
	Common.cachedKey = fragment.dateTime;
	this.fragment.getAvataFromAlbum();
  }
}
