/*
 * Shows the rules screen and asks the server whether the question-and-answer session is over. The
 * request carries the login fields when a user is logged in, and the device id under gid
 * otherwise; its result goes to AskIsOverHandler. The go-answer button opens
 * IntelligentQuestionAnswerActivity.
 */
package com.h5.diet.activity.shake;

import android.os.Bundle;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.questionanswering.IntelligentQuestionAnswerActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 玩法说明
 */
public class HowTooPlayActivity extends BaseActivity implements View.OnClickListener {

    View goAnswerView;
    View answerOverView;

    HttpHandler requestHandler = new AskIsOverHandler(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnjoyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_how_to_play);
        showTitle(true);
        showReturnButton(true);
        setTitleName("玩法说明");
        goAnswerView = findViewById(R.id.how_to_play_go_answer_btn);
        answerOverView = findViewById(R.id.how_to_play_answer_over_tv);
        goAnswerView.setOnClickListener(this);
        // Sent only once, when the screen is created. The views are looked up first, so they
        // already exist when the request is made.
        requestAskStatus();
    }

    /**
     * 调用是否问答结束接口
     */
    private void requestAskStatus() {
        UserLoginVo userLoginVo = EnjoyApplication.getInstance().getUserLoginVo();
        ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
        if (userLoginVo != null) {
            values.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
            values.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
            values.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
        } else {
            // A guest is identified by Common.deviceUuid instead of by the three login fields.
            values.add(new BasicNameValuePair("gid", Common.deviceUuid));
        }
        requestHandler.setShow(true);
        RequestCommand.getInstance().requestAskIsOver(getApplicationContext(), requestHandler, values);
    }

    @Override
    public void onClick(View v) {
        // Compares against the view object itself, so only the go-answer view reacts.
        if (v == goAnswerView) {
            startActvity(this, IntelligentQuestionAnswerActivity.class);
        }
    }
}
