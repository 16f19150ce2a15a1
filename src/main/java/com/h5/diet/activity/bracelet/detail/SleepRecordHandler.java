/*
 * Fills SleepRecordActivity's views from finished HTTP request tasks. succeed stores the task on
 * activity.command and acts on its command type only for STATE_OK or STATE_TIMEOUT.
 * BRACELET_DETAIL replaces wsDetailEntity, writes the sleep quality title, four duration rows and
 * the nationwide ranking, then redraws the daily chart and rate bar. BRACELET_CURVE merges a new
 * graph into the loaded entity and redraws history. super.succeed is called last for any non-null
 * task.
 */
package com.h5.diet.activity.bracelet.detail;

import android.content.Context;
import android.view.View;

import com.h5.diet.common.RequestTask;
import com.h5.diet.common.CommandType;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.WSDetailEntity;
import com.h5.diet.model.info.WSDetailInfo;

import java.math.BigDecimal;

class SleepRecordHandler extends HttpHandler {

    final SleepRecordActivity activity;

    SleepRecordHandler(SleepRecordActivity activity, Context context) {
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
        // A null task runs neither branch, and super.succeed is not called.
        if (activity.command != null) {
            if (activity.command.commandType == CommandType.BRACELET_DETAIL
                    && (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT)) {
                Object result = activity.command.result;
                if (result != null && result instanceof WSDetailEntity) {
                    activity.wsDetailEntity = (WSDetailEntity) result;
                    // The placeholder object stays on wsDetailEntity, so later readers of
                    // getDetail() also get a non-null block.
                    if (activity.wsDetailEntity.getDetail() == null) // 无详情时各项显示为空
                        activity.wsDetailEntity.setDetail(new WSDetailInfo());

                    if (activity.wsDetailEntity.getDetail().getDesc() != null) {
                        activity.ws_top_title_tv
                                .setText("睡眠质量："
                                        + activity.wsDetailEntity.getDetail()
                                        .getDesc());
                    } else {
                        activity.ws_top_title_tv.setText("");
                    }
                    activity.ws_top_desc_tv_1.setVisibility(View.INVISIBLE);
                    activity.ws_top_desc_tv_2.setVisibility(View.INVISIBLE);
                    activity.ws_content_title_tv_1.setText("睡眠时长");
                    if (activity.wsDetailEntity.getDetail().getUservalue() != null) {
                        activity.ws_content_desc_tv_1
                                .setText(activity.wsDetailEntity.getDetail()
                                        .getUservalue());
                    } else {
                        activity.ws_content_desc_tv_1.setText("--");
                    }
                    activity.ws_content_title_tv_2.setText("合理睡眠值");
                // nomo1 must be a non-empty numeric string, because a non-numeric value makes the
                // BigDecimal constructor throw NumberFormatException. intValue truncates toward
                // zero, and the fraction times 60 is truncated again. So "7.5" gives 7 and 0.5 and
                // shows 7小时30分钟, "8" has no fraction and shows 8小时, and "7.3333" gives 19 minutes
                // because 19.998 is cut down.
                if (activity.wsDetailEntity.getDetail().getNomo1() != null
                            && !activity.wsDetailEntity.getDetail()
                            .getNomo1().equals("")){
                        // 小时数转为"X小时Y分钟"
                        BigDecimal nomo1 = new BigDecimal(activity.wsDetailEntity.getDetail().getNomo1());
                        if (nomo1.intValue() >= 0) {
                            BigDecimal u1 = nomo1.subtract(new BigDecimal(nomo1.intValue()));
                            if (u1.doubleValue()!=0) {
                                activity.ws_content_desc_tv_2.setText(nomo1.intValue()+"小时"+u1.multiply(new BigDecimal(60)).intValue()+"分钟");
                            }else {
                                activity.ws_content_desc_tv_2.setText(nomo1.intValue()+"小时");
                            }    
                        } else {
                            // For a negative value both parts are negated for display. "-1.5"
                            // gives intValue -1 and fraction -0.5, shown as 1小时30分钟 without a
                            // sign.
                            BigDecimal u1 = nomo1.subtract(new BigDecimal(nomo1.intValue()));
                            if (u1.doubleValue()!=0) {
                                int result2 = -u1.multiply(new BigDecimal(60)).intValue();
                                activity.ws_content_desc_tv_2.setText(-nomo1.intValue()+"小时"+result2+"分钟");
                            }else {
                                activity.ws_content_desc_tv_2.setText(-nomo1.intValue()+"小时");
                            }
                        }
                     
                    } else {
                        activity.ws_content_desc_tv_2.setText("--");
                    }
                    activity.ws_content_title_tv_3.setText("浅睡时长");
                    if (activity.wsDetailEntity.getDetail().getValue1() != null) {
                        activity.ws_content_desc_tv_3.setText(activity.wsDetailEntity
                                .getDetail().getValue1());
                    } else {
                        activity.ws_content_desc_tv_3.setText("--");
                    }

                    activity.ws_content_title_tv_4.setText("深睡时长");
                    if (activity.wsDetailEntity.getDetail().getValue2() != null) {
                        activity.ws_content_desc_tv_4.setText(activity.wsDetailEntity
                                .getDetail().getValue2());
                    } else {
                        activity.ws_content_desc_tv_4.setText("--");
                    }
                    // Both history containers are hidden here; a later curve result still calls
                    // resetHistoryViewData.
                    activity.ws_his_view_ll.setVisibility(View.GONE);
                    activity.ws_history_view_ll.setVisibility(View.GONE);
                    // The rate appears twice, as a percentage label and inside the sentence "your
                    // sleep quality today beats N% of people nationwide". With no rate, only the
                    // sentence is reset to "--%", and ws_ratio_tv keeps its earlier text.
                    if (activity.wsDetailEntity.getDetail().getRate() != null) {
                        activity.ws_ratio_tv.setText(activity.wsDetailEntity
                                .getDetail().getRate() + "%");
                        activity.ws_ratio_bottom_tv
                                .setText("亲，您今天的睡眠质量超过全国"
                                        + activity.wsDetailEntity.getDetail()
                                        .getRate() + "%的人");
                    } else {
                        activity.ws_ratio_bottom_tv
                                .setText("亲，您今天的睡眠质量超过全国--%的人");
                    }
                    // The daily chart and rate progress bar are refreshed only after
                    // wsDetailEntity has been replaced and its detail made non-null.
                    activity.resetDailyViewData();
                    activity.showRateProgressBar();
                }
            }
            if (activity.command.commandType == CommandType.BRACELET_CURVE
                    && (activity.command.state == RequestTask.STATE_OK || activity.command.state == RequestTask.STATE_TIMEOUT)) {
                Object result = activity.command.result;
                // A curve that arrives before any detail result finds wsDetailEntity null and is
                // skipped, so its graph is not kept.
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
