/*
 * Appends each loaded page of products to the market main list and ends the pull-to-refresh
 * animation. Only PRODUCT_LIST results are handled. For them, onRefreshComplete and the base
 * succeed run even when the state is a failure, while other command types are ignored.
 */
package com.h5.diet.activity.market;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.ProductEntity;

class ProductListHandler extends HttpHandler {
	final MarketMainActivity activity;

	ProductListHandler(MarketMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object result) {
		// 获取商品列表
		activity.command = (RequestTask) result;
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.PRODUCT_LIST) {
				if (activity.command.state == RequestTask.STATE_OK
						|| activity.command.state == RequestTask.STATE_TIMEOUT) {
					Object object = activity.command.result;
					if (object != null) {
						ProductEntity productEntity = (ProductEntity) object;
						// Pages are appended here, and PullRefreshListener clears the list before
						// a pull-down reload.
						activity.products.addAll(productEntity
								.getProductList());
						activity.adapter.notifyDataSetChanged();
					}
				}
				activity.listView.onRefreshComplete();
				super.succeed(result);
			}
		}
	}
}
