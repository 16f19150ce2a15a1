package com.h5.diet.adapter;

import android.widget.CompoundButton;

/**
 * Stores a type-list row's checkbox state on its Person, then counts every checked person in the
 * list. For example, 3 checked rows report 3 to the adapter's listener.
 */
class FamilyTypeCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final FamilyTypeAdapter adapter;
	private final int position;

	FamilyTypeCheckChangeListener(FamilyTypeAdapter mAptVwr, int position) {
		this.adapter = mAptVwr;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
		adapter.persons.get(position).setChecked(isChecked);
		
		int count = 0;
		for (int i = 0; i < adapter.persons.size(); i++) {
			if (adapter.persons.get(i).isChecked()) {
				count++;
			}
		}

		adapter.listener.onCheckedCountChanged(count);

	}
}
