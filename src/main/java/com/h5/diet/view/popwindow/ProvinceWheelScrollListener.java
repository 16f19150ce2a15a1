/*
 * Keeps the province and city wheels of the add-family popup consistent and records their selected
 * text in provinceStr and cityStr.
 */
package com.h5.diet.view.popwindow;

import com.h5.diet.R;
import com.h5.diet.model.entity.Province;
import com.h5.diet.view.wheel.ArrayWheelAdapter;
import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

class ProvinceWheelScrollListener implements OnWheelScrollListener {
	final AddFamilyPopWindow popWindow;
	private final WheelView provinceWheel;
	private final WheelView cityWheel;
	
	ProvinceWheelScrollListener(AddFamilyPopWindow popWindow,WheelView provinceWheel, WheelView cityWheel) {
		this.popWindow = popWindow;
		this.provinceWheel=provinceWheel;
		this.cityWheel=cityWheel;
	}

		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			if (wheel.getId() == R.id.pop_province_wheel) {
				popWindow.provinceStr = provinceWheel.getCurrentItemValue();
				// The city list comes from the province at the same index in plist, so plist must
				// follow the province wheel's item order.
				popWindow.clist =popWindow.plist.get(provinceWheel.getCurrentItem()).getCitys();
				popWindow.getCity(popWindow.clist);
				// After getCity runs, cityList feeds a fresh adapter, and selecting item 0 then
				// makes cityStr the new province's first city rather than a city of the old
				// province.
				cityWheel.setTextAdapter(new ArrayWheelAdapter<String>(popWindow.context, popWindow.cityList));
				cityWheel.setCurrentItem(0);
				popWindow.cityStr = cityWheel.getCurrentItemValue();
			} else if (wheel.getId() == R.id.pop_city_wheel) {
				popWindow.cityStr = cityWheel.getCurrentItemValue();
				
			}
		}
	}
