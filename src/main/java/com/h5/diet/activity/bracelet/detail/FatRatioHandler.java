/*
 * Applies finished HTTP request tasks to FatRatioActivity's views. succeed records the task on
 * activity.command and dispatches on its command type. BRACELET_DETAIL replaces wsDetailEntity and
 * fills the fat ratio labels and charts. BRACELET_CURVE copies a new graph into the loaded entity.
 * SYNC_CONSTITUTION handles the reply to a body-fat sync request. super.succeed runs last, except
 * when a sync task returns early on a rejected state.
 */
package com.h5.diet.activity.bracelet.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.h5.diet.common.RequestTask;
import com.h5.diet.common.CommandType;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.BrancleSynInfo;
import com.h5.diet.model.info.WSDetailEntity;
import com.h5.diet.util.ToastUtils;

class FatRatioHandler extends HttpHandler {
	final FatRatioActivity activity;

	FatRatioHandler(FatRatioActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void succeed(Object obj) {
		activity.command = (RequestTask) obj;
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.BRACELET_DETAIL
					&& (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT)) {
				Object result = activity.command.result;
				if (result != null && result instanceof WSDetailEntity) {
					activity.wsDetailEntity = (WSDetailEntity) result;
					// Each label checks getDetail() for null on its own, so a missing detail block
					// leaves the title empty and the values as "--" and nothing fails.
					if (activity.wsDetailEntity != null
							&& activity.wsDetailEntity.getDetail() != null
							&& activity.wsDetailEntity.getDetail().getDesc() != null) {
						activity.ws_top_title_tv.setText("脂肪率："
								+ activity.wsDetailEntity.getDetail().getDesc());
					} else {
						activity.ws_top_title_tv.setText("");
					}
					activity.ws_top_desc_tv_1.setVisibility(View.INVISIBLE);
					activity.ws_top_desc_tv_2.setVisibility(View.INVISIBLE);
					activity.ws_content_title_tv_1.setText("实际脂肪率");
					if (activity.wsDetailEntity.getDetail() != null
							&& activity.wsDetailEntity.getDetail().getUservalue() != null) {
						activity.ws_content_desc_tv_1.setText(activity.wsDetailEntity
								.getDetail().getUservalue() + "");
					} else {
						activity.ws_content_desc_tv_1.setText("--");
					}
					activity.ws_content_title_tv_2.setText("合理值");
					// The range needs both bounds; nomo1 10 and nomo2 20 give "10%-20%", and a
					// missing bound shows "--".
					if (activity.wsDetailEntity.getDetail() != null
							&& activity.wsDetailEntity.getDetail().getNomo1() != null
							&& activity.wsDetailEntity.getDetail().getNomo2() != null) {
						activity.ws_content_desc_tv_2.setText(activity.wsDetailEntity.getDetail().getNomo1()+"%-"+activity.wsDetailEntity.getDetail().getNomo2()+"%");
					} else {
						activity.ws_content_desc_tv_2.setText("--");
					}
					// The fat ratio view uses two content rows, so the third and fourth rows and
					// the compare block are hidden before both charts are redrawn.
					activity.ws_content_title_tv_3.setVisibility(View.GONE);
					activity.ws_content_title_tv_4.setVisibility(View.GONE);
					activity.ws_content_desc_tv_3.setVisibility(View.GONE);
					activity.ws_content_desc_tv_4.setVisibility(View.GONE);
					activity.ws_compare_ll.setVisibility(View.GONE);
					activity.resetDailyViewData();
					activity.resetHistoryViewData();
				}
			}
			if (activity.command.commandType == CommandType.BRACELET_CURVE
					&& (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT)) {
				Object result = activity.command.result;
				// Graph updates need a detail result already loaded, and are dropped if none is.
				if (result != null && result instanceof WSDetailEntity
						&& activity.wsDetailEntity != null) {
					WSDetailEntity wsDetailItem = (WSDetailEntity) result;
					activity.wsDetailEntity.setGraph(wsDetailItem.getGraph());
					activity.resetHistoryViewData();
				}
			}
			//同步体脂
			if (activity.command.commandType == CommandType.SYNC_CONSTITUTION) {
				// Any state other than 1 or -2 shows a failure toast and returns, so super.succeed
				// is not called for that task.
				if (activity.command.state !=1&&activity.command.state !=-2)  {
					ToastUtils.showSafeShortToast(activity.context, "同步体脂失败");
					return ;
				}
				Object result = activity.command.result;
				if (result != null) {
					final BrancleSynInfo synResult = (BrancleSynInfo)result;
					// Code "00001" reloads the screen data and reports success, "00010" reports
					// failure, and any other code shows no toast. Every non-null code still sends
					// the braselet_reset_data event, and a null result or null code sends nothing.
					if(synResult.getCode()!=null){
						if(synResult.getCode().equals("00001")){
							activity.initData();
							ToastUtils.showSafeShortToast(activity.context, "同步体脂成功");
						}else if(synResult.getCode().equals("00010")){
							ToastUtils.showSafeShortToast(activity.context, "同步体脂失败");
						}
						activity.mEventManager.sendEvent("braselet_reset_data", (Intent) null);
					}
				}
			}
			super.succeed(obj);
		}
	}
}
