/*
 * Shows a seven-tab meal-time screen: a scrolling strip of tab labels above a ViewPager with one
 * pull-to-refresh list per tab. Tabs carry type ids 5 to 11 while pager positions run 0 to 6, so
 * code moves between them by adding or subtracting 5. MealPagerAdapter.setPrimaryItem loads a
 * page's first data the first time it becomes primary. MealAfterHandler receives replies and calls
 * appendItems, which rebinds the current page's list. LoadMoreListener asks for more through
 * loadPageAt. currentTab, the seven item lists and the selected and preId fields are shared state
 * that these classes read and write across request and reply.
 */
package com.h5.diet.activity.mealaftermeal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.MealAfterRightAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.util.AnimationHelper;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.NewMealAfter;
import com.h5.diet.model.info.SolutionEntity;
import com.h5.diet.model.info.Type;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** 餐前餐后 */
@SuppressLint("NewApi")
public class MealAfterMainActivity extends BaseActivity implements View.OnClickListener,MealAfterRightAdapter.MealAfterActionListener{

    /**
     * Set to the application context in onCreate. Requests, the pager adapter and its list views
     * are all built with it.
     */
    Context context;
    private LinearLayout tabContainer;
    ViewPager viewPager;
    private HorizontalScrollView tabScrollView; // 顶部标签父ScrollView

    private MealPagerAdapter pagerAdapter; // 顶部标签父ViewPager的适配器
    /**
     * Holds a tab type id (5 to 11) read from the intent, not a pager position. It is -1 when the
     * extra is absent.
     */
    private int initialIndex; // 初始选中的标签
    List<Type> types;
    /**
     * The pager position (0 to 6) last made primary. The handler and LoadMoreListener use it to
     * choose which list to fill.
     */
    int currentTab;
    private List<NewMealAfter> pendingItems=new ArrayList<NewMealAfter>();
    /**
     * While pageIndex is 0, appendItems rebinds through setTabItems, and loadPage and loadPageAt
     * omit the pagesize parameter.
     */
    private int pageIndex=0;
    /**
     * Added to the page start in LoadMoreListener, and sent as pagesize only when pageIndex is not
     * 0.
     */
    int pageSize=1;
    /**
     * selectedType, selectedItemId and selectedView are stored by onPraiseClick so
     * MealAfterHandler can update that row once the praise reply arrives.
     */
    int selectedType;
    int selectedItemId;
    View selectedView;
    MealAfterRightAdapter adapter;
    private EnjoyApplication app;
    /**
     * preId and chose are set by onAnswerChosen and read by the handler when it builds the refresh
     * event after a save.
     */
    String preId;
    String chose;
    
    /**
     * Child index and view of the highlighted tab, used by highlightTab to centre it. They change
     * only when a tab matches.
     */
    int currentTabIndex=0;
    View currentTabView=null;
    /**
     * One accumulating list per pager position, 0 to 6 in this order. appendItems adds each reply
     * here, and the whole list is handed to the adapter.
     */
    List<NewMealAfter> beforeBreakfastItems=new ArrayList<NewMealAfter>();
    List<NewMealAfter> afterBreakfastItems=new ArrayList<NewMealAfter>();
    List<NewMealAfter> beforeLunchItems=new ArrayList<NewMealAfter>();
    List<NewMealAfter> afterLunchItems=new ArrayList<NewMealAfter>();
    List<NewMealAfter> beforeDinnerItems=new ArrayList<NewMealAfter>();
    List<NewMealAfter> afterDinnerItems=new ArrayList<NewMealAfter>();
    List<NewMealAfter> bedtimeItems=new ArrayList<NewMealAfter>();
    /**
     * Per-tab page counters. LoadMoreListener reads them and setPrimaryItem resets them to 0 on a
     * tab's first load.
     */
    int beforeBreakfastPage=0;
    int afterBreakfastPage=0;
    int beforeLunchPage=0;
    int afterLunchPage=0;
    int beforeDinnerPage=0;
    int afterDinnerPage=0;
    int bedtimePage=0;
    TextView emptyView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnjoyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_mealafter_main);
        context=getApplicationContext();
        if (getIntent()!=null){
            // With the default -1, setCurrentItem gets -6, which ViewPager clamps to the first
            // page, and highlightTab(-1) matches no tab.
            initialIndex=getIntent().getIntExtra("currentIndex",-1);
        }
        initViews();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // 页面可见
        recordTime("mealAfter", 0);
    }
    @Override
    protected void onPause() {
        super.onPause();
        recordTime("mealAfter", 1);
    }
    private void initViews() {
        app = (EnjoyApplication) getApplication();
        showTitle(true);
        setTitleName("餐前餐后");
        showReturnButton(true);

        tabContainer = (LinearLayout) findViewById(R.id.mealafter_container);
        tabScrollView = (HorizontalScrollView) findViewById(R.id.mealafter_hs);
        // The listener never consumes touches, so the strip still scrolls normally.
        tabScrollView.setOnTouchListener(new ScrollTouchListener(this));

        viewPager = (ViewPager) findViewById(R.id.mealafter_main_viewpager);
        // pageChangeListener is a field initialiser, so it already exists when onCreate runs.
        viewPager.setOnPageChangeListener(pageChangeListener);
        // The constructor builds all seven list views at once, so pages are never created lazily.
        pagerAdapter = new MealPagerAdapter(context, 7);
        viewPager.setAdapter(pagerAdapter);
        // Converts the tab id to a pager position: id 7 gives position 2.
        viewPager.setCurrentItem(initialIndex - 5);

        emptyView=(TextView) findViewById(R.id.meal_after_main_no_content_layout_tv);
        // 初始化顶部标签
        initTabs();
    }

    /** 初始化顶部标签 */
    private void initTabs() {
        // The list index is the pager position and the id is index + 5. highlightTab,
        // TabClickListener and PageChangeListener all depend on this offset.
        types = new ArrayList<Type>();
        types.add(new Type("早餐前", "5"));
        types.add(new Type("早餐后", "6"));
        types.add(new Type("午餐前", "7"));
        types.add(new Type("午餐后", "8"));
        types.add(new Type("晚餐前", "9"));
        types.add(new Type("晚餐后", "10"));
        types.add(new Type("睡前", "11"));

        tabContainer.removeAllViews();
        for (int i = 0; i < types.size(); i++) {
            Type type = types.get(i);
            RelativeLayout tabLayout = (RelativeLayout) getLayoutInflater()
                    .inflate(R.layout.adapter_meal_after_item, null, false);
            TextView tabTextView = (TextView) tabLayout.findViewById(R.id.meal_after_item_txt);
            tabTextView.setTextColor(getResources().getColor(R.color.a2a2a2));
            tabTextView.setBackground(getResources().getDrawable(R.drawable.my_order_group_select));
            tabTextView.setText(type.getName());
            // The numeric id is stored as an Integer tag, and TabClickListener casts it back when
            // the tab is clicked.
            tabLayout.setTag(Integer.parseInt(type.getId()));
            tabLayout.setOnClickListener(new TabClickListener(this, tabLayout));
            int widthPixels = DensityUtil.getScreenWidth(getApplicationContext());
            // Each tab is a sixth of the screen, so seven tabs overflow and the strip scrolls: at
            // 1080 px each tab is 180 px and the strip is 1260 px.
            tabContainer.addView(tabLayout, (widthPixels) / 6, ViewGroup.LayoutParams.MATCH_PARENT);
            // This runs once per added tab. The last call, after all seven exist, sets the final
            // highlight.
            highlightTab(initialIndex);
        }
    }

    /**
     * 加载页面
     * 
     * @param tabId
     */
    private void loadPage(int tabId) {
        // -1 means no tab was chosen, and no request is sent.
        if(tabId!=-1){
            UserLoginVo vo = app.getUserLoginVo();
            ArrayList<NameValuePair> nameValues = new ArrayList<NameValuePair>();
            // The user credentials are added only when someone is logged in. Otherwise the request
            // goes out without them.
            if(vo!=null){
                nameValues.add(new BasicNameValuePair("h5_uid", vo.getUid()));
                nameValues.add(new BasicNameValuePair("h5_role", vo.getRole()));
                nameValues.add(new BasicNameValuePair("h5_key", vo.getKey()));
            }
            // The first load sends pageIndex as the start index, unlike loadPageAt, which sends
            // the caller's index.
            nameValues.add(new BasicNameValuePair("currentindex", pageIndex+""));
            if(pageIndex!=0){
                nameValues.add(new BasicNameValuePair("pagesize", pageSize+""));
            }
            // Passes true here, while loadPageAt and savePreboot pass false.
            httpHandler.setShow(true);
            RequestCommand.getInstance().requestNewMealAfterThree(context, httpHandler, tabId,nameValues);
        }
    }
    
    /**
     * Builds the same request as loadPage, but with the start index from LoadMoreListener.
     * pagesize still depends on pageIndex, not on index.
     */
    void loadPageAt(int tabId,int index) {
        if(tabId!=-1){
            UserLoginVo vo = app.getUserLoginVo();
            ArrayList<NameValuePair> nameValues = new ArrayList<NameValuePair>();
            if(vo!=null){
                nameValues.add(new BasicNameValuePair("h5_uid", vo.getUid()));
                nameValues.add(new BasicNameValuePair("h5_role", vo.getRole()));
                nameValues.add(new BasicNameValuePair("h5_key", vo.getKey()));
            }
            nameValues.add(new BasicNameValuePair("currentindex", index+""));
            if(pageIndex!=0){
                nameValues.add(new BasicNameValuePair("pagesize", pageSize+""));
            }
            httpHandler.setShow(false);
            RequestCommand.getInstance().requestNewMealAfterThree(context, httpHandler, tabId,nameValues);
        }
    }
    
    // 保存预习
    private void savePreboot(String preId,String chose) {
         UserLoginVo vo = app.getUserLoginVo();
         List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
         if(vo!=null){
             nameValues.add(new BasicNameValuePair("h5_uid", vo.getUid()));
             nameValues.add(new BasicNameValuePair("h5_role", vo.getRole()));
             nameValues.add(new BasicNameValuePair("h5_key", vo.getKey()));
         }
          // Empty or null values are left out of the request rather than sent blank.
          if (!TextUtils.isEmpty(preId)) {
              nameValues.add(new BasicNameValuePair("preid", preId));
          }
          if (!TextUtils.isEmpty(chose)) {
              nameValues.add(new BasicNameValuePair("chose", chose));
          }
         httpHandler.setShow(false);
         RequestCommand.getInstance().requestPrebootSave(context, httpHandler, nameValues);
     }
    
    /**
     * items is the tab's own list, so it grows with each reply and the adapter always receives
     * everything loaded so far.
     */
    void appendItems(List<NewMealAfter> newMealAfters,List<NewMealAfter> items) {
        items.addAll(newMealAfters);
        if(pageIndex==0){
            // bindAdapter creates a new adapter each time and does nothing for an empty list.
            setTabItems(items);
        }else{
            appendTabItems(items);
        }
    }

    /**
     * A field initialiser, so it exists before initViews installs it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

     /**
      * position is a tab type id: child i is highlighted when i == position - 5, and all other
      * tabs get the plain colours.
      */
     final void highlightTab(int position) {
         if(tabContainer!=null){
             int count = tabContainer.getChildCount();
             for (int i = 0; i < count; i++) {
                 View tab = tabContainer.getChildAt(i);
                 TextView tabTextView=null;
                 if (i == position - 5) {
                     tabTextView = (TextView) tab.findViewById(R.id.meal_after_item_txt);
                     tabTextView.setTextColor(getResources().getColor(R.color.top_title_color));
                     tabTextView.setBackground(getResources().getDrawable(R.drawable.talk_eat_drink_top_checked));
                     currentTabView=tab;
                     currentTabIndex=i;
                 } else {
                     tabTextView = (TextView) tab.findViewById(R.id.meal_after_item_txt);
                     tabTextView.setTextColor(getResources().getColor(R.color.a2a2a2));
                     tabTextView.setBackground(getResources().getDrawable(R.drawable.my_order_group_select));
                 }
             }
             // The first tab just scrolls the strip back to its start.
             if(currentTabIndex==0){
                 tabScrollView.smoothScrollTo(0, 0);
             }else{
                 int widthPixels = DensityUtil.getScreenWidth(getApplicationContext());
                 int currentTabWidth=currentTabView.getWidth();
                 int lastTabWidth=0;
                 for(int i=0;i<currentTabIndex;i++){
                     lastTabWidth=lastTabWidth+tabContainer.getChildAt(i).getWidth();
                 }
                 // 将选中的标签滚动到屏幕中间
                 tabScrollView.smoothScrollTo(lastTabWidth-(widthPixels-currentTabWidth)/2, 0);
             }
         }
     }
    
    /** 各时段列表页的ViewPager适配器 */
    class MealPagerAdapter extends PagerAdapter {
        public static final int TAB_BEFORE_BREAKFAST = 0;
        public static final int TAB_AFTER_BREAKFAST = 1;
        public static final int TAB_BEFORE_LUNCH = 2;

        // 外部Activity，供LoadMoreListener使用
        final MealAfterMainActivity activity = MealAfterMainActivity.this;

        /**
         * One flag per page. It is set to 1 on the first setPrimaryItem, so later visits keep
         * their data instead of reloading.
         */
        private int[] loadedFlags;
        private Context context;
        private int tabCount;
        
        /**
         * The page last made primary. stopRefresh, bindItems and bindAdapter act on this page's
         * list, so a reply binds to whatever page is showing when it arrives.
         */
        public int currentPosition;

        /**
         * views is initialised at its declaration, which runs before this body, so the add calls
         * below have a list to fill.
         */
        public MealPagerAdapter(Context context, int tabCount) {
            this.context = context;
            this.tabCount = tabCount;
            loadedFlags = new int[this.tabCount];
            for (int i = 0; i < this.tabCount; i++) {
                views.add(createListView(i));
            }
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so the key and the view are the same
            // object.
            return arg0 == arg1;
        }

        /**
         * The view is only detached. It stays in views, and instantiateItem re-adds the same
         * instance later.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LogUtil.debug("arg1:"+position+"---"+position % tabCount+"======="+views.get(position).getTag());
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        private ArrayList<View> views = new ArrayList<View>(7);

        private View createListView(final int position) {
            PullToRefreshListView listView = new PullToRefreshListView(context);
            LayoutAnimationController setlAnim = AnimationHelper.getLayoutAnimation();
            listView.setLayoutAnimation(setlAnim);
            // The tag is the pager position, shown in instantiateItem's debug log.
            listView.setTag(position);
            return listView;
        }
        
        public class ListHolder{
            
            PullToRefreshListView listView;
            
        }
        
        /**
         * Ends the loading and refresh state on the current page's list without touching its data.
         */
        public void stopRefresh(){
            ((PullToRefreshListView)views.get(currentPosition)).setLoading(false);
            ((PullToRefreshListView)views.get(currentPosition)).onRefreshComplete();
        }

        /**
         * Swaps the data in the adapter from the last bindAdapter call and refreshes it, without
         * replacing the list's adapter.
         */
        public void bindItems(List<NewMealAfter> records) {
            adapter.setMealAfters(records);
            ((PullToRefreshListView)views.get(currentPosition)).setLoading(false);
            adapter.notifyDataSetChanged();
            ((PullToRefreshListView)views.get(currentPosition)).onRefreshComplete();
        }

        /**
         * A null or empty list changes nothing, so the spinner and the old adapter are left as
         * they were.
         */
        public void bindAdapter(List<NewMealAfter> records) {
            if (records != null && records.size() > 0) {
                PullToRefreshListView listView=((PullToRefreshListView)views.get(currentPosition));
                // A new adapter is made for every bind and stored in the activity's adapter field,
                // which the praise replies then use.
                adapter = new MealAfterRightAdapter(context);
                // The login flag is set only when app is not null. Otherwise the adapter keeps its
                // own default.
                if(activity.app!=null){
                    if(activity.app.getUserLoginVo()!=null){
                        adapter.setLoggedIn(true);
                    }else{
                        adapter.setLoggedIn(false);
                    }
                }
                adapter.setMealAfters(records);
                adapter.setSelectable(true);
                adapter.setActionListener(activity);
                listView.setAdapter(adapter);
                LayoutAnimationController setlAnim = AnimationHelper.getLayoutAnimation();
                listView.setLayoutAnimation(setlAnim);
                listView.setLoading(true);
                // Only pull-from-end is enabled, so LoadMoreListener.onPullUpToRefresh is the path
                // that fires. Its pull-down method is empty.
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                listView.setOnRefreshListener(new LoadMoreListener(this));
                listView.setLoading(false);
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }
        }
        
        /**
         * ViewPager calls this for the visible page, so currentTab follows the page being shown.
         */
        @Override
        public void setPrimaryItem(View container, int position, Object object) {
            setCurrentPosition(position);
            activity.currentTab=position;
            if (loadedFlags[position] == 0) {
                loadedFlags[position] = 1; // 标记已加载
                activity.currentTab=position;
                if(activity.currentTab==0){
                    // On a page's first load its list and counter are reset before the first
                    // request, so a rebound list starts empty.
                    activity.beforeBreakfastItems.clear();
                    activity.beforeBreakfastPage=0;
                }else if(activity.currentTab==1){
                    activity.afterBreakfastItems.clear();
                    activity.afterBreakfastPage=0;
                }else if(activity.currentTab==2){
                    activity.beforeLunchItems.clear();
                    activity.beforeLunchPage=0;
                }else if(activity.currentTab==3){
                    activity.afterLunchItems.clear();
                    activity.afterLunchPage=0;
                }else if(activity.currentTab==4){
                    activity.beforeDinnerItems.clear();
                    activity.beforeDinnerPage=0;
                }else if(activity.currentTab==5){
                    activity.afterDinnerItems.clear();
                    activity.afterDinnerPage=0;
                }else if(activity.currentTab==6){
                    activity.bedtimeItems.clear();
                    activity.bedtimePage=0;
                }
                // Requests the first page with the type id at this position: position 0 sends id
                // 5.
                activity.loadPage(Integer.parseInt(activity.types.get(position).getId()));
            }
        }

        public void setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
        }
        public int getCurrentPosition() {
            return currentPosition;
        }
    }

    @Override
    public void onAnswerChosen(String preId,String chose,String id){
        // Nothing happens when no one is logged in. The id argument, not preId, is stored for the
        // event sent after the save reply.
        if(app.getUserLoginVo()!=null){
            savePreboot(preId,chose);
            this.preId=id;
            this.chose=chose;
        }
    }
    
    @Override
    public void onPraiseClick(int type, int id,View view,int solutionId) {
        // The row's view, type and id are stored before the request so the reply can update that
        // row. A user who is not logged in is sent to the login screen instead.
        if(app.getUserLoginVo()!=null){
            this.selectedView=view;
            this.selectedType=type;
            this.selectedItemId=id;
            // The praise is sent with type "7" and the solution id as its source.
            sendPraise("7", solutionId+"");
        }else{
            startActvity(context, UserLoginActivity.class);
        }
    }
    
    private void sendPraise(String type,String sourceId) {
        UserLoginVo vo = app.getUserLoginVo();
        ArrayList<NameValuePair> nameValues = new ArrayList<NameValuePair>();
        // The request is built and sent only for a logged-in user. Otherwise nothing is sent.
        if(vo!=null){
            nameValues.add(new BasicNameValuePair("h5_uid", vo.getUid()));
            nameValues.add(new BasicNameValuePair("h5_role", vo.getRole()));
            nameValues.add(new BasicNameValuePair("h5_key", vo.getKey()));
            nameValues.add(new BasicNameValuePair("type", type));
            nameValues.add(new BasicNameValuePair("source_id", sourceId));
            RequestCommand.getInstance().requestPraise(context, httpHandler, nameValues);
        }
    }

    /**
     * One handler serves every request on this screen, and the reply's commandType tells them
     * apart.
     */
    HttpHandler httpHandler=new MealAfterHandler(this,this);

    @Override
    public void onClick(View view) {
       
    }

    @Override
    public void onShareClick(SolutionEntity mealAfterItemEntity) {
        // The content is passed for both of the first two arguments, with an empty third argument.
        showSharePopuWindow(mealAfterItemEntity.getContent(), mealAfterItemEntity.getContent(), "", mealAfterItemEntity.getTitle(), mealAfterItemEntity.getShareLink());
    }
    
    @Override
    public void onWeixinClick(SolutionEntity mealAfterItemEntity) {
        setmShareTitle(StringUtil.trimOrEmpty(mealAfterItemEntity.getTitle()));
        setmShareContent(StringUtil.trimOrEmpty(mealAfterItemEntity.getContent()));
        setmShareUrl(StringUtil.trimOrEmpty(mealAfterItemEntity.getShareLink()));
        setmShareImageUrl(StringUtil.trimOrEmpty(mealAfterItemEntity.getShareLink()));
        setmShareAllContent(StringUtil.trimOrEmpty(mealAfterItemEntity.getContent()));
        initSharePopuWindow();
        // Share board index 0 here, while onSinaClick uses index 1 after the same setup.
        shareBoard.performClick(0);
    }
    
    @Override
    public void onSinaClick(SolutionEntity mealAfterItemEntity) {
        setmShareTitle(StringUtil.trimOrEmpty(mealAfterItemEntity.getTitle()));
        setmShareContent(StringUtil.trimOrEmpty(mealAfterItemEntity.getContent()));
        setmShareUrl(StringUtil.trimOrEmpty(mealAfterItemEntity.getShareLink()));
        setmShareImageUrl(StringUtil.trimOrEmpty(mealAfterItemEntity.getShareLink()));
        setmShareAllContent(StringUtil.trimOrEmpty(mealAfterItemEntity.getContent()));
        initSharePopuWindow();
        shareBoard.performClick(1);
        
    }
    
    private void setTabItems(List<NewMealAfter> records) {
        // Gives the whole accumulated list to the pager, which makes a new adapter for the current
        // page.
        pagerAdapter.bindAdapter(records);
    }

    final void stopTabRefresh() {
        // Used by MealAfterHandler on an empty page or a failed reply.
        pagerAdapter.stopRefresh();
    }
    
    private void appendTabItems(List<NewMealAfter> newMealAfters){
       // Reuses the existing adapter with the new list instead of creating another.
       pagerAdapter.bindItems(newMealAfters);
    }
}
