/*
 * Handles the reply to the ask-is-over request on the how-to-play screen. The reply must have
 * succeeded or timed out and must carry a result. When it does, the handler shows the go-answer
 * view if answering is not over ("N") and the answer-over view otherwise. The received command is
 * stored on the activity before any check.
 */
package com.h5.diet.activity.shake;

import android.content.Context;
import android.view.View;

import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.AskIsOver;

class AskIsOverHandler extends HttpHandler {
    final HowTooPlayActivity activity;

    AskIsOverHandler(HowTooPlayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void succeed(Object msg) {
        // This is stored on the shared activity field even when it is null or of another command
        // type.
        activity.command = (RequestTask) msg;

        if (activity.command != null) {
            if (activity.command.commandType == CommandType.ASK_IS_OVER) {
                if (activity.command.state == RequestTask.STATE_OK
                        || activity.command.state == RequestTask.STATE_TIMEOUT) {
                    AskIsOver over = (AskIsOver) activity.command.result;
                    if (over != null) {
                        // Only an exact "N" counts as not over; any other value, including null,
                        // shows the over view.
                        if ("N".equals(over.getIsOver())) {
                            // 未结束
                            activity.goAnswerView.setVisibility(View.VISIBLE);
                            activity.answerOverView.setVisibility(View.GONE);
                        } else {
                            // 已结束
                            activity.goAnswerView.setVisibility(View.GONE);
                            activity.answerOverView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                super.succeed(msg);
            }
            super.succeed(msg);
        }
    }
}
