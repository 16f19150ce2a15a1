/*
 * Process-wide application object that holds shared state in memory: open activities, the
 * logged-in user, cached home-page data, bracelet flags and UI switches. onCreate sets the static
 * instance, so getInstance returns null before it runs. onCreate also reads the bracelet address
 * from SharedPreferences; when it is non-empty, it binds BluetoothLeService, and
 * BraceletServiceConnection then fills the static bluetoothService. Apart from that stored
 * address, every value here lives only in fields and starts at its default when the process
 * restarts.
 */
package com.h5.diet.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.h5.diet.model.entity.NavHomeInfo;
import com.h5.diet.model.entity.ProvinceEntity;
import com.h5.diet.model.info.ConstellationInfo;
import com.h5.diet.model.info.IntelligentQuestionAnswerInfo;
import com.h5.diet.model.info.NewHomeInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.service.BluetoothLeService;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用：页面栈、登录用户、首页数据缓存、手环状态及各种开关
 */
public class EnjoyApplication extends Application {

	private static EnjoyApplication instance;

	// 手环蓝牙服务（绑定成功后、已绑定手环时启动后设置）
	public static BluetoothLeService bluetoothService;

	// 已打开的页面
	private final List<Activity> activities = new ArrayList<Activity>();

	// 登录用户
	private UserLoginVo userLoginVo;
	private UserDetailInfoVo userDetailVo;
	/**
	 * Set separately from userLoginVo: clearUserLoginVo does not reset it, and setLogOn does not
	 * touch the user object.
	 */
	private boolean logOn;
	private String token;
	private boolean aliasSaved;

	// 首页数据
	private NavHomeInfo navHomeInfo;
	private NewHomeInfo newHomeInfo;
	private ProvinceEntity provinceInfo;
	// 首页选中的餐次
	private int mealIndex;
	private int cityId;
	private IntelligentQuestionAnswerInfo intelligentQa;
	// 首页选中的吃喝说类型
	private String talkTypeId;
	private List<ConstellationInfo> constellations;

	// 手环
	private boolean braceletBind;
	private boolean batteryFlag;
	private boolean syncing;
	/**
	 * Public and mutable, so other code writes it directly instead of through a setter.
	 */
	public boolean reconnectDisabled;

	// 头像地址
	private String avatarUrl;

	// 开关
	// 首页登录提示已关闭
	private boolean homeToastClosed;
	private boolean debugMode;
	// PK 页处于五行选择
	private boolean wuxingMode;
	private boolean dataReady;
	// 首次登录的抽奖提示待显示
	private boolean firstLoginHintPending;
	// 登录/注册时带上游客数据（gid）
	private boolean gidRequired;
	private boolean saveloginEnabled;
	private boolean autoSync;
	private int loadCount;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Derived once at startup from the stored address. setBraceletBind can change it later
		// without touching SharedPreferences.
		braceletBind = getBleAddress().length() > 0;
		if (braceletBind) {
			// 已绑定手环：启动时连接
			bindService(new Intent(this, BluetoothLeService.class), new BraceletServiceConnection(this), BIND_AUTO_CREATE);
		}
	}

	public static EnjoyApplication getInstance() {
		return instance;
	}

	/************************ 页面栈 ************************/

	public void addActivity(Activity activity) {
		// The contains check keeps each activity in the list at most once, even if addActivity is
		// called repeatedly.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public int getActivityCount() {
		return activities.size();
	}

	/**
	 * 关闭所有页面
	 */
	public void exitApp() {
		// Iterates over a copy, so the loop is not disturbed if finishing an activity changes the
		// list.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			// Activities that are already finishing are skipped rather than finished twice.
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}

	/************************ 登录用户 ************************/

	public UserLoginVo getUserLoginVo() {
		return userLoginVo;
	}

	public void setUserLoginVo(UserLoginVo userLoginVo) {
		this.userLoginVo = userLoginVo;
	}

	/**
	 * Builds a new user object from role, uid, account and mobile only. uid is stored as a string,
	 * so 42 becomes "42".
	 */
	public void setUserLoginVo(String role, int isVerify, long uid, String account, String email, String mobile) {
		UserLoginVo vo = new UserLoginVo();
		vo.setRole(role);
		vo.setUid(String.valueOf(uid));
		vo.setAccount(account);
		vo.setMobile(mobile);
		// The key is carried over from the previous user object so a refresh keeps it. With no
		// previous object, the key stays unset.
		if (userLoginVo != null) {
			vo.setKey(userLoginVo.getKey());
		}
		userLoginVo = vo;
	}

	public void clearUserLoginVo() {
		userLoginVo = null;
	}

	public boolean isLogined() {
		return logOn;
	}

	public void setLogOn(boolean logOn) {
		this.logOn = logOn;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * 推送别名是否已设置
	 */
	public void saveAlias(boolean saved) {
		aliasSaved = saved;
	}

	public boolean isGidRequired() {
		return gidRequired;
	}

	public UserDetailInfoVo getUserDetailVo() {
		return userDetailVo;
	}

	public void setUserDetailVo(UserDetailInfoVo userDetailVo) {
		this.userDetailVo = userDetailVo;
	}

	/************************ 首页数据 ************************/

	public NavHomeInfo getNavHomeInfo() {
		return navHomeInfo;
	}

	public void setNavHomeInfo(NavHomeInfo navHomeInfo) {
		this.navHomeInfo = navHomeInfo;
	}

	public NewHomeInfo getNewHomeInfo() {
		return newHomeInfo;
	}

	public void setNewHomeInfo(NewHomeInfo newHomeInfo) {
		this.newHomeInfo = newHomeInfo;
	}

	public void setProvinceInfo(ProvinceEntity provinceInfo) {
		this.provinceInfo = provinceInfo;
	}

	public ProvinceEntity getProvince() {
		return provinceInfo;
	}

	public int getMealIndex() {
		return mealIndex;
	}

	public void setMealIndex(int mealIndex) {
		this.mealIndex = mealIndex;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public IntelligentQuestionAnswerInfo getIntelligentQa() {
		return intelligentQa;
	}

	public void setConstellations(List<ConstellationInfo> constellations) {
		this.constellations = constellations;
	}

	public String getTalkTypeId() {
		return talkTypeId;
	}

	public void setTalkTypeId(String talkTypeId) {
		this.talkTypeId = talkTypeId;
	}

	/************************ 手环 ************************/

	/**
	 * 已绑定手环
	 */
	public boolean isBraceletBound() {
		return braceletBind;
	}

	public void setBraceletBind(boolean braceletBind) {
		this.braceletBind = braceletBind;
	}

	/**
	 * 已绑定手环的地址（prefs bracelet/addressname）
	 */
	public String getBleAddress() {
		String address = getSharedPreferences("bracelet", MODE_PRIVATE).getString("addressname", "");
		// Always returns a non-null string; "" means no bracelet is bound.
		return address == null ? "" : address;
	}

	public String getBraceletAddress() {
		return getBleAddress();
	}

	/**
	 * 手环主人：当前用户昵称
	 */
	public String getOwnerNickName() {
		// Returns "" when there are no user details or no nickname.
		if (userDetailVo != null && userDetailVo.getNickName() != null) {
			return userDetailVo.getNickName();
		}
		return "";
	}

	public void setBatteryFlag(boolean batteryFlag) {
		this.batteryFlag = batteryFlag;
	}

	public void setSyncing(boolean syncing) {
		this.syncing = syncing;
	}

	/************************ 头像与开关 ************************/

	/**
	 * 上传后的头像地址
	 */
	public void setAvatarUrl(String avatarUrl) {
		// Writes the URL both here and into the current user details, if there are any, so both
		// readers see the same avatar.
		this.avatarUrl = avatarUrl;
		if (userDetailVo != null) {
			userDetailVo.setAvatar(avatarUrl);
		}
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public boolean isHomeToastClosed() {
		return homeToastClosed;
	}

	public void setHomeToastClosed(boolean homeToastClosed) {
		this.homeToastClosed = homeToastClosed;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public boolean isWuxingMode() {
		return wuxingMode;
	}

	public void setWuxingMode(boolean wuxingMode) {
		this.wuxingMode = wuxingMode;
	}

	public boolean isDataReady() {
		return dataReady;
	}

	public void setDataReady(boolean dataReady) {
		this.dataReady = dataReady;
	}

	public boolean isFirstLoginHintPending() {
		return firstLoginHintPending;
	}

	public void setFirstLoginHintPending(boolean firstLoginHintPending) {
		this.firstLoginHintPending = firstLoginHintPending;
	}

	public void setGidRequired(boolean gidRequired) {
		this.gidRequired = gidRequired;
	}

	public boolean isSaveloginEnabled() {
		return saveloginEnabled;
	}

	public void setSaveloginEnabled(boolean saveloginEnabled) {
		this.saveloginEnabled = saveloginEnabled;
	}

	public void setAutoSync(boolean autoSync) {
		this.autoSync = autoSync;
	}

	public int getLoadCount() {
		return loadCount;
	}

	public void setLoadCount(int loadCount) {
		this.loadCount = loadCount;
	}

	/************************ 第三方登录（umeng） ************************/

	public UMSocialService getUmengSocialService() {
		// Looks up the social service registered under the "com.umeng.login" descriptor on each
		// call.
		return UMServiceFactory.getUMSocialService("com.umeng.login");
	}

	public UMWXHandler getWxHandler(Activity activity) {
		// Returns a new handler on every call.
		return new UMWXHandler();
	}

	/**
	 * QQ 单点登录（替身 SDK 无需配置）
	 */
	public void initQqSso(Activity activity) {
	}
}
