/*
 * Toggles the favourite state of the shown product. When the product's collect flag is 0 it sends
 * a collect request, and otherwise a cancel-collect request, both through the activity's handler.
 * Either request needs a logged-in user, whose uid, role and key go along as form parameters.
 */
package com.h5.diet.activity.market;

import android.view.View;

import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.ToastUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class CollectClickListener implements View.OnClickListener {
	final MarketDetailActivity activity;

	CollectClickListener(MarketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 收藏
		if (activity.product != null && activity.product.getIscollect() == 0) {
			// Without a stored login no request is sent and a login prompt is shown.
			UserLoginVo vo = activity.app.getUserLoginVo();
			if (vo == null) {
				ToastUtils.showSafeShortToast(activity.context, "请先登录");
				return;
			}
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			if (vo != null) {
				parameters.add(new BasicNameValuePair("h5_uid", vo.getUid()));
				parameters.add(new BasicNameValuePair("h5_role", vo.getRole()));
				parameters.add(new BasicNameValuePair("h5_key", vo.getKey()));
			}
			// The same handler instance is passed to both the collect and the cancel request.
			activity.handler.setShow(true);
			RequestCommand.getInstance().requestProductCollect(
					activity.context, activity.handler, activity.productId, parameters);
		} else {
			UserLoginVo vo = activity.app.getUserLoginVo();
			if (vo == null) {
				ToastUtils.showSafeShortToast(activity.context, "请先登录");
				return;
			}
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			if (vo != null) {
				parameters.add(new BasicNameValuePair("h5_uid", vo.getUid()));
				parameters.add(new BasicNameValuePair("h5_role", vo.getRole()));
				parameters.add(new BasicNameValuePair("h5_key", vo.getKey()));
			}
			activity.handler.setShow(true);
			RequestCommand.getInstance().requestProductCancelCollect(
					activity.context, activity.handler, activity.productId, parameters);
		}
	}

}
