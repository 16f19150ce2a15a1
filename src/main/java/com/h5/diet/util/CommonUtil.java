/*
 * Groups static helpers used across the app. They cut shichen time labels shaped like
 * SHICHEN_NAMES, set ListView, GridView and ScrollView heights from measured children, and read
 * package info and assets (a province JSON file and typefaces). Others compare numbers, map meal
 * codes to labels, slice arrays and rearrange a nine-item grid for a game level. The helpers are
 * independent except shuffleItems, which needs initWinLines to fill the shared static WIN_LINES
 * map and uses findMissingIndex.
 */
package com.h5.diet.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.h5.diet.model.entity.AllPlace;
import com.h5.diet.model.entity.PressItem;
import com.h5.diet.model.entity.Province;
import com.h5.diet.unpack.JsonVoParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/*
 * 公共工具类
 */
public class CommonUtil {
	
	/**
	 * 字体 - 黑体
	 * */
	public static String FALLBACK_FONT = "font/Droid Sans Fallback.ttf";
	/**
	 * 效果字体 - 自定义字体
	 * */
	public static String CUSTOM_FONT = "font/MissYuan_zaoZiGongfang5.otf";
	
	/**
	 * Twelve entries, each a one-character name, a colon and an hour range. getTimeSegment and
	 * getShichenHour split strings of this shape.
	 */
	public static  String[] SHICHEN_NAMES = {"子:23:00-00:59 ","丑:01:00-02:59","寅:03:00-04:59","卯:05:00-06:59","辰:07:00-08:59","巳:09:00-10:59","午:11:00-12:59","未:13:00-14:59","申:15:00-16:59","酉:17:00-18:59","戌:19:00-20:59","亥:21:00-22:59"};
	
	
	/**
	 * 过滤字符串获取时分
	 * */
	public static String getTimeSegment(String originTime) {
			// Takes the text from the first ':' (inclusive) to the first '-' (exclusive), so
			// "子:23:00-00:59 " gives ":23:00". Null, empty, or text lacking either character gives
			// "", and a '-' before the first ':' makes substring throw.
			if (StringUtils.isNotEmpty(originTime)
					&& (originTime.indexOf(":") != -1 && originTime
							.indexOf("-") != -1)) {
				return originTime.substring(originTime.indexOf(":"),
						originTime.indexOf("-"));
			}
		return "";
	}
	
	/**
	 * 判断数字
	 * */
	public static boolean isDigits(String str){
		  // \d* also matches the empty string, so "" returns true; a null argument throws
		  // NullPointerException.
		  return str.matches("\\d*");
	}
	
	/**
	 * 获取时辰的小时
	 * */
	public static String getShichenHour(String originTime) {
		// Null or empty input yields "子时". "丑:01:00-02:59" yields "丑时", and text with a space but
		// no ':' is cut at the space.
		String startTime = "子";
		String endTime = "";
		if (StringUtils.isNotEmpty(originTime)
				&& originTime.indexOf(":") != -1) {
			startTime = originTime.substring(0, originTime
					.indexOf(":"));
		}else if (StringUtils.isNotEmpty(originTime)
				&& originTime.indexOf(" ") != -1) {
			startTime = originTime.substring(0, originTime
					.indexOf(" "));
		}
		return startTime+endTime+"时";
	}


	/**
	 * 根据ListView的所有子item的高度计算ListView的高度
	 */
	public static void fitListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			View preview = null;
			// 这里遍历ListView的Adapter，因为展开后无需上下滑动，所以这里的高度为总得的ListView的高度
			int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
			for (int i = 0; i < listAdapter.getCount(); i++) {
				// The previous row is passed back as convertView, so a recycling adapter may
				// return the same View; each one is measured before the next getView call.
				View listItem = listAdapter.getView(i, preview, listView);
				preview = listItem;
				if (i == 0) {
					listItem.setLayoutParams(new ViewGroup.LayoutParams(widthMeasureSpec,
							ViewGroup.LayoutParams.WRAP_CONTENT));
				}
				listItem.measure(widthMeasureSpec, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Dividers sit only between rows, hence count - 1: three 100px rows with a 2px divider
			// give 304px.
			params.height = totalHeight + listView.getDividerHeight()
					* (listAdapter.getCount() - 1);
			listView.setLayoutParams(params);
			// 必须手动重新绘制layout()，否则并不会绘制到新的高度
			listView.requestLayout();
		}
	}
	
	/**
	 * 根据ListView的所有子item的高度计算ListView的高度
	 */
	public static void fitListViewHeightSimple(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			// 这里遍历ListView的Adapter，因为展开后无需上下滑动，所以这里的高度为总得的ListView的高度
			for (int i = 0; i < listAdapter.getCount(); i++) {
				// Null rows are skipped, no convertView is reused, and the divider is counted once
				// per row, so three 100px rows with a 2px divider give 306px here.
				View listItem = listAdapter.getView(i, null, listView);
				if (listItem != null) {
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}
			}
			android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight + listView.getDividerHeight()
					* (listAdapter.getCount());
			listView.setLayoutParams(params);
		}
	}

	public static void addScrollViewHeight(ScrollView mScrollView, int addHeight) {
		if (mScrollView != null) {
			View contentView = mScrollView.getChildAt(0);
			// Uses the height from the last layout pass, so a call made before the view has been
			// laid out starts from 0.
			int scrollviewHeight = mScrollView.getHeight();
			LogUtil.debug("scrollViewHeight:" + scrollviewHeight + ",addHeight:" + addHeight + " no measure:" + mScrollView.getHeight());
			android.view.ViewGroup.LayoutParams params = mScrollView.getLayoutParams();
			params.height = scrollviewHeight + addHeight;
			mScrollView.setLayoutParams(params);

			if (contentView != null) {
				int contentViewHeight = contentView.getHeight();
				LogUtil.debug("childViewHeight:" + contentView.getHeight() + ",addHeight:" + addHeight + " no measure:" + mScrollView.getHeight());
				android.view.ViewGroup.LayoutParams params1 = contentView.getLayoutParams();
				// The child grows by three quarters of addHeight under integer division: addHeight
				// 100 adds 75, and addHeight 10 adds 7.
				params1.height = contentViewHeight + addHeight * 3 / 4;
				contentView.setLayoutParams(params1);
			}
		}
	}

	/**
	 * 根据GridView的所有子item的高度计算GridView的高度
	 *
	 * @param gridView
	 * @param columnsNum 列数
	 */
	public static void fitGridViewHeight(GridView gridView, int columnsNum) {
		// 获取GridView对应的Adapter
		ListAdapter listAdapter = gridView.getAdapter();
		// columnsNum must be above zero, because the loop advances by it.
		if (listAdapter != null) {
			// 获取多少行
			int totalHeight = 0, len = listAdapter.getCount();
			// 这里遍历ListView的Adapter，因为展开后无需上下滑动，所以这里的高度为总得的ListView的高度
			int i = 0, cols = 0;
			// Only the first item of each row is measured and stands for its row's height, and
			// cols counts rows. For example, 7 items at 3 columns visit indices 0, 3 and 6, giving
			// 3 rows.
			for (i = 0; i < len; i += columnsNum) {
				View listItem = listAdapter.getView(i, null, gridView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
				cols++;
			}
			android.view.ViewGroup.LayoutParams params = gridView
					.getLayoutParams();
			// Spacing is added only between rows: 3 rows of 120px with 10px spacing give 380px.
			params.height = totalHeight + gridView.getVerticalSpacing() * (cols - 1);
			gridView.setLayoutParams(params);
		}
	}

	/**
	 * 获取应用的版本信息
	 */
	public static String getVersionName(Context context) {
		// Any exception leaves "", but a package without a versionName returns null.
		String appVersion = "";
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			appVersion = info.versionName;
		} catch (Exception e) {

		}
		return appVersion;
	}

	/**
	 * Returns null only when the package manager cannot find the app's own package name.
	 */
	public static PackageInfo getPackageInfoOrNull(Context context) {
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			return packageInfo;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 从assets里面加载Json文件获取省-市信息
	 */
	public static List<Province> loadProvinces(Context mContext){
		InputStream is = null;
		StringBuffer jsonbf = new StringBuffer();
		try {
			is = mContext.getAssets().open("city.json");
			// Reads assets/city.json as UTF-8 and joins its lines with no separator; line breaks
			// between JSON tokens carry no meaning, so parsing is unaffected.
			BufferedReader br = new BufferedReader(
					new InputStreamReader(is, "UTF-8"));
			String temp = null;
			while ((temp = br.readLine()) != null) {
				jsonbf.append(temp);
			}
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e1) {
			// An OutOfMemoryError is logged, and whatever was read so far still goes to the
			// parser.
			LogUtil.debug("CommonUtil---getProvinces",e1.getMessage());
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
		}
		String str = jsonbf.toString();
		AllPlace allCity = (AllPlace) JsonVoParser.getInstance().getVo(str,AllPlace.class);
		if(allCity == null){
			//得到空对象时说明Json解析出现异常
			allCity = new AllPlace();
		}
		return allCity.getCitylist();
	}

	/**
	 *
	 * 根据ASSETS目录字体或类型
	 *
	 * 用法：mtv.setTypeface(CommonUtil.loadTypeface(mContext,CommonUtil.FALLBACK_FONT));
	 */
	public static Typeface loadTypeface(Context context, String fontFullName) {
		// Any failure, such as a missing asset, leaves Typeface.DEFAULT as the result.
		Typeface defFace = Typeface.DEFAULT;
		try {
			defFace = Typeface.createFromAsset(context.getAssets(),
					fontFullName);
		} catch (Exception e) {
		}

		return defFace;
	}
	/**
	 * 判断期望的数值是不是大于等于大数值
	 * @param sortValue 大数值，居前
	 * @param targetValue 待比较数值
	 * @return
     */
	public static boolean isGreaterOrEqual(BigDecimal sortValue,BigDecimal targetValue){
		// True when sortValue >= targetValue by compareTo, so 2.0 against 2.00 counts as equal and
		// returns true; a null argument throws.
		boolean isTrue = false;
		if (sortValue.compareTo(targetValue) < 0) {
			isTrue = false;
		} else if (sortValue.compareTo(targetValue) == 0) {
			isTrue = true;
		} else if (sortValue.compareTo(targetValue) > 0) {
			isTrue = true;
		}
		return isTrue;
	}

	/**
	 * 比较两个double
	 * @param d1
	 * @param d2
     * @return 负数d1<d2;0d1==d2;正数d1>d2
     */
	public static int compareDoubles(double d1, double d2){
		int isTrue = -1;
		// new BigDecimal(double) keeps the exact binary value, so -0.0 and 0.0 compare as 0, while
		// NaN or infinity throws NumberFormatException.
		BigDecimal sortValue = new BigDecimal(d1);
		BigDecimal targetValue = new BigDecimal(d2);
		if (sortValue.compareTo(targetValue) < 0) {
			isTrue = -1;
		} else if (sortValue.compareTo(targetValue) == 0) {
			isTrue = 0;
		} else if (sortValue.compareTo(targetValue) > 0) {
			isTrue = 1;
		}
		return isTrue;
	}
	
	
	/**
	 * 返回所属的餐数top
	 * @param mealTime
	 */
	public static String getMealTimeShort(String mealTime) {
		// Codes 11 and 12 share one label, as do 21 and 22, and 31 and 32, while 33 has its own.
		// Codes 13 and 23, and any unknown code, give "", and a null code throws.
		String mealTimeFrontBack = "";
		if (mealTime.equals("11")) {
			mealTimeFrontBack = "早";
		} else if (mealTime.equals("12")) {
			mealTimeFrontBack = "早";
		} else if (mealTime.equals("21")) {
			mealTimeFrontBack = "午";
		} else if (mealTime.equals("22")) {
			mealTimeFrontBack = "午";
		} else if (mealTime.equals("31")) {
			mealTimeFrontBack = "晚";
		} else if (mealTime.equals("32")) {
			mealTimeFrontBack = "晚";
		} else if (mealTime.equals("33")) {
			mealTimeFrontBack = "睡";
		} else if (mealTime.equals("13")) {
			mealTimeFrontBack = "";
		}	else if (mealTime.equals("23")) {
			mealTimeFrontBack = "";
		}
		return mealTimeFrontBack;
	}

	/**
	 * 返回所属的餐数
	 * @param mealTime
	 */
	public static String getMealTimeLong(String mealTime) {
		// For meals 1 to 3 a second digit of 1 and 2 give two different labels, and 33 has its
		// own. Codes 13 and 23 share a third label, and unknown codes give "".
		String mealTimeFrontBack = "";
		if (mealTime.equals("11")) {
			mealTimeFrontBack = "餐前";
		} else if (mealTime.equals("12")) {
			mealTimeFrontBack = "餐后";
		} else if (mealTime.equals("21")) {
			mealTimeFrontBack = "餐前";
		} else if (mealTime.equals("22")) {
			mealTimeFrontBack = "餐后";
		} else if (mealTime.equals("31")) {
			mealTimeFrontBack = "餐前";
		} else if (mealTime.equals("32")) {
			mealTimeFrontBack = "餐后";
		} else if (mealTime.equals("33")) {
			mealTimeFrontBack = "前";
		} else if (mealTime.equals("13")) {
			mealTimeFrontBack = "食物搭配宜忌";
		}	else if (mealTime.equals("23")) {
			mealTimeFrontBack = "食物搭配宜忌";
		}
		return mealTimeFrontBack;
	}

	/**
	 * 检查距离给定时间是否超过5秒
	 */
	public static boolean isTimeoutSince(long lastSwipeMiliSecs) {
		long currentSwipeMiliSecs = System.currentTimeMillis();

		// More than 5000 ms must have passed, so a timestamp exactly 5 seconds old returns false.
		return currentSwipeMiliSecs - lastSwipeMiliSecs > 5 * 1000;
	}


	@SuppressLint("NewApi")
	public static String[] subArray(String[] array, int from, int to) {
		// Returns null when an index is negative, when to < from, when either index exceeds the
		// array length, or when array is null, since the exception is caught.
		String[] result = null;
		try {
			if (to >= 0 && from >= 0 && to >= from) {
				if (from <= array.length && to <= array.length) {
					if(Build.VERSION.SDK_INT < 9){
						result = new String[to-from];
						int index = 0;
						for (int i = from; i <= to; i++) {
							try {
								result[index] = array[i];
								index++;
							} catch (Exception e) {
								return result;
							}
						}
					}else{
						// copyOfRange treats to as exclusive: {"a","b","c","d"} with from 1 and to
						// 3 gives {"b","c"}, and from == to gives an empty array.
						result = Arrays.copyOfRange(array, from, to);
					}
				}
				return result;
			} else {
				return null;
			}
		}catch (Exception e) {
			return null;
		}
	}

	/*
	 * 3*3九宫格
	 */
//0 1 2
//3 4 5
//6 7 8
	private static Map<Integer, Integer[]> WIN_LINES = new HashMap<Integer, Integer[]>();

	/**
	 * Keys 0–2 are the rows, 3–5 the columns and 6–7 the two diagonals of the 0–8 grid. put
	 * replaces entries under the same keys, so refilling the map on every shuffle keeps it at
	 * eight entries.
	 */
	private static void initWinLines() {
		WIN_LINES.put(0, new Integer[]{0, 1, 2});
		WIN_LINES.put(1, new Integer[]{3, 4, 5});
		WIN_LINES.put(2, new Integer[]{6, 7, 8});
		WIN_LINES.put(3, new Integer[]{0, 3, 6});
		WIN_LINES.put(4, new Integer[]{1, 4, 7});
		WIN_LINES.put(5, new Integer[]{2, 5, 8});
		WIN_LINES.put(6, new Integer[]{0, 4, 8});
		WIN_LINES.put(7, new Integer[]{2, 4, 6});
	}

	public static List<PressItem> shuffleItems(List<PressItem> items, int gameLevel) {
		//位置均为0-8
		if (items == null) {
			return null;
		}
		// A list that does not hold exactly nine items is returned unchanged; otherwise the list
		// passed in is modified in place and returned.
		if (items.size() != 9) {
			return items;
		}

		initWinLines();

		//随机选取一条线作为乱序
		int randomLineIndex = new Random().nextInt(8);
		// nextInt(8) yields 0–7, one key per line in WIN_LINES.
		Integer[] randomLine = WIN_LINES.get(randomLineIndex);

		// Levels other than 1 and 2 leave the list untouched.
		switch (gameLevel) {
			// Every cell off the chosen line is overwritten with the item at the lowest index not
			// on the line. For line {0,1,2} that is index 3, so cells 3–8 all hold item 3 and only
			// the line keeps its own items.
			case 1:

				//将连续内容拆分乱序
				PressItem randomlastItem = items.get(findMissingIndex(randomLine));

				//将目标覆盖进去
				for (int i = 0; i < items.size(); i++) {
					int isMiss = 0;
					for (int n = 0; n < randomLine.length; n++) {
						// The Integer elements are unboxed when compared with the int i, so the
						// comparison is by value; isMiss reaching 3 means i lies off the line.
						if (randomLine[n] != i) {
							isMiss++;
						}
					}
					if (isMiss == randomLine.length) {
						//不在该线上的位置用同一项覆盖
						items.set(i, randomlastItem);
					}
				}
				break;
			// The line's first cell is copied into all three of its cells, and the other six are
			// left as they were. For line {2,4,6}, cells 4 and 6 receive item 2.
			case 2:

				//将连续内容拆分乱序
				PressItem randomfirstItem = items.get(randomLine[0]);

				//将目标覆盖进去
				for (int i = 0; i < items.size(); i++) {
					for (int n = 0; n < randomLine.length; n++) {
						if (randomLine[n] == i) {
							//替换
							items.set(i, randomfirstItem);
							break;
						}
					}
				}
				break;
		}
		return items;
	}


	/**
	 * Returns the lowest index in 0–8 that is not on the line, so {0,4,8} gives 1. A three-cell
	 * line always leaves such an index, so the fallback 0 is not reached for WIN_LINES entries.
	 */
	private static int findMissingIndex(Integer[] randomLine) {
		Integer[] allitems = new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8};

		for (int i = 0; i < allitems.length; i++) {
			int missCount = 0;
			for (int n = 0; n < randomLine.length; n++) {
				if (randomLine[n] != i) {
					missCount++;
				}
			}
			if (missCount == randomLine.length) {
				return i;
			}
		}
		return 0;
	}

}
