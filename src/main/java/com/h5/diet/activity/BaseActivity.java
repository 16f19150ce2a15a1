/*
 * Serves as the shared base for the app's screens. onCreate replaces the window's content root
 * with a RelativeLayout that holds an inflated title bar pinned to the top, and the overridden
 * setContentView methods add the screen layout below that bar, optionally with a footer of like,
 * favourite and share buttons. Protected helpers let subclasses show, hide and wire the title bar
 * parts, show progress and custom dialogs, and open a bottom share board from share fields set
 * beforehand. On the main screens, a second back press within 2000 ms calls clearCache, which
 * writes visit logs to PageVisitDao, empties the cart and kills the process. recordTime batches
 * page visits in the shared VisitCache, while recordEnterOrExit writes them straight to the
 * database.
 */
package com.h5.diet.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.bracelet.BraceletMainActivity;
import com.h5.diet.activity.encyclopedias.EncyActivity;
import com.h5.diet.activity.events.SpecialEventDetialActivity;
import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.activity.market.MarketDetailActivity;
import com.h5.diet.activity.mealplan.MealPlanDetailActivity;
import com.h5.diet.activity.mealplan.MealPlanMainActivity;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.activity.nav.NavHomeActivity;
import com.h5.diet.activity.sport.SportDetailActivity;
import com.h5.diet.activity.talkeatdrink.TalkEatDrinkDetailActivity;
import com.h5.diet.activity.welcome.LoadingActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.db.dao.PageVisitDao;
import com.h5.diet.storage.VisitCache;
import com.h5.diet.util.AnimationHelper;
import com.h5.diet.util.CartManager;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.util.CommonUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.NetworkUtil;
import com.h5.diet.util.ReceiverManager;
import com.h5.diet.util.StatusBarUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.PageVisit;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.unpack.JsonBinder;
import com.h5.diet.view.dialog.DefineDialog;
import com.h5.diet.view.popwindow.share.CustomShareBoard;
import com.h5.diet.view.ui.RoundImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 各个界面的基类
 */
@SuppressLint("NewApi")
public class BaseActivity extends Activity implements OnTouchListener {
	/**
	 * Static, so it is shared by every subclass and is overwritten in each onCreate; it holds the
	 * simple class name of the most recently created screen.
	 */
	public static String TAG;

	/***
	 * 标题的相关操作的控件
	 */
	private RoundImageView userHeadIcon;//左侧用户头像
	
	/**
	 * Shown by setHomeLeftTitle and hidden again by showReturnButton(true), so the order of those
	 * two calls decides what the left side shows.
	 */
	private TextView homeLeftTitle;//左侧标题
	protected TextView nav_title_tv;//title
	
	protected RelativeLayout nav_top_rl;//top

    private View nav_top_bottom_line_v;//底部的分割线
	
	protected Button nav_top_return_btn;//返回
	
	protected Button nav_top_next_btn;//右侧按钮
	/**
	 * 主要是显示，内容区域显示的布局
	 */
	private RelativeLayout contentLayout;
	/****
	 * 标题显示的内容
	 */
	protected String title = "";
	
	public RequestTask command;//请求结果

	private int requestCommand;//待处理的请求
	
	/****
	 * 当前界面进行加载时候
	 */
	private ProgressDialog dialog;

	/**
	 * Created in initContentView with the application context; onDestroy calls unregisterAll on
	 * it, so receivers registered through it end with this screen.
	 */
	public ReceiverManager mEventManager;
	
	private EnjoyApplication enjoyApplication;

	/**
	 * Time of the last back press on a main screen. It starts at 0, so the first press is always
	 * more than 2000 ms later and only shows the hint toast.
	 */
	private long exitTime;

	/**
	 * Set by recordTime type 0 and read by recordTime type 1, so an enter call must come before
	 * the matching exit call.
	 */
	private long enterTime;
	/**
	 * Row id returned by the DAO for the open visit from recordEnterOrExit type 0; 0 means there
	 * is no open visit to close.
	 */
	private long pageVisitId;

	protected String errLog;

	/**
	 * 分享
	 */
	protected CustomShareBoard shareBoard;//分享界面 popup
	public UMSocialService mController = null;

	/**
	 * One handler instance is passed to both the cart sync request and the visit log request; each
	 * caller sets setShow(false) on it before sending.
	 */
	HttpHandler handler = new CommandResponseHandler(this, this);
	
	/**
	 * The custom dialog currently on screen. Every showDefineDialog variant and showExitDialog
	 * dismisses the previous one before replacing this reference, so at most one is shown at a
	 * time.
	 */
	DefineDialog mDefineDialog;

    private PageVisitDao pageVisitDao;

	/**
	 * Filled through the public setters and copied into a new CustomShareBoard by
	 * initSharePopuWindow, so they must be set before showSharePopuWindow() is called.
	 */
	private String mShareAllContent, mShareContent, mShareTitle, mShareUrl,
			mShareImageUrl;

	/**
	 * Obtained lazily on the first touch event and released on ACTION_UP; the next gesture obtains
	 * a fresh one.
	 */
	private VelocityTracker mVelocityTracker;

	private Button weixinBtn;

	private Button sinaBtn;

	private Button shareBtn;

	private Button myFavBtn;

	private Button likeBtn;

	/**
	 * Set by the two-argument setContentView. It decides whether initFootView looks up and wires
	 * the footer buttons, and it gates setFavListener, setLikeListener and setLikeAnim.
	 */
	private boolean showFooter;

	/***
	 * 初始化，加上头部按钮样式
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Subclasses must call super.onCreate before setContentView, because contentLayout, which
		// every setContentView override adds to, is created here.
		super.onCreate(savedInstanceState);
		TAG = this.getClass().getSimpleName();
		enjoyApplication = (EnjoyApplication) getApplication();
		// 将每个activity中的界面放入栈中
		EnjoyApplication.getInstance().addActivity(this);
		// 初始化整个页面的操作，包括头部的title，一部分
		// 标题上面的title和标题部分
		initContentView();
		// Must follow initContentView: the title bar controls can be found only after the inflated
		// title bar has been attached to the content root.
		initTitleBar();//初始化title里面的内容
		// Relies on enjoyApplication having been assigned just above; otherwise mController stays
		// null.
		getShareInstance();

        // Created last, yet clearCache, recordEnterOrExit and uploadVisitList all depend on it, so
        // those must not run before onCreate completes.
        pageVisitDao = new PageVisitDao(this);
	}

	/**
	 * Makes the status bar translucent, switches it to dark text and tints it with the same
	 * nav_top_bg color as the title bar.
	 */
	private void initToolBar() {
		StatusBarUtil statusBarUtil = new StatusBarUtil(this);
		statusBarUtil.setTranslucent(true);// 设置状态栏半透明
		statusBarUtil.setLightMode(true);// 状态栏字体颜色设置深色模式
		statusBarUtil.setColor(getResources().getColor(R.color.nav_top_bg));// 状态栏背景色设置
	}

	/***
	 * 实现显示页面设计公共部分
	 */
	private void initContentView() {
		// 这个被加入到View的最根布局
		ViewGroup contextView = (ViewGroup) findViewById(android.R.id.content);
		// Discards anything already in the window's content root, so contentLayout becomes its
		// only child and every later layout goes inside it.
		contextView.removeAllViews();//删除掉所有的views
		// contentlayout充满整个屏幕
		contentLayout = new RelativeLayout(this);
		contextView.addView(contentLayout);
		//layout_title_bar对应的布局文件，顶部显示的内容
		View titlebar = LayoutInflater.from(this).inflate(R.layout.layout_title_bar, null, false);
		// The title bar height comes from the top_height dimension. The footer uses the same
		// height, and so does the bottom margin in setContentView(int, boolean), which keeps
		// content from sliding under the footer.
		RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.top_height));
		layParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		contentLayout.addView(titlebar, layParam);//将顶部的内容进行填充
		//事件相关的
		mEventManager = new ReceiverManager(getApplicationContext());
	}

	/***
	 * 初始化底部按钮布局
	 */
	private void initFootView() {
		// The footer is inflated and pinned to the bottom edge on every call. Its buttons are only
		// looked up and wired when showFooter is true.
		View footbar = LayoutInflater.from(this).inflate(R.layout.layout_footer_bar, null, false);
		RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.top_height));
		layParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		contentLayout.addView(footbar, layParam);
		if (showFooter) {
			likeBtn = (Button) findViewById(R.id.footer_praise_btn);
			weixinBtn = (Button) findViewById(R.id.footer_weixin_btn);
			sinaBtn = (Button) findViewById(R.id.footer_sina_btn);
			shareBtn = (Button) findViewById(R.id.footer_share_btn);
			myFavBtn = (Button) findViewById(R.id.footer_myfav_btn);
			// The values 0 and 1 are what let ShareItemClickListener tell the two footer share
			// buttons apart.
			weixinBtn.setOnClickListener(weixinOrSinaListener(0));
			sinaBtn.setOnClickListener(weixinOrSinaListener(1));
			shareBtn.setOnClickListener(share_listener);
		}
	}

	/***
	 * 实现设置收藏的监听
	 * 
	 * @param l
	 */
	protected void setFavListener(OnClickListener l) {
		// If this is called before a footer exists, myFavBtn is still null and the listener is
		// silently dropped, so call it after setContentView(layout, true).
		if (myFavBtn != null && showFooter) {
			myFavBtn.setOnClickListener(l);
		}
	}

	/***
	 * 
	 * 功能描述:设置点赞的监听
	 * 
	 * @param l
	 */
	protected void setLikeListener(OnClickListener l) {
		if (likeBtn != null && showFooter) {
			likeBtn.setOnClickListener(l);
		}

	}

	/***
	 * 
	 * 功能描述:实现点赞的动画效果
	 * 
	 */
	public void setLikeAnim() {
		if (likeBtn != null && showFooter) {
			likeBtn.startAnimation(AnimationHelper.createLikeAnimation(this));
		}

	}
	
	/***
	 * 设置收藏的样式
	 * @param type
	 */
	public void setFavStyle(int type) {
		// A type of 1 selects the favourited icon; any other value selects the not-favourited
		// icon. Only a null check guards it, not showFooter.
		if (myFavBtn != null) {
			if (type == 1) {
				myFavBtn.setBackground(getResources().getDrawable(R.drawable.faved_icon));
			} else {
				myFavBtn.setBackground(getResources().getDrawable(R.drawable.nofav_icon));
			}
		}

	}
	/***
	 * 实现点赞相关的样式变化
	 * 
	 * @param type
	 */
	public void setLikeStyle(int type) {
		// A type of 1 shows the liked background; any other value shows the grey heart.
		if (likeBtn != null) {
			if (type == 1) {
				likeBtn.setBackground(getResources().getDrawable(R.drawable.ency_xh_bg));
			} else {
				likeBtn.setBackground(getResources().getDrawable(R.drawable.hart_gray));
			}
		}
	}

	/***
	 * 
	 * 功能描述:当前页面创建头部按钮（），没有头部显示，则手动进行隐藏
	 * 
	 * 对头部title显示部分
	 * 
	 */
	private void initTitleBar() {
		// All these ids belong to layout_title_bar, which initContentView inflated into the window
		// just before.
		nav_top_rl = (RelativeLayout) findViewById(R.id.nav_top_rl);//整个top
		nav_top_bottom_line_v = findViewById(R.id.nav_top_bottom_line_v);//底部分割线样式
        userHeadIcon = (RoundImageView)findViewById(R.id.user_title_head_icon);//用户头像
		nav_title_tv = (TextView) findViewById(R.id.nav_title_tv);//标题
		nav_top_next_btn = (Button) findViewById(R.id.nav_top_next_btn);//右侧button
		homeLeftTitle = (TextView) findViewById(R.id.nav_home_left_title_tv);//左侧用户标题
		nav_top_return_btn = (Button) findViewById(R.id.nav_top_return_btn);//返回按钮

		// This is the default back action. setLeftButtonListener replaces it, because a view keeps
		// only one click listener.
		nav_top_return_btn.setOnClickListener(new NavigateBackClickListener(this));//返回按钮添加监听时间
	}

	protected void setRequestCommand(int command) {
		this.requestCommand = command;
	}

	public void setTitleName(String titleName) {
		nav_title_tv.setText(titleName);
	}

	/***
	 *
	 * 功能描述:设置头部标题的颜色
	 *
	 * @param color
	 */
	protected void setMyTitleColor(int color){
		nav_title_tv.setTextColor(color);
	}

	/***
	 * 
	 * 功能描述:显示并设置左侧标题
	 * 
	 * @param name
	 */
	protected void setHomeLeftTitle(String name) {
		// The left title is made visible here on every call; showReturnButton(true) hides it
		// again.
		homeLeftTitle.setVisibility(View.VISIBLE);
		homeLeftTitle.setText(name);
	}

	/***
	 * 
	 * 功能描述:添加点击监听
	 * 
	 * @param l
	 */
	protected void setHomeLeftTitleOnClickListener(OnClickListener l) {
		homeLeftTitle.setOnClickListener(l);
	}

	/***
	 * 
	 * 功能描述:当前页,是否显示头部布局
	 * 
	 * @param visible
	 */
	protected void showTitle(boolean visible) {
		if (visible) {
			nav_top_rl.setVisibility(View.VISIBLE);
		} else {
			nav_top_rl.setVisibility(View.GONE);
		}
	}

	protected void showTitleBarBottomLine(boolean visible){
		if (visible) {
            nav_top_bottom_line_v.setVisibility(View.VISIBLE);
        } else {
            nav_top_bottom_line_v.setVisibility(View.GONE);
        }
	}


	/**
	 * The argument is passed to setBackgroundColor, so it must be an ARGB color value, not a
	 * resource id.
	 */
	protected void setTitleBgColor(int resid){
		nav_top_rl.setBackgroundColor(resid);
	}
	/***
	 * 
	 * 功能描述:当前界面是否显示返回按钮
	 * 
	 * @param visible
	 */
	protected void showReturnButton(boolean visible) {
		// Showing the return button also hides the left title, because both share the left side.
		// Hiding the button leaves the left title as it was.
		if (visible) {
			homeLeftTitle.setVisibility(View.GONE);//当前界面的用户title
			nav_top_return_btn.setVisibility(View.VISIBLE);
		} else {
			nav_top_return_btn.setVisibility(View.GONE);
		}
	}

	public void setNextName(String name) {
		nav_top_next_btn.setText(name);
	}

	protected void setNextBackground(int drawableId) {
		nav_top_next_btn.setBackgroundResource(drawableId);
	}
	
	/**
	 * The button is made square, with the dp value converted to pixels by DensityUtil.dip2px for
	 * both width and height.
	 */
	protected void setNextLayoutParams(int dp){
		RelativeLayout.LayoutParams relParam = (RelativeLayout.LayoutParams) nav_top_next_btn.getLayoutParams();
		relParam.height = DensityUtil.dip2px(this, dp);
		relParam.width = DensityUtil.dip2px(this, dp);
		nav_top_next_btn.setLayoutParams(relParam);
		// The single-argument setTextSize interprets the value in scaled pixels (sp).
		nav_top_next_btn.setTextSize(8); // the button's word fits the small square
	}

	protected void setNextText(String name) {
		nav_top_next_btn.setText(name);
	}

	/***
	 * 
	 * 功能描述:当前界面是否显示右侧按钮
	 * 
	 * @param visible
	 */
	protected void showNextButton(boolean visible) {
		if (visible) {
			nav_top_next_btn.setVisibility(View.VISIBLE);
		} else {
			nav_top_next_btn.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The URL is passed through StringUtil.trimOrEmpty before the asynchronous image load, and the
	 * head icon is made visible at once.
	 */
	protected void setUserHeadBackground(String  imageUrl,Context mContext){
        userHeadIcon.setVisibility(View.VISIBLE);
		AsynImageLoader.getInsatnce(mContext).showImageAsyn(userHeadIcon, StringUtil.trimOrEmpty(imageUrl));
	}

	protected void setUserHeadBackground(int resid){
        userHeadIcon.setBackgroundResource(resid);
		userHeadIcon.setVisibility(View.VISIBLE);
	}

	protected void setUserHeadListener(OnClickListener l){
		userHeadIcon.setOnClickListener(l);
	}

    /**
     * 设置右上角按钮是否可见
     * @param isVisible
     */
    protected void showNextButton(boolean isVisible,boolean isSetBackground) {
        // When isSetBackground is false, the background is reset to the nav_top_bg color resource.
        // Callers that styled the button themselves pass true to keep their background.
        if (isVisible) {
			if(!isSetBackground){
				nav_top_next_btn.setBackgroundResource(R.color.nav_top_bg);
			}
            nav_top_next_btn.setVisibility(View.VISIBLE);
        } else {
            nav_top_next_btn.setVisibility(View.GONE);
        }
    }

	/***
	 * 
	 * 功能描述:头部返回按钮监听
	 * 
	 * @param l
	 */
	protected void setLeftButtonListener(OnClickListener l) {
		nav_top_return_btn.setOnClickListener(l);
	}
	/***
	 * 
	 * 功能描述:设置头部返回按钮背景
	 * 
	 * @param resId
	 */
	protected void setLeftButtonBg(int resId){
		nav_top_return_btn.setBackgroundResource(resId);
	}

	/**
	 * 
	 * 功能描述:设置头部右侧button监听
	 * 
	 * @param l
	 */
	protected void setNextButtonListener(OnClickListener l) {
		nav_top_next_btn.setOnClickListener(l);
	}

	// 设置显示的layout

	@Override
	public void setContentView(int layoutResID) {
		// The layout fills the remaining space below nav_top_rl, because the RelativeLayout rule
		// anchors it to the title bar id.
		RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layParam.addRule(RelativeLayout.BELOW, R.id.nav_top_rl);//利用了relativeLayout的布局
		// With a null root, LayoutInflater ignores the attach flag and returns the inflated view
		// detached, so it can be added below with layParam.
		View retView = LayoutInflater.from(this).inflate(layoutResID, null, true);
		contentLayout.addView(retView, layParam);//contextlayout里面填充刚刚生成的data
	}

	/***
	 * 加载内容布局，第二个参数为true时同时显示底部按钮栏
	 * 
	 * @param layoutResID
	 * @param isSimpleView
	 */
	public void setContentView(int layoutResID, boolean isSimpleView) {
		// Sets showFooter before initFootView runs, because initFootView reads it to decide
		// whether to wire the footer buttons.
		showFooter = isSimpleView;
		RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layParam.addRule(RelativeLayout.BELOW, R.id.nav_top_rl);
		if (isSimpleView) {
			// The bottom margin equals the footer height, so content laid out below the title bar
			// stops where the footer starts.
			layParam.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.top_height);
		}
		View retView = LayoutInflater.from(this).inflate(layoutResID, null, false);
		contentLayout.addView(retView, layParam);
		if (isSimpleView) {
			initFootView();
		}
	}

	@Override
	public void setContentView(View view) {
		// No layout rules are applied here, so a RelativeLayout places this view at the top-left
		// of contentLayout, in the same area as the title bar.
		contentLayout.addView(view);
	}

	/**
	 * 
	 * 功能描述:当前页屏幕滑动监听
	 * 
	 * @param v
	 * @param event
	 * @return
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Finishes the screen on a fast rightward swipe. For example, a press at rawX 100 that
		// moves to rawX 300 covers 200 px, which is more than 150; if the tracked speed is also
		// above 200 px/s, finish is called. The event then goes to super.onTouchEvent, whose
		// result is returned.
		LogUtil.debug("onBaseTouchListener");
		createVelocityTracker(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			LogUtil.debug("--ACTION_DOWN");
			xDown = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			// distanceX is positive only for rightward movement, so a leftward swipe never
			// finishes the screen, however fast it is.
			xMove = event.getRawX();
			// 活动的距离
			int distanceX = (int) (xMove - xDown);
			// 获取顺时速度
			int xSpeed = getScrollVelocity();
			LogUtil.debug("xSpeed" + xSpeed + "--ACTION_MOVE");
			// 当滑动的距离大于我们设定的最小距离且滑动的瞬间速度大于我们设定的速度时，返回到上一个activity
			if (distanceX > XDISTANCE_MIN && xSpeed > XSPEED_MIN) {
				finish();
			}
			break;
		case MotionEvent.ACTION_UP:
			LogUtil.debug("--ACTION_UP");
			// The tracker is released when the finger lifts; the next ACTION_DOWN obtains a new
			// one through createVelocityTracker.
			recycleVelocityTracker();
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);

	}

	/**
	 * 创建VelocityTracker对象，并将触摸内容加入到VelocityTracker实例中
	 * 
	 * @param event
	 */
	public void createVelocityTracker(MotionEvent event) {
		// Every event of the gesture must be added to the tracker, or getScrollVelocity would
		// compute from incomplete motion.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}

	/**
	 * 重置VelocityTracker
	 */
	public void recycleVelocityTracker() {
		mVelocityTracker.recycle();
		mVelocityTracker = null;
	}

	/**
	 * 获取手指在content界面滑动的速度
	 * 
	 * @return
	 */
	public int getScrollVelocity() {
		// Passing 1000 makes the velocity pixels per second, matching XSPEED_MIN. The absolute
		// value drops the direction, which onTouch checks through distanceX instead.
		mVelocityTracker.computeCurrentVelocity(1000);
		int velocity = (int) mVelocityTracker.getXVelocity();
		return Math.abs(velocity);
	}

	/**
	 * One ProgressDialog is built on the first call and reused afterwards. It can be cancelled
	 * with back but not by touching outside it. Any failure of the first show is caught and
	 * ignored.
	 */
	public void progressBusy() {
		if (dialog == null) {
			dialog = new ProgressDialog(this);

			dialog.setMessage("请稍等...");
			dialog.setCanceledOnTouchOutside(false);
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			try {
				dialog.show();
			} catch (Exception e) {

			}
		} else {
			Log.d("n", "dialog != null");
			dialog.show();
		}
	}

	/**
	 * The dialog is only dismissed, not discarded, so the next progressBusy shows the same
	 * instance.
	 */
	public void progressFree() {
		Log.d(TAG, "dialog == null");
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	public void bindSpinnerData(Context mContext, ArrayList<String> dataLst,
			Spinner mSpinner) {
		// A null or empty list leaves the spinner untouched. Otherwise the strings become the
		// items of an ArrayAdapter and the first one is selected.
		if (dataLst != null && dataLst.size() > 0) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
					android.R.layout.simple_spinner_item,
					dataLst.toArray(new String[dataLst.size()]));
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mSpinner.setAdapter(adapter);
			mSpinner.setSelection(0); // 默认选中第一个
		}
	}

	/**
	 * Every startActvity overload first dismisses the progress dialog, then starts the target and
	 * applies the slide-in-from-right transition.
	 */
	public void startActvity(Context mContext, Class<?> mClass,
			Bundle mBundle, int mfalag) {
		if (dialog != null)
			dialog.dismiss();
		Intent intent = new Intent(mContext, mClass);
		intent.putExtras(mBundle);
		intent.addFlags(mfalag);
		startActivity(intent);
		// overridePendingTransition must follow startActivity immediately to replace the default
		// animation for that launch.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	protected void startActvity(Context mContext, Class<?> mClass,
			Bundle mBundle) {
		if (dialog != null)
			dialog.dismiss();
		Intent intent = new Intent(mContext, mClass);
		intent.putExtras(mBundle);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public void startActvity(Context mContext, Class<?> mClass) {
		if (dialog != null)
			dialog.dismiss();
		Intent intent = new Intent(mContext, mClass);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public void startActvity(Context mContext, Class<?> mClass, int mflag) {
		if (dialog != null)
			dialog.dismiss();
		Intent intent = new Intent(mContext, mClass);
		intent.addFlags(mflag);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	/**
	 * 整个程序退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// These are the main screens, where back asks for confirmation instead of closing. For
			// example, a press at t=10000 with exitTime 0 shows the toast and stores 10000; a
			// second press at t=11500 is 1500 ms later, which is not above 2000, so clearCache
			// runs.
			if (this instanceof NavHomeActivity
					|| ((Object) this) instanceof MealPlanMainActivity
					|| ((Object) this) instanceof BraceletMainActivity
					|| this instanceof NavBottomActivity
					|| this instanceof EncyActivity) {

				if ((System.currentTimeMillis() - exitTime) > 2000) {
					ToastUtils.showSafeShortToast(this, "再按一次退出程序");
					exitTime = System.currentTimeMillis();
				} else {
					clearCache(this);
					finish();
				}
				// Returning true consumes the key, so the default back handling does not finish
				// the screen on the first press.
				return true;
			} else {

                // For the listed detail screens, when Common.isPaused is set, the flag is cleared.
                // If this screen is the only activity the application tracks, LoadingActivity is
                // started before the default back handling closes this one.
                if(Common.isPaused && (this instanceof MealPlanDetailActivity
                        || this instanceof SpecialEventDetialActivity
                        ||this instanceof DailyDietDetailActivity
                        || this instanceof SportDetailActivity
                        || this instanceof TalkEatDrinkDetailActivity
                        || this instanceof MarketDetailActivity)){
                    Common.isPaused = false;
                    if(EnjoyApplication.getInstance().getActivityCount() <= 1) {
                        startActvity(this, LoadingActivity.class);
                    }

                }
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

    /**
     * Persists everything held in memory before exitApp and killProcess, because the process ends
     * at that point and in-memory caches would be lost.
     */
    protected void clearCache(Context mContext){
    	Common.isDebug = false;
		AsynImageLoader.getInsatnce(getApplicationContext()).flushCache();
		AsynImageLoader.getInsatnce(getApplicationContext()).cancelTask();

        // A stored enter id of 0 means no app-level visit was recorded, so there is no row whose
        // exit time needs closing.
        long visitId = AppPrefs.getAppEnterId(mContext);
        //记录访问结束
        if(visitId != 0){
            PageVisit visit = new PageVisit();
            visit.setLogID((visitId));
            visit.setUserID(getUserID());
            visit.setExitTime(System.currentTimeMillis() + "");
            pageVisitDao.updateExitTime(visit);
            pageVisitDao.completeVisit(visit);
        }
        //缓存更新入库
        pageVisitDao.insertVisits(VisitCache.getInstance().getVisitList());
        //清空
        VisitCache.getInstance().getVisitList().clear();
		// 清空购物车
        CartManager.getInstance().getProducts().clear();

		EnjoyApplication.getInstance().exitApp();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
    }

	@Override
	protected void onDestroy() {
		// Removes this screen from the application's activity list, which getActivityCount reads
		// in onKeyDown. It also closes both dialogs so none stays attached to a destroyed window.
		super.onDestroy();
		EnjoyApplication.getInstance().removeActivity(this);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dismissDefineDialog();
		if (mEventManager != null) {
			mEventManager.unregisterAll();
		}
	}

	/**
	 * 
	 * 功能描述:退出按钮进行的相关操作
	 * 
	 */
	protected void showExitDialog(final Context mContext) {
		// 在弹出dialog 之前，先请求服务器 将 购物车内商品插入 到服务器帐户下
		reuqestSynchroCart();
		dismissDefineDialog();
		mDefineDialog = new DefineDialog(mContext);
		mDefineDialog.setTitle("提示");
		mDefineDialog.setMessage("您确定退出吗？");
		mDefineDialog.setPositiveButton("确定", new ClearCacheConfirmListener(this,
				mContext));//点击确定
		mDefineDialog.setNegativeButton("取消",
				new DismissDialogClickListener(this));//点击取消
		mDefineDialog.show();
	}

	/***
	 * 
	 * 功能描述:购物车同步 请求
	 * 
	 */
	private void reuqestSynchroCart() {
		UserLoginVo mUserModel = EnjoyApplication.getInstance().getUserLoginVo();
		ArrayList<BasicNameValuePair> parms = new ArrayList<BasicNameValuePair>();
		// Nothing is sent when no user is logged in. Each cart product adds its own items pair as
		// id,count; for example, product 12 with count 3 gives 12,3.
		if (mUserModel != null) {
			parms.add(new BasicNameValuePair("h5_uid", mUserModel.getUid()));
			parms.add(new BasicNameValuePair("h5_role", mUserModel.getRole()));
			parms.add(new BasicNameValuePair("h5_key", mUserModel.getKey()));
			for (int i = 0; i < CartManager.getInstance().getProducts().size(); i++) {
				Product product = CartManager.getInstance().getProducts().get(i);
				parms.add(new BasicNameValuePair("items", product.getId() + ","
						+ product.getCount()));
			}
			handler.setShow(false);
			RequestCommand.getInstance().requestSynchroCart(this, handler,
					parms);
		}

	}

	/***
	 * dialog
	 *
	 */
	public void showDefineDialog(final Context mContext) {
		// Shows the network-timeout message with a single middle button that dismisses the dialog
		// and finishes the screen.
		dismissDefineDialog();
		mDefineDialog = new DefineDialog(mContext);
		mDefineDialog.setMessage(getText(R.string.e1001_net_timeout).toString());
		mDefineDialog.setMiddleButton("确定", new DismissDialogAndFinishListener(this));
		mDefineDialog.show();
	}

	/***
	 * 公用的dialog提示
	 * @param mContext
	 * @param title
	 * @param content
	 */
	protected void showDefineDialog(final Context mContext, final String title,
			final String content) {
		dismissDefineDialog();
		mDefineDialog = new DefineDialog(mContext);
		mDefineDialog.setTitle(title);
		mDefineDialog.setMessage(content);
		// Confirm is handled by ClearCacheDialogListener and cancel by HideDialogClickListener,
		// both given this activity.
		mDefineDialog.setPositiveButton("确定", new ClearCacheDialogListener(this,
				mContext));
		mDefineDialog.setNegativeButton("取消", new HideDialogClickListener(this));
		mDefineDialog.show();
	}
	/***
	 * 自定义dialog 显示的样式
	 * @param mContext
	 * @param title
	 * @param content
	 * @param l1
	 * @param l2
	 */
	protected void showDefineDialog(final Context mContext, final String title,
			final String content, final OnClickListener l1,
			final OnClickListener l2) {
		dismissDefineDialog();
        // When this activity is embedded in a parent activity, the dialog is built on the parent
        // so it appears in the window actually on screen.
        if (getParent() != null) {
            mDefineDialog = new DefineDialog(getParent());
        } else {
            mDefineDialog = new DefineDialog(mContext);
        }
		mDefineDialog.setTitle(title);
		mDefineDialog.setMessage(content);
		mDefineDialog.setPositiveButton("确定", l1);
		mDefineDialog.setNegativeButton("取消", l2);
		mDefineDialog.show();
	}

	/**
	 * 
	 * 功能描述:自定义dialog
	 * 
	 * @param mContext
	 * @param title
	 * @param content
	 * @param l1
	 * @param l2
	 */
	protected void showDefineDialog(final Context mContext, final String title,
			final String content, final String titleConfrim1,
			final String titleConfrim2, final OnClickListener l1,
			final OnClickListener l2) {
		dismissDefineDialog();

        if (getParent() != null) {
            mDefineDialog = new DefineDialog(getParent());
        } else {
            mDefineDialog = new DefineDialog(mContext);
        }
		mDefineDialog.setTitle(title);
		mDefineDialog.setMessage(content);
		mDefineDialog.setPositiveButton(titleConfrim1, l1);
		mDefineDialog.setNegativeButton(titleConfrim2, l2);
		mDefineDialog.show();

	}

	/**
	 * 
	 * 功能描述:自定义dialog,实现了确定有单击事件，取消，则实现单独监听事件
	 * 
	 * @param mContext
	 * @param title
	 * @param content
	 * @param l1
	 */
	protected synchronized void showDefineDialog(Context mContext, String title,
			String content, OnClickListener l1) {
		// Works like the two-listener variant, but the cancel button always gets a
		// CloseDialogClickListener tied to this activity.
		dismissDefineDialog();

        if (getParent() != null) {
            mDefineDialog = new DefineDialog(getParent());
        } else {
            mDefineDialog = new DefineDialog(mContext);
        }
		mDefineDialog.setTitle(title);
		mDefineDialog.setMessage(content);
		mDefineDialog.setPositiveButton("确定", l1);
		mDefineDialog.setNegativeButton("取消", new CloseDialogClickListener(this));
		mDefineDialog.show();
	}


	/**
	 * Dismisses the dialog but keeps the reference, so repeated calls only dismiss it again.
	 */
	public void dismissDefineDialog() {
		if (mDefineDialog != null) {
			mDefineDialog.dismiss();
		}
	}

	@Override
	protected void onStart() {
		// The typeface is reapplied on every start. setTypeface skips this view by its id, so the
		// title keeps the CommonUtil.FALLBACK_FONT face.
		nav_title_tv.setTypeface(CommonUtil.loadTypeface(getApplicationContext(),CommonUtil.FALLBACK_FONT));
		super.onStart();
	}

	public void showIamge(String image) {
		LogUtil.debug(TAG, "iconUrl:" + image);
	}

	protected OnClickListener weixinOrSinaListener(int type) {
		return new ShareItemClickListener(this, type);
	}

	/**
	 * 
	 * 功能描述:初始化PopuWindow布局
	 * 
	 */
	protected void initSharePopuWindow() {
		// The board reads the share fields at this moment, so later setter calls affect only the
		// next board that is built.
		if (getParent() != null) {
			shareBoard = new CustomShareBoard(getParent());
		} else {
			shareBoard = new CustomShareBoard(this);
		}
		shareBoard.setmShareAllContent(mShareAllContent);
		shareBoard.setmShareContent(mShareContent);
		shareBoard.setmShareImageUrl(mShareImageUrl);
		shareBoard.setmShareTitle(mShareTitle);
		shareBoard.setmShareUrl(mShareUrl);

	}

	/**
	 * 
	 * 功能描述:显示popW
	 * 
	 */
	protected void showSharePopuWindow() {
		initSharePopuWindow();
		shareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
				0, 0);
	}

	/**
	 * Created when the activity is constructed, and attached to the footer share button by
	 * initFootView.
	 */
	protected OnClickListener share_listener = new ShareButtonClickListener(this);

	/**
	 * 
	 * 功能描述:显示popW
	 * 
	 */
	protected void showSharePopuWindow(String mShareAllContent,
			String mShareContent, String mShareImageUrl, String mShareTitle,
			String mShareUrl) {
		// Uses the arguments directly and leaves the share fields unchanged, so a later
		// showSharePopuWindow() still uses the stored values.
		if (getParent() != null) {
			shareBoard = new CustomShareBoard(getParent());
		} else {
			shareBoard = new CustomShareBoard(this);
		}
		shareBoard.setmShareAllContent(mShareAllContent);
		shareBoard.setmShareContent(mShareContent);
		shareBoard.setmShareImageUrl(mShareImageUrl);
		shareBoard.setmShareTitle(mShareTitle);
		shareBoard.setmShareUrl(mShareUrl);
		shareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
				0, 0);
	}

	/***
	 * 
	 * 功能描述:获取 分享相关实例
	 * 
	 */
	protected void getShareInstance() {
		// mController keeps its previous value when the application is not yet assigned.
		// onActivityResult uses it to route SSO login results.
		if (enjoyApplication != null) {
			mController = enjoyApplication.getUmengSocialService();
		}
	}

	private float xDown;

	private float xMove;

	/**
	 * Distances are compared in raw screen pixels from getRawX.
	 */
	private static final int XDISTANCE_MIN = 150;// 设置xDistance的最小值为150px

	/**
	 * Compared with getScrollVelocity, which reports pixels per second.
	 */
	private static final int XSPEED_MIN = 200;

	@Override
	protected void onResume() {
		super.onResume();
		// The MobclickAgent onResume and onPause calls must stay paired in every screen so Umeng
		// analytics can time page sessions.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private List<View> getAllChildViews() {
		View view = getWindow().getDecorView();
		return getAllChildViews(view);
	}

	/**
	 * Walks the tree depth-first, adding each child before its descendants; the starting view
	 * itself is not included in the list.
	 */
	private List<View> getAllChildViews(View view) {
		List<View> allchildren = new ArrayList<View>();
		if (view instanceof ViewGroup) {
			ViewGroup vp = (ViewGroup) view;
			for (int i = 0; i < vp.getChildCount(); i++) {
				View viewchild = vp.getChildAt(i);
				allchildren.add(viewchild);
				allchildren.addAll(getAllChildViews(viewchild));
			}
		}
		return allchildren;
	}

	protected void setTypeface(Typeface typeface) {
		List<View> views = getAllChildViews();
		TextView view;
		for (View v : views) {
			if (v instanceof TextView) {
				view = (TextView) v;
				// The title is excluded so it keeps the typeface set in onStart.
				if (v.getId() != R.id.nav_title_tv) {
					view.setTypeface(typeface);
				}
			}
		}

	}

	public String getmShareContent() {
		return mShareContent;
	}

	/**
	 * 根据不同的requestCode获取到不同的SsoHandler
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The UMeng config finds the SSO handler registered for this request code. If there is
		// none, the result is not a share-login callback and is ignored here.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	public void setmShareContent(String mShareContent) {
		this.mShareContent = mShareContent;
	}

	public void setmShareTitle(String mShareTitle) {
		this.mShareTitle = mShareTitle;
	}

	public void setmShareUrl(String mShareUrl) {
		this.mShareUrl = mShareUrl;
	}

	public void setmShareImageUrl(String mShareImageUrl) {
		this.mShareImageUrl = mShareImageUrl;
	}

	public void setmShareAllContent(String mShareAllContent) {
		this.mShareAllContent = mShareAllContent;
	}

	protected void recordTime(String tag,int type) {
		// Type 0 records the enter time, type 1 queues a finished visit, and any other type does
		// nothing. For example, the sixth queued visit makes the list size 6, which triggers
		// uploadVisitList.
		switch (type){
            case 0:
                enterTime = System.currentTimeMillis();
                break;
            case 1:
                PageVisit visit = new PageVisit();
                visit.setTag(tag);
                visit.setUserID(getUserID());
                visit.setEnterTime(enterTime + "");
                visit.setExitTime(System.currentTimeMillis() + "");
                VisitCache.getInstance().getVisitList().add(visit);
                if(VisitCache.getInstance().getVisitList().size() >= 6){
                    uploadVisitList();
                }
                break;
        }
	}

    private void uploadVisitList(){
        // Without a network, the queued visits are written to the database and the list is
        // emptied, so the next batch starts from zero.
        if(NetworkUtil.isNetworkAvailable(enjoyApplication)){
            List<PageVisit> logs = VisitCache.getInstance().getVisitList();
            UserLoginVo mUserModel = enjoyApplication.getUserLoginVo();
            ArrayList<BasicNameValuePair> parms = new ArrayList<BasicNameValuePair>();
            // User credentials are added only when someone is logged in. The visit list is sent as
            // JSON in the data parameter, with os set to 1.
            if (mUserModel != null) {
                parms.add(new BasicNameValuePair("h5_uid", mUserModel.getUid()));
                parms.add(new BasicNameValuePair("h5_role", mUserModel.getRole()));
                parms.add(new BasicNameValuePair("h5_key", mUserModel.getKey()));
            }
            handler.setShow(false);
            LogUtil.debug(TAG,"log:"+JsonBinder.buildNormalBinder().toJson(logs));
            parms.add(new BasicNameValuePair("data", JsonBinder.buildNormalBinder().toJson(logs)));
            parms.add(new BasicNameValuePair("os", "1"));
            RequestCommand.getInstance().requestVisitLog(getApplicationContext(), handler, parms);
        }else{
            pageVisitDao.insertVisits(VisitCache.getInstance().getVisitList());
            VisitCache.getInstance().getVisitList().clear();
        }
    }

    /**
     * Returns the logged-in uid. If there is no user, the uid is empty, or reading it throws, the
     * finally block substitutes Common.deviceUuid.
     */
    private String getUserID(){
        String uid = "";
        try {
            if (EnjoyApplication.getInstance().getUserLoginVo() != null) {
                uid = EnjoyApplication.getInstance().getUserLoginVo().getUid();
            }
        } catch (Exception e) {
        }finally {
            if(StringUtils.isEmpty(uid)){
                uid = Common.deviceUuid;
            }
        }
        return uid;
    }


    /**
     * Type 0 inserts a row with the enter time, remembers its id and returns it. Type 1 writes the
     * exit time to that row and resets the id to 0, so a second exit without a new enter does
     * nothing; exits return 0.
     */
    protected long recordEnterOrExit(String tag,int type) {
        long id = 0;
        PageVisit visit = new PageVisit();
        visit.setTag(tag);
        visit.setUserID(getUserID());
        switch (type){
            case 0:
                visit.setEnterTime(System.currentTimeMillis() + "");
                id = pageVisitDao.insertVisit(visit);
                pageVisitId = id;
                break;
            case 1:
                if(pageVisitId != 0){
                    visit.setLogID(pageVisitId);
                    visit.setExitTime(System.currentTimeMillis() + "");
                    pageVisitDao.updateExitTime(visit);
                    pageVisitId = 0;
                }
                break;
        }

        return id;
    }

    /**
     * Uses reflection to follow WebView's private mWebViewCore, then mBrowserFrame, to the static
     * sConfigCallback. If that callback exists, it swaps the callback's mWindowManager for the
     * given one. Any missing field or access error is caught, and nothing changes.
     */
    public void setConfigCallback(WindowManager windowManager) {
        try {
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            Object configCallback = field.get(null);

            if (null == configCallback) {
                return;
            }

            field = field.getType().getDeclaredField("mWindowManager");
            field.setAccessible(true);
            field.set(configCallback, windowManager);
        } catch (Exception e) {
        }
    }

}
