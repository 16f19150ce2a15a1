/*
 * Handles successful HTTP replies for the water-content detail screen by writing results straight
 * into the activity's fields and views. The reply becomes the activity's current command, and a
 * timeout state is handled the same as OK. A detail reply replaces the stored entity and refills
 * the summary texts, while a curve reply only moves its graph into an entity already present. Both
 * paths end by calling resetHistoryViewData, and the base class's succeed runs last.
 */
package com.h5.diet.activity.bracelet.detail;

import android.content.Context;
import android.view.View;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.WSDetailEntity;
import com.h5.diet.model.info.WSDetailInfo;

class WaterContentSuccessHandler extends HttpHandler {

	final WaterContentActivity activity;

	WaterContentSuccessHandler(WaterContentActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object response) {
		activity.command = (RequestTask) response;
		// A null reply returns here, so the base class's succeed is not called for it.
		if (activity.command == null)
			return;
		// 水份详情数据返回
		if ((activity.command.commandType == CommandType.BRACELET_DETAIL)
				&& ((activity.command.state == RequestTask.STATE_OK) || (activity.command.state == RequestTask.STATE_TIMEOUT))) {
			Object result = activity.command.result;
			if (result != null && result instanceof WSDetailEntity) {
				activity.wsDetailEntity = (WSDetailEntity) result;
				// Substituting an empty detail lets every getter below run without null checks;
				// missing values then show as blank or "--".
				if (activity.wsDetailEntity.getDetail() == null) // 无详情时各项显示为空
					activity.wsDetailEntity.setDetail(new WSDetailInfo());
				if (activity.wsDetailEntity.getDetail().getDesc() != null) {
					activity.ws_top_title_tv.setText("水份含量："
							+ activity.wsDetailEntity.getDetail().getDesc());
				} else {
					activity.ws_top_title_tv.setText("");
				}
				// INVISIBLE rather than GONE keeps the space these two views take in the layout.
				activity.ws_top_desc_tv_1.setVisibility(View.INVISIBLE);
				activity.ws_top_desc_tv_2.setVisibility(View.INVISIBLE);

				activity.ws_content_title_tv_1.setText("水份含量");
				if (activity.wsDetailEntity.getDetail().getUservalue() != null) {
					activity.ws_content_desc_tv_1.setText(String.valueOf(activity.wsDetailEntity.getDetail().getUservalue()));
				} else {
					activity.ws_content_desc_tv_1.setText("--");
				}

				activity.ws_content_title_tv_2.setText("健康水份含量");
				if (activity.wsDetailEntity.getDetail().getNomo1() != null
						&& activity.wsDetailEntity.getDetail().getNomo2() != null) {
					// Shows the healthy range only when both bounds are present, e.g. 50 and 65
					// give "50%-65%".
					activity.ws_content_desc_tv_2
							.setText(activity.wsDetailEntity.getDetail()
									.getNomo1()
									+ "%-"
									+ activity.wsDetailEntity.getDetail()
											.getNomo2() + "%");
				} else {
					activity.ws_content_desc_tv_2.setText("--");
				}

				activity.ws_content_title_tv_3.setVisibility(View.GONE);
				activity.ws_content_title_tv_4.setVisibility(View.GONE);
				activity.ws_content_desc_tv_3.setVisibility(View.GONE);
				activity.ws_content_desc_tv_4.setVisibility(View.GONE);
				activity.ws_compare_ll.setVisibility(View.GONE);

				activity.resetDailyViewData();
				activity.resetHistoryViewData();
			}
		}
		// 历史曲线数据返回
		if ((activity.command.commandType == CommandType.BRACELET_CURVE)
				&& ((activity.command.state == RequestTask.STATE_OK) || (activity.command.state == RequestTask.STATE_TIMEOUT))) {
			Object result = activity.command.result;
			// A curve reply that arrives before any detail reply is dropped, because there is no
			// entity to hold the graph.
			if (result != null && result instanceof WSDetailEntity
					&& activity.wsDetailEntity != null) {
				WSDetailEntity wsDetailEntity = (WSDetailEntity) result;
				activity.wsDetailEntity.setGraph(wsDetailEntity.getGraph());
				activity.resetHistoryViewData();
			}
		}
		super.succeed(response);
	}
}
