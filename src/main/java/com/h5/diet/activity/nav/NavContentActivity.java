/*
 * Shows a login fragment under a title taken from the launching intent, and forwards activity
 * results to the social SDK's single-sign-on handler for the matching request code.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseFragmentActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.fragment.login.OtherLoginFragment;
import com.h5.diet.util.StringUtil;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

public class NavContentActivity extends BaseFragmentActivity {

    private Resources resources;

    private Intent intent;

    private Bundle extras;

    private TextView titleView;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnjoyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_nav_content);
        // A new OtherLoginFragment is added to the content container on every creation.
        loginFragment = new OtherLoginFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.nav_content_fragment, loginFragment);
        fragmentTransaction.commit();
        initViews();
    }

    private void initViews() {
        showTitle(true);
        intent = getIntent();
        // A missing intent or "type" bundle is replaced by an empty one, so the title is whatever
        // trimOrEmpty returns for a missing "typeName".
        intent = (null != intent ? intent : new Intent());
        extras = intent.getBundleExtra("type");
        extras = (null != extras ? extras : new Bundle());
        resources = getResources();
        title = StringUtil.trimOrEmpty(extras.getString("typeName"));
        setTitleName(title);
        titleView = (TextView) findViewById(R.id.nav_content_title);
        titleView.setText(title);
    }

    private OtherLoginFragment loginFragment;
    /**
     * Umeng social service for the "com.umeng.share" descriptor; its config supplies SSO handlers
     * by request code.
     */
    private UMSocialService socialService = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results whose request code has no SSO handler are left to the superclass alone.
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(
                requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

}
