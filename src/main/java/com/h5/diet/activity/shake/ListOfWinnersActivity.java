/*
 * Screen that shows the prize winners list. onCreate puts a HtmlReadWebView into the ad layout's
 * frame and loads the prize info address from ServerUrls. onResume and onPause log entering and
 * leaving the winners list page.
 */
package com.h5.diet.activity.shake;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.common.Common;
import com.h5.diet.common.ServerUrls;
import com.h5.diet.view.ui.HtmlReadWebView;

/**
 * 中奖名单
 */
public class ListOfWinnersActivity extends BaseActivity {

    private FrameLayout contentLayout;
    private HtmlReadWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        showTitle(true);
        setTitleName("中奖名单");
        showReturnButton(true);
        contentLayout = (FrameLayout) findViewById(R.id.ad_content_fl);
        webView = new HtmlReadWebView(this);
        contentLayout.addView(webView);
        webView.loadUrl(ServerUrls.prizeInfoUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The second argument marks the event: 0 here when the screen resumes, and 1 in onPause
        // when it is left.
        recordEnterOrExit(Common.WINNERS_LIST, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        recordEnterOrExit(Common.WINNERS_LIST, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contentLayout != null) {
            // Takes the web view out of the frame as the screen is destroyed.
            contentLayout.removeAllViews();
        }
    }
}
