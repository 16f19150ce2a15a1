/*
 * Displays a fixed layout with a back button and a title read from a string resource, after
 * registering itself in the application's activity list.
 */
package com.h5.diet.activity.user;

import android.content.res.Resources;
import android.os.Bundle;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;

public class UserAgreementActivity extends BaseActivity {

    private Resources resources;//资源对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnjoyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_user_agreemen_layout);
        showReturnButton(true);

        resources = getResources();
        setTitleName(resources.getString(R.string.user_agree_str));
    }
}
