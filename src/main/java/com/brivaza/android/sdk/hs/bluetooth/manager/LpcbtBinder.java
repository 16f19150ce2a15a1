package com.brivaza.android.sdk.hs.bluetooth.manager;

import android.app.Activity;

public interface LpcbtBinder {

	void setActivity(Activity activity);

	void initService();

	LpcbtService getServiceInterface();
}
