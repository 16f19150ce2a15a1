/*
 * Shows a paged, pull-to-refresh list of talk/eat/drink items, one ViewPager page per type, with a
 * scrollable tab strip above it. It starts with a single page for the type id stored on the
 * application. When a "talk_eat_drink_select" event delivers a type list, it rebuilds the adapter
 * and tabs. Tab clicks, swipes, pull gestures and refresh events all go through requestTalkList.
 * List replies come back through httpHandler.succeed, and addTalkData appends them to whichever
 * page is current when they arrive. The loadingInProgress flag is set in loadCurrentPage and
 * cleared in succeed, so loadCurrentPage skips a new load while an earlier one is pending.
 */
package com.h5.diet.activity.talkeatdrink;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.TalkEatAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.user.MyAndFamilyMainFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.TalkEatDrink;
import com.h5.diet.model.info.TalkEatDrinkListInfo;
import com.h5.diet.model.info.Type;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.util.ReceiverManager;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshBase.Mode;
import com.h5.diet.view.ui.refresh.PullToRefreshBase.OnRefreshListener;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 *
 *说吃一起玩 -new
 */
@SuppressLint({ "NewApi", "ResourceAsColor" })
public class TalkEatDrinkActivityNew extends BaseActivity implements OnPageChangeListener,OnClickListener{

    Context context;

    BaseActivity activity;
    private Resources resources;
    EnjoyApplication app;
    RequestTask command;
    LinearLayout tabContainer;
    private HorizontalScrollView tabScrollView;
    private ImageView leftMoveImg;
    private ImageView rightMoveImg;
    ViewPager viewPager;
    TalkEatDrinkPagerAdapter pagerAdapter;
	private TalkEatDrink talkEatDrink;
	boolean loadingInProgress;
	List<Type> types;
    int pageCount = 2;
    // Number of items asked for per call; pull-up paging also advances a page's offset by this
    // amount, so with 3 the offsets run 0, 3, 6.
    int pageSize = 3;
	// Type id for the first page; loadInitialPage falls back to "1" if the application supplies an
	// empty one.
	String typeId = "1";
	private boolean initialized = true;
	Handler handler;
	boolean autoLoad = true;
	// Set once a tab has been clicked; message 0x14 scrolls the strip to the current tab only
	// after that.
	boolean tabClicked = false;
	// Index and view of the highlighted tab, written by selectTab; scrollToCurrentTab reads
	// currentTabView whenever currentTab is above 0, so it must already be set then.
	int currentTab = 0;
	View currentTabView = null;
	// Possible results of getScrollPosition for the tab strip.
	public static int SCROLL_START = 1,SCROLL_END = 2,SCROLL_MIDDLE = 3;
	public static boolean openLoading= false;
    // req handler
    HttpHandler httpHandler = new HttpHandler(this) {
        @Override
        protected void succeed(Object result) {
            // Closes the "talkList" timing that onResume opens with 0.
            recordTime("talkList", 1);
            super.succeed(result);
            // Clears the flag set by loadCurrentPage so the next tab or swipe load can start.
            loadingInProgress = false;
            RequestTask t = (RequestTask) result;
            // A failed, empty or unusable reply still calls addTalkData(null), which adds nothing
            // but ends the refresh animation; a timeout state that carries a result is handled
            // like success.
            if (t == null || (t.state != RequestTask.STATE_OK && t.state != RequestTask.STATE_TIMEOUT) || t.result == null) {
                pagerAdapter.addTalkData(null); // 结束刷新
                return;
            }
            switch (t.commandType) {
            case CommandType.TALK_EAT_DRINK_LIST:
            	List<TalkEatDrink> list = ((TalkEatDrinkListInfo) t.result).getTalkeatListLast();
            	// New rows go to the adapter's current page, which may not be the page that sent
            	// the request if the user moved in between.
            	pagerAdapter.addTalkData(list);
            	break;
            }
        }

    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		activity = this;
		setContentView(R.layout.activity_talk_eat_drink_new);
        context = getApplicationContext();
        resources = getResources();
        app = (EnjoyApplication) getApplication();
        typeId = app.getTalkTypeId();
        openLoading = getIntent().getBooleanExtra("isOpenLoading", false); 
		// initViews must run first: loadInitialPage sets the adapter on viewPager, and the
		// listeners registered there use handler and the views.
		initViews();
        loadInitialPage();
	}
	
    @Override
    protected void onStart() {
    	super.onStart();
    }
	
    /**
     * 加载初始页面数据。
     */
    private void loadInitialPage(){
		if (TextUtils.isEmpty(typeId)) {
			typeId = "1";
		}
    	// The request is sent before the adapter exists; succeed uses pagerAdapter, so the adapter
    	// below must be set before a reply is handled.
    	requestTalkList(0, typeId);
    	// Builds a one-page adapter for the current type only if none exists; a later
    	// "talk_eat_drink_select" event replaces it with one page per type.
    	if (pagerAdapter == null) {
    		pagerAdapter = new TalkEatDrinkPagerAdapter(this, context, 1, new String[]{typeId});
    		viewPager.setAdapter(pagerAdapter);
    	}
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(context, "talkeatdrink");
        MobclickAgent.onPageStart("talkeatdrink");
        // Starts the "talkList" timing, which onPause or a successful reply closes with 1.
        recordTime("talkList", 0);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("talkeatdrink");
		recordTime("talkList", 1);
	}
	
    /**
     * 请求说吃一起玩数据
     */
    private void requestTalkList(int offset,String typeId) {
        ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
        // currentindex is the item index to start from, e.g. 3 for the first pull-up on a page;
        // pagesize caps how many are returned.
        parameters.add(new BasicNameValuePair("currentindex", offset + ""));
        parameters.add(new BasicNameValuePair("pagesize", pageSize + ""));
        parameters.add(new BasicNameValuePair("type_id", typeId));
        httpHandler.setShow(true);
        RequestCommand.getInstance().requestTalkEatDrinkList(context, httpHandler, parameters);
    }
	
	private void initViews(){
		showTitle(false);
		showReturnButton(true);
		setTitleName(resources.getString(R.string.boottom_secont_title));
        viewPager = (ViewPager) findViewById(R.id.talk_eat_drink_new_viewpager);
        viewPager.setOnPageChangeListener(this);
		tabContainer = (LinearLayout) findViewById(R.id.talk_eat_drink_container);
		tabScrollView = (HorizontalScrollView) findViewById(R.id.talk_eat_drink_hs);
        // Touching the tab strip posts message 0x13 so the arrows are recomputed; returning false
        // lets the scroll view still handle the touch itself.
        tabScrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                Message msg = new Message();
                msg.obj = v;
                msg.what = 0x13;
                handler.sendMessage(msg);
                return false;
            }
        });
        // A "talkeatdrink_refresh" event reloads from offset 0 for the field typeId, and the reply
        // is appended to the current page.
        mEventManager.registerListener("talkeatdrink_refresh", new ReceiverManager.ReceiverCallback() {
        	
        	public void onEvent(Intent arg0) {
        		requestTalkList(0, typeId);
			}
		});
        leftMoveImg = (ImageView) findViewById(R.id.talk_eat_left_move_img);
        rightMoveImg = (ImageView) findViewById(R.id.talk_eat_right_move_img);
        leftMoveImg.setOnClickListener(this);
        rightMoveImg.setOnClickListener(this);
        // The touch listener above only reads this field when a touch arrives, and by then it has
        // been assigned here.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case 0x13: {
                    updateArrows();
                    break;
                }
                case 0x14: {
                    if (tabClicked) {
                        scrollToCurrentTab();
                    }
                    break;
                }
                    default:
                            break;
                }
            }
        };
        // Rebuilds everything from the event's type list: one page per type, with typeIds in the
        // same order as the tabs, so tab i, page i and typeIds[i] all refer to the same type.
        mEventManager.registerListener("talk_eat_drink_select", new ReceiverManager.ReceiverCallback() {
            
            public void onEvent(Intent arg0) {
                if (arg0 != null && arg0.getSerializableExtra("types") != null) {
                    ArrayList<Type> list = (ArrayList<Type>) arg0.getSerializableExtra("types");
                    types = list;
                    String[] typeIds = new String[types.size()];
                    for (int i = 0; i < types.size(); i++) {
                        typeIds[i] = String.valueOf(types.get(i).getId());
                    }
                    // The old adapter, along with the rows it held, is dropped.
                    pagerAdapter = new TalkEatDrinkPagerAdapter(activity, context, types.size(), typeIds);
                    viewPager.setAdapter(pagerAdapter);
                    buildTabs();
                    // Message 0x14 scrolls the strip to currentTab, which keeps its value from
                    // before the rebuild, but only if a tab was clicked earlier.
                    handler.sendEmptyMessage(0x14);
                    viewPager.setCurrentItem(currentTab);
                    updateArrowsForPage(currentTab, types.size());
                }
            }
        });
		
	}
    // Classifies the strip's horizontal scroll as start (scrollX 0), end or middle; start wins
    // when both start and end hold.
    private int getScrollPosition() {
        if (isScrolledToStart()) {
            return SCROLL_START;
        } else {
            if (isScrolledToEnd()) {
                return SCROLL_END;
            } else {
                return SCROLL_MIDDLE;
            }
        }
    }
    private boolean isScrolledToStart() {
        return tabScrollView.getScrollX() == 0;
    }
    
    // Treats the strip as at its end when the hidden width on the right is below the right
    // padding. For example, a child right edge of 1200, scrollX 300 and width 900 leave 0, which
    // counts as the end for any positive padding. It needs the strip to have a child at index 0.
    private boolean isScrolledToEnd() {
        final View childView = tabScrollView.getChildAt(0);
        return (childView.getRight() - (tabScrollView.getScrollX() + tabScrollView.getWidth()) < tabScrollView
                .getPaddingRight());
    }
    final void updateArrows() {
        int scrollPos = getScrollPosition();
        if (scrollPos == SCROLL_START) {
            leftMoveImg.setVisibility(View.GONE);
        } else {
            if (scrollPos == SCROLL_END) {
                rightMoveImg.setVisibility(View.GONE);
            } else {
                if (scrollPos == SCROLL_MIDDLE) {
                    rightMoveImg.setVisibility(View.VISIBLE);
                    leftMoveImg.setVisibility(View.VISIBLE);
                }
            }
        }
        leftMoveImg.setVisibility(View.GONE);
        rightMoveImg.setVisibility(View.GONE);
    }
    private void updateArrowsForPage(int pagePos, int count) {
        if (pagePos == 0) {
            leftMoveImg.setVisibility(View.GONE);
            rightMoveImg.setVisibility(View.VISIBLE);
        } else {
            if (pagePos == count - 1) {
                rightMoveImg.setVisibility(View.GONE);
                leftMoveImg.setVisibility(View.VISIBLE);
            } else {
                leftMoveImg.setVisibility(View.VISIBLE);
                rightMoveImg.setVisibility(View.VISIBLE);
            }
        }
        leftMoveImg.setVisibility(View.GONE);
        rightMoveImg.setVisibility(View.GONE);
    }
    // Highlights the tab at position with 17sp text on the checked background, and resets every
    // other tab to 13sp grey on white. It records the choice as currentTab and currentTabView,
    // then scrolls the strip to centre it. It does nothing until types is set.
    final void selectTab(int position) {
        if (types == null || types.isEmpty()) {
            return;
        }
        int childCount = tabContainer.getChildCount();
        updateArrowsForPage(position, types.size());
        for (int i = 0; i < childCount; i++) {
            View v = tabContainer.getChildAt(i);
            if (i == position) {
                TextView tv = (TextView) v.findViewById(R.id.talk_date_desc);
                tv.setTextColor(getResources().getColor(R.color.nav_top_title_color));
                tv.setBackground(getResources().getDrawable(R.drawable.talk_eat_drink_top_checked));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                currentTabView = v;
                currentTab = i;
            } else {
                TextView tv = (TextView) v.findViewById(R.id.talk_date_desc);
                tv.setTextColor(getResources().getColor(R.color.f989898));
                tv.setBackgroundColor(getResources().getColor(R.color.white));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
        }
        // Tab 0 scrolls fully left. Otherwise the offset is the summed width of the earlier tabs
        // minus half the space beside this tab. With a 1080 px screen and 270 px tabs, tab 3 gives
        // 810 - (1080 - 270) / 2 = 405, which puts the tab in the middle.
        if (currentTab == 0) {
            tabScrollView.smoothScrollTo(0, 0);
        } else {
            int winWidth = DensityUtil.getScreenWidth(context);
            int currentTabWidth = currentTabView.getWidth();
            int visibleCount = 0;
            for (int j = 0; j < currentTab; j++) {
                View beforeView = tabContainer.getChildAt(j);
                visibleCount += beforeView.getWidth();
            }
            int difference = (winWidth - currentTabWidth) / 2;
            int moveRightDis = visibleCount - difference;
            tabScrollView.smoothScrollTo(moveRightDis, 0);
        }

    }

	// Uses the same centring arithmetic as the end of selectTab; it is run from message 0x14 after
	// the tabs are rebuilt.
	final void scrollToCurrentTab() {
        if (currentTab == 0) {
            tabScrollView.smoothScrollTo(0, 0);
        } else {
            int winWidth = DensityUtil.getScreenWidth(context);
            int currentTabWidth = currentTabView.getWidth();
            int visibleCount = 0;
            for (int j = 0; j < currentTab; j++) {
                View beforeView = tabContainer.getChildAt(j);
                visibleCount += beforeView.getWidth();
            }
            int difference = (winWidth - currentTabWidth) / 2;
            int moveRightDis = visibleCount - difference;
            tabScrollView.smoothScrollTo(moveRightDis, 0);
        }

    }
    // Replaces the strip's children with one tab per entry of types, each tagged with its index
    // and a quarter of the screen width wide, so four tabs fit across. With no types it leaves the
    // strip unchanged.
    final void buildTabs() {
        List<Type> filmList = new ArrayList<Type>();
        if (types != null) {
            filmList.addAll(types);
        }
        if (filmList == null || filmList.isEmpty()) {
            return;
        }
        tabContainer.removeAllViews();
        for (int i = 0; i < filmList.size(); i++) {
            Type filmTemplate = filmList.get(i);
            RelativeLayout fragment = (RelativeLayout) this.getLayoutInflater()
                    .inflate(R.layout.adapter_talk_drink_item, null, false);
            fragment.setBackgroundColor(getResources().getColor(R.color.white));
            TextView textView = (TextView) fragment.findViewById(R.id.talk_date_desc);
            textView.setText(filmTemplate.getName());
            // onClick reads this tag to learn which page the tab opens.
            fragment.setTag(i);
            fragment.setOnClickListener(this);
            int opMenuWidth = DensityUtil.getScreenWidth(this.getApplicationContext());
            // -1 is MATCH_PARENT for the height.
            tabContainer.addView(fragment, opMenuWidth / 4, -1);
        }
    }
    public void onClick(View v) {
    	switch (v.getId()) {
        case R.id.talk_eat_left_move_img:
            // The scroll checks run before arrowScroll moves focus one step, so they reflect the
            // position before this press.
            rightMoveImg.setVisibility(View.VISIBLE);
            if (isScrolledToStart()) {
                leftMoveImg.setVisibility(View.GONE);
            }
            tabScrollView.arrowScroll(View.FOCUS_LEFT);
            break;
        case R.id.talk_eat_right_move_img:
            leftMoveImg.setVisibility(View.VISIBLE);
            if (isScrolledToEnd()) {
                rightMoveImg.setVisibility(View.GONE);
                leftMoveImg.setVisibility(View.VISIBLE);
            }
            tabScrollView.arrowScroll(View.FOCUS_RIGHT);
            break;
        // Next button set up by setupNavigation: opens login when no user is stored, otherwise
        // MyAndFamilyMainFragment via startActvity.
        case R.id.nav_top_next_btn:
			app = (EnjoyApplication) getApplication();
			if(app.getUserLoginVo() == null){
				startActvity(context, UserLoginActivity.class);
			}else{
				startActvity(context, MyAndFamilyMainFragment.class);
			}
        	break;
        }
        
        // Tabs are recognised by their parent, after the switch has run. Clicking one selects it,
        // moves the pager and reloads that page from offset 0.
        if (v.getParent() == tabContainer) {
            Integer pos = (Integer) v.getTag();
            updateArrowsForPage(pos, types.size());
            selectTab(pos);
            tabClicked = true;
            // When the page changes, setCurrentItem also calls onPageSelected, which runs
            // loadCurrentPage first; the loadingInProgress check then stops the call below from
            // sending a second request.
            viewPager.setCurrentItem(pos);
            pagerAdapter.loadCurrentPage();
        }
    };
    
    // Sets up the navigation bar: hides back, and shows a "我的" next button handled by onClick. It
    // also starts the analytics page and the "talkList" timing that trackPageEnd closes.
    public void setupNavigation() {
        MobclickAgent.onEvent(context, "TalkEatDrink");
        MobclickAgent.onPageStart("TalkEatDrink");
        recordTime("talkList", 0);
        showReturnButton(false);
        showNextButton(true);
        setNextButtonListener(this);
        setNextName("我的");
        showTitle(false);
    }
    
    public void trackPageEnd() {
        MobclickAgent.onPageEnd("TalkEatDrink");
        recordTime("talkList", 1);
    }
    
    // For each page, holds a prebuilt view, a row list, a TalkEatAdapter and a request offset, all
    // indexed by page number; currentPosition chooses which page requests and replies apply to.
    class TalkEatDrinkPagerAdapter extends PagerAdapter {

        private BaseActivity activity;
        Context context;

        private int[] pageStates;

        public final static int TYPE_FIRST = 0, TYPE_SECOND = 1,
                TYPE_THIRD = 2;

        private int pageCount;

        public int currentPosition;

        private ArrayList<View> pageViews = new ArrayList<View>();

        private LayoutInflater inflater;
        String[] typeIds;// 每页对应的 type_id
        /**
         * Next currentindex per page: reset to 0 on pull-down or reload, and advanced by pageSize
         * on pull-up.
         */
        int[] pageOffsets;
        List<List<TalkEatDrink>> talkLists = new ArrayList<List<TalkEatDrink>>();
        private List<TalkEatAdapter> adapters = new ArrayList<TalkEatAdapter>();

        /**
         * Builds all pageCount pages up front; typeIds needs at least pageCount entries because
         * pages index into it.
         */
        public TalkEatDrinkPagerAdapter(BaseActivity activity, Context context, int pageCount, String[] typeIds) {
            this.activity = activity;
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.pageCount = pageCount;
            pageStates = new int[this.pageCount];
            pageOffsets = new int[this.pageCount];
            this.typeIds = typeIds;
            for (int i = 0; i < this.pageCount; i++) {
                pageViews.add(createPageView());
                talkLists.add(new ArrayList<TalkEatDrink>());
                adapters.add(new TalkEatAdapter(app, activity, this.context));
                PullToRefreshListView ptrListView = (PullToRefreshListView) pageViews
                        .get(i).findViewById(R.id.talk_eat_drink_new_list_lv);
                ptrListView.setAdapter(adapters.get(i));
            }
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }


        /**
         * Page views are reused, so destroying only detaches the view while its rows stay in
         * memory; the modulo maps the position onto the fixed pages.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container)
                    .removeView(pageViews.get(position % pageCount));
        }


        @Override
        public void finishUpdate(View container) {
        }

        private View createPageView() {
            PageHolder pageHolder = new PageHolder();
            View pageView = inflater.inflate(
                    R.layout.talkeatdrink_viewpager_item, null);
			pageHolder.listView = (PullToRefreshListView) pageView.findViewById(R.id.talk_eat_drink_new_list_lv);
            pageHolder.listView.setMode(Mode.BOTH);
            pageHolder.listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
                
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pull-down restarts the current page at offset 0 and clears its rows; pull-up
                    // advances the offset by pageSize, e.g. 0 to 3, so the reply is appended.
                    // Neither path checks loadingInProgress.
                    if (refreshView.isHeaderShown()) {
                        pageOffsets[currentPosition] = 0;
                        requestTalkList(pageOffsets[currentPosition], typeIds[currentPosition]);
                        talkLists.get(currentPosition).clear();
                    } else if (refreshView.isFooterShown()) {
                        pageOffsets[currentPosition] += pageSize;
                        requestTalkList(pageOffsets[currentPosition], typeIds[currentPosition]);
                    }
                }
            });
            pageHolder.listView.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    // Row positions run one above the data index, so position 1 opens talkList[0];
                    // the check keeps position - 1 below the list size.
                    List<TalkEatDrink> talkList = talkLists.get(currentPosition);
                    if (position < talkList.size()+1) {
                        TalkEatDrink drink = talkList.get(position-1);
                        if (drink != null) {
                            Intent intent = new Intent();
                            intent.putExtra("id", drink.getId() +"");
                            // The detail screen gets the item id as a string in "id", which it
                            // trims and parses, and the page index as "type".
                            intent.putExtra("type", currentPosition);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(context, TalkEatDrinkDetailActivity.class);
                            context.startActivity(intent);
                        }
                    }
                }
            });
            return pageView;
        }

        public class PageHolder {

            PullToRefreshListView listView;
        }

        /**
         * Appends a non-empty result to the current page and refreshes its adapter. It ends that
         * page's refresh animation in every case, so passing null just stops refreshing.
         */
        public void addTalkData(List<TalkEatDrink> list) {
            if (list != null && list.size() > 0) {
                talkLists.get(currentPosition).addAll(list);
                adapters.get(currentPosition).setDrinks(talkLists.get(currentPosition));
                adapters.get(currentPosition).notifyDataSetChanged();
            }
            PullToRefreshListView ptrListView = (PullToRefreshListView) pageViews
            .get(currentPosition).findViewById(R.id.talk_eat_drink_new_list_lv);
            ptrListView.onRefreshComplete();
        }

        @Override
        public void setPrimaryItem(View container, int position, Object object) {
            setCurrentPosition(position);
        }

        public void setCurrentPosition(int position) {
            this.currentPosition = position;
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

        /**
         * Adds the prebuilt page view; if adding throws, the error is logged and the same view is
         * still returned, and isViewFromObject matches it by identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            try {
                ((ViewPager) container).addView(
                        pageViews.get(position % pageCount), 0);
            } catch (Exception e) {
                Log.e("zhou", "exception：" + e.getMessage());
            }
            return pageViews.get(position % pageCount);
        }
        
        /**
         * Starts a fresh load of the current page from offset 0 with its rows cleared, unless a
         * load is still pending; succeed clears the flag.
         */
        public void loadCurrentPage() {
            if (!loadingInProgress) {
                loadingInProgress = true;
                pageOffsets[currentPosition] = 0;
                if (talkLists.get(currentPosition) != null) {
                    talkLists.get(currentPosition).clear();
                }
                requestTalkList(pageOffsets[currentPosition], typeIds[currentPosition]);
            }
        }
    }

	public void onPageScrollStateChanged(int arg0) {
		
	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	// Highlights the matching tab, points the adapter at the page, then loads it.
	public void onPageSelected(int position) {
        selectTab(position);
        pagerAdapter.setCurrentPosition(position);
        pagerAdapter.loadCurrentPage();
	}
}
