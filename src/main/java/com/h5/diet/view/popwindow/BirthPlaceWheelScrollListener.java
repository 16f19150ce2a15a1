/*
 * Keeps the birth-place pop-up's province and city strings and indices in step with its two wheels
 * once scrolling stops.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.view.wheel.ArrayWheelAdapter;
import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

/**
 * Component on wheel scroll listener
 * */
class BirthPlaceWheelScrollListener implements OnWheelScrollListener {
	final BirthPlacePopWindow popWindow;
	private final Context context;

	BirthPlaceWheelScrollListener(BirthPlacePopWindow popWindow, Context context) {
		this.popWindow = popWindow;
		this.context = context;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		if (wheel.getId() == R.id.pop_province_wheel) {

			popWindow.provinceStr = popWindow.provinceWheelView
					.getCurrentItemValue();
			// A province change fills cityList through getCity using the province index, and only
			// then is the city wheel rebuilt from it.
			popWindow
					.getCity(popWindow.provinceWheelView.getCurrentItem());

			ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(
					context, popWindow.cityList);
			popWindow.cityWheelView.setTextAdapter(cityAdapter);
			// The city wheel starts on index 2 when there are more than two cities, else on 0;
			// five cities select the third, two select the first.
			if (popWindow.cityList.length > 2) {
				popWindow.cityWheelView.setCurrentItem(2);
			} else {
				popWindow.cityWheelView.setCurrentItem(0);
			}
			popWindow.cityStr = popWindow.cityWheelView.getCurrentItemValue();
			popWindow.cityItem = popWindow.cityWheelView.getCurrentItem();
			popWindow.cityWheelView.setVisibleItems(3);
			
			// Both indices are stored beside their strings, so the window keeps the position as
			// well as the text of each choice.
			popWindow.procinceItem = popWindow.provinceWheelView.getCurrentItem();
		} else if (wheel.getId() == R.id.pop_city_wheel) {
			// Scrolling the city wheel alone updates only the city string and index.
			popWindow.cityStr = popWindow.cityWheelView.getCurrentItemValue();
			popWindow.cityItem = popWindow.cityWheelView.getCurrentItem();
		}
	}

}
