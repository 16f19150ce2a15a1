/*
 * Lists CartProduct rows in a SwipeListView and keeps the total of the checked items. getView
 * binds each row and attaches new listener objects that hold the row's product and position. Those
 * listeners write back into the product, call calculateTotal and forward events through
 * CartActionListener. The context, listView and actionListener fields are package-private because
 * those listeners read them through their owner reference.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.CartProduct;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.swipelistview.SwipeListView;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    Context context;

    private List<CartProduct> cartList = new ArrayList<CartProduct>();

    /**
     * Receives row events and total updates. The increase and decrease listeners call it with no
     * null check, so it must be set before those buttons are used.
     */
    CartActionListener actionListener;

    SwipeListView listView;

    public CartAdapter2(Context context, SwipeListView listView){
        this.context = context;
        this.listView = listView;
        inflater = LayoutInflater.from(context);
    }

    public void setActionListener(CartActionListener actionListener){
        this.actionListener = actionListener;
    }

    @Override
    public int getCount() {

        return cartList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CartViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new CartViewHolder();

            view = inflater.inflate(R.layout.adapter_market_cart_list_item, null);

            viewHolder.picView = (ImageView) view.findViewById(R.id.cart_list_iv);
            viewHolder.nameText = (TextView) view.findViewById(R.id.cart_list_name);
            viewHolder.priceText = (TextView) view.findViewById(R.id.cart_list_price);

            viewHolder.addButton = (ImageView) view.findViewById(R.id.cart_list_addB);
            viewHolder.subtractButton = (ImageView) view.findViewById(R.id.cart_list_subtractB);
            viewHolder.countEdit = (EditText) view.findViewById(R.id.cart_list_countEt);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.cart_list_cb);
            viewHolder.deleteButton = (Button) view.findViewById(R.id.cart_delete);
            viewHolder.rowDeleteButton = (Button) view.findViewById(R.id.cart_list_delB);

            view.setTag(viewHolder);
        } else {
            viewHolder = (CartViewHolder) view.getTag();
        }

        final CartProduct product = cartList.get(position);

        // Edit mode swaps the checkbox for the row delete button, and the increase and decrease
        // listeners ignore clicks while isEdit is true.
        if(product.isEdit()){
            viewHolder.rowDeleteButton.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
        }else{
            viewHolder.rowDeleteButton.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        }

        final EditText countEdit = viewHolder.countEdit;

        AsynImageLoader imageLoader = AsynImageLoader.getInsatnce(context);


        // The URL goes through StringUtil.trimOrEmpty, and default_image is passed as the default
        // drawable.
        imageLoader.showImageAsyn(viewHolder.picView, StringUtil.trimOrEmpty(product.getPicUrl()), R.drawable.default_image);


        viewHolder.nameText.setText(product.getName());

        viewHolder.priceText.setText(""+product.getPrice());

        viewHolder.countEdit.setText(product.getQuantity()+"");

        // New listener objects are made on every bind, so a recycled row acts on the product and
        // position it now shows, not the ones it showed before.
        viewHolder.deleteButton.setOnClickListener(new CartDeleteClickListener(this, position));

        viewHolder.addButton.setOnClickListener(new CartIncreaseClickListener(this, product, countEdit, position));

        viewHolder.rowDeleteButton.setOnClickListener(new CartOpenClickListener(this, position));

        viewHolder.subtractButton.setOnClickListener(new CartDecreaseClickListener(this, product, countEdit, position));

        // The old listener is detached before setChecked. Otherwise, restoring this product's
        // state on a recycled row would fire the previous product's listener and change that
        // product's checked flag.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(product.isChecked());
        viewHolder.checkBox.setOnCheckedChangeListener(new CartCheckListener(this, product));

        // The field is read-only, so the quantity changes only through the add and subtract
        // buttons.
        viewHolder.countEdit.setEnabled(false);
        viewHolder.countEdit.addTextChangedListener(new CartQuantityWatcher(this));

        return view;
    }

    /**
     * Sums quantity times price over the checked products. Double.parseDouble reads each price, so
     * every price must be a numeric string. The result is rounded to two decimals: a total of
     * 10.126 becomes 1012.6, rounds to 1013 and is reported as 10.13. With nothing checked it
     * reports 0.0, and nothing is reported while actionListener is null.
     */
    final void calculateTotal() {
        double total = 0;
        for (int i = 0; i < cartList.size(); i++) {

            if (cartList.get(i).isChecked()) {
                total += cartList.get(i).getQuantity() * Double.parseDouble(cartList.get(i).getPrice());
            }
        }

        if (actionListener != null) {
            actionListener.onTotalChanged(Math.round(total * 100) / 100.0 + "");
        }
    }

    class CartViewHolder {

        private ImageView picView;

        private TextView nameText;

        private TextView priceText;

        private ImageView addButton;

        private ImageView subtractButton;
        private EditText countEdit;

        private CheckBox checkBox;

        private Button rowDeleteButton;

        private Button deleteButton;
    }

    public List<CartProduct> getCartList() {
        return cartList;
    }

    /**
     * Keeps the caller's list itself, and getCartList returns that same list. The products the
     * listeners change are the objects inside this list.
     */
    public void setCartList(List<CartProduct> cartList) {
        this.cartList = cartList;
    }

    /**
     * onIncrease and onDecrease fire after the product's quantity and the total are updated, and
     * they carry the row position and product id. onDelete carries the row position, and
     * onTotalChanged gets the rounded total as a string.
     */
    public interface CartActionListener{

        void onIncrease(int position, String productId);

        void onDecrease(int position, String productId);

        void onDelete(int position);

        void onTotalChanged(String totalPrice);

    }
}
