/*
 * Shows the detail screen for one food entry whose kind comes from the "type" extra. Types 1 and 2
 * are recipes fetched as DontEatFatDeatialInfo, and type 3 is a general food fetched as
 * BaseFoodInfo. onCreate reads the extras, builds the views and then sends the matching request;
 * each reply comes back through requestHandler, which stores the model and passes it to
 * handleLoadedData to bind the title, tags, rush-buy card, like and favourite state and share
 * data. A description that starts with "http" triggers a second request, and its HTML is shown in
 * a new web view. Like, favourite and previous/next actions send more requests through the same
 * handler, while a timer-driven ad banner and an image pick, crop and upload flow run alongside.
 */
package com.h5.diet.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.adapter.AdBannerPagerAdapter;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.ad.ADActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.common.ServerUrls;
import com.h5.diet.util.ImageCropUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.ReceiverManager;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.CommonUtil;
import com.h5.diet.util.CacheUtil;
import com.h5.diet.util.AgeUtil;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.AD;
import com.h5.diet.model.entity.RushBuyEntity;
import com.h5.diet.model.info.ADInfo;
import com.h5.diet.model.info.BaseFoodInfo;
import com.h5.diet.model.info.DontEatFatDeatialInfo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.UserSetResultInfo;
import com.h5.diet.model.info.UserUploadVo;
import com.h5.diet.view.XCFlowLayout;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;
import com.h5.diet.view.ui.CirclePageIndicator;
import com.h5.diet.view.ui.HtmlReadWebView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 每日一食
 */
public class DailyDietDetailActivity extends BaseActivity implements OnClickListener {

    /* UI */
    ViewPager bannerPager;
    private LinearLayout stageLayout;
    private LinearLayout contentLayout;
    private ImageView prevImage, nextImage;
    private TextView titleText;
    private TextView noContentText;
    private TextView dateText;
    private TextView summaryText;
    private ViewStub marketStub;
    private ViewStub rushStub;
    private XCFlowLayout tagLayout;
    /**
     * Numeric id of the entry being shown. It is set from the "id" extra and replaced by the
     * previous or next id when an arrow is clicked, so every later request uses whichever entry is
     * current.
     */
    private int itemId;
    Context context;
    private Resources resources;
    EnjoyApplication app;
    /**
     * contentType picks the data source and the title: 1 is a beauty recipe, 2 a fat-loss recipe
     * and 3 a general food. Any other value loads nothing.
     */
    int contentType = 0, index = 0;
    /**
     * Mirrors whether the current entry is in the user's favourites. The response handler reads it
     * to decide whether a FAVORITE_DELETE result means an add or a removal.
     */
    boolean favorited = false;
    RequestTask command;
    /**
     * Model for types 1 and 2. It stays null until the detail response arrives, so click handlers
     * that read it return early or do nothing before then.
     */
    DontEatFatDeatialInfo detailInfo;
    /**
     * Model for type 3. Only the BASE_FOOD response sets it, and that request is sent only for
     * type 3.
     */
    BaseFoodInfo foodInfo;
    int sourceFrom;
    LoginDialog loginDialog;
    /**
     * Pages of the bottom ad banner. uiHandler reads its size to wrap the auto scroll, so it must
     * stay in step with the pager adapter.
     */
    List<View> bannerViews;

    /**
     * Timer and task that drive the banner auto scroll. The task only posts a message, so page
     * changes happen on the thread that owns uiHandler.
     */
    private AutoScrollTask scrollTask;
    private Timer scrollTimer;
    /**
     * One callback serves the detail, like, favourite and HTML requests, and it dispatches on the
     * task's commandType.
     */
    HttpHandler requestHandler = new HttpHandler(this) {

        @Override
        protected void succeed(Object o) {
            RequestTask t = (RequestTask) o;
            int what = t.commandType;
            Object data = t.result;
            // Timed-out tasks are handled like successful ones, so any result they carry is still
            // applied. Other states matter only for a failed detail load below.
            if (t.state == RequestTask.STATE_OK || t.state == RequestTask.STATE_TIMEOUT) {
            if (data != null) {
                // When the entry is not yet favourited, a result with a non-blank id means it was
                // just added. The id is stored on the matching model so the next tap can send it
                // back for removal.
                if (what == CommandType.FAVORITE_DELETE && !favorited) {
                    String favId = StringUtil.trimOrEmpty(((UserSetResultInfo) data).getId());
                    if (!TextUtils.isEmpty(favId)) {
                        if (contentType == 3) {
                            foodInfo.getCollect().setState(1);
                            foodInfo.getCollect().setId(favId);
                            setFavStyle(1);
                        } else {
                            detailInfo.getDietCollect().setState(1);
                            detailInfo.getDietCollect().setCol_id(favId);
                            setFavStyle(1);
                        }
                        favorited = true;
                    }

                } else if (what == CommandType.FAVORITE_DELETE) {
                    // Reached when the entry was already favourited, so the result counts as a
                    // removal and the stored id is cleared. The next tap then sends id "0" through
                    // submitCollectAction.
                    if (contentType == 3) {
                        foodInfo.getCollect().setState(0);
                        foodInfo.getCollect().setId(null);
                        setFavStyle(0);
                    } else {
                        detailInfo.getDietCollect().setState(0);
                        detailInfo.getDietCollect().setCol_id(null);
                        setFavStyle(0);
                    }
                    favorited = false;
                } else if (what == CommandType.UP) {
                    // The returned like state, parsed to an int, is saved on the model and sets
                    // the like button style. For example, a reply state of "1" becomes 1 in both
                    // places.
                    int k = StringUtil.parseIntClampZero(((UserSetResultInfo) data).getState());
                    if (contentType == 3) {
                        foodInfo.getStuffUp().setState(k);
                    } else {
                        detailInfo.setUpIsMe(k);
                    }
                    setLikeStyle(k);
                } else if (what == CommandType.MRHJS_DETAIL) {
                    // The detail is stored before binding so that handleLoadedData and later
                    // clicks see the same object. It is bound only when contentType is 1 or 2.
                    detailInfo = (DontEatFatDeatialInfo) data;
                    handleLoadedData(detailInfo);
                } else if (what == CommandType.BASE_FOOD) {
                    foodInfo = (BaseFoodInfo) data;
                    handleLoadedData(foodInfo);
                } else if (what == CommandType.AD_INFO) {
                    handleLoadedData((ADInfo) data);
                } else if (what == CommandType.HTML_DATA) {
                    showHtmlContent((String) data, false);
                }
            }
            } else if (what == CommandType.MRHJS_DETAIL) {
                // For a detail request, any state other than OK or timeout hides the content stage
                // and shows the no-content text instead.
                noContentText.setVisibility(View.VISIBLE);
                stageLayout.setVisibility(View.GONE);
            }
            // super.succeed runs for every reply in this handler, after the model has been
            // updated.
            super.succeed(o);

        }
    };

    /**
     * Like button handler. Guests get the login dialog instead of a request. A food sends its
     * stuff id as the source and a recipe sends its detail id, and an existing like id is sent
     * along when there is one.
     */
    View.OnClickListener likeListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (app == null || app.getUserLoginVo() == null) {

                loginDialog = new LoginDialog(DailyDietDetailActivity.this, app, false);
                loginDialog.show();
                return;
            }
            if (contentType == 3) {
                if (foodInfo != null) {
                    if (foodInfo.getStuffUp() != null && foodInfo.getStuffUp().getId() != null) {
                        submitUpAction("10", foodInfo.getStuff().getId() + "", foodInfo.getStuffUp().getId() + "");
                    } else {
                        submitUpAction("10", foodInfo.getStuff().getId() + "", null);
                    }
                }

            } else {
                if (detailInfo != null) {
                    if (detailInfo.getUpIsMeId() == null) {
                        submitUpAction("10", detailInfo.getId(), null);
                    } else {
                        submitUpAction("10", detailInfo.getId(), detailInfo.getUpIsMeId());
                    }

                }
            }

        }
    };
    /**
     * Moves the banner forward one page and wraps to the start. With 3 pages, current item 2
     * becomes (2+1)%3 = 0. The checks skip any tick that comes before a banner exists.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (bannerPager != null && bannerViews != null && !bannerViews.isEmpty()) {
                bannerPager.setCurrentItem((bannerPager.getCurrentItem() + 1) % bannerViews.size());
            }
        }
    };
    /**
     * Upload callback. For a head upload whose reply has an empty url, it returns without calling
     * super.succeed, so the base handling is skipped in that case only.
     */
    HttpHandler uploadHandler = new HttpHandler(this) {

        @Override
        protected void succeed(Object o) {
            RequestTask t = (RequestTask) o;
            if ((t.state == RequestTask.STATE_OK || t.state == RequestTask.STATE_TIMEOUT) && t.result != null) {
                if (t.commandType == CommandType.UPLOAD_USER_HEAD) {
                    if (TextUtils.isEmpty(((UserUploadVo) t.result).getUrl())) {
                        return;
                    }

                }
            }
            super.succeed(o);

        }
    };

    /**
     * The extras are read before initViews because the title, the "more" button and the choice of
     * request all depend on contentType. loadContentByType runs last so the views it fills already
     * exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnjoyApplication.getInstance().addActivity(this);
        LogUtil.debug("------DailyDietDetailActivity------");
        setContentView(R.layout.activity_daily_diet_detail, true);
        context = getApplicationContext();
        resources = getResources();
        app = (EnjoyApplication) getApplication();
        // The "id" extra arrives as a string and is parsed to an int before use in requests.
        itemId = StringUtil.parseIntClampZero(getIntent().getStringExtra("id"));
        title = getIntent().getStringExtra("title");
        contentType = getIntent().getIntExtra("type", 0);
        sourceFrom = getIntent().getIntExtra("from", 0);
        initViews();
        loadContentByType();

    }

    /*
     * 友盟统计
     */
    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onEvent(context, "dietdetail");
        MobclickAgent.onPageStart("dietdetail");
        // Types 1 and 2 share one timing key and type 3 uses "food". Any other type records
        // nothing on resume, yet onPause still records the recipe key for it.
        if (contentType == 2) {
            recordTime("thinFatDeatil", 0);
        } else if (contentType == 1) {
            recordTime("thinFatDeatil", 0);
        } else if (contentType == 3) {
            recordTime("food", 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("dietdetail");
        // The 1 passed here pairs with the 0 passed on resume for the same key.
        if (contentType == 3) {
            recordTime("food", 1);
        } else {
            recordTime("thinFatDeatil", 1);
        }
    }

    /**
     * Beauty recipe request (type 1). The login fields are added only when a user is logged in,
     * then the entry id; the handler's show flag is set to true before sending.
     */
    private void requestMrhjsData() {
        UserLoginVo userLoginVo = app.getUserLoginVo();
        List<NameValuePair> paras = new ArrayList<NameValuePair>();
        if (userLoginVo != null) {
            paras.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
            paras.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
            paras.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
        }
        paras.add(new BasicNameValuePair("id", itemId + ""));

        requestHandler.setShow(true);
        RequestCommand.getInstance().requestMrhjs(context, requestHandler, paras);
    }

    /**
     * Fat-loss recipe request (type 2). It is built the same way as requestMrhjsData but sent
     * through requestJsDetail.
     */
    private void requestJsDetailData() {

        UserLoginVo userLoginVo = app.getUserLoginVo();
        List<NameValuePair> paras = new ArrayList<NameValuePair>();
        if (userLoginVo != null) {
            paras.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
            paras.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
            paras.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
        }
        paras.add(new BasicNameValuePair("id", itemId + ""));

        requestHandler.setShow(true);
        RequestCommand.getInstance().requestJsDetail(context, requestHandler, paras);

    }

    /**
     * 一般食物查询详情
     */
    private void requestBaseFoodData() {

        // Unlike the recipe requests, the item id goes in as its own argument, not as an "id"
        // parameter in the list.
        UserLoginVo userLoginVo = app.getUserLoginVo();
        List<NameValuePair> paras = new ArrayList<NameValuePair>();
        if (userLoginVo != null) {
            paras.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
            paras.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
            paras.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
        }

        requestHandler.setShow(true);
        RequestCommand.getInstance().requesBaseFood(context, requestHandler, itemId, paras);

    }

    /**
     * Also runs again when the rush-buy refresh event arrives, reloading the current itemId. Types
     * outside 1 to 3 send nothing.
     */
    final void loadContentByType() {
        if ((contentType == 2)) {
            //减肥滴油食谱详情
            requestJsDetailData();
        } else if ((contentType == 1)) {
            //美容护颜食谱详情
            requestMrhjsData();
        } else if ((contentType == 3)) {
            //一般食物查询详情
            requestBaseFoodData();
        }
    }

    /**
     * Sets up the title bar and the content views. The stage stays hidden until showHtmlContent
     * makes it visible.
     */
    private void initViews() {
        if ((contentType == 2)) {
            setTitleName(context.getString(R.string.home_daily_material_fat_title));
        } else if ((contentType == 1)) {
            setTitleName(context.getString(R.string.home_daily_material_not_fat_title));
        } else if ((contentType == 3)) {
            setTitleName(context.getString(R.string.nav_material_top_title));
        }
        //美容护颜和减肥滴油最有一个更多的按钮
        if (contentType == 1 || contentType == 2) {
            showNextButton(true);
            setNextLayoutParams(24);
            setNextBackground(R.drawable.material_top_more_operator);
            setNextName("更多");
            setNextButtonListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Until the detail response has arrived there is nothing to pass to
                    // MineChoiceActivity, so the tap is ignored.
                    if (detailInfo == null) {
                        return;
                    }
                    Intent mIntent = new Intent(context, MineChoiceActivity.class);
                    mIntent.putExtra(SystemConstant.INTENT_FROM, 2);
                    if (detailInfo.getDietCollect() != null) {
                        mIntent.putExtra(SystemConstant.INTENT_COLLECT_STATE, detailInfo.getDietCollect().getState());
                        mIntent.putExtra(SystemConstant.INTENT_COLLECT_ID, detailInfo.getDietCollect().getCol_id());
                    }
                    mIntent.putExtra(SystemConstant.INTENT_DATA, detailInfo);
                    mIntent.putExtra(SystemConstant.INTENT_TYPE, contentType);
                    mIntent.putExtra(SystemConstant.INTENT_ACTION, 1);
                    startActivity(mIntent);
                }
            });
        }

        showReturnButton(true);
        setFavListener(this);
        setLikeListener(likeListener);
        // In onCreate both models are still null here, so no share data is set yet.
        // handleLoadedData calls this again after a model is bound.
        updateShareInfo();
        titleText = (TextView) this.findViewById(R.id.daily_diet_detail_title_tv);
        noContentText = (TextView) this.findViewById(R.id.daily_diet_detail_no_content_tv);

        dateText = (TextView) this.findViewById(R.id.daily_diet_detail_date_tv);
        stageLayout = (LinearLayout) this.findViewById(R.id.daily_diet_detail_stage_ll);
        summaryText = (TextView) this.findViewById(R.id.daily_diet_detail_summary_tv);
        summaryText.setTypeface(CommonUtil.loadTypeface(context, CommonUtil.FALLBACK_FONT));
        tagLayout = (XCFlowLayout) this.findViewById(R.id.meal_tag_but_layout);
        prevImage = (ImageView) this.findViewById(R.id.daily_diet_detail_prev_iv);
        nextImage = (ImageView) this.findViewById(R.id.daily_diet_detail_next_iv);
        stageLayout.setOnTouchListener(this);
        stageLayout.setLongClickable(true);
        stageLayout.setVisibility(View.GONE);
        prevImage.setOnClickListener(this);
        nextImage.setOnClickListener(this);
        contentLayout = (LinearLayout) this.findViewById(R.id.daily_diet_detial_content_ll);
        // Reloads the current entry each time a "rush_buy_detail_refresh" event comes in, which
        // also rebinds the rush-buy card.
        mEventManager.registerListener("rush_buy_detail_refresh", new ReceiverManager.ReceiverCallback() {

            @Override
            public void onEvent(Intent intent) {
                loadContentByType();
            }

        });

    }

    /**
     * Recipe data takes priority when both models are set. Each value goes through
     * StringUtil.trimOrEmpty, and the full share text is the name followed directly by the effect,
     * with no separator.
     */
    private void updateShareInfo() {
        if (detailInfo != null) {
            setmShareTitle(StringUtil.trimOrEmpty(detailInfo.getStuffName()));
            setmShareContent(StringUtil.trimOrEmpty(detailInfo.getEffect()));
            setmShareUrl(StringUtil.trimOrEmpty(detailInfo.getShareLink()));
            setmShareImageUrl(StringUtil.trimOrEmpty(detailInfo.getPicUrl()));
            setmShareAllContent(StringUtil.trimOrEmpty(detailInfo.getStuffName()) + StringUtil.trimOrEmpty(detailInfo.getEffect()));
        } else if (foodInfo != null) {
            setmShareTitle(StringUtil.trimOrEmpty(foodInfo.getStuff().getName()));
            setmShareContent(StringUtil.trimOrEmpty(foodInfo.getStuff().getEffect()));
            setmShareUrl(StringUtil.trimOrEmpty(foodInfo.getShareLink()));
            setmShareImageUrl(StringUtil.trimOrEmpty(foodInfo.getStuff().getPicUrl()));
            setmShareAllContent(StringUtil.trimOrEmpty(foodInfo.getStuff().getName()) + StringUtil.trimOrEmpty(foodInfo.getStuff().getEffect()));
        }

    }

    /**
     * Binds recipe data only when contentType is 1 or 2 and food data only when it is 3, while ad
     * data is bound for any type. Each content branch refreshes the share info after binding.
     */
    private void handleLoadedData(Object obj) {
        //减肥滴油食谱详情
        if ((contentType == 2) && (obj instanceof DontEatFatDeatialInfo)) {
            detailInfo = (DontEatFatDeatialInfo) obj;
            bindDetailInfo(detailInfo);
            updateShareInfo();    //美容护颜食谱详情
        } else if ((contentType == 1) && (obj instanceof DontEatFatDeatialInfo)) {
            detailInfo = (DontEatFatDeatialInfo) obj;
            bindDetailInfo(detailInfo);
            updateShareInfo();    //一般食物查询详情
        } else if ((contentType == 3) && (obj instanceof BaseFoodInfo)) {
            foodInfo = (BaseFoodInfo) obj;
            bindFoodInfo(foodInfo);
            updateShareInfo();
        } else if (obj instanceof ADInfo) {
            // A ViewStub can be inflated only once, and its content then replaces it in the
            // layout. So the stub is kept in a field and inflated on the first ad result only.
            if (marketStub == null) {
                marketStub = (ViewStub) findViewById(R.id.daily_diet_detial_market_ll);
                marketStub.inflate();
            }
            FrameLayout bannerLayout;
            // The page list and the adapter are rebuilt on every ad result. The indicator is
            // attached to the pager so its dots follow the pages.
            bannerViews = new ArrayList<View>();
            bannerLayout = (FrameLayout) findViewById(R.id.daily_diet_detail_bottom_banner_ll);
            bannerPager = (ViewPager) findViewById(R.id.daily_diet_detail_bottom_banner_vp);
            AdBannerPagerAdapter badapter = new AdBannerPagerAdapter(context, bannerViews);
            bannerPager.setAdapter(badapter);
            CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.daily_diet_detail_bottom_circleindicator);
            indicator.setViewPager(bannerPager);
            indicator.setPageColor(resources.getColor(R.color.gray_circle_color));
            TextView titleText;
            ImageView bannerImage;
            LinearLayout bottomLayout;
            TextView collectedText, orderText;

            List<AD> adInfos = ((ADInfo) obj).getAdList();
            // With no ads, the whole banner frame is hidden and no timer is started.
            if ((adInfos == null) || (adInfos.isEmpty())) {
                bannerLayout.setVisibility(View.GONE);
            } else {
                bannerLayout.setVisibility(View.VISIBLE);
                //拿到要填充的layoutinflater
                LayoutInflater inflater = getLayoutInflater();
                bannerViews.clear();
                for (int i = 0; i < adInfos.size(); i++) {
                    bottomLayout = (LinearLayout) inflater.inflate(R.layout.adapter_meal_detail_bottom_banner, null);
                    bannerImage = (ImageView) bottomLayout.findViewById(R.id.adapter_meal_detail_bottom_banner_iv);
                    titleText = (TextView) bottomLayout.findViewById(R.id.adapter_meal_detail_bottom_title_tv);
                    collectedText = (TextView) bottomLayout.findViewById(R.id.adapter_meal_detail_bottom_collected_tv);
                    orderText = (TextView) bottomLayout.findViewById(R.id.adapter_meal_detail_bottom_order_tv);
                    AD ad = adInfos.get(i);
                    // Null entries get no page, so the page count can be lower than the ad list
                    // size. The collect and bought counts are parsed to ints before display.
                    if (ad != null) {
                        titleText.setText(StringUtil.trimOrEmpty(ad.getName()));
                        AsynImageLoader.getInsatnce(context).showImageAsyn(bannerImage, StringUtil.trimOrEmpty(ad.getPic()),
                                R.drawable.default_image);
                        collectedText.setText(StringUtil.parseIntClampZero(ad.getCollectNum()) + "");
                        orderText.setText(StringUtil.parseIntClampZero(ad.getHasbuyNum()) + "");

                        bannerViews.add(bottomLayout);

                    }
                }
                badapter.setViews(bannerViews);
                badapter.setAds(adInfos);
                badapter.notifyDataSetChanged();
                // Keeps one page on each side of the current one alive, then returns to the first
                // page before auto scroll starts.
                bannerPager.setOffscreenPageLimit(1);
                bannerPager.setCurrentItem(0);
                startAutoScroll();
            }
        }

    }

    /**
     * 自动播放广告
     */
    private void startAutoScroll() {
        // The first tick comes after 5000 ms and then one every 5000 ms. Each call creates a new
        // Timer and task and replaces both fields.
        scrollTimer = new Timer();
        scrollTask = new AutoScrollTask();
        scrollTimer.schedule(scrollTask, 5000, 5000);

    }

    /**
     * Fills the food header, tag buttons and favourite and like state, then fetches the HTML
     * description when it is a link.
     */
    private void bindFoodInfo(BaseFoodInfo bfoodInfo) {
        titleText.setText(bfoodInfo.getStuff().getName() + "");
        dateText.setText(StringUtil.trimOrEmpty(bfoodInfo.getStuff().getEffect()));
        if (!TextUtils.isEmpty(bfoodInfo.getStuff().getTags())) {
            List<String> newList = new ArrayList<String>();
            // The last character of the tag string is dropped before splitting on commas, so the
            // string is expected to end with a separator. For example, "low fat,protein," gives
            // ["low fat", "protein"].
            newList = Arrays.asList(bfoodInfo.getStuff().getTags().substring(0, bfoodInfo.getStuff().getTags().length() - 1).split(","));
            if (newList.size() > 0) {
                ArrayList<String> mArray = new ArrayList<String>(newList);
                if (mArray.size() % 2 == 1) {
                    mArray.add("");
                }
            }
            // One styled button per tag is added to the flow layout, with margins of 15 px on the
            // left and 5 px at the bottom.
            for (int i = 0; i < newList.size(); i++) {

                Button button = new Button(this);
                button.setGravity(Gravity.CENTER);
                button.setText(newList.get(i).toString());
                button.setBackgroundResource(R.drawable.meal_tag_button_shape);
                button.setTextColor(DailyDietDetailActivity.this.getResources().getColor(R.color.a2a2a2));
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);

                LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = 15;
                layoutParams.bottomMargin = 5;
                button.setLayoutParams(layoutParams);
                tagLayout.addView(button);
            }

        }
        // The entry counts as favourited only when the collect record has an id and state 1. This
        // sets both the button style and the favorited flag the response handler relies on.
        if (bfoodInfo.getCollect() != null) {
            if (bfoodInfo.getCollect().getId() != null && bfoodInfo.getCollect().getState() == 1) {
                setFavStyle(1);
                favorited = true;
            } else {
                setFavStyle(0);
                favorited = false;
            }

        } else {
            setFavStyle(0);
            favorited = false;
        }
        if (bfoodInfo.getStuffUp() != null) {
            setLikeStyle(StringUtil.parseIntClampZero(bfoodInfo.getStuffUp().getState()));
        }
        // A description starting with "http" is treated as a page link and fetched. The HTML then
        // arrives as HTML_DATA and is shown by showHtmlContent.
        if (StringUtil.trimOrEmpty(bfoodInfo.getStuff().getDesc()).startsWith("http")) {
            requestHtmlDetail(StringUtil.trimOrEmpty(bfoodInfo.getStuff().getDesc()));
        }

    }

    /**
     * 减肥滴油和美容护颜数据
     *
     * @param jsdDeatialInfo
     */
    private void bindDetailInfo(DontEatFatDeatialInfo jsdDeatialInfo) {

        // Only the first entry of the ec info list is shown as a rush-buy card. An empty or
        // missing list hides a card inflated by an earlier bind.
        if ((jsdDeatialInfo.getEcInfo() != null) && (jsdDeatialInfo.getEcInfo().size() > 0)) {
            final RushBuyEntity rushBuyEntity = jsdDeatialInfo.getEcInfo().get(0);
            if (rushBuyEntity != null) {

                // Same one-time inflation as the market stub. After inflation, setVisibility on
                // the stub is applied to the inflated layout, which is how the card is shown or
                // hidden below.
                if (rushStub == null) {
                    rushStub = (ViewStub) findViewById(R.id.daily_diet_detial_rush_ll);
                    rushStub.inflate();
                }
                final LinearLayout rushLayout = (LinearLayout) this.findViewById(R.id.layout_rush_buy);
                TextView title = (TextView) this.findViewById(R.id.layout_rush_buy_content_tv);
                ImageView im = (ImageView) this.findViewById(R.id.layout_rush_buy_cover_iv);
                TextView tv = (TextView) this.findViewById(R.id.layout_rush_buy_date_tv);
                Button btBtn = (Button) findViewById(R.id.layout_rush_buy_rush_btn);
                title.setText("【" + StringUtil.trimOrEmpty(rushBuyEntity.getTypeName()) + "】  " + StringUtil.trimOrEmpty(rushBuyEntity.getName()));
                AsynImageLoader.getInsatnce(context).showImageAsyn(im, StringUtil.trimOrEmpty(rushBuyEntity.getPicUrl()));
                // The start time is converted to a long and formatted with AgeUtil.DATE_PATTERN
                // before it is shown after the label.
                tv.setText("活动开始时间：" + Html.fromHtml(AgeUtil.formatTimestamp(AgeUtil.DATE_PATTERN, StringUtil.objectToLong((Object) rushBuyEntity.getStartTime()))));
                btBtn.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The button forwards to the card's own click, so both open the same page.
                        rushLayout.performClick();
                    }
                });
                rushLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(context, ADActivity.class);
                        intent.putExtra(SystemConstant.INTENT_TITLE, StringUtil.trimOrEmpty(rushBuyEntity.getName()));
                        // Type 3 entries are logged as shop entries and all others as event
                        // entries. Start and end times are recorded back to back.
                        if (rushBuyEntity.getType() == 3) {
                            recordTime("rushShopEnter", 0);
                            recordTime("rushShopEnter", 1);
                            MobclickAgent.onEvent(context, "rushShopEnter");
                            MobclickAgent.onPageStart("rushShopEnter");
                        } else {
                            recordTime("eventEnter", 0);
                            recordTime("eventEnter", 1);
                            MobclickAgent.onEvent(context, "eventEnter");
                            MobclickAgent.onPageStart("eventEnter");
                        }
                        // The target is the server's ec limit url plus the entity's id and type.
                        // For example, id 42 and type 3 give ecLimitUrl + "?id=42&type=3".
                        intent.putExtra(SystemConstant.INTENT_VALUE,
                                ServerUrls.ecLimitUrl + "?id=" + rushBuyEntity.getId() + "&type="
                                        + rushBuyEntity.getType());
                        intent.putExtra(SystemConstant.INTENT_VALUE_DESCRIPTION, StringUtil.trimOrEmpty(rushBuyEntity.getName()));
                        intent.putExtra(SystemConstant.INTENT_VALUE_CHOICE, true);
                        intent.putExtra(SystemConstant.INTENT_VALUE_FULLSHARELINK, StringUtil.trimOrEmpty(rushBuyEntity.getFullShareLink()));
                        startActivity(intent);
                    }
                });
                // The order of checks matters. A closed lottery always shows sold out; otherwise a
                // logged-in user whose own lottery flag is false sees the once-per-day notice;
                // everyone else sees the grab-now label.
                if (!rushBuyEntity.isLottery()) {
                    btBtn.setText("已抢完");
                } else if (!rushBuyEntity.isUserLottery() && app != null && app.getUserLoginVo() != null) {
                    btBtn.setText("每人每天限抢一次");
                } else {
                    btBtn.setText("马上抢");
                }
            }
            if (rushStub != null) {
                rushStub.setVisibility(View.VISIBLE);
            }
        } else {
            if (rushStub != null) {
                rushStub.setVisibility(View.GONE);
            }
        }
        // When there is a tag name, the title adds it after " | ", so "Apple" with tag "Breakfast"
        // becomes "Apple | Breakfast".
        if (!TextUtils.isEmpty(jsdDeatialInfo.getTagName())) {
            titleText.setText(new StringBuilder(String.valueOf(jsdDeatialInfo.getStuffName())).append(" | ")
                    .append(jsdDeatialInfo.getTagName()).toString());
        } else {
            titleText.setText(jsdDeatialInfo.getStuffName());
        }
        dateText.setText(StringUtil.trimOrEmpty(jsdDeatialInfo.getDateTxt()));
        // The recipe's own like flag, parsed to an int, sets the like button style.
        setLikeStyle(StringUtil.parseIntClampZero(jsdDeatialInfo.getUpIsMe()));
        if (StringUtil.trimOrEmpty(jsdDeatialInfo.getDescription()).startsWith("http")) {
            requestHtmlDetail(StringUtil.trimOrEmpty(jsdDeatialInfo.getDescription()));
        }
        summaryText.setText(StringUtil.trimOrEmpty(jsdDeatialInfo.getEffect()));
        // An arrow is shown only when its neighbour id is non-empty and differs from the current
        // id. A neighbour id equal to the current one therefore hides that arrow too.
        if (jsdDeatialInfo.getIdsList() != null) {
            if (!TextUtils.isEmpty(jsdDeatialInfo
                    .getIdsList().getPrevId()) && !jsdDeatialInfo.getId().equals(jsdDeatialInfo.getIdsList().getPrevId())) {
                prevImage.setVisibility(View.VISIBLE);
            } else {
                prevImage.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(jsdDeatialInfo.getIdsList().getNextId()) && !jsdDeatialInfo.getId().equals(jsdDeatialInfo.getIdsList().getNextId())) {
                nextImage.setVisibility(View.VISIBLE);
            } else {
                nextImage.setVisibility(View.GONE);
            }
        } else {
            prevImage.setVisibility(View.GONE);
            nextImage.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces any earlier web view with a new one, so repeated HTML loads do not stack. When
     * isRaw is false, a viewport meta tag is put in front that fixes the page to device width at
     * scale 1 with zoom turned off.
     */
    final void showHtmlContent(String html, boolean isRaw) {
        noContentText.setVisibility(View.GONE);
        stageLayout.setVisibility(View.VISIBLE);
        contentLayout.removeAllViews();
        HtmlReadWebView contentWeb = new HtmlReadWebView(this);
        contentWeb.getSettings().setUseWideViewPort(true);
        contentWeb.getSettings().setLoadWithOverviewMode(true);
        contentWeb.setBackgroundColor(resources.getColor(R.color.white));
        contentLayout.addView(contentWeb);
        if (isRaw) {
            contentWeb.loadData(html, "text/html; charset=UTF-8", null);
        } else {
            contentWeb.loadData("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1,minimum-scale=1, maximum-scale=1, user-scalable=no\" />"
                    + html, "text/html; charset=UTF-8", null);
        }
    }

    /**
     * Nothing is sent for a guest, because the parameters and the request are built only inside
     * the login check. A missing like id is sent as "0", and callers here always pass type "10".
     */
    final void submitUpAction(String type, String sourceId, String id) {
        UserLoginVo userLoginVo = app.getUserLoginVo();
        List<NameValuePair> paras = new ArrayList<NameValuePair>();
        if (userLoginVo != null) {
            paras.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
            paras.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
            paras.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
            paras.add(new BasicNameValuePair("type", type));
            paras.add(new BasicNameValuePair("sourceId", sourceId));
            if (id == null) {
                paras.add(new BasicNameValuePair("id", "0"));
            } else {
                paras.add(new BasicNameValuePair("id", id));
            }
            RequestCommand.getInstance().requestUp(context, requestHandler, paras);
        }
    }

    /**
     * 请求html类型数据
     *
     * @param url html url.
     */
    private void requestHtmlDetail(String url) {
        // The reply comes back on requestHandler as HTML_DATA and is shown through
        // showHtmlContent.
        RequestCommand.getInstance().requestHtmlData(context, requestHandler, url);
    }

    /**
     * Only RESULT_OK results are handled. Code 1 is a camera shot saved at a cache path and code 2
     * is a gallery pick, and both go to cropping; code 3 takes the cropped bitmap from the extras
     * and uploads it.
     */
    @Override
    public void onActivityResult(int request, int result, Intent data) {
        if (result == Activity.RESULT_OK) {
            switch (request) {
            case 1:
                String path = CacheUtil.getImageFilePath("icon" + StringUtil.trimOrEmpty(Common.cachedKey));
                File picture = new File(path);
                // The file must exist and be non-empty, so a capture that left no data is not sent
                // to cropping.
                if (picture.exists() && picture.length() > 0L) {
                    Uri originalUri = Uri.fromFile(picture);
                    LogUtil.debug(TAG, "onActivityResult -- 1----" + originalUri);
                    ImageCropUtil.cropImage(this, originalUri);
                    System.gc();
                }
                break;
            case 2: // 调用相册返回的
                if (data == null) {
                    LogUtil.debug(TAG, "onActivityResult -- 2----intent- null");
                    break;
                }
                LogUtil.debug(TAG, "onActivityResult -- 2----" + data.getData());

                Uri uri = null;
                if (data.getData() != null) {
                    try {
                        // The content URI is turned into a file path through the MediaStore DATA
                        // column. Any exception there falls back to the URI exactly as returned.
                        Uri tempUri = Uri.parse(data.getData().toString());
                        Cursor cursor = managedQuery(tempUri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String str = cursor.getString(column_index);
                        uri = Uri.fromFile(new File(str));
                    } catch (Exception e) {
                        uri = data.getData();
                    }
                    ImageCropUtil.cropImage(this, uri);
                    break;
                }
                // With no data URI this returns at once, so super.onActivityResult is not called
                // in that case.
                return;
            case 3: // 在进行图片剪切返回的
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        LogUtil.debug(TAG, "上传2：extras != null");
                        try {
                            // The cropped bitmap is saved under a millisecond timestamp name and
                            // recycled once saved, and the saved path is then uploaded.
                            Bitmap bitmap = (Bitmap) extras.getParcelable("data");
                            String fileUri = CacheUtil.saveBitmapToSdCard(System.currentTimeMillis() + "", bitmap);
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            LogUtil.debug(TAG, "上传2:" + fileUri);
                            uploadUserHead(fileUri);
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
        super.onActivityResult(request, result, data);

    }

    /**
     * The parameter list is sent empty, and the handler's show flag is set to false, unlike the
     * detail requests.
     */
    private void uploadUserHead(String path) {
        EnjoyApplication.getInstance().getUserLoginVo();
        List<NameValuePair> list = new ArrayList<NameValuePair>();

        uploadHandler.setShow(false);
        RequestCommand.getInstance().requestUploadUserHead(getApplicationContext(), uploadHandler, path, list);
    }

    /**
     * Cancelling the task stops further banner ticks once the activity is gone, and clearing the
     * content layout drops the web view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scrollTask != null) {
            scrollTask.cancel();
        }
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }

    }

    /**
     * Same parameter shape as submitUpAction but sent as a collect request. Nothing goes out for a
     * guest, and a null id is sent as "0".
     */
    private void submitCollectAction(String type, String sourceId, String id) {
        UserLoginVo userLoginVo = app.getUserLoginVo();
        List<NameValuePair> paras = new ArrayList<NameValuePair>();
        if (userLoginVo != null) {
            paras.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
            paras.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
            paras.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
            paras.add(new BasicNameValuePair("type", type));
            paras.add(new BasicNameValuePair("sourceId", sourceId));
            if (id == null) {
                paras.add(new BasicNameValuePair("id", "0"));
            } else {
                paras.add(new BasicNameValuePair("id", id));
            }
            RequestCommand.getInstance().requestCollect(context, requestHandler, paras);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // The arrows load the neighbouring entry in place by replacing itemId and repeating the
        // detail request for the type. They do nothing for type 3 or before a detail has loaded.
        case R.id.daily_diet_detail_prev_iv:
            if (detailInfo != null) {
                itemId = StringUtil.parseIntClampZero(detailInfo.getIdsList().getPrevId());
                if ((contentType == 2)) {
                    requestJsDetailData();
                } else if ((contentType == 1)) {
                    requestMrhjsData();
                }
            }
            break;
        case R.id.daily_diet_detail_next_iv:
            if (detailInfo != null) {
                itemId = StringUtil.parseIntClampZero(detailInfo.getIdsList().getNextId());
                if ((contentType == 2)) {
                    requestJsDetailData();
                } else if ((contentType == 1)) {
                    requestMrhjsData();
                }
            }
            break;
        // Guests get the login dialog. For logged-in users a collect request is sent only when
        // foodInfo exists, which only the type 3 request sets, and the stored favourite id goes
        // with it when present.
        case R.id.footer_myfav_btn:
            if (app == null || app.getUserLoginVo() == null) {

                loginDialog = new LoginDialog(this, app, false);
                loginDialog.show();
                return;
            }
            if (foodInfo != null) {
                if (foodInfo.getCollect() != null && (foodInfo.getCollect().getId() != null)) {
                    submitCollectAction("10", foodInfo.getStuff().getId() + "", foodInfo.getCollect().getId());
                } else {
                    submitCollectAction("10", foodInfo.getStuff().getId() + "", null);
                }
            }

            break;
        default:
            break;
        }
    }

    /**
     * Runs on the Timer's thread, so it only posts an empty message and leaves the page change to
     * uiHandler.
     */
    class AutoScrollTask extends TimerTask {

        @Override
        public void run() {
            uiHandler.sendEmptyMessage(0);
        }

    }

}
