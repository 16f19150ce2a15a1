/*
 * Routes a tap on an order's action button using the receipt state captured at bind time. State 1
 * asks to confirm receipt and state 3 asks to delete the order, each passing the order id.
 */
package com.h5.diet.adapter;

import android.view.View;

import com.h5.diet.model.entity.OrderSingleProduct;

class OrderButtonClickListener implements View.OnClickListener {
    final OrderListAdapter orderAdapter;
    private final int state;
    private final OrderSingleProduct singleProduct;

    OrderButtonClickListener(OrderListAdapter orderAdapter, int state,
                             OrderSingleProduct singleProduct) {
        this.orderAdapter = orderAdapter;
        this.state = state;
        this.singleProduct = singleProduct;
    }

    @Override
    public void onClick(View v) {
        // Any other state, or a null listener, makes the tap do nothing.
        if (state == 1) {
            if (orderAdapter.listener != null) {
                orderAdapter.listener.onConfirmReceipt(singleProduct.getOrderId());
            }
        } else if (state == 3) {
            if (orderAdapter.listener != null) {
                orderAdapter.listener.onDeleteOrder(singleProduct.getOrderId());
            }
        }
    }
}
