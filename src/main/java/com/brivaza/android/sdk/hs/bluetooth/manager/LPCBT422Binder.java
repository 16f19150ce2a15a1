/*
 * Hands the bound LPCBT422Service to clients, lets them set its activity and give it a fresh IDPS,
 * and exposes the same instance through the LpcbtService interface.
 */
package com.brivaza.android.sdk.hs.bluetooth.manager;

import android.app.Activity;
import android.os.Binder;

public class LPCBT422Binder extends Binder implements LpcbtBinder {
	final LPCBT422Service service;

	public LPCBT422Binder(LPCBT422Service service) {
		this.service = service;
	}

	public LPCBT422Service getService() {
		return this.service;
	}
	
	@Override
	public void setActivity(Activity activity) {
		this.service.activity = activity;
	}
	
	@Override
	public void initService() {
		this.service.idps = new IDPS();
	}
	
	@Override
	public LpcbtService getServiceInterface()
	{
		return getService();
	}
}
