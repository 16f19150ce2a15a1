/*
 * Opens LogisticsTrackingActivity for the order captured when its row was bound, passing that
 * order's express code, express number and order id as extras.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.market.LogisticsTrackingActivity;
import com.h5.diet.model.entity.OrderSingleProduct;

class LogisticsClickListener implements View.OnClickListener {
    final OrderListAdapter orderAdapter;
    private final OrderSingleProduct singleProduct;

    LogisticsClickListener(OrderListAdapter orderAdapter, OrderSingleProduct singleProduct) {
        this.orderAdapter = orderAdapter;
        this.singleProduct = singleProduct;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(orderAdapter.context, LogisticsTrackingActivity.class);
        intent.putExtra("expressCode", singleProduct.getExpressCode());
        intent.putExtra("expressNum", singleProduct.getExpressNum());
        // The order id travels under the key orderNo here, while OrderItemClickListener sends it
        // as orderid.
        intent.putExtra("orderNo", singleProduct.getOrderId());
        orderAdapter.context.startActivity(intent);
    }
}
