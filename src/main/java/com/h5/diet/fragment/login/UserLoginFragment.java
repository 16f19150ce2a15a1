/*
 * Fragment that requests the current user's details. onCreate caches the application object.
 * getUserDetailInfoRequest reads the stored login user, adds its uid, role and key as parameters,
 * points the handler at the current activity and sends the request through RequestCommand. Because
 * mApplication is set only in onCreate, the request must not be made before onCreate has run.
 */
package com.h5.diet.fragment.login;

import android.os.Bundle;

import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用户登录
 */
public class UserLoginFragment extends BaseFragment {

    EnjoyApplication mApplication;
    RequestTask command;
    String userAcct, userPwd;
    int index;

    /**
     * Built while the fragment object is being constructed; getUserDetailInfoRequest sets the
     * handler's context again before each request.
     */
    HttpHandler handler = new UserLoginHandler(this, getActivity());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (EnjoyApplication) getActivity().getApplication();
    }

    final void getUserDetailInfoRequest() {
        UserLoginVo userLoginVo = mApplication.getUserLoginVo();
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        // With no login user, the request is still sent, but with an empty parameter list.
        if (userLoginVo != null) {
            params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
            params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
            params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
        }
        // Rebinds the handler to the activity the fragment is attached to at the moment of the
        // request.
        this.handler.setContext(getActivity());
        RequestCommand.getInstance().requestUserDetailInfo(this.context, this.handler, params);
    }
}
