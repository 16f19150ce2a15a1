/*
 * Shows an order for confirmation and sends the claim for it. On creation it reads the order id
 * from the intent, requests the rush-buy details when an id is present, and always requests the
 * user's addresses. These requests and the gift request share one handler field that is given this
 * activity. applyAddressList, showProductInfo and onRushBuyResult are package-visible entry points
 * for showing those results. The user can choose another address in a separate picker screen. The
 * submit button sends the chosen address with the order id.
 */
package com.h5.diet.activity.rushbuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.market.MyOrderActivity;
import com.h5.diet.activity.market.SelectAddressActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.ErrorCodes;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.MyAddressInfo;
import com.h5.diet.model.info.RushBuyInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.view.ui.AskDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 订单页面
*/
public class ConfirmingOrderActivity extends BaseActivity implements View.OnClickListener {
	private Button submitButton, addAddressButton;
	private TextView totalText, productNameText, priceText, quantityText, numText, deliveryMethodText;
	private ImageView productImage;

	private TextView addressNameText, addressPhoneText, addressText, defaultAddressText;

	/**
	 * Read from the intent extra id. When it is null or empty, the detail request is skipped, and
	 * it is also the id sent with the gift request.
	 */
	String orderId; // 订单id

	private RelativeLayout addressLayout, addAddressLayout, orderLayout;

	private LinearLayout detailLayout;

	/**
	 * Must be set before showProductInfo runs, which otherwise shows nothing.
	 */
	RushBuyInfo rushBuyInfo;

	/**
	 * Kept in a field so the dialog's own button listener can dismiss it.
	 */
	AskDialog askDialog;

	/**
	 * Holds the application context, which is used for requests, toasts, image loading and the
	 * picker intent, while dialogs are built on the activity itself.
	 */
	Context context;
	private EnjoyApplication app;

	/**
	 * The address that is displayed and submitted. applyAddressList sets it, and it is replaced
	 * when the picker returns a selected entry. The submit click reads it directly, so it must be
	 * set before that button is used.
	 */
	private AddressInfo selectedAddress;
	/**
	 * Each entry's selected flag marks the current choice. The list is passed to the address
	 * picker and replaced by the list that comes back.
	 */
	private List<AddressInfo> addressList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_confirm_order);

		context = getApplicationContext();
		app = (EnjoyApplication) this.getApplication();
		if (getIntent() != null) {
			// A missing extra leaves orderId null, and the isEmpty check below treats that the
			// same as no order.
			orderId = getIntent().getStringExtra("id");
		}
		initViews();
		if (!TextUtils.isEmpty(orderId)) {
			requestRushBuy2(orderId);
		}
		// The address request is sent whether or not there is an order id.
		refreshAddress();
	}

	/**
	 * Public entry point to request the address list again.
	 */
	public void refreshAddress() {
		requestAddressList();
	}

	/**
	 * Binds the views and sends clicks on submit, add-address and the address block to this
	 * activity's onClick.
	 */
	private void initViews() {
		showTitle(true);
		setTitleName("订单详情");
		showReturnButton(true);
		submitButton = (Button) findViewById(R.id.confirm_order_submit_btn);
		addAddressButton = (Button) findViewById(R.id.confirm_order_add_address_btn);
		addAddressLayout = (RelativeLayout) findViewById(R.id.add_address_layout);
		orderLayout = (RelativeLayout) findViewById(R.id.confirm_order_layout);
		detailLayout = (LinearLayout) findViewById(R.id.order_detial_layout);
		addressLayout = (RelativeLayout) findViewById(R.id.confirm_order_address);
		productImage = (ImageView) findViewById(R.id.confirm_order_iv);
		productNameText = (TextView) findViewById(R.id.confirm_order_product_name_txt);
		priceText = (TextView) findViewById(R.id.order_price_txt);
		numText = (TextView) findViewById(R.id.confirm_order_num);
		quantityText = (TextView) findViewById(R.id.product_quantity_tv);
		deliveryMethodText = (TextView) findViewById(R.id.which_delivery_method_tv);
		totalText = (TextView) findViewById(R.id.confirm_order_total_tv);
		addressNameText = (TextView) findViewById(R.id.confirm_order_address_name);
		addressPhoneText = (TextView) findViewById(R.id.confirm_order_address_phone);
		addressText = (TextView) findViewById(R.id.confirm_order_address_address);
		defaultAddressText = (TextView) findViewById(R.id.confirm_order_address_default);
		submitButton.setOnClickListener(this);
		addAddressButton.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
	}

	// 拿到状态
	private void requestRushBuy2(String id) {
		// The session fields h5_uid, h5_role and h5_key are added only when a user is logged in;
		// otherwise the request goes out with no parameters. The shared handler is pointed at this
		// activity with its progress display on.
		UserLoginVo loginVo = app.getUserLoginVo();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		if (loginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		requestHandler.setContext(this);
		requestHandler.setShow(true);
		RequestCommand.getInstance().requestRushBuy(context, requestHandler, params, id);
	}

	// 获得收货地址
	private void requestAddressList() {
		// Takes the same session parameters as the detail request but carries no id.
		UserLoginVo loginVo = app.getUserLoginVo();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		if (loginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		requestHandler.setContext(this);
		requestHandler.setShow(true);
		RequestCommand.getInstance().requestAddress(context, requestHandler, params);
	}

	// 提交请求
	private void submitOrder(String giftId, String address, String phoneNum, String poscode, String userName) {
		UserLoginVo loginVo = app.getUserLoginVo();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		if (loginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
		}
		if (!TextUtils.isEmpty(giftId)) {
			params.add(new BasicNameValuePair("id", giftId));
		}
		if (!TextUtils.isEmpty(address)) {
			params.add(new BasicNameValuePair("address", address));
		}
		if (!TextUtils.isEmpty(phoneNum)) {
			params.add(new BasicNameValuePair("phoneNum", phoneNum));
		}
		if (!TextUtils.isEmpty(poscode)) {
			params.add(new BasicNameValuePair("postCode", poscode));
		}
		if (!TextUtils.isEmpty(userName)) {
			params.add(new BasicNameValuePair("userName", userName));
		}
		// 发出请求
		requestHandler.setShow(true);
		RequestCommand.getInstance().requestSubmitOrder(context, requestHandler, params);
	}

	// 提交领取请求
	private void requestGift2(String address, String phoneNum, String poscode, String userName) {
		// Unlike the detail and address requests, nothing at all is sent when no user is logged
		// in. Empty address parts are left out, and the gift is requested for orderId.
		UserLoginVo loginVo = app.getUserLoginVo();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		if (loginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", loginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", loginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", loginVo.getKey()));
			if (!TextUtils.isEmpty(address)) {
				params.add(new BasicNameValuePair("address", address));
			}
			if (!TextUtils.isEmpty(phoneNum)) {
				params.add(new BasicNameValuePair("phoneNum", phoneNum));
			}
			if (!TextUtils.isEmpty(poscode)) {
				params.add(new BasicNameValuePair("postCode", poscode));
			}
			if (!TextUtils.isEmpty(userName)) {
				params.add(new BasicNameValuePair("userName", userName));
			}
			// 发出请求
			requestHandler.setShow(true);
			requestHandler.setContext(this);
			RequestCommand.getInstance().requestGift(context, requestHandler, params, orderId);
		}
	}

	// 收货地址
	void applyAddressList(MyAddressInfo myAddressInfo) {
		// 选中默认收货地址，没有默认地址时选中第一个
		addressList = myAddressInfo.getAddressList();
		// Picks the first entry whose defaultadd is 1; for example, flags 0, 1, 1 select index 1.
		// Only the chosen entry's selected flag is set, and the other entries keep their flags.
		boolean hasChecked = false;
		for (int i = 0; i < addressList.size(); i++) {
			if (addressList.get(i).getDefaultadd() == 1) {
				addressList.get(i).setSelected(1);
				selectedAddress = myAddressInfo.getAddressList().get(i);
				hasChecked = true;
				break;
			}
		}
		if (!hasChecked) {
			// This fallback needs at least one address in the list.
			addressList.get(0).setSelected(1);
			selectedAddress = myAddressInfo.getAddressList().get(0);
		}
		showAddress(selectedAddress);
		// The order and detail sections become visible only once an address has been shown.
		orderLayout.setVisibility(View.VISIBLE);
		detailLayout.setVisibility(View.VISIBLE);
	}

	// 显示奖品信息
	final void showProductInfo() {
		// Both price fields show the product price, so the total equals the price of one unit. The
		// default drawable is passed to the image loader together with the trimmed picture URL.
		if (rushBuyInfo != null && rushBuyInfo.getProduct() != null) {
			final Product product = rushBuyInfo.getProduct();
			// 奖品缩略图
			AsynImageLoader.getInsatnce(context).showImageAsyn(productImage,
					StringUtil.trimOrEmpty(product.getPicUrl()), R.drawable.default_image);
			productNameText.setText(product.getName());
			numText.setText(product.getPrice());
			totalText.setText(product.getPrice());
		}
	}

	private void showAddress(AddressInfo addressInfo) {
		addressNameText.setText(addressInfo.getReceiver());
		addressPhoneText.setText(addressInfo.getPhone());
		// Province, district and street are joined with no separator and empty parts are skipped;
		// for example, A, empty and C give AC.
		StringBuffer sb = new StringBuffer();
		if (!TextUtils.isEmpty(addressInfo.getProvince())) {
			sb.append(addressInfo.getProvince());
		}
		if (!TextUtils.isEmpty(addressInfo.getDistrict())) {
			sb.append(addressInfo.getDistrict());
		}
		if (!TextUtils.isEmpty(addressInfo.getAddress())) {
			sb.append(addressInfo.getAddress());
		}
		addressText.setText(sb.toString());
		// The default label is shown only when defaultadd is exactly 1.
		if (addressInfo.getDefaultadd() == 1) {
			defaultAddressText.setVisibility(View.VISIBLE);
		} else {
			defaultAddressText.setVisibility(View.GONE);
		}
	}

	// 拿到服务器提示后做操作
	// code:提示
	// state:当前状态
	final void onRushBuyResult(String code, int state) {
		// The refresh event is sent first, for every result.
		mEventManager.sendEvent("rush_buy_detail_refresh", null); // 刷新
		// State 0 means failure. A non-zero state with any code other than the success code does
		// nothing beyond the event.
		if (state == 0) { // 失败
			// The code handled here opens a dialog and keeps the screen open; any other failure
			// code shows a toast with the code's message and closes the screen.
			if (code.equals("04003")) { // 已领完
				showSoldOutDialog();
			} else {
				ToastUtils.showSafeShortToast(context, "抢购失败，" + ErrorCodes.getMessage(code));
				this.finish();
			}
		} else if (code.equals("10000")) { // 成功
			ToastUtils.showSafeShortToast(context, "抢购成功！");
			// After success the user goes to the order list, and this screen is closed.
			startActvity(context, MyOrderActivity.class);
			this.finish();
		}
	}

	private void showSoldOutDialog() {
		askDialog = new AskDialog.Builder(this, AskDialog.DialogModle.singlebutton)
				.setSingleContent("亲，你来晚一步，奖品都抢完了！下一个机会等着你").setSingleButton("好吧！知道了！", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						askDialog.dismiss();
					}
				}).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.confirm_order_submit_btn: // 确定领取
			// The address text is built in the same way as in showAddress, and the phone, postcode
			// and receiver come from the same selected entry.
			StringBuffer sb = new StringBuffer();
			if (!TextUtils.isEmpty(selectedAddress.getProvince())) {
				sb.append(selectedAddress.getProvince());
			}
			if (!TextUtils.isEmpty(selectedAddress.getDistrict())) {
				sb.append(selectedAddress.getDistrict());
			}
			if (!TextUtils.isEmpty(selectedAddress.getAddress())) {
				sb.append(selectedAddress.getAddress());
			}
			requestGift2(sb.toString(), selectedAddress.getPhone(), selectedAddress.getPoscode(),
					selectedAddress.getReceiver());
			break;

		case R.id.confirm_order_address: // 点击选择收货地址
			Intent addressIntent = new Intent();
			addressIntent.setClass(context, SelectAddressActivity.class);
			// The list is attached only when it has entries; otherwise the picker gets no list
			// extra.
			if (addressList != null && addressList.size() > 0) {
				addressIntent.putExtra("addressList", (Serializable) addressList);
			}
			// Request code 0 is not checked on return, because onActivityResult looks only at the
			// result code.
			startActivityForResult(addressIntent, 0);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 123 is handled. The returned list replaces the stored one, and each
		// entry flagged selected is shown in turn, so the last flagged entry ends up as
		// selectedAddress.
		if (resultCode == 123) { // 收货地址
			if (data.getSerializableExtra("addressList") != null) {
				addressList = (List<AddressInfo>) data.getSerializableExtra("addressList");
				if (addressList != null) {
					for (int i = 0; i < addressList.size(); i++) {
						if (addressList.get(i).getSelected() == 1) {
							selectedAddress = addressList.get(i);
							showAddress(selectedAddress);
						}
					}
				}
			}
		}
	}

	// 请求回调
	HttpHandler requestHandler = new ConfirmOrderHandler(this, this);

}
