/*
 * Keeps the add-family popup's birth date and birth hour in step with its wheels. Each finished
 * scroll updates the field for the wheel that moved. A year or month change rebuilds the day wheel
 * so it lists only that month's days. All three date wheels are then re-read and setBirthday is
 * called.
 */
package com.h5.diet.view.popwindow;

import com.h5.diet.R;
import com.h5.diet.util.CommonUtil;
import com.h5.diet.view.wheel.NumericWheelAdapter;
import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

class BirthdayWheelScrollListener implements OnWheelScrollListener {
final AddFamilyPopWindow popWindow;
	
	BirthdayWheelScrollListener(AddFamilyPopWindow popWindow,WheelView yearWheel, WheelView monWheel, WheelView dayWheel,WheelView stoneWheelView) {
		this.popWindow = popWindow;
		this.yearWheel = yearWheel;
		this.monWheel = monWheel;
		this.dayWheel = dayWheel;
		this.stoneWheelView = stoneWheelView;
	}
	private final WheelView yearWheel;
	private final WheelView monWheel;
	private final WheelView dayWheel;
	private final WheelView stoneWheelView;
	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {

		if (wheel.getId() == R.id.birthday_year) {
			// The year is the item index plus poor and the month is the index plus 1; with poor =
			// 1950 and items 40 and 1, this asks setwheelDay about February 1990, and the day
			// adapter spans 1 to the returned count.
			popWindow.dayNum = popWindow.setwheelDay(yearWheel.getCurrentItem() + popWindow.poor, monWheel.getCurrentItem() + 1);
			dayWheel.setAdapter(new NumericWheelAdapter(1, popWindow.dayNum, "%02d"));
			popWindow.yearTime = yearWheel.getCurrentItem() + popWindow.poor;
		} else if(wheel.getId() == R.id.birthday_month) {
			popWindow.dayNum = popWindow.setwheelDay(yearWheel.getCurrentItem() + popWindow.poor, monWheel.getCurrentItem() + 1);
			dayWheel.setAdapter(new NumericWheelAdapter(1, popWindow.dayNum, "%02d"));
			// A month change resets the day to its first item, day 01.
			dayWheel.setCurrentItem(0);
			popWindow.monthTime = monWheel.getCurrentItem() + 1;
		}else if(wheel.getId() == R.id.birthday_day) {
			popWindow.dayTime = dayWheel.getCurrentItem() + 1;
		}else if(wheel.getId() == R.id.birth_stone_wheelview) {
			// The birth-hour wheel stores its label in chinaBirthday, and the segment CommonUtil
			// derives from that label in shichen.
			popWindow.chinaBirthday=stoneWheelView.getCurrentItemValue();
			popWindow.shichen=CommonUtil.getTimeSegment(stoneWheelView.getCurrentItemValue());
		}
		
		// These lines run for every wheel, including the birth-hour one, so year, month and day
		// always match the wheels before setBirthday.
		popWindow.yearTime = yearWheel.getCurrentItem() + popWindow.poor;
		popWindow.dayTime = dayWheel.getCurrentItem() + 1;
		popWindow.monthTime = monWheel.getCurrentItem() + 1;
		popWindow.setBirthday();
	}

}
