/*
 * Base activity for fragment-hosting screens. It replaces the window content with a vertical
 * LinearLayout holding a shared title bar, and subclasses' layouts are appended below that bar. It
 * also provides title bar setters, animated fragment replacement on the back stack,
 * swipe-right-to-finish, a reusable busy dialog, back-key exit rules, cart sync and page visit
 * statistics. Visits are kept in VisitCache and uploaded once 20 accumulate, or written to
 * PageVisitDao when offline. Subclasses must call super.onCreate before setContentView, because
 * contentLayout, the title bar views and pageVisitDao are all created there.
 */
package com.h5.diet.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.bracelet.BraceletMainActivity;
import com.h5.diet.activity.compare.CompareMainActivity;
import com.h5.diet.activity.events.SpecialEventDetialActivity;
import com.h5.diet.activity.events.SpecialEventsActivity;
import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.activity.market.MarketDetailActivity;
import com.h5.diet.activity.mealplan.MealPlanDetailActivity;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.activity.nav.NavHomeMainActivity;
import com.h5.diet.activity.sport.SportDetailActivity;
import com.h5.diet.activity.talkeatdrink.TalkEatDrinkActivity;
import com.h5.diet.activity.talkeatdrink.TalkEatDrinkActivityNew;
import com.h5.diet.activity.talkeatdrink.TalkEatDrinkDetailActivity;
import com.h5.diet.activity.welcome.LoadingActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.db.dao.PageVisitDao;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.fragment.user.MyAndFamilyMainFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.PageVisit;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.storage.VisitCache;
import com.h5.diet.unpack.JsonBinder;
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
import com.h5.diet.view.dialog.DefineDialog;
import com.h5.diet.view.ui.RoundImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

@SuppressLint("NewApi")
public class BaseFragmentActivity extends FragmentActivity implements View.OnTouchListener{
	protected String title = "";
	// 公用元素
	private LinearLayout 	contentLayout;
	protected TextView 		nav_title_tv;          //标题
	protected Button 		nav_top_next_btn;
	private RoundImageView userHeadIcon;
	protected View.OnTouchListener onBaseTouchListener = new SwipeBackTouchListener(this);
	
	/**命令请求*/
	public RequestTask command;
	HttpHandler handler = new CommandHttpHandler(this, this);
	/**
	 * Static, so each onCreate overwrites it with its own simple class name; every instance reads
	 * the name of the most recently created activity.
	 */
	public static String TAG;
	protected String errLog;
	private EnjoyApplication enjoyApplication;
	private final static String	DESCRIPTOR = "com.umeng.login";
	public ReceiverManager mEventManager;
	/**
	 * Set by recordTime type 0 and read by type 1 as the visit's start.
	 */
	private long enterTime;
	/**
	 * Row id of the visit opened by recordEnterOrExit type 0; 0 means no visit is open.
	 */
	private long pageVisitId;
	private PageVisitDao pageVisitDao;
	public FragmentManager fragmentManager;
	public FragmentTransaction fragmentTransaction;
	private String mShareAllContent;
	private String mShareContent;
	private String mShareImageUrl;
	private String mShareTitle;
	private String mShareUrl;
	
	/**事件页顶部按钮*/
	protected Button enent_nav_top_next_btn;

	/**忙提示等待框*/
	private ProgressDialog dialog;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Registers in the application's activity list, whose count onKeyDown uses to decide
		// whether to relaunch LoadingActivity.
		EnjoyApplication.getInstance().addActivity(this);
		TAG = this.getClass().getSimpleName();
		enjoyApplication = (EnjoyApplication) this.getApplication();
		// Must run before initTitleBar: the title bar ids only exist once layout_title_bar has
		// been inflated into contentLayout.
		initContentView();
        initTitleBar();
        getShareInstance();
		// Created last, so recordTime, recordEnterOrExit and clearCache only work after onCreate
		// has finished.
		pageVisitDao=new PageVisitDao(this);
	}

	/*
	 * 初始化公用的模板
	 */
	private void initContentView() {
		ViewGroup localViewGroup = (ViewGroup) findViewById(android.R.id.content);
		// Clears the root so that contentLayout is its only child; the setContentView overrides
		// then add to contentLayout instead of replacing the title bar.
		localViewGroup.removeAllViews();
		contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		localViewGroup.addView(contentLayout);

		LayoutInflater.from(this).inflate(R.layout.layout_title_bar,
				contentLayout, true);
		
		// 事件接收管理
		mEventManager = new ReceiverManager(getApplicationContext());
	}
	
	/**
	 * 增加隐藏title
	 * @param showTitle
	 */
	public void showTitle(boolean showTitle){
		if(showTitle){
			nav_top_rl.setVisibility(View.VISIBLE);
		}else{
			// GONE rather than INVISIBLE, so the page content moves up into the bar's space.
			nav_top_rl.setVisibility(View.GONE);
		}
	}
	
	protected RelativeLayout nav_top_rl;
	protected Button nav_top_return_btn;
	DefineDialog mDefineDialog;
	/*
	 * 初始化公用模板头部
	 */
	private void initTitleBar() {
		nav_top_rl = (RelativeLayout) findViewById(R.id.nav_top_rl);
		userHeadIcon = (RoundImageView)findViewById(R.id.user_title_head_icon);
		nav_title_tv = (TextView) findViewById(R.id.nav_title_tv);

		nav_top_next_btn = (Button) findViewById(R.id.nav_top_next_btn);
		
		enent_nav_top_next_btn = (Button) findViewById(R.id.event_fargment_nav_top_next_btn);

		nav_top_return_btn = (Button) findViewById(R.id.nav_top_return_btn);

		// The default back behaviour; setLeftButtonListener replaces this listener.
		nav_top_return_btn
				.setOnClickListener(new FragmentNavigateBackClickListener(this));
	}

	protected void setMyTitleColor(int color){
		nav_title_tv.setTextColor(color);
	}

	
	@SuppressWarnings("deprecation")
	private void initToolBar(){
		StatusBarUtil statusBarUtil = new StatusBarUtil(this);
		statusBarUtil.setTranslucent(true);
		statusBarUtil.setNavigationBarTintEnabled(true);
		statusBarUtil.setColor(getResources().getColor(R.color.nav_top_bg));
	}

	
	protected void setTitleName(String title) {
		nav_title_tv.setTypeface(CommonUtil.loadTypeface(getApplicationContext(),CommonUtil.CUSTOM_FONT));
		nav_title_tv.setText(title);
	}
	
	protected void showReturnButton(boolean isShow){
		if(isShow){
			nav_top_return_btn.setVisibility(View.VISIBLE);
		}else{
			nav_top_return_btn.setVisibility(View.GONE);
		}
	}
	
	protected void showReturnBg(int drawable) {
		nav_top_return_btn.setBackgroundResource(drawable);
	}

	protected void setReturnLayoutParams(int width, int height) {
		// The cast requires the button's parent to be a RelativeLayout; sizes are given in dp and
		// converted to pixels by DensityUtil.
		RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) nav_top_return_btn
				.getLayoutParams();
		layoutparams.height = DensityUtil.dip2px(this,height);
		layoutparams.width = DensityUtil.dip2px(this,width);
		nav_top_return_btn.setLayoutParams(layoutparams);
	}

	protected void setNextName(String title) {
		nav_top_next_btn.setText(title);
	}

	protected void setNextBackground(int drawable) {
		nav_top_next_btn.setBackgroundResource(drawable);
	}

	protected void setNextLayoutParams(int size) {
		RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) nav_top_next_btn
				.getLayoutParams();
		// Uses the same value for both sides, so the button is always square.
		layoutparams.height = DensityUtil.dip2px(this,size);
		layoutparams.width = DensityUtil.dip2px(this,size);
		nav_top_next_btn.setLayoutParams(layoutparams);
		nav_top_next_btn.setTextSize(8); // the button's word fits the small square
	}
	
	protected void setNextBackground(Drawable drawable) {
		nav_top_next_btn.setBackground(drawable);
	}
	
	protected void showNextButton(boolean isShow){
		if(isShow){
			nav_top_next_btn.setVisibility(View.VISIBLE);
		}else{
			nav_top_next_btn.setVisibility(View.GONE);
		}
	}
	protected void setLeftButtonListener(View.OnClickListener onClickListener) {
		nav_top_return_btn
				.setOnClickListener(onClickListener);
	}

	protected void setNextButtonListener(View.OnClickListener onClickListener) {
		nav_top_next_btn
				.setOnClickListener(onClickListener);
	}
	
	protected void setUserHeadBackground(String drawable, Context context) {
		userHeadIcon.setVisibility(View.VISIBLE);
		// Shows the icon first, then loads the image asynchronously from the URL after it passes
		// through StringUtil.trimOrEmpty.
		AsynImageLoader.getInsatnce(context).showImageAsyn(userHeadIcon, StringUtil.trimOrEmpty(drawable));
	}
	
	protected void setUserHeadBackground(int drawable) {
		userHeadIcon.setBackgroundResource(drawable);
		userHeadIcon.setVisibility(View.VISIBLE);
	}
	
	protected void setUserHeadListener(View.OnClickListener onClickListener) {
		userHeadIcon
				.setOnClickListener(onClickListener);
	}
	
	protected void setUserHeadenentr(View.OnClickListener onClickListener, final String editText) {
		// Sets the text and makes the event-page button visible before attaching the listener.
		enent_nav_top_next_btn.setText(editText);
		enent_nav_top_next_btn.setVisibility(View.VISIBLE);
		enent_nav_top_next_btn
				.setOnClickListener(onClickListener);
	}
	
	protected void startFragment(int main_container, BaseFragment fragment,
			Bundle bundle, String tag) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.setCustomAnimations(R.anim.fragment_enter_anim, R.anim.fragment_exit_anim, R.anim.fragment_pop_enter_anim,R.anim.fragment_pop_exit_anim);
		// Arguments are attached before the commit; the platform rejects setArguments once the
		// fragment's state has been saved.
		fragment.setArguments(bundle);
		transaction.replace(main_container, fragment, tag);
		// Each replacement is a back stack entry named by the tag, so the back key undoes it with
		// the pop animations.
		transaction.addToBackStack(tag);
		// Allows the commit after onSaveInstanceState without throwing; the transaction may then
		// be lost if the activity is recreated.
		transaction.commitAllowingStateLoss();

	}

	protected void startFragment(int main_container, BaseFragment fragment,
			String tag) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.setCustomAnimations(R.anim.fragment_enter_anim, R.anim.fragment_exit_anim, R.anim.fragment_pop_enter_anim,R.anim.fragment_pop_exit_anim);
		transaction.replace(main_container, fragment, tag);
		transaction.addToBackStack(tag);
		transaction.commitAllowingStateLoss();

	}

	@Override
	public void setContentView(int layoutResID) {
		// Attaches into contentLayout, so the subclass layout sits below the title bar.
		LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
	}
	

	@Override
	public void setContentView(View view) {
		contentLayout.addView(view);
	}

	protected VelocityTracker 	mVelocityTracker;
	protected float 	xDown;
	protected float 	xMove;
	protected static final int XSPEED_MIN = 200;
	/**
	 * Both thresholds are in pixels; the speed threshold is in pixels per second.
	 */
	protected static final int XDISTANCE_MIN = 150;  //自定义一个X方向最小滑动距离的阈值

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every event is fed to the tracker, so velocity covers the whole gesture from the down
		// event on.
		createVelocityTracker(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDown = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			xMove = event.getRawX();
			// Example: down at rawX 100 and move to 300 gives 200, which is above 150; at a speed
			// of 250 the activity finishes. A leftward move gives a negative distance and never
			// finishes, since the speed is an absolute value.
			int distanceX = (int) (xMove - xDown);
			int xSpeed = getScrollVelocity();
			LogUtil.debug("xSpeed" + xSpeed);

			if (distanceX > XDISTANCE_MIN && xSpeed > XSPEED_MIN) {
				finish();
			}
			break;
		case MotionEvent.ACTION_UP:
			recycleVelocityTracker();
			break;
		default:
			break;
		}
		// Consumes all events, so the touched view's own handling does not run.
		return true;
	}

	protected void createVelocityTracker(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}

	protected void recycleVelocityTracker() {
		mVelocityTracker.recycle();
		// Nulling lets the next gesture obtain a fresh tracker.
		mVelocityTracker = null;
	}

	protected int getScrollVelocity() {
		// The 1000 unit makes the velocity pixels per second.
		mVelocityTracker.computeCurrentVelocity(1000);
		return Math.abs((int) mVelocityTracker.getXVelocity());
	}
	
	/**
	 * 进度条打开
	 */
	public void progressBusy() {
		// A single dialog is created once and reused. It can be cancelled with the back key but
		// not by touching outside.
		if (dialog == null) {
			dialog = new ProgressDialog(BaseFragmentActivity.this);
			dialog.setMessage("请稍等...");
			dialog.setCanceledOnTouchOutside(false);
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);

			// Any exception from the first show is swallowed, while the reuse branch calls show
			// without a guard.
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
	 * 进度条关闭
	 */
	public void progressFree() {

		Log.d(TAG, "dialog == null");
		// Only dismisses the dialog; it is kept for the next progressBusy.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mEventManager != null) {
			// Removes every receiver registered through mEventManager, which initContentView
			// created.
			mEventManager.unregisterAll();
		}
	}

	//------------------------------------SPINNER-----------------------------
		public void bindSpinnerData(Context context,ArrayList<String> arrayList,Spinner spinner){
			// A null or empty list leaves the spinner untouched; otherwise the first item is
			// selected.
			if(arrayList !=null && arrayList.size() > 0){
				ArrayAdapter<String> adapter=new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,arrayList.toArray(new String[arrayList.size()]));  
		          //设置下拉列表的风格  
		        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
		         
		        spinner.setAdapter(adapter);
		        spinner.setSelection(0);
			} 
		}
		
		
		public void bindSpinnerArrayData(Context context,String[] arrayList,Spinner spinner){
		}
		
		//----------------------------------startActivity-----------------------
		protected void startActvity(Context context,Class<?> clazz,Bundle bundle){
			// Closes the busy dialog before the screen changes, so it does not stay up over the
			// new activity.
			if (dialog != null) dialog.dismiss();
			Intent intent = new Intent();
			intent.setClass(context, clazz);
			intent.putExtras(bundle);
			startActivity(intent);
			// Slide transition for the new activity.
			overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		}
		
		protected void startActvity(Context context,Class<?> clazz){
			if (dialog != null) dialog.dismiss();
			Intent intent = new Intent();
			intent.setClass(context, clazz);
			startActivity(intent);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		}
		
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean nu = true;
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Top-level screens need two back presses within 2000 ms to exit. Example: with
				// exitTime 0 the first press always shows the toast and stores now; a second press
				// 1500 ms later calls clearCache, which ends the process. In this branch nu stays
				// true, so super never finishes the screen.
				if ((Object) this instanceof NavBottomActivity || (Object) this instanceof NavHomeMainActivity || (Object) this instanceof TalkEatDrinkActivityNew 
						|| this instanceof BraceletMainActivity || (Object) this instanceof SpecialEventsActivity) {
					if ((System.currentTimeMillis() - exitTime) > 2000) {
						ToastUtils.showSafeShortToast(this, "再按一次退出程序");
						exitTime = System.currentTimeMillis();
					} else {
						clearCache(this);
						finish();
					}
				} else {
					// Detail screens opened while Common.isPaused relaunch LoadingActivity when
					// the app's activity list holds one or zero entries. The flag is reset either
					// way.
					if (Common.isPaused && ((Object) this instanceof MealPlanDetailActivity
							|| (Object) this instanceof SpecialEventDetialActivity 
							|| (Object) this instanceof DailyDietDetailActivity 
							|| (Object) this instanceof SportDetailActivity
							|| (Object) this instanceof TalkEatDrinkDetailActivity
							|| (Object) this instanceof MarketDetailActivity)) {
						Common.isPaused = false;
						if (EnjoyApplication.getInstance().getActivityCount() == 1 || EnjoyApplication.getInstance().getActivityCount() == 0) {
							startActvity(this, LoadingActivity.class);
						}
					} else if ((Object) this instanceof TalkEatDrinkActivity) {
						Common.isPaused = false;
						// openLoading is a one-shot flag: it is cleared before LoadingActivity is
						// started.
						if (TalkEatDrinkActivity.openLoading) {
							TalkEatDrinkActivity.openLoading = false;
							startActvity(this, LoadingActivity.class);
						}
					} else if (this instanceof CompareMainActivity) {
						startActvity(this, MyAndFamilyMainFragment.class);
						finish();
					}
					// Every non-top-level screen still gets the default back handling, which
					// finishes it.
					nu = super.onKeyDown(keyCode, event);
				}
				break;

			default:
				nu = super.onKeyDown(keyCode, event);
				break;
			}
			return nu;
		}
		/**
		 * Starts at 0, so the first back press on a top-level screen always counts as a first
		 * press.
		 */
		private long exitTime;

		protected void dismissDefineDialog(){
			if(mDefineDialog != null){
				mDefineDialog.dismiss();
			}
		}
		
		/**
		 * 返回弹出框
		 * @param context
		 */
		protected void showExitDialog(final Context context) {
			// The cart is sent to the server before the dialog appears, whichever button is
			// chosen.
			reuqestSynchroCart(); //数据同步
			// Dismisses any earlier dialog so that only one is held in mDefineDialog.
			dismissDefineDialog();
			mDefineDialog = new DefineDialog(context);
			mDefineDialog.setTitle("提示");
			mDefineDialog.setMessage("您确定退出吗？");
			mDefineDialog.setPositiveButton("确定", new FragmentClearCacheListener(this,context));
			mDefineDialog.setNegativeButton("取消", new DismissDialogListener(this));
			mDefineDialog.show();
		}
		/**
		 * 数据同步
		 */
		private void reuqestSynchroCart(){
			UserLoginVo userLoginVo =  EnjoyApplication.getInstance().getUserLoginVo();
			ArrayList<BasicNameValuePair> cookParams = new ArrayList<BasicNameValuePair>();

			// Only sends for a logged-in user. Each cart product adds a repeated "items" pair
			// "id,count", for example product 7 with count 2 gives "7,2". An empty cart still
			// sends the three credential pairs.
			if(userLoginVo!=null){
				cookParams.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
				cookParams.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
				cookParams.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
				for(int i =0; i<CartManager.getInstance().getProducts().size(); i++){
					Product product = CartManager.getInstance().getProducts().get(i);
					cookParams.add(new BasicNameValuePair("items", product.getId()+","+product.getCount()));
				}
				RequestCommand.getInstance().requestSynchroCart(this, handler, cookParams);
			}
		}
		
		protected void clearCache(Context context){
			Common.isDebug = false;
			// 清空图片缓存
			AsynImageLoader.getInsatnce(getApplicationContext()).flushCache();
			AsynImageLoader.getInsatnce(getApplicationContext()).cancelTask();
			
			// A stored id of 0 means no app-entry visit row exists, so there is nothing to close.
			long logID=AppPrefs.getAppEnterId(context);
			if(logID!=0){//退出前需要把统计数据保存
				PageVisit pageVisit=new PageVisit();
				pageVisit.setLogID(logID);
				pageVisit.setUserID(getUserID());
				pageVisit.setExitTime(System.currentTimeMillis()+"");
				pageVisitDao.updateExitTime(pageVisit);
				pageVisitDao.completeVisit(pageVisit);
			}
			
			// 退出时把内存中未上传的记录存数据库
			pageVisitDao.insertVisits(VisitCache.getInstance().getVisitList());
			
			//清空内存中的list
			VisitCache.getInstance().getVisitList().clear();
			
			// 清除本地购物信息
			CartManager.getInstance().getProducts().clear();
			
			EnjoyApplication.getInstance().exitApp();
			
			// Kills the process after exitApp, so no code after a clearCache call runs.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
		
		
		public void showIamge(String url) {
			LogUtil.debug(TAG, "iconUrl:"+url);
		}
	    
		protected UMSocialService mController = null;
		
		 /**
	     * 获取分享实例
	     * */
	    protected void getShareInstance(){
	        // mController must be set here in onCreate, because onActivityResult dereferences it.
	        mController = UMServiceFactory.getUMSocialService(DESCRIPTOR);
	        //关闭SIM卡检测
	        mController.getConfig().enableSIMCheck(false);
	    }
	    
	    @Override
    	protected void onResume() {
    		super.onResume();
    		// Paired with the onPause call so that MobclickAgent can measure session time.
    		MobclickAgent.onResume(this);
    	}
		
		@Override
		protected void onPause() {
			super.onPause();   
			MobclickAgent.onPause(this); 
		}
		
		/**
		 * 使用SSO授权必须添加如下代码 
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Request codes that do not belong to an SSO flow give null and are ignored.
			UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
			if(ssoHandler != null){
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
		/**数据统计*/
		protected void recordTime(String tag, int type) {
			// Type 0 marks the entry time. Type 1 appends a visit spanning from that time until
			// now, and other values are ignored. A type 1 with no earlier type 0 records an
			// enterTime of 0.
			switch (type) {
			case 0:
				enterTime = System.currentTimeMillis();
				break;
			case 1:
				PageVisit pageVisit=new PageVisit();
				pageVisit.setTag(tag);
				pageVisit.setUserID(getUserID());
				pageVisit.setEnterTime(enterTime+"");
				pageVisit.setExitTime(System.currentTimeMillis()+"");
				VisitCache.getInstance().getVisitList().add(pageVisit);
				
				// 每20条数据传送一次
				if (VisitCache.getInstance().getVisitList().size() >= 20) {
					uploadVisitList();
				}
				break;
			default:
				break;
			}
		}

		/**
		 * 请求上传数据
		 */
		private void uploadVisitList() {
			// Online, the whole cached list is sent as JSON in "data", with credentials only when
			// the user is logged in. Offline, it is saved to the database and the cache is
			// emptied.
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				List<PageVisit> pageVisits=VisitCache.getInstance().getVisitList();  
				UserLoginVo userLoginVo = enjoyApplication.getUserLoginVo();
				ArrayList<BasicNameValuePair> cookParams = new ArrayList<BasicNameValuePair>();
				if (userLoginVo != null) {
					cookParams.add(new BasicNameValuePair("h5_uid", userLoginVo
							.getUid()));
					cookParams.add(new BasicNameValuePair("h5_role", userLoginVo
							.getRole()));
					cookParams.add(new BasicNameValuePair("h5_key", userLoginVo
							.getKey()));
				}
				// 设置不显示进度条
				handler.setShow(false);
				LogUtil.debug(TAG, "log:"+JsonBinder.buildNormalBinder().toJson(pageVisits));
				cookParams.add(new BasicNameValuePair("data", JsonBinder.buildNormalBinder().toJson(pageVisits)));
				cookParams.add(new BasicNameValuePair("from", "1"));
				RequestCommand.getInstance().requestVisitLog(getApplicationContext(), handler, cookParams);
			} else {
				// 没网络存数据库
				pageVisitDao.insertVisits(VisitCache.getInstance().getVisitList());
				// 清空静态缓存
				VisitCache.getInstance().getVisitList().clear();
			}
		}
		/**得到用户ID*/
		private String getUserID(){
			String userID="";
    		try {
				if(EnjoyApplication.getInstance().getUserLoginVo()!=null){
					userID=EnjoyApplication.getInstance().getUserLoginVo().getUid();
				}
    		} catch (Exception e) {
			}
    		catch (Throwable e) {
    		}
    		// Falls back to Common.deviceUuid when there is no login or the uid is empty; any
    		// exception while reading the login leaves "" and so also falls back.
    		if(StringUtils.isEmpty(userID)){
    			userID=Common.deviceUuid;
    		}
    		return userID;
		}
		/**记录进入或退出时刻*/
		protected long recordEnterOrExit(String tag, int type) {
			long logID=0;
			PageVisit pageVisit=new PageVisit();
			pageVisit.setTag(tag);
			pageVisit.setUserID(getUserID());
			// Type 0 inserts a row with the entry time, remembers its id and returns it. Type 1
			// writes the exit time to the remembered row, resets the id and returns 0. An exit
			// with no open entry does nothing, and a second entry replaces the remembered id.
			switch (type) {
			case 0:
				pageVisit.setEnterTime(System.currentTimeMillis() + "");
				logID = pageVisitDao.insertVisit(pageVisit);
				pageVisitId = logID;
				break;
			case 1:
				if (pageVisitId != 0) {
					pageVisit.setLogID(pageVisitId);
					pageVisit.setExitTime(System.currentTimeMillis() + "");
					pageVisitDao.updateExitTime(pageVisit);
					pageVisitId = 0;
				}
				break;
			default:
				break;
			}
			return logID;
		}
}
