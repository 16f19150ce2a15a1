/*
 * Opens OrderDetialActivity for one order, passing its id under the key orderid.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.h5.diet.activity.market.OrderDetialActivity;
import com.h5.diet.model.entity.OrderSingleProduct;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListAdapter orderAdapter;
    private final OrderSingleProduct singleProduct;

    OrderItemClickListener(OrderListAdapter orderAdapter, OrderSingleProduct singleProduct) {
        this.orderAdapter = orderAdapter;
        this.singleProduct = singleProduct;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(orderAdapter.context, OrderDetialActivity.class);
        intent.putExtra("orderid", singleProduct.getOrderId());
        orderAdapter.context.startActivity(intent);
    }
}
