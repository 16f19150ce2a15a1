/*
 * Mirrors the weight ruler into the popup: each value change stores currentWheel's value as text
 * in currentWeight and shows it in weightTitle.
 */
package com.h5.diet.view.popwindow;

import com.h5.diet.view.ruler.WeightWheel;

class WeightValueChangeListener implements WeightWheel.OnValueChangeListener {
	final AddFamilyPopWindow popWindow;
	
	WeightValueChangeListener(AddFamilyPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onValueChange(float value) {
		// The value is read from currentWheel, not from the callback's value argument.
		popWindow.currentWeight = popWindow.currentWheel.getValue() + "";
		popWindow.weightTitle.setText(popWindow.currentWeight);
	}

}
