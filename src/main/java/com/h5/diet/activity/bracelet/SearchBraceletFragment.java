/*
 * Scans for BLE bracelets for up to SCAN_PERIOD and hands the findings to
 * SearchBraceletResultFragment. onActivityCreated checks for BLE support and an adapter, then
 * starts the search animation and the scan. BleScanCallback fills devices and list, and
 * StopScanRunnable is posted to run when the period ends. Leaving through onPause or the cancel
 * button removes that pending task. parseData decodes a raw advertising record into a ParsedAd.
 */
package com.h5.diet.activity.bracelet;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.h5.diet.R;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.model.info.BlueDeviceInfo;
import com.umeng.socialize.utils.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索手环fragment
 */
public class SearchBraceletFragment extends BaseFragment implements
		View.OnClickListener {

	/** 10秒后停止查找搜索. */
	private static final long SCAN_PERIOD = 10000;

	private ScrollView layout;
	private Button canleBtn; // 取消按钮

	private ImageView searchAnimImg; // 搜索动画
	/**
	 * Stays null when BLE is unsupported or no adapter exists, which is why onPause checks it.
	 */
	BluetoothAdapter mBluetoothAdapter;
	private AnimationDrawable searchAnim;
	/**
	 * Created just before the first scan. runNable is set only inside scanLeDevice, so the null
	 * checks on runNable also guard this handler.
	 */
	private Handler mHandler;

	// 设备
	List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
	/**
	 * Kept parallel to devices: showDevices pairs devices.get(0) with list.get(0), so entries must
	 * be added in step.
	 */
	ArrayList<BlueDeviceInfo> list = new ArrayList<BlueDeviceInfo>();

	private Runnable runNable;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = (ScrollView) inflater.inflate(
				R.layout.fragment_search_bracelet_layout, container, false);
		context = getActivity().getApplicationContext();
		return layout;
	}

	@SuppressLint("NewApi")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 判断蓝牙硬件版本
		if (!getActivity().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(getActivity(), "设备不支持该动能", Toast.LENGTH_SHORT).show();
		} else {
			// 搜索蓝牙设备
			final BluetoothManager bluetoothManager = (BluetoothManager) getActivity()
					.getSystemService(Context.BLUETOOTH_SERVICE);
			mBluetoothAdapter = bluetoothManager.getAdapter();
			// 检查设备是否支持蓝牙
			if (mBluetoothAdapter == null) {
				Toast.makeText(getActivity(), "不支持蓝牙", Toast.LENGTH_SHORT).show();
			} else {
				// 初始化UI
				initView();
				// 实例化Handler对象
				mHandler = new Handler();
				// 搜索蓝牙手环
				scanLeDevice(true);
			}

		}

	}

	private void initView() {
		showTitle(false);
		canleBtn = (Button) layout.findViewById(R.id.canle_bind_bracelet_btn);
		canleBtn.setOnClickListener(this);
		searchAnimImg = (ImageView) layout
				.findViewById(R.id.search_bracelet_anim_img);
		// 帧动画
		searchAnimImg.setBackgroundResource(R.anim.search_bracelet_anim);
		searchAnim = (AnimationDrawable) searchAnimImg.getBackground();
		searchAnim.start();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the scan when leaving; the adapter check covers the paths where it was never
		// obtained.
		if (mBluetoothAdapter != null) {
			scanLeDevice(false);
		}
		if (runNable != null) {
			mHandler.removeCallbacks(runNable);
		}
	}

	/**
	 * 搜索蓝牙设备
	 * 
	 * @param enable
	 *            是否开启
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	private void scanLeDevice(boolean enable) {
		// Both lists are cleared so each scan starts empty. The stop task is posted before
		// scanning starts, so the scan ends even if no device is found.
		if (enable) {
			// 10秒后停止搜索
			runNable = new StopScanRunnable(this);
			list.clear();
			devices.clear();
			mHandler.postDelayed(runNable, SCAN_PERIOD);

			// Uses the API 18 LE scan call, which matches the TargetApi annotation.
			mBluetoothAdapter.startLeScan(mLeScanCallback);
		} else {
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
	}

	/**
	 * 蓝牙搜索回调接口
	 */
	@SuppressLint("NewApi")
	BluetoothAdapter.LeScanCallback mLeScanCallback = new BleScanCallback(this);

	/**
	 * 显示搜索结果，根据搜索到的设备情况，跳转到不同的搜索结果页面或者提示未搜索到
	 */
	final void showDevices() {
		int size = devices.size();

		Bundle bundle;
		// devicekind 1 sends the single device's address, name and manufacturer value, 2 sends the
		// whole info list, and 0 means nothing was found.
		if (size == 1) {
			// 搜索结果显示界面传参
			bundle = new Bundle();
			bundle.putInt("devicekind", 1);
			bundle.putString("DEVICE_ADDRESS", devices.get(0).getAddress());

			// Name and verify value come from list index 0, so list must have an entry whenever
			// devices has one.
			bundle.putString("DEVICE_NAME", list.get(0).getDevicesName());
			bundle.putString("DEVICE_VERIFYVALUE", list.get(0)
					.getManufacturer());

		} else if (size > 1) {
			bundle = new Bundle();
			bundle.putInt("devicekind", 2);
			bundle.putSerializable("DEVICE_ADDRESS_LIST", list);
		} else {
			bundle = new Bundle();
			bundle.putInt("devicekind", 0);
		}
		startFragment(R.id.bracelet_target_layout,
				new SearchBraceletResultFragment(), bundle,
				"SearchBraceletResultFragment");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.canle_bind_bracelet_btn:

			// 选中首页
			((NavBottomActivity) getActivity().getParent()).selectTab(3);

			mEventManager.sendEvent("braselet_reset_view", null);
			mEventManager.sendEvent("braselet_show_topbar", null);
			// Only the pending stop task is removed here; the scan itself is stopped in onPause.
			if (runNable != null) {
				mHandler.removeCallbacks(runNable);
			}
			break;
		}

	}

	/**
	 * 解析广播包
	 * 
	 * @param scanRecord
	 * @return ParsedAd
	 */
	public static ParsedAd parseData(byte[] scanRecord) {
		// Walks the record as length-type-data structures, where each length byte counts the type
		// byte plus the data bytes that follow it.
		ParsedAd parsedAd = new ParsedAd();
		ByteBuffer buffer = ByteBuffer.wrap(scanRecord).order(
				ByteOrder.LITTLE_ENDIAN);
		int temp;
		// Parsing stops when fewer than 3 bytes remain or when it reaches a zero length, which
		// marks the end of the data.
		while (buffer.remaining() > 2) {
			int length = buffer.get() & 0xFF;
			if (length == 0)
				break;

			byte type = buffer.get();
			// length now counts only data bytes, and a structure that claims more bytes than
			// remain ends the parsing.
			length -= 1;
			if (length > buffer.remaining())
				break;
			switch (type) {
			case 0x01:
				// Only the first data byte of a flags structure is read; any extra bytes are
				// skipped below.
				if (length >= 1) {
					parsedAd.flags = buffer.get();
					length--;
				}
				break;
			case 0x02:
			case 0x03:
			case 0x04:
			case 0x05:
			case 0x06:
			case 0x07:
			case 0x08:
			case 0x09:
			case 0x14:
			case 0x15:
				// 以上类型的数据均作为设备名称读取
				byte[] localPart = new byte[length];
				buffer.get(localPart, 0, length);
				parsedAd.localName = new String(localPart).trim();
				length = 0;
				break;
			case (byte) 0xff: // Manufacturer Specific Data
				// With fewer than 2 data bytes, nothing is read and the whole structure is skipped
				// below.
				if (length < 2)
					break;
				// getShort reads little-endian and sign-extends. For example, bytes 34 12 give
				// 0x1234 and hex "1234", which is swapped to "3412", the wire order. Bytes 0A 00
				// give "a", and bytes 00 80 give "ffff8000"; both have a length other than 4, so
				// the result is "0000".
				temp = buffer.getShort();
				// 厂商编号 转为 两个字节 同时 低位和 高位互换
				String data = Integer.toHexString(temp);
				Log.e("----temp-----", data + "-" + data.length());
				if (data.length() == 4) {
					String front = data.substring(0, 2);
					String last = data.substring(2);
					parsedAd.manufacturer = last + front;
				} else {
					parsedAd.manufacturer = "0000";
				}
				// Only the two id bytes are consumed; the rest of the manufacturer data is skipped
				// below.
				length -= 2;
				break;
			// Type 0 and unlisted types read nothing, so all their data is skipped.
			case (byte) 0x00:
			default:
				break;
			}
			// Skips unread data bytes so that the next pass starts on the next length byte.
			if (length > 0) {
				buffer.position(buffer.position() + length);
			}
		}
		return parsedAd;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
