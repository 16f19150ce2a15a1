/*
 * Runs the bracelet home screen: a two-page pager holding a bracelet fragment and a weight
 * fragment, with a cursor image that slides under the two tab titles. The weight page needs a
 * logged-in user, so tab taps, swipes, resume and the return from login either send an anonymous
 * user back to page 0 or show the login dialog. The title bar's left button opens an event detail
 * screen, and its right button opens bracelet settings once the bracelet is bound and the user is
 * logged in. onActivityResult chains a camera or gallery pick through cropping to an avatar
 * upload, whose reply goes to baseHandler.
 */
package com.h5.diet.activity.bracelet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseFragmentActivity;
import com.h5.diet.activity.events.SpecialEventDetialActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.Common;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.util.CacheUtil;
import com.h5.diet.util.ImageCropUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.view.popwindow.homedialog.LoginDialog;
import com.h5.diet.view.ui.AskDialog;
import com.h5.diet.view.ui.MyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 
  *@ClassNmae   BraceletMainActivity.java
  *@Description 手环主界面---> Fragment
 */
public class BraceletMainActivity extends BaseFragmentActivity implements View.OnClickListener
{

    /**我的手环**/
    private TextView myBraceletTitle;
    /**我的体重**/
    private TextView myWeightTitle;
    
    /**
     * Pager whose adapter is built from listViews; page 0 is the bracelet fragment and page 1 the
     * weight fragment.
     */
    private MyViewPager mPager;
    private ImageView cursor;
    /**
     * Left margin that centres the cursor bitmap inside one half of the screen width; set once in
     * InitImageView.
     */
    private int offset = 0;
    /**
     * Index of the page the cursor sits under, 0 or 1; onPageSelected changes it only after the
     * slide animation has been chosen.
     */
    private int currIndex = 0;
    /**
     * Width in pixels of the cursor drawable, read by decoding the resource.
     */
    private int bmpW;
    private Context context;
    
    /**
     * Fragment instances handed out directly by MyViewPagerAdapter.getItem, so their order is the
     * page order.
     */
    private List<BaseFragment> listViews;
    private MyViewPagerAdapter myViewPagerAdapter;
    LoginDialog loginDialog;
    RelativeLayout title_bar_layout;
    AskDialog myAlertDialog;
    EnjoyApplication mApplication;

    private void InitTextView()
    {
        title_bar_layout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        myBraceletTitle = (TextView) findViewById(R.id.my_bracelet_title);
        myWeightTitle = (TextView) findViewById(R.id.my_weight_title);
        myBraceletTitle.setOnClickListener(new MyOnClickListener(0));
        myWeightTitle.setOnClickListener(new MyOnClickListener(1));
    }

    /**
     * 初始化登陆窗口
     */
    final void initLoginDialog() {
    	// Built anew on each call; the tab listener and the page-scroll listener call this right
    	// before show().
    	loginDialog = new LoginDialog(this,mApplication,true);

    }

    private void InitViewPager()
    {
        mPager = (MyViewPager) findViewById(R.id.vPager);
        listViews = new ArrayList<BaseFragment>();
        listViews.add(new MyBraceletFragment());
        listViews.add(new MyWeightFragment());
        myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(myViewPagerAdapter);
        mPager.setCurrentItem(0);
        // The listener is created here, after InitImageView has set offset and bmpW, because it
        // captures their sum in its one field at construction.
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    	/**游动条可见，没有登录时，跳回到首页*/
    	resetImageView();
    	// Page 1 needs a logged-in user; if there is none on return, the pager falls back to page
    	// 0, which also fires onPageSelected and moves the cursor.
    	if(currIndex==1 && mApplication.getUserLoginVo()==null){
    		mPager.setCurrentItem(0);
    	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EnjoyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_bracelet_main);
        mApplication = (EnjoyApplication)getApplication();
        context = getApplicationContext();
        // InitImageView must run before InitViewPager, since the page-change listener reads offset
        // and bmpW when it is constructed.
        InitImageView();
        InitTextView();
        InitViewPager();        
        this.checkIsbindBraceletView();
        // Each listener is registered by event name on the base activity's event manager and gets
        // this activity, either to refresh the bind state or to hide or show the title bar.
        this.mEventManager.registerListener("bracelet_main_refresh", new BindCheckListener(BraceletMainActivity.this));
        this.mEventManager.registerListener("braselet_hide_topbar", new TitleHideListener(BraceletMainActivity.this));
        this.mEventManager.registerListener("braselet_show_topbar", new BraceletMainTitleListener(BraceletMainActivity.this));
    }
    
    /**
     * 检查是否绑定了手环
     */
    final void checkIsbindBraceletView(){
    	
        showTitle(true);
        showReturnButton(true);
        setLeftButtonListener(this);
    	
        // The title text reflects the application's bound flag at the moment of the call;
        // onTabShown calls this again to refresh it.
        if(mApplication.isBraceletBound())
        {
        	setTitleName("已绑定手环");
        }else{
        	setTitleName("未绑定手环");
        }
        
        setReturnLayoutParams(55, 40);
        showReturnBg(R.drawable.bracelet_pre_sell_icon);
        // The left title button is reused as a presale button with its own background and label;
        // onClick handles its id.
        nav_top_return_btn.setText("预售");
        
        showNextButton(true);
        setNextButtonListener(this);
    	setNextLayoutParams(18);
	    setNextBackground(R.drawable.search_right_set_icon);    
	    setNextName("设置");
    }

    private void InitImageView()
    {
        cursor = (ImageView) findViewById(R.id.cursor);
        bmpW = BitmapFactory.decodeResource(getResources(), 
        		R.drawable.talk_eat_drink_top_checked).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a 720 px wide screen and a 120 px cursor give (360 - 120) / 2 = 120, so the
        // cursor is centred in the left half.
        offset = (dm.widthPixels / 2 - bmpW) / 2; 
        Matrix matrix = new Matrix();
        // The matrix draws the bitmap at offset, so the translate animations move relative to that
        // starting point.
        matrix.postTranslate(offset, 0);
        cursor.setImageMatrix(matrix);
    }
    
    /**重设游标位置**/
    private void resetImageView(){
	    // offset * 2 + bmpW equals half the screen width (360 in the 720 px example), the distance
	    // between the two tab centres.
	    int two = offset * 2 + bmpW;
	    Animation animation = null;
        if (currIndex == 0)
        {
            animation = new TranslateAnimation(two, 0, 0, 0);
        }else if(currIndex==1){
        	animation = new TranslateAnimation(offset, two, 0, 0);
        }
        // setFillAfter keeps the cursor drawn at the animation's end point, since the view itself
        // is never moved.
        animation.setFillAfter(true);
        animation.setDuration(300);
        cursor.startAnimation(animation);
    }

    /**
     * 标题栏左右按钮的点击处理
     */
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.nav_top_return_btn:
			Intent mIntent = new Intent();
			// The detail screen receives the event id as the string "2" and the source as the int
			// 3.
			mIntent.putExtra("eventid", "2");
			mIntent.putExtra("from", 3);
			mIntent.setClass(context, SpecialEventDetialActivity.class);
			startActivity(mIntent);	
			break;
		
		/**
		 * 跳转到手环设置
		 */
		case R.id.nav_top_next_btn:
			// Settings need a bound bracelet first; otherwise a toast is shown and nothing else
			// happens.
			if (!mApplication.isBraceletBound()) {
				ToastUtils.showToast(context, "请先绑定手环");
				return;
			}
			setToLogin();
			break;
		default:
			break;
		}
    }

    /**
     * 判断是否已经登陆，未登陆时，弹出提示框
     */
    private void setToLogin() {
    	// A logged-in user goes straight to bracelet settings; otherwise a two-button prompt
    	// offers to log in now or later, through listeners that receive this activity.
    	if (mApplication.getUserLoginVo() != null) {
			startActvity(this, BraceletSetingActivity.class);
		} else {
			myAlertDialog = new AskDialog.Builder(this, AskDialog.DialogModle.notitle)
					.setContent("亲，只有登录后，能开启别吃胖手环功能").setLeftButton("现在登录", new BraceletMainLoginClickListener(this))
					.setRightButton("以后再说", new BraceletMainDismissClickListener(this))
					.show();
		}
    }
    

    /**
     * 点击某个按钮切换页卡时触发的事件 
     */
    public class MyOnClickListener implements View.OnClickListener
    {
        /**
         * Page index this title switches to: 0 for the bracelet tab, 1 for the weight tab.
         */
        private int index = 0;

        public MyOnClickListener(int i)
        {
        	this.index = i;
        }

        @Override
        public void onClick(View v)
        {
        	
        	/**已登录，或是第一个页面，直接跳转**/
            if(mApplication.getUserLoginVo()!=null){
            	    mPager.setCurrentItem(index);
            }else{
                // Only the weight page is locked for anonymous users; the bracelet page can always
                // be reached.
                if(index==1){
                	//初始化登陆框
                	initLoginDialog();
                	loginDialog.show();
                }else{
                	mPager.setCurrentItem(index);
                }
            }
        }
    };

    /**
     * 滑动页卡切换时触发的事件
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
    {
        /**
         * Captured once at construction as the distance between the tab centres, so offset and
         * bmpW must already be set.
         */
        int one = offset * 2 + bmpW;
        @Override
        public void onPageScrollStateChanged(int arg0)
        {
            
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {
            // Runs on every scroll callback while position 1 is reported and no user is logged in,
            // creating and showing a new login dialog each time.
            if (arg0 == 1 && mApplication.getUserLoginVo()==null)
            {            	
            	initLoginDialog();
            	loginDialog.show();
            }
        }

        @Override
        public void onPageSelected(int arg0)
        {
            Animation animation = null;
            // The start and end of the slide are picked from the previous page in currIndex, not
            // from arg0, so both cases make the same choice.
            switch (arg0)
            {
            case 0:
                if (currIndex == 0)
                {
                    animation = new TranslateAnimation(offset, one, 0, 0);
                }else if(currIndex==1){
                	animation = new TranslateAnimation(one, 0, 0, 0);
                }
                break;
            case 1:
                if (currIndex == 0)
                {
                    animation = new TranslateAnimation(offset, one, 0, 0);
                }else if(currIndex==1){
                	animation = new TranslateAnimation(one, 0, 0, 0);
                }
                break;
            default:
                break;
            }
            // Updated only after the animation is picked, because the choice above depends on the
            // old value.
            currIndex = arg0;
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursor.startAnimation(animation);
        }
    }
    
    public class MyViewPagerAdapter extends FragmentPagerAdapter
    {
        public MyViewPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0)
        {
            // Returns the pre-built fragment for the position; FragmentPagerAdapter calls this
            // only when it holds no fragment for that position yet.
            return listViews.get(arg0);
        }
        
        
        @Override
        public int getCount()
        {
            return listViews.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return null;
        }
    }

	public void onTabHidden() {}

	/**
	 * Re-applies the title bar so its bound or unbound text follows the current bind state.
	 */
	public void onTabShown() {
		this.checkIsbindBraceletView();
	}
	
    /**
     * 处理异步请求所得数据
     */
    HttpHandler baseHandler = new AvatarUploadHandler(BraceletMainActivity.this,BraceletMainActivity.this);
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		 String filePath="" ;
		 Bitmap bitmap=null;
		 Uri uri=null;
		 // Only successful results are handled: request code 1 is the camera shot, 2 a gallery
		 // pick, 3 a crop and 232 the return from login.
		 if(resultCode==Activity.RESULT_OK){
				switch (requestCode) {
				/**拍照返回，裁剪拍得的头像**/
				case 1:
					// The camera writes to a cache path keyed by Common.cachedKey; cropping starts
					// only if that file exists and is not empty.
					filePath = CacheUtil.getImageFilePath("icon"+StringUtil.trimOrEmpty(Common.cachedKey));
					File file=new File(filePath);
					if(file.exists()&&file.length()>0){
						uri=Uri.fromFile(file);;
						LogUtil.debug(TAG, "onActivityResult -- 1----"+(uri));
						ImageCropUtil.cropImage(BraceletMainActivity.this, uri);
						System.gc();
					}
					break;
				/**相册返回，裁剪选中的图片**/
				case 2:
					// A gallery result with no intent is ignored, while one with no data URI
					// returns before the super call at the end.
					if(data == null) {
						 LogUtil.debug(TAG, "onActivityResult -- 2----"+"intent- null");
						 break;
					}
					LogUtil.debug(TAG, "onActivityResult -- 2----"+(data.getData()));
					if ( data.getData() != null) {
						try {
							// The MediaStore DATA column turns the content URI into a file path;
							// any failure falls back to cropping the original URI.
							Cursor cursor = this.managedQuery(
									Uri.parse(data.getData().toString()),
									new String[] { MediaStore.Images.Media.DATA },
									null, null, null);
							int actual_image_column_index = cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();
							filePath = cursor.getString(actual_image_column_index);
							uri = Uri.fromFile(new File(filePath) );
						} catch (Exception e) {
							uri = data.getData();
						}
						ImageCropUtil.cropImage(BraceletMainActivity.this,uri);
					}else{
						return;
					}
					break;
				/**裁剪返回，保存并上传头像**/
				case 3:
					if (data == null) {
						break;
					}
					// The crop result is read as a Bitmap under the extra "data", saved under a
					// timestamp file name, recycled once written, and the saved path is uploaded.
					Bundle extras = data.getExtras();
	
					if (extras != null) {
						LogUtil.debug(TAG, "上传2：" + "extras != null");
						try {
							bitmap = extras.getParcelable("data");
							filePath = CacheUtil.saveBitmapToSdCard(System.currentTimeMillis() + "",
									bitmap);
							if (bitmap != null && !bitmap.isRecycled()) {
								bitmap.recycle();
							}
							LogUtil.debug(TAG, "上传2:" + filePath);
							uploadImage(filePath);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else {
						LogUtil.debug(TAG, "上传2：" + "uri == null");
						break;
					}
					break;
				/**从登陆页面返回时，如果没有登陆成功，返回主页*/
				case 232:
					// Without a successful login the pager returns to the bracelet page; this case
					// then falls through to default.
					if(mApplication.getUserLoginVo()==null){
						mPager.setCurrentItem(0);
					}

				default:
					break;
            }
	    }
        super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * 上传图片
     * @param filePath
     */
	private void uploadImage(String filePath) {
        EnjoyApplication.getInstance().getUserLoginVo();
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        // Clears the handler's show flag before the request, which carries the file path and an
        // empty parameter list.
        baseHandler.setShow(false);
        RequestCommand.getInstance().requestUploadUserHead(getApplicationContext(), baseHandler, filePath, params);
    }
	
}
