package com.h5.diet.activity.market;

import static com.h5.diet.JobTestSupport.ask;
import static com.h5.diet.JobTestSupport.loggedIn;
import static com.h5.diet.JobTestSupport.open;
import static com.h5.diet.JobTestSupport.session;
import static com.h5.diet.JobTestSupport.shows;
import static com.h5.diet.JobTestSupport.started;
import static com.h5.diet.JobTestSupport.texts;
import static com.h5.diet.JobTestSupport.toast;
import static com.h5.diet.JobTestSupport.until;
import static com.h5.diet.activity.market.MarketTestSupport.address;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.h5.diet.JobTestSupport;
import com.h5.diet.R;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.ServerUrls;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.CartEntity;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.AddressInfo;
import com.h5.diet.model.info.MyAddressInfo;
import com.h5.diet.model.info.SubmitOrderInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.CartManager;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.NameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop's jobs against the stand-in server: products, detail, local cart, orders, logistics, goods page, addresses. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

	private EnjoyApplication app;

	@Before
	public void server() throws Exception {
		app = JobTestSupport.start();
		// The local cart singleton outlives a single test, so it is emptied before each test as
		// well as after it.
		CartManager.getInstance().getProducts().clear();
	}

	@After
	public void emptyCart() {
		CartManager.getInstance().getProducts().clear();
		// getCartProducts is the list the server-cart screen fills, so it is emptied separately
		// from the local product list.
		CartManager.getInstance().getCartProducts().clear();
		app.setUserLoginVo(null);
		app.setUserDetailVo(null);
	}

	/**
	 * Builds a local cart line with only the fields the cart screens read; price is a decimal
	 * string, so totals such as 2 × 39.90 come from parsing it.
	 */
	private static Product product(String id, String name, String price, int count) {
		Product p = new Product();
		p.setId(id);
		p.setName(name);
		p.setPrice(price);
		p.setCount(count);
		return p;
	}

	/** An order of products 1 (x1) and 2 (x2) made on the server for the user; returns its id. */
	private static String order(UserLoginVo vo) throws Exception {
		// The ids and counts strings are parallel comma lists, so product 1 is ordered once and
		// product 2 twice; paytype "2" is the value the order-detail test later pays through.
		final List<NameValuePair> p = session(vo, "ids", "1,2", "counts", "1,2", "receiver", "张三", "phone", "13800000000",
				"address", "北京东城区1号", "paytype", "2");
		// ask blocks until the request's handler receives its answer and returns the parsed
		// object, which for SubmitOrder is cast to SubmitOrderInfo to read the new order id.
		return ((SubmitOrderInfo) ask(new JobTestSupport.Asker() {
			public void send(HttpHandler h) {
				RequestCommand.getInstance().SubmitOrder(RuntimeEnvironment.getApplication(), h, p);
			}
		})).getId();
	}

	/** Alipay's notice to the backend that the order is paid (the test stands in for Alipay). */
	private static void paid(String id) throws Exception {
		// Opening and closing the stream is enough to fire the GET; a TRADE_SUCCESS status for
		// out_trade_no moves the order from unpaid to paid, which the order tabs, detail and
		// logistics tests depend on.
		new URL(ServerUrls.ecBaseUrl + "pay/notify?trade_status=TRADE_SUCCESS&out_trade_no=" + id).openStream().close();
	}

	/**
	 * Reads the user's address book straight from the server so address tests can check what was
	 * saved, independently of what the screen shows.
	 */
	private static List<AddressInfo> addresses(UserLoginVo vo) throws Exception {
		final List<NameValuePair> p = session(vo);
		return ((MyAddressInfo) ask(new JobTestSupport.Asker() {
			public void send(HttpHandler h) {
				RequestCommand.getInstance().requestAddress(RuntimeEnvironment.getApplication(), h, p);
			}
		})).getAddressList();
	}

	private static View row(ListView lv, int i) {
		// Adds the header count so index i is the i-th data row, and passes a null convertView so
		// the adapter inflates and binds a fresh row each time.
		return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
	}

	/**
	 * Reads a TextView's current text by resource id, for assertions on labels the activity sets
	 * after a request returns.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The product list loads asynchronously, so the test first waits for all three server products
	 * before reading the rows.
	 */
	@Test
	public void productListShowsTheServersProductsAndTheFirstRowOpensItsDetail() throws Exception {
		final MarketMainActivity market = Robolectric.buildActivity(MarketMainActivity.class).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return market.products.size() == 3;
			}
		});
		// The pull-to-refresh wrapper holds the real ListView, and the rows live in it.
		ListView lv = market.listView.getRefreshableView();
		assertTrue(texts(row(lv, 0)).contains("有机燕麦片"));
		// Clicking at the header count selects the first data row, which is product id "1"; the
		// detail screen receives that id as its "id" extra.
		lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
		assertEquals("1", started(market, MarketDetailActivity.class).getStringExtra("id"));
		// The title bar's right button opens the cart from the list.
		market.findViewById(R.id.nav_top_next_btn).performClick();
		started(market, ShoppingCartActivity.class);
	}

	/**
	 * The user must be logged in for collecting to succeed; the logged-out case is covered in the
	 * next test.
	 */
	@Test
	public void productDetailCollectsAndPutsTheChosenQuantityIntoTheCart() throws Exception {
		loggedIn(app);
		final MarketDetailActivity detail = open(MarketDetailActivity.class, new Intent().putExtra("id", "2"));
		shows(detail, "黑苦荞茶");
		// Collect toggles: the first click sets iscollect to 1, the second click sets it back to
		// 0, and each click shows its own toast.
		detail.collectButton.performClick();
		toast("收藏成功");
		assertEquals(1, detail.product.getIscollect());
		detail.collectButton.performClick();
		toast("取消收藏成功");
		assertEquals(0, detail.product.getIscollect());
		// The plus button raises the quantity from its default of 1 to 2.
		detail.findViewById(R.id.market_detail_addB).performClick();
		assertEquals("2", detail.countEdit.getText().toString());
		// Adding to the cart creates one cart line holding the entered quantity of 2; the cart
		// badge then shows one line, not the number of items.
		detail.cartButton.performClick();
		assertEquals(1, CartManager.getInstance().getProducts().size());
		assertEquals(2, CartManager.getInstance().getProducts().get(0).getCount());
		toast("黑苦荞茶已加入购物车");
		until(new Callable<Boolean>() {
			public Boolean call() {
				return "1".equals(text(detail, R.id.nav_shopping_cart_count));
			}
		});
		// Buy-now adds the quantity again to the existing line, 2 + 2 = 4, instead of creating a
		// second line, and then opens the cart.
		detail.buyNowButton.performClick();
		started(detail, ShoppingCartActivity.class);
		assertEquals(4, CartManager.getInstance().getProducts().get(0).getCount());
	}

	/**
	 * No user is logged in, so collecting is refused before any request is made.
	 */
	@Test
	public void productDetailRefusesBadQuantitiesAndCollectingWithoutLogin() throws Exception {
		MarketDetailActivity detail = open(MarketDetailActivity.class, new Intent().putExtra("id", "1"));
		shows(detail, "有机燕麦片");
		detail.collectButton.performClick();
		toast("请先登录");
		// A quantity of 0 is rejected before the cart is touched.
		detail.countEdit.setText("0");
		detail.cartButton.performClick();
		toast("请输入大于0的整数");
		// A line with 98 already in the cart: adding 2 would make 100, over the cap of 99, so the
		// add is refused and the line keeps 98.
		CartManager.getInstance().getProducts().add(product("1", "有机燕麦片", "39.90", 98));
		detail.countEdit.setText("2");
		detail.cartButton.performClick();
		toast("失败，购物车中已经添加该商品，且购买数量总和大于99");
		assertEquals(98, CartManager.getInstance().getProducts().get(0).getCount());
	}

	/**
	 * Two cart lines whose totals give 2 × 39.90 + 1 × 58.00 = 137.8; all lines start checked.
	 */
	@Test
	public void cartTotalsTheProductsAndSettlesToTheOrderForm() throws Exception {
		loggedIn(app);
		CartManager.getInstance().getProducts().add(product("1", "有机燕麦片", "39.90", 2));
		CartManager.getInstance().getProducts().add(product("2", "黑苦荞茶", "58.00", 1));
		ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		// At launch the total is written with its label and currency sign.
		assertEquals("总计:￥137.8", cart.totalText.getText().toString());
		cart.findViewById(R.id.market_cart_settle).performClick();
		started(cart, OrderFormActivity.class);
	}

	/**
	 * No login in this test, so settling later goes to the login screen instead of the order form.
	 */
	@Test
	public void cartRowsChangeTheTotalAndSettlingNeedsACheckedProductAndALogin() throws Exception {
		CartManager.getInstance().getProducts().add(product("1", "有机燕麦片", "39.90", 2));
		CartManager.getInstance().getProducts().add(product("2", "黑苦荞茶", "58.00", 1));
		ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		((CheckBox) row(cart.swipeListView, 1).findViewById(R.id.cart_list_cb)).setChecked(false);
		// Unchecking the tea (row 1) leaves only the oats: 2 × 39.90 = 79.8. A row change writes
		// the bare number without the label.
		assertEquals("79.8", cart.totalText.getText().toString());
		View oats = row(cart.swipeListView, 0);
		// Passing the oats row as the convertView for the tea's position makes the adapter rebind
		// it to the unchecked tea. The rebinding must not change the oats' checked state.
		cart.swipeListView.getAdapter().getView(cart.swipeListView.getHeaderViewsCount() + 1, oats, cart.swipeListView); // the row reused for the tea
		assertEquals("79.8", cart.totalText.getText().toString()); // the oats stay checked
		// The row's plus button raises the oats from 2 to 3, giving 3 × 39.90 = 119.7.
		row(cart.swipeListView, 0).findViewById(R.id.cart_list_addB).performClick();
		assertEquals("119.7", cart.totalText.getText().toString());
		cart.findViewById(R.id.market_cart_settle).performClick();
		started(cart, UserLoginActivity.class);
		// Deleting the oats leaves only the unchecked tea, so nothing is checked and the total
		// drops to 0.0; settling then asks the user to choose a product.
		row(cart.swipeListView, 0).findViewById(R.id.cart_delete).performClick();
		assertEquals("黑苦荞茶", CartManager.getInstance().getProducts().get(0).getName());
		assertEquals("总计:￥0.0", cart.totalText.getText().toString());
		cart.findViewById(R.id.market_cart_settle).performClick();
		toast("请选择所要购买的商品");
	}

	/**
	 * Puts two of product 1 into the user's server cart directly, then checks that the online cart
	 * screen shows and deletes it.
	 */
	@Test
	public void serverCartShowsTheUsersCartAndDeletesALine() throws Exception {
		UserLoginVo vo = loggedIn(app);
		// session builds the user's login parameters and appends the quantity pair; the product id
		// goes as a separate argument to requestCartAdd.
		final List<NameValuePair> p = session(vo, "quantity", "2");
		ask(new JobTestSupport.Asker() {
			public void send(HttpHandler h) {
				RequestCommand.getInstance().requestCartAdd(RuntimeEnvironment.getApplication(), h, "1", p);
			}
		});
		final ShoppingCartOnlineActivity cart = Robolectric.buildActivity(ShoppingCartOnlineActivity.class).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The online cart fills after its request returns: 2 × 39.90 = 79.8.
				return "总计:￥79.8".equals(cart.totalText.getText().toString());
			}
		});
		row((ListView) cart.findViewById(R.id.cart_lv), 0).findViewById(R.id.cart_list_addB).performClick();
		assertEquals("119.7", cart.totalText.getText().toString()); // 3 x 39.90, in cents
		// The delete runs through the server, and the screen then empties CartManager's
		// cart-product list; the test waits for that list to become empty.
		row((ListView) cart.findViewById(R.id.cart_lv), 0).findViewById(R.id.cart_delete).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return CartManager.getInstance().getCartProducts().isEmpty();
			}
		});
		// A fresh cart search confirms that the server really removed the line, not just the
		// screen.
		final List<NameValuePair> s = session(vo);
		assertTrue(((CartEntity) ask(new JobTestSupport.Asker() {
			public void send(HttpHandler h) {
				RequestCommand.getInstance().requestCartSearch(RuntimeEnvironment.getApplication(), h, s);
			}
		})).getCartList().isEmpty());
	}

	/**
	 * The order holds two products, so the order list shows one product sub-row per product, and
	 * tapping a sub-row opens the order.
	 */
	@Test
	public void myOrdersListsTheUsersOrdersAndAProductRowOpensTheOrder() throws Exception {
		UserLoginVo vo = loggedIn(app);
		String id = order(vo);
		final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The adapter is set only after the order list has loaded, so a non-null adapter
				// means rows exist.
				return orders.adapter != null;
			}
		});
		// Row 0 is the newest order, the one just submitted.
		View row = row(orders.listView.getRefreshableView(), 0);
		assertTrue(texts(row).contains(id));
		assertTrue(texts(row).contains("待发货"));
		assertEquals("￥39.90", ((TextView) row.findViewById(R.id.order_adapter_money_txt)).getText().toString()); // the row's product, not the order's total
		((ListView) row.findViewById(R.id.my_order_item_pulltorefresh_lv)).performItemClick(null, 0, 0);
		// The product sub-list's click passes the order id to the detail as "orderid".
		Intent opened = started(orders, OrderDetialActivity.class);
		assertEquals(id, opened.getStringExtra("orderid"));
		// The started intent is replayed to build the detail activity; its detail field becomes
		// non-null once the order has loaded.
		final OrderDetialActivity detail = open(OrderDetialActivity.class, opened);
		until(() -> detail.detail != null);
		ListView lines = (ListView) detail.findViewById(R.id.order_detial_product_lv);
		assertEquals("￥39.90", ((TextView) row(lines, 0).findViewById(R.id.order_adapter_money_txt)).getText().toString()); // 39.90 x 1
		assertEquals("￥116.00", ((TextView) row(lines, 1).findViewById(R.id.order_adapter_money_txt)).getText().toString()); // 58.00 x 2
		// Tapping the first product inside the first order line opens the goods web page for
		// product 1.
		row((ListView) row(lines, 0).findViewById(R.id.my_order_item_pulltorefresh_lv), 0).findViewById(R.id.adapter_order_item_pro_ll).performClick();
		GoodsDetailActivity goods = open(GoodsDetailActivity.class, started(detail, GoodsDetailActivity.class));
		assertTrue(shadowOf(goods.webView).getLastLoadedUrl().endsWith("ecProductDetail.html?id=1"));
	}

	/**
	 * Three orders in three states: ids[0] unpaid, ids[1] paid, and ids[2] paid then confirmed as
	 * received.
	 */
	@Test
	public void orderTabsListTheUnpaidThePaidAndTheReceivedOrders() throws Exception {
		UserLoginVo vo = loggedIn(app);
		final String[] ids = { order(vo), order(vo), order(vo) };
		paid(ids[1]);
		paid(ids[2]);
		// Confirming receipt needs a paid order, which is why ids[2] is paid first.
		ask(h -> RequestCommand.getInstance().requestConfirmOrder(app, h, session(vo), ids[2]));
		final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		// The tabs are checked in the same order as ids, so tab i must list only ids[i].
		int[] tabs = { R.id.no_pay_rad_btn, R.id.al_pay_rad_btn, R.id.ysh_btn };
		for (int i = 0; i < tabs.length; i++) {
			((RadioButton) orders.findViewById(tabs[i])).setChecked(true);
			final String id = ids[i];
			// Each order has two product lines (products 1 and 2), so a tab showing exactly one
			// order has two product rows, and both carry that order's id.
			until(() -> orders.products.size() == 2 && id.equals(orders.products.get(0).getOrderId()) && id.equals(orders.products.get(1).getOrderId()));
		}
	}

	/**
	 * Covers a new unpaid order (pay, then cancel) and a paid order, which hides both the pay and
	 * cancel buttons.
	 */
	@Test
	public void orderDetailShowsTheOrderPaysThroughTheStandInAndCancels() throws Exception {
		UserLoginVo vo = loggedIn(app);
		String id = order(vo);
		OrderDetialActivity detail = open(OrderDetialActivity.class, new Intent().putExtra("orderid", id));
		shows(detail, "H5商城订单" + id);
		assertTrue(texts(detail.getWindow().getDecorView()).contains("待发货"));
		// With no real payment provider the pay flow ends in the failure screen, which still
		// receives the order id.
		detail.findViewById(R.id.order_detial_pay_btn).performClick();
		assertEquals(id, started(detail, PayFailureActivity.class).getStringExtra("orderid"));
		// Cancelling deletes the order and returns to the order list.
		detail.findViewById(R.id.order_detial_cancel_btn).performClick();
		toast("订单已取消");
		started(detail, MyOrderActivity.class);
		// Reopening the cancelled order gets the server's not-found error as a toast.
		open(OrderDetialActivity.class, new Intent().putExtra("orderid", id));
		toast("失败：订单不存在");
		String paidId = order(vo);
		paid(paidId); // Alipay's notice: the order ships, and can no longer be cancelled
		final OrderDetialActivity shipped = open(OrderDetialActivity.class, new Intent().putExtra("orderid", paidId));
		until(() -> shipped.detail != null);
		assertEquals("待收货", text(shipped, R.id.order_detial_state));
		// A shipped order can neither be cancelled nor paid again, so both buttons are GONE.
		assertEquals(View.GONE, shipped.findViewById(R.id.order_detial_cancel_btn).getVisibility());
		assertEquals(View.GONE, shipped.findViewById(R.id.order_detial_pay_btn).getVisibility());
	}

	/**
	 * The tracking screen takes an express code, a tracking number and an order number; the number
	 * here embeds the order id.
	 */
	@Test
	public void logisticsShowsTheTrackingStepsOfTheOrder() throws Exception {
		UserLoginVo vo = loggedIn(app);
		String id = order(vo);
		paid(id); // only a paid order ships
		// The server can only find tracking for a number that embeds a paid order's id.
		final LogisticsTrackingActivity tracking = open(LogisticsTrackingActivity.class, new Intent()
				.putExtra("expressCode", "ems").putExtra("expressNum", "EM" + id + "CN").putExtra("orderNo", id));
		until(new Callable<Boolean>() {
			public Boolean call() {
				return tracking.adapter != null;
			}
		});
		assertTrue(texts(row(tracking.listView, 0)).contains("快件已到达北京东城区1号"));
		// A number that matches no order gets the server's not-found error as a toast.
		open(LogisticsTrackingActivity.class, new Intent().putExtra("expressCode", "ems").putExtra("expressNum", "none"));
		toast("失败：订单不存在");
	}

	/**
	 * The goods page needs no login or request; it only loads a web URL built from the "id" extra.
	 */
	@Test
	public void goodsPageLoadsTheProductsHtmlPageFromTheServer() throws Exception {
		GoodsDetailActivity goods = open(GoodsDetailActivity.class, new Intent().putExtra("id", "3"));
		String url = shadowOf(goods.webView).getLastLoadedUrl();
		// The URL must point at the local server's html path with the product id as the query.
		assertTrue(url, url.startsWith("http://127.0.0.1:") && url.endsWith("html/ecProductDetail.html?id=3"));
	}

	/**
	 * Walks one address through add, list, edit and delete, checking the server's copy after each
	 * step.
	 */
	@Test
	public void addressBookAddsEditsAndDeletesAnAddress() throws Exception {
		UserLoginVo vo = loggedIn(app);
		final ManageAddressActivity book = Robolectric.buildActivity(ManageAddressActivity.class).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return book.addresses != null;
			}
		});
		// An empty address book shows the warning view.
		assertEquals(View.VISIBLE, book.warningView.getVisibility());
		book.addButton.performClick();
		// The add button starts AddressActivity with no address extra, so it opens in add mode.
		AddressActivity add = open(AddressActivity.class, started(book, AddressActivity.class));
		fill(add, "李四", "13900000000", "上海 浦东", "世纪大道1号");
		add.findViewById(R.id.nav_top_next_btn).performClick();
		toast("成功");
		// A successful save finishes the form, and the book reloads to show one entry.
		assertTrue(add.isFinishing());
		until(new Callable<Boolean>() {
			public Boolean call() {
				return book.addresses.size() == 1;
			}
		});
		assertTrue(texts(row(book.listView.getRefreshableView(), 0)).contains("李四"));

		// Tapping the row passes that address to AddressActivity, so it opens in edit mode with
		// the fields filled in.
		book.listView.getRefreshableView().performItemClick(null, book.listView.getRefreshableView().getHeaderViewsCount(), 0);
		AddressActivity edit = open(AddressActivity.class, started(book, AddressActivity.class));
		assertEquals("李四", ((EditText) edit.findViewById(R.id.user_name_edit)).getText().toString());
		((EditText) edit.findViewById(R.id.user_name_edit)).setText("王五");
		edit.findViewById(R.id.nav_top_next_btn).performClick();
		toast("修改成功");
		// The edit is checked against the server's list, not the screen.
		assertEquals("王五", addresses(vo).get(0).getReceiver());

		// Opening the form with an existing address as "addressInfo" enables its delete button.
		AddressActivity del = open(AddressActivity.class, new Intent().putExtra("addressInfo", addresses(vo).get(0)));
		del.findViewById(R.id.edit_address_del_b).performClick();
		toast("删除成功");
		assertTrue(addresses(vo).isEmpty());
	}

	/**
	 * Fills the four fields the save button reads; province is a TextView because it is set by a
	 * picker, not typed.
	 */
	private static void fill(AddressActivity a, String name, String phone, String province, String detail) {
		((EditText) a.findViewById(R.id.user_name_edit)).setText(name);
		((EditText) a.findViewById(R.id.phone_number_edit)).setText(phone);
		((TextView) a.findViewById(R.id.peovince_city_edit)).setText(province);
		((EditText) a.findViewById(R.id.detial_address_edit)).setText(detail);
	}

	/**
	 * Covers two refusals: the local phone check before any request, and an error returned by the
	 * server.
	 */
	@Test
	public void addressSaveRefusesAWrongPhoneAndShowsTheServersError() throws Exception {
		UserLoginVo vo = loggedIn(app);
		AddressActivity add = Robolectric.buildActivity(AddressActivity.class).setup().get();
		// A five-digit phone number fails the local check, so the form stays open.
		fill(add, "李四", "12345", "上海", "世纪大道1号");
		add.findViewById(R.id.nav_top_next_btn).performClick();
		toast("请输入正确手机号");
		assertFalse(add.isFinishing());
		// MarketTestSupport.address creates a real address; its id is then overwritten so the
		// server rejects the edit.
		address(vo, "张三", "北京", "东城区1号");
		AddressInfo stale = addresses(vo).get(0);
		stale.setId("0");
		AddressActivity edit = open(AddressActivity.class, new Intent().putExtra("addressInfo", stale));
		edit.findViewById(R.id.nav_top_next_btn).performClick();
		// The server's error text is appended to the screen's failure prefix, and the form stays
		// open.
		toast("修改失败：参数错误");
		assertFalse(edit.isFinishing());
	}

	/**
	 * The picker works purely on the list passed in its intent; it makes no server call.
	 */
	@Test
	public void addressPickerReturnsTheTappedAddressAsSelected() throws Exception {
		ArrayList<AddressInfo> list = new ArrayList<AddressInfo>();
		for (String name : new String[] { "张三", "李四" }) {
			AddressInfo a = new AddressInfo();
			// The receiver string doubles as the id so the two entries differ.
			a.setId(name);
			a.setReceiver(name);
			list.add(a);
		}
		// The first entry starts selected, so the test can check that selection moves and is not
		// just added.
		list.get(0).setSelected(1);
		SelectAddressActivity picker = open(SelectAddressActivity.class, new Intent().putExtra("addressList", (Serializable) list));
		ListView lv = (ListView) picker.findViewById(R.id.select_address_lv);
		row(lv, 1).findViewById(R.id.address_right).performClick();
		// The picker finishes with result code 123 and returns the whole list, with only the
		// tapped entry marked 1.
		assertEquals(123, shadowOf(picker).getResultCode());
		@SuppressWarnings("unchecked")
		List<AddressInfo> back = (List<AddressInfo>) shadowOf(picker).getResultIntent().getSerializableExtra("addressList");
		assertEquals(0, back.get(0).getSelected());
		assertEquals(1, back.get(1).getSelected());
		assertTrue(picker.isFinishing());
	}
}
