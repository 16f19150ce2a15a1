/*
 * Shows a paged, pull-to-refresh list of diet messages in one of two modes, chosen by the intent's
 * "type" extra, with a swipeable strip of family members above it. onCreate builds the views and
 * then calls requestData, which sends the page request for the current mode through the shared
 * httpHandler. updateList then either rebuilds the list adapter or just notifies it, depending on
 * reloadList. Choosing a family member, by swiping the pager or pressing the left and right
 * buttons, stores that person's id in familyId, resets paging to the first page and requests
 * again. The request builders, selectPerson and updateList all share the state in messages,
 * currentIndex, familyId and reloadList.
 */
package com.h5.diet.activity.home;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.adapter.DailyDietAdapter;
import com.h5.diet.adapter.ViewPagerAdapter2;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.util.StringUtil;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.MessageItem;
import com.h5.diet.model.entity.Person;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.ui.refresh.PullToRefreshBase;
import com.h5.diet.view.ui.refresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 每日健康饮食或不吃胖肉
 * 
 */
public class DailyDietActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    Resources resources;
    EnjoyApplication app;
    PullToRefreshListView listView;
    DailyDietAdapter listAdapter;
    RequestTask command;
    // 消息列表
    List<MessageItem> messages = new ArrayList<MessageItem>();
    /**
     * Any value other than 1 or 2 leaves the title unset and attaches no refresh listener, and
     * requestData then sends nothing.
     */
    int type = 0;// 0：默认 1：不吃胖肉 2：每日健康饮食
    // 默认从0开始，当前页
    int currentIndex = 0;
    // 每页加载的数目
    int pageSize = 3;
    /**
     * initTopBar sets this to false after its first run, so only the first build of the member
     * strip auto-selects member 0.
     */
    private Boolean firstLoad = true;
    // 为true时重新创建列表适配器
    Boolean reloadList = false;

    /**
     * Sent as familyid only when a user is logged in; selectPerson replaces it with the chosen
     * Person's id.
     */
    private String familyId = "0";// 当前家庭信息 默认为0

    // 上一页，下一页按钮
    private Button leftButton, rightButton;
    // 当前选中位置
    private int selectedIndex = 0;
    // 布局
    private RelativeLayout topUserLayout;
    // 顶部家庭成员切换
    private ViewPager topPager;
    private ViewPagerAdapter2 topPagerAdapter;
    /**
     * Holds one inflated view per non-null Person, so its indices match persons only when no entry
     * is null; the arrow logic bounds itself by this list's size.
     */
    private List<View> topViews = new ArrayList<View>();
    List<Person> persons = new ArrayList<Person>();
    AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加Activity到堆栈
        EnjoyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_daily_diet);
        // The requests, the analytics calls and the image loader receive the application context
        // rather than the activity.
        context = this.getApplicationContext();
        resources = this.getResources();
        app = (EnjoyApplication) getApplication();
        // Must be read before initViews, because the title, the refresh listener and the adapter
        // all branch on type.
        type = getIntent().getIntExtra("type", 0);
        initViews();
        // The first request goes out with familyId still "0" and currentIndex 0.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟统计事件
        MobclickAgent.onEvent(context, "diet");
        // 友盟统计页面
        MobclickAgent.onPageStart("diet");
        // 增加时间统计
        recordTime("dietFit", 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计页面
        MobclickAgent.onPageEnd("diet");
        // 增加时间统计
        recordTime("dietFit", 1);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // <summary>
    // 加载数据
    // </summary>
    private void loadData() {
        requestData();
    }

    // <summary>
    // 请求数据
    // </summary>
    private void requestData() {
        // The list is marked as loading before the request and updateList clears it; with a type
        // other than 1 or 2 no request is sent and the flag stays set.
        listView.setLoading(true);
        // 每日健康饮食
        if (type == 2) {
            requestMrhjs();
        }
        // 不吃胖肉
        else if (type == 1) {
            requestBcp();
        }
    }

    // <summary>
    // 更新列表数据
    // </summary>
    final void updateList() {
        listView.setLoading(false);
        // selectPerson sets reloadList when a member is chosen, so the list gets a fresh adapter
        // over messages; otherwise the existing adapter is told that the same list changed. The
        // flag is cleared in both cases.
        if (reloadList) {
            listAdapter = new DailyDietAdapter(app, this, context, messages, type);
            listView.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
        reloadList = false;
    }

    // <summary>
    // 请求每日健康饮食列表
    // </summary>
    final void requestMrhjs() {
        UserLoginVo userLoginVo = app.getUserLoginVo();
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // Without a logged-in user only currentindex and pagesize are sent, and the credentials
        // and familyid are left out.
        if (userLoginVo != null) {
            params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
            params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
            params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
            params.add(new BasicNameValuePair("familyid", familyId + ""));
        }
        httpHandler.setShow(false);
        // currentIndex starts at 0 and selectPerson resets it to 0; pageSize is fixed at 3.
        params.add(new BasicNameValuePair("currentindex", currentIndex + ""));
        params.add(new BasicNameValuePair("pagesize", pageSize + ""));
        RequestCommand.getInstance().requestMrhjsList(context, httpHandler, params);
    }

    // <summary>
    // 请求不吃胖肉列表
    // </summary>
    final void requestBcp() {
        // Builds the same parameters as requestMrhjs and differs only in the RequestCommand method
        // it calls.
        UserLoginVo userLoginVo = app.getUserLoginVo();
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        if (userLoginVo != null) {
            params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
            params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
            params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
            params.add(new BasicNameValuePair("familyid", familyId + ""));
        }
        httpHandler.setShow(false);
        params.add(new BasicNameValuePair("currentindex", currentIndex + ""));
        params.add(new BasicNameValuePair("pagesize", pageSize + ""));
        RequestCommand.getInstance().requestBcpList(context, httpHandler, params);
    }

    // <summary>
    // 获取当前用户的所有家庭成员信息
    // </summary>
    private void requestFamilyList() {
        // Sends the same credentials and familyid as the list requests, but no paging parameters.
        UserLoginVo userLoginVo = app.getUserLoginVo();
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        if (userLoginVo != null) {
            params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
            params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
            params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
            params.add(new BasicNameValuePair("familyid", familyId + ""));
        }
        RequestCommand.getInstance().requestUserFamilyList(context, httpHandler, params);
    }

    // <summary>
    // 初始化控件
    // </summary>
    private void initViews() {
        showTitle(true);
        showReturnButton(true);
        if (type == 2) {
            setTitleName(resources.getString(R.string.home_daily_diet_title));
        } else if (type == 1) {
            setTitleName(resources.getString(R.string.home_dont_eat_fat_title));
        }
        showNextButton(true);
        setNextLayoutParams(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        setNextBackground(R.drawable.daily_return_index);
        setNextName("首页");
        setNextButtonListener(new NextButtonListener(this));
        // 加载顶部控件
        topUserLayout = (RelativeLayout) findViewById(R.id.daily_diet_top_user_ll);
        topPager = (ViewPager) findViewById(R.id.daily_diet_top_vp);
        // The adapter wraps topViews, which is still empty here; initTopBar fills it later.
        topPagerAdapter = new ViewPagerAdapter2(topViews);
        topPager.setAdapter(topPagerAdapter);
        listView = (PullToRefreshListView) findViewById(R.id.daily_diet_list_lv);
        // 设置点击事件
        listView.setOnItemClickListener(itemClickListener);
        // 设置上拉下拉刷新
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnTouchListener(new TouchListener(this));
        // The refresh listener matches the mode, so pulling the list re-requests the same kind of
        // data that requestData chose.
        if (type == 2) {
            // 刷新监听，开始刷新每日健康饮食
            listView.setOnRefreshListener(new DietRefreshListener(this));
        } else if (type == 1) {
            // 刷新监听，开始刷新不吃胖肉
            listView.setOnRefreshListener(new BcpRefreshListener(this));
        }
        // This initial adapter wraps the still-empty messages list, so updateList has something to
        // notify when reloadList is false.
        listAdapter = new DailyDietAdapter(app, this, context, messages, type);
        listView.setAdapter(listAdapter);
        leftButton = (Button) findViewById(R.id.daily_diet_top_left_btn);
        rightButton = (Button) findViewById(R.id.daily_diet_top_right_btn);
        // 事件监听
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // The member strip starts hidden, and nothing in this class makes it visible again.
        topUserLayout.setVisibility(android.view.View.GONE);
        mEventManager.registerListener("bcp_refresh", new EventListener(this));
        listView.setOnScrollListener(new ScrollListener(this));
    }

    /** ***************************** 请求数据回调 ****************************** */
    HttpHandler httpHandler = new DietHttpHandler(this, this);

    // <summary>
    // 设置顶部导航
    // </summary>
    final void initTopBar() {
        // 默认选中位置为0
        leftButton.setBackgroundResource(R.drawable.daily_diet_top_left_icon_selected);
        // With exactly one member there is nowhere to page, so both arrows are hidden.
        if (persons != null && persons.size() == 1) {
            leftButton.setVisibility(android.view.View.GONE);
            rightButton.setVisibility(android.view.View.GONE);
        }
        // 动态添加信息
        LayoutInflater inflater = getLayoutInflater();
        // Null entries in persons are skipped and get no page.
        for (int i = 0; i < persons.size(); i++) {
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_daily_diet_top_bar, null);
            TextView name = (TextView) layout.findViewById(R.id.layout_daily_diet_top_user_name_tv);
            ImageView img = (ImageView) layout.findViewById(R.id.layout_daily_diet_top_user_icon_iv);
            Person person = persons.get(i);
            if (person != null) {
                name.setText(person.getFname());
                AsynImageLoader.getInsatnce(context).showImageAsyn(img, StringUtil.trimOrEmpty(person.getAvatar()), R.drawable.default_head_icon);
                topViews.add(layout);
            }
        }
        // 设置显示的view
        topPagerAdapter.setViews(topViews);
        topPagerAdapter.notifyDataSetChanged();
        topPager.setOffscreenPageLimit(1);
        // 设置监听
        topPager.setOnPageChangeListener(new PageChangeListener());
        topPager.setCurrentItem(0);
        // Only the first build triggers a selection, which loads member 0's data; later builds
        // keep whatever member is selected.
        if (firstLoad) {
            selectPerson(0);
            firstLoad = false;
        }
    }

    /**
     * Finds position p in persons; a p outside the range matches no index and changes nothing. For
     * a non-null person it switches familyId, flags a full list rebuild, resets to the first page
     * and requests data, then updates the arrows. At index 0 the left arrow shows its end image
     * and ignores clicks, and at the last index of topViews the right arrow does the same.
     * Example: with three members, p = 2 leaves the left arrow clickable and disables the right
     * one.
     */
    private void selectPerson(int p) {
        for (int i = 0; i < persons.size(); i++) {
            if (p == i) {
                selectedIndex = p;
                Person person = persons.get(i);
                if (person != null) {
                    familyId = person.getId();
                    reloadList = true;
                    currentIndex = 0;
                    requestData();
                    leftButton.setClickable(true);
                    rightButton.setClickable(true);
                    if (selectedIndex == 0) {
                        leftButton.setBackgroundResource(R.drawable.daily_diet_top_left_icon_selected);
                        leftButton.setClickable(false);
                    } else {
                        leftButton.setBackgroundResource(R.drawable.daily_diet_top_left_selector);
                    }
                    if (topViews != null && selectedIndex == topViews.size() - 1) {
                        rightButton.setBackgroundResource(R.drawable.daily_diet_top_right_icon_selected);
                        rightButton.setClickable(false);
                    } else {
                        rightButton.setBackgroundResource(R.drawable.daily_diet_top_right_selector);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The arrows only move the pager, clamped to the range 0 to topViews.size() - 1; the data
        // reload comes from onPageSelected calling selectPerson. Example: with 3 views and
        // selectedIndex 2, pressing right keeps the index at 2.
        switch (v.getId()) {
        case R.id.daily_diet_top_left_btn:
            if (selectedIndex - 1 < 0) {
                selectedIndex = 0;
            } else {
                selectedIndex--;
            }
            topPager.setCurrentItem(selectedIndex);
            break;
        case R.id.daily_diet_top_right_btn:
            if (selectedIndex + 1 >= topViews.size()) {
                selectedIndex = topViews.size() - 1;
                // Covers an empty topViews, where size() - 1 is -1.
                if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
            } else {
                selectedIndex++;
            }
            topPager.setCurrentItem(selectedIndex);
            break;
        }
        // Repeats selectPerson's arrow logic, so the arrows stay correct even when the pager
        // position does not change, as when right is pressed at the last member.
        leftButton.setClickable(true);
        rightButton.setClickable(true);
        if (selectedIndex == 0) {
            leftButton.setBackgroundResource(R.drawable.daily_diet_top_left_icon_selected);
            leftButton.setClickable(false);
        } else {
            leftButton.setBackgroundResource(R.drawable.daily_diet_top_left_selector);
        }
        if (topViews != null && selectedIndex == topViews.size() - 1) {
            rightButton.setBackgroundResource(R.drawable.daily_diet_top_right_icon_selected);
            rightButton.setClickable(false);
        } else {
            rightButton.setBackgroundResource(R.drawable.daily_diet_top_right_selector);
        }
    }

    /**
     * Only page selection matters: each selected page reloads the data for the member at that
     * position, and the scroll callbacks are ignored.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int position) {
            selectPerson(position);
        }
    }
}
