/*
 * Keeps the city pop-up's chosen province and city strings in step with its two wheels each time
 * scrolling stops.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.model.entity.Province;
import com.h5.diet.view.wheel.ArrayWheelAdapter;
import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

class AddressCityWheelScrollListener implements OnWheelScrollListener {
	final AddressCityPop pop;
	private final Context context;

	AddressCityWheelScrollListener(AddressCityPop pop, Context context) {
		this.pop = pop;
		this.context = context;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	@Override
	public void onScrollingFinished(WheelView wheel) {

		if (wheel.getId() == R.id.pop_province_wheel) {
			this.pop.provinceStr = this.pop.province.getCurrentItemValue();
			// A province change looks up that province's city list by the wheel index and hands it
			// to getCity before cityList is wrapped in a fresh adapter.
			this.pop.clist = (this.pop.plist.get(
					this.pop.province.getCurrentItem())).getCitys();
			this.pop.getCity(this.pop.clist);

			ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(
					context, this.pop.cityList);
			this.pop.city.setTextAdapter(cityAdapter);
			// Resetting to the first city keeps cityStr matching the new list, not an index left
			// over from the previous province.
			this.pop.city.setCurrentItem(0);
			this.pop.cityStr = this.pop.city.getCurrentItemValue();
			this.pop.city.setVisibleItems(5);
		} else if (wheel.getId() == R.id.pop_city_wheel) {
			// Scrolling the city wheel alone changes only cityStr.
			this.pop.cityStr = this.pop.city.getCurrentItemValue();
		}
	}

}
