/*
 * Takes finished HTTP request tasks for the basal metabolism screen and writes their results into
 * BasalMetabolismActivity's views. succeed stores the task on activity.command and then checks its
 * command type. A BRACELET_DETAIL result replaces activity.wsDetailEntity and fills the summary
 * labels. A BRACELET_CURVE result only copies its graph into the entity already loaded and redraws
 * the history. Both branches run only for STATE_OK or STATE_TIMEOUT, and super.succeed is called
 * last whenever the task is non-null.
 */
package com.h5.diet.activity.bracelet.detail;

import android.content.Context;
import android.view.View;

import com.h5.diet.common.RequestTask;
import com.h5.diet.common.CommandType;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.WSDetailEntity;

import java.math.BigDecimal;

class BasalMetabolismHandler extends HttpHandler {

	final BasalMetabolismActivity activity;

	BasalMetabolismHandler(BasalMetabolismActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * 
	 * 功能简述: 接口请求成功</br>
	 * 
	 * @see com.h5.diet.http.connect.HttpHandler#succeed(java.lang.Object)
	 */
	@Override
	protected void succeed(Object obj) {
		activity.command = (RequestTask) obj;
		// A null task stops here, and super.succeed is not called.
		if (activity.command != null) {
			if (activity.command.commandType == CommandType.BRACELET_DETAIL
					&& (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT)) {
				Object result = activity.command.result;
				if (result != null && result instanceof WSDetailEntity) {
					activity.wsDetailEntity = (WSDetailEntity) result;
					// With no detail block, the three content rows get their titles (basal
					// metabolic value, reasonable value, body surface area) and a "--"
					// placeholder, and the top change lines keep their earlier text.
					if (activity.wsDetailEntity.getDetail() == null) {
						activity.ws_top_title_tv.setText("");
						activity.ws_content_title_tv_1.setText("基础代谢值");
						activity.ws_content_desc_tv_1.setText("--");
						activity.ws_content_title_tv_2.setText("合理值");
						activity.ws_content_desc_tv_2.setText("--");
						activity.ws_content_title_tv_3.setText("人体表面积");
						activity.ws_content_desc_tv_3.setText("--");
					} else {
						if (activity.wsDetailEntity.getDetail().getDesc() != null) {
							activity.ws_top_title_tv.setText("基础代谢："
									+ activity.wsDetailEntity.getDetail()
											.getDesc());
						} else {
							activity.ws_top_title_tv.setText("");
						}
						// The change since the last value is truncated to an int. For example, a
						// vary of -12.7 becomes -12 and shows as "decreased by 12" with the sign
						// dropped, and 0 counts as an increase. When vary is null only the second
						// line is cleared, and the first keeps its earlier text.
						if (activity.wsDetailEntity.getDetail().getVary() != null) {
							activity.ws_top_desc_tv_1.setText("比上次代谢值");
							BigDecimal vary = new BigDecimal(activity.wsDetailEntity.getDetail().getVary());
							if (vary.intValue() >= 0) {
								activity.ws_top_desc_tv_2.setText("增加了"+vary.intValue());
							} else {
								activity.ws_top_desc_tv_2.setText("减少了"+-vary.intValue());
							}
						} else {
							activity.ws_top_desc_tv_2.setText("");
						}
						activity.ws_content_title_tv_1.setText("基础代谢值");
						if (activity.wsDetailEntity.getDetail().getUservalue() != null) {
							activity.ws_content_desc_tv_1.setText(activity.wsDetailEntity
									.getDetail().getUservalue() + "");
						} else {
							activity.ws_content_desc_tv_1.setText("--");
						}
						activity.ws_content_title_tv_2.setText("合理值");
						// The reasonable value needs a non-empty nomo1 and gets a kcal-per-day
						// suffix, so 1400 shows as "1400kcal/日".
						if (activity.wsDetailEntity.getDetail().getNomo1() != null
								&& !activity.wsDetailEntity.getDetail()
										.getNomo1().equals("")) {
							activity.ws_content_desc_tv_2.setText(activity.wsDetailEntity.getDetail().getNomo1()+"kcal/日");
						} else {
							activity.ws_content_desc_tv_2.setText("--");
						}
						activity.ws_content_title_tv_3.setText("人体表面积");
						if (activity.wsDetailEntity.getDetail().getValue1() != null) {
							activity.ws_content_desc_tv_3.setText(activity.wsDetailEntity
									.getDetail().getValue1());
						} else {
							activity.ws_content_desc_tv_3.setText("--");
						}
					}
					// This screen uses three content rows and the statement block, so the fourth
					// row and the daily, compare and history sections are hidden whether or not a
					// detail block came back.
					activity.ws_content_title_tv_4.setVisibility(View.GONE);
					activity.ws_content_desc_tv_4.setVisibility(View.GONE);
					activity.ws_daily_view_ll.setVisibility(View.GONE);
					activity.ws_compare_ll.setVisibility(View.GONE);
					activity.ws_his_view_ll.setVisibility(View.GONE);
					activity.ws_history_view_ll.setVisibility(View.GONE);
					activity.ws_statement_ll.setVisibility(View.VISIBLE);
				}
			}
			if (activity.command.commandType == CommandType.BRACELET_CURVE
					&& (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT)) {
				Object result = activity.command.result;
				// A curve that arrives before any detail result finds wsDetailEntity null and is
				// ignored.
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
