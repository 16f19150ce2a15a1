/*
 * Signs a user in with account and password. The same page also opens the third-party login,
 * registration, password-reset, dialer and update-check screens. A login posts credentials through
 * loginHandler. On success the reply is stored in the application, an alias is saved and user
 * details are requested. When the details arrive, the page sets RESULT_BACK and closes. The update
 * check compares the local version with the server's and offers a browser download. onResume
 * closes the page with result 11111 whenever the application already holds a login.
 */
package com.h5.diet.activity.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.activity.user.RegisterActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.Common;
import com.h5.diet.common.Constant;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.view.ui.MyAlertDialog;
import com.h5.diet.view.ui.MyAlertDialog.DialogModle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserLoginActivity extends BaseActivity implements OnClickListener
{

    private Button loginButton;
    private CheckBox saveUserCheck;
    private EditText passwordEdit, accountEdit;
    private ImageView qqLoginButton, weiboLoginButton,weixinLoginButton;
    private TextView findPasswordView, callView, registerView;

    Context context;
    private Resources resources;
    String account;
    String password;

    private InputMethodManager inputMethodManager;
    private String deviceId;

    RequestTask responseVo;

    private Intent intent;
    /**
     * Read from the "index" extra and passed to the third-party screen as text. It is kept across
     * recreation through the saved state.
     */
    int index;
    
    private int platform = -1;
    EnjoyApplication app;
    
    /**
     * Result codes for callers. Of these constants, only RESULT_CANCEL and RESULT_BACK are set in
     * this class.
     */
    public static final int RESULT_REGISTER = 8806;
    public static final int RESULT_FIND_PASSWORD = 8807;
    
    public static final int RESULT_OTHER_LOGIN = 8808;
    
    public static final int RESULT_CANCEL = 8809;
    public static final int RESULT_BACK = 8790;
    
    /**
     * Read from the launching intent and forwarded to the registration screen.
     */
    boolean rushBuyLogin = false;
    
    boolean isGodessIn = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        EnjoyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_user_login_new);
        
        // Toasts, preferences and requests in this class use the application context rather than
        // the activity.
        context = this.getApplicationContext();
        resources = getResources();
        
        app = (EnjoyApplication)this.getApplication();
        
        intent = getIntent();
        if(intent!=null){
            index = StringUtil.parseIntClampZero(intent.getStringExtra("index"));
            
            rushBuyLogin = intent.getBooleanExtra("isRushBuylogin", false);
            
            isGodessIn = intent.getBooleanExtra("isgodessIn", false);
        }
        
        initViews();
    }
    
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initViews()
    {
        showReturnButton(true);
        
        setTitleName(resources.getString(R.string.login));
        
        // The top-right navigation button serves as the update check. Its clicks reach onClick as
        // nav_top_next_btn.
        showNextButton(true, false);
        setNextButtonListener(this);
        setNextName(resources.getString(R.string.check_update_str));
        
        inputMethodManager = ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE));
        
        loginButton = (Button)findViewById(R.id.my_login_btn);
        saveUserCheck = (CheckBox)findViewById(R.id.save_user_check);
        passwordEdit = (EditText)findViewById(R.id.et_password);
        accountEdit = (EditText)findViewById(R.id.et_account);
        
        qqLoginButton = (ImageView)findViewById(R.id.my_qq_login_btn_layout);
        weiboLoginButton = (ImageView)findViewById(R.id.my_weibo_login_layout);
        findPasswordView = (TextView)findViewById(R.id.find_mycount_pass);
        registerView = (TextView)findViewById(R.id.reg_mycount);
        weixinLoginButton = (ImageView)findViewById(R.id.my_weixin_login_layout);
        
        callView = (TextView)findViewById(R.id.call_my);
        
        loginButton.setOnClickListener(this);
        qqLoginButton.setOnClickListener(this);
        weiboLoginButton.setOnClickListener(this);

        callView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        findPasswordView.setOnClickListener(this);
        weixinLoginButton.setOnClickListener(this);
        
        saveUserCheck.setOnCheckedChangeListener(new OnCheckedChangeListener()
        {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                app.setSaveloginEnabled(!app.isSaveloginEnabled());
                
            }
        });
    }

    /**
     * Reads the SIM serial into deviceId, or the device ID when the serial is empty. A
     * SecurityException from missing phone permission is caught, so the login request still goes
     * out. deviceId is only logged here.
     */
    private void login() {
        
        try {
        TelephonyManager tm = (TelephonyManager)this.getSystemService(this.TELEPHONY_SERVICE);  
        if(tm!=null){
            String tel = tm.getSimSerialNumber();
            if(TextUtils.isEmpty(tel)){
                deviceId = tm.getDeviceId();
            }else{
                deviceId = tel;
            }
            LogUtil.debug("alias="+deviceId);
        }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        
        try {
            
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("user", account));
            params.add(new BasicNameValuePair("pwd", password));
            
            // The device UUID is added as gid only when the application requires it.
            if(app.isGidRequired()){
                params.add(new BasicNameValuePair("gid", StringUtil.trimOrEmpty(Common.deviceUuid)));
            }
            
            
            loginHandler.setShow(true);
            RequestCommand.getInstance().requestUserLogin(this.context, loginHandler, params);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    
   /**
    * Requests details with the stored login's uid, role and key. With no stored login, no
    * credentials are sent. The USER_DETAIL_INFO branch of loginHandler finishes the page.
    */
   final void requestUserDetail()
    {
        UserLoginVo vo = app.getUserLoginVo();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (vo != null)
        {
            params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
            params.add(new BasicNameValuePair("h5_role", vo.getRole()));
            params.add(new BasicNameValuePair("h5_key", vo.getKey()));
        }
        
        loginHandler.setShow(true);
        RequestCommand.getInstance().requestUserDetailInfo(this.context, loginHandler, params);
    }

    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        // Back sets RESULT_CANCEL and finishes before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtil.debug("login_cancel");
            setResult(RESULT_CANCEL);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity hides the soft keyboard of the focused view, when that
        // view has a window token.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {

        Bundle bundle = new Bundle();
        
        switch (v.getId()) {
            case R.id.my_login_btn:
                account = accountEdit.getText().toString();
                password = passwordEdit.getText().toString();
                
                // Account and password must be non-empty, and the password must be 6 to 20
                // characters long. For example, a 5-character password shows the error toast and
                // sends nothing. A valid attempt is added to the account history before the
                // request.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showSafeShortToast(context, resources.getString(R.string.t1008_null_regt_acct));
                    
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showSafeShortToast(context, resources.getString(R.string.t1009_null_pwd));
                    
                } else {
                    
                    if (password.length() >= 6 && password.length() <= 20) {
                        
                        AppPrefs.addAccountHistory(context, account);
                        
                        login();
                    } else {
                        ToastUtils.showSafeShortToast(context, resources.getString(R.string.t1006_error_pwd));
                    }
                }
                break;
                
            case R.id.reg_mycount:
                intent = new Intent();
                intent.putExtra("isRushBuylogin", rushBuyLogin);
                intent.setClass(context,RegisterActivity.class);
                startActivity(intent);
                break;
                
            case R.id.find_mycount_pass:
                intent = new Intent();
                intent.setClass( context, FindPassWordActivity.class);
                startActivity(intent);
                break;

            // The three third-party buttons differ only in the platform number: 2 for WeChat, 3
            // for Weibo and 1 for QQ. OtherLoginActivity reads it as an int extra, with index
            // passed as a string.
            case R.id.my_weixin_login_layout:
                platform = 2;
                bundle.putInt("platform", platform);
                bundle.putString("index", index+"");
                startActvity(context, OtherLoginActivity.class, bundle);
                break;
                
            case R.id.my_weibo_login_layout:
                platform = 3;
                bundle.putInt("platform", platform);
                bundle.putString("index", index+"");
                startActvity(context, OtherLoginActivity.class, bundle);
                break;
                
            case R.id.my_qq_login_btn_layout:
                platform = 1;
                bundle.putInt("platform", platform);
                bundle.putString("index", index+"");
                startActvity(context, OtherLoginActivity.class, bundle);
                break;
                
            case R.id.call_my:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;
                
            case R.id.nav_top_next_btn:
                
                // updating is set only when the user chooses to update, and cleared on cancel or
                // when a check reply arrives. So repeated taps before any reply each send a
                // request.
                if(!updating){
                    checkUpdate();
                }
                
                break;
                
            default:
                break;
        }
    }
    
    private void checkUpdate(){
        loginHandler.setShow(true);
        RequestCommand.getInstance().requestUpdateApp(context, loginHandler);
    }
    
    public void finishLogin(){
        setResult(RESULT_BACK);
        finish();
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
        
        if(app==null){
            app = (EnjoyApplication)this.getApplication();
        }
        
        // Any stored login closes the page with result 11111 each time it resumes, whether or not
        // the login was made on this page.
        if(app.getUserLoginVo()!=null){
            
            setResult(11111);
            finish();
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        
        super.onSaveInstanceState(outState);
        
        
        if(outState==null){
            outState = new Bundle();
        }
        
        // index is saved as text and parsed back in onRestoreInstanceState.
        outState.putString("index", index+"");
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        
        super.onRestoreInstanceState(savedInstanceState);
        
        if(savedInstanceState!=null){
            index = StringUtil.parseIntClampZero(savedInstanceState.getString("index"));
        }
    }
    
    /**
     * Serves login, detail and update requests. super.succeed runs before the reply is dispatched
     * on its command type.
     */
    HttpHandler loginHandler = new HttpHandler(this){

        @Override
        protected void succeed(Object io_object)
        {
            super.succeed(io_object);
            RequestTask requestTask = (RequestTask) io_object;
            
            switch (requestTask.commandType)
            {
                case CommandType.USER_LOGIN:   
                    
                    if (requestTask.state == CommandType.RESPONSE_SUCCESS_VALUE)
                    {// succeed
                        // A successful reply must also carry a non-empty account; otherwise it is
                        // ignored without feedback.
                        if(requestTask.result != null && requestTask.result instanceof UserLoginVo && StringUtils.isNotEmpty(((UserLoginVo)requestTask.result).getAccount())){
                            
                            app.setLogOn(true);
                            app.setUserLoginVo((UserLoginVo)requestTask.result);
                            
                            UserLoginVo vo = app.getUserLoginVo();
                            
                            if(vo!=null){
                            	
                            	//238.当前第三方登入的access_token无效时
                            	if(StringUtil.parseIntClampZero(vo.getResponseCode())==238){
                            		app.clearUserLoginVo();
                            		app.setLogOn(false);
                            		ToastUtils.showSafeShortToast(context,"当前第三方登入的access_token无效");
                                    return;
                            	}
                            	
                                // The alias is the account, or the mobile number when the account
                                // is empty. The detail reply overwrites it later.
                                String user = StringUtils.isNotEmpty(app.getUserLoginVo().getAccount())?app.getUserLoginVo().getAccount():app.getUserLoginVo().getMobile();
                                
                                AppPrefs.setAlias(UserLoginActivity.this.getApplicationContext(), user);
            					LogUtil.debug(TAG, "UserLoginActivity-------------->AppPrefs.setAlias : " + user);
                                AppPrefs.setUserAcct(UserLoginActivity.this.getApplicationContext(), user);
                                app.saveAlias(true);
                            }
                            
                            requestUserDetail();
                            
                        }

                    } else if (requestTask.state == CommandType.RESPONSE_FAILED_VALUE)
                    {// failed
                    	// Only a failure text containing "Forbidden=" or "Internal Server Error"
                    	// triggers this reset. It clears the stored login, turns off both
                    	// auto-login preferences, marks the user logged off and sets the pending
                    	// command to LOGIN.
                    	if(requestTask.result != null && requestTask.result instanceof String && 
                    			(((String)requestTask.result).contains("Forbidden=") || ((String)requestTask.result).contains("Internal Server Error")) ){
    						app.clearUserLoginVo();
    						AppPrefs.setBooleanPref(context, false, "autoLogin");
    						AppPrefs.setBooleanPref(context, false, "autoLoginChange");
    						app.setLogOn(false);
    						setRequestCommand(CommandType.LOGIN);
    						ToastUtils.showToast(context, "登陆failed，请重新登陆。");
                    	}
                        
                    }

                    break;
                
                case CommandType.USER_DETAIL_INFO:{// 查询用户详情
                    
                    if (requestTask.state == CommandType.RESPONSE_SUCCESS_VALUE)
                    {// succeed
                        if(requestTask.result != null && requestTask.result instanceof UserDetailInfoVo){
                            
                            app.setUserDetailVo((UserDetailInfoVo)requestTask.result);
                            
                            // The alias becomes the phone, or the account when the phone is empty.
                            // finishLogin then sets RESULT_BACK and closes the page.
                            String user = (StringUtils.isNotEmpty(app.getUserDetailVo().getPhone()))?app.getUserDetailVo().getPhone():app.getUserDetailVo().getAccount();
                            
                            AppPrefs.setAlias(UserLoginActivity.this.getApplicationContext(), user);
        					LogUtil.debug(TAG, "UserLoginActivity-------------->AppPrefs.setAlias : " + user);
                            AppPrefs.setUserAcct(UserLoginActivity.this.getApplicationContext(), user);
                            
                            app.saveAlias(true);
                            
                            finishLogin();
                            
                        }
                        
                    }else if (requestTask.state == CommandType.RESPONSE_FAILED_VALUE)
                    {
                    	if(requestTask.result != null && requestTask.result instanceof String && 
                    			(((String)requestTask.result).contains("Forbidden=") || ((String)requestTask.result).contains("Internal Server Error")) ){
    						app.clearUserLoginVo();
    						AppPrefs.setBooleanPref(context, false, "autoLogin");
    						AppPrefs.setBooleanPref(context, false, "autoLoginChange");
    						app.setLogOn(false);
    						setRequestCommand(CommandType.LOGIN);
    						ToastUtils.showToast(context, "登陆failed，请重新登陆。");
                    	}
                    }
                    break;
                }
                
                case CommandType.UPDATE_APP:{
                    
                    // Any update reply clears updating. Only a successful UpdateAppInfo result
                    // shows the dialog.
                    updating = false;
                    
                    if (requestTask.state == CommandType.RESPONSE_SUCCESS_VALUE)
                    {// succeed
                        if(requestTask.result != null && requestTask.result instanceof UpdateAppInfo){
                            
                            showUpdateDialog((UpdateAppInfo)requestTask.result);
                        }
                        
                    }
                    
                    break;
                }

                default:
                    break;
            }
        }
    };

    MyAlertDialog updateDialog;
    boolean updating = false;
    
    protected void showUpdateDialog(final UpdateAppInfo updateAppInfo){
        
        if(updateAppInfo!=null){
            
            double currentVersion = Constant.versionCode;
            double newVsersion = updateAppInfo.getVersion();
            
            // Both versions are compared as BigDecimal values built from the doubles. For example,
            // local 3.0 against server 3.1 gives compareTo -1 and shows the dialog. An equal or
            // newer local version shows the up-to-date toast instead.
            BigDecimal currentVersionDecimal = new BigDecimal(currentVersion);
            BigDecimal newVsersionDecimal = new BigDecimal(newVsersion);
            
            LogUtil.debug(TAG,"currentVersion.compareTo(newVsersion):"+currentVersionDecimal.compareTo(newVsersionDecimal));
            
            if( currentVersionDecimal.compareTo(newVsersionDecimal)<0 ){
                
                final String updateUrl = updateAppInfo.getUpdateUrl();
                
                updateDialog = new MyAlertDialog.Builder(this, DialogModle.doublebutton).setContent(updateAppInfo.getRemark())
                              .setTitle("发现新版本"+" ： v"+updateAppInfo.getVersionovert())
                              .setLeftButton("取消", new View.OnClickListener()
                              {
                                  @Override
                                  public void onClick(View v)
                                  {
                                      updateDialog.cancel();
                                      
                                      updating = false;
                                  }
                              })
                              .setRightButton("马上更新", new View.OnClickListener()
                              {
                                  @Override
                                  public void onClick(View v)
                                  {
                                      String storageState = Environment.getExternalStorageState(); 
                                      
                                      // Without mounted external storage the update stops at a
                                      // toast, but updating is still set below.
                                      if(!storageState.equals(Environment.MEDIA_MOUNTED)){ // 没有SD卡
                                          
                                          ToastUtils.showToast(context, "没有SD卡，不能更新版本。");
                                      }else{
                                          // 跳转网页
                                          updateDialog.cancel();
                                          
                                          updateDialog = new MyAlertDialog.Builder(UserLoginActivity.this, 
                                                  DialogModle.singlebutton)
                                          .setContent("请点击“手机默认浏览器”或“系统默认浏览器”打开链接进行下载更新。\n\n若无法打开链接，请到\n http://download.example \n进行下载。")
                                          .setTitle("提示")
                                          .setLeftButton("确定", null).show();
                                          
                                          // A hint dialog with a fallback address is shown first,
                                          // then the server's update URL is opened with
                                          // ACTION_VIEW so a browser handles the download.
                                          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
                                          
                                      }
                                      
                                      updating = true;
                                      
                                  }
                              })
                              .show();
            }else{
                ToastUtils.showToast(context, "当前已是最新版本");
            }
        }
    }
        
}
