package com.brivaza.android.sdk.hs.bluetooth.manager;

import java.util.TimerTask;

class ResendTask extends TimerTask {
	final LPCBTCommAnalyse analyse;

	ResendTask(LPCBTCommAnalyse analyse) {
		this.analyse = analyse;
	}

	@Override
	public void run() {
		this.analyse.resendPending();
	}
}
