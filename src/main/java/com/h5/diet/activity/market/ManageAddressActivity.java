/*
 * Shows the signed-in user's delivery addresses in a list and lets them add or pick one. onCreate
 * builds the views, reads the launch extras and then requests the address list. The response, item
 * clicks, the add button and a "getAddressList" event are each handled by helper classes that
 * receive this activity. An event named "selectaddressrefresh" is sent whenever the screen closes
 * through finish().
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.AddressAdapter;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ManageAddressActivity extends BaseActivity {

	Context context;

	private EnjoyApplication app;

	PullToRefreshListView listView;

	Button addButton;

	AddressAdapter adapter;

	View warningView;

	List<AddressInfo> addresses;

	/**
	 * Read from the "RushBuy" extra; stays false when the extra is absent.
	 */
	boolean rushBuy = false;

	/**
	 * Id passed in the "id" extra; null when the extra is absent.
	 */
	String selectedId;

	HttpHandler handler = new ManageAddressResponseHandler(
			ManageAddressActivity.this, ManageAddressActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_market_market_manage_address);
		context = getApplicationContext();
		this.app = (EnjoyApplication) getApplication();
		initViews();
		// Runs after initViews so the adapter and list exist before the address request is sent.
		readIntent();
	}

	private void readIntent() {
		if (getIntent() != null) {
			rushBuy = getIntent().getBooleanExtra("RushBuy", false);
			selectedId = getIntent().getStringExtra("id");
		}
		requestAddressList();
	}

	/**
	 * When no user is logged in, the request is still sent, only without the h5_uid, h5_role and
	 * h5_key parameters.
	 */
	final void requestAddressList() {
		UserLoginVo userLoginVo = app.getUserLoginVo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (userLoginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		RequestCommand.getInstance().requestAddress(context, handler, params);
	}

	private void initViews() {
		showTitle(true);
		showReturnButton(true);
		setTitleName("收货地址管理");
		listView = (PullToRefreshListView) findViewById(R.id.market_manage_address_pulltorefresh_lv);
		addButton = (Button) findViewById(R.id.market_manage_address_addB);
		warningView = findViewById(R.id.market_manage_address_warning);
		adapter = new AddressAdapter(context);
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ManageAddressItemClickListener(
				ManageAddressActivity.this));
		addButton
				.setOnClickListener(new ManageAddressAddClickListener(
						ManageAddressActivity.this));

		// Other screens can raise "getAddressList" to have this screen react through
		// ManageAddressRefreshListener.
		mEventManager.registerListener("getAddressList", new ManageAddressRefreshListener(
				ManageAddressActivity.this));
	}

	@Override
	public void finish() {
		// Sent before super.finish() so the event goes out while this activity is still alive, on
		// every close that goes through finish().
		mEventManager.sendEvent("selectaddressrefresh", null);
		super.finish();
	}

}
