/*
 * Runs the splash screen. It sets up analytics, configuration and crash reporting, and keeps a
 * device id that persists across runs. It records device and version details into the shared
 * static fields of Constant and Common, logs an app entry and uploads the stored page visits.
 * After a 500 ms delay it hands control to one of three entry tasks, chosen by network type. Every
 * request sent here goes through one LoadingResponseHandler built from this activity, and the
 * login, home, update and entry steps are package-private methods of the activity.
 */
package com.h5.diet.activity.welcome;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.activity.welcome.report.CrashReporter;
import com.h5.diet.activity.welcome.config.ConfigLoader;
import com.h5.diet.activity.welcome.content.AnalyticsInitializer;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.Common;
import com.h5.diet.common.Constant;
import com.h5.diet.common.RequestTask;
import com.h5.diet.db.dao.PageVisitDao;
import com.h5.diet.util.ChannelUtil;
import com.h5.diet.util.AgeUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.NetworkUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.PageVisit;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.unpack.JsonBinder;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoadingActivity extends BaseActivity {
	private final String tag = getClass().getSimpleName();
	EnjoyApplication app;
	Context context;
	String userAcct;
	String userPwd;
	int networkType;
	RequestTask requestTask;
	PageVisitDao pageVisitDao;
	List<PageVisit> pageVisits;
	/**
	 * One handler is built with this activity passed as both arguments and is shared by every
	 * request in this class, so replies to login, home, detail, update and visit-log calls all
	 * arrive at the same object.
	 */
	HttpHandler responseHandler = new LoadingResponseHandler(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsInitializer.init(this);
		ConfigLoader.load(this);
		CrashReporter.init(this);
		// The id is generated only when nothing is stored; later launches reuse the saved value.
		// This keeps Common.deviceUuid stable across runs, and requestThreeHome sends it as gid
		// for users without a session.
		if (StringUtils.isEmpty(AppPrefs.getDeviceUuid(this))) {
			Common.deviceUuid = UUID.randomUUID().toString();
			AppPrefs.setDeviceUuid(this, Common.deviceUuid);
		} else {
			Common.deviceUuid = AppPrefs.getDeviceUuid(this);
		}
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_loading);
		this.context = this;
		this.app = (EnjoyApplication) getApplication();
		Common.isDebug = true;
		// 初始化友盟
		initUmeng();
		app.setHomeToastClosed(false);
		showTitle(false);
		// Must run before any entry task fires, because handleUpdate, handleBaiduUpdate and
		// enterApp read Constant.versionCode and Constant.versionName, which this method fills
		// from the package info.
		initDeviceInfo();
		// Only posts a task to run 500 ms later, so the DAO setup, the entry record and the
		// visit-log upload below still run first within this same onCreate.
		scheduleEnter();
		pageVisitDao = new PageVisitDao(this);
		pageVisitDao.init();
		// The id that recordEnterOrExit returns for this entry record, called with 0, is kept in
		// preferences as the app-enter id.
		AppPrefs.setAppEnterId(this, recordEnterOrExit("appEnterExit", 0));
		// Has to follow pageVisitDao.init, because uploadVisitLog reads every stored visit through
		// that DAO.
		uploadVisitLog();
	}

	private void initUmeng() {
		MobclickAgent.updateOnlineConfig(this.context);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setDebugMode(true);
	}

	/**
	 * A logged-in user is identified by uid, role and key, and an anonymous one by the device id
	 * under gid. androidIos is always 1, the channel comes from the UMENG_CHANNEL manifest
	 * metadata, and the bracelet's BLE address is added as uuid only while one is bound.
	 */
	void requestThreeHome() {
		UserLoginVo userLoginVo = app.getUserLoginVo();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (userLoginVo != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		} else {
			nameValuePairs.add(new BasicNameValuePair("gid",
					StringUtil.trimOrEmpty(Common.deviceUuid)));
		}
		nameValuePairs.add(new BasicNameValuePair("androidIos", "1"));
		nameValuePairs.add(new BasicNameValuePair("channel", ChannelUtil.getMetaData(this,
				"UMENG_CHANNEL")));
		if (app.isBraceletBound()) {
			nameValuePairs.add(new BasicNameValuePair("uuid", app.getBleAddress()));
		}
		responseHandler.setShow(false);
		RequestCommand.getInstance().requesThreeHomePage(context, responseHandler,
				nameValuePairs);
	}

	private void requestHomePage() {
		UserLoginVo userLoginVo = app.getUserLoginVo();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (userLoginVo != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		Common.lastMrjsMsgId = AppPrefs.getMrjsMsgId(context);
		Common.lastBcpMsgId = AppPrefs.getBcpMsgId(context);
		Common.lastTalkEatId = AppPrefs.getTalkEatId(context);
		// 首页
		nameValuePairs.add(new BasicNameValuePair("mrjsid", AppPrefs
				.getMrjsMsgId(context) + ""));
		nameValuePairs.add(new BasicNameValuePair("bcpid", AppPrefs.getBcpMsgId(context)
				+ ""));
		nameValuePairs.add(new BasicNameValuePair("talkeatid", AppPrefs
				.getTalkEatId(context) + ""));
		responseHandler.setShow(false);
		RequestCommand.getInstance().requestHomePage(context, responseHandler, nameValuePairs);
	}

	void requestUpdate() {
		responseHandler.setShow(false);
		RequestCommand.getInstance().requestUpdateApp(context, responseHandler);
	}

	/**
	 * 自动登陆
	 */
	void checkLogin() {
		// Chooses one of three paths in order. A stored session of exactly three entries, read as
		// uid, role and key in that order, is restored and followed by a detail request. Otherwise
		// a saved account and password, both non-empty, are sent as a login. Otherwise the
		// anonymous home request is made. A session list of any other size falls through to the
		// password check.
		userAcct = AppPrefs.getUserAcct(this);
		userPwd = AppPrefs.getUserPwd(this);
		List<String> session = AppPrefs.getH5Session(this);
		if (session != null && session.size() == 3) {
			UserLoginVo userLoginVo = new UserLoginVo();
			userLoginVo.setUid(session.get(0));
			userLoginVo.setRole(session.get(1));
			userLoginVo.setKey(session.get(2));
			app.setUserLoginVo(userLoginVo);
			requestUserDetail();
		} else if (!StringUtils.isEmpty(userAcct) && !StringUtils.isEmpty(userPwd)) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("user", userAcct));
			nameValuePairs.add(new BasicNameValuePair("pwd", userPwd));
			responseHandler.setShow(false);
			RequestCommand.getInstance()
					.requestUserLogin(context, responseHandler, nameValuePairs);
		} else {
			requestThreeHome();
		}
	}

	/**
	 * Sends the current session's uid, role and key; with no session the parameter list goes out
	 * empty.
	 */
	void requestUserDetail() {
		UserLoginVo userLoginVo = app.getUserLoginVo();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (userLoginVo != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		responseHandler.setShow(false);
		RequestCommand.getInstance().requestUserDetailInfo(context, responseHandler,
				nameValuePairs);
	}

	/**
	 * Serialises every stored PageVisit to JSON and sends it as data, with os fixed at 1 and the
	 * session fields added when a user is logged in. The queried list is also kept in pageVisits.
	 */
	private void uploadVisitLog() {
		pageVisits = pageVisitDao.queryAll();
		UserLoginVo userLoginVo = app.getUserLoginVo();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (userLoginVo != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		responseHandler.setShow(false);
		LogUtil.debug(tag, "log:" + JsonBinder.buildNormalBinder().toJson(pageVisits));
		nameValuePairs.add(new BasicNameValuePair("data", JsonBinder.buildNormalBinder()
				.toJson(pageVisits)));
		nameValuePairs.add(new BasicNameValuePair("os", "1"));
		RequestCommand.getInstance().requestVisitLog(context, responseHandler, nameValuePairs);
	}

	private void requestCartSearch() {
		UserLoginVo userLoginVo = app.getUserLoginVo();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		if (userLoginVo != null) {
			nameValuePairs.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		RequestCommand.getInstance().requestCartSearch(context, responseHandler, nameValuePairs);
	}

	/**
	 * Both info and updateInfo must be non-null; otherwise the app is entered at once. The value
	 * from info.d() is compared with Constant.versionCode through BigDecimal, and updateInfo's
	 * isforced value picks which dialog, if any, is shown.
	 */
	void handleBaiduUpdate(final AppUpdateInfo info, com.baidu.autoupdatesdk.b logic, UpdateAppInfo
			updateInfo) {
		boolean enterApp = true;
		if (info != null) {
			if (updateInfo != null) {

				double currentVersion = Constant.versionCode;
				double newVsersion = info.d();
				BigDecimal a = new BigDecimal(currentVersion);
				BigDecimal b = new BigDecimal(newVsersion);
				LogUtil.debug(tag, "currentVersion.compareTo(newVsersion):"
						+ a.compareTo(b));
				// Optional update applies when the running code is lower and isforced parses to 0;
				// for example, current 12 against new 13 gives compareTo -1. The prompt shows at
				// most once per formatted day. If the stored date string equals today's, the app
				// is entered and the method returns; otherwise today's string is saved before the
				// dialog opens.
				if (a.compareTo(b) < 0 && StringUtil.parseIntClampZero
						(updateInfo.getIsforced()) == 0) {
					String lastDataStr = "";
					if (!TextUtils.isEmpty(AppPrefs.getUpdate(app))) {
						lastDataStr = AppPrefs.getUpdate(app);
					}
					if (lastDataStr.equals(AgeUtil.formatNow(AgeUtil.datePattern))) {
						enterApp();
						return;
					}
					AppPrefs.setUpdate(app, AgeUtil.formatNow(AgeUtil.datePattern));
					enterApp = false;
					String apkUrl = info.e();
					ApkDownloadListener oklistener = new ApkDownloadListener(this, apkUrl);
					CancelUpdateListener cancellistener = new CancelUpdateListener(this);
					// Any dialog already open is dismissed first, so only one prompt is on screen.
					dismissDefineDialog();
					showDefineDialog(this, "提示", "有新版本，马上更新", oklistener,
							cancellistener);
				} else if (a.compareTo(b) < 0 && StringUtil.parseIntClampZero
						(updateInfo.getIsforced()) == 1) {
					enterApp = false;
					String apkUrl = info.e();
					ApkForcedDownloadListener oklistener = new
							ApkForcedDownloadListener(this, apkUrl);
					ExitOnCancelListener cancellistener = new ExitOnCancelListener(this);
					dismissDefineDialog();
					showDefineDialog(this, "",
							"亲爱的用户，由于您使用的“别吃胖”版本太旧，将不能继续使用，请更新最新版本“别吃胖”，我们将为您带来更多实用功能。",
							"马上更新", "关闭", oklistener,
							cancellistener);
				}

			}

		}
		// Skipped whenever a dialog was shown, since both dialog branches set enterApp to false.
		if (enterApp) {
			enterApp();
		}

	}

	/**
	 * Makes the same decision as handleBaiduUpdate, but uses only the server's UpdateAppInfo. Its
	 * version is compared with Constant.versionCode, and its update URL goes to the URL-based
	 * listeners. A null updateInfo enters the app directly.
	 */
	protected void handleUpdate(UpdateAppInfo updateInfo) {
		boolean enterApp = true;

		if (updateInfo != null) {

			double currentVersion = Constant.versionCode;
			double newVsersion = updateInfo.getVersion();
			BigDecimal a = new BigDecimal(currentVersion);
			BigDecimal b = new BigDecimal(newVsersion);
			LogUtil.debug(tag, "currentVersion.compareTo(newVsersion):"
					+ a.compareTo(b));
			// The daily limit uses the same update-date preference as handleBaiduUpdate, so an
			// optional prompt from either method suppresses the other for the rest of that day.
			if (a.compareTo(b) < 0 && StringUtil.parseIntClampZero(updateInfo
					.getIsforced()) == 0) {
				String lastDataStr = "";
				if (!TextUtils.isEmpty(AppPrefs.getUpdate(app))) {
					lastDataStr = AppPrefs.getUpdate(app);
				}
				if (lastDataStr.equals(AgeUtil.formatNow(AgeUtil.datePattern))) {
					enterApp();
					return;
				}
				AppPrefs.setUpdate(app, AgeUtil.formatNow(AgeUtil.datePattern));
				enterApp = false;
				String apkUrl = updateInfo.getUpdateUrl();
				UrlDownloadListener okurllistener = new UrlDownloadListener(this, apkUrl);
				UrlCancelListener cancelurllistener = new UrlCancelListener(this);
				dismissDefineDialog();
				showDefineDialog(this, "提示", "有新版本，马上更新", okurllistener, cancelurllistener);
			} else if (a.compareTo(b) < 0 && StringUtil.parseIntClampZero
					(updateInfo.getIsforced()) == 1) {
				enterApp = false;
				String apkUrl = updateInfo.getUpdateUrl();
				UrlForcedDownloadListener okurllistener = new UrlForcedDownloadListener(
						this, apkUrl);
				ForcedExitListener cancelurllistener = new ForcedExitListener(this);
				dismissDefineDialog();
				showDefineDialog(this, "",
						"亲爱的用户，由于您使用的“别吃胖”版本太旧，将不能继续使用，请更新最新版本“别吃胖”，我们将为您带来更多实用功能。",
						"马上更新", "关闭", okurllistener,
						cancelurllistener);
			}

		}
		if (enterApp) {
			enterApp();
		}
	}

	/**
	 * 进入App
	 */
	private void scheduleEnter() {
		// All three branches wait 500 ms on the decor view's message queue. A network type of -1
		// posts RetryEnterTask, 0 posts EnterMainTask, and any other value posts EnterNavTask.
		networkType = NetworkUtil.getNetworkType(this);
		if (networkType == -1) {
			this.getWindow().getDecorView()
					.postDelayed(new RetryEnterTask(this), 500);
		} else if (networkType == 0) {
			this.getWindow().getDecorView().postDelayed(new EnterMainTask(this),
					500);
		} else {
			this.getWindow().getDecorView().postDelayed(new EnterNavTask(this),
					500);
		}
	}

	void enterApp() {
		LogUtil.debug("version==" + AppPrefs.getVersion(context));
		// A stored version equal to the running versionName means this version has launched
		// before, so the navigation screen opens with FLAG_ACTIVITY_CLEAR_TOP. Otherwise
		// Common.isAutoLogin is set and the new version is stored before the help pages open, so
		// they appear once per version; NoviceHelpActivity reads isAutoLogin when it leaves. This
		// activity finishes in both cases.
		if (Constant.versionName.equals(AppPrefs.getVersion(context))) {
			startActvity(context, NavBottomActivity.class,
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.finish();
		} else {
			Common.isAutoLogin = true;
			AppPrefs.setVersion(context, Constant.versionName);
			startActvity(context, NoviceHelpActivity.class);
			this.finish();
		}
	}

	/**
	 * 初始化设备的一些常量信息
	 */
	private void initDeviceInfo() {
		// 型号
		Constant.model = Build.MODEL;
		// 厂商
		Constant.manufacturer = Build.MANUFACTURER;
		// 运营商
		initSimOperator();
		// 屏幕的宽度、高度、密度
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// Screen width and height are stored in pixels, together with the density factor, in
		// static Constant fields.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		Constant.screenWidth = displayMetrics.widthPixels;
		Constant.screenHeight = displayMetrics.heightPixels;
		Constant.screenDensity = displayMetrics.density;
		LogUtil.debug(tag,
				"Constant.SCREEN_WIDTH:" + Constant.screenWidth
						+ ",Constant.SCREEN_HEIGHT:" + Constant.screenHeight
						+ ",Constant.SCREEN_DENSITY:" + Constant.screenDensity);
		// 包管理
		PackageManager packageManager = context.getPackageManager();
		// 获取版本号
		try {
			// Flag 0 requests no extra package data. If the lookup throws, the exception is only
			// printed and the earlier Constant values stay.
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			Constant.versionCode = packageInfo.versionCode;
			Constant.versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Common.needRefresh = AppPrefs.isScale(this.getApplicationContext());

	}

	/**
	 * 初始化运营商
	 */
	private void initSimOperator() {
		TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String operator = mTelephonyManager.getSimOperator();
		// simType is written only for the four listed operator codes; a null operator or any other
		// code leaves its previous value.
		if (operator != null) {
			// 中国移动
			if (operator.equals("46000") || operator.equals("46002")) {
				Constant.simType = 0;

			}
			// 中国联通
			else if (operator.equals("46001")) {
				Constant.simType = 1;

			}
			// 中国电信
			else if (operator.equals("46003")) {
				Constant.simType = 2;

			}
		}

	}

	private void initMemoryInfo() {
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		Common.availableMemory = Formatter.formatFileSize(getBaseContext(), memoryInfo.availMem);
		long memory_total = 0;
		BufferedReader bufferedReader = null;
		try {
			FileReader localFileReader = new FileReader("/proc/meminfo");
			bufferedReader = new BufferedReader(localFileReader, 8192);
			String memoryLine = bufferedReader.readLine();
			while (bufferedReader.readLine() != null) {
			}
			String[] arrayOfString = memoryLine.split("//s+");
			if (arrayOfString != null && arrayOfString.length > 1) {
				memory_total = Integer.valueOf(arrayOfString[1]) * 1024;
			} else {
				String subMemoryLine = memoryLine.replaceAll("MemTotal:", "");
				subMemoryLine = subMemoryLine.replaceAll("kB", "");
				subMemoryLine = subMemoryLine.trim();

				memory_total = StringUtil.parseIntClampZero(subMemoryLine) * 1024L;
			}
		} catch (Exception e) {
		} finally {
			try {
				if (null != bufferedReader) {
					bufferedReader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Common.totalMemory = Formatter.formatFileSize(getBaseContext(), memory_total);
		LogUtil.debug(tag, "MEMORY_TOTAL:" + Common.totalMemory
				+ "---MEMORY_NO_USE:" + Common.availableMemory);
		Common.isLowMemoryDevice = ChannelUtil.parseMemoryLevel(Common.totalMemory);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Prints the channel metadata to standard output each time the activity becomes visible.
		System.out.println("UMENG_CHANNEL:"
				+ ChannelUtil.getMetaData(this, "UMENG_CHANNEL"));
	}

}
