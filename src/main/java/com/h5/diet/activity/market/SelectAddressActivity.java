/*
 * Lets the user pick a shipping address from a list and hands the list back to the caller. The
 * list comes from the addressList extra when present. Otherwise it starts empty and is fetched
 * from the server with the login fields. AddressAdapter2 shows the list and calls
 * onAddressSelected when an address is picked. The result is the adapter's whole list under the
 * same addressList key, with result code 123, which the caller has to check for.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.AddressAdapter2;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.UserLoginVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 选择收货地址
 */
public class SelectAddressActivity extends BaseActivity implements AddressAdapter2.AddressListener {

	Context context;
	private EnjoyApplication app;
	List<AddressInfo> addressList = new ArrayList<AddressInfo>();
	AddressAdapter2 adapter;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_select_address);
		context = getApplicationContext();
		app = (EnjoyApplication) getApplication();
		// Both checks keep the default empty list from being replaced by null. The extra is cast,
		// unchecked, to a list of AddressInfo.
		if (getIntent() != null && getIntent().getSerializableExtra("addressList") != null) {
			addressList = (List<AddressInfo>) getIntent().getSerializableExtra("addressList");
		}
		initViews();
		// A fetch happens only when nothing usable was passed in, so an empty list passed in also
		// triggers one.
		if (addressList.isEmpty()) {
			refreshAddresses();
		}
	}

	private void initViews() {
		showTitle(true);
		showReturnButton(true);
		setTitleName("选择收货地址");
		listView = (ListView) findViewById(R.id.select_address_lv);
		adapter = new AddressAdapter2(this);
		adapter.setListener(this);
		adapter.setAddresses(addressList);
		listView.setAdapter(adapter);
		findViewById(R.id.select_address_manage_btn).setOnClickListener(new OpenManageAddressListener(this));
		mEventManager.registerListener("selectaddressrefresh", new SelectAddressRefreshListener(this));
	}

	void refreshAddresses() {
		UserLoginVo loginVo = app.getUserLoginVo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (loginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		// A new handler is made for each fetch, bound to this activity.
		HttpHandler handler = new SelectAddressResultHandler(this, this);
		RequestCommand.getInstance().requestAddress(context, handler, params);
	}

	// 选中地址后返回
	@Override
	public void onAddressSelected() {
		// Reads the list back from the adapter instead of reusing the list it was given.
		addressList = adapter.getAddresses();
		Intent intent = new Intent();
		intent.putExtra("addressList", (Serializable) addressList);
		setResult(123, intent);
		finish();
	}
}
