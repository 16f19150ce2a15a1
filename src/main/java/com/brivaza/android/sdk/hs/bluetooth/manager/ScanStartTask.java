package com.brivaza.android.sdk.hs.bluetooth.manager;

import java.util.TimerTask;

class ScanStartTask extends TimerTask {
	final LPCBT43Service service;

	ScanStartTask(LPCBT43Service service) {
		this.service = service;
	}

	@Override
	public void run() {
		this.service.setScanning(true);
	}
}
