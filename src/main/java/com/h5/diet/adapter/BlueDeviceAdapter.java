/*
 * Backs a list of Bluetooth devices in which one row at a time is checked. getView binds each
 * BlueDeviceInfo to a row's name label and check box. It attaches a DeviceCheckClickListener,
 * which calls selectItem to uncheck the other devices, refreshes the list and reports the chosen
 * device through the AddressChangeListener. Row labels come from getNick, which looks for a saved
 * nickname for the device's address in the "bcp_nick_preferences" shared preferences; without one,
 * the device's own name is shown. The device list is kept by reference, so clearDevices also
 * empties the caller's list.
 */
package com.h5.diet.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.model.info.BlueDeviceInfo;
import com.h5.diet.util.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BlueDeviceAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity activity;
	ArrayList<BlueDeviceInfo> devices;
	/**
	 * Must be set through setListener before any check box is tapped, because
	 * DeviceCheckClickListener calls it with no null check.
	 */
	AddressChangeListener listener;
	/**
	 * Reloaded from preferences on every getNick call; getNick reads each entry as an address and
	 * a nickname separated by a comma.
	 */
	private Set<String> nickSet = null;

	public interface AddressChangeListener {
		void changeAddressVale(String bracletName, String add,
				String Manufacturer);
	}

	public void setListener(AddressChangeListener listener) {
		this.listener = listener;
	}

	public BlueDeviceAdapter(Activity context,
			ArrayList<BlueDeviceInfo> devices) {

		activity = context;
		this.devices = devices;

		inflater = activity.getLayoutInflater();

	}

	public BlueDeviceInfo getDevice(int position) {
		return devices.get(position);
	}

	public void clearDevices() {
		devices.clear();
	}

	public int getCount() {
		return devices.size();
	}

	public Object getItem(int i) {
		return devices.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(final int position, View convertView, ViewGroup viewGroup) {

		BlueDeviceViewHolder holder;
		if (convertView == null) {
			holder = new BlueDeviceViewHolder();
			convertView = inflater.inflate(R.layout.seach_bracelet_listitem_device,
					null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.item_devices_name);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.item_devices_check);
			convertView.setTag(holder);
		} else {
			holder = (BlueDeviceViewHolder) convertView.getTag();
		}

		// Both checked and unchecked states are set explicitly because a recycled row would
		// otherwise keep the previous row's check.
		final BlueDeviceInfo name = devices.get(position);
		if(name.getChecked()){
			holder.checkBox.setChecked(true);
		}else{
			holder.checkBox.setChecked(false);
		}
		// A new listener is made on every bind so a tap acts on this row's position and device,
		// not those of the row the recycled view first showed.
		holder.checkBox.setOnClickListener(new DeviceCheckClickListener(this, position, name));
		// The first getNick call, with an empty manufacturer, only tests whether a nickname
		// exists. The second call builds the shown text: nickname "A" with manufacturer "X1" gives
		// "A的Biepang_X1".
		if(TextUtils.isEmpty(getNick(name.getDevicesAddress(), ""))){
			String deviceName = name.getDevicesName();
			holder.nameText.setText(deviceName);
		}else{
			holder.nameText.setText(getNick(name.getDevicesAddress(), name.getManufacturer()));
		}

		return convertView;
	}

	class BlueDeviceViewHolder {
		TextView nameText;
		CheckBox checkBox;
	}
	//判断是否是有保存过的蓝牙地址如果有，获取用户的昵称拼接设备的Manufacture
	@SuppressLint("NewApi")
	private String getNick(String address,String Manufacturer){
		String nick = "";
		// Only above API level 11 are preferences read; otherwise nick stays empty and the device
		// name is shown.
		if(Build.VERSION.SDK_INT>11){
			SharedPreferences sharedPreferences = activity.getSharedPreferences("bcp_nick_preferences",Context.MODE_PRIVATE);
			nickSet = sharedPreferences.getStringSet("", new HashSet<String>());
 
			if(nickSet == null || nickSet.isEmpty()){
				LogUtil.debug("onResume-set.isEmpty()--->", "");
			}else{
				Iterator<String> iterator = nickSet.iterator();
				while(iterator.hasNext()){
					String str = iterator.next();
					// The part before the first comma is compared with the address and the part
					// after it becomes the nickname, so a matching entry needs at least one comma.
					String array[] = str.split(",");
					LogUtil.debug("getBCPNick---->", array[0]+"");
					if(array[0].equals(address)){
						nick = array[1]+"的Biepang_"+Manufacturer;
						// The first match in the set's iteration order wins.
						break;
					}
				}
			}
		}
		return nick;
	}
	// 只勾选指定位置的设备
	void selectItem(ArrayList<BlueDeviceInfo> list, int position) {
		if (list.size()>0) {
			for (int i = 0; i < list.size(); i++) {
				if (i == position) {
					list.get(i).setChecked(true);
				} else {
					list.get(i).setChecked(false);
				}
			}

		}
	}

}
