/*
 * Screen that shows the page from the launching intent's url extra in a HtmlReadWebView, titled
 * from the title extra or a fixed fallback label. Visits are recorded under the key "adv" on
 * resume and pause, and the web view is detached when the activity is destroyed.
 */
package com.h5.diet.activity.ad;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.ui.HtmlReadWebView;

public class ADActivity extends BaseActivity {

    private String title;
    private String url;

    private FrameLayout contentLayout;
    private HtmlReadWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        if (getIntent() != null) {
            // Title and url stay null when getIntent() returns null.
            title = StringUtil.trimOrEmpty(getIntent().getStringExtra("title"));
            url = StringUtil.trimOrEmpty(getIntent().getStringExtra("url"));
        }
        initViews();
    }

    private void initViews() {
        showTitle(true);
        // An empty title falls back to the built-in label.
        if (StringUtils.isEmpty(title))
            title = "广告";
        setTitleName(title);
        showReturnButton(true);
        contentLayout = (FrameLayout) findViewById(R.id.ad_content_fl);
        // The web view is built in code and added to the frame; removeAllViews in onDestroy
        // detaches it.
        webView = new HtmlReadWebView(this);
        contentLayout.addView(webView);
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Code 0 here and code 1 in onPause bracket each visit under the same key.
        recordEnterOrExit("adv", 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        recordEnterOrExit("adv", 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // contentLayout is null if onCreate never reached initViews.
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
    }
}
