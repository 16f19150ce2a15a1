/*
 * Hosts four tab activities in one screen: each runs under a LocalActivityManager with the string
 * id of its list index plus one, and the decor view of its window becomes a ViewPager page. Bar
 * clicks and selectTab go through switchTab, which restarts that tab's activity, restyles the bar
 * and tells the old and new tab activities that they were hidden or shown. selectedIndex holds the
 * requested tab and currentIndex the tab last applied. Gallery, camera and crop results lead to an
 * avatar upload, and a broadcast cancels the app's notifications.
 */
package com.h5.diet.activity.nav;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.bracelet.BraceletMainActivity;
import com.h5.diet.activity.encyclopedias.EncyActivity;
import com.h5.diet.activity.mealplan.MealPlanMainActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.ButtonInfo;
import com.h5.diet.util.CacheUtil;
import com.h5.diet.util.ImageCropUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class NavBottomActivity extends BaseActivity {

    private Resources resources;

    /**
     * Launch intent, read once in onCreate for the starting tab.
     */
    private Intent intent;
    /**
     * Set by registerMessageReceiver and unregistered in onDestroy; it stays null until
     * registration.
     */
    private MessageReceiver messageReceiver;

    /**
     * Bottom-bar views are looked up in initViews, and updateTabStyle recolours them, so styling
     * must not run before that lookup.
     */
    private ImageView homeIcon, eatPlanIcon, toolsIcon, braceletIcon;
    private TextView homeText, eatPlanText, toolsText, braceletText;

    private LinearLayout homeLayout, eatPlanLayout, toolsLayout, braceletLayout;

    /**
     * 菜单当前索引
     */
    private int currentIndex = 0;

    /**
     * Created in onCreate in single mode, so only one hosted tab activity is resumed at a time;
     * this activity's own lifecycle callbacks drive the hosted ones.
     */
    protected LocalActivityManager localActivityManager = null;
    private ViewPager viewPager;
    /**
     * Page views in tab order. The adapter is given this same list object, so replacing an entry
     * here changes what the pager shows once notifyDataSetChanged runs.
     */
    private List<View> pageViews;
    private TabPagerAdapter pagerAdapter = null;

    private Context context;
    /**
     * Static flag shared by every instance, true between onResume and onPause.
     */
    public static boolean visible = false;

    /**
     * Pager adapter over the list of tab decor views; each view serves as its own page key, and no
     * adapter state is saved or restored.
     */
    public class TabPagerAdapter extends PagerAdapter {

        public List<View> pages;

        public TabPagerAdapter(List<View> pages) {
            super();
            this.pages = pages;
        }

        /**
         * Detaches the view for the position from the pager; the view stays in the list and can be
         * added again later.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {

            ((ViewPager) container).removeView(pages.get(position));

        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public int getCount() {

            return pages.size();
        }

        /**
         * Adds the page view as child 0 of the pager and returns that view as the page key.
         */
        @Override
        public Object instantiateItem(View container, int position) {

            ((ViewPager) container).addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View container, Object object) {

            return container == object;
        }

        @Override
        public void restoreState(Parcelable container, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {

            return null;
        }

        @Override
        public void startUpdate(View container) {

        }
    }

    /**
     * 菜单按钮列表
     */
    private List<ButtonInfo> buttonInfos = new ArrayList<ButtonInfo>();
    /**
     * Tab requested by a click, selectTab, saved state or the launch intent; TabClickListener
     * writes it directly before calling switchTab.
     */
    int selectedIndex = 0;
    EnjoyApplication app;

    private boolean mealPlanVisited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.debug("nav--bottom--time:" + System.currentTimeMillis());
        super.onCreate(savedInstanceState);
        // The restored index is overwritten below whenever getIntent() returns an intent.
        if (savedInstanceState != null) {
            selectedIndex = StringUtil.parseIntClampZero(savedInstanceState
                    .getString("index"));
        }
        EnjoyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_nav_bottom);
        context = getApplicationContext();
        resources = getResources();
        app = (EnjoyApplication) getApplication();
        viewPager = (ViewPager) findViewById(R.id.nav_stage_vPager);

        // LocalActivityManager needs dispatchCreate before any activity is started, so this pair
        // must come before initPagers; the saved state passed in lets the hosted activities
        // restore their own state.
        localActivityManager = new LocalActivityManager(this, true);
        localActivityManager.dispatchCreate(savedInstanceState);
        intent = getIntent();
        // The launch intent's "index" extra sets both indexes, so the first switchTab compares
        // against the tab shown at start.
        if (null != intent) {
            selectedIndex = StringUtil.parseIntClampZero(intent
                    .getStringExtra("index"));
            currentIndex = selectedIndex;
        }
        // Order matters: the views must be looked up and buttonInfos filled before the pages are
        // built from that list and the bar is styled.
        initViews();
        createButtons();
        initPagers();
        updateTabStyle(selectedIndex);
        // Guarded because selectedIndex can exceed the number of pages.
        if (pageViews != null && pageViews.size() > selectedIndex) {
            viewPager.setCurrentItem(selectedIndex);
        }
        registerMessageReceiver();
    }

    private void initViews() {
        showTitle(false);
        homeIcon = (ImageView) findViewById(R.id.nav_home_iv);
        eatPlanIcon = (ImageView) findViewById(R.id.nav_eat_plan_iv);
        toolsIcon = (ImageView) findViewById(R.id.nav_tools_iv);
        braceletIcon = (ImageView) findViewById(R.id.nav_bracelet_iv);
        homeText = (TextView) findViewById(R.id.nav_home_tv);
        eatPlanText = (TextView) findViewById(R.id.nav_eat_plan_tv);
        toolsText = (TextView) findViewById(R.id.nav_tools_tv);
        braceletText = (TextView) findViewById(R.id.nav_bracelet_tv);
        homeLayout = (LinearLayout) findViewById(R.id.nav_home_ll);
        eatPlanLayout = (LinearLayout) findViewById(R.id.nav_eat_plan_ll);
        toolsLayout = (LinearLayout) findViewById(R.id.nav_tools_ll);
        braceletLayout = (LinearLayout) findViewById(R.id.nav_bracelet_ll);
        homeLayout.setOnClickListener(tabClickListener);
        eatPlanLayout.setOnClickListener(tabClickListener);
        toolsLayout.setOnClickListener(tabClickListener);
        braceletLayout.setOnClickListener(tabClickListener);
        mEventManager.registerListener("boottom_page_refresh",
                new NavBottomRefreshListener(this));
        mEventManager.registerListener("event_more",
                new NavBottomSecondTabListener(this));
        mEventManager.registerListener("ency_more", new NavBottomFirstTabListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a string because onCreate parses it back with the same helper it uses for the
        // intent extra.
        if (outState != null) {
            outState.putString("index", selectedIndex + "");
        }
    }

    /**
     * Public entry for other components; for example, TalkSelectListener calls selectTab(1) to
     * show the second tab. Index 2 also sets mealPlanVisited.
     */
    public void selectTab(int selectedTab) {
        selectedIndex = selectedTab;
        switchTab(selectedIndex);
        if (selectedIndex == 2) {
            mealPlanVisited = true;
        }
    }

    View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * Does nothing when tabId already equals currentIndex. For an index in range, it restarts the
     * tab activity under id tabId+1 with a "type" bundle that holds only the child name, swaps the
     * new decor view into the pages and moves the pager. It then restyles the bar, sends hidden to
     * the previous tab's activity and sends shown to the new one. For example, going from 0 to 2
     * hides id "1" and shows id "3". An out-of-range index leaves currentIndex unchanged.
     */
    final void switchTab(int tabId) {
        if (currentIndex != tabId) {
            int previousIndex = currentIndex;
            if (tabId < buttonInfos.size()) {
                ButtonInfo buttonInfo = buttonInfos.get(tabId);
                currentIndex = tabId;

                Bundle bdl = new Bundle();
                bdl.putString("typeName", buttonInfo.getChildName());
                Intent intent = new Intent(getApplicationContext(),
                        buttonInfo.getCls());
                intent.putExtra("type", bdl);
                pageViews.set(tabId,
                        startTabActivity((tabId + 1) + "", intent));
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(tabId);
            }
            updateTabStyle(tabId);
            setTabActivityHidden(previousIndex + 1, true);
            setTabActivityHidden(tabId + 1, false);
        }
    }

    /**
     * Highlights the tab at tabId and resets the other three. The chosen tab gets the selected
     * background, the selected icon and white text; the others get grey text. Index 1 is the tools
     * layout and index 2 the eat-plan layout, matching the order in createButtons. Out-of-range
     * indexes change nothing.
     */
    private void updateTabStyle(int tabId) {
        if (tabId < buttonInfos.size()) {
            ButtonInfo buttonInfo = buttonInfos.get(tabId);
            if (buttonInfo != null) {
                // Only the home, tools and eat-plan labels are made visible here; the bracelet
                // label is left as it is.
                if (homeText.getVisibility() == View.GONE) {
                    homeText.setVisibility(View.VISIBLE);
                }
                if (toolsText.getVisibility() == View.GONE) {
                    toolsText.setVisibility(View.VISIBLE);
                }
                if (eatPlanText.getVisibility() == View.GONE) {
                    eatPlanText.setVisibility(View.VISIBLE);
                }
                switch (tabId) {
                case 0:
                    homeLayout.setBackgroundResource(R.color.nav_cat_bg_selected_color);
                    toolsLayout.setBackgroundResource(0);
                    eatPlanLayout.setBackgroundResource(0);
                    braceletLayout.setBackgroundResource(0);
                    homeIcon.setBackgroundResource(R.drawable.nav_hone_icon_selected);
                    eatPlanIcon.setBackgroundResource(R.drawable.nav_eat_plan_icon);
                    toolsIcon.setBackgroundResource(R.drawable.nav_bottom_press_btn);
                    braceletIcon
                            .setBackgroundResource(R.drawable.nav_bottom_bracelet_item_selector);
                    eatPlanText.setTextColor(resources
                            .getColor(R.color.a2a2a2));
                    toolsText
                            .setTextColor(resources.getColor(R.color.a2a2a2));
                    homeText.setTextColor(resources.getColor(R.color.white));
                    braceletText.setTextColor(resources
                            .getColor(R.color.a2a2a2));
                    break;
                case 1:
                    homeLayout.setBackgroundResource(0);
                    toolsLayout.setBackgroundResource(R.color.nav_cat_bg_selected_color);
                    eatPlanLayout.setBackgroundResource(0);
                    braceletLayout.setBackgroundResource(0);
                    homeIcon.setBackgroundResource(R.drawable.nav_hone_icon);
                    eatPlanIcon.setBackgroundResource(R.drawable.nav_eat_plan_icon);
                    toolsIcon
                            .setBackgroundResource(R.drawable.nav_bottom_press_btn_selected);
                    braceletIcon
                            .setBackgroundResource(R.drawable.nav_bottom_bracelet_item_selector);
                    homeText.setTextColor(resources.getColor(R.color.a2a2a2));
                    eatPlanText
                            .setTextColor(resources.getColor(R.color.a2a2a2));
                    toolsText.setTextColor(resources.getColor(R.color.white));
                    braceletText.setTextColor(resources
                            .getColor(R.color.a2a2a2));
                    break;
                case 2:
                    homeLayout.setBackgroundResource(0);
                    toolsLayout.setBackgroundResource(0);
                    eatPlanLayout.setBackgroundResource(R.color.nav_cat_bg_selected_color);
                    braceletLayout.setBackgroundResource(0);
                    homeIcon.setBackgroundResource(R.drawable.nav_hone_icon);
                    eatPlanIcon
                            .setBackgroundResource(R.drawable.nav_eat_plan_icon_selected);
                    toolsIcon.setBackgroundResource(R.drawable.nav_bottom_press_btn);
                    braceletIcon
                            .setBackgroundResource(R.drawable.nav_bottom_bracelet_item_selector);
                    eatPlanText.setTextColor(resources.getColor(R.color.white));
                    homeText.setTextColor(resources.getColor(R.color.a2a2a2));
                    toolsText.setTextColor(resources.getColor(R.color.a2a2a2));
                    braceletText.setTextColor(resources
                            .getColor(R.color.a2a2a2));
                    break;
                case 3:
                    homeLayout.setBackgroundResource(0);
                    toolsLayout.setBackgroundResource(0);
                    eatPlanLayout.setBackgroundResource(0);
                    braceletLayout.setBackgroundResource(R.color.nav_cat_bg_selected_color);
                    homeIcon.setBackgroundResource(R.drawable.nav_hone_icon);
                    eatPlanIcon.setBackgroundResource(R.drawable.nav_eat_plan_icon);
                    toolsIcon.setBackgroundResource(R.drawable.nav_bottom_press_btn);
                    braceletIcon
                            .setBackgroundResource(R.drawable.nav_bottom_bracelet_item_selected);
                    eatPlanText.setTextColor(resources
                            .getColor(R.color.a2a2a2));
                    homeText.setTextColor(resources.getColor(R.color.a2a2a2));
                    toolsText.setTextColor(resources.getColor(R.color.a2a2a2));
                    braceletText.setTextColor(resources.getColor(R.color.white));
                    break;
                default:
                    break;
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only replaces what getIntent() returns; no tab switch happens here, since this class
        // reads the "index" extra only in onCreate.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        LogUtil.debug("nav--bottom--resume--time:" + System.currentTimeMillis());
        visible = true;
        super.onResume();
        // Shows the current tab's activity first, then moves the pager to selectedIndex and
        // resumes the hosted activities.
        setTabActivityHidden(currentIndex + 1, false);
        LogUtil.debug("nav bottom onresume", "current id:"
                + localActivityManager.getCurrentId() + ",name:"
                + localActivityManager.getCurrentActivity().getComponentName());

        if (pageViews != null && pageViews.size() > selectedIndex) {
            viewPager.setCurrentItem(selectedIndex);
        }

        localActivityManager.dispatchResume();
    }

    /**
     * Discards all hosted activities and rebuilds every page and the adapter from buttonInfos,
     * then restyles the bar and repositions the pager to selectedIndex; currentIndex is not
     * changed.
     */
    final void resetTabs() {
        if (null != localActivityManager) {
            localActivityManager.removeAllActivities();
            initPagers();
            updateTabStyle(selectedIndex);
            if (pageViews != null && pageViews.size() > selectedIndex) {
                viewPager.setCurrentItem(selectedIndex);
            }
        }
    }

    /**
     * Maps a tab id (list index plus one) to its hosted activity and calls that class's hide or
     * show hook. An unknown id, or an activity of any other class, is ignored. For example, with
     * the current order id "3" resolves to MealPlanMainActivity.
     */
    private void setTabActivityHidden(int id, boolean isGone) {
        if (null != localActivityManager) {
            Activity activity = localActivityManager.getActivity("" + id);
            if (null != activity) {
                if (activity instanceof NavHomeActivity) {
                    if (isGone) {
                        ((NavHomeActivity) activity).onPauseStats();
                    } else {
                        ((NavHomeActivity) activity).onResumeStats();
                    }
                } else if (activity instanceof EncyActivity) {
                    if (isGone) {
                        ((EncyActivity) activity).onTabHidden();
                    } else {
                        ((EncyActivity) activity).onTabShown();
                    }
                } else if (activity instanceof MealPlanMainActivity) {
                    if (isGone) {
                        ((MealPlanMainActivity) activity).onTabHidden();
                    } else {
                        ((MealPlanMainActivity) activity).onTabShown();
                    }
                } else if (activity instanceof BraceletMainActivity) {
                    if (isGone) {
                        ((BraceletMainActivity) activity).onTabHidden();
                    } else {
                        ((BraceletMainActivity) activity).onTabShown();
                    }
                }
            }
        }
    }

    /**
     * The add order fixes each tab's index and must match the layout mapping in TabClickListener
     * and updateTabStyle; the sort values 1 to 4 equal index plus one. The list is never cleared,
     * so this runs only once, from onCreate.
     */
    private void createButtons() {
        ButtonInfo homeButton = new ButtonInfo(1, "首页", "别吃胖",
                R.drawable.nav_hone_icon, NavHomeActivity.class);
        buttonInfos.add(homeButton);
        ButtonInfo encyButton = new ButtonInfo(2, resources.getString(R.string.press_it_off), resources.getString(R.string.press_it_off),
                R.drawable.nav_bottom_press_btn, EncyActivity.class);
        buttonInfos.add(encyButton);
        ButtonInfo mealPlanButton = new ButtonInfo(3, resources.getString(R.string.nav_eat_plan), resources.getString(R.string.nav_eat_plan),
                R.drawable.nav_eat_plan_icon, MealPlanMainActivity.class);
        buttonInfos.add(mealPlanButton);
        ButtonInfo braceletButton = new ButtonInfo(4, resources.getString(R.string.bottom_bracelet_title), resources.getString(R.string.bottom_bracelet_title),
                R.drawable.nav_bottom_bracelet_item_selector, BraceletMainActivity.class);
        buttonInfos.add(braceletButton);
    }

    /**
     * Builds a fresh list and adapter and starts every tab activity at once under ids "1" to "4".
     * Each gets a "type" bundle with its sort value as "index" and its name as "typeName".
     */
    private void initPagers() {
        pageViews = new ArrayList<View>();
        pagerAdapter = new TabPagerAdapter(pageViews);
        for (int i = 0; i < buttonInfos.size(); i++) {
            ButtonInfo buttonInfo = buttonInfos.get(i);
            String id = (i + 1) + "";
            Bundle bdl = new Bundle();
            bdl.putString("index", buttonInfo.getSort() + "");
            bdl.putString("typeName", buttonInfo.getName());
            Intent startIntent = new Intent(getApplicationContext(),
                    buttonInfo.getCls());
            startIntent.putExtra("type", bdl);
            pageViews.add(startTabActivity(id, startIntent));

        }
        // With four pages, keeping two on each side means that from tab 1 or tab 2 every page
        // stays attached.
        viewPager.setOffscreenPageLimit(2);//设置tab缓存数目
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 启动一个Tab
     */
    private View startTabActivity(String id, Intent intent) {
        // Returns null when the manager gives no window, and that null then goes into the page
        // list.
        Window window = localActivityManager.startActivity(id, intent);
        return window != null ? window.getDecorView() : null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        visible = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Only tab id "1" is told it is hidden before the hosted activities are stopped.
        setTabActivityHidden(1, true);
        super.onStop();
        localActivityManager.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        // Guarded because the receiver is set only once registerMessageReceiver has run.
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
        super.onDestroy();
        // State is saved before dispatchDestroy(true), which destroys the hosted activities as
        // finishing.
        localActivityManager.saveInstanceState();
        localActivityManager.dispatchDestroy(true);
    }

    /**
     * Cancels every notification this app has posted whenever the broadcast registered in
     * registerMessageReceiver arrives.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancelAll();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. Every path except the early return in the gallery
        // case then reaches the super call.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            // 相册选取
            case 2:
                if (data == null) {
                  LogUtil.debug(TAG, "onActivityResult -- 2----intent- null");
                  break;
                }
                LogUtil.debug(TAG, "onActivityResult -- 2----" + data.getData());
                if (data.getData() != null) {
                    Uri uri = null;
                    try {
                        // Resolves the picked content Uri to a file path through the "_data"
                        // column. Any failure, including a null cursor, falls back to the Uri as
                        // returned.
                        Cursor cursor = managedQuery(
                                Uri.parse(data.getData().toString()),
                                new String[] { "_data" }, null, null, null);
                        int columnIndex = cursor.getColumnIndexOrThrow("_data");
                        cursor.moveToFirst();
                        String imgPath = cursor.getString(columnIndex);
                        uri = Uri.fromFile(new File(imgPath));
                    } catch (Exception e) {
                        uri = data.getData();
                    }
                    ImageCropUtil.cropImage(NavBottomActivity.this, uri);
                } else {
                    return;
                }
                break;
            // 相机拍照
            case 1:
                // The camera is expected to have written to this path, built from "icon" and the
                // trimmed cached key; a missing or empty file is ignored.
                String pat = CacheUtil.getImageFilePath("icon" + StringUtil.trimOrEmpty(Common.cachedKey));
                File file = new File(pat);
                if(file.exists() && file.length() > 0){
                    Uri uri = Uri.fromFile(file);
                    LogUtil.debug(TAG, "onActivityResult -- 1----" + uri);
                    ImageCropUtil.cropImage(NavBottomActivity.this, uri);
                    System.gc();
                }
                break;

            // 剪切返回
            case 3:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        LogUtil.debug(TAG, "上传2：extras != null");
                        try {
                            // The cropped bitmap is saved under the current time in milliseconds
                            // and recycled once saved, and the saved path is uploaded; any failure
                            // is only printed.
                            Bitmap photo = extras.getParcelable("data");
                            String fileString = CacheUtil.saveBitmapToSdCard(System
                                    .currentTimeMillis()+"", photo);
                            if (null != photo && !photo.isRecycled()) {
                                photo.recycle();
                            }
                            LogUtil.debug(TAG, "上传2:" + fileString);
                            uploadUserHead(fileString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        LogUtil.debug(TAG, "上传2：uri == null");
                    }
                }
                break;
            default:
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the saved file with an empty parameter list; the response is delivered to httpHandler.
     */
    private void uploadUserHead(String fileName){
        EnjoyApplication.getInstance().getUserLoginVo();
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        httpHandler.setShow(false);
        RequestCommand.getInstance().requestUploadUserHead(
                getApplicationContext(), httpHandler, fileName, params);
    }

    // 网络访问句柄
    HttpHandler httpHandler = new AvatarUploadHandler(this, this);

    /**
     * For a selected position, restyles the bar and restarts that tab's activity with the same
     * bundle that initPagers uses; currentIndex is not updated here.
     */
    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        // 在滑动过程中，不断回调此方法，直到滑动停止。
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            localActivityManager.dispatchResume();
            for (int i = 0; i <= buttonInfos.size() - 1; i++) {

                if (i == position) {
                    selectedIndex = i;

                    updateTabStyle(selectedIndex);

                    ButtonInfo buttonInfo = buttonInfos.get(selectedIndex);
                    Bundle type = new Bundle();
                    type.putString("index", buttonInfo.getSort() + "");
                    type.putString("typeName", buttonInfo.getName());

                    Intent startIntent = new Intent(NavBottomActivity.this,
                            buttonInfo.getCls());
                    startIntent.putExtra("type", type);
                    pageViews.set(i,
                            startTabActivity((i + 1) + "", startIntent));

                    pagerAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Listens for the app's message-received action; priority 1000 places the receiver early in
     * ordered delivery. It is called once from onCreate, and onDestroy unregisters it.
     */
    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("com.h5.diet.MESSAGE_RECEIVED_ACTION");
        registerReceiver(messageReceiver, filter);
    }
    
}
