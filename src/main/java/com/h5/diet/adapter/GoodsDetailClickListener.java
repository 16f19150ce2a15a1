/*
 * Opens GoodsDetailActivity, passing under the id extra the goods id the product adapter holds
 * when the tap happens.
 */
package com.h5.diet.adapter;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.market.GoodsDetailActivity;

class GoodsDetailClickListener implements View.OnClickListener {
    final OrderProductAdapter productAdapter;

    GoodsDetailClickListener(OrderProductAdapter productAdapter) {
        this.productAdapter = productAdapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("id", productAdapter.goodsId);
        intent.setClass(productAdapter.context, GoodsDetailActivity.class);
        // Starting an activity from a context that is not an Activity requires a new task, so this
        // flag lets the start succeed with any context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        productAdapter.context.startActivity(intent);
    }
}
