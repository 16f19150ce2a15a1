package com.brivaza.android.sdk.hs.bluetooth.manager;

import java.util.TimerTask;

class RepeatTask extends TimerTask {
	final LPCBTCommAnalyse analyse;

	RepeatTask(LPCBTCommAnalyse analyse) {
		this.analyse = analyse;
	}

	@Override
	public void run() {
		this.analyse.resendSubPackets();
	}
}
