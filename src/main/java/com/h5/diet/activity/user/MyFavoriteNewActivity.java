/*
 * Shows the user's favorites in two swipeable tabs, news (type code "12") and food (type code
 * "10"), each holding a pull-to-refresh list whose rows can be deleted. onCreate builds a row of
 * half-screen-wide tab views and a FavoritePagerAdapter whose pages line up by index with
 * favoriteLists and listAdapters. A tab click or a swipe restyles the tab, switches currentType
 * and reloads that page from offset zero. List loads and delete requests both go through
 * RequestCommand with the one shared httpHandler.
 */
package com.h5.diet.activity.user;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.MyFavoriteAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.MyFavorite;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyFavoriteNewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
        MyFavoriteAdapter.OnItemDeleteListener {

    Context appContext;
    private Resources resources;
    private EnjoyApplication app;

    private HorizontalScrollView tabScrollView;
    private LinearLayout tabContainer;
    private ViewPager viewPager;

    /**
     * Written only by selectTab; selectTab's own scroll step then reads these to bring the chosen
     * tab into view.
     */
    int selectedIndex = 0;
    View selectedView = null;
    /**
     * Number of rows asked for per request, sent as the "pageSize" parameter.
     */
    int pageSize = 10;
    private boolean needInit = true;
    FavoritePagerAdapter pagerAdapter;

    List<String> tabNames = new ArrayList<String>();
    /**
     * Type code of the visible tab, kept in step with pageTypes by onClick and onPageSelected;
     * onItemDelete reads it to choose which list a delete applies to.
     */
    String currentType = "12";
    String currentTitle = "资讯收藏";
    boolean editMode;

    private boolean pending;
    /**
     * Maps tab index to server type code, indexed by FavoritePagerAdapter.TYPE_NEWS and TYPE_FOOD,
     * so it has exactly as many slots as tabNames.
     */
    private String[] pageTypes;
    /**
     * One list per pager page, appended by the FavoritePagerAdapter constructor, so index i always
     * belongs to page i, and to listAdapters.get(i).
     */
    List<List<MyFavorite>> favoriteLists = new ArrayList<List<MyFavorite>>();
    List<MyFavoriteAdapter> listAdapters = new ArrayList<MyFavoriteAdapter>();
    /**
     * Set by loadCurrentPage before it sends a request; while true, further loadCurrentPage calls
     * do nothing.
     */
    boolean loading;
    String loadingType;
    /**
     * Set when a delete request is sent; while true, onItemDelete ignores taps so only one delete
     * is outstanding.
     */
    boolean collectRequesting;
    int selectedPosition;
    RequestTask command;
    /**
     * Built at field initialisation, so the same handler instance serves every list and delete
     * request for the life of the activity.
     */
    HttpHandler httpHandler = new MyFavoriteListHandler(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnjoyApplication.getInstance().addActivity(this);

        setContentView(R.layout.activity_favorite_new);

        appContext = getApplicationContext();
        resources = getResources();
        app = (EnjoyApplication) getApplication();

        initViews();
        // Runs after initViews, which has set currentType to the news code, so the first load
        // fills the news tab.
        loadFavorites();
    }

    private void loadFavorites() {
        requestFavorites(0, currentType);
    }

    /**
     * Credentials are added only when a user is logged in; the request is still sent without them.
     * loadingType records which type code this request asked for.
     */
    final void requestFavorites(int page, String type) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        UserLoginVo userVo = app.getUserLoginVo();
        if (userVo != null) {
            params.add(new BasicNameValuePair("h5_uid", userVo.getUid()));
            params.add(new BasicNameValuePair("h5_role", userVo.getRole()));
            params.add(new BasicNameValuePair("h5_key", userVo.getKey()));
        }

        params.add(new BasicNameValuePair("start", page + ""));
        params.add(new BasicNameValuePair("pageSize", pageSize + ""));
        params.add(new BasicNameValuePair("type", type));
        loadingType = type;

		httpHandler.setShow(true);
        RequestCommand.getInstance().requestBaikeAllCollect(appContext, httpHandler, params, false);
    }

    private void bindListAdapters() {
        // Relies on the pager having created at least two adapters; it is called from the adapter
        // constructor after its loop has added them.
        listAdapters.get(0).setOnItemDeleteListener(this);
        listAdapters.get(1).setOnItemDeleteListener(this);
    }

    private void reloadFavorites() {
        needInit = true;
        requestFavorites(0, currentType);
    }

    /**
     * The needInit guard keeps tab and pager setup to a single pass; buildTabs must run before
     * selectTab, which walks tabContainer's children, and pageTypes must be filled before the
     * adapter that reads it is built.
     */
    private void initViews() {
        showTitle(true);
        setTitleName("我的收藏");
        showReturnButton(true);
        showNextButton(true);
        setNextName("编辑");
        setNextButtonListener(new FavoriteEditToggleListener(this));

        viewPager = (ViewPager) findViewById(R.id.favorite_viewpager);
        viewPager.setOnPageChangeListener(this);
        tabScrollView = (HorizontalScrollView) findViewById(R.id.favorite_hs);
        tabContainer = (LinearLayout) findViewById(R.id.favorite_container);

        if (needInit) {
            tabNames.clear();
            tabNames.add("资讯收藏");
            tabNames.add("食材收藏");

            pageTypes = new String[tabNames.size()];
            pageTypes[FavoritePagerAdapter.TYPE_NEWS] = "12";
            pageTypes[FavoritePagerAdapter.TYPE_FOOD] = "10";
            currentType = "12";
            currentTitle = "资讯收藏";

            buildTabs(tabNames);

            needInit = false;

            pagerAdapter = new FavoritePagerAdapter(appContext, tabNames.size(), pageTypes);
            viewPager.setAdapter(pagerAdapter);
            selectTab(0);
        }
    }

    /**
     * 设置标签
     *
     * @param titles 标题集合
     */
    private void buildTabs(List<String> titles) {
        tabContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            // Each tab reuses a list-item layout; its tag holds the tab index, which onClick reads
            // back to find the page.
            RelativeLayout v = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.adapter_talk_drink_item,
                    null, false);
            v.setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) v.findViewById(R.id.talk_date_desc)).setText(title);
            v.setTag(i);
            v.setOnClickListener(this);
            // Each tab is half the screen wide, so the two tabs together span the screen.
            int screenWidth = DensityUtil.getScreenWidth(getApplicationContext());
            tabContainer.addView(v, screenWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 设置选中的标签样式， 标签上的背景要设置一下，防止选中后有背景覆盖
     *
     * @param position position
     */
    private void selectTab(int position) {
        for (int i = 0, count = tabContainer.getChildCount(); i < count; i++) {
            View tabLayout = tabContainer.getChildAt(i);

            if (i == position) {
                TextView tabButton = (TextView) tabLayout.findViewById(R.id.talk_date_desc);
                tabButton.setTextColor(getResources().getColor(R.color.f454545));
                tabButton.setTypeface(null, Typeface.BOLD);
                tabButton.setBackground(getResources().getDrawable(R.drawable.talk_eat_drink_top_checked));
                tabButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                this.selectedView = tabLayout;
                this.selectedIndex = i;
            } else {
                TextView tabButton = (TextView) tabLayout.findViewById(R.id.talk_date_desc);
                tabButton.setTextColor(getResources().getColor(R.color.f454545));
                tabButton.setBackgroundColor(getResources().getColor(R.color.white));
                tabButton.setTypeface(null, Typeface.NORMAL);
                tabButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
        }

        // For a later tab, scroll so it sits centred: X is the widths of the tabs before it minus
        // half the leftover screen. With a 1080 px screen and index 1, count is 540, tabWidth 540,
        // so X = 540 - 270 = 270. Index 0 just scrolls to the start, which also avoids reading
        // widths before layout at startup.
        if (selectedIndex != 0) {
            int containerWidth = DensityUtil.getScreenWidth(appContext);
            int tabWidth = selectedView.getWidth();
            int count = 0;
            for (int i = 0; i < selectedIndex; i++) {
                count += tabContainer.getChildAt(i).getWidth();
            }

            int X = count - (containerWidth - tabWidth) / 2;
            tabScrollView.smoothScrollTo(X, 0);
        } else {
            tabScrollView.smoothScrollTo(0, 0);
        }
    }

    public void onLoadStart() {

    }

    public void onLoadEnd() {

    }

    @Override
    public void onClick(View view) {
        // Only the tab views have tabContainer as parent, so other clicks routed here are ignored.
        if (view.getParent() == tabContainer) {
            Integer position = (Integer) view.getTag();
            this.selectTab(position);
            this.currentType = this.pageTypes[position];
            this.currentTitle = tabNames.get(position);
            // Moving to a different page makes ViewPager call onPageSelected, which sets the
            // adapter position and starts the load; the loadCurrentPage call below is then skipped
            // by the loading flag. Tapping the tab already shown reloads it at the current
            // position.
            this.viewPager.setCurrentItem(position);

            this.pagerAdapter.loadCurrentPage();
            // Any tab change leaves edit mode and resets the title button text.
            this.editMode = false;
            setNextName("编辑");
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        this.currentType = this.pageTypes[position];
        this.currentTitle = tabNames.get(position);

        // The position must be set before loading, since loadCurrentPage and updateList both index
        // by it.
        pagerAdapter.setPosition(position);
        pagerAdapter.loadCurrentPage();
        this.editMode = false;
        setNextName("编辑");
    }

    /**
     * 食材收藏/资讯收藏/其他收藏 适配器
     *
     */
    class FavoritePagerAdapter extends PagerAdapter {
        public static final int TYPE_NEWS = 0;//资讯
        public static final int TYPE_FOOD = 1;//食材
        public static final int TYPE_OTHER = 2;//其它
        /**
         * Page state for the two tabs: page views are created once in the constructor and reused,
         * added to and removed from the pager as it asks. The position field marks the page that
         * loads, list updates and clears act on.
         */
        final MyFavoriteNewActivity outer = MyFavoriteNewActivity.this;

        private BaseActivity activity;
        private LayoutInflater inflater;
        Context context;

        private ArrayList<View> pageViews = new ArrayList<View>();
        private int pageCount;
        private int[] pageFlags;
        public int position;
        int[] pageOffsets;
        String[] pageTypes;

        /**
         * Used only inside createPageView to hold the list view while it is configured.
         */
        public class ListHolder {
            PullToRefreshListView listView;
        }

        public FavoritePagerAdapter(Context context, int pageCount, String[] pageTypes) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.pageCount = pageCount;
            this.pageFlags = new int[this.pageCount];
            this.pageOffsets = new int[this.pageCount];
            this.pageTypes = pageTypes;
            for (int i = 0; i < this.pageCount; i++) {
                this.pageViews.add(createPageView());
                favoriteLists.add(new ArrayList<MyFavorite>());
                // Adding to the outer lists in the same loop keeps favoriteLists, listAdapters and
                // pageViews aligned by index.
                listAdapters.add(new MyFavoriteAdapter(app, activity, context));

                PullToRefreshListView refreshListView = (PullToRefreshListView) pageViews.get(i).findViewById(
                        R.id.talk_eat_drink_new_list_lv);
                refreshListView.setAdapter(listAdapters.get(i));
            }

            bindListAdapters();
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position % pageCount));
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        private View createPageView() {
            ListHolder listHolder = new ListHolder();
            View view = inflater.inflate(R.layout.talkeatdrink_viewpager_item, null);

            listHolder.listView = (PullToRefreshListView) view.findViewById(R.id.talk_eat_drink_new_list_lv);
            // BOTH lets the list be pulled from the top and the bottom.
            listHolder.listView.setMode(PullToRefreshBase.Mode.BOTH);
            listHolder.listView.setOnRefreshListener(new FavoriteRefreshListener(this));
            listHolder.listView.setOnItemClickListener(new FavoriteItemClickListener(this));

            return view;
        }

        /**
         * Writes into the list of the current position, not of the page that made the request.
         * Empty or null data leaves the list untouched, but onRefreshComplete still runs so the
         * pull indicator is always stopped.
         */
        public void updateList(List<MyFavorite> data, boolean isClear) {
            if (data != null && data.size() > 0) {
                if (isClear) {
                    favoriteLists.get(position).clear();
                }

                favoriteLists.get(position).addAll(data);
                listAdapters.get(position).setFavorites(favoriteLists.get(position));
                listAdapters.get(position).notifyDataSetChanged();
            }

            ((PullToRefreshListView) pageViews.get(position).findViewById(R.id.talk_eat_drink_new_list_lv))
                    .onRefreshComplete();
        }

        public void clearList() {
            favoriteLists.get(position).clear();
        }

        @Override
        public void setPrimaryItem(View container, int position, Object object) {
            // ViewPager calls this for the page it shows, keeping position current even without
            // onPageSelected.
            setPosition(position);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // The view is inserted at child index 0; any exception from addView is only logged,
            // and the same view is still returned as the page key that isViewFromObject compares
            // by identity.
            try {
                ((ViewPager) container).addView(pageViews.get(position % pageCount), 0);
            } catch (Exception e) {
                Log.e("dev", "exception：" + e.getMessage());
            }

            return pageViews.get(position % pageCount);
        }

        public void loadCurrentPage() {
            if (!loading) {
                loading = true;
                // A load always restarts at offset zero and empties the page's list before the
                // request, so the page is refilled from the first row.
                pageOffsets[position] = 0;
                if (favoriteLists.get(position) != null) {
                    favoriteLists.get(position).clear();
                }

                requestFavorites(pageOffsets[position], pageTypes[position]);
            }
        }
    }

    /**
     * Chooses list 0 for the news code and list 1 otherwise; the bounds check drops a position
     * past the end of that list, and collectRequesting drops taps while a delete is pending.
     */
    @Override
    public void onItemDelete(int position) {
        this.selectedPosition = position;
        if (this.currentType.equals("12")) {
            if (position < favoriteLists.get(0).size() && !collectRequesting) {
                collectRequesting = true;
                MyFavorite favorite = favoriteLists.get(0).get(this.selectedPosition);
                sendCollect("12", favorite.getSrouceId(), favorite.getId());
            }
        } else {
            if (position < favoriteLists.get(1).size() && !collectRequesting) {
                collectRequesting = true;
                MyFavorite favorite = favoriteLists.get(1).get(this.selectedPosition);
                sendCollect("10", favorite.getSourceId(), favorite.getId());
            }
        }
    }

    /**
     * Nothing is sent when no user is logged in. A null id is sent as "0" so the request always
     * carries an id parameter.
     */
    private void sendCollect(String type, String sourceId, String id) {
        UserLoginVo userVo = app.getUserLoginVo();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (userVo != null) {
            params.add(new BasicNameValuePair("h5_uid", userVo.getUid()));
            params.add(new BasicNameValuePair("h5_role", userVo.getRole()));
            params.add(new BasicNameValuePair("h5_key", userVo.getKey()));
            params.add(new BasicNameValuePair("type", type));
            params.add(new BasicNameValuePair("sourceId", sourceId));
            if (id == null) {
                params.add(new BasicNameValuePair("id", "0"));
            } else {
                params.add(new BasicNameValuePair("id", id));
            }
            RequestCommand.getInstance().requestCollect(appContext, httpHandler, params);
        }
    }
}
