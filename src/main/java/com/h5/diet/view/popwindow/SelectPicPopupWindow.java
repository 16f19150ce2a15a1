/*
 * Provides a full-screen bottom popup for picking a date on year, month and day wheels plus a
 * time-period wheel from CommonUtil.SHICHEN_NAMES; it is also used to pick the date for a bracelet
 * setting. The constructor parses an optional initial date into wheel positions (initData), builds
 * three-row wheels, reads the selection back into yearTime, monthTime, dayTime, chinaBirthday and
 * shichen, and calls setBirthday to build the birthday, birthdayStr and braceletStr strings. The
 * isBraceletSet flag decides whether the next button confirms straight through the caller's
 * listener. Change, scroll and button listener classes are each given this window and share its
 * package-private fields.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.util.CommonUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.wheel.ArrayWheelAdapter;
import com.h5.diet.view.wheel.NumericWheelAdapter;
import com.h5.diet.view.wheel.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Unlike the birthday picker, this class builds unpadded strings and also records the selected day
 * and month as ints.
 */
public class SelectPicPopupWindow extends PopupWindow {

	private View mMenuView;
	private Button btnCancel;
	String birthday;
	String chinaBirthday;
	/**
	 * 默认年
	 */
	int yearTime = 1920;
	/**
	 * 默认月
	 */
	int monthTime = 1;
	/**
	 * 默认日
	 */
	int dayTime = 1;

	/**
	 * 时辰
	 */
	String shichen = CommonUtil.getTimeSegment("巳:09:00-10:59");

	/**
	 * 用户生日
	 */
	private String birthdayStr;

	/**
	 * 用户佩戴手环时的日期
	 */
	private String braceletStr;

	/**
	 * 用户佩戴手环时的日
	 */
	private int dayValue;
	/**
	 * 用户佩戴手环时的月
	 */
	private int montthValue;

	/**
	 * 底部年滚动条位置
	 */
	private int yearPoint = 80;

	/**
	 * 底部月滚动条位置
	 */
	private int monthPoint = 0;

	/**
	 * 底部日滚动条位置
	 */
	private int dayPoint = 0;

	/**
	 * 生辰八字滚动条位置
	 */
	private int birthStonePoint = 5;

	/**
	 * 年时间
	 */
	private int curyear;

	/**
	 * 月时间
	 */
	private int curMinutes;

	/**
	 * 日时间
	 */
	private int curDays;

	/**
	 * 生辰八字数据源
	 */
	private String[] chinaBirthdayStr = CommonUtil.SHICHEN_NAMES;

	/**
	 * 判断是否是设置手环信息时选择日期  true时需要显示“确定按钮”
	 */
	private boolean isBraceletSet = false;
	private TextView popupwindow_date_hello_tv;
	private TextView popupwindow_date_title_tv;
	private Button nextBtn;
	private Button backBtn;
	private Button subBtn;
	private View popMain;
	LinearLayout birthStoneLayout;
	LinearLayout bornLayout;
	/**
	 * Offset from a year-wheel index to a calendar year; it works out to 1900.
	 */
	int poor;
	/**
	 * Day count of the day wheel, fixed when the constructor runs.
	 */
	int dayNum;

	private String intiBirthdayValue;

	/**
	 * isBraceletSet is unboxed at assignment, so passing null throws a NullPointerException.
	 */
	public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick, String birthday, Boolean isBraceletSet) {
		super(context);
		this.intiBirthdayValue = birthday;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_dialog, null);
		popupwindow_date_hello_tv = (TextView) mMenuView.findViewById(R.id.popupwindow_date_hello_tv);
		popupwindow_date_title_tv = (TextView) mMenuView.findViewById(R.id.popupwindow_date_title_tv);
		popMain = mMenuView.findViewById(R.id.pop_main);
		// A listener built with this window is attached to the pop_main view inside the layout,
		// not to the root.
		popMain.setOnClickListener(new SelectPicDismissListener(this));
		this.isBraceletSet = isBraceletSet;
		nextBtn = (Button) mMenuView.findViewById(R.id.next_btn);
		backBtn = (Button) mMenuView.findViewById(R.id.back_btn);
		subBtn = (Button) mMenuView.findViewById(R.id.submit_btn);
		birthStoneLayout = (LinearLayout) mMenuView.findViewById(R.id.birth_stone_layout);
		bornLayout = (LinearLayout) mMenuView.findViewById(R.id.born_layout);
		// Called before the wheels are built and needs bornLayout and birthStoneLayout found
		// first; it opens on the date layout with the period layout hidden.
		update();
		subBtn.setOnClickListener(itemsOnClick);
		backBtn.setOnClickListener(new SelectPicBornClickListener(this));
		btnCancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new SelectPicCancelListener(this));
		// In bracelet mode, next goes straight to the caller's listener and is relabelled;
		// otherwise it gets SelectPicConfirmListener.
		if (this.isBraceletSet) {
			nextBtn.setOnClickListener(itemsOnClick);
			nextBtn.setText("确   定");
		} else {
			nextBtn.setOnClickListener(new SelectPicConfirmListener(this, context));
		}
		// Must run before the wheels are built, because it replaces yearPoint, monthPoint,
		// dayPoint and birthStonePoint.
		initData();
		// 生辰八字滚动条
		WheelView birthstone_wheel = (WheelView) mMenuView
				.findViewById(R.id.birth_stone_wheelview);
		ArrayWheelAdapter<String> birthStoneAdapter = new ArrayWheelAdapter<String>(
				context, chinaBirthdayStr);
		birthstone_wheel.setTextAdapter(birthStoneAdapter);
		// All four wheels show three rows here.
		birthstone_wheel.setVisibleItems(3);
		birthstone_wheel.setCyclic(true);

		// 年、月滚动条
		Calendar c = Calendar.getInstance();
		Calendar cd = Calendar.getInstance();
		curyear = cd.get(Calendar.YEAR);
		curMinutes = cd.get(Calendar.MONTH);
		curDays = cd.get(Calendar.DAY_OF_MONTH);
		// Both calendars hold the current year Y, so poor = 1900 and year index 80 maps to 1980.
		poor = curyear - (c.get(Calendar.YEAR) - 1900);
		WheelView year_wheel = (WheelView) mMenuView
				.findViewById(R.id.birthday_year);
		year_wheel.setAdapter(new NumericWheelAdapter(1900, c
				.get(Calendar.YEAR)));
		year_wheel.setLabel("年");
		year_wheel.setVisibleItems(3);
		year_wheel.setCyclic(true);
		WheelView month_wheel = (WheelView) mMenuView
				.findViewById(R.id.birthday_month);
		month_wheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
		month_wheel.setLabel("月");
		month_wheel.setVisibleItems(3);
		month_wheel.setCyclic(true);
		curMinutes = curMinutes + 1;
		// 日滚动条
		WheelView day_wheel = (WheelView) mMenuView
				.findViewById(R.id.birthday_day);
		// With the defaults, 80 + 1900 = 1980 and month 0 + 1 = 1 give 31 days; the range is not
		// rebuilt here when the wheels move.
		dayNum = setwheelDay(yearPoint + poor, monthPoint + 1);
		day_wheel.setAdapter(new NumericWheelAdapter(1, dayNum, "%02d"));
		day_wheel.setLabel("日");
		day_wheel.setVisibleItems(3);
		day_wheel.setCyclic(true);

		year_wheel.setCurrentItem(yearPoint);
		month_wheel.setCurrentItem(monthPoint);
		day_wheel.setCurrentItem(dayPoint);
		birthstone_wheel.setCurrentItem(birthStonePoint);

		/**
		 * 设置动态监听事件
		 */
		addChangingListener(month_wheel, "月");
		addChangingListener(year_wheel, "年");
		addChangingListener(day_wheel, "日");
		addChangingListener(birthstone_wheel, "");

		// Year is index + 1900; month and day are index + 1, because those wheels start at 1.
		yearTime = year_wheel.getCurrentItem() + poor;
		monthTime = month_wheel.getCurrentItem() + 1;
		dayTime = day_wheel.getCurrentItem() + 1;
		chinaBirthday = birthstone_wheel.getCurrentItemValue();
		shichen = CommonUtil.getTimeSegment(birthstone_wheel
				.getCurrentItemValue());
		// Depends on the fields just read from the wheels.
		setBirthday();

		// 设置滚动监听事件
		SelectPicWheelScrollListener scrollListener = new SelectPicWheelScrollListener(this,
				year_wheel, month_wheel, day_wheel, birthstone_wheel);
		year_wheel.addScrollingListener(scrollListener);
		month_wheel.addScrollingListener(scrollListener);
		day_wheel.addScrollingListener(scrollListener);
		birthstone_wheel.addScrollingListener(scrollListener);

		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(LayoutParams.FILL_PARENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}

	/**
	 * Input with fewer than three dash-separated parts is ignored, and the default positions
	 * (1980-01-01, period index 5) stay.
	 */
	private void initData() {
		try {
			if (!TextUtils.isEmpty(intiBirthdayValue)) {
				String[] bItem = intiBirthdayValue.split("-");
				if (bItem == null || bItem.length < 3) {
					return;
				}
				yearPoint = StringUtil.parseIntClampZero(bItem[0].trim()
						.toString()) - 1900;
				monthPoint = StringUtil.parseIntClampZero(bItem[1].trim()
						.toString()) - 1;
				// A one-character day is padded so that substring(0, 2) has two characters: "5"
				// becomes "05", which gives dayPoint 4.
				String dayTime = bItem[2].toString().length() == 1 ? "0"+bItem[2].toString():bItem[2].toString();
				dayPoint = StringUtil.parseIntClampZero(dayTime
						.substring(0, 2).trim().toString()) - 1;
				int index = dayTime.indexOf("时");
				// index > 0 ensures that a character exists before "时"; without "时" the period
				// position keeps its default.
				if (index > 0 && dayTime.length() >= index) {
					birthStonePoint = getPoint(dayTime.substring(index - 1, index)
							.trim().toString());
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scans SHICHEN_NAMES in order and returns 5 at the first entry that is empty or shorter than
	 * two trimmed characters, even if a later entry would match. Otherwise it returns the index of
	 * the first entry starting with point, or 5 when none does.
	 */
	private int getPoint(String point) {
		if (chinaBirthdayStr != null) {
			for (int i = 0; i < chinaBirthdayStr.length; i++) {
				if (StringUtils.isEmpty(chinaBirthdayStr[i]) || chinaBirthdayStr[i].trim().toString().length() < 2) {
					return 5;
				}
				if (point.equals(chinaBirthdayStr[i].trim().toString()
						.substring(0, 1))) {
					return i;
				}
			}
			return 5;
		}
		return 5;

	}

	/**
	 * 设置一个月的天数
	 * 
	 */
	final int setwheelDay(int year, int month) {
		int iday = 0;
		switch (month) {
		case 2:
			iday = (year % 4 == 0 & year % 100 != 0 | year % 400 == 0) ? 29 : 28;
			break;
		case 4:
			iday = 30;
			break;
		case 6:
			iday = 30;
			break;
		case 9:
			iday = 30;
			break;
		case 11:
			iday = 30;
			break;
		default:
			iday = 31;
			break;

		}
		return iday;
	}

	/**
	 * 判断给定日期是否晚于今天
	 */
	final boolean comPare(String endDate) {
		Date dt = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String sysDate = df.format(dt);
		Calendar bef = Calendar.getInstance();
		Calendar aft = Calendar.getInstance();
		try {
			bef.setTime(df.parse(sysDate));
			aft.setTime(df.parse(endDate));
		} catch (ParseException e) {
		}
		int result = bef.compareTo(aft);

		if (result < 0) {
			return true;
		}
		return false;

	}

	/**
	 * Builds unpadded parts with shichen appended directly, with no space: 1980, 1, 1 gives
	 * "1980-1-1" followed by the segment.
	 */
	final void setBirthday() {
		birthday = yearTime + "-" + monthTime + "-" + dayTime;

		birthday += shichen;
		// These two are updated on every call, whatever the value of chinaBirthday.
		dayValue = dayTime;
		montthValue = monthTime;

		// birthdayStr and braceletStr change only when a period is selected; otherwise they keep
		// their earlier values, null at first.
		if (!TextUtils.isEmpty(chinaBirthday)) {
			birthdayStr = yearTime + "-" + monthTime + "-" + dayTime + " "
					+ CommonUtil.getShichenHour(chinaBirthday);

			braceletStr = yearTime + "-" + monthTime + "-" + dayTime;

		}
	}

	/**
	 * 获取日期字符串 年-月-日
	 * @return
     */
	public String getBraceletStr() {
		return braceletStr;
	}

	public int getDayValue() {
		return dayValue;
	}

	public int getMontthValue() {
		return montthValue;
	}

	private void addChangingListener(final WheelView wheel, final String label) {
		wheel.addChangingListener(new SelectPicWheelChangeListener(this, label));
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getBirthdayStr() {
		return birthdayStr;
	}

	@Override
	public void update() {
		bornLayout.setVisibility(View.VISIBLE);
		birthStoneLayout.setVisibility(View.GONE);
	}
}
