/*
 * Exercises the rush-buy jobs for offer "801". RushBuyActivity shows the offer and starts
 * ConfirmingOrderActivity, whose submit claims the offer with the address on show, and
 * SelectAddressActivity can hand back a different address. A claim made once the stock is gone
 * leaves the confirm screen open on a dialog. Each test logs in a user with one address in @Before
 * and clears both the login and the detail in @After. Stock is kept by the server across tests, so
 * the name order puts the single claim before the test that drains the rest.
 */
package com.h5.diet.activity.rushbuy;

import static com.h5.diet.JobTestSupport.ask;
import static com.h5.diet.JobTestSupport.loggedIn;
import static com.h5.diet.JobTestSupport.open;
import static com.h5.diet.JobTestSupport.session;
import static com.h5.diet.JobTestSupport.shows;
import static com.h5.diet.JobTestSupport.started;
import static com.h5.diet.JobTestSupport.toast;
import static com.h5.diet.JobTestSupport.until;
import static com.h5.diet.activity.market.MarketTestSupport.address;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.h5.diet.JobTestSupport;
import com.h5.diet.R;
import com.h5.diet.activity.market.MyOrderActivity;
import com.h5.diet.activity.market.SelectAddressActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.GiftInfo;
import com.h5.diet.model.info.UserLoginVo;

import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.NameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Rush buy against the stand-in server: the offer, the claim with the user's address, and the sold-out answer. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the offer's stock (5) is server state: claim first, then sell it out
public class RushBuyJobsTest {

	private EnjoyApplication app;
	private UserLoginVo vo;

	@Before
	public void userWithAnAddress() throws Exception {
		app = JobTestSupport.start();
		vo = loggedIn(app);
		address(vo, "张三", "北京", "东城区1号");
	}

	@After
	public void logout() {
		app.setUserLoginVo(null);
		app.setUserDetailVo(null);
	}

	/**
	 * Returns once both the offer's name and the receiver "张三" are shown, that is, once the offer
	 * and the address have loaded.
	 */
	private ConfirmingOrderActivity confirming(Intent intent) throws Exception {
		final ConfirmingOrderActivity confirm = open(ConfirmingOrderActivity.class, intent);
		shows(confirm, "智能体脂秤");
		shows(confirm, "张三");
		return confirm;
	}

	@Test
	public void addressRowLetsThePickerChangeTheClaimsAddress() throws Exception {
		// A second address gives the picker a row at position 1, which is the row clicked below.
		address(vo, "李四", "上海", "世纪大道1号");
		ConfirmingOrderActivity confirm = confirming(new Intent().putExtra("id", "801"));
		confirm.findViewById(R.id.confirm_order_address).performClick();
		ShadowActivity.IntentForResult toPicker = shadowOf(confirm).getNextStartedActivityForResult();
		assertEquals(SelectAddressActivity.class.getName(), toPicker.intent.getComponent().getClassName());
		SelectAddressActivity picker = open(SelectAddressActivity.class, toPicker.intent);
		ListView lv = (ListView) picker.findViewById(R.id.select_address_lv);
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.address_right).performClick();
		// The picker's result code and intent are handed back to confirm by hand, which runs its
		// result handling as if the picker had finished.
		shadowOf(confirm).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("李四", ((TextView) confirm.findViewById(R.id.confirm_order_address_name)).getText().toString());
		// The address line is province and street joined with no separator: "上海" + "世纪大道1号".
		assertEquals("上海世纪大道1号", ((TextView) confirm.findViewById(R.id.confirm_order_address_address)).getText().toString());
	}

	@Test
	public void claimShowsTheOfferAndEndsInMyOrders() throws Exception {
		RushBuyActivity offer = open(RushBuyActivity.class, new Intent().putExtra("id", "801"));
		shows(offer, "智能体脂秤");
		shows(offer, "199.00");
		offer.findViewById(R.id.rush_buy_btn).performClick();
		Intent next = started(offer, ConfirmingOrderActivity.class);
		assertEquals("801", next.getStringExtra("id"));
		ConfirmingOrderActivity confirm = confirming(next);
		confirm.findViewById(R.id.confirm_order_submit_btn).performClick();
		toast("抢购成功！");
		// A successful claim moves on to MyOrderActivity.
		started(confirm, MyOrderActivity.class);
	}

	@Test
	public void soldOutClaimShowsTheSoldOutDialog() throws Exception {
		final List<NameValuePair> p = session(vo);
		// Each reply with state 1 is one more unit claimed. If the earlier claim test took one
		// unit, four more calls succeed and the fifth ends the loop with claims at 4. The
		// assertion stops a server that never sells out from looping past 5.
		int claims = 0; // the offer's stock: 5
		while (((GiftInfo) ask(new JobTestSupport.Asker() {
			public void send(HttpHandler h) {
				RequestCommand.getInstance().requestGift(RuntimeEnvironment.getApplication(), h, p, "801");
			}
		})).getState() == 1) {
			assertTrue(++claims <= 5);
		}
		final ConfirmingOrderActivity confirm = confirming(new Intent().putExtra("id", "801"));
		confirm.findViewById(R.id.confirm_order_submit_btn).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return confirm.askDialog != null && confirm.askDialog.isShowing();
			}
		});
		// Once the stock is sold out, the confirm screen stays open on askDialog instead of moving
		// on to the orders.
		assertFalse(confirm.isFinishing());
	}
}
