/*
 * Item click handler for the drop-down list that closes the popup and then reports the choice.
 */
package com.h5.diet.view.popwindow;

import android.view.View;
import android.widget.AdapterView;

class DropDownItemClickListener implements AdapterView.OnItemClickListener {
	
	final DropDownMenuView dropDownMenuView;

	DropDownItemClickListener(DropDownMenuView dropDownMenuView) {
		this.dropDownMenuView = dropDownMenuView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dropDownMenuView.popup.dismiss();
		// The popup is dismissed before the menu listener hears of the selection; the row id is
		// not passed on.
		dropDownMenuView.dropDownMenuListener
				.setOnItemSelected(parent, view, position);
	}
}
