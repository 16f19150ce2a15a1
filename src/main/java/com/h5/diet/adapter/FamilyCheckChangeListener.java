package com.h5.diet.adapter;

import android.widget.CompoundButton;

/**
 * Records a family row's checkbox state on its Person, then recounts the checked persons across
 * the whole list. For example, with 2 of 5 checked it reports 2 to the adapter's listener.
 */
class FamilyCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final FamilyAdapter adapter;
	private final int position;

	FamilyCheckChangeListener(FamilyAdapter mAptVwr, int position) {
		this.adapter = mAptVwr;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
		// 改变该条数据的状态
		adapter.persons.get(position).setChecked(isChecked);
		// 判断现在的选择状态
		int count = 0;

		for (int i = 0; i < adapter.persons.size(); i++) {
			if (adapter.persons.get(i).isChecked()) {
				count++;
			}
		}

		adapter.listener.onCheckedCountChanged(count);

	}
}
