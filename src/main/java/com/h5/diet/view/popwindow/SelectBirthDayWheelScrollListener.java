/*
 * When any of the birthday pop's wheels stops scrolling, this writes the selected date into the
 * window's shared fields and calls setBirthday. A stop on the year or month wheel also rebuilds
 * the day wheel, using setwheelDay as its upper bound. A stop on the birth-stone wheel sets
 * chinaBirthday and shichen.
 */
package com.h5.diet.view.popwindow;

import com.h5.diet.R;
import com.h5.diet.util.CommonUtil;
import com.h5.diet.view.wheel.NumericWheelAdapter;
import com.h5.diet.view.wheel.OnWheelScrollListener;
import com.h5.diet.view.wheel.WheelView;

class SelectBirthDayWheelScrollListener implements OnWheelScrollListener {
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final WheelView stoneWheel;
    final SelectBirthDayPopupWindow window;

    SelectBirthDayWheelScrollListener(SelectBirthDayPopupWindow window, WheelView yearWheel, WheelView monthWheel, WheelView dayWheel, WheelView stoneWheel) {
        this.window = window;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.stoneWheel = stoneWheel;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        if (wheel.getId() == R.id.birthday_year) {
            // The year is poor plus the year index, and the month index is zero-based, hence the
            // +1. For example, poor 1950 with indices 40 and 1 asks setwheelDay about year 1990,
            // month 2.
            this.window.dayNum = this.window.setwheelDay(this.window.poor + this.yearWheel.getCurrentItem(), this.monthWheel.getCurrentItem() + 1);
            this.dayWheel.setAdapter(new NumericWheelAdapter(1, this.window.dayNum, "%02d"));
            this.window.yearTime = this.window.poor + this.yearWheel.getCurrentItem();
        } else if (wheel.getId() == R.id.birthday_month) {
            this.window.dayNum = this.window.setwheelDay(this.window.poor + this.yearWheel.getCurrentItem(), this.monthWheel.getCurrentItem() + 1);
            this.dayWheel.setAdapter(new NumericWheelAdapter(1, this.window.dayNum, "%02d"));
            // A month change resets the day wheel to item 0, which is day 01.
            this.dayWheel.setCurrentItem(0);
            this.window.monthTime = this.monthWheel.getCurrentItem() + 1;
        } else if (wheel.getId() == R.id.birthday_day) {
            this.window.dayTime = this.dayWheel.getCurrentItem() + 1;
        } else if (wheel.getId() == R.id.birth_stone_wheelview) {
            this.window.chinaBirthday = this.stoneWheel.getCurrentItemValue();
            this.window.shichen = CommonUtil.getTimeSegment(this.stoneWheel.getCurrentItemValue());
        }

        // These three fields are read again after every branch, so setBirthday always sees the
        // current position of all three wheels, including when only the stone wheel moved.
        this.window.yearTime = this.window.poor + this.yearWheel.getCurrentItem();
        this.window.dayTime = this.dayWheel.getCurrentItem() + 1;
        this.window.monthTime = this.monthWheel.getCurrentItem() + 1;
        this.window.setBirthday();
    }
}
