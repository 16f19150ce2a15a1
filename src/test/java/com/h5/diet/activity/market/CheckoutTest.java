package com.h5.diet.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.widget.EditText;

import com.alipay.android.app.sdk.AliPay;
import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.common.ServerUrls;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpConnectionUtils;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.entity.ProductEntity;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.stub.StubServer;
import com.h5.diet.util.CartManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Checkout: the local cart's checked products -> OrderFormActivity (first address of useraddress/list) ->
 * product/ordersap -> Alipay stand-in. It answers unpaid, so checkout ends in PayFailureActivity; only the
 * test's own call makes it answer paid (PaySucessActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

	static class Recorder extends HttpHandler {
		final List<RequestTask> tasks = new ArrayList<RequestTask>();

		Recorder() {
			super(RuntimeEnvironment.getApplication());
			setShow(false);
		}

		@Override
		protected void succeed(Object f) {
			tasks.add((RequestTask) f);
		}

		@Override
		protected void otherHandleMessage(Message msg) {
			if (msg.what == HttpConnectionUtils.DID_ERROR) throw new AssertionError("request failed");
		}

		Object await() throws InterruptedException {
			for (int i = 0; i < 500; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				for (RequestTask t : tasks) if (t.maxRetries == 1 || t.maxRetries == -2) return t.result;
				Thread.sleep(10);
			}
			throw new AssertionError("no answer");
		}
	}

	private EnjoyApplication app;

	private static List<NameValuePair> params(String... kv) {
		List<NameValuePair> l = new ArrayList<NameValuePair>();
		for (int i = 0; i < kv.length; i += 2) l.add(new BasicNameValuePair(kv[i], kv[i + 1]));
		return l;
	}

	@Before
	public void loggedInUserWithAnAddressAndACheckedProduct() throws Exception {
		StubServer.start();
		app = (EnjoyApplication) RuntimeEnvironment.getApplication();

		String account = "138" + System.nanoTime() % 100000000L;
		Recorder reg = new Recorder();
		RequestCommand.getInstance().requestUserRegister(app, reg, params("account", account, "password", "pw1", "type", "2"));
		reg.await();
		Recorder login = new Recorder();
		RequestCommand.getInstance().requestUserLogin(app, login, params("user", account, "pwd", "pw1"));
		UserLoginVo vo = (UserLoginVo) login.await();
		app.setUserLoginVo(vo);
		app.setUserDetailVo(new UserDetailInfoVo());

		Recorder address = new Recorder();
		RequestCommand.getInstance().requestUpdateAddress(app, address, params("h5_uid", vo.getUid(), "h5_role", vo.getRole(),
				"h5_key", vo.getKey(), "receiver", "张三", "phone", "13800000000", "province", "北京", "address", "东城区1号"));
		address.await();

		Recorder list = new Recorder();
		RequestCommand.getInstance().requestProductList(app, list, params("currentindex", "0", "pagesize", "1"));
		Product product = ((ProductEntity) list.await()).getProductList().get(0);
		product.setCount(2);
		product.setChecked(true);
		CartManager.getInstance().getProducts().clear();
		CartManager.getInstance().getProducts().add(product);
	}

	@After
	public void unpaidAgain() {
		AliPay.answerPaidForTest(false);
		CartManager.getInstance().getProducts().clear();
	}

	/** Runs the main looper and the request/pay threads until the screen starts the next one. */
	private static Intent next(Activity from) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(from).getNextStartedActivity();
			if (next != null) return next;
			Thread.sleep(10);
		}
		throw new AssertionError("no next screen");
	}

	private OrderFormActivity orderFormWithAddress() throws Exception {
		OrderFormActivity form = Robolectric.buildActivity(OrderFormActivity.class).setup().get();
		for (int i = 0; i < 500 && form.receiver == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals("张三", form.receiverText.getText().toString());
		assertEquals("北京东城区1号", form.addressText.getText().toString());
		return form;
	}

	@Test
	public void checkoutEndsInPayFailureBecauseTheStandInAnswersUnpaid() throws Exception {
		OrderFormActivity form = orderFormWithAddress();
		form.findViewById(R.id.order_form_submit).performClick();
		Intent next = next(form);
		assertEquals(PayFailureActivity.class.getName(), next.getComponent().getClassName());
		assertNotNull(form.orderId);
		assertEquals(form.orderId, next.getStringExtra("orderid"));
		assertFalse(CartManager.getInstance().getProducts().isEmpty());
	}

	@Test
	public void checkoutReachesPaySucessOnlyWhenTheTestMakesTheStandInAnswerPaid() throws Exception {
		AliPay.answerPaidForTest(true);
		OrderFormActivity form = orderFormWithAddress();
		form.findViewById(R.id.order_form_submit).performClick();
		assertEquals(PaySucessActivity.class.getName(), next(form).getComponent().getClassName());
	}

	@Test
	public void wapPaymentOpensTheMallsPayPageOfTheOrder() throws Exception {
		OrderFormActivity form = orderFormWithAddress();
		form.findViewById(R.id.order_form_pay_alipay_wap).performClick();
		form.findViewById(R.id.order_form_submit).performClick();
		Intent next = next(form);
		assertEquals(MyWapPayActivity.class.getName(), next.getComponent().getClassName());
		String url = next.getStringExtra(OrderFormActivity.EXTRA_PAY_INFO);
		assertEquals(ServerUrls.ecBaseUrl + "pay/wap?tradeno=" + form.orderId, url);
		MyWapPayActivity wap = Robolectric.buildActivity(MyWapPayActivity.class, next).setup().get();
		assertEquals(url, shadowOf((WebView) wap.findViewById(R.id.wap_pay_webview)).getLastLoadedUrl());
	}

	@Test
	public void addressRowEditsTheOrdersAddressWhichTheFormThenShows() throws Exception {
		final OrderFormActivity form = orderFormWithAddress();
		form.findViewById(R.id.order_form_address_layout).performClick();
		Intent next = next(form);
		assertEquals(EditMyAdressActivity.class.getName(), next.getComponent().getClassName());
		final EditMyAdressActivity edit = Robolectric.buildActivity(EditMyAdressActivity.class, next).setup().get();
		final EditText name = (EditText) edit.findViewById(R.id.user_name_edit);
		for (int i = 0; i < 500 && !"张三".equals(name.getText().toString()); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals("张三", name.getText().toString());
		name.setText("李四\uD83D\uDE00");
		edit.findViewById(R.id.nav_top_next_btn).performClick();
		assertTrue(ShadowToast.showedToast("收货人和地址不能输入emoji表情！"));
		name.setText("李四");
		edit.findViewById(R.id.nav_top_next_btn).performClick();
		for (int i = 0; i < 500 && !"李四".equals(form.receiverText.getText().toString()); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals("李四", form.receiverText.getText().toString());
		assertTrue(ShadowToast.showedToast("修改成功"));
	}
}
