/*
 * Writes walking results from finished HTTP request tasks into WalkRecordActivity's views. succeed
 * keeps the task on activity.command and acts only for STATE_OK or STATE_TIMEOUT. It handles
 * BRACELET_DETAIL by replacing wsDetailEntity and filling the step rows and charts. It handles
 * BRACELET_CURVE by copying its graph into the loaded entity and redrawing history. super.succeed
 * runs last for every non-null task.
 */
package com.h5.diet.activity.bracelet.detail;

import android.content.Context;
import android.view.View;

import com.h5.diet.common.RequestTask;
import com.h5.diet.common.CommandType;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.WSDetailEntity;

class WalkRecordHandler extends HttpHandler {

	final WalkRecordActivity activity;

	WalkRecordHandler(WalkRecordActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * 功能简述: 接口请求成功</br>
	 * 
	 * @see com.h5.diet.http.connect.HttpHandler#succeed(java.lang.Object)
	 */
	@Override
	protected void succeed(Object obj) {
		activity.command = (RequestTask) obj;
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.BRACELET_DETAIL
					&& (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT)) {
				Object result = activity.command.result;
				if (result != null && result instanceof WSDetailEntity) {
					activity.wsDetailEntity = (WSDetailEntity) result;
					// A detail result with no detail block is still stored, but no label, row or
					// chart is touched, so the screen keeps what it showed before.
					if (activity.wsDetailEntity.getDetail() != null) {
						if (activity.wsDetailEntity.getDetail().getDesc() != null) {
							activity.ws_top_title_tv
									.setText("步行质量："
											+ activity.wsDetailEntity
													.getDetail().getDesc());
						} else {
							activity.ws_top_title_tv.setText("");
						}
						// Both top change lines and, further down, the compare block are hidden.
						// That leaves the title and four rows: total steps today, daily healthy
						// steps, distance in km and time in hours.
						activity.ws_top_desc_tv_1.setVisibility(View.INVISIBLE);
						activity.ws_top_desc_tv_2.setVisibility(View.INVISIBLE);
						activity.ws_content_title_tv_1.setText("今日总步数");
						if (activity.wsDetailEntity.getDetail().getUservalue() != null) {
							activity.ws_content_desc_tv_1
									.setText(activity.wsDetailEntity.getDetail()
											.getUservalue());
						} else {
							activity.ws_content_desc_tv_1.setText("--");
						}
						activity.ws_content_title_tv_2.setText("每日健康步数");
						// nomo1 is concatenated with an empty string, so any non-null value is
						// shown in its string form.
						if (activity.wsDetailEntity.getDetail().getNomo1() != null) {
							activity.ws_content_desc_tv_2
									.setText(activity.wsDetailEntity
											.getDetail().getNomo1() + "");
						} else {
							activity.ws_content_desc_tv_2.setText("--");
						}
						activity.ws_content_title_tv_3.setText("步行长度(公里)");
						if (activity.wsDetailEntity.getDetail().getValue1() != null) {
							activity.ws_content_desc_tv_3
									.setText(activity.wsDetailEntity
											.getDetail().getValue1());
						} else {
							activity.ws_content_desc_tv_3.setText("--");
						}
						activity.ws_content_title_tv_4.setText("耗时(小时)");
						if (activity.wsDetailEntity.getDetail().getValue2() != null) {
							activity.ws_content_desc_tv_4
									.setText(activity.wsDetailEntity
											.getDetail().getValue2());
						} else {
							activity.ws_content_desc_tv_4.setText("--");
						}
						activity.ws_compare_ll.setVisibility(View.GONE);
						// Daily and history views are refreshed after every label is set; a later
						// BRACELET_CURVE result redraws history again with its own graph.
						activity.resetDailyViewData();
						activity.resetHistoryViewData();
					}
				}
			}
			if (activity.command.commandType == CommandType.BRACELET_CURVE
					&& (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT)) {
				Object result = activity.command.result;
				// Curve results that arrive before a detail result are dropped, because
				// wsDetailEntity is still null.
				if (result != null && result instanceof WSDetailEntity
						&& activity.wsDetailEntity != null) {
					WSDetailEntity wsDetailItem = (WSDetailEntity) result;
					activity.wsDetailEntity.setGraph(wsDetailItem.getGraph());
					activity.resetHistoryViewData();
				}
			}
			super.succeed(obj);
		}
	}

}
