/*
 * Routes replies for the article detail screen by command type. A detail load shows the article,
 * and like or favourite replies flip the matching flag and button style. Success and timeout both
 * count as done; any other state shows the network-timeout toast and returns without calling the
 * base handler. A null task returns at once.
 */
package com.h5.diet.activity.encyclopedias;

import android.content.Context;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.EncyDetail;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.view.ui.ThanksToast;

class EncyDetailHandler extends HttpHandler {
	private final EncyDetailActivity activity;

	EncyDetailHandler(EncyDetailActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(final Object data) {
		activity.command = (RequestTask) data;
		if (activity.command == null) {
			return;
		}
		// 获取百科详情
		if (activity.command.commandType == CommandType.ENCY_DETAIL) {
			if (activity.command.state == RequestTask.STATE_OK
					|| activity.command.state == RequestTask.STATE_TIMEOUT) {
				Object result = activity.command.result;
				if (result != null) {
					EncyDetail vo = (EncyDetail) result;
					// A detail with no article is ignored, so the screen keeps what it already
					// showed.
					if (vo.getArticle() != null) {
						activity.detail = vo;
						activity.showDetail(activity.detail);
					}
				}
			} else {
				ToastUtils
						.showToast(activity.appContext,
								activity.getResources().getString(
										R.string.e1001_net_timeout));
				return;
			}
		}

		// 点赞操作
		if (activity.command.commandType == CommandType.UP) {
			if (activity.command.state == RequestTask.STATE_OK
					|| activity.command.state == RequestTask.STATE_TIMEOUT) {

				// The reply's result is not read; the local flag is toggled, so a liked item
				// becomes unliked (style 0), and otherwise it becomes liked (style 1) and shows a
				// thank-you toast.
				if (activity.liked) {
					activity.liked = false;
					activity.setLikeStyle(0);
				} else {
					activity.liked = true;
					activity.setLikeStyle(1);
					ThanksToast.getToastLike(activity.appContext).show();
				}
			} else {
				ToastUtils
						.showToast(activity.appContext,
								activity.getResources().getString(
										R.string.e1001_net_timeout));
				return;
			}
		}

		// 百科收藏操作
		if (activity.command.commandType == CommandType.FAVORITE_DELETE) {
			if (activity.command.state == RequestTask.STATE_OK
					|| activity.command.state == RequestTask.STATE_TIMEOUT) {
				if (activity.favorited) {
					activity.favorited = false;
					activity.setFavStyle(0);
				} else {
					activity.favorited = true;
					activity.setFavStyle(1);
					ThanksToast.getToastFav(activity.appContext).show();
				}
			} else {
				ToastUtils
						.showToast(activity.appContext,
								activity.getResources().getString(
										R.string.e1001_net_timeout));
				return;
			}
		}
		super.succeed(data);
	}
}
