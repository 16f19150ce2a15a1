/*
 * Handles the product detail result for the goods detail screen, setting the title from the
 * product name and loading the product content into the web view when it is a URL.
 */
package com.h5.diet.activity.market;

import android.content.Context;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.Product;
import com.h5.diet.util.StringUtil;

/**
 * 商品详情异步请求类
 */
class GoodsDetailResponseHandler extends HttpHandler {
	final GoodsDetailActivity activity;

	GoodsDetailResponseHandler(GoodsDetailActivity goodsDetailActivity, Context context) {
		super(context);
		this.activity = goodsDetailActivity;
	}

	@Override
	protected void succeed(Object obj) {
		// The superclass runs first, before the task is stored or its state is checked.
		super.succeed(obj);
		activity.command = (RequestTask) obj;
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.PRODUCT_DETAIL
					&& (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT)) {
				// The instanceof check means a null or non-Product result is skipped.
				if (activity.command.result instanceof Product) {
					Product product = (Product) activity.command.result;
					activity.setTitleName(StringUtil.trimOrEmpty(product.getName()));
					// Content not starting with http is not loaded, so the web view keeps what it
					// had.
					if (StringUtil.trimOrEmpty(product.getContent()).startsWith("http")) {
						activity.webView.loadUrl(product.getContent());
					}
				}
			}
		}
	}

}
