/*
 * Handles HTTP results for the product detail screen. A detail result enables the cart and buy-now
 * buttons and fills image, name, HTML content, price and counts. A cart-add result toasts or opens
 * the online cart depending on addToCartOnly. Collect and cancel-collect results broadcast a
 * refresh_ad event, then update the product's flag, count and button icon; the superclass runs
 * first for every result.
 */
package com.h5.diet.activity.market;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Product;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;

/**
 * 商品详情异步请求类
 */
class MarketDetailResponseHandler extends HttpHandler {
	final MarketDetailActivity activity;

	MarketDetailResponseHandler(MarketDetailActivity marketDetailActivity, Context context) {
		super(context);
		this.activity = marketDetailActivity;
	}

	@Override
	protected void succeed(Object obj) {
		super.succeed(obj);
		activity.command = (RequestTask) obj;
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.PRODUCT_DETAIL) {
				if (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) {
					// The buttons become clickable only on OK or timeout; a failed detail request
					// leaves them as they were.
					activity.cartButton.setClickable(true);
					activity.buyNowButton.setClickable(true);
					Object temp = activity.command.result;
					if (temp != null) {
						activity.product = (Product) temp;
						// The image loads asynchronously with default_image as the placeholder; a
						// null picture URL becomes an empty string.
						AsynImageLoader.getInsatnce(activity.context).showImageAsyn(activity.productImage, StringUtil.trimOrEmpty(activity.product.getPicUrl()), R.drawable.default_image);
						activity.nameView.setText(activity.product.getName());
						activity.contentView.setText(Html.fromHtml(activity.product.getContent()));
						activity.priceView.setText(activity.product.getPrice());
						activity.buyButton.setText(activity.product.getHasbuyNum()+"");
						activity.collectButton.setText(activity.product.getCollectNum()+"");
						// Any non-zero iscollect shows the collected icon; zero leaves the current
						// icon.
						if (activity.product.getIscollect() != 0) {
							Drawable rightDrawable = activity.getResources().getDrawable(R.drawable.collected);
							if(rightDrawable != null){
								// 这一步必须要做,否则不会显示.
								rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());  
								activity.collectButton.setCompoundDrawables(rightDrawable, null, null, null);
							}
						}
					}
				}
			}
			if (activity.command.commandType == CommandType.CART_ADD) {
				if (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) {
					// addToCartOnly picks a toast over opening the online cart; the toast reads
					// the name of the product set by an earlier detail result.
					if (activity.addToCartOnly) {
						ToastUtils.showToast(activity.context, activity.product.getName()+"已加入购物车");
					}else{
						Intent intent = new Intent();
						intent.setClass(activity.context, ShoppingCartOnlineActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.context.startActivity(intent);
					}
				} else {
					ToastUtils.showToast(activity.context, "失败");
				}
				// Reset after success or failure, so the next add opens the cart unless the flag
				// is set again.
				activity.addToCartOnly = false;
			}
			
			if (activity.command.commandType == CommandType.PRODUCT_COLLECT) {
				if (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) {
					Intent intent = new Intent();
					intent.putExtra("position", activity.position);
					// action 0 marks a collect in the refresh_ad event and action 1 a cancel, both
					// with the item's position.
					intent.putExtra("action", 0);
					activity.mEventManager.sendEvent("refresh_ad", intent);
					// The event is sent even when no product is loaded; only the local update is
					// skipped.
					if (activity.product == null) {
						return;
					}
					activity.product.setIscollect(1);
					// The count changes by one locally, e.g. 5 collects become 6, without
					// refetching the product.
					activity.product.setCollectNum(activity.product.getCollectNum()+1);
					Drawable rightDrawable = activity.getResources().getDrawable(R.drawable.collected);
					if(rightDrawable != null){
						// 这一步必须要做,否则不会显示.
						rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());  
						activity.collectButton.setCompoundDrawables(rightDrawable, null, null, null);
						activity.collectButton.setText(activity.product.getCollectNum()+"");
					}
					ToastUtils.showToast(activity.context, "收藏成功");
				} else {
					// Any failed collect state is reported as already collected and returns.
					ToastUtils.showToast(activity.context, "您已经收藏过该商品!");
					return;
				}
			}
			if (activity.command.commandType == CommandType.PRODUCT_CANCEL_COLLECT) {
				if (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT) {
					Intent intent = new Intent();
					intent.putExtra("position", activity.position);
					intent.putExtra("action", 1);
					activity.mEventManager.sendEvent("refresh_ad", intent);
					if (activity.product == null) {
						return;
					}
					// Cancel mirrors collect: flag 0, count minus one and the plain collect icon;
					// a failed cancel shows no message.
					activity.product.setIscollect(0);
					activity.product.setCollectNum(activity.product.getCollectNum()-1);
					Drawable rightDrawable = activity.getResources().getDrawable(R.drawable.collect);
					if(rightDrawable != null){
						// 这一步必须要做,否则不会显示.
						rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());  
						activity.collectButton.setCompoundDrawables(rightDrawable, null, null, null);
						activity.collectButton.setText(activity.product.getCollectNum()+"");
					}
					ToastUtils.showToast(activity.context, "取消收藏成功");
				}
			}
		}
	}
}
