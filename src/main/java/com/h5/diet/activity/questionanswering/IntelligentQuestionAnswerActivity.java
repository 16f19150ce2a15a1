/*
 * Quiz screen that shows two pages of questions in a ViewPager, loads each page's list from the
 * server the first time that page becomes primary, and handles the user's answers. The pager
 * adapter requests a list whose asktype equals the page index, and responses come back through
 * requestHandler, while showList fills whichever page is current. Answering with type "2" opens a
 * popup showing the item content; any other type posts the answer, prompting for login when no
 * user id exists. showAnswerResult then shows a right or wrong dialog by comparing the item's
 * correct value with the chosen answer.
 */
package com.h5.diet.activity.questionanswering;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.QuestionAnswerAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.util.AnimationHelper;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.entity.IntellAnswerItemInfo;
import com.h5.diet.model.info.IntelligentQuestionAnswerInfoItem;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.popwindow.AnswerQuestionPopwindow;
import com.h5.diet.view.ui.AskDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 智能问答页面
 */
public class IntelligentQuestionAnswerActivity extends BaseActivity implements
        View.OnClickListener, QuestionAnswerAdapter.AnswerListener {
    // viewpager的显示
    private RadioGroup answerRadioGroup;
    // 第一个和第二个按钮
    RadioButton oneFiveButton, fiveTenButton;
    // viewpager
    ViewPager viewPager;
    // 当前位置
    public static int currentPosition = 0;

    /**
     * These are the remaining and earned draw counts, used only to build the success message. A
     * remainingDraws of 0 switches to the capped-chances text, and drawTimes is printed as it is.
     */
    int remainingDraws = 100;
    int drawTimes = 0;

    private UserLoginVo loginUser;
    EnjoyApplication app;
    AskDialog dialog;
    private Activity rootActivity;
    RequestTask command;
    private Intent intent;
    Context context;
    private ViewPager.OnPageChangeListener pageChangeListener = new QuestionPageChangeListener(this);

    //问题回答对话框
    AnswerQuestionPopwindow answerPopwindow;
    LinearLayout mainLayout;
    private IntelligentQuestionAnswerActivity self;
    private Resources resources;
    /**
     * A single handler is shared by requestAnswerList and submitAnswer, so both kinds of response
     * arrive through QuestionAnswerHandler.
     */
    HttpHandler requestHandler = new QuestionAnswerHandler(this, this);
    int pendingPage = 0;
    QuestionPagerAdapter pagerAdapter;
    private TextView toastText;
    IntellAnswerItemInfo answerInfo;
    //点击的这条
    IntelligentQuestionAnswerInfoItem currentItem;
    String currentAskType;
    int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnjoyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_intelligent_question_answer_layout);
        context = this;
        rootActivity = this;
        // This walks getParent up to the outermost activity. When this screen is embedded as a
        // child activity, the dialogs are built on that top activity rather than on this one.
        while (rootActivity.getParent() != null) {
            rootActivity = rootActivity.getParent();
        }
        resources = getResources();
        self = this;
        app = (EnjoyApplication) getApplication();

        initViews();
    }

    private void initViews() {
        showTitle(false);
        setTitleName("智能问答");
        showReturnButton(false);
        viewPager = (ViewPager) findViewById(R.id.intelligent_question_answer_viewpager);
        viewPager.setOnPageChangeListener(pageChangeListener);
        pagerAdapter = new QuestionPagerAdapter(context, 2);
        viewPager
                .setAdapter(pagerAdapter);
        mainLayout = (LinearLayout) findViewById(R.id.answer_question_main_layout);
        answerRadioGroup = (RadioGroup) findViewById(R.id.que_ans_rp);
        oneFiveButton = (RadioButton) findViewById(R.id.one_five_btn);
        fiveTenButton = (RadioButton) findViewById(R.id.five_ten_btn);
        toastText = (TextView) findViewById(R.id.question_toast_tv);
        app = (EnjoyApplication) getApplication();
        // While Common.isUploading is set, the hint text is left as inflated; otherwise it depends
        // on whether a logged-in user exists.
        if (!Common.isUploading) {
            if (app.getUserLoginVo() != null)
                toastText.setText(R.string.question_toast_title);
            else
                toastText.setText(R.string.question_nologin_toast_title);
        }
        answerRadioGroup
                .setOnCheckedChangeListener(new RangeTabCheckListener(this));
    }

    void showAnswerList(List<IntelligentQuestionAnswerInfoItem> list) {
        pagerAdapter.showList(list);
    }

    /**
     * Logged-in users are identified by uid, role and key, and anonymous ones by the trimmed
     * device UUID under gid. asktype carries the page index, for example "1" for the second page,
     * and the response goes to requestHandler.
     */
    private void requestAnswerList(String parems) {

        UserLoginVo userLoginVo = app.getUserLoginVo();
        ArrayList<NameValuePair> values = new ArrayList<>();
        if (userLoginVo != null) {
            values.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
            values.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
            values.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
        } else {
            values.add(new BasicNameValuePair("gid",StringUtil
                    .trimOrEmpty(Common.deviceUuid)));
        }
                values.add(new BasicNameValuePair("asktype",parems));
                requestHandler.setShow(true);
                RequestCommand.getInstance().requestIntelligentQuestiongAnswerList(this,requestHandler,values);
    }

    /**
     * This uses the same identity rule as requestAnswerList. askid and answer are sent only when
     * non-empty, and from is added unconditionally as "0".
     */
    private void submitAnswer(String questionId, String anser) {
        UserLoginVo userLoginVo = app.getUserLoginVo();
        ArrayList<NameValuePair> values = new ArrayList<>();
        if (userLoginVo != null) {
            values.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
            values.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
            values.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
        } else {
            values.add(new BasicNameValuePair("gid",StringUtil
                    .trimOrEmpty(Common.deviceUuid)));
        }
        if (!TextUtils.isEmpty(questionId))
            values.add(new BasicNameValuePair("askid",questionId));
        if (!TextUtils.isEmpty(anser))
        values.add(new BasicNameValuePair("answer",anser));
        values.add(new BasicNameValuePair("from","0"));
        requestHandler.setShow(true);
        RequestCommand.getInstance().requestAnswerQuestionResult(this,requestHandler,values);
    }
    //是否回答
    void markItemAnswered(int index) {
        if (pagerAdapter!=null) {
            int page = pagerAdapter.getCurrentPage();
            // A result of 0 picks firstPageList; any other page picks secondPageList.
            if (StringUtil.parseIntClampZero(page) == 0) {
                if (firstPageList==null||firstPageList.size() <= index)
                    return;
                IntelligentQuestionAnswerInfoItem item = firstPageList.get(index);
                if (item == null)
                    return;
                item.setAskIsMe("1");
                showAnswerList(firstPageList);

            } else {
                if (secondPageList==null||secondPageList.size() <= index)
                    return;
                IntelligentQuestionAnswerInfoItem item = secondPageList.get(index);
                if (item == null)
                    return;
                item.setAskIsMe("1");
                showAnswerList(secondPageList);
            }
            pagerAdapter.notifyDataSetChanged();
        }
    }
    public void onTabShown() {

    }

    public void onTabHidden() {

    }

    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();

    }

    /**
     * These are the cached rows for page 0 and page 1. They are package-visible and stay null
     * until assigned; while null, markItemAnswered returns early.
     */
    List<IntelligentQuestionAnswerInfoItem> firstPageList,secondPageList;
    @Override
    public void onAnswer(IntelligentQuestionAnswerInfoItem item,String type,int position) {
        // These are saved in fields so the answered row, the chosen answer and its position are
        // still reachable after the asynchronous submit returns.
        currentItem = item;
        currentAskType = type;
        selectedPosition = position;
        if (type.equals("2")) {
            // A new popup is created only when none exists or the previous one is no longer
            // showing, so repeated taps do not stack popups.
            if (answerPopwindow!=null) {
                if (!answerPopwindow.isShowing()){

                    answerPopwindow = new AnswerQuestionPopwindow(this, 2, item.getContent());
                    answerPopwindow.setAnimationStyle(R.style.PopupAnimation);
                    answerPopwindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
                }
            } else {
                answerPopwindow = new AnswerQuestionPopwindow(this, 2, item.getContent());
                answerPopwindow.setAnimationStyle(R.style.PopupAnimation);
                answerPopwindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
            }

        } else {
            loginUser = app.getUserLoginVo();
            // A missing user or an empty uid counts as logged out. The dialog is rebuilt unless
            // the previous one is still showing.
            if (loginUser == null || StringUtils.isEmpty(loginUser.getUid())) {
                if (dialog!=null) {
                    if (!dialog.isShowing())
                        showLoginDialog();
                } else
                    showLoginDialog();
            }
            submitAnswer(item.getId()+"",type);
        }
    }

    /**
     * This is built on rootActivity. The left button starts login through
     * LoginPromptClickListener, and the right one dismisses.
     */
    private void showLoginDialog() {
        dialog = new AskDialog.Builder(rootActivity, AskDialog.DialogModle.doublebutton_right)
                .setTitle("回答正确")
                .setContent("亲，只有登录后回答问题才能获得在”吃神马“的抽奖机会！！！")
                .setLeftButton("现在登录", new LoginPromptClickListener(this))
                .setRightButton("以后再说", new DismissClickListener(this)).show();
    }

    /**
     * Returns at once if this activity is finishing, so no dialog appears after the screen closes.
     * The answer counts as right when type equals item.getCorrect(), and a null correct value
     * throws. For example, with drawTimes 3 and a nonzero remainingDraws, the text reports 3
     * chances; with remainingDraws 0, the capped message replaces it.
     */
    final void showAnswerResult(IntelligentQuestionAnswerInfoItem item,String type,int dertyPosition) {
        if (isFinishing())//如果activity已经未激活，则返回
            return;
        if (item.getCorrect().equals(type)) {
            String displayString = "亲，奖励您" + 1 + "次抽奖机会，您有" + drawTimes + "次抽奖机会，快去试试运气吧！";
            if (remainingDraws == 0)
                displayString = "亲，您的抽奖机会已满30次，不会在累积咯！";

            dialog = new AskDialog.Builder(rootActivity, AskDialog.DialogModle.doublebutton_right).setTitle("回答正确")
                    .setContent(displayString)
                    .setLeftButton("去抽奖咯", new FinishToHomeClickListener(this))
                    .setRightButton("以后再说", new DismissThanksClickListener(this)).show();

        } else {
            // A wrong answer offers the professional-analysis popup for the same item via
            // AnswerPopupClickListener.
            dialog = new AskDialog.Builder(rootActivity, AskDialog.DialogModle.doublebutton_error)
                    .setTitle("回答错误")
                    .setContent("亲，您的知识需要加强哦，不然你就out了！！！")
                    .setLeftButton("专业分析", new AnswerPopupClickListener(this, item))
                    .setRightButton("以后再说", new DismissThanksToastClickListener(this)).show();
        }
    }

    /**
     * Pager over a fixed set of pageCount views, all inflated in the constructor and reused, with
     * positions mapped to views by position % pageCount. loadedFlags records which pages have
     * already requested their list.
     */
    class QuestionPagerAdapter extends PagerAdapter {
        // 第一个tab
        public static final int TAB_FIRST = 0;
        // 第二个tab
        public static final int TAB_SECOND = 1;
        public static final int TAB_THIRD = 2;
        // viewpager的页面
        private ArrayList<View> pageViews = new ArrayList<View>();
        private LayoutInflater inflater;
        private int pageCount;
        private ListView firstList, secondList;
        private Context context;
        public int currentPage;
        /**
         * Holds one entry per page: 0 until setPrimaryItem first fires for that page, then 1.
         */
        private int[] loadedFlags;

        public QuestionPagerAdapter(Context context, int pageCount) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.pageCount = pageCount;
            loadedFlags = new int[pageCount];
            for (int i = 0; i < pageCount; i++) {
                pageViews.add(createPageView());
            }
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Detaches the cached view but keeps it in pageViews, so instantiateItem can add the same
         * view back later.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(pageViews.get(arg1 % pageCount));

        }

        @Override
        public void finishUpdate(View arg0) {
        }

        /**
         * Inflates one page whose ListView gets the shared layout animation and an
         * AnswerItemHideListener for item clicks.
         */
        private View createPageView() {
            PageHolder pageHolder = new PageHolder();
            View view = inflater
                    .inflate(R.layout.intelligentque_viewpager_item, null);
            pageHolder.listView = (ListView) view
                    .findViewById(R.id.intelligentque_lv);
            pageHolder.listView
                    .setOnItemClickListener(new AnswerItemHideListener(this));
            pageHolder.listView.setLayoutAnimation(AnimationHelper.getLayoutAnimation());
            return view;
        }

        /**
         * Null or empty input leaves the page unchanged. The target list follows currentPage at
         * the time of the call, not the page whose request produced the data. Each ListView is
         * looked up once and given one QuestionAnswerAdapter, and later calls replace its items
         * and re-register the activity as answer listener.
         */
        public void showList(List<IntelligentQuestionAnswerInfoItem> answerInfos) {
            if (answerInfos == null || answerInfos.size() <= 0)
                return;
            if (currentPage == 0) {
                if (firstList == null)
                    firstList = (ListView) pageViews
                            .get(currentPage).findViewById(
                                    R.id.intelligentque_lv);
                QuestionAnswerAdapter adapter = null;
                if (firstList.getAdapter() == null) {
                    adapter = new QuestionAnswerAdapter(context);
                    firstList.setAdapter(adapter);
                } else {
                    adapter = (QuestionAnswerAdapter) firstList
                            .getAdapter();
                }
                adapter.setItems(answerInfos);
                adapter.setAnswerListener(self);
                adapter.notifyDataSetChanged();
            } else {
                if (secondList == null)
                    secondList = (ListView) pageViews
                            .get(currentPage).findViewById(
                                    R.id.intelligentque_lv);
                QuestionAnswerAdapter adapter = null;
                if (secondList.getAdapter() == null) {
                    adapter = new QuestionAnswerAdapter(context);
                    secondList.setAdapter(adapter);
                } else {
                    adapter = (QuestionAnswerAdapter) secondList
                            .getAdapter();
                }
                adapter.setItems(answerInfos);
                adapter.setAnswerListener(self);
                adapter.notifyDataSetChanged();
            }

        }

        /**
         * ViewPager calls this repeatedly, so loadedFlags limits the server request to the first
         * time each page becomes primary. currentTab takes the position for pages 0 and 1, so page
         * 1 requests asktype "1".
         */
        @Override
        public void setPrimaryItem(View container, int position, Object object) {
            setCurrentPage(position);
            if (loadedFlags[position] == 0) {
                loadedFlags[position] = 1;
                if (position == 0) {
                    currentTab = position;
                } else if (position == 1) {
                    currentTab = position;
                }
                requestAnswerList(currentTab+"");
            }
        }

        /**
         * This also writes the static currentPosition, which is shared by all instances of the
         * activity.
         */
        public void setCurrentPage(int page) {
            IntelligentQuestionAnswerActivity.currentPosition = page;
            this.currentPage = page;
        }

        public int getCurrentPage() {
            return this.currentPage;
        }

        /**
         * Adds the cached view at index 0 of the pager. An exception from addView is caught and
         * ignored, and the same view is still returned.
         */
        @Override
        public Object instantiateItem(View arg0, int arg1) {
            try {
                LogUtil.debug("arg1:" + arg1 + "---" + arg1 % pageCount);
                ((ViewPager) arg0).addView(pageViews.get(arg1
                        % pageCount), 0);
            } catch (Exception e) {
            }
            return pageViews.get(arg1 % pageCount);
        }

        public class PageHolder {
            ListView listView;
        }

    }

    /**
     * Starts at 2; within this class it is set only in setPrimaryItem, to 0 or 1.
     */
    public int currentTab = 2;
    boolean loaded = false;
}
