/*
 * Holds process-wide state and constants as static fields. Loading the class first loads the
 * native library and calls getKey once. The mutable fields hold session, device, weight, pedometer
 * and UI flags in memory only, so they return to their initial values when the process restarts.
 * The final strings are type tags, key names and server result codes used as they stand.
 */
package com.h5.diet.common;

import com.h5.diet.model.entity.Weight;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 常量类
 */
public class Common {

	static {
		// The library must be loaded before getKey can resolve. If it is missing, class
		// initialization fails and later uses of Common throw NoClassDefFoundError.
		System.loadLibrary("donteatfat");
		// The result is discarded. The call makes a failing native lookup show up when the class
		// loads rather than at the first password save.
		getKey();
	}

	/**
	 * Implemented in the native library. AppPrefs passes its result to AesUtil as the key for the
	 * stored password.
	 */
	public native static String getKey();

	public static String cachedSession;
	// 设备 UUID，作游客 id（gid）上传
	public static String deviceUuid;
	// 可用内存（格式化文本）
	public static String availableMemory;
	// 总内存（格式化文本）
	public static String totalMemory;
	public static String cachedToken;
	// 拍照/相册图片的缓存键（时间戳）
	public static String cachedKey;
	// 是否从欢迎页进入
	public static boolean fromWelcome = false;
	// 登录成功的配置键
	public static final String LOGIN_SUCCESS = "login_success";
	/**
	 * Stays null until some caller assigns a sync date.
	 */
	public static Date lastSyncDate;
	// 上次看过的每日饮食各栏目最新 id（未读标记用）
	public static long lastMrjsMsgId;
	public static long lastBcpMsgId;
	public static long lastTalkEatId;

	// 登录状态
	public static boolean isLoggedIn = false;

	// 同步状态
	public static boolean isSynced = false;

	// 上次体重值
	public static double currentWeight = 0;

	// 体重集合
	public static ArrayList<Double> weightValues = new ArrayList<Double>();

	// 体重集合
	public static List<Weight> weightList = new ArrayList<Weight>();

	// app名
	public static String APP_NAME = "iHealth";

	// 是否低内存设备
	public static boolean isLowMemoryDevice = false;

	// 每日卡路里目标数
	public static int calorieGoal = 2700;

	// 计量单位
	public static int unitType = 2;

	// 计步器是否正在运行
	public static boolean isRunning = false;

	// 计步器是否触发暂停
	public static boolean isPaused = false;

	// 是否为调试版本
	public static boolean isDebug = false;

	// 是否自动登录
	public static boolean isAutoLogin = true;

	// 是否在上传
	public static boolean isUploading = false;

	// 是否已经通知过
	public static boolean isNotified = false;
	
	// 是否已经在alertdialog进行了提示
	public static boolean isDialogShown = false;

	// 需要刷新
	public static boolean needRefresh = false;

	// 帮我减肥的搜索资源类型
	public static final String MEAL_TYPE = "meal";
	/**
	 * THIN_TYPE and FAT_TYPE continue the search-resource type group that starts with MEAL_TYPE.
	 */
	public static final String THIN_TYPE = "thin";
	public static final String FAT_TYPE = "fat";
	/**
	 * Not final, so it can be reassigned at runtime. It starts and ends with '/', so it can be
	 * joined after a directory and before a file name with no extra separator.
	 */
	public static String IMAGE_CACHE_PATH = "/donteatfat/imagesCahce/";
	public final static String FOOD_TYPE = "food";
	public final static String SPORT_TYPE = "sport";
	public final static String TALK_TYPE = "talk";
	public final static String PHOTO_TYPE = "photo";
	public final static String GOODS_TYPE = "goods";
	public final static String EVENTS_TYPE = "events";
	public final static String GOODS_LIST = "goodsList";
	public final static String ORDER_TYPE = "order";
	public final static String ADV_TYPE = "adv";
	public final static String RUSH_BUY_TYPE = "rushBuy";
	public final static String BRACELET_TYPE = "bracelet";
	public final static String WINNERS_LIST = "listofwinners";
	public final static String MEAL_LIST = "mealList";
	public final static String MEAL_PLAN_DETAIL = "mealplandetail";
	public final static String HOME_TYPE = "home";
	public final static String EAT_WHAT = "eatWhat";
	public final static String MINE_ONE = "mineOne";
	public final static String MINE_TWO = "mineTwo";
	public final static String WEIGHT_TYPE = "weight";
	public final static String WEIGHT_HISTORY = "weightHistory";
	public final static String FAVOURITE = "favourite";// 收藏
	public final static String ORDER_LIST = "orderList";// 已兑换商品
	public final static String ADDRESS = "address";// 收货地址
	public final static String CART = "cart";// 我要兑换的商品
	public final static String ORDER_SUBMIT = "orderSubmit";// 确认兑换
	public final static String EVENTS_LIST = "eventsList";// 活动列表
	public static final String MEAL_AFTER = "mealAfter";// 吃了算哪家
	public static final String DIET_FIT = "dietFit";// 瘦身计划
	public static final String TALK_LIST = "talkList";// 闲言碎语
	public static final String THIN_FAT_DETAIL = "thinFatDeatil";// 减肥详细
	public static final String THIN_FAT_LIST = "thinFatList";// 减肥商品列表
	public static final String APP_ENTER_EXIT = "appEnterExit";// 进入页面

	/**
	 * KEY_ID and KEY_ID_NAME both hold "id", so they name the same key.
	 */
	public static final String KEY_TYPE = "type";
	public static final String KEY_ID = "id";
	public static final String KEY_TITLE = "title";
	public static final String KEY_ORDER_ID = "orderid";
	public static final String RUSH_BUY_TAG = "RushBuy";
	public static final String MY_PRIZE_ACTIVITY = "MyPrizeActivity";
	public static final String KEY_RUSH_BUY_LOGIN = "isRushBuylogin";

	/**
	 * The codes are strings with leading zeros and must be compared as strings. ErrorCodes has
	 * entries for "04001" to "04003", but not for "10000", so
	 * ErrorCodes.getMessage(CODE_SERVER_DEFAULT) returns null.
	 */
	public static final String CODE_SERVER_DEFAULT = "10000";// 服务器系统错误
	public static final String CODE_NO_TIMES = "04001";// 用户没有足够拥有次数
	public static final String CODE_NO_PRIZE = "04002";// 没有抢到商品
	public static final String CODE_GOODS_SHORT = "04003";// 抢购商品数量不够

	public static final String KEY_ID_NAME = "id";

	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;

	/**
	 * MODE_OFF and MODE_ON are 0 and 1.
	 */
	public static final int MODE_OFF = 0;
	public static final int MODE_ON = 1;
	public static final String SERIAL_UUID = "00001101-0000-1000-8000-00805F9B34FB";

	public static final int RESULT_1 = 1;
	public static final int RESULT_2 = 2;
	public static final int RESULT_3 = 3;

	
	/**
	 * Starts at 0 and is a plain static field shared by every caller in the process.
	 */
	public static int pendingCount=0;
}
