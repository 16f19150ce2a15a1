/*
 * Shows the outcome of a bracelet search and binds the chosen bracelet. The arguments pick a mode:
 * a single device (with a ResultStartConnectRunnable posted after 1000 ms), a list to pick from,
 * or the empty view. The fragment registers for GATT broadcasts and binds the BLE service.
 * handleRespData parses a pairing reply and sets isMatched, and only after that does autoBind
 * compare the typed code with the device's verify value and send the bind request. haveBinded
 * handles a successful server bind by storing the address and starting the time query. isMatched,
 * deviceAddress and verifyValue are the shared state that ties these steps together.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.BlueDeviceAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.BlueDeviceInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.service.BluetoothLeService;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.view.ui.AskDialog;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * 搜索手环结果：连接选中的手环并配对，输入手环上的验证码后绑定
 */
public class SearchBraceletResultFragment extends BaseFragment implements
		BlueDeviceAdapter.AddressChangeListener {

	private ScrollView layout;
	AskDialog myAlertDialog;
	RequestTask command;
	/**
	 * Read only in haveBinded, where true adds the first-bind prompt for basic information.
	 */
	boolean isFirstBind = false;
	/**
	 * Set to true once autoBind has passed both checks and sent the first-bind request.
	 */
	boolean isHaveBind = false;
	// 手环已应答配对指令
	private boolean isMatched = false;
	String deviceAddress;
	private String deviceName;
	/**
	 * The code the user must type, compared case-insensitively in autoBind. It comes from the
	 * "DEVICE_VERIFYVALUE" argument or from the Manufacturer value of a picked list item.
	 */
	private String verifyValue;
	/**
	 * Mode taken from the "devicekind" argument: 1 is a single device, 2 is a device list, and any
	 * other value (including no arguments at all) shows the empty view.
	 */
	int kind;

	Button bingBraceletBtn;
	View oneContentLayout, noContentLayout, tranBraceletLayout;
	private ListView deviceListView;
	private TextView deviceNameTxt;
	private EditText codeEdit;
	ImageView transImg;
	/**
	 * May stay null; connectBreak and connectSuccess stop it only when it is set.
	 */
	AnimationDrawable transmissionAnim;

	/**
	 * No method of this class assigns it. startConnect, haveBinded, disCovered and
	 * disconnectAutoConnect skip their service calls while it is null.
	 */
	BluetoothLeService mBluetoothLeService;
	EnjoyApplication mApplication;
	/**
	 * Posts the delayed connect and disconnect runnables on the looper of the thread that created
	 * the fragment.
	 */
	Handler mHandler = new Handler();

	private BindCodeTextWatcher textWatcher;
	private BluetoothServiceConnection mServiceConnection;
	private GattEventReceiver mGattUpdateReceiver;
	private HttpHandler handler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = (ScrollView) inflater.inflate(
				R.layout.fragment_search_bracelet_result_layout, container, false);
		mApplication = (EnjoyApplication) getActivity().getApplication();
		context = getActivity().getApplicationContext();
		// Passed as the result handler for both bind requests, requestFristBindBlue and
		// requestBindBracelet.
		handler = new BindBraceletHandler(this, getActivity());
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showTitle(false);
		// initView must run before the single-device check below, because it sets kind and
		// deviceAddress, which that check and startConnect read.
		initView();

		// 绑定手环蓝牙服务，接收 GATT 事件
		mGattUpdateReceiver = new GattEventReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED);
		intentFilter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
		intentFilter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
		intentFilter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
		// Registered on the application context, so onDestroy unregisters it on that same context.
		context.registerReceiver(mGattUpdateReceiver, intentFilter);
		mServiceConnection = new BluetoothServiceConnection(this);
		// BIND_AUTO_CREATE creates the service if needed. The connection object is kept so that
		// onDestroy can unbind it.
		context.bindService(new Intent(context, BluetoothLeService.class),
				mServiceConnection, Context.BIND_AUTO_CREATE);

		if (kind == 1) {
			// 一台手环：直接连接，手环显示验证码
			mHandler.postDelayed(new ResultStartConnectRunnable(this), 1000);
		}
	}

	private void initView() {
		// A null bundle yields kind 0, so the kind 1 and kind 2 branches below always have a
		// bundle.
		Bundle bundle = getArguments();
		kind = bundle == null ? 0 : bundle.getInt("devicekind");
		oneContentLayout = layout.findViewById(R.id.search_result_one_layout);
		noContentLayout = layout.findViewById(R.id.search_result_no_layout);
		tranBraceletLayout = layout.findViewById(R.id.search_result_trans_layout);
		transImg = (ImageView) layout.findViewById(R.id.search_result_trans_img);
		deviceListView = (ListView) layout.findViewById(R.id.search_result_device_lv);
		deviceNameTxt = (TextView) layout.findViewById(R.id.search_result_device_name);
		codeEdit = (EditText) layout.findViewById(R.id.search_result_code_edit);
		bingBraceletBtn = (Button) layout.findViewById(R.id.search_result_bind_btn);
		layout.findViewById(R.id.search_result_research_btn).setOnClickListener(
				new ResetBraceletClickListener(this));

		textWatcher = new BindCodeTextWatcher(this);
		codeEdit.addTextChangedListener(textWatcher);

		// All four content views start hidden, and the mode branch below makes exactly one of them
		// visible.
		oneContentLayout.setVisibility(View.GONE);
		noContentLayout.setVisibility(View.GONE);
		tranBraceletLayout.setVisibility(View.GONE);
		deviceListView.setVisibility(View.GONE);
		if (kind == 1) {
			// getString returns null for a missing key, which leaves deviceAddress null and turns
			// startConnect into a no-op.
			deviceAddress = bundle.getString("DEVICE_ADDRESS");
			deviceName = bundle.getString("DEVICE_NAME");
			verifyValue = bundle.getString("DEVICE_VERIFYVALUE");
			deviceNameTxt.setText(deviceName);
			oneContentLayout.setVisibility(View.VISIBLE);
		} else if (kind == 2) {
			// Unchecked cast of the serialized list; a missing key passes null to the adapter.
			ArrayList<BlueDeviceInfo> list = (ArrayList<BlueDeviceInfo>) bundle
					.getSerializable("DEVICE_ADDRESS_LIST");
			BlueDeviceAdapter adapter = new BlueDeviceAdapter(getActivity(), list);
			adapter.setListener(this);
			deviceListView.setAdapter(adapter);
			deviceListView.setVisibility(View.VISIBLE);
		} else {
			noContentLayout.setVisibility(View.VISIBLE);
			// With no device there is nothing to bind, so the bind button is hidden as well.
			bingBraceletBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 多台手环时选中一台
	 */
	@Override
	public void changeAddressVale(String bracletName, String add, String Manufacturer) {
		// Adapter callback for a device picked in list mode. It overwrites the target that
		// startConnect and autoBind use, and the Manufacturer argument becomes the expected code.
		deviceName = bracletName;
		deviceAddress = add;
		verifyValue = Manufacturer;
		deviceNameTxt.setText(deviceName);
		// A new listener is attached on every pick and replaces the previous one.
		bingBraceletBtn.setOnClickListener(new BindButtonClickListener(textWatcher));
	}

	/**
	 * 显示输入验证码
	 */
	final void inputYanZheng() {
		// Switches from the device list to the code-entry layout and clears any code typed
		// earlier.
		deviceListView.setVisibility(View.GONE);
		oneContentLayout.setVisibility(View.VISIBLE);
		codeEdit.setText("");
		codeEdit.requestFocus();
	}

	/**
	 * 核对手环上显示的验证码（与广播包里的一致），通过后向服务器绑定
	 */
	final void autoBind() {
		String code = codeEdit.getText().toString().trim();
		// Matching is checked first, so even a correct code is rejected until the bracelet has
		// acknowledged pairing.
		if (!isMatched) {
			ToastUtils.showToast(context, "手环尚未连接，请稍候");
			return;
		}
		// Example: with verifyValue "ab12", the input " AB12 " passes because it is trimmed and
		// compared ignoring case. An empty entry always fails, and if verifyValue is null every
		// code fails.
		if (TextUtils.isEmpty(code) || !code.equalsIgnoreCase(verifyValue)) {
			ToastUtils.showToast(context, "验证码不正确");
			return;
		}
		isHaveBind = true;
		UserLoginVo user = mApplication.getUserLoginVo();
		// The device address is sent as the "uuid" parameter of the first-bind request.
		ArrayList<NameValuePair> idValuePair = userParams(user);
		idValuePair.add(new BasicNameValuePair("uuid", deviceAddress));
		RequestCommand.getInstance().requestFristBindBlue(context, handler, idValuePair);
	}

	private ArrayList<NameValuePair> userParams(UserLoginVo user) {
		// A logged-in user is identified by uid, role and key; otherwise only the device id is
		// sent, as "gid".
		ArrayList<NameValuePair> idValuePair = new ArrayList<NameValuePair>();
		if (user != null) {
			idValuePair.add(new BasicNameValuePair("h5_uid", user.getUid()));
			idValuePair.add(new BasicNameValuePair("h5_role", user.getRole()));
			idValuePair.add(new BasicNameValuePair("h5_key", user.getKey()));
		} else {
			idValuePair.add(new BasicNameValuePair("gid", StringUtil
					.trimOrEmpty(Common.deviceUuid)));
		}
		return idValuePair;
	}

	/**
	 * Requests a bind for the given uuid and type, using the same identity parameters as autoBind.
	 * Both optional parameters depend on the uuid check, so an empty uuid sends the identity
	 * parameters only.
	 */
	final void BindBlueBracelet(String uuid, String type) {
		ArrayList<NameValuePair> idValuePair = userParams(mApplication.getUserLoginVo());
		if (!TextUtils.isEmpty(uuid)) {
			idValuePair.add(new BasicNameValuePair("uuid", uuid));
		}
		if (!TextUtils.isEmpty(uuid)) {
			idValuePair.add(new BasicNameValuePair("type", type));
		}
		RequestCommand.getInstance().requestBindBracelet(context, handler,
				idValuePair);
	}

	/**
	 * 服务器绑定成功（04004）：保存手环地址，开始同步手环数据
	 */
	final void haveBinded() {
		SharedPreferences sp = context.getSharedPreferences("bracelet", Context.MODE_PRIVATE);
		// commit writes synchronously, so the address is saved before the bound flag is set and
		// the event is sent.
		sp.edit().putString("addressname", deviceAddress).commit();
		mApplication.setBraceletBind(true);
		// Turns automatic reconnect back on after disconnectAutoConnect may have turned it off.
		mApplication.reconnectDisabled = false;
		mEventManager.sendEvent("braselet_connect_success", null);
		if (mBluetoothLeService != null) {
			// Passes the service's GATT services to the time query; this step is skipped while the
			// service is null.
			BLE.startQueryTime(mBluetoothLeService.getSupportedGattServices());
		}
		if (isFirstBind) {
			myAlertDialog = new AskDialog.Builder(getActivity(), AskDialog.DialogModle.notitle)
					.setContent("首次绑定手环，请设置您的基本信息")
					.setLeftButton("现在设置", new BasicSetClickListener(this))
					.setRightButton("以后再说", new DismissDialogClickListener(this)).show();
		}
	}

	final void startConnect() {
		if (mBluetoothLeService == null || TextUtils.isEmpty(deviceAddress)) {
			return;
		}
		// Cleared before each connect so that autoBind waits for a new pairing reply.
		isMatched = false;
		// BLE 的配对、查询指令经 EnjoyApplication.bluetoothService 写出
		EnjoyApplication.bluetoothService = mBluetoothLeService;
		LogUtil.debug(TAG, "connect " + deviceAddress);
		mBluetoothLeService.connect(deviceAddress);
	}

	/**
	 * 断开且不再自动重连
	 */
	final void disconnectAutoConnect() {
		// Set before the service check, so auto-reconnect is disabled even when no service is
		// bound.
		mApplication.reconnectDisabled = true;
		if (mBluetoothLeService != null) {
			mBluetoothLeService.disconnect();
		}
	}

	final void connectBreak() {
		if (transmissionAnim != null) {
			transmissionAnim.stop();
		}
		isMatched = false;
		// No dialog is shown once the bracelet is bound, or when the fragment is detached, because
		// the builder needs an activity.
		if (mApplication.isBraceletBound() || getActivity() == null) {
			return;
		}
		myAlertDialog = new AskDialog.Builder(getActivity(), AskDialog.DialogModle.notitle)
				.setContent("手环连接已断开")
				.setLeftButton("重新连接", new TransmissionClickListener(this))
				.setRightButton("重新搜索", new ResetBraceletClickListener(this)).show();
	}

	final void connectSuccess() {
		if (transmissionAnim != null) {
			transmissionAnim.stop();
		}
		tranBraceletLayout.setVisibility(View.GONE);
		// In mode 0 the code-entry layout is never shown.
		if (kind != 0) {
			oneContentLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Starts pairing with the service's GATT services; nothing happens while the service is null.
	 */
	final void disCovered() {
		if (mBluetoothLeService != null) {
			BLE.startMatching(mBluetoothLeService.getSupportedGattServices());
		}
	}

	/**
	 * 配对应答：5A 18 02 10 st cs，st 为 01 时手环已显示验证码
	 */
	final void handleRespData(Intent intent) {
		// Frames shorter than six bytes, or with other header or command bytes, are ignored and
		// leave isMatched unchanged. data[2] and the last byte are not checked.
		byte[] data = intent.getByteArrayExtra(BluetoothLeService.EXTRA_DATA);
		if (data == null || data.length < 6 || data[0] != (byte) 0x5a
				|| data[1] != (byte) 0x18 || data[3] != (byte) 0x10) {
			return;
		}
		// Any status other than 0x01 counts as a refusal: the user is told, and
		// DelayedDisconnectRunnable runs 500 ms later.
		if (data[4] == 0x01) {
			isMatched = true;
		} else {
			ToastUtils.showToast(context, "手环拒绝配对");
			mHandler.postDelayed(new DelayedDisconnectRunnable(this), 500);
		}
	}

	/**
	 * 重新搜索：断开并回到手环主界面
	 */
	final void resetBracelet() {
		// Disconnects first with reconnect disabled, then clears the bound flag and sends the
		// reset-view and show-topbar events.
		disconnectAutoConnect();
		mApplication.setBraceletBind(false);
		mEventManager.sendEvent("braselet_reset_view", null);
		mEventManager.sendEvent("braselet_show_topbar", null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters once and sets the field to null, so a second call skips this step.
		if (mGattUpdateReceiver != null) {
			context.unregisterReceiver(mGattUpdateReceiver);
			mGattUpdateReceiver = null;
		}
		// 已交给 EnjoyApplication.bluetoothService 的连接随应用保留
		if (mServiceConnection != null && (mBluetoothLeService == null || EnjoyApplication.bluetoothService != mBluetoothLeService)) {
			// A null mBluetoothLeService means no service was handed to the application, so the
			// binding is released here.
			context.unbindService(mServiceConnection);
			mServiceConnection = null;
		}
	}
}
