/*
 * Gives bound clients the LPCBT43Service and prepares it for use.
 */
package com.brivaza.android.sdk.hs.bluetooth.manager;

import android.app.Activity;
import android.os.Binder;

import com.brivaza.ble.BleManager;

public class LPCBT43Binder extends Binder implements LpcbtBinder {
	final LPCBT43Service service;

	public LPCBT43Binder(LPCBT43Service service) {
		this.service = service;
	}

	public LPCBT43Service getService() {
		return this.service;
	}
	
	@Override
	public void setActivity(Activity activity) {
		this.service.activity = activity;
	}

	/**
	 * Builds the BleManager from the service's activity, so setActivity must come first; then
	 * registers the service for its callbacks and resets the IDPS and the scanned device list.
	 */
	@Override
	public void initService() {
		this.service.bluetoothManager = new BleManager(this.service.activity);
		this.service.bluetoothManager.callbacks.register(this.service.bluetoothManager, this.service);
		this.service.idps = new IDPS();
		this.service.scannedDevices.clear();
	}
	
	@Override
	public LpcbtService getServiceInterface(){
		return getService();
	}
}
