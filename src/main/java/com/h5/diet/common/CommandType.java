/*
 * Constants shared by requests: parameters sent with every request, the image cache version,
 * response status codes and integer command keys. Request keys run consecutively from 1001 to
 * 1115. Keys for handling that sends no request run from 2001 to 2010. The two ranges do not
 * overlap, so every key is distinct and non-zero.
 */
package com.h5.diet.common;

/**
 * 请求命令字（每个请求一个不为0的键）及公共常量
 */
public class CommandType {

	// 每个请求都带的参数
	public static final String VERSION = "1.0";
	public static final String APP_KEY = "donteatfat";

	// 图片磁盘缓存版本
	public static final int CACHE_VERSION = 1;

	// 响应状态
	public static final int RESPONSE_SUCCESS_VALUE = 1;
	/**
	 * Success is 1 and failure is -1, so any other status value, such as 0, matches neither
	 * constant.
	 */
	public static final int RESPONSE_FAILED_VALUE = -1;

	// RequestCommand 发送的请求
	public static final int GEOGRAPHY = 1001;
	/**
	 * Bracelet keys are not contiguous. They are 1002–1006, 1009, 1010, 1012, 1013 and 1016,
	 * interleaved with sync and PK keys.
	 */
	public static final int BRACELET_SETTING_SAVE = 1002;
	public static final int BRACELET_SETTING_QUERY = 1003;
	public static final int BRACELET_LIST = 1004;
	public static final int BRACELET_USER_BASIC = 1005;
	public static final int BRACELET_DATA_UPLOAD = 1006;
	public static final int SYNC_CONSTITUTION = 1007;
	public static final int SYNC_STEP = 1008;
	public static final int BRACELET_BIND = 1009;
	public static final int BRACELET_FIRST_BIND = 1010;
	public static final int PK_RESULT = 1011;
	public static final int BRACELET_DETAIL = 1012;
	public static final int BRACELET_CURVE = 1013;
	public static final int PK_GRAPH = 1014;
	public static final int WHETHER_PK = 1015;
	public static final int BRACELET_ADD_DATA = 1016;
	public static final int DOGDESS = 1017;
	public static final int MY_CONS = 1018;
	public static final int CONSTELLATION_LIST = 1019;
	public static final int MRHJS_LIST = 1020;
	public static final int ERROR_LOG = 1021;
	/**
	 * HOME_PAGE, NEW_HOME_PAGE and THREE_HOME_PAGE are three separate keys: 1022, 1023 and 1024.
	 */
	public static final int HOME_PAGE = 1022;
	public static final int NEW_HOME_PAGE = 1023;
	public static final int THREE_HOME_PAGE = 1024;
	public static final int PREBOOT_SAVE = 1025;
	public static final int ASK_IS_OVER = 1026;
	public static final int ADDRESS_DELETE = 1027;
	public static final int INTELLIGENT_QUESTION_LIST = 1028;
	public static final int ANSWER_QUESTION_RESULT = 1029;
	public static final int LOTTERY_EXCHANGE = 1030;
	public static final int PRIZE_EXCHANGE = 1031;
	public static final int ANSWER_QUESTION_RESULT_LIST = 1032;
	public static final int PRIZE_LIST = 1033;
	public static final int BCP_LIST = 1034;
	public static final int MRHJS_DETAIL = 1035;
	public static final int BASE_FOOD = 1036;
	public static final int MODIFY_INFO = 1037;
	/**
	 * Family keys 1038–1041 form one block in the order add, delete, detail, update.
	 * USER_FAMILY_LIST sits at 1059 and FAMILY_DAILY_DIET at 1066.
	 */
	public static final int FAMILY_ADD = 1038;
	public static final int FAMILY_DELETE = 1039;
	public static final int FAMILY_DETAIL = 1040;
	public static final int FAMILY_UPDATE = 1041;
	public static final int PRESS_LIST = 1042;
	public static final int NEW_PRESS_LIST = 1043;
	public static final int LOTTERY_LIST = 1044;
	/**
	 * Account keys run from 1045 to 1051: register, two code checks, login, the other-check, other
	 * login and user detail.
	 */
	public static final int USER_REGISTER = 1045;
	public static final int VERIFY_CODE = 1046;
	public static final int VERIFY_EMAIL_CODE = 1047;
	public static final int USER_LOGIN = 1048;
	public static final int USER_OTHER_CHECK = 1049;
	public static final int OTHER_LOGIN = 1050;
	public static final int USER_DETAIL_INFO = 1051;
	public static final int USER_WUXING = 1052;
	public static final int TALK_EAT_DRINK_LIST = 1053;
	public static final int ENCY_SEARCH = 1054;
	public static final int ENCY_LIST = 1055;
	public static final int ENCY_DETAIL = 1056;
	public static final int TALK_EAT_DRINK_DETAIL = 1057;
	public static final int UPDATE_APP = 1058;
	public static final int USER_FAMILY_LIST = 1059;
	public static final int USER_BODY_INFO = 1060;
	public static final int SAVE_USER_BODY_INFO = 1061;
	public static final int SAVE_USER_WEIGHT = 1062;
	public static final int USER_WEIGHT_HISTORY = 1063;
	public static final int APP_TERM_DETAIL = 1064;
	public static final int APP_TERM = 1065;
	public static final int FAMILY_DAILY_DIET = 1066;
	public static final int UPDATE_PASSWORD = 1067;
	public static final int SUBMIT_ORDER = 1068;
	public static final int HEALTH_WEIGHT = 1069;
	public static final int SPECIAL_EVENT_LIST = 1070;
	public static final int SPECIAL_EVENT_DETAIL = 1071;
	public static final int TIKONG_LIST = 1072;
	public static final int DEFAULT_MEAL_PLAN = 1073;
	public static final int MEAL_PLAN_INFO = 1074;
	public static final int MEAL_PLAN_DETAIL = 1075;
	public static final int AD_INFO = 1076;
	public static final int PRAISE = 1077;
	/**
	 * MEAL_AFTER, NEW_MEAL_AFTER and NEW_MEAL_AFTER_THREE are distinct keys: 1078, 1079 and 1080.
	 */
	public static final int MEAL_AFTER = 1078;
	public static final int NEW_MEAL_AFTER = 1079;
	public static final int NEW_MEAL_AFTER_THREE = 1080;
	public static final int PREBOOT_SAVE_LIST = 1081;
	public static final int SPORT_DETAIL = 1082;
	/**
	 * UPLOAD_USER_HEAD (1083) and UPLOAD_HEAD (1084) are separate keys and must not be used
	 * interchangeably.
	 */
	public static final int UPLOAD_USER_HEAD = 1083;
	public static final int UPLOAD_HEAD = 1084;
	public static final int PRODUCT_LIST = 1085;
	public static final int PRODUCT_DETAIL = 1086;
	/**
	 * Cart keys are 1087 and 1089–1091, with SERVICE_TIME (1088) between them; SYNCHRO_CART is
	 * further on at 1106.
	 */
	public static final int CART_SEARCH = 1087;
	public static final int SERVICE_TIME = 1088;
	public static final int CART_ADD = 1089;
	public static final int CART_QTY = 1090;
	public static final int CART_DEL = 1091;
	/**
	 * Favorite keys are 1092 and 1094, with UP (1093) between them; product collect keys follow at
	 * 1095–1097.
	 */
	public static final int FAVORITE_DELETE = 1092;
	public static final int UP = 1093;
	public static final int FAVORITE_LIST = 1094;
	public static final int PRODUCT_COLLECT = 1095;
	public static final int PRODUCT_CANCEL_COLLECT = 1096;
	public static final int PRODUCT_COLLECT_LIST = 1097;
	/**
	 * Order keys are spread out: SUBMIT_ORDER is 1068, ORDER_LIST 1098, CONFIRM_ORDER 1099,
	 * CANCEL_ORDER 1101, ORDER_DETAIL 1105 and SUBMIT_ACTIVITY_ORDER 1114.
	 */
	public static final int ORDER_LIST = 1098;
	public static final int CONFIRM_ORDER = 1099;
	public static final int EMS_QUERY = 1100;
	public static final int CANCEL_ORDER = 1101;
	/**
	 * Address keys 1102–1104 sit here, while ADDRESS_DELETE is much earlier at 1027.
	 */
	public static final int ADDRESS_LIST = 1102;
	public static final int UPDATE_ADDRESS = 1103;
	public static final int EDIT_ADDRESS = 1104;
	public static final int ORDER_DETAIL = 1105;
	public static final int SYNCHRO_CART = 1106;
	public static final int RECOMMEND_RECIPE = 1107;
	public static final int DIET_RATIO = 1108;
	public static final int VISIT_LOG = 1109;
	public static final int HTML_DATA = 1110;
	public static final int WEIXIN_DATA = 1111;
	public static final int PRIZE_DETAIL = 1112;
	public static final int RUSH_BUY = 1113;
	public static final int SUBMIT_ACTIVITY_ORDER = 1114;
	/**
	 * GIFT is the highest request key, so the next free request key is 1116.
	 */
	public static final int GIFT = 1115;

	// 无请求发送的处理键
	public static final int INACTIVE = 2001;
	/**
	 * These local keys differ from the related request keys: OTHER_LOGIN_SUCCESS (2002) versus
	 * OTHER_LOGIN (1050), and LOGIN (2003) versus USER_LOGIN (1048).
	 */
	public static final int OTHER_LOGIN_SUCCESS = 2002;
	public static final int LOGIN = 2003;
	public static final int GET_WEIXIN_ACCESS_TOKEN_CODE = 2004;
	public static final int WEIXIN_USER_REFRESH_TOKEN_CODE = 2005;
	public static final int SEARCH_USER_HAS_MOBILE = 2006;
	public static final int USER_SESSION_LOGIN = 2007;
	/**
	 * CANCEL_PRAISE (2008) is a local key, while PRAISE (1077) is a request key.
	 */
	public static final int CANCEL_PRAISE = 2008;
	public static final int SPORT_PRAISE_CANCEL = 2009;
	/**
	 * COMMAND_2 is the highest local key, so the next free one is 2011.
	 */
	public static final int COMMAND_2 = 2010;
}
