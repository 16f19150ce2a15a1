/*
 * Shows one product's details and adds a chosen quantity of it to the shopping cart. onCreate
 * builds the views and button listeners, then loadProduct requests the product named by the "id"
 * extra through the shared handler. addToCart and checkStockLimit rely on the product field being
 * set before they run. The cart lives in the CartManager singleton, which the product list screen
 * also reads, and both screens register for the same "refresh_cart_state_action" event.
 * useServerCart is set false on both branches, so the badge and addToCart work on the local
 * product list and no server cart call is made.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.CartManager;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MarketDetailActivity extends BaseActivity {

	Context context;

	EnjoyApplication app;

	ImageView productImage;

	TextView nameView;

	TextView priceView;

	private View moreView;

	TextView contentView;

	Button buyButton;

	Button collectButton;

	Button buyNowButton;

	Button cartButton;

	private ImageView increaseButton;

	private ImageView decreaseButton;

	EditText countEdit;

	Product product;

	boolean addToCartOnly = false;

	private View cartPointView;

	private TextView cartCountView;

	/**
	 * Chooses between CartManager's getCartProducts list (true) and getProducts list (false) for
	 * the badge, and decides whether addToCart also calls the server.
	 */
	boolean useServerCart = false;

	/**
	 * Position from the "position" extra, -1 when absent.
	 */
	int position = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_market_detail);

		this.context = getApplicationContext();
		this.app = (EnjoyApplication) getApplication();
		// Both branches assign false, so being logged in does not change the cart source here.
		if (this.app.getUserLoginVo() != null) {
			useServerCart = false;
		} else {
			useServerCart = false;
		}
		initViews();
		loadProduct();
	}

	/**
	 * Id from the "id" extra; also sent with requestCartAdd in addToCart.
	 */
	String productId;

	private void loadProduct() {
		productId = getIntent().getStringExtra("id");
		position = getIntent().getIntExtra("position", -1);
		UserLoginVo userLoginVo = app.getUserLoginVo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (userLoginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}

		handler.setShow(true);
		RequestCommand.getInstance().requestProductDetail(
				EnjoyApplication.getInstance().getApplicationContext(),
				handler, productId, params);
	}

	HttpHandler handler = new MarketDetailResponseHandler(
			MarketDetailActivity.this, MarketDetailActivity.this);

	private void initViews() {
		showTitle(true);
		showReturnButton(true);
		setTitleName("商品");
		showNextButton(true);
		setNextBackground(R.drawable.cart);
		setNextName("购物车");
		setNextButtonListener(new MarketDetailCartClickListener(
				MarketDetailActivity.this));
		cartPointView = findViewById(R.id.nav_shopping_cart_point);
		cartCountView = (TextView) findViewById(R.id.nav_shopping_cart_count);
		productImage = (ImageView) findViewById(R.id.market_detail_iv);
		nameView = (TextView) findViewById(R.id.market_detail_name);
		priceView = (TextView) findViewById(R.id.market_detail_price);
		buyButton = (Button) findViewById(R.id.market_detail_buy);
		collectButton = (Button) findViewById(R.id.market_detail_collect);
		moreView = findViewById(R.id.market_detail_more);
		contentView = (TextView) findViewById(R.id.market_detail_content);
		this.decreaseButton = (ImageView) findViewById(R.id.market_detail_subtractB);
		this.increaseButton = (ImageView) findViewById(R.id.market_detail_addB);
		countEdit = (EditText) findViewById(R.id.market_detail_countEt);
		buyNowButton = (Button) findViewById(R.id.market_detail_buyB);
		cartButton = (Button) findViewById(R.id.market_detail_cartB);
		collectButton.setOnClickListener(new CollectClickListener(
				MarketDetailActivity.this));
		this.increaseButton.setOnClickListener(new IncreaseQuantityListener(
				MarketDetailActivity.this));
		this.decreaseButton.setOnClickListener(new DecreaseQuantityListener(
				MarketDetailActivity.this));
		this.cartButton.setOnClickListener(new AddToCartListener(
				MarketDetailActivity.this));
		this.buyNowButton.setOnClickListener(new BuyNowListener(
				MarketDetailActivity.this));
		mEventManager.registerListener("refresh_cart_state_action", new ActivityResultCallback(
				MarketDetailActivity.this));
		// Called at the end of view setup so the badge shows the cart as it stands when the screen
		// opens.
		updateCartBadge();
	}

	// A cart entry may hold at most 99 pieces of the same product.
	final boolean checkStockLimit() {
		// Entries are matched by product name, not id, and the first match decides. For example,
		// 95 in the cart plus 5 typed gives 100, which is over 99, so false is returned, while 94
		// plus 5 passes. A null product or a null cart list leaves the result true.
		boolean isAvailable = true;
		String quantityStr = countEdit.getText().toString().trim();
		List<Product> cartProducts = CartManager.getInstance().getProducts();
		for (int i = 0; cartProducts != null && i < cartProducts.size(); i++) {
			Product cartProduct = cartProducts.get(i);
			if (cartProduct != null
					&& product != null
					&& cartProduct.getName().equals(product.getName())
					&& cartProduct.getCount()
							+ StringUtil.parseIntClampZero(quantityStr) > 99) {
				isAvailable = false;
				break;
			}
		}
		return isAvailable;
	}

	final boolean isValidCount(String count) {
		boolean isValid = false;
		// With matches() the whole text must be one digit 1-9, or a 1-9 followed by more digits:
		// "7" and "120" pass, while "0", "07", "" and "-3" fail.
		Pattern pattern = Pattern.compile("[1-9]|[1-9]\\d+$");
		Matcher m = pattern.matcher(count);
		isValid = m.matches();
		return isValid;
	}

	/**
	 * Sends a cart search with the user's credentials when logged in, and with no parameters
	 * otherwise.
	 */
	final void loadCart() {
		UserLoginVo userLoginVo = app.getUserLoginVo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (userLoginVo != null) {
			params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		handler.setShow(true);
		RequestCommand.getInstance().requestCartSearch(context, handler, params);
	}

	/**
	 * The badge shows the number of entries in the list, not the sum of their counts: two products
	 * with counts 3 and 2 give "2". An empty list hides the dot and leaves the old count text as
	 * it was.
	 */
	final void updateCartBadge() {
		if (useServerCart) {
			if (CartManager.getInstance().getCartProducts().size() > 0) {
				this.cartPointView.setVisibility(View.VISIBLE);
				this.cartCountView.setText(String.valueOf(CartManager.getInstance()
						.getCartProducts().size()));
			} else {
				this.cartPointView.setVisibility(View.GONE);
			}
		} else {

			if (CartManager.getInstance().getProducts().size() > 0) {
				this.cartPointView.setVisibility(View.VISIBLE);
				this.cartCountView.setText(String.valueOf(CartManager.getInstance()
						.getProducts().size()));
			} else {
				this.cartPointView.setVisibility(View.GONE);
			}
		}
	}

	final void addToCart() {
		String quantityStr = countEdit.getText().toString().trim();
		// Empty or whitespace-only text shows a toast and leaves the cart unchanged.
		if (TextUtils.isEmpty(quantityStr)) {
			ToastUtils.showSafeShortToast(context, (CharSequence) "请输入购买数量");
			return;
		} else {
			int quantity = StringUtil.parseIntClampZero(quantityStr);
			if (quantity > 0) {
				// The event goes out before the cart list is changed below.
				mEventManager.sendEvent("refresh_cart_state_action", null);
				boolean isCartHascurrentProduct = false;
				// Merging is by product name: if an entry with this product's name holds 3 and the
				// user typed 2, that entry becomes 5 and no new entry is added.
				for (int i = 0; i < CartManager.getInstance().getProducts().size(); i++) {
					if (CartManager.getInstance().getProducts().get(i).getName()
							.equals(product.getName())) {
						int countFromServer = CartManager.getInstance().getProducts().get(i)
								.getCount();
						int countFromUser = StringUtil
								.parseIntClampZero(quantityStr);
						CartManager.getInstance().getProducts().get(i)
								.setCount(countFromServer + countFromUser);
						isCartHascurrentProduct = true;
						break;
					}
				}
				if (!isCartHascurrentProduct) {
					// The Product object shown on this screen becomes the cart entry itself, with
					// its count set to the typed quantity.
					product.setCount(quantity);
					CartManager.getInstance().getProducts().add(product);
				}
				if (useServerCart) {
					UserLoginVo userLoginVo = app.getUserLoginVo();
					// Reached only when useServerCart is true; without a login it returns after
					// the local list has already been updated.
					if (userLoginVo == null) {
						return;
					}
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					if (userLoginVo != null) {
						params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
						params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
						params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
					}
					params.add(new BasicNameValuePair("quantity", new StringBuilder(
							String.valueOf(quantity)).toString()));
					handler.setShow(true);
					RequestCommand.getInstance().requestCartAdd(context, handler,
							productId, params);
				}
			} else {
				// A parsed quantity of zero or less gets the same toast as empty input.
				ToastUtils.showSafeShortToast(context, (CharSequence) "请输入购买数量");
				return;
			}
		}
	}
}
