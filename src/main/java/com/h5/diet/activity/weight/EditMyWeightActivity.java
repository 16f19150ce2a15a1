/*
 * Lets the user edit height and target weight through ruler pop-ups and links a body scale to the
 * phone's Wi-Fi network. Intent extras seed the height, weight and target-weight strings and the
 * body-composition rows. Confirming either ruler updates its row and posts to the server once none
 * of the three strings is empty. Tapping the scale row checks the SDK's static Wi-Fi device map,
 * then its Bluetooth device map, then bonded Bluetooth devices, polls for an Hs5Control on
 * uiHandler and asks for the Wi-Fi password. SDK callbacks become messages on uiHandler, and
 * onDestroy cancels pending work and stops both controllers.
 */
package com.h5.diet.activity.weight;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.util.BmiUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.UserWeightInfo;
import com.h5.diet.view.dialog.CircleProgressDialog;
import com.h5.diet.view.dialog.PermitOpenBluetoothDialog;
import com.h5.diet.view.dialog.WifiDefineDialog;
import com.h5.diet.view.popwindow.AddWeightRePopWindow;
import com.h5.diet.view.popwindow.HeightCheckPopWindow;
import com.h5.diet.view.popwindow.RulerHeightPop;
import com.h5.diet.view.popwindow.RulerWeightPop;
import com.h5.diet.view.ruler.ObservableHorizontalScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

/**
 * Serves as the click listener for the scale row and the ruler pop-ups' confirm buttons, and as
 * the SDK's string and boolean listener for device connection and Wi-Fi setup results.
 */
public class EditMyWeightActivity extends BaseActivity implements View.OnClickListener, com.brivaza.android.sdk.hs.listener.StringListener, com.brivaza.android.sdk.hs.state.BooleanListener{
	
	private UserWeightInfo userWeightInfo;
	
	private EnjoyApplication app;
	
	private Resources resources;
	
	private View heightRow, targetWeightRow, scalesRow;
	
	private TextView heightText, targetWeightText;
	
	TextView scalesText;
	
	//提交项目
	LinearLayout infoLayout;
	
	/**
	 * Raw strings from the intent extras; the ruler confirms replace heightValue and
	 * targetWeightValue, while weightValue is only read as one of the three values that must be
	 * non-empty before saving.
	 */
	private String weightValue, heightValue, targetWeightValue;
	
	Context context;
	
	//五围，维素部分
	private TextView bmiText,fatText,thinSizeText,muscleText,skeletonText,vfrText,dciText;
	
	private HeightCheckPopWindow heightCheckPop;
	private AddWeightRePopWindow addWeightPop;

	//屏幕中间刻度值
	private TextView rulerValueView;
	//屏幕中间刻度尺
	private ObservableHorizontalScrollView rulerScroll;
	
	private float defaultHeight = 175;//默认刻度值
	
	private BluetoothAdapter bluetoothAdapter;
	
	/**
	 * Static, so it is shared by every instance of this screen; onDestroy closes it whenever it is
	 * non-null.
	 */
	public static BluetoothSocket socket;
	
	private com.brivaza.android.sdk.hs.bluetooth2.BluetoothController bluetoothManager;
	
	private com.brivaza.android.sdk.hs.device.WifiScanner wifiController;
	private WifiManager wifiManager;
	WifiDefineDialog wifiDialog;
    private CircleProgressDialog progressDialog;
    private AlertDialog alertDialog;
	
    /**
     * Security code chosen in searchWifiNetwork: 4 for WPA or WPA2, 1 for WEP, 0 otherwise; it
     * keeps its last value when the current network is missing from the scan results.
     */
    int wifiSecurity = 4;
    /**
     * ssid is filled by searchWifiNetwork with quotes stripped; scaleAddress is set by
     * isWifiScaleConnected to the last key it iterates.
     */
    String ssid,wifiKey,scaleAddress;
    com.brivaza.android.sdk.hs.bluetooth2.Hs5Control hs5Control;
    String scaleName = "";
    
    private boolean searching = true;
    /**
     * retryCount is shared by the Bluetooth map check (limit 3), the Hs5Control poll (limit 5) and
     * retryWifiConnect's final check, so each step starts from the count the previous one left;
     * onClick resets both counters to 0.
     */
    int retryCount = 0, wifiRetryCount = 0;
    Thread wifiSettingThread;
    RequestTask command;
	/**
	 * requestHandler receives the save response; uiHandler receives the SDK callbacks (what 2 and
	 * 4) and runs the delayed retries.
	 */
	HttpHandler requestHandler = new EditWeightHandler(this, this);
	Handler uiHandler = new EditWeightMessageHandler(this);
	
	RulerHeightPop heightPop;
	RulerWeightPop weightPop;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_edit_my_weight_layout);
		context = getApplicationContext();
		resources = getResources();
		
		Intent intent = getIntent();
		// With an empty Intent every extra is null, so the rows fall back to empty or default
		// text.
		if(intent == null) {
			intent = new Intent();
		}
		userWeightInfo = (UserWeightInfo) intent.getSerializableExtra("userWeightInfo");
		weightValue = intent.getStringExtra("weight");
		heightValue = intent.getStringExtra("height");
		targetWeightValue = intent.getStringExtra("tarweight");
		app = (EnjoyApplication) getApplication();
		
		// Views are bound before the controllers register this activity as a listener; initDialogs
		// runs last and creates the wifiDialog that showWifiDialog and the retry paths use.
		initViews();
		initBluetooth();
		initWifiController();
		
		initDialogs();
	}
	
	private void initWifiController() {
		
		// The scanner is a singleton; it is initialised with this activity and then told to report
		// events to it.
		wifiController = com.brivaza.android.sdk.hs.device.WifiScanner.getInstance();
		wifiController.init(this);
		wifiController.notifier.addListener(this);
	}
	
	private void initBluetooth() {
		
		// The default adapter is null on hardware without Bluetooth; openBluetoothScan fetches it
		// again and handles that case.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		
		bluetoothManager = com.brivaza.android.sdk.hs.bluetooth2.BluetoothController.getInstance();
		
		bluetoothManager.init(this);
		
		bluetoothManager.notifier.addListener(this);
	}

	private void initViews() {
		
		setTitleName("编 辑");
		
		showReturnButton(true);
		
		infoLayout = (LinearLayout) findViewById(R.id.edit_my_info_lyout);
		
		heightRow = findViewById(R.id.edit_my_weight_height);
		targetWeightRow = findViewById(R.id.edit_my_weight_tagetweight);
		scalesRow = findViewById(R.id.edit_my_weight_electronic_scales);
		
		heightText = (TextView) findViewById(R.id.edit_my_weight_height_tv);
		targetWeightText = (TextView) findViewById(R.id.edit_my_weight_tagetweight_tv);
		scalesText = (TextView) findViewById(R.id.edit_my_weight_electronic_scales_tv);
		
		// Only the integer part of the height is kept, e.g. "175.6" becomes "175"; a null or empty
		// extra leaves "" and the row shows " CM".
		String h = "";
		if(!TextUtils.isEmpty(heightValue)) {
			h = String.valueOf(heightValue);
			int index = h.indexOf(".");
			if(index != -1) {
				h = h.substring(0, index);
			}
		}
		heightPop = new RulerHeightPop(this, this, h);
		// The target weight goes to its ruler unchanged, without the trimming applied to height.
		weightPop = new RulerWeightPop(this, this, targetWeightValue);

		targetWeightText.setText(targetWeightValue + " KG");
		heightText.setText(h + " CM");
		
		// The height and target rows open their rulers through separate listener classes; only the
		// scale row is handled by onClick.
		heightRow.setOnClickListener(new ShowPopupOnClickListener(this));
		targetWeightRow.setOnClickListener(new ShowSecondPopupOnClickListener(this));
		scalesRow.setOnClickListener(this);
		
		
		//获取电子称
        scalesText.setText(AppPrefs.getScaleName(context));
		
		
		bmiText = (TextView) this.findViewById(R.id.edit_weight_bmi_tv);
		fatText = (TextView) this.findViewById(R.id.edit_weight_fat_tv);
		thinSizeText = (TextView) this.findViewById(R.id.edit_weight_thinsize_tv);
		muscleText = (TextView) this.findViewById(R.id.edit_weight_muscle_tv);
		skeletonText = (TextView) this.findViewById(R.id.edit_weight_skeleton_tv);
		vfrText = (TextView) this.findViewById(R.id.edit_weight_vfr_tv);
		dciText = (TextView) this.findViewById(R.id.edit_weight_dci_tv);
		// Each metric is written only when its string is non-empty; otherwise the layout's default
		// text stays. The body water value fills fatText.
		if(userWeightInfo != null) {
			if (StringUtils.isNotEmpty(userWeightInfo.getBmi()))
				bmiText.setText(String.valueOf(BmiUtil.roundToTwoDecimals(StringUtil.parseDoubleOrZero(userWeightInfo.getBmi()))));
			
			if (StringUtils.isNotEmpty(userWeightInfo.getBodywater())) 
				fatText.setText(StringUtil.formatNumber(userWeightInfo.getBodywater()));
			
			if (StringUtils.isNotEmpty(userWeightInfo.getThinsize())){
				thinSizeText.setText(StringUtil.formatNumber(userWeightInfo.getThinsize()));
			}
			
			if (StringUtils.isNotEmpty(userWeightInfo.getMusclemass()))
				muscleText.setText(StringUtil.formatNumber(userWeightInfo.getMusclemass()));
			
			if (StringUtils.isNotEmpty(userWeightInfo.getBonemass()))
				skeletonText.setText(StringUtil.formatNumber(userWeightInfo.getBonemass()));
			
			if (StringUtils.isNotEmpty(userWeightInfo.getVfr()))
				vfrText.setText(StringUtil.formatNumber(userWeightInfo.getVfr()));
			
			if (StringUtils.isNotEmpty(userWeightInfo.getDci()))
				dciText.setText(StringUtil.formatNumber(userWeightInfo.getDci()));
		}
		
	}

	/**
	 * Sends the logged-in user's uid, role and key together with height and target_weight; nothing
	 * is sent when no user is logged in.
	 */
	private void saveBodyInfo(String height, String weight, String targetweight) {
		
		UserLoginVo userLoginVo = app.getUserLoginVo();
		
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		if(userLoginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
			params.add(new BasicNameValuePair("height", height));
			params.add(new BasicNameValuePair("target_weight", targetweight));
			RequestCommand.getInstance().requestSaveUserBodyInfo(context, requestHandler, params);
		}
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {

		// Scale setup: a Wi-Fi scale already in the SDK map ends setup at once; otherwise the
		// Bluetooth route is tried.
		case R.id.edit_my_weight_electronic_scales://wifi设置
			retryCount = 0;
			wifiRetryCount = 0;
			LogUtil.debug(TAG, "progressDialog开始--start");
			showProgress("扫描体重秤中......");
		    // This check may sleep two seconds on the calling thread before it answers.
		    if(isWifiScaleConnected()) {//直接退出设置，返回即可
		    	// Both controllers are stopped once a Wi-Fi scale is known; any exception from
		    	// stopping is ignored.
		    	try {
					bluetoothManager.stop();
		    		wifiController.stop();
		        } catch (Exception localException) {
		        }
		    	LogUtil.debug(TAG, "体重秤wifi连接尝试中......");
				ToastUtils.showSafeShortToast(context, "体重秤设置成功！");
				LogUtil.debug(TAG, "体重秤设置成功！");
				scalesText.setText(scaleName + "|" + scaleAddress);
				dismissProgress();
		    } else {//否则提醒设置
		    	wifiController.stop();
				// Checks the Bluetooth map up to three times, counting with retryCount.
				if(isBluetoothScaleFound()) {
					ToastUtils.showGravityToast(context, "开始连接体重秤！", 17);
					openBluetoothScan();
				} else {
					ToastUtils.showSafeShortToast(context, "请去系统设置里找到蓝牙，搜索体重秤并配对！");
					dismissProgress();
				}
		    }
			break;
		case R.id.permit_blue_btn:
			// Handles the button of the PermitOpenBluetoothDialog that openBluetoothScan creates
			// with this activity as its listener.
			startActivity(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
			break;
		case R.id.add_height_btn:
			heightPop.dismiss();
			heightValue = heightPop.getHeightValue();
			heightText.setText(heightValue + " CM");
			// When the weight extra was missing, weightValue stays empty and this never saves,
			// although the row text still changes.
			if (!TextUtils.isEmpty(heightValue) && !TextUtils.isEmpty(targetWeightValue) && !TextUtils.isEmpty(weightValue)) 
				saveBodyInfo(heightValue, weightValue, targetWeightValue);
			break;
		case R.id.add_weight_btn:
			weightPop.dismiss();
			targetWeightValue = weightPop.getWeightValue();
			targetWeightText.setText(targetWeightValue + " KG");
			if (!TextUtils.isEmpty(heightValue) && !TextUtils.isEmpty(targetWeightValue) && !TextUtils.isEmpty(weightValue)) 
				saveBodyInfo(heightValue, weightValue, targetWeightValue);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Clearing the field makes the next showProgress fetch a fresh dialog instance.
	 */
	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	/**
	 * Reuses any current dialog and only updates its message when it is already showing, so
	 * repeated calls never stack dialogs.
	 */
	final void showProgress(String message) {
		if (progressDialog == null) {
			LogUtil.debug(TAG, "progressDialog开始---ing");
			progressDialog = CircleProgressDialog.getInstance(EditMyWeightActivity.this);
		}
		progressDialog.setMessage(message);
		if (progressDialog.isShowing()) {
			return;
		}
		progressDialog.show();
	}
	/**
	 * Starting from 0, each failed check bumps wifiRetryCount and schedules another check three
	 * seconds later; after the third bump the fourth failure dismisses the progress and the
	 * password dialog.
	 */
	final void retryWifiConnect() {
		
		if (wifiDialog != null && wifiDialog.isShowing()) {
			wifiDialog.dismiss();
		}
		
		LogUtil.debug(TAG, "体重秤wifi连接尝试中......");
		boolean isScaleConnected = isWifiScaleConnected();
		if (!isScaleConnected && wifiRetryCount < 3) {
			wifiRetryCount++;
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					retryWifiConnect();
				}
			}, 3000);
		} else {
			if (!isScaleConnected && wifiRetryCount == 3) {
				dismissProgress();
				if (wifiDialog != null) {
					wifiDialog.dismiss();
				}

				// retryCount is reset here only when it is exactly 3.
				synchronized ("accessibility") {
					if (retryCount == 3) {
						retryCount = 0;
						return;
					}
				}
			} else if (isScaleConnected) {
				// Success marks data for refresh and stores the scale flag in preferences before
				// updating the row.
				Common.needRefresh = true;// 置位需要刷新
				AppPrefs.setScale(this.getApplicationContext(), true);
				ToastUtils.showSafeShortToast(context, "体重秤设置成功！");
				scalesText.setText(scaleName + "|" + scaleAddress);
				dismissProgress();
				if (wifiDialog != null) {
					wifiDialog.dismiss();
					wifiDialog = null;
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// Drops pending retry runnables and SDK messages so none of them touch the views after the
		// activity is destroyed.
		uiHandler.removeCallbacksAndMessages(null);
		dismissProgress();
		if (bluetoothAdapter != null) {
			bluetoothAdapter.cancelDiscovery();
		}
		if (wifiDialog != null) {
			wifiDialog.dismiss();
			wifiDialog = null;
		}
		
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		searching = false;
		try {
			if (bluetoothManager != null) {
				bluetoothManager.stop();
				bluetoothManager = null;
			}
			if (wifiController != null) {
				wifiController.stop();
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}
	
	private boolean isWifiScaleConnected() {
		
		// When the device map is empty, waits two seconds, re-initialises the scanner and
		// registers this activity again, then reads the map once more.
		if(com.brivaza.android.sdk.hs.device.WifiScanner.devices.entrySet() == null || com.brivaza.android.sdk.hs.device.WifiScanner.devices.entrySet().size() <= 0) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
			wifiController = com.brivaza.android.sdk.hs.device.WifiScanner.getInstance();
			wifiController.init(this);
			wifiController.notifier.addListener(this);
		}
		
		Set wifiDevice = com.brivaza.android.sdk.hs.device.WifiScanner.devices.entrySet();
		LogUtil.debug(TAG, "isSetWifi......。。size......" + wifiDevice.size());
		if (wifiDevice != null && wifiDevice.size() > 0) {
			LogUtil.debug(TAG, "体重秤wifi连接成功！");
			// Any entry counts as a connection; with several entries, scaleAddress ends as the key
			// iterated last.
			for(Map.Entry device : (Set<Map.Entry>) wifiDevice) {
				com.brivaza.android.sdk.hs.device.DeviceInfo deviceValue = (com.brivaza.android.sdk.hs.device.DeviceInfo) device.getValue();
				LogUtil.debug(TAG, "体重秤wifi连接成功！address："+(String) device.getKey());
				scaleAddress = (String) device.getKey();
				if(deviceValue != null) {
					LogUtil.debug(TAG, "体重秤wifi连接成功！DeviceName："+deviceValue.getDeviceName());
				}
			}
			return true;
		}
		return false;
	}
	
	private boolean isBluetoothScaleFound() {
		
		// The map is not refreshed between attempts; starting from retryCount 0, an empty map is
		// read three times (counts 1, 2, 3) before this returns false.
		Set bluetoothDevices = com.brivaza.android.sdk.hs.bluetooth2.BluetoothController.devices.entrySet();
		LogUtil.debug(TAG, "bluetoothDevice......。。size......" + bluetoothDevices.size());
		if (bluetoothDevices != null && bluetoothDevices.size() > 0) {
			LogUtil.debug(TAG, "蓝牙查找成功！");
			return true;
		}
		retryCount++;
		if (retryCount < 3)
			return isBluetoothScaleFound();
		else {
			return false;
		}
	}
	

	private void openBluetoothScan() {
		
		// The adapter is fetched again here; without one, the permission dialog is shown and the
		// scan stops.
		if (bluetoothAdapter == null) {
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}
		if (bluetoothAdapter == null) {
			new PermitOpenBluetoothDialog(this, this);
			return;
		}
		
		// enable() only starts turning the radio on; state 10 is BluetoothAdapter.STATE_OFF, so if
		// the radio still reports off, the user is asked to switch it on and tap again.
		bluetoothAdapter.enable();
		if (bluetoothAdapter.getState() == 10) {
			ToastUtils.showGravityToast(context, "请先打开蓝牙", 17);
			return;
		}
		
		// Ongoing discovery is cancelled before the bonded devices are read.
		if (bluetoothAdapter.isDiscovering()) {
			bluetoothAdapter.cancelDiscovery();
		}
		// Any bonded device lets the flow continue; the list is not filtered for scales.
		Object[] deviceList = bluetoothAdapter.getBondedDevices().toArray();
		if (deviceList != null && deviceList.length > 0) {
			
			showProgress("已配对蓝牙，获取体重秤设备信息中！");
			searchWifiNetwork();
		} else {
			LogUtil.debug(TAG, "蓝牙已开启，未扫描到已连接体重秤");
			ToastUtils.showGravityToast(context, "蓝牙已开启，未扫描到已连接蓝牙秤！"+bluetoothAdapter.getAddress(), 17);
		}
	}
	
	private void findHs5Device() {
		
		// Takes the value of each entry as an Hs5Control and registers this activity for its Wi-Fi
		// result, so the last entry wins.
		Set hs5Devices = com.brivaza.android.sdk.hs.bluetooth2.BluetoothController.devices.entrySet();
		LogUtil.debug(TAG, "检测电子秤蓝牙已连接，获取HS5中......。。size......" + hs5Devices.size());
		if (hs5Devices != null && hs5Devices.size() > 0) {
			for(Map.Entry hs5 : (Set<Map.Entry>) hs5Devices) {
				hs5Control = (com.brivaza.android.sdk.hs.bluetooth2.Hs5Control) hs5.getValue();
				hs5Control.wifiResult.addListener(this);
				if(hs5Control != null) {
					LogUtil.debug(TAG, "myControl......name......"+hs5Control.toString());
				}
			}
			
		}
	}

	final void searchWifiNetwork() {

		findHs5Device();
		
		// Polls every two seconds until an Hs5Control appears or retryCount reaches 5.
		if (hs5Control == null && retryCount < 5) {
			retryCount++;
			searching = true;
			uiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					searchWifiNetwork();
				}
			}, 2000);
		} else {
			// retryCount equal to 5 means the poll ran out without a device, so setup ends with
			// the dialogs closed.
			if(retryCount != 5) {
				dismissProgress();
				wifiManager = (WifiManager)this.getSystemService(Context.WIFI_SERVICE);
				
				WifiInfo wifiInfo = wifiManager.getConnectionInfo() ;
				// getSSID wraps the name in quotes, e.g. "\"Home\"" becomes "Home", so it can
				// match ScanResult.SSID.
				ssid = wifiInfo.getSSID();
				ssid = ssid.replaceAll("\\\"", "");
				LogUtil.debug(TAG, "ssid:"+ssid);
				
				// startScan only requests a scan; getScanResults returns the most recent results
				// available.
				wifiManager.startScan();
				for(ScanResult result : wifiManager.getScanResults()) {
					if(ssid.equals(result.SSID)) {
						LogUtil.debug("wifi", result.SSID +"|"+ result.capabilities);
						// Capabilities look like "[WPA2-PSK-CCMP][ESS]", which contains "WPA" and
						// so yields 4.
						if(result.capabilities.contains("WPA") | result.capabilities.contains("WPA2")) {
				            LogUtil.debug("wifi", "4");
				            wifiSecurity = 4;
						} else if(result.capabilities.contains("WEP")) {
				            LogUtil.debug("wifi", "1");
				            wifiSecurity = 1;
						} else {
							LogUtil.debug("wifi", "0");
				            wifiSecurity = 0;
						}
						break;
					}
				}
				showWifiDialog();
				
				
			} else {
				dismissProgress();
				if (wifiDialog != null) {
					wifiDialog.dismiss();
				}
			}
		}
	}
	
	/**
	 * The password dialog opens only while no key is stored; it re-registers with the scanner and
	 * titles itself with the current SSID.
	 */
	private synchronized void showWifiDialog() {
		if (!StringUtils.isNotEmpty(wifiKey)) {
			wifiController = com.brivaza.android.sdk.hs.device.WifiScanner.getInstance();
			wifiController.init(this);
			wifiController.notifier.addListener(this);
			wifiDialog.setNameValueTitle(ssid);
			if (!wifiDialog.isShowing()) {
				wifiDialog.show();
			}
		}
	}
	
	/**
	 * WifiPasswordConfirmListener handles the confirm button; the settings thread is only created
	 * here, not started.
	 */
	private void initDialogs() {
		
		wifiDialog = new WifiDefineDialog(this);
		wifiDialog.setPositiveButton("确定", new WifiPasswordConfirmListener(this));
		wifiDialog.setNegativeButton("取消");
		wifiSettingThread = new WifiSettingThread(this);
    }

	// 体重秤wifi设置结果回调
	@Override
	public void onBooleanSet(boolean isSetWifi) {
		// Only a successful setup is forwarded, as message 4; a failure is just logged.
		if(isSetWifi) {
			uiHandler.sendEmptyMessage(4);
		}
		LogUtil.debug(TAG, "连接是否成功："+isSetWifi);
	}
	
	// hs5设备连接回调
	@Override
	public void onConnected(String address) {
		LogUtil.debug(TAG, "hs5设备连接："+address);
		// Passes the address to uiHandler as message 2 under the key "deviceName" instead of
		// touching views in this callback.
		Message msg = Message.obtain();
		msg.what = 2;
		Bundle data = new Bundle();
		data.putString("deviceName", address);
		msg.setData(data);
		uiHandler.sendMessage(msg);
	}

	// hs5设备断开回调
	@Override
	public void onDisconnected(String address) {
		// A disconnect only logs; no state or view changes.
		LogUtil.debug(TAG, "hs5设备失去连接："+address);
	}
}
