/*
 * Handles server replies for MyWeightFragment by command type and stores each task in the
 * fragment's command field. A PK_GRAPH reply stores a PKResultEntity and calls refreshData. A
 * USER_WEIGHT_HISTORY reply uses the first record to choose between showing today's weight and
 * asking the user to record it. A SAVE_USER_WEIGHT reply switches sorting to daily, reloads, and
 * shows weightStr as today's weight. A failed history or save request shows a timeout toast and
 * returns before the base handler.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.PKResultEntity;
import com.h5.diet.model.info.WeightHistoryInfo;
import com.h5.diet.util.ToastUtils;

class WeightResponseHandler extends HttpHandler {
    private final MyWeightFragment weightFragment;

    WeightResponseHandler(MyWeightFragment fragment, Context context) {
        super(context);
        weightFragment = fragment;
    }

    @Override
    protected void succeed(Object object) {
        weightFragment.command = (RequestTask) object;
        // A null task returns here, before the base handler.
        if (weightFragment.command == null) {
            return;
        }
        if (weightFragment.command.commandType == CommandType.PK_GRAPH) {
            // PK_GRAPH failures show no toast, unlike the other two types.
            if (weightFragment.command.state == RequestTask.STATE_OK || weightFragment.command.state == RequestTask.STATE_TIMEOUT) {
                Object temp = weightFragment.command.result;
                if (temp != null) {
                    // The instanceof check leaves pkResultEntity untouched when the result has
                    // another type.
                    if (temp instanceof PKResultEntity) {
                        weightFragment.pkResultEntity = (PKResultEntity) temp;
                        weightFragment.refreshData();
                    }
                }
            }
        }
        // 获取体重信息
        if (weightFragment.command.commandType == CommandType.USER_WEIGHT_HISTORY) {
            // STATE_TIMEOUT is treated as success, the same as STATE_OK.
            if (weightFragment.command.state != RequestTask.STATE_OK && weightFragment.command.state != RequestTask.STATE_TIMEOUT) {
                ToastUtils.showToast(weightFragment.context,
                        weightFragment.getResources().getString(R.string.e1001_net_timeout));
                return;
            }
            Object response = weightFragment.command.result;
            if (response != null) {
                weightFragment.weightHistoryInfo = (WeightHistoryInfo) response;
                // Only the first record is checked, and its date text must be exactly "今天"
                // (today); an empty or null list gives the "not recorded" prompt.
                if (weightFragment.weightHistoryInfo.getWeights() != null
                        && weightFragment.weightHistoryInfo.getWeights().size() > 0
                        && "今天".equals(weightFragment.weightHistoryInfo.getWeights().get(0).getDateTxt())) {
                    weightFragment.bracelet_weight_todayweight_desc_tv.setText("今日体重");
                    weightFragment.bracelet_weight_todayweight_tv.setVisibility(View.VISIBLE);
                    weightFragment.bracelet_weight_modify_bt.setText("修改今日体重");
                    // A weight of "62.5" shows as "62.5kg".
                    weightFragment.bracelet_weight_todayweight_tv.setText(weightFragment.weightHistoryInfo
                            .getWeights().get(0).getWeight() + "kg");
                    // The raw string is kept on the fragment so the save reply can show it later.
                    weightFragment.weightStr = weightFragment.weightHistoryInfo.getWeights().get(0).getWeight();
                } else {
                    // The three views are reset here, but weightStr keeps whatever value it had
                    // before.
                    weightFragment.bracelet_weight_todayweight_desc_tv.setText("亲，你还没有记录过你今天的体重呢！");
                    weightFragment.bracelet_weight_todayweight_tv.setVisibility(View.GONE);
                    weightFragment.bracelet_weight_modify_bt.setText("记录今日体重");
                }
            }
        }
        if (weightFragment.command.commandType == CommandType.SAVE_USER_WEIGHT) {
            if (weightFragment.command.state != RequestTask.STATE_OK && weightFragment.command.state != RequestTask.STATE_TIMEOUT) {
                ToastUtils.showToast(weightFragment.context, weightFragment.getResources().getString(R.string.e1001_net_timeout));
                return;
            }
            // The sort label goes back to daily and "D" is passed to requestSort, so the list
            // reloads by day.
            weightFragment.bracelet_weight_sort_tv.setText("按日记录");
            weightFragment.typeDesc = "日";
            String sort = "D";
            weightFragment.requestSort(sort);
            weightFragment.bracelet_weight_modify_bt.setText("修改今日体重");
            weightFragment.bracelet_weight_todayweight_desc_tv.setText("今日体重");
            weightFragment.bracelet_weight_todayweight_tv.setVisibility(View.VISIBLE);
            // The reply body is not read; today's weight comes from weightStr as it is held on the
            // fragment.
            weightFragment.bracelet_weight_todayweight_tv.setText(weightFragment.weightStr + "kg");
        }
        // Reached only when no failure branch has returned early.
        super.succeed(object);
    }
}
