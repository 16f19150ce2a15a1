/*
 * Shows the user's orders, one row per OrderSingleProduct, with its number, a status text chosen
 * by receipt state, the item count, the cost and a nested product list. On each bind, getView sets
 * the state-dependent labels and buttons and builds a one-item product list from the order's own
 * fields for a new OrderProductAdapter. It also attaches new click listeners that capture the
 * order. Those listeners read this adapter's package-private context and listener fields to start
 * screens and report actions.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.market.OrderFormActivity;
import com.h5.diet.model.entity.MyOrderProduct;
import com.h5.diet.model.entity.OrderSingleProduct;
import com.h5.diet.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    Context context;
    OrderActionListener listener;
    private LayoutInflater inflater;
    /**
     * The constructor's list replaces this empty default, so that list must not be null or
     * getCount will fail.
     */
    private List<OrderSingleProduct> orders = new ArrayList<OrderSingleProduct>();
    /**
     * Overwritten on every bind that has a product name, so it refers only to the adapter of the
     * last row bound.
     */
    private OrderProductAdapter productAdapter;

    /**
     * Passed to OrderProductAdapter as its clickable argument. When it is false, tapping the
     * product list opens the order detail screen.
     */
    private boolean readOnly;

    private View.OnClickListener clickListener;

    public OrderListAdapter(Context context, List<OrderSingleProduct> orders,
                            OrderActionListener listener, boolean readOnly) {
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.readOnly = readOnly;
    }

    public int getCount() {
        return orders.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;

        if (convertView == null) {
            holder = new OrderViewHolder();

            convertView = inflater.inflate(R.layout.adapter_my_order_item, null);
            holder.orderNumText = (TextView) convertView
                    .findViewById(R.id.order_num_txt_view);
            holder.statusText = (TextView) convertView
                    .findViewById(R.id.order_adapter_order_statu_txt_view);
            holder.countText = (TextView) convertView
                    .findViewById(R.id.order_adapter_count_txt_view);
            holder.moneyText = (TextView) convertView
                    .findViewById(R.id.order_adapter_money_txt);
            holder.logisticsButton = (Button) convertView
                    .findViewById(R.id.market_detail_buyB);
            holder.orderActionButton = (Button) convertView
                    .findViewById(R.id.to_pay_btn);
            holder.productList = (ListView) convertView
                    .findViewById(R.id.my_order_item_pulltorefresh_lv);

            convertView.setTag(holder);

        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        // A null entry leaves the recycled row showing whatever it held before.
        OrderSingleProduct singleProduct = orders.get(position);
        if (singleProduct != null) {
            holder.orderNumText.setText(singleProduct.getOrderId());
            // State 1 shows only the logistics button. State 0 hides both buttons but keeps their
            // space (INVISIBLE), and state 2 removes both (GONE). Any other value changes none of
            // these views, so a recycled row keeps its previous status text and buttons.
            int state = singleProduct.getReceiptState();
            if (state == 1) {
                holder.statusText.setText("待收货");
                holder.orderActionButton.setText("确认收货");
                holder.logisticsButton.setText("物流跟踪");
                holder.orderActionButton.setVisibility(View.GONE);
                holder.logisticsButton.setVisibility(View.VISIBLE);
            } else if (state == 0) {
                holder.statusText.setText("待发货");
                holder.logisticsButton.setVisibility(View.INVISIBLE);
                holder.orderActionButton.setVisibility(View.INVISIBLE);
            } else if (state == 2) {
                holder.statusText.setText("已收货");
                holder.orderActionButton.setText("删除订单");
                holder.orderActionButton.setVisibility(View.GONE);
                holder.logisticsButton.setVisibility(View.GONE);
            }

            // The product list appears only when the order has a product name. Its single
            // MyOrderProduct copies the name, count, picture, price and product id from the order.
            if (!TextUtils.isEmpty(singleProduct.getName())) {
                holder.productList.setVisibility(View.VISIBLE);
                List<MyOrderProduct> products = new ArrayList<MyOrderProduct>();

                MyOrderProduct product = new MyOrderProduct();
                product.setName(singleProduct.getName());
                product.setCountNum(singleProduct.getCountNum());
                product.setPicUrl(singleProduct.getPicUrl());
                product.setPrice(singleProduct.getPrice());
                product.setProductId(singleProduct.getProductId());

                products.add(product);

                productAdapter = new OrderProductAdapter(context, products, readOnly);
                // The product id becomes the goods id that GoodsDetailClickListener sends to the
                // goods detail screen.
                productAdapter.setGoodsId(singleProduct.getProductId());
                holder.productList.setAdapter(productAdapter);
                CommonUtil.fitListViewHeightSimple(holder.productList);

                if (!readOnly) {
                    holder.productList.setOnItemClickListener(new OrderItemClickListener(this,
                            singleProduct));
                }
            } else {
                holder.productList.setVisibility(View.GONE);
            }

            // New listeners are attached on every bind, so a recycled row acts on its current
            // order and not on the one it showed before.
            holder.logisticsButton.setOnClickListener(new LogisticsClickListener(this, singleProduct));

            // For example, a count of 3 and a cost of 59.9 read 共3件商品 and ￥59.9.
            holder.countText.setText("共" + singleProduct.getCountNum() + "件商品");
            holder.moneyText.setText("￥" + singleProduct.getCost());

            // The state passed here decides what a tap does; OrderButtonClickListener acts only on
            // some values.
            holder.orderActionButton.setOnClickListener(new OrderButtonClickListener(this, state,
                    singleProduct));
        }

        return convertView;
    }

    class OrderViewHolder {
        private TextView orderNumText;
        private TextView statusText;
        private TextView countText;
        private TextView moneyText;
        private Button logisticsButton, orderActionButton;
        private ListView productList;
    }

    public interface OrderActionListener {
        void onDeleteOrder(String orderId);

        void onConfirmReceipt(String orderId);
    }

    /**
     * Appends tradeno= and the trade number to OrderFormActivity.PAY_URL_PREFIX, so trade number
     * 123 gives the prefix followed by tradeno=123. String.valueOf turns a null prefix into the
     * text null.
     */
    public String buildTradeNoParam(String tradeNo) {
        return new StringBuilder(String.valueOf(OrderFormActivity.PAY_URL_PREFIX)).append("tradeno").append("=")
                .append(tradeNo).toString();
    }
}
