/*
 * Shows the user-centre screen as an activity: when the application holds a user detail object it
 * shows the logged-in panel with family count, five-elements label, avatar and nickname, and
 * otherwise it shows the account/password login form. Every click, including buttons of the popups
 * and dialogs built with this activity, goes through the single onClick switch, which validates
 * input, opens other activities or popups, and sends profile-edit requests. All network calls go
 * through the RequestCommand singleton and share the one handler field, whose setShow or
 * setContext is set just before each send. The avatar flow runs from the album dialog to the
 * camera (request code 1) or the gallery (request code 2), then to ImageCropUtil, then to the crop
 * result (request code 3), which is saved to a file and uploaded. Logout goes through
 * showExitDialog, and clearData wipes the session objects, preferences and bracelet address.
 */
package com.h5.diet.fragment.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.compare.CompareMainActivity;
import com.h5.diet.activity.login.FindPassWordActivity;
import com.h5.diet.activity.login.OtherLoginActivity;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.activity.market.ManageAddressActivity;
import com.h5.diet.activity.market.MyOrderActivity;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.activity.user.MyFavoriteNewActivity;
import com.h5.diet.activity.user.MyPrizeActivity;
import com.h5.diet.activity.user.RegisterActivity;
import com.h5.diet.activity.user.UserActivity;
import com.h5.diet.activity.user.UserDetailActivity;
import com.h5.diet.activity.user.UserNameSetActivity;
import com.h5.diet.activity.weight.WeightActivity;
import com.h5.diet.activity.welcome.NoviceHelpActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.Common;
import com.h5.diet.common.Constant;
import com.h5.diet.common.RequestTask;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.CartManager;
import com.h5.diet.util.CacheUtil;
import com.h5.diet.util.ImageCropUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.view.dialog.DefineDialog;
import com.h5.diet.view.dialog.UserIconDefineDialog;
import com.h5.diet.view.popwindow.BirthPlacePopWindow;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;
import com.h5.diet.view.popwindow.SexSelectPopWindow;
import com.h5.diet.view.ui.CircleImageView;
import com.h5.diet.view.ui.MyAlertDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用户中心：登录注册、个人信息、家人管理等入口
 */
public class MyAndFamilyMainFragment extends BaseActivity implements View.OnClickListener {

    // 第三方登录
    private int otherLoginType = -1;
    /**
     * Records which picker was opened last: 0 for sex, 1 for birthday or five-elements, 2 for
     * birthplace; each popup branch in onClick sets it.
     */
    private int selectKind = 0;

    /**
     * Third-party login icons; clicking one stores a platform code in otherLoginType and opens
     * OtherLoginActivity with that code.
     */
    private ImageView qqLoginLayout, weiboLoginLayout, weixinLoginLayout;

    Context context;
    EnjoyApplication mApplication;

    // 登陆注册相关
    private RelativeLayout user_layout, telphoneLayout, jp_layout, order_layout;
    // 个人信息

    private CircleImageView headImg;

    /** 主布局 **/
    private ScrollView layout;

    // 登录注册相关
    private Button loginBtn, loginOut;
    RequestTask command;
    private TextView accountTV;

    // 登陆注册
    private TextView findPass, registB, callMy;

    private Button registerBtn;
    private EditText accountEt;
    private EditText passwordEt;
    private LinearLayout mainLayout;

    private CheckBox isSaveUser;

    String userAcct;
    String userPwd;
    private RelativeLayout loginLayout;
    // 自定义pop窗口
    SelectPicPopupWindow menuWindow;
    private Resources res;

    // 性别选择弹窗
    private SexSelectPopWindow sexSelectPopWindow;
    /**
     * Last chosen sex code, 1 for the boy button and 0 for the girl button, sent as the "sex"
     * field by saveUserSex.
     */
    private int sex;
    UserIconDefineDialog albumDialog;
    // 用户信息
    private UserDetailInfoVo userDetial;

    private TextView familycountTxt, phasesnameTxt;

    private RelativeLayout weightLayout, myInfoLayout, myWuxingLayout, familyManagerLayout, myOrder,
            mySaveLayout, detailLayout, braceletLayout, compareLayout, myAddressManagerLayout, aboutLayout;

    private TextView wuxix_left;

    private BirthPlacePopWindow birthPlacePopwindow;

    private String province;

    private String city;

    private String birthday;

    String dateTime;

    private Intent intent;

    DefineDialog mDefineDialog;
    MyAlertDialog dialog;
    boolean isLoadHead = false;
    /**
     * Set to true on the two paths that lead to a birthday save: the submit button and the
     * five-elements entry when no birthday is set yet.
     */
    boolean isLoadUserDetial = false;
    /**
     * One handler instance receives the responses of every request this activity sends, so the
     * flag set on it by setShow carries over to later requests that do not set it themselves.
     */
    HttpHandler handler = new MyAndFamilyHttpHandler(this, context);
    private String birthdayStr = "";
    /**
     * checkUpdate is started from either title button only while this is false.
     */
    boolean isUpdate = false;
    /**
     * Birthday string copied from the user detail in setDataMyinfo; the birthday picker opened
     * from birthday_layout starts from this value.
     */
    String bir;

    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because initView binds every widget with
        // findViewById.
        setContentView(R.layout.fragment_user_and_family_main_layout);
        initView();

    }

    private void initView() {
        // Configures the title bar through BaseActivity helpers, binds the widgets, registers
        // listeners and finally calls setData to choose between the login form and the logged-in
        // panel.
        showTitle(true);
        mApplication = (EnjoyApplication) getApplication();
        context = getApplicationContext();
        showReturnButton(true);
        setLeftButtonBg(R.drawable.my_top_left_icon);
        nav_top_return_btn.setText("首页");
        setLeftButtonListener(this);
        // res must be set here because setTitleName below and setData later both read strings
        // through it.
        res = this.getResources();

        setTitleName(res.getString(R.string.nav_user));
        showNextButton(true, false);
        setNextButtonListener(this);
        setNextName(res.getString(R.string.check_update_str));
        // 绑定控件
        myInfoLayout = (RelativeLayout) findViewById(R.id.my_info_layout);
        isSaveUser = (CheckBox) findViewById(R.id.save_user_check);
        myWuxingLayout = (RelativeLayout) findViewById(R.id.my_wuxing_layout);
        familyManagerLayout = (RelativeLayout) findViewById(R.id.family_manager_layout);
        myOrder = (RelativeLayout) findViewById(R.id.my_order_layout);
        mySaveLayout = (RelativeLayout) findViewById(R.id.my_save_layout);
        myAddressManagerLayout = (RelativeLayout) findViewById(R.id.manage_address_layout);

        mainLayout = (LinearLayout) findViewById(R.id.layout_fragment_my_and_family_main_layout);// 登录后的布局
        loginLayout = (RelativeLayout) findViewById(R.id.my_login_main_layout);
        weightLayout = (RelativeLayout) findViewById(R.id.weight_layout);
        familycountTxt = (TextView) findViewById(R.id.familycount_txt);// 家人数量
        phasesnameTxt = (TextView) findViewById(R.id.phasesname_txt);// 五行属性
        headImg = (CircleImageView) findViewById(R.id.public_head_img);// 头像

        // 第三方登陆
        qqLoginLayout = (ImageView) findViewById(R.id.my_qq_login_btn_layout);
        weiboLoginLayout = (ImageView) findViewById(R.id.my_weibo_login_layout);
        weixinLoginLayout = (ImageView) findViewById(R.id.my_weixin_login_layout);
        // 登陆注册相关
        findPass = (TextView) findViewById(R.id.find_mycount_pass);
        registB = (TextView) findViewById(R.id.reg_mycount);
        callMy = (TextView) findViewById(R.id.call_my);
        loginBtn = (Button) findViewById(R.id.my_login_btn);
        passwordEt = (EditText) findViewById(R.id.et_password);
        accountEt = (EditText) findViewById(R.id.et_account);
        accountTV = (TextView) findViewById(R.id.userinfo_account_tv);
        // 五行属性
        wuxix_left = (TextView) findViewById(R.id.wuxix_left);

        telphoneLayout = (RelativeLayout) findViewById(R.id.userinfo_telphone_layout);

        jp_layout = (RelativeLayout) findViewById(R.id.jp_layout);
        order_layout = (RelativeLayout) findViewById(R.id.order_layout);

        user_layout = (RelativeLayout) findViewById(R.id.user_layout);
        aboutLayout = (RelativeLayout) findViewById(R.id.about_us_layout);
        loginOut = (Button) findViewById(R.id.btn_login_out);
        order_layout.setOnClickListener(this);

        detailLayout = (RelativeLayout) findViewById(R.id.detail_layout);
        braceletLayout = (RelativeLayout) findViewById(R.id.bracelet_layout);
        compareLayout = (RelativeLayout) findViewById(R.id.compare_layout);
        // 点击事件

        detailLayout.setOnClickListener(this);
        user_layout.setOnClickListener(this);
        braceletLayout.setOnClickListener(this);
        compareLayout.setOnClickListener(this);
        telphoneLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);

        jp_layout.setOnClickListener(this);

        // 第三方登陆
        qqLoginLayout.setOnClickListener(this);
        weiboLoginLayout.setOnClickListener(this);
        weixinLoginLayout.setOnClickListener(this);

        findPass.setOnClickListener(this);
        registB.setOnClickListener(this);
        callMy.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        loginOut.setOnClickListener(this);

        // 点击事件
        myInfoLayout.setOnClickListener(this);
        myWuxingLayout.setOnClickListener(this);
        familyManagerLayout.setOnClickListener(this);
        myOrder.setOnClickListener(this);
        mySaveLayout.setOnClickListener(this);
        myAddressManagerLayout.setOnClickListener(this);
        weightLayout.setOnClickListener(this);
        // Registers two listeners on BaseActivity's event manager, under "family_main_refresh" and
        // "user_headimage_refresh"; each listener receives this activity so it can reach the
        // methods here.
        mEventManager.registerListener("family_main_refresh", new FamilyRefreshListener(this));
        mEventManager.registerListener("user_headimage_refresh", new HeadImageRefreshListener(this));
        // The save-account checkbox gets its own listener object that holds a reference to this
        // activity.
        isSaveUser.setOnCheckedChangeListener(new SaveUserCheckListener(this));
        // Runs last, after every view is bound, because it toggles loginLayout and mainLayout
        // visibility and fills their text views.
        setData();
    }

    /**
     * Fills the nickname and reloads the avatar without a placeholder, then keeps the birthday in
     * bir for the birthday picker.
     */
    private void setDataMyinfo(UserDetailInfoVo mUserDetail) {
        if (mUserDetail != null) {
            accountTV.setText(StringUtil.trimOrEmpty(mUserDetail.getNickName()));

            AsynImageLoader.getInsatnce(context).showImageAsyn(headImg,
                    StringUtil.trimOrEmpty(mUserDetail.getAvatar()));
        }
        bir = mUserDetail.getBirthday();
    }

    /**
     * Relaunches the app through the package's own launch intent with FLAG_ACTIVITY_CLEAR_TOP;
     * setData uses it when the application object cannot be obtained.
     */
    private void restartApplication() {
        Intent i = getPackageManager()
                .getLaunchIntentForPackage(getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Picks the screen state from mApplication.getUserDetailVo(): a non-null detail shows
     * mainLayout and hides loginLayout, a null detail does the reverse and sets the title to "我".
     */
    final void setData() {
        mApplication = (EnjoyApplication) this.getApplication();
        if (mApplication != null) {

            userDetial = mApplication.getUserDetailVo();
            if (userDetial != null) {

            	setTitleName(res.getString(R.string.nav_user));
                loginLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                // The family count is shown as a fraction of six: the count formatted by
                // StringUtil.formatNumber followed by "/6".
                familycountTxt.setText(StringUtil
                        .formatNumber(userDetial.getFamilyCount()) + "/6");

                // With no birthday the label asks "五行属性是?" and the value is cleared; with a
                // birthday the label drops the question mark, and the value is replaced only when
                // a phases name exists, so otherwise the old text stays.
                if (TextUtils.isEmpty(mApplication.getUserDetailVo().getBirthday())) {
                    wuxix_left.setText("五行属性是?");
                    phasesnameTxt.setText("");
                } else {

                    wuxix_left.setText("五行属性");
                    if (StringUtils.isNotEmpty(userDetial.getPhasesName()))
                        phasesnameTxt.setText(""
                                + StringUtil
                                        .trimOrEmpty(userDetial.getPhasesName()));
                }

                // Loads the avatar with R.drawable.wdtx as the fallback image; setDataMyinfo just
                // below loads the same avatar a second time without the fallback.
                AsynImageLoader
                        .getInsatnce(context)
                        .showImageAsyn(headImg,
                                StringUtil.trimOrEmpty(userDetial.getAvatar()),
                                R.drawable.wdtx);
                setDataMyinfo(userDetial);
            } else {
            	   setTitleName("我");
            	   loginLayout.setVisibility(View.VISIBLE);
            	   mainLayout.setVisibility(View.GONE);
            }

        } else {

            restartApplication();

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts a "userCenter" event on every resume; onPageStart here and onPageEnd in onPause
        // must use the same page name so the analytics library can pair them into a page duration.
        MobclickAgent.onEvent(context, "userCenter");
        MobclickAgent.onPageStart("userCenter"); // 手动页面统计
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("userCenter");
    }

    // 第三方登陆请求服务

    private void requestOtherLogin(Map<String, Object> mMap) {
        // Turns the third-party login result map into request fields; each value is concatenated
        // with "", so a missing key is sent as the text "null", for example a map without "gender"
        // sends gender=null.
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();

        pairs.add(new BasicNameValuePair("access_token", mMap
                .get("access_token") + ""));

        pairs.add(new BasicNameValuePair("open_id", mMap.get("uid") + ""));
        // otherLoginType is the platform code saved by the last third-party icon clicked: 1, 2 or
        // 3, or -1 if none was clicked.
        pairs.add(new BasicNameValuePair("type", otherLoginType + ""));

        pairs.add(new BasicNameValuePair("screen_name", mMap.get("screen_name")
                + ""));
        pairs.add(new BasicNameValuePair("gender", mMap.get("gender")
                + ""));
        pairs.add(new BasicNameValuePair("profile_image_url", mMap
                .get("profile_image_url") + ""));
        RequestCommand.getInstance().requestOtherLogin(context, handler, pairs);
    }

    @Override
    public void onClick(View v) {
        // This intent and bundle are built on every click but used only by the three third-party
        // login cases.
        Intent intent = new Intent(context, OtherLoginActivity.class);
        Bundle bundle = new Bundle();
        // Ids that initView does not bind, such as the popup buttons, reach this switch only from
        // views that were given this activity as their click listener.
        switch (v.getId()) {
            case R.id.name_layout:// 昵称设置
                Intent intent10 = new Intent();
                // Passes the current nickname under UserNameSetActivity.nicknameKey; this reads
                // userDetial, so it relies on the user detail loaded by setData.
                intent10.putExtra(UserNameSetActivity.nicknameKey, userDetial.getNickName());
                intent10.setClass(context, UserNameSetActivity.class);
                startActivity(intent10);
                break;
            case R.id.my_save_layout:
                Intent intent0 = new Intent();
                intent0.setClass(context, MyFavoriteNewActivity.class);
                startActivity(intent0);
                break;
            case R.id.submit_btn:

            	isLoadUserDetial = true;
            	// saveUserBirthday reads menuWindow, so a birthday picker must already have been
            	// created by the birthday_layout or my_wuxing_layout branch.
            	saveUserBirthday();
               
                break;
            case R.id.my_login_btn:// 登陆按钮
                 // Both fields are trimmed before validation, which checks in this order: empty
                 // account, empty password, then a password length from 6 to 20 inclusive. For
                 // example "abc12" (5 characters) shows t1006_error_pwd and sends nothing.
                 userAcct = accountEt.getText().toString().trim();
                 userPwd= passwordEt.getText().toString().trim();
                if (TextUtils.isEmpty(userAcct)) {

                    ToastUtils.showSafeShortToast(context,
                            res.getString(R.string.t1008_null_regt_acct));
                    return;
                }

                if (TextUtils.isEmpty(userPwd)) {
                    ToastUtils.showSafeShortToast(context,
                            res.getString(R.string.t1009_null_pwd));
                    return;
                }

                if (userPwd.length() < 6 || userPwd.length() > 20) {
                    ToastUtils.showSafeShortToast(context,
                            res.getString(R.string.t1006_error_pwd));
                    return;
                }
                // The account is cached before the request is sent, so it is stored even if the
                // server later rejects the login.
                AppPrefs.setUserAcct(context, userAcct);// 缓存登录账号
                userLoginRequest();
                break;
            case R.id.reg_mycount:// 注册

                Intent intent4 = new Intent();
                intent4.setClass(context, RegisterActivity.class);
                startActivity(intent4);

                break;
            case R.id.find_mycount_pass:

                Intent intent5 = new Intent();
                intent5.setClass(context, FindPassWordActivity.class);
                startActivity(intent5);

                break;
            case R.id.my_weixin_login_layout:
                // Each third-party icon stores its platform code (2 here, 3 for the next icon, 1
                // for the one after) both in the field, for requestOtherLogin's "type", and in the
                // "platform" extra for OtherLoginActivity.
                otherLoginType = 2;
                bundle.putInt("platform", otherLoginType);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.my_weibo_login_layout:
                otherLoginType = 3;
                bundle.putInt("platform", otherLoginType);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.my_qq_login_btn_layout:

                otherLoginType = 1;
                bundle.putInt("platform", otherLoginType);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.call_my://客服电话
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
                break;
            case R.id.fragment_myinfo_sex_layout:

                // A new sex popup is built on every click, anchored to the bottom of main_layout
                // with a 100-pixel vertical offset.
                sexSelectPopWindow = new SexSelectPopWindow(context, MyAndFamilyMainFragment.this);
                sexSelectPopWindow.setAnimationStyle(R.style.PopupAnimation);
                if (!sexSelectPopWindow.isShowing()) {
                    sexSelectPopWindow.showAtLocation(
                            (View) findViewById(R.id.main_layout),
                            Gravity.BOTTOM, 0, 100);
                }
                selectKind = 0;// 0代表性别
                break;
            case R.id.weight_layout:

                Intent intent2 = new Intent();
                intent2.setClass(context, WeightActivity.class);
                startActivity(intent2);
                break;


            case R.id.birthday_layout:

                // The birthday picker starts from bir, the birthday saved by setDataMyinfo, and is
                // centred on main_layout.
                menuWindow = new SelectPicPopupWindow(context,
                        MyAndFamilyMainFragment.this,bir,
                        false);
                menuWindow.setAnimationStyle(R.style.PopupAnimation);
                if (!menuWindow.isShowing()) {
                    menuWindow.showAtLocation(
                            (View) findViewById(R.id.main_layout),
                            Gravity.CENTER, 0, 0);
                }
                selectKind = 1;
                break;
            case R.id.fragment_myinfo_hometown_layout:
// 保存用户

                selectKind = 2;
                // The birthplace picker is seeded with the user's saved province and city; with no
                // user detail, the values from the last picker submit stay in the fields.
                if (userDetial != null) {
                    province = userDetial.getHomeProvince();
                    city = userDetial.getHome();

                }

                birthPlacePopwindow = new BirthPlacePopWindow(context, MyAndFamilyMainFragment.this, province, city);
                birthPlacePopwindow.setAnimationStyle(R.style.PopupAnimation);

                if (!birthPlacePopwindow.isShowing()) {
                    birthPlacePopwindow.showAtLocation(
                            (View) findViewById(R.id.main_layout),
                            Gravity.CENTER, 0, 0);
                }
                break;

            case R.id.user_layout:// 头像弹窗

                System.gc();
                showAlbumDialog();

                break;
            case R.id.userinfo_telphone_layout:// 拨打电话
            	startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
                break;

            case R.id.btn_login_out:// 退出

                showExitDialog(context);
                break;
            case R.id.my_info_layout:// 我的信息
                Intent intent1 = new Intent();
                Bundle bundle2 = new Bundle();
                // UserActivity is opened from three branches with different "typeName" extras: the
                // nav_user string here, "五行属性" and "我的家人" below.
                bundle2.putString("typeName", res.getString(R.string.nav_user));
                intent1.setClass(context, UserActivity.class);
                intent1.putExtras(bundle2);
                startActivity(intent1);

                break;
            case R.id.detail_layout:// 我的信息

                Intent intent3 = new Intent();

                intent3.setClass(context, UserDetailActivity.class);

                startActivity(intent3);

                break;
            case R.id.my_wuxing_layout:// 五行属性

                selectKind = 1;
                // Without a birthday the five-elements attribute cannot be shown, so the user is
                // told to set one and the birthday picker opens at the bottom of mainLayout
                // instead of UserActivity.
                if (TextUtils.isEmpty(mApplication.getUserDetailVo().getBirthday())) {

                    isLoadUserDetial = true;
                    Toast.makeText(context, "请先设置生日",
                            Toast.LENGTH_LONG).show();
                    menuWindow = new SelectPicPopupWindow(context,
                            MyAndFamilyMainFragment.this, mApplication
                            .getUserDetailVo().getBirthday(), false);
                    menuWindow.setAnimationStyle(R.style.PopupAnimation);
                    menuWindow.showAtLocation(mainLayout,
                            Gravity.BOTTOM, 0, 0);
                } else {
                    Intent intent6 = new Intent();
                    Bundle bundle6 = new Bundle();
                    bundle6.putString("typeName", "五行属性");
                    intent6.setClass(context, UserActivity.class);

                    intent6.putExtras(bundle6);
                    startActivity(intent6);
                }
                break;
            case R.id.family_manager_layout:// 我的家人

                Intent intent7 = new Intent();
                Bundle bundle7 = new Bundle();
                bundle7.putString("typeName", "我的家人");
                intent7.setClass(context, UserActivity.class);

                intent7.putExtras(bundle7);
                startActivity(intent7);
                break;

            case R.id.compare_layout:// 我的对比

                startActvity(context, CompareMainActivity.class);
                break;

            case R.id.order_layout://最新订单

                Intent order = new Intent();
                // Starting an activity from the application context, not from this activity, needs
                // FLAG_ACTIVITY_NEW_TASK, or Android throws at startActivity.
                order.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                order.setClass(context, MyOrderActivity.class);
                context.startActivity(order);

                break;
            case R.id.jp_layout://我的奖品
            		Intent jp_intent = new Intent();

            	 jp_intent.setClass(context, MyPrizeActivity.class);
            	    startActivity(jp_intent);
            	break;




            case R.id.manage_address_layout://管理收货地址
            	 	Intent address_intent = new Intent();

                     address_intent.setClass(context, ManageAddressActivity.class);
                     startActivity(address_intent);
            	break;

            case R.id.about_us_layout:

            	// Clears the shared static flag in Common before opening the help screen, so it is
            	// false for every launch from this entry.
            	Common.fromWelcome = false;
            	Intent about_us_intent = new Intent();

                about_us_intent.setClass(context, NoviceHelpActivity.class);
                startActivity(about_us_intent);

            	break;

            case R.id.my_order_layout:
                Intent intent8 = new Intent();
                intent8.setClass(context, MyOrderActivity.class);
                startActivity(intent8);
                break;
            case R.id.fragment_usercenter_login_btn:// 登录按钮
                Intent intent9 = new Intent();
                intent9.setClass(context, UserLoginActivity.class);
                startActivity(intent9);
                break;
            case R.id.fragment_top_next_btn:
                // Both the fragment and the nav title "next" ids lead to the same update check.
                if (!isUpdate) {
                    checkUpdate();
                }
                break;
            case R.id.nav_top_return_btn:
                Intent homeIntent = new Intent();
                homeIntent.setClass(context, NavBottomActivity.class);
                // Returns to NavBottomActivity with CLEAR_TOP and the tab index passed as the
                // string "0", not as an int.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntent.putExtra("index", "0");
                startActivity(homeIntent);
                break;
            case R.id.nav_top_next_btn:
                if (!isUpdate) {
                    checkUpdate();
                }
                break;
            case R.id.my_bitrh_pop_submit_btn:
                selectKind = 2;
                // The birthplace picker returns its current selection; an empty province or city
                // returns early and leaves the popup open, and only a full pair is saved and the
                // popup dismissed.
                province = birthPlacePopwindow.getProvinceStr();
                city = birthPlacePopwindow.getCityStr();

                if (TextUtils.isEmpty(province)) {
                    return;
                } else {

                    if (TextUtils.isEmpty(city)) {
                        return;
                    }

                    saveUserBirthPlace(province, city);
                    birthPlacePopwindow.dismiss();

                }
                break;
            case R.id.sex_select_pop_boy:
                // The boy and girl buttons send sex codes 1 and 0, then close the shared
                // sexSelectPopWindow created by the fragment_myinfo_sex_layout branch.
                sex = 1;
                saveUserSex(sex);
                sexSelectPopWindow.dismiss();
                break;
            case R.id.sex_select_pop_girl:

                sex = 0;
                saveUserSex(sex);
                sexSelectPopWindow.dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Sends home_province and home through modifyInfo; the h5_uid, h5_role and h5_key session
     * fields are added only when a login object exists, otherwise the request carries just the two
     * place fields.
     */
    private void saveUserBirthPlace(String province, String city) {
        UserLoginVo mUser = EnjoyApplication.getInstance().getUserLoginVo();

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        if (mUser != null) {
            nameValuePairs.add(new BasicNameValuePair(
                    "h5_uid", mUser.getUid()));
            nameValuePairs.add(new BasicNameValuePair(
                    "h5_role", mUser.getRole()));
            nameValuePairs.add(new BasicNameValuePair(
                    "h5_key", mUser.getKey()));

        }
        // Profile edits are sent with setShow(false), unlike login, detail, cart sync and update
        // checks, which use true.
        handler.setShow(false);
        nameValuePairs.add(new BasicNameValuePair("home_province", province));
        nameValuePairs.add(new BasicNameValuePair("home", city));
        RequestCommand.getInstance().modifyInfo(context, handler,
                nameValuePairs);
    }

    /**
     * Same session-field pattern as saveUserBirthPlace, sending the sex code as a decimal string,
     * for example 1 becomes "1".
     */
    private void saveUserSex(int sex) {
        UserLoginVo mUser = EnjoyApplication.getInstance().getUserLoginVo();

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        if (mUser != null) {
            nameValuePairs.add(new BasicNameValuePair(
                    "h5_uid", mUser.getUid()));
            nameValuePairs.add(new BasicNameValuePair(
                    "h5_role", mUser.getRole()));
            nameValuePairs.add(new BasicNameValuePair(
                    "h5_key", mUser.getKey()));

        }
        handler.setShow(false);
        nameValuePairs.add(new BasicNameValuePair("sex", sex + ""));
        RequestCommand.getInstance().modifyInfo(context, handler,
                nameValuePairs);
    }

    /**
     * Builds the same optional session fields for a cart search but leaves the handler's show flag
     * at whatever the previous request set.
     */
    private void getUserShoppingCartInfo() {
        UserLoginVo mUser = mApplication.getUserLoginVo();

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        if (mUser != null) {
            nameValuePairs.add(new BasicNameValuePair(
                    "h5_uid", mUser.getUid()));
            nameValuePairs.add(new BasicNameValuePair(
                    "h5_role", mUser.getRole()));
            nameValuePairs.add(new BasicNameValuePair(
                    "h5_key", mUser.getKey()));

        }
        RequestCommand.getInstance().requestCartSearch(context, handler,
                nameValuePairs);
    }

    private void userLoginRequest() {
        // Sends the trimmed account and password from onClick; the device id "gid" is added only
        // when the application reports it as required, trimmed to empty if Common.deviceUuid is
        // null.
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("user", userAcct));
        nameValuePairs.add(new BasicNameValuePair("pwd", userPwd));
        if (mApplication.isGidRequired()) {
            nameValuePairs.add(new BasicNameValuePair("gid",
                    StringUtil.trimOrEmpty(Common.deviceUuid)));
        }
        handler.setShow(true);
        RequestCommand.getInstance().requestUserLogin(context, handler,
                nameValuePairs);
    }

    /**
     * 同步本地购物车到服务器
     */
    private void reuqestSynchroCart() {

        // Sends nothing without a login object; with one, each cart product adds another "items"
        // pair formatted "id,count", for example product 15 with count 2 gives items=15,2, so the
        // key repeats once per product.
        UserLoginVo mUser = EnjoyApplication.getInstance().getUserLoginVo();

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        if (mUser != null) {
            nameValuePairs.add(new BasicNameValuePair(
                    "h5_uid", mUser.getUid()));
            nameValuePairs.add(new BasicNameValuePair(
                    "h5_role", mUser.getRole()));
            nameValuePairs.add(new BasicNameValuePair(
                    "h5_key", mUser.getKey()));
            for (int i = 0; i < CartManager.getInstance().getProducts().size(); i++) {
                Product mProject = CartManager.getInstance().getProducts().get(i);
                nameValuePairs
                        .add(new BasicNameValuePair("items",
                                mProject.getId() + ","
                                + mProject.getCount()));
            }
            handler.setShow(true);
            RequestCommand.getInstance().requestSynchroCart(context, handler,
                    nameValuePairs);
        }
    }

    /**
     * 检测更新
     */
    private void checkUpdate() {

        // The update result is handled by the shared handler; dealUpdateApp compares versions and
        // decides between the dialog and the toast.
        handler.setShow(true);

        RequestCommand.getInstance().requestUpdateApp(context, handler);
    }

    public void showAlbumDialog() {
        // A new avatar dialog is built on each call; its album and camera button listeners each
        // receive this activity.
        albumDialog = new UserIconDefineDialog(MyAndFamilyMainFragment.this);
        albumDialog.setAlbumButton(new AlbumButtonListener(this));
        albumDialog.setCameraButton(new CameraButtonListener(this));
        albumDialog.show();
    }

    @Override
    protected void showExitDialog(final Context context) {
        // Dismisses and drops any previous exit dialog first, so at most one confirmation is open
        // at a time.
        if (mDefineDialog != null) {
            mDefineDialog.dismiss();
            mDefineDialog = null;
        }
        mDefineDialog = new DefineDialog(this);
        mDefineDialog.setTitle("提示");
        mDefineDialog.setMessage("您是否要退出登录？");

        // The confirm listener receives both this activity and the given context; the cancel
        // listener receives only the activity.
        mDefineDialog.setPositiveButton("确定",
                new ExitConfirmListener(this, context));
        mDefineDialog.setNegativeButton("取消",
                new ExitCancelListener(this));
        mDefineDialog.show();
    }

    private void saveUserBirthday() {

        // Takes the birthday from the picker held in menuWindow and sends it with the optional
        // session fields; unlike the other edits this sets the handler's context instead of its
        // show flag.
        UserLoginVo currentUser = mApplication.getUserLoginVo();

        birthday = menuWindow.getBirthday();
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        if (currentUser != null) {
            nameValuePairs.add(new BasicNameValuePair(
                    "h5_uid", currentUser.getUid()));
            nameValuePairs.add(new BasicNameValuePair(
                    "h5_role", currentUser.getRole()));
            nameValuePairs.add(new BasicNameValuePair(
                    "h5_key", currentUser.getKey()));

        }
        handler.setContext(context);
        nameValuePairs.add(new BasicNameValuePair("birthday", birthday));
        RequestCommand.getInstance().modifyInfo(context, handler,
                nameValuePairs);
    }

    /**
     * Ends the session in a fixed order: close the bluetooth service, blank the "addressname"
     * entry in the "bracelet" preferences, send refresh events for the home page and bracelet,
     * null the login, detail and token in the application, mark it logged off, and clear the
     * stored session and login preferences.
     */
    final void clearData() {

        if (EnjoyApplication.bluetoothService != null) {
            EnjoyApplication.bluetoothService.close();
        }
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                "bracelet", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("addressname", "");
        // commit writes the blank address synchronously, so it is stored before the refresh events
        // are sent.
        editor.commit();
        mEventManager.sendEvent("home_page_refresh", null);
        mEventManager.sendEvent("bracelet_notbind_refresh", null);
        EnjoyApplication.getInstance().setUserLoginVo((UserLoginVo) null);
        EnjoyApplication.getInstance().setUserDetailVo((UserDetailInfoVo) null);
        mApplication.setLogOn(false);
        EnjoyApplication.getInstance().setToken((String) null);
        AppPrefs.clearH5Session(context);
        AppPrefs.clearLoginInfo(context);
    }

    final void getUserDetailInfoRequest() {

        // Requests the full user detail with the optional session fields; the reply comes back
        // through the shared handler.
        UserLoginVo mUser = mApplication.getUserLoginVo();
        ArrayList<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        if (mUser != null) {
            paramsList.add(new BasicNameValuePair("h5_uid", mUser
                    .getUid()));
            paramsList.add(new BasicNameValuePair("h5_role",
                    mUser.getRole()));
            paramsList.add(new BasicNameValuePair("h5_key",
                    mUser.getKey()));
        }
        handler.setShow(true);
        RequestCommand.getInstance().requestUserDetailInfo(context, handler,
                paramsList);
    }

    protected void dealUpdateApp(UpdateAppInfo mUpdateAppInfo) {
        if (mUpdateAppInfo != null) {

            // Both versions are compared as BigDecimal built from doubles; compareTo returns -1, 0
            // or 1, and only -1 (local version lower than the server's) shows the update dialog.
            double currentVersion = Constant.versionCode;
            double newVsersion = mUpdateAppInfo.getVersion();
            BigDecimal b1 = new BigDecimal(currentVersion);
            BigDecimal b2 = new BigDecimal(newVsersion);
            LogUtil.debug(TAG,
                    "currentVersion.compareTo(newVsersion):"
                            + b1.compareTo(b2));
            // C = A.compareTo(B)，若 A <B，则 c=-1; 若A >B，则 c=1; 若A =B, 则 c=0 .

            if (b1.compareTo(b2) < 0) {
                final String updateUrl = mUpdateAppInfo.getUpdateUrl();// 获取下载地址
                // The two-button dialog uses the server remark as its body and getVersionovert for
                // the title; the confirm listener receives the download URL taken just above.
                dialog = new MyAlertDialog.Builder(
                        this, MyAlertDialog.DialogModle.doublebutton)
                        .setContent(mUpdateAppInfo.getRemark())
                        .setTitle(
                                "发现新版本 ： v"
                                        + mUpdateAppInfo
                                        .getVersionovert())
                        .setLeftButton("取消",
                                new UpdateCancelListener(this))
                        .setRightButton("马上更新",
                                new UpdateConfirmListener(
                                        this, updateUrl)).show();
            } else {

                ToastUtils.showLongToast(context, "当前已是最新版本");

            }

        }

    }

/************************************拍照相关***********************************************/

    /**
     * 调用拍照功能
     */
    final void getAvataFromCamera() {
        // The capture file name is "icon" plus the trimmed Common.cachedKey; onActivityResult case
        // 1 builds the same path to read the photo, so the two expressions must stay identical.
        File myCaptureFile = new File(CacheUtil.getImageFilePath("icon"
                + StringUtil.trimOrEmpty(Common.cachedKey)));
        if (myCaptureFile.exists()) {
            // Any old capture is deleted and an empty file created, so a file that still has
            // length 0 afterwards means the camera wrote nothing; a failed create is only printed.
            myCaptureFile.delete();
        }
        // 创建文件
        try {
            myCaptureFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri uri = Uri.fromFile(myCaptureFile);
        // 打开uri的路径
        Log.e("uri", uri + "");
        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // 响应拍照的Activity并获得返回结果，resultCode==-1意味着拍照成功，0意味着没有拍照。如果不指定uri的话，返回的intent参数有可能为null
        startActivityForResult(mIntent, 1);
    }

    /**
     * 从相册选
     */
    final void getAvataFromAlbum() {
        // Picks from external image storage with request code 2, handled by the album case.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Only RESULT_OK results are handled; cancelled results for codes 1, 2 and 3 go straight
        // to the super call.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 1:// 拍照
                    String pathName = CacheUtil.getImageFilePath("icon"
                            + StringUtil.trimOrEmpty(Common.cachedKey));
                    File file = new File(pathName);
                    // The file must exist and be non-empty, which rules out the empty placeholder
                    // created in getAvataFromCamera, before it is handed to the cropper.
                    if (file.exists() && file.length() > 0) {
                        Uri uri = Uri.fromFile(new File(pathName));
                        LogUtil.debug(TAG, "onActivityResult -- 1----" + uri);
                        ImageCropUtil.cropImage(this, uri);
                        System.gc();
                    }
                    break;
                case 2:// 相册取，
                    // A null intent breaks out of the switch, but a null data Uri returns at once,
                    // which also skips the super.onActivityResult call at the end.
                    if (intent == null) {
                        LogUtil.debug(
                                TAG,
                                "onActivityResult -- 2----intent- null");
                        break;
                    }
                    LogUtil.debug(TAG, "onActivityResult -- 2----"
                            + intent.getData());
                    if (intent.getData() == null) {
                        return;
                    }
                    Uri mUri;
                    try {

                        // Resolves the content Uri to a file path through the DATA column; any
                        // failure on the way, such as a null cursor or a null path, is caught and
                        // the raw content Uri is passed to the cropper instead.
                        Uri dataUri = Uri.parse(intent.getData()
                                .toString());
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = managedQuery(dataUri,
                                filePathColumn, null, null, null);
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String imgPath = cursor
                                .getString(column_index);

                        mUri = Uri.fromFile(new File(imgPath));
                    } catch (Exception e) {
                        mUri = intent.getData();
                    }

                    ImageCropUtil.cropImage(this, mUri);

                    break;
                // The crop result arrives as a Bitmap in the "data" extra; it is saved under the
                // current time in milliseconds, recycled once written, and the saved path is
                // uploaded.
                case 3:// 裁剪
                    if (intent != null) {
                        Bundle extras = intent.getExtras();
                        if (extras != null) {
                            // 获取到这个图片的Bitmap
                            LogUtil.debug(TAG, "上传2："
                                    + "extras != null");

                            try {
                                Bitmap photo = (Bitmap) extras
                                        .getParcelable("data");

                                String path = System
                                        .currentTimeMillis()
                                        + "";
                                String pathName1 = CacheUtil
                                        .saveBitmapToSdCard(path, photo);
                                // Recycling happens after saveBitmapToSdCard has used the bitmap,
                                // so the upload works from the file rather than from the bitmap.
                                if (photo != null
                                        && !photo.isRecycled()) {
                                    photo.recycle();
                                }
                                LogUtil.debug(TAG, "上传2:" + pathName1);
                                uploadImage(pathName1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            LogUtil.debug(TAG, "上传2："
                                    + "uri == null");
                        }

                    }
                    break;
                default:
                    break;
            }
        }
        // Runs for every request code, so handling in BaseActivity still sees results that this
        // switch ignored.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Uploads the saved avatar only when a login object exists, with the session fields and
     * setShow(false); without one nothing is sent and a short toast reports the upload failure.
     */
    private void uploadImage(String imagePath) {
        UserLoginVo mUser = EnjoyApplication.getInstance().getUserLoginVo();
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        if (mUser != null) {
            LogUtil.debug(TAG, "UserLoginVo!=null:h5_uid:" + mUser.getUid()
                    + ",h5_role:" + mUser.getRole());
            nameValuePairs.add(new BasicNameValuePair(
                    "h5_uid", mUser.getUid()));
            nameValuePairs.add(new BasicNameValuePair(
                    "h5_role", mUser.getRole()));
            nameValuePairs.add(new BasicNameValuePair(
                    "h5_key", mUser.getKey()));
            handler.setShow(false);

            RequestCommand.getInstance().requestUploadHead(context, handler,
                    imagePath, nameValuePairs);

        } else {

            LogUtil.debug(TAG, "UserLoginVo==null,imagepath:" + imagePath);
            ToastUtils.showSafeShortToast(context, "上传失败：用户登录异常！");
        }
    }

}
