/*
 * Shows the local shopping cart held by the CartManager singleton, either as an empty-cart view or
 * as a swipeable product list with a total. On opening, every product is marked checked and out of
 * edit mode, and the total sums count times price. Removing an item updates CartManager,
 * broadcasts the cart-state event, recomputes the total over checked items and switches between
 * the two views. Swipe callbacks mark a product as in edit while its row is open.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.CartAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.model.entity.Product;
import com.h5.diet.util.CartManager;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.view.ui.swipelistview.BaseSwipeListViewListener;
import com.h5.diet.view.ui.swipelistview.SwipeListView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 购物车页面  本地VERSION
 */
public class ShoppingCartActivity extends BaseActivity implements CartAdapter.CartListener {

    Context context;

    SwipeListView swipeListView;
    CartAdapter adapter;

    EnjoyApplication app;
    private Button settleButton;
    private Button backButton;

    TextView totalText;

    private View emptyView;

    private View cartView;

    private Button emptyBackButton;

    /**
     * Flipped by EditToggleListener; true while the title button shows the cancel label.
     */
    boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnjoyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_market_cart);
        context = getApplicationContext();
        app = (EnjoyApplication) getApplication();
        emptyView = findViewById(R.id.cart_empty);
        cartView = findViewById(R.id.cart_rl);
        // An empty cart sets up only the title and the empty view, so the list, adapter and
        // totalText stay null and no edit button is shown.
        if (isCartEmpty()) {
            showTitle(true);
            showReturnButton(true);
            setTitleName("购物车");
            emptyView.setVisibility(View.VISIBLE);
            cartView.setVisibility(View.GONE);

            emptyBackButton = (Button) this.findViewById(R.id.cart_back);
            emptyBackButton.setOnClickListener(new EmptyCartBackListener(this));
        } else {
            initCartView();
            initEmptyCart();
        }
    }

    private boolean isCartEmpty() {
        int cartSize = CartManager.getInstance()
                .getProducts().size();
        // A size of zero counts as empty; any positive size does not.
        return cartSize > 0 ? false : true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, which passes 1 instead of 0 for the same "cart" key.
        recordTime("cart", 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        recordTime("cart", 1);
    }

    private void initEmptyCart() {
    }

    private void initCartView() {

        showTitle(true);
        showReturnButton(true);
        setTitleName("购物车");

        setNextName("编辑");
        showNextButton(true);
        setNextBackground(R.drawable.top_next_btn_selector);
        setNextButtonListener(new EditToggleListener(this));

        totalText = (TextView) findViewById(R.id.market_cart_tv);

        settleButton = (Button) findViewById(R.id.market_cart_settle);
        backButton = (Button) findViewById(R.id.market_cart_back);

        swipeListView = (SwipeListView) findViewById(R.id.cart_lv);

        adapter = new CartAdapter(context, swipeListView);

        swipeListView.setAdapter(adapter);

        adapter.setListener(this);

        BigDecimal b = new BigDecimal(0);

        for (int i = 0; i < CartManager.getInstance().getProducts()
                .size(); i++) {

            // Every item is checked before the sum, so the opening total covers the whole cart.
            CartManager.getInstance().getProducts().get(i).setChecked(true);

            CartManager.getInstance().getProducts().get(i).setEdit(false);

            if (CartManager.getInstance().getProducts().get(i)
                    .isChecked()) {

                b = b.add(new BigDecimal(CartManager.getInstance()
                        .getProducts().get(i).getCount())
                        .multiply(new BigDecimal(CartManager.getInstance()
                                .getProducts().get(i).getPrice())));

            }

        }

        // Example: count 2 at price 9.90 gives 19.80. setScale keeps two places, but doubleValue
        // prints 19.8, so the text reads "总计:￥19.8".
        totalText.setText("总计:￥"
                + b.setScale(2, RoundingMode.HALF_UP).doubleValue());

        adapter.setProducts(CartManager.getInstance().getProducts());

        adapter.notifyDataSetChanged();

        // On a 1080 px wide screen at density 3 this is 1080 minus 210, so 870 px becomes the left
        // offset.
        int screenWidth = DensityUtil.getScreenWidth(context)
                - DensityUtil.dip2px(context, 70.0F);

        swipeListView.setOffsetLeft(screenWidth);

        swipeListView.setSwipeListViewListener(new ShoppingCartSwipeListener());

        backButton.setOnClickListener(new CartBackListener(this));
        settleButton.setOnClickListener(new CartCheckoutClickListener(this));

        // onItemRemoved sends this same event name after each removal.
        mEventManager.registerListener("refresh_cart_state_action",
                new CartRefreshListener(this));

    }

    @Override
    public void onTotalChanged(String total) {

        totalText.setText(total);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onItemRemoved(int position) {

        // The position must fall within the product list, or remove throws
        // IndexOutOfBoundsException.
        CartManager.getInstance().getProducts().remove(position);

        Intent broadCastIntent = new Intent();

        // isEmpty is false on every removal, including the one that empties the cart.
        broadCastIntent.putExtra("isEmpty", false);

        mEventManager.sendEvent("refresh_cart_state_action", broadCastIntent);

        BigDecimal b = new BigDecimal(0);

        List<Product> products = CartManager.getInstance().getProducts();

        adapter.setProducts(products);

        swipeListView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // Unlike initCartView, this reads the checked flags as they stand, so unchecked items are
        // left out of the new total.
        for (Product p : products) {

            if (p.isChecked()) {

                b = b.add(new BigDecimal(p.getCount())
                        .multiply(new BigDecimal(p.getPrice())));

            }

        }

        totalText.setText("总计:￥"
                + b.setScale(2, RoundingMode.HALF_UP).doubleValue());

        // When the last item goes, the empty view replaces the list and the edit button is hidden.
        // Otherwise the list stays and the button is shown again.
        if (isCartEmpty()) {

            emptyView.setVisibility(View.VISIBLE);
            cartView.setVisibility(View.GONE);

            emptyBackButton = (Button) this.findViewById(R.id.cart_back);

            emptyBackButton.setOnClickListener(new CartBackClickListener(this));

            showNextButton(false);

        } else {

            emptyView.setVisibility(View.GONE);
            cartView.setVisibility(View.VISIBLE);
            showNextButton(true);
        }

    }

    class ShoppingCartSwipeListener extends BaseSwipeListViewListener {

        @Override
        public void onOpened(int position, boolean toRight) {
            super.onOpened(position, toRight);

            CartManager.getInstance().getProducts().get(position)
                    .setEdit(true);
        }

        @Override
        public void onClosed(int position, boolean fromRight) {
            super.onClosed(position, fromRight);

            // A close can arrive for a row whose item was just removed, so the position is checked
            // against the current size first.
            if (position < CartManager.getInstance().getProducts()
                    .size()) {

                CartManager.getInstance().getProducts().get(position)
                        .setEdit(false);

            }
        }

    }
}
