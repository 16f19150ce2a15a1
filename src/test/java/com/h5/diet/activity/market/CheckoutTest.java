/*
 * Drives checkout on Robolectric. Setup registers a new user, saves one address on the server and
 * fetches the first product from the server's list. It then makes that product, checked and with
 * count 2, the only item in the shared CartManager cart. Each test builds OrderFormActivity and
 * waits for it to load the receiver, then clicks through submitting, wap payment or address
 * editing and checks the Intent the form starts. The AliPay paid flag and the cart are singletons
 * shared across tests, so teardown resets both after every test.
 */
package com.h5.diet.activity.market;

import static com.h5.diet.JobTestSupport.ask;
import static com.h5.diet.JobTestSupport.newPhone;
import static com.h5.diet.JobTestSupport.params;
import static com.h5.diet.JobTestSupport.register;
import static com.h5.diet.JobTestSupport.session;
import static com.h5.diet.JobTestSupport.start;
import static com.h5.diet.JobTestSupport.started;
import static com.h5.diet.JobTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alipay.android.app.sdk.AliPay;
import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.ServerUrls;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.entity.ProductEntity;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.MyAddressInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.CartManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Checkout: the local cart's checked products -> OrderFormActivity (first address of useraddress/list) ->
 * product/ordersap -> Alipay stand-in. It answers unpaid, so checkout ends in PayFailureActivity; only the
 * test's own call makes it answer paid (PaySucessActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

	/**
	 * Kept from setup so the address-edit test can query the server later as the same logged-in
	 * user.
	 */
	private EnjoyApplication app;

	@Before
	public void loggedInUserWithAnAddressAndACheckedProduct() throws Exception {
		app = start();
		// A fresh phone per setup gives a new user each time, so addresses saved by other tests
		// don't belong to it.
		UserLoginVo vo = register(newPhone(), "pw1");
		app.setUserLoginVo(vo);
		app.setUserDetailVo(new UserDetailInfoVo());
		// Saved through the same update request the address screens use; orderFormWithAddress
		// expects this receiver, and this province and street joined together, on the form.
		ask(h -> RequestCommand.getInstance().requestUpdateAddress(app, h,
				session(vo, "receiver", "张三", "phone", "13800000000", "province", "北京", "address", "东城区1号")));
		// Page index 0 with page size 1 fetches just the first product; its count of 2 and checked
		// flag put it into the checkout.
		Product product = ((ProductEntity) ask(h -> RequestCommand.getInstance().requestProductList(app, h,
				params("currentindex", "0", "pagesize", "1")))).getProductList().get(0);
		product.setCount(2);
		product.setChecked(true);
		// The cart is a singleton, so it is cleared before adding, which keeps products left by
		// other tests out of this order.
		CartManager.getInstance().getProducts().clear();
		CartManager.getInstance().getProducts().add(product);
	}

	/**
	 * Resets the payment answer so the paid setting from the success test cannot carry into later
	 * tests and send them to PaySucessActivity.
	 */
	@After
	public void unpaidAgain() {
		AliPay.answerPaidForTest(false);
		CartManager.getInstance().getProducts().clear();
	}

	/**
	 * Waits for the form's asynchronous address load, since receiver stays null until the reply
	 * arrives and reading the text views earlier would race it. The address text is the province
	 * followed directly by the street, with no separator.
	 */
	private OrderFormActivity orderFormWithAddress() throws Exception {
		final OrderFormActivity form = Robolectric.buildActivity(OrderFormActivity.class).setup().get();
		until(() -> form.receiver != null);
		assertEquals("张三", form.receiverText.getText().toString());
		assertEquals("北京东城区1号", form.addressText.getText().toString());
		return form;
	}

	@Test
	public void checkoutEndsInPayFailureBecauseTheStandInAnswersUnpaid() throws Exception {
		OrderFormActivity form = orderFormWithAddress();
		// Submitting creates the order on the server, and the AliPay call then answers unpaid
		// because no test in this run switched it to paid.
		form.findViewById(R.id.order_form_submit).performClick();
		Intent next = started(form);
		assertEquals(PayFailureActivity.class.getName(), next.getComponent().getClassName());
		assertNotNull(form.orderId);
		// The failure screen receives the new order id under orderid, and the cart keeps its
		// product since nothing was paid.
		assertEquals(form.orderId, next.getStringExtra("orderid"));
		assertFalse(CartManager.getInstance().getProducts().isEmpty());
	}

	@Test
	public void checkoutReachesPaySucessOnlyWhenTheTestMakesTheStandInAnswerPaid() throws Exception {
		// Set before the form is built so the answer is already paid when submit reaches AliPay;
		// teardown switches it back.
		AliPay.answerPaidForTest(true);
		OrderFormActivity form = orderFormWithAddress();
		form.findViewById(R.id.order_form_submit).performClick();
		assertEquals(PaySucessActivity.class.getName(), started(form).getComponent().getClassName());
	}

	@Test
	public void wapPaymentOpensTheMallsPayPageOfTheOrder() throws Exception {
		OrderFormActivity form = orderFormWithAddress();
		// Picking the wap option before submitting routes payment to MyWapPayActivity instead of
		// the AliPay call.
		form.findViewById(R.id.order_form_pay_alipay_wap).performClick();
		form.findViewById(R.id.order_form_submit).performClick();
		Intent next = started(form);
		assertEquals(MyWapPayActivity.class.getName(), next.getComponent().getClassName());
		String url = next.getStringExtra(OrderFormActivity.EXTRA_PAY_INFO);
		// The pay URL is the mall base URL plus pay/wap with the order id as tradeno, e.g. order
		// 42 gives the base followed by pay/wap?tradeno=42.
		assertEquals(ServerUrls.ecBaseUrl + "pay/wap?tradeno=" + form.orderId, url);
		// Built from the very Intent the form started, so the WebView loads the URL carried in
		// EXTRA_PAY_INFO.
		MyWapPayActivity wap = Robolectric.buildActivity(MyWapPayActivity.class, next).setup().get();
		assertEquals(url, shadowOf((WebView) wap.findViewById(R.id.wap_pay_webview)).getLastLoadedUrl());
		wap.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // no page history: back leaves
		wap.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(wap.isFinishing());
	}

	@Test
	public void addressRowEditsTheOrdersAddressWhichTheFormThenShows() throws Exception {
		final OrderFormActivity form = orderFormWithAddress();
		// Tapping the address row opens EditMyAdressActivity for the address the form currently
		// shows.
		form.findViewById(R.id.order_form_address_layout).performClick();
		Intent next = started(form);
		assertEquals(EditMyAdressActivity.class.getName(), next.getComponent().getClassName());
		final EditMyAdressActivity edit = Robolectric.buildActivity(EditMyAdressActivity.class, next).setup().get();
		final EditText name = (EditText) edit.findViewById(R.id.user_name_edit);
		// The edit screen fills its fields asynchronously, so the test waits for the loaded
		// receiver before changing it.
		until(() -> "张三".equals(name.getText().toString()));
		assertEquals("张三", name.getText().toString());
		// A receiver containing a surrogate-pair emoji must be refused with the no-emoji toast
		// before anything is saved.
		name.setText("李四\uD83D\uDE00");
		edit.findViewById(R.id.nav_top_next_btn).performClick();
		assertTrue(ShadowToast.showedToast("收货人和地址不能输入emoji表情！"));
		name.setText("李四");
		((CheckBox) edit.findViewById(R.id.detial_address_cb)).setChecked(true); // 默认
		// The second save, with a plain name and the default box checked, goes through, and the
		// form then refreshes its receiver from the edit.
		edit.findViewById(R.id.nav_top_next_btn).performClick();
		until(() -> "李四".equals(form.receiverText.getText().toString()));
		assertEquals("李四", form.receiverText.getText().toString());
		assertTrue(ShadowToast.showedToast("修改成功"));
		// Reads the address back from the server to prove the edit was stored and not only shown:
		// the receiver changed and defaultadd is 1 because the box was checked.
		AddressInfo saved = ((MyAddressInfo) ask(h -> RequestCommand.getInstance().requestAddress(app, h,
				session(app.getUserLoginVo())))).getAddressList().get(0);
		assertEquals("李四", saved.getReceiver());
		assertEquals(1, saved.getDefaultadd());
	}
}
