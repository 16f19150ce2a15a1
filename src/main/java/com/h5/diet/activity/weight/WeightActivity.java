/*
 * Shows the logged-in user's weight status: each resume rebuilds the views and, when a login
 * exists, requests body info through httpHandler, while a logged-out user sees only the login and
 * register buttons. updateView then switches between the no-data and data layouts from
 * userWeightInfo, animating the current weight and filling target distance, advice, BMI level and
 * a recommended sport. One onClick serves the page buttons and the submit buttons of the popups it
 * opens, which post weight or body-info saves through the same handler. A Wi-Fi scale scanner is
 * registered in onCreate, its connect and disconnect callbacks are forwarded to uiHandler, and it
 * is stopped in onDestroy.
 */
package com.h5.diet.activity.weight;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.activity.user.RegisterActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.util.BmiUtil;
import com.h5.diet.util.AgeUtil;
import com.h5.diet.util.CommonUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Weight;
import com.h5.diet.model.info.HealthWeightInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.UserWeightInfo;
import com.h5.diet.view.popwindow.AddWeightRePopWindow;
import com.h5.diet.view.popwindow.RulerWeightPop;
import com.h5.diet.view.popwindow.WeightInfoSetPopWindow;
import com.h5.diet.view.ui.AnimNumberView;
import com.h5.diet.view.ui.WeightHistoryMyView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as click listener for its own buttons and for the popups it creates, passing itself to
 * them, and as the scale scanner's string listener.
 */
public class WeightActivity extends BaseActivity implements View.OnClickListener,com.brivaza.android.sdk.hs.listener.StringListener {

	
	private Resources resources;
	private UserDetailInfoVo userDetail;
	private String heightStr;
	private String weightStr;
	private String targetWeight;
	WeightInfoSetPopWindow setPopWindow;
	Button handWriteButton;
	private LinearLayout historyLayout;
	private TextView targetAlertView;
	/**
	 * Height sent with the body-info popup: the profile height when userHeight is positive,
	 * otherwise the popup's own value.
	 */
	private double setHeight;
	private String setCurrentWeight;
	private String setTargetWeight;
	/**
	 * Profile height cast to int, or 0 when the profile has none; at submit it decides whether the
	 * profile height or the popup's height is used.
	 */
	private int userHeight;
	private int selectedPosition;
	private boolean firstLoad = true;
	private boolean active = true;
	
	private float targetBmi;
	private float currentBmi;
	private String targetWeightText;
	private RelativeLayout noWeightLayout;
	private RelativeLayout weightInfoLayout;
	private AnimNumberView currentWeightView;
	private TextView currentWeightDesView;
	private TextView targetWeightView;
	private ImageView recommendImg;
	private TextView sportNameView;
	private TextView sportIntroView;
	private TextView sportReasonView;
	private LinearLayout loginBtnLayout;
	private Button loginBtn;
	private Button registerButton;
	private LinearLayout weightHistoryLayout;
	private Button saveHistoryBtn;
	Button saveHistoryScaleBtn;
	Button addHistoryBtn;
	private TextView weightChangeView;
	// 体重记录
	private ArrayList<Double> weightValues;

	/**
	 * Display height in pixels, used by updateView to size the no-weight layout to a full screen.
	 */
	private int screenHeight;
	
	private Button bmiButton;
	private Button historyButton;

	private AddWeightRePopWindow addWeightPop;
	
    /**
     * Extra keys under which the edit button passes height, weight and target weight to
     * EditMyWeightActivity.
     */
    public final static String HEIGHT_KEY = "height";
    public final static String WEIGHT_KEY = "weight";
    public final static String TARGET_WEIGHT_KEY = "tarweight";
	
	private UserLoginVo loginVo;
	Context context;
	private EnjoyApplication app;
	RequestTask result;
	UserWeightInfo userWeightInfo;
	/**
	 * Receives the replies of all three requests this activity sends; built at field
	 * initialisation, so it exists before initViews sends the first request.
	 */
	HttpHandler httpHandler = new WeightHttpHandler(WeightActivity.this, WeightActivity.this);
	private com.brivaza.android.sdk.hs.device.WifiScanner deviceManager;
	/**
	 * Starts empty, so showWeightHistory hides the history block until records are put here.
	 */
	List<Weight> weightRecords = new ArrayList<Weight>();
	private boolean loaded = false;
	private RulerWeightPop rulerPop;
	/**
	 * Last weight shown by the animated number; 0 means none shown yet, which makes updateView
	 * seed it from the fetched weight.
	 */
	private double lastWeight = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_weight);
		app = (EnjoyApplication) getApplication();
		context = getApplicationContext();
		
		// initWifi runs only here, so the scanner listener is registered once per activity
		// instance.
		initWifi();
	}
	
	/**
	 * Gets the scanner singleton, initialises it with this activity, and only then registers this
	 * activity on its notifier so onConnected and onDisconnected get called.
	 */
	private void initWifi(){
		deviceManager = com.brivaza.android.sdk.hs.device.WifiScanner.getInstance();
		deviceManager.init(this);
		deviceManager.notifier.addListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(context, "weight");
		//友盟statis统计用户在App中某个模块所使用的时间——开始调用
		MobclickAgent.onPageStart("weight");
		// recordTime with 0 marks the start of time spent on this page; the call with 1 in onPause
		// marks its end.
		recordTime("weight",0);
		// initViews runs on every resume, so login state, profile height and body info are re-read
		// after returning from the login, edit or scale screens.
		initViews();
		
		logWifiDevices();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		//友盟statis统计用户在App中某个模块所使用的时间——结束调用
		MobclickAgent.onPageEnd("weight");
		recordTime("weight",1);
		
	}
	
	/**
	 * Reads the scanner's static device map and logs it; each entry's key is a device address.
	 */
	public void logWifiDevices(){
		Set deviceSet = com.brivaza.android.sdk.hs.device.WifiScanner.devices.entrySet();
		LogUtil.debug(TAG, "=======================" + deviceSet + "=============================");
		if (deviceSet != null) {
			for (Object deviceItem : deviceSet) {
				Map.Entry deviceE = (Map.Entry) deviceItem;
				HashMap<String, Object> item = new HashMap<String, Object>();
				item.put("name", "HS5-WiFi");                             
				item.put("address", (String) deviceE.getKey());
			}
		}
	}

	/**
	 * Looks up views and sets listeners on every call, then picks the layout by login state:
	 * logged in hides the login buttons and requests body info, logged out hides both weight
	 * layouts.
	 */
	private void initViews() {
		showTitle(true);
		showReturnButton(true);
		this.setNextButtonListener(this);
		this.setNextName("编辑");
		this.resources = getResources();
		this.setNextBackground(R.drawable.top_next_btn_selector);
		loginVo = app.getUserLoginVo();
		userDetail = app.getUserDetailVo();
		recommendImg = (ImageView) findViewById(R.id.recommend_sport_img);
		
		setTitleName("体重控制");
		weightHistoryLayout = (LinearLayout) findViewById(R.id.layout_weight_history_top_ll);
		targetWeightView = (TextView) findViewById(R.id.weight_control_target_weight_txt);
		sportNameView = (TextView) findViewById(R.id.weight_control_recommend_sport_name);
		sportIntroView = (TextView) findViewById(R.id.weight_control_recommend_sport_intro);
		sportReasonView = (TextView) findViewById(R.id.weight_control_recommend_sport_reason);
		currentWeightDesView = (TextView) findViewById(R.id.weight_current_weight_des_txt);
		weightChangeView = (TextView) findViewById(R.id.weight_control_change_txt);
		noWeightLayout = (RelativeLayout) findViewById(R.id.no_weight_info_relative_layout);
		weightInfoLayout = (RelativeLayout) findViewById(R.id.weight_info_relative_layout);
		saveHistoryBtn = (Button) findViewById(R.id.weight_info_save_history_btn);
		saveHistoryScaleBtn = (Button) findViewById(R.id.weight_info_save_history_scale_btn);
		addHistoryBtn = (Button) findViewById(R.id.add_history_btn);
		contentLayout = (LinearLayout) findViewById(R.id.layout_weight_content);
		
		loginBtnLayout = (LinearLayout) findViewById(R.id.weight_login_btn_layout);
		loginBtn = (Button) findViewById(R.id.weight_fragment_usercenter_login_btn);
		registerButton = (Button) findViewById(R.id.weight_fragment_usercenter_register_btn);
		currentWeightView = (AnimNumberView) findViewById(R.id.weight_current_weight_txt);
		targetAlertView = (TextView) findViewById(R.id.weight_targer_alert_txt);
		historyLayout = (LinearLayout)findViewById(R.id.history_layout_ll);
		if (loginVo != null) {
			loginBtnLayout.setVisibility(View.GONE);
			showNextButton(true);
			requestBodyInfo();
			// userHeight keeps its previous value when no user detail is cached.
			if(userDetail != null){
				if(userDetail.getHeight() > 0){
					userHeight = (int)userDetail.getHeight();
				}else{
					userHeight = 0;
				}
			}
		} else {
			noWeightLayout.setVisibility(View.GONE);
			weightInfoLayout.setVisibility(View.GONE);
			loginBtnLayout.setVisibility(View.VISIBLE);
		}
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		
		saveHistoryBtn.setOnClickListener(this);
		saveHistoryScaleBtn.setOnClickListener(this);
		addHistoryBtn.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		
		bmiButton = (Button) findViewById(R.id.activity_weight_mine_bmi_btn);
		historyButton = (Button) findViewById(R.id.activity_weight_history_btn);
		handWriteButton = (Button) findViewById(R.id.activity_weight_hand_write_btn);
		bmiButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);
		handWriteButton.setOnClickListener(this);
		// When the shared Common.needRefresh flag is set, the single add button is swapped for the
		// scale and hand-entry buttons.
		if(Common.needRefresh){
			addHistoryBtn.setVisibility(View.GONE);
			saveHistoryScaleBtn.setVisibility(View.VISIBLE);
			handWriteButton.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Re-reads the login so a session ended since initViews sends nothing; the three h5 credential
	 * pairs identify the user and the reply goes to httpHandler.
	 */
	final void requestBodyInfo() {
		loginVo = app.getUserLoginVo();
		if (loginVo != null) {
			ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("h5_uid", loginVo
					.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", loginVo
					.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", loginVo
					.getKey()));

			RequestCommand.getInstance().requestUserBodyInfo(
					context, httpHandler, nameValuePairs);
		}
	}
	
	/**
	 * Posts height, current weight and target weight as strings together with the same three
	 * credentials; nothing is sent without a login.
	 */
	private void saveBodyInfo(String height,String weight,String tarweight) {
			UserLoginVo vo = app.getUserLoginVo();
			if (vo != null) {
				ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("h5_uid", vo.getUid()));
				nameValuePairs.add(new BasicNameValuePair("h5_role", vo.getRole()));
				nameValuePairs.add(new BasicNameValuePair("h5_key", vo.getKey()));
				nameValuePairs.add(new BasicNameValuePair("weight", weight));
				nameValuePairs.add(new BasicNameValuePair("height", height));
				nameValuePairs.add(new BasicNameValuePair("target_weight", tarweight));
				RequestCommand.getInstance().requestSaveUserBodyInfo(
						context, httpHandler, nameValuePairs);
			}
	}
	
	/**
	 * Posts a single weight value with the credentials; called from the ruler popup's add button.
	 */
	private void saveWeight(String weight) {
		UserLoginVo vo = app.getUserLoginVo();
		if (vo != null) {
			ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			nameValuePairs.add(new BasicNameValuePair("h5_role", vo.getRole()));
			nameValuePairs.add(new BasicNameValuePair("h5_key", vo.getKey()));
			nameValuePairs.add(new BasicNameValuePair("weight", weight));
			RequestCommand.getInstance().requestSaveUserWeight(
					context, httpHandler, nameValuePairs);
		}
	}
	
	//获取体重信息更新history
	protected void showWeightHistory() {
		
		// Records are copied in reverse order into temList and weightValues, so both lists share
		// indexes: records [A, B, C] become [C, B, A]. The target line uses targetWeight as set by
		// the last updateView.
		if(weightRecords != null && weightRecords.size() != 0){
			weightHistoryLayout.setVisibility(View.VISIBLE);
			weightValues = new ArrayList<Double>();
			List<Weight> temList = new ArrayList<Weight>();
			for (int i = weightRecords.size() - 1; i >= 0; i--) {
				Weight weight = weightRecords.get(i);
				temList.add(weight);
				weightValues.add(StringUtil.parseDoubleOrZero(weight.getWeight()));
			}

			// 体重记录
			weightHistoryLayout.removeAllViews();
			// The history view is rebuilt rather than updated, which is why old children are
			// removed first.
			weightHistoryLayout.addView(new WeightHistoryMyView(this,
					temList, weightValues, StringUtil.parseDoubleOrZero(targetWeight)));
				
		}else{
			weightHistoryLayout.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Requires userWeightInfo to be set, as it is read without a null check. The first block shows
	 * the no-weight layout at full screen height; the branch below then sets the final visibility.
	 */
	protected void updateView(){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				-1, -1);
		params.height = screenHeight;
		this.noWeightLayout.setLayoutParams(params);
		this.noWeightLayout.setVisibility(View.VISIBLE);
		this.weightInfoLayout.setVisibility(View.GONE);
		this.loginBtnLayout.setVisibility(View.GONE);
		//判断是否设置过体重身高
		if(TextUtils.isEmpty(userWeightInfo.getTargetWeight())){
			this.noWeightLayout.setVisibility(View.VISIBLE);
			this.weightInfoLayout.setVisibility(View.GONE);
			this.loginBtnLayout.setVisibility(View.GONE);
			historyLayout.setVisibility(View.GONE);
			showNextButton(false);
		}else{
			showNextButton(true);
			this.noWeightLayout.setVisibility(View.GONE);
			this.weightInfoLayout.setVisibility(View.VISIBLE);
			this.loginBtnLayout.setVisibility(View.GONE);
			historyLayout.setVisibility(View.VISIBLE);
			heightStr = userWeightInfo.getHeight();
			weightStr = userWeightInfo.getWeight();
			// Seeds lastWeight with the fetched weight only on the first update.
			if(lastWeight == 0){
				lastWeight = StringUtil.parseDoubleOrZero(weightStr);
			}
			targetWeight = userWeightInfo.getTargetWeight();
			if(!TextUtils.isEmpty(weightStr)&&!TextUtils.isEmpty(targetWeight)){
				// Distance to target keeps its sign for the advice text but is shown without it:
				// weight 72 and target 65.5 give 6.5, shown as 6.5kg; weight 60 and target 65 give
				// -5, shown as 5kg.
				double changeWeight = StringUtil.parseDoubleOrZero(weightStr) - StringUtil.parseDoubleOrZero(targetWeight);
				String weigh = new DecimalFormat("#.#").format(Math.abs(changeWeight));
				targetWeightView.setText(weigh+"kg");
				targetAlertView.setText(BmiUtil.getWeightAdvice(changeWeight));
				double weight = StringUtil.parseDoubleOrZero(weightStr);
				// Equal start and end would give no animation, so the start moves half a kilogram
				// down: a first load of 60.0 seeds lastWeight with 60.0 and animates 59.5 to 60.0;
				// a later fetch of 61.2 then animates from 60.0 to 61.2.
				if(CommonUtil.compareDoubles(weight, lastWeight) == 0){
					lastWeight = weight - 0.5;
				}
				currentWeightView.setCurrentValue(lastWeight,weight);
				lastWeight = StringUtil.parseDoubleOrZero(weightStr);
			}
			AsynImageLoader.getInsatnce(context).showImageAsyn(recommendImg,
					StringUtil.trimOrEmpty(userWeightInfo.getPicUrl()),
					R.drawable.default_image);
			sportNameView.setText(userWeightInfo.getSprot()+"");
			sportIntroView.setText(userWeightInfo.getIntro()+"");
			sportReasonView.setText(userWeightInfo.getSuggest()+"");
			// Target text for the BMI screen, with at most one decimal, so 65.00 becomes 65; the
			// target is non-empty here because of the branch test above.
			targetWeightText = new DecimalFormat("#.#").format(StringUtil.parseDoubleOrMinusOne(userWeightInfo.getTargetWeight().trim()));
			String tBmi = userWeightInfo.getTargetBmi();
			String cBmi = userWeightInfo.getBmi();
			// BMI values change only when a target BMI is returned; otherwise currentBmi and
			// targetBmi keep earlier values, which start at 0.
			if(!TextUtils.isEmpty(tBmi)){
				currentBmi = StringUtil.parseFloatOrZero(cBmi);
				targetBmi = StringUtil.parseFloatOrZero(tBmi);
				currentWeightDesView.setText(BmiUtil.getBmiLevel(currentBmi));
			}
		}
	}
	
	HealthWeightInfo healthInfo;

	@Override
	public void onClick(View v) {
		Bundle bundle;
		String age;
		String sex;
		Intent intent;
		// Popups get this activity as their click listener, so their add and submit buttons arrive
		// here as the last two cases.
		switch (v.getId()) {
		case R.id.weight_fragment_usercenter_login_btn:
			startActvity(context, UserLoginActivity.class);
			break;
		case R.id.weight_fragment_usercenter_register_btn:
			startActvity(context,RegisterActivity.class);
			break;
		case R.id.weight_info_save_history_btn:
					// Opens the body-info popup with healthInfo and the profile height, 90 px
					// above the bottom of contentLayout.
					setPopWindow = new WeightInfoSetPopWindow(this, this, healthInfo,userHeight);
					setPopWindow.setAnimationStyle(R.style.PopupAnimation);
					setPopWindow.showAtLocation(contentLayout,Gravity.BOTTOM,0,90);
			break;
		case R.id.add_history_btn:
			if(!TextUtils.isEmpty(heightStr)){
				String heightValues = String.valueOf(heightStr);
				int dot = heightValues.indexOf(".");
				if (dot != -1) {
					heightValues.substring(0, dot);
				}
			}
			
			 // The ruler popup starts from the current weight string and is kept in rulerPop so
			 // the add case can read its value.
			 rulerPop = new RulerWeightPop(this,this,weightStr);
			 
			rulerPop.setAnimationStyle(R.style.PopupAnimation);
			rulerPop.showAtLocation(contentLayout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.weight_info_save_history_scale_btn:
			bundle = new Bundle();
			// Age and sex for the scale screen fall back to 24 and 0 when no profile is cached; a
			// profile without a birthday gets age 24 but keeps its own sex.
			UserDetailInfoVo temp = app.getUserDetailVo();
			if(temp != null){
				String birth = temp.getBirthday();
				if(StringUtils.isNotEmpty(birth)){
					age = AgeUtil.calculateAge(birth);
				}else{
					age = "24";
				}
				sex = temp.getSex();
			}else{
				age = "24";
				sex = "0";
			}
			bundle.putString("height", heightStr);
			bundle.putString("age", age);
			bundle.putString("sex", sex);
			startActvity(context,ScaleWeightActivity.class,bundle);
			break;
		case R.id.activity_weight_mine_bmi_btn:
			bundle = new Bundle();
			// Passes the BMI values and target text set in updateView; before any update they are
			// 0, 0 and null.
			bundle.putFloat("targetBmi", targetBmi);
			bundle.putFloat("currentBmi", currentBmi);
			bundle.putString("targetWeightStr", targetWeightText);
			bundle.putString("height", heightStr);
			startActvity(context,BMIWeightActivity.class,bundle);
			break;
		case R.id.activity_weight_history_btn:
			bundle = new Bundle();
			// The key matches the extra WeightHistoryActivity reads for its target line.
			bundle.putString("weightTarget", targetWeight);
			startActvity(context,WeightHistoryActivity.class,bundle);
			break;
		case R.id.activity_weight_hand_write_btn:
			if(!TextUtils.isEmpty(heightStr)){
				String heightValues = String.valueOf(heightStr);
				int dot = heightValues.indexOf(".");
				if (dot != -1) {
					heightValues.substring(0, dot);
				}
			}
			rulerPop = new RulerWeightPop(this,this,weightStr);
			rulerPop.setAnimationStyle(R.style.PopupAnimation);
			rulerPop.showAtLocation(contentLayout, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.nav_top_next_btn:
			intent = new Intent();
			intent.setClass(this, EditMyWeightActivity.class);
			bundle = new Bundle();
			// Sends the whole info object plus the three strings under the shared key constants.
			bundle.putSerializable("userWeightInfo", userWeightInfo);
			intent.putExtras(bundle);
			intent.putExtra(HEIGHT_KEY, heightStr);
			intent.putExtra(WEIGHT_KEY, weightStr);
			intent.putExtra(TARGET_WEIGHT_KEY, targetWeight);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.add_weight_btn:
			// rulerPop is set by the add or hand-write case before this button can appear; an
			// empty value leaves the popup open and sends nothing.
			String weight = rulerPop.getWeightValue();
			if(!TextUtils.isEmpty(weight)){
				saveWeight(weight);
				rulerPop.dismiss();
			}
			break;
		case R.id.wight_info_set_submit_Btn:
			try {
				// A profile height wins over the popup's: profile 170 gives setHeight 170.0, sent
				// as the string 170.0. The save goes out only with a positive height and both
				// weights filled, and any exception is swallowed so the click just ends.
				if(userHeight > 0){
					setHeight = userDetail.getHeight();
				}else{
					setHeight = StringUtil.parseDoubleOrZero(setPopWindow.getCurrentHeight());
				}
				setCurrentWeight = setPopWindow.getCurrentWeight();
				setTargetWeight = setPopWindow.getTargetWeight();
				if (setHeight > 0 && !TextUtils.isEmpty(setCurrentWeight)
						&& !TextUtils.isEmpty(setTargetWeight)) {
					saveBodyInfo(setHeight+"",setCurrentWeight, setTargetWeight);
				}
			} catch (Exception ex) {
			}
			break;
		}
	}
	
	/**
	 * Anchor view for every popup shown from this screen; assigned in initViews.
	 */
	private LinearLayout contentLayout;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// active is cleared before stopping the scanner, and a failure in stop is swallowed so
		// destruction still completes.
		active = false;
		try {
			deviceManager.stop();
		} catch (Exception e) {
		}
		
	}
	//scale bind device
	private boolean checkWifiConnected(){
		 // 刷新当前设备
		if(com.brivaza.android.sdk.hs.device.WifiScanner.devices.entrySet() == null){
			// When the device set is null, the scanner registration is redone with the same steps
			// as initWifi.
			deviceManager = com.brivaza.android.sdk.hs.device.WifiScanner.getInstance();
			deviceManager.init(this);
			deviceManager.notifier.addListener(this);
		}
		Set deviceSet = com.brivaza.android.sdk.hs.device.WifiScanner.devices.entrySet();
		LogUtil.debug(TAG, "wifi。。。。。size。。。"+deviceSet.size());
		// Returns true when the scanner knows at least one device; deviceAddress ends as the key
		// of the last entry iterated, and an entry without DeviceInfo is logged by address only.
		if(deviceSet !=null&&deviceSet.size() > 0){
			LogUtil.debug(TAG, "体重秤wifi连接成功！");
			for(Object deviceItem : deviceSet){
				Map.Entry deviceE = (Map.Entry) deviceItem;
				com.brivaza.android.sdk.hs.device.DeviceInfo di = (com.brivaza.android.sdk.hs.device.DeviceInfo) deviceE.getValue();
				LogUtil.debug(TAG, "体重秤wifi连接成功！" + "address：" + (String) deviceE.getKey());
				deviceAddress = (String) deviceE.getKey();
				if(di != null){
					LogUtil.debug(TAG, "体重秤wifi连接成功！DeviceName：" + di.getDeviceName());
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Address of the last device seen by checkWifiConnected.
	 */
	private String deviceAddress;

	// 设备回调，转交给UI handler（消息1）
	@Override
	public void onConnected(String value) {
		uiHandler.sendEmptyMessage(1);
	}

	// 设备回调，转交给UI handler（消息2）
	@Override
	public void onDisconnected(String value) {
		uiHandler.sendEmptyMessage(2);
	}
	
	/**
	 * The handling of messages 1 and 2 lives in WeightMatchHandler, which is given this activity.
	 */
	private Handler uiHandler = new WeightMatchHandler(WeightActivity.this);
}
