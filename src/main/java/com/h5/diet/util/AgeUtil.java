/*
 * Date, time and age helpers for text shown in the app, built on SimpleDateFormat and Calendar
 * with the default locale. Most methods make a new formatter per call, but formatNow keeps its
 * formatter in a static field, and the minute and second helpers and checkSameDay reach the clock
 * through it. Other helpers chain too: timeAgoFromString parses and hands off to timeAgo,
 * formatDateDiff feeds formatDurationParts, and the day helpers parse through parseDate.
 * isFastClick keeps the last accepted click time as static state between calls, and
 * isSameDayAsLast reads Common.lastSyncDate.
 */
package com.h5.diet.util;

import com.h5.diet.common.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class AgeUtil {

	public static final String datePattern = "yyyy-MM-dd";
	public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm";
	public static final String timePattern = "MM-dd HH:mm";
	public static final String chineseDateTimePattern = "MM月dd日 HH:mm";
	public static final String monthDaySlashPattern = "MM/dd";

	// 最近一次 formatNow 使用的格式
	private static SimpleDateFormat dateFormat;

	/**
	 * Replaces the shared static formatter on every call and formats the current clock time with
	 * it.
	 */
	public static String formatNow(String formatStr) {
		dateFormat = new SimpleDateFormat(formatStr, Locale.getDefault());
		String dateStr = dateFormat.format(new Date());
		return dateStr;
	}

	/**
	 * yyyy-MM-dd HH:mm
	 */
	public static String currentMinuteText() {
		return formatNow("yyyy-MM-dd HH:mm");
	}

	/**
	 * yyyy-MM-dd HH:mm:ss
	 */
	public static String currentSecondText() {
		return formatNow("yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 判断是否是同一天
	 */
	public static String checkSameDay(String lastSportTimeStr) {
		// Only the first ten characters of each string are compared, so the argument must start
		// with yyyy-MM-dd to match "sameDay"; any other result is an empty string.
		String date = currentMinuteText();
		String sameDay = "";
		boolean isSameDay = isSameDay(lastSportTimeStr, date);
		if (isSameDay) {
			sameDay = "sameDay";
		}
		return sameDay;
	}

	/**
	 * 判断是否是同一天
	 */
	private static boolean isSameDay(String date1, String date2) {
		// yyyy-MM-dd HH:mm:ss
		String dateTime = "";
		// Requires at least ten characters in both strings, taking the date part before the time.
		dateTime = date1.substring(0, 10).trim();
		LogUtil.error("date1的日期为  = " + dateTime);
		String nowDateTime = date2.substring(0, 10).trim();
		LogUtil.error("nowDate的日期为 = " + nowDateTime);
		return dateTime.equals(nowDateTime);
	}

	/**
	 * 二.将long型时间转换成日期时间显示模式 将long型转化为自定义格式形式 (刚刚，几分钟前)
	 */
	public static String timeAgo(long milliseconds) {
		String timeStr = "";
		Calendar calendar = Calendar.getInstance();
		long now = calendar.getTimeInMillis();
		// A future timestamp gives a negative difference, which falls into the first branch.
		long time = now - milliseconds;
		// Exactly 60000 ms still counts as just now; e.g. 150000 ms ago takes the next branch and
		// gives 2 minutes by integer division.
		if (time <= 1000 * 60) {
			// 刚刚
			timeStr = "刚刚";
		} else if (time >= (1000 * 60) && time < (1000 * 60 * 60)) {
			timeStr = time / (1000 * 60) + "分钟前";
		} else if (time >= (1000 * 60 * 60) && time < (1000 * 60 * 60 * 24)) {
			timeStr = time / (1000 * 60 * 60) + "小时前";
		} else {
			// 将long型转化为格式形式
			SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
			Date d = new Date(milliseconds);
			// A day or more ago shows the absolute month, day and time instead of a relative text.
			timeStr = format.format(d);
		}
		return timeStr;
	}

	/**
	 * 把milliseconds表示的时刻以formatString指定的格式显示的字符串
	 */
	public static String formatTimestamp(String formatString, long milliseconds) {
		// Zero is treated as no time and gives an empty string instead of the epoch.
		if (milliseconds == 0) {
			return "";
		}
		return new SimpleDateFormat(formatString, Locale.getDefault()).format(new Date(milliseconds));
	}

	/**
	 * 计算时间显示为yyyy-MM-dd
	 */
	public static String formatDate(long milliseconds) {
		if (milliseconds == 0) {
			return "";
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(milliseconds));
	}

	/**
	 * 计算年龄
	 */
	public static String calculateAge(String birthday) {
		if ("".equals(birthday)) {
			return "";
		} else {
			//1.日期格式
			SimpleDateFormat sFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			long years = 0;
			try {
				//2.字符变为date类型
				Date date = sFormatter.parse(birthday);
				//3.获取1970年1月1日，到此刻的毫秒数
				long sTime = date.getTime();
				//4.获得现在的毫秒数
				long eTime = new Date().getTime();
				//5.减出存活的时间毫秒数
				long dTime = eTime - sTime;
				//6.存活的天数
				long days = dTime / (1000 * 60 * 60 * 24);
				// Counts whole 365-day years, ignoring leap days, e.g. 3660 days gives 10; a parse
				// failure leaves years at 0, so "0" is returned.
				years = days / 365;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return years + "";
		}
	}

	/**
	 * 将毫秒数换算成时分秒00:15:13
	 * 
	 * @param milliseconds 毫秒数
	 */
	public static String formatMillisClock(String milliseconds) {
		if (milliseconds == null) {
			return null;
		}
		Formatter formatter = null;
		try {
			long ms = Long.parseLong(milliseconds);
			long ss = (ms / 1000) % 60;
			long mm = (ms / 1000) / 60 % 60;
			// Hours are not wrapped at 24, so long durations show large hour counts.
			long hh = (ms / 1000) / 3600;
			StringBuilder formatBuilder = new StringBuilder();
			formatter = new Formatter(formatBuilder, Locale.getDefault());
			formatBuilder.setLength(0);
			// Hours appear only when non-zero: "3723000" gives "1:02:03", "75000" gives "01:15"; a
			// non-numeric string is caught and gives "".
			return hh > 0 ? formatter.format("%d:%02d:%02d", hh, mm, ss).toString() : formatter.format("%02d:%02d", mm, ss).toString();
		} catch (Exception e) {
			return "";
		} finally {
			if (formatter != null) {
				formatter.close();
			}
		}
	}

	/**
	 * Millisecond lengths used by formatCountdown to split a remaining time into days, hours and
	 * minutes.
	 */
	final static long ONE_DAY = 1000 * 60 * 60 * 24;
	final static long ONE_HOUR = 1000 * 60 * 60;
	final static long ONE_MINUTE = 1000 * 60;

	// 传一个未来的时间，算出还有多久
	public static String formatCountdown(long endTime) {
		String time = "";
		// 现在的时间
		Date date = new Date();
		// ms数
		long currentTime = date.getTime();
		// 得到时间差
		long deltaTime = endTime - currentTime;
		// 如果得到的时间小于0，说明已经开始
		if (deltaTime < 0) {
			return "已经开始";
		} else {
			// 计算出时间差的x天x小时x分钟
			long day = deltaTime / ONE_DAY; // 天
			long hour = deltaTime % ONE_DAY / ONE_HOUR; // 小时
			// Seconds are dropped, and each zero part is left out below, so under one minute
			// remaining yields an empty string; e.g. 90061000 ms gives 1天1小时1分钟.
			long minute = deltaTime % ONE_DAY % ONE_HOUR / ONE_MINUTE;
			if (day > 0) {
				time = time + String.valueOf(day) + "天";
			}
			if (hour > 0) {
				time = time + String.valueOf(hour) + "小时";
			}
			if (minute > 0) {
				time = time + String.valueOf(minute) + "分钟";
			}
		}
		return time;
	}

	/**
	 * 按给定格式解析时间字符串，再转换为“刚刚、几分钟前”等形式
	 * 
	 * @param str             传入的时间的字符串
	 * @param dateFormatStr yyyy-MM-dd
	 */
	public static String timeAgoFromString(String str, String dateFormatStr) {
		String timeAgo = "";
		// yyyy-MM-dd
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormatStr, Locale.getDefault());
		Date date;
		try {
			date = formatter.parse(str);
			long timeStamp = date.getTime();
			timeAgo = timeAgo(timeStamp);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeAgo;
	}

	/**
	 * 将一个timeStr转换为Date;
	 */
	public static Date parseDate(String timeStr, String formatStr) {
		// A null text gives null, and any parse exception below is swallowed, so null also means
		// the text did not match formatStr.
		if (null == timeStr) {
			return null;
		}
		Date date = null;
		try {
			SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.getDefault());
			date = format.parse(timeStr);
		} catch (Exception e) {

		}
		return date;
	}

	/**
	 * 将毫秒值分解成天时分显示
	 * 
	 * @param ms 毫秒数
	 */
	public static String formatDurationParts(long ms) {
		long day = ms / (1000 * 60 * 60 * 24);
		long hour = (ms % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
		// Negative input gives negative parts; e.g. 3700000 ms gives 0 天 1 小时 1 分钟.
		long minute = (ms % (1000 * 60 * 60)) / (1000 * 60);

		return (day + " 天 " + hour + " 小时 " + minute + " 分钟 ");
	}

	/**
	 * 返回两个时间的差
	 * 
	 * @param from 开始时间
	 * @param to   结束时间
	 */
	public static String formatDateDiff(Date from, Date to) {
		if (from == null) {
			return null;
		}
		// Subtracts from from to, so an earlier to gives negative parts; only from is checked for
		// null.
		long ms = to.getTime() - from.getTime();
		return formatDurationParts(ms);
	}

	/**
	 * 根据生日来计算用户的星座
	 * 
	 * @param birthday 生日，如1994-02-17
	 */
	public static String getZodiacSign(String birthday) {
		String sign = "";
		int index = birthday.length();
		// Drops the first five characters, the year and its dash, so "1994-02-17" becomes "02-17",
		// month 2, day 17, giving 水瓶座.
		birthday = birthday.substring(5, index);
		index = birthday.indexOf("-");
		String month = birthday.substring(0, index);
		String day = birthday.substring(index + 1);
		int useMonth = Integer.parseInt(month);
		int userDay = Integer.parseInt(day);
		LogUtil.error("month = " + useMonth + "; day = " + userDay);
		// A month outside 1 to 12 matches no case and the empty sign is returned.
		switch (useMonth) {
			case 1:
				if (1 <= userDay && userDay <= 19) {
					sign = "魔羯座";
				} else {
					sign = "水瓶座";
				}
				break;
			case 2:
				if (1 <= userDay && userDay <= 18) {
					sign = "水瓶座";
				} else {
					sign = "双鱼座";
				}
				break;
			case 3:
				if (1 <= userDay && userDay <= 20) {
					sign = "双鱼座";
				} else {
					sign = "白羊座";
				}
				break;
			case 4:
				if (1 <= userDay && userDay <= 19) {
					sign = "白羊座";
				} else {
					sign = "金牛座";
				}
				break;
			case 5:
				if (1 <= userDay && userDay <= 20) {
					sign = "金牛座";
				} else {
					sign = "双子座";
				}
				break;
			case 6:
				if (1 <= userDay && userDay <= 21) {
					sign = "双子座";
				} else {
					sign = "巨蟹座";
				}
				break;
			case 7:
				if (1 <= userDay && userDay <= 22) {
					sign = "巨蟹座";
				} else {
					sign = "狮子座";
				}
				break;
			case 8:
				if (1 <= userDay && userDay <= 22) {
					sign = "狮子座";
				} else {
					sign = "处女座";
				}
				break;
			case 9:
				if (1 <= userDay && userDay <= 22) {
					sign = "处女座";
				} else {
					sign = "天秤座";
				}
				break;
			case 10:
				if (1 <= userDay && userDay <= 23) {
					sign = "天秤座";
				} else {
					sign = "天蝎座";
				}
				break;
			case 11:
				if (1 <= userDay && userDay <= 22) {
					sign = "天蝎座";
				} else {
					sign = "射手座";
				}
				break;
			case 12:
				if (1 <= userDay && userDay <= 21) {
					sign = "射手座";
				} else {
					sign = "魔羯座";
				}
				break;
		}
		return sign;
	}

	/**
	 * 比较日期和当前时间的大小
	 * 
	 * 晚于当前时间返回 -1，否则返回 1
	 */
	public static int compareWithNow(Date dt) {
		// Equal times count as not later and return 1.
		if (dt.getTime() > new Date().getTime())
			return -1;
		else
			return 1;

	}

	// 上次记录的点击时间，用于两秒内的重复点击判断
	private static long lastClickTime;

	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Repeat clicks within two seconds return true without moving lastClickTime, so the window
		// is measured from the last accepted click; the first call sees the difference from zero
		// and returns false.
		if (0 < timeD && timeD <= 2000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * yyyy-MM-dd 格式的日期按 pattern 重新格式化
	 */
	public static String reformatDate(String dateTxt, String pattern) {
		Date date = parseDate(dateTxt, datePattern);
		// Text that does not parse as yyyy-MM-dd falls back to StringUtil.trimOrEmpty of the
		// input.
		return date == null ? StringUtil.trimOrEmpty(dateTxt) : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	public static String reformatChineseDate(String dateTxt, String pattern) {
		return reformatDate(dateTxt, pattern);
	}

	/**
	 * 服务器当前时间（yyyy-MM-dd...）的下一天
	 */
	public static Date formatTomorrow(String now) {
		// Only the first ten characters are parsed when the trimmed text is that long; if parsing
		// fails the calendar keeps the current time, so the result is now plus one day.
		Date date = parseDate(StringUtil.trimOrEmpty(now).length() >= 10 ? now.substring(0, 10) : now, datePattern);
		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(date);
		}
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		return calendar.getTime();
	}

	/**
	 * 服务器当前时间与上次记录的日期（Common.lastSyncDate）是否同一天
	 */
	public static boolean isSameDayAsLast(String now) {
		Date date = parseDate(StringUtil.trimOrEmpty(now).length() >= 10 ? now.substring(0, 10) : now, datePattern);
		if (date == null || Common.lastSyncDate == null) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(datePattern, Locale.getDefault());
		// Both dates are compared as yyyy-MM-dd strings, so times of day are ignored.
		return format.format(date).equals(format.format(Common.lastSyncDate));
	}

	public static boolean isValidPhone(String phone) {
		// Accepts exactly eleven digits starting with 1.
		return phone != null && phone.matches("^1\\d{10}$");
	}

	public static boolean isValidEmail(String email) {
		return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

}
