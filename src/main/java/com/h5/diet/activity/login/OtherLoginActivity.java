/*
 * Signs the user in through QQ, Sina Weibo or WeChat, chosen by the platform extra (1, 3 or 2),
 * and then logs that third-party identity into the app's own server. The work is a chain of
 * callbacks: SDK OAuth yields a token and uid, the platform profile is fetched (WeChat through its
 * HTTP userinfo endpoint, the others through the social SDK), and submitLoginFromMap posts it as a
 * login request. Every server reply lands in the shared HttpHandler, whose switch on the command
 * type picks the next step. That step may store the session and fetch user details, open
 * AddUserInfoDialog for an unregistered account, or write an error into contentText. The dialog's
 * submit event copies its values into fields that submitLoginFromMap reads when fullInfo is true.
 */
package com.h5.diet.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.model.info.WeiXinUserInfo;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.ReceiverManager;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.view.popwindow.homedialog.AddUserInfoDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OtherLoginActivity extends BaseActivity {
    
    Context context;

    EnjoyApplication app;
    
    TextView contentText;
    private EditText contentEdit;
    
    int index;
    /**
     * Written by the OAuth callback and by WeChat replies. openId is overwritten whenever a
     * fetched profile carries a non-blank uid or openid, and all three are set to null when WeChat
     * answers with a non-zero errcode.
     */
    String openId,accessToken,refreshToken;
    
    private UMWXHandler weixinHandler;
    
    /**
     * shareMedia and platformInfo hold the last successfully fetched profile. The dialog submit
     * event and the handler's unregistered-account branch both read them.
     */
    SHARE_MEDIA shareMedia;
    
    Map<String,Object> platformInfo;
    AddUserInfoDialog addUserInfoDialog;
    
    private Bundle extras;
    
    /**
     * Stays -1 when the intent has no extras, and then no authorization starts. 1 is QQ, 2 WeChat
     * and 3 Sina, and the value is sent to the server as the type parameter.
     */
    private int platform = -1;
    
    /**
     * Set only when the WeChat client is found installed; onStart closes the screen for platform 2
     * while this is still false.
     */
    boolean weixinAuthorized = false;
    String avatar;
    int sex;
    /**
     * Profile values copied from AddUserInfoDialog on submit. submitLoginFromMap sends each one
     * only when it is non-empty and fullInfo is true; birthday and height start empty, so they are
     * skipped before the dialog has run.
     */
    String  birthday = "", homeCity, liveCity, height = "", weight;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_login);
        // initViews must run before the intent is read, because it obtains weixinHandler, which
        // the WeChat branch checks for an installed client.
        initViews();
        
        if(getIntent()!=null){
            index = StringUtil.parseIntClampZero(getIntent().getStringExtra("index"));
            
            extras = getIntent().getExtras();
            if(extras!=null){
                platform = StringUtil.parseIntClampZero(extras.getInt("platform"));
            }
            
            // Only 1, 3 and 2 start authorization; any other value leaves the screen idle.
            if(platform == 1 ){ // QQ登陆
                platform = 1;
                authorizePlatform(SHARE_MEDIA.QQ);
                
            }else if(platform == 3){ // 新浪微博
				
                platform = 3;
                authorizePlatform(SHARE_MEDIA.SINA);
                
            }
            else if (platform == 2){ // 微信登陆
                
                // A missing handler counts as not installed: a toast is shown and the activity
                // closes without authorizing.
                if(weixinHandler!=null&&weixinHandler.isClientInstalled()){
                    platform = 2;
                    weixinAuthorized = true;
                    authorizePlatform(SHARE_MEDIA.WEIXIN);
                }else {
                    // 微信未安装
                    ToastUtils.showSafeShortToast(context, "登录失败，请先安装微信！");
                    finish();
                }
            }
        }
    }
    
    protected void onStart() {
		super.onStart();
		// Runs after onCreate; for WeChat it closes the screen when authorization was never begun.
		if(platform == 2 && !weixinAuthorized){
			finish();
		}
    }

    private void initViews()
    {
        context = this;
        app = (EnjoyApplication)getApplication();
        // QQ single sign-on and the WeChat handler are prepared here, before any authorization
        // call uses them.
        app.initQqSso(this);
        weixinHandler = app.getWxHandler(this);
        
        setTitleName("第三方登录");
        showReturnButton(true);
        
        contentText = (TextView)findViewById(R.id.other_login_content_tv);
        contentEdit = (EditText)findViewById(R.id.other_login_content_et);
        
        // Fired when the user submits AddUserInfoDialog. It reads addUserInfoDialog, which is
        // created only in the handler's unregistered-account branch.
        mEventManager.registerListener("other_login_submit", new ReceiverManager.ReceiverCallback(){

            @Override
            public void onEvent(Intent intent)
            {

                    	
                    	sex = addUserInfoDialog.getSex(); // 对话框里选好的资料
                    	birthday = addUserInfoDialog.getBirthdayStr();
                    	height = addUserInfoDialog.getHeight();
                    	weight = addUserInfoDialog.getWeight();
                    	homeCity = addUserInfoDialog.getHomecity();
                    	liveCity = addUserInfoDialog.getLivecity();
                    	// For WeChat the stored refreshToken is used to renew the access token,
                    	// and a successful refresh leads through requestWeiXinUserInfo to a new
                    	// submit. Other platforms resubmit the stored profile at once with
                    	// fullInfo true.
                    	if(platform == 2){
                    		
                    		if(weixinHandler==null||!weixinHandler.isClientInstalled()){
                    			//微信未安装
                    			return;
                    		}
                    		
                    		// 刷新accessToken有效期
                    		refreshWeiXinToken();
                    		
                    	}else{
                    		// 不刷新有效期
                    		submitLoginFromMap(shareMedia, platformInfo, true);
                    	}
                        

            }

        });
    }
    
    
    /**
     * Deletes the SDK's stored OAuth record for the platform; the callback only reports the
     * outcome in contentText. It is called before each login submit and when the screen closes
     * after success or an INACTIVE reply.
     */
    final void removeAuthorization(final SHARE_MEDIA shareMedia){
        
        mController.deleteOauth(this, shareMedia, new SocializeClientListener()
        {
            @Override
            public void onStart() {}

            @Override
            public void onComplete(int status, SocializeEntity entity) {
                if (status == StatusCode.ST_CODE_SUCCESSED) {
                    contentText.setText("授权成功");
                } else {
                    contentText.setText("授权失败");
                }
            }
        });
    }

    /**
     * Skips the OAuth round trip when the SDK already holds an unexpired token for the platform;
     * accessToken and openId then keep their current values.
     */
    private void authorizePlatform(SHARE_MEDIA share_media)
    {
        if (OauthHelper.isAuthenticatedAndTokenNotExpired(this, share_media)){
            fetchPlatformInfo(share_media);
        }else{
            mController.doOauthVerify(this, share_media, new UMAuthListener(){
                @Override
                public void onStart(SHARE_MEDIA media) {}

                @Override
                public void onError(SocializeException e, SHARE_MEDIA media) {}

                @Override
                public void onComplete(Bundle value, SHARE_MEDIA media) {
                    // Bundle.getInt returns 0 for a missing key, so a result without ret also
                    // counts as success. Errors and cancellation are ignored, which leaves the
                    // screen open with no message.
                    if (value != null && value.getInt("ret") == 0){
                        accessToken = value.getString("access_token");
                        openId = value.getString("uid");
                        fetchPlatformInfo(media);
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA media) {}
            });
        }
    }

    /**
     * WeChat profiles come from the WeChat HTTP API, using the accessToken and openId taken from
     * OAuth; every other platform asks the social SDK.
     */
    final void fetchPlatformInfo(final SHARE_MEDIA share_media)
    { 
    	
        if(share_media.equals(SHARE_MEDIA.WEIXIN) ){// weixin
            requestWeiXinUserInfo();
        }else{ // qq
            
            mController.getPlatformInfo(this, share_media, new UMDataListener()
            {
                @Override
                public void onStart() {}

                @Override
                public void onComplete(int status, Map<String, Object> info) {

                    // Any result other than status 200 with a map only writes a status text, and
                    // nothing is submitted.
                    if (status == 200 && info != null){

                        shareMedia = share_media;
                        platformInfo = info;

                        // A logged-in user links the account with the basic fields only. Otherwise
                        // fullInfo is true, but before the dialog has run only sex=0 is actually
                        // added, because avatar, weight and the cities are null and birthday and
                        // height are empty.
                        if(app.isLogined()){ // 已经登陆，提交信息并获取token
                            submitLoginFromMap(shareMedia, platformInfo, false);
                        }else{ // 未登陆，直接提交登陆并获获取token（直接注销授权）
                        	
                            submitLoginFromMap(shareMedia, platformInfo, true);
                        }

                    } else{
                        contentText.setText("获取平台数据开始...");
                    }
                }

            });
        
        }
        
    }
    
    
    final void requestWeiXinUserInfo(){
        // Builds the userinfo request from the current accessToken and openId and echoes it into
        // contentEdit; the reply comes back to handler.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token="+accessToken+"&openid="+openId;
        contentEdit.setText("url:"+url+",refreshToken:"+refreshToken);
        RequestCommand.getInstance().requestWeiXinData(context, handler, url);
    }
    
    final void refreshWeiXinToken(){
        // refreshToken is set only by a GET_WEIXIN_ACCESS_TOKEN_CODE reply; if it is null, string
        // concatenation puts the text null into the URL.
        String url = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=YOUR_WEIXIN_APP_ID&grant_type=refresh_token&refresh_token="+refreshToken;
        contentEdit.setText("refreshToken--url:"+url+",refreshToken:"+refreshToken);
        RequestCommand.getInstance().requestWeiXinData(context, handler, url);
    }
    

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		super.onActivityResult(requestCode, resultCode, data);		
		
		// Hands the result to the SDK's SSO handler registered for this request code, so that an
		// authorization started by doOauthVerify through another app can complete.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);		
		if (ssoHandler != null) {			
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);		
		}	
	}

	final void submitLoginFromMap(final SHARE_MEDIA share_media,Map<String,Object> map, boolean fullInfo){ // 生成第三方登陆所需参数
        
        // The authorization is deleted first. openId is then taken from the map's uid when that is
        // non-blank; otherwise the value from OAuth or WeChat is kept.
        removeAuthorization(share_media);
        
        if(StringUtils.isNotEmpty(StringUtil.trimOrEmpty(map.get("uid")))){
            openId = StringUtil.trimOrEmpty(map.get("uid"));
        }
        
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Each map value is concatenated with an empty string, so an absent key is sent as the
        // text null.
        params.add(new BasicNameValuePair("access_token", map.get("access_token") + ""));
        params.add(new BasicNameValuePair("open_id", openId));
        params.add(new BasicNameValuePair("type", platform+""));
        params.add(new BasicNameValuePair("screen_name", map.get("screen_name") + ""));
        params.add(new BasicNameValuePair("gender", map.get("gender") + ""));
        params.add(new BasicNameValuePair("profile_image_url", map.get("profile_image_url") + ""));
        
        // The device id is attached only when the application requires it.
        if(app.isGidRequired()){
            params.add(new BasicNameValuePair("gid", StringUtil.trimOrEmpty(Common.deviceUuid)));
        }
        
        // Each dialog field is added only when non-empty. sex is an int, so its text is never
        // empty and it is always sent, as 0 when no gender was set.
        if(fullInfo){
        	
        	if (!TextUtils.isEmpty(avatar)) {
        		params.add(new BasicNameValuePair("avatar", avatar));
        	}
        	if (!TextUtils.isEmpty(sex + "")) {
        		params.add(new BasicNameValuePair("sex", sex + ""));
        	}
        	if (!TextUtils.isEmpty(birthday)) {
        		params.add(new BasicNameValuePair("birthday", birthday));
        	}
        	if (!TextUtils.isEmpty(height)) {
        		params.add(new BasicNameValuePair("height", height));
        	}
        	if (!TextUtils.isEmpty(weight)) {
        		params.add(new BasicNameValuePair("weight", weight));
        	}
        	if (!TextUtils.isEmpty(homeCity)) {
        		params.add(new BasicNameValuePair("homecity", homeCity));
        	}
        	if (!TextUtils.isEmpty(liveCity)) {
        		params.add(new BasicNameValuePair("livecity", liveCity));
        	}
        	
        }
        
        RequestCommand.getInstance().requestOtherLogin(context,handler,params);
    }
    
    /**
     * Builds the same request as submitLoginFromMap but from a WeiXinUserInfo. It uses the
     * activity's accessToken, sends an empty image URL when the head image is missing, and never
     * adds profile fields.
     */
    private void submitWeiXinLogin(SHARE_MEDIA share_media,WeiXinUserInfo weixinUser){
        
        removeAuthorization(share_media);
        
        if(StringUtils.isNotEmpty(StringUtil.trimOrEmpty(weixinUser.getOpenid()))){
            openId = StringUtil.trimOrEmpty(weixinUser.getOpenid());
        }
        
        String headImgUrl = "";
        if(StringUtils.isNotEmpty(weixinUser.getHeadimgurl())){
            headImgUrl = weixinUser.getHeadimgurl();
        }
        
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("access_token", accessToken));
        params.add(new BasicNameValuePair("open_id", openId));
        params.add(new BasicNameValuePair("type", platform+""));
        params.add(new BasicNameValuePair("screen_name", weixinUser.getNickname()));
        params.add(new BasicNameValuePair("gender", weixinUser.getSex()));
        params.add(new BasicNameValuePair("profile_image_url", headImgUrl));
        
        if(app.isGidRequired()){
            params.add(new BasicNameValuePair("gid", StringUtil.trimOrEmpty(Common.deviceUuid)));
        }
        
        RequestCommand.getInstance().requestOtherLogin(context,handler,params);
    }
    
    
    /**
     * Asks the server about a third-party identity, adding the session uid, role and key only when
     * a login record exists; replies of this kind are read in the handler's USER_OTHER_CHECK case.
     */
    private void checkOtherLogin(String aToken, String openId)
    {
        UserLoginVo vo = app.getUserLoginVo();
        
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (vo != null)
        {
            params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
            params.add(new BasicNameValuePair("h5_role", vo.getRole()));
            params.add(new BasicNameValuePair("h5_key", vo.getKey()));
        }
        
        params.add(new BasicNameValuePair("access_token", aToken));
        params.add(new BasicNameValuePair("open_id", openId));
        
        handler.setShow(true);
        RequestCommand.getInstance().requestUserOtherCheck(context, handler, params);
    }
    
    /**
     * Fetches the detail record with the session keys just stored by setUserLoginVo; the
     * USER_DETAIL_INFO reply completes the login and closes the screen.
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
        
        handler.setShow(true);
        RequestCommand.getInstance().requestUserDetailInfo(context, handler, params);
    }
    
    /**
     * Single callback for every request this screen sends; the commandType of the returned
     * RequestTask selects which step of the login chain runs next.
     */
    HttpHandler handler = new HttpHandler(this){

        protected void succeed(java.lang.Object respone)
        {
            
            super.succeed(respone);
            RequestTask requestTask = (RequestTask) respone;
            
            switch (requestTask.commandType)
            {
                case CommandType.INACTIVE:
                    removeAuthorization(shareMedia);
                    finish();
                    break;
                
                case CommandType.OTHER_LOGIN:

                    // Response codes: 238 means the access token was rejected, 200 an unregistered
                    // identity and 100 a registered one. Code 0 is stored but starts no further
                    // step; any other code shows responseContent and stops.
                    if (requestTask.state == CommandType.RESPONSE_SUCCESS_VALUE)
                    {
                        if(requestTask.result != null && requestTask.result instanceof UserLoginVo){
                            
                            // 200 ： 未注册；    100:已注册;   
                            // 数据库没有用户存储时，则以当前第三方登陆账户为主账户登陆
                            UserLoginVo loginVo = (UserLoginVo)requestTask.result;
                        	
                        	//238.当前第三方登入的access_token无效时
                        	if(StringUtil.parseIntClampZero(loginVo.getResponseCode())==238){
                        		contentText.setText("当前第三方登入的access_token无效");
                        		return;
                        	}
                        	
                            if(StringUtil.parseIntClampZero(loginVo.getResponseCode())!=100&&
                                    StringUtil.parseIntClampZero(loginVo.getResponseCode())!=200&&
                                    StringUtil.parseIntClampZero(loginVo.getResponseCode())!=0){
                                if(StringUtils.isNotEmpty(loginVo.getResponseContent())){
                                    contentText.setText(loginVo.getResponseContent()+";");
                                }
                                return;
                            }
                            
                            // Stored before branching, so both the 200 and the 100 path start from
                            // this record.
                            app.setUserLoginVo((UserLoginVo)requestTask.result);
                            
                            if(StringUtil.parseIntClampZero(loginVo.getResponseCode())==200){ // 200 ： 未注册；    100:已注册;  
                                
                                //未注册，注册用
                                
                                if(StringUtils.isNotEmpty(StringUtil.trimOrEmpty(loginVo.getRole()))){
                                    
                                    String role = loginVo.getRole();
                                    long uid = StringUtil.objectToLong(loginVo.getUid());
                                    short isVerify	 = (short) StringUtil.parseIntClampZero(loginVo.getIs_verify());
                                    short isEmail = 0;
                                    short isMobile = 0; 
                                    // is_verify decides where account goes: 1 makes it the email,
                                    // 2 makes it the mobile, and any other value leaves both
                                    // empty. For example, is_verify 2 gives mobile = account and
                                    // email = "".
                                    if(isVerify == 1){
                                        isEmail = 1;
                                    }else if(isVerify == 2){
                                        isMobile = 1;
                                    }
                                    String account = loginVo.getAccount();
                                    String mobile = "";
                                    String email = "";
                                    if(isEmail  == 1){
                                        email = account;
                                    }
                                    
                                    if(isMobile == 1){
                                        mobile = account;
                                    }
                                    
                                    LogUtil.debug(TAG,"role:"+role+",uid:"+uid+",account:"+account+",email:"+email+",mobile:"+mobile);
                                    
                                    app.setLogOn(true);
                                    app.setUserLoginVo(role,0,uid,account,email,mobile);
                                    
                                    requestUserDetail();
                                    
                                    return;
                                }
                                
                            
                                // Without a role the user must complete a profile. The dialog is
                                // prefilled with the account as phone number and with the platform
                                // picture and nickname, and its submit event resumes the login
                                // from initViews.
                                addUserInfoDialog = new AddUserInfoDialog(context, true);
                                if(StringUtils.isNotEmpty(loginVo.getAccount())){
                                    addUserInfoDialog.setPhoneNumber(loginVo.getAccount()+"");
                                }
                                
                                addUserInfoDialog.setOtherLogin(true);
                                addUserInfoDialog.show();
                                
                                // If no profile was stored, avatar and sex keep their previous
                                // values.
                                if(platformInfo==null){
                                    return;
                                }
                                
                                String url = (String)platformInfo.get("profile_image_url");
                                if(StringUtils.isNotEmpty(url)){
                                    addUserInfoDialog.setUserImageUrl(url);
                                }
                                
                                String  nickName  = (String)platformInfo.get("screen_name");
                                if(StringUtils.isNotEmpty(nickName)){
                                    addUserInfoDialog.setNickNameText(nickName);
                                }
                                
                                // The platform picture is kept for a later fullInfo submit. The
                                // dialog's submit replaces sex with its own choice, but it leaves
                                // avatar unchanged.
                                avatar = url;
                                int gender  = StringUtil.parseIntClampZero(StringUtil.trimOrEmpty(platformInfo.get("gender")));
                                sex = gender;
                                
                                
                            }else if(StringUtil.parseIntClampZero(loginVo.getResponseCode())==100){ // 用于判断是否已注册（登陆）; 100:已注册;    200:未注册
                                
                                // Registered account: log on, store the record, then fetch
                                // details, which finishes the login.
                                contentText.setText(""+requestTask.result);
                                
                                app.setLogOn(true);
                                
                                // 1、保存用户信息 2、获取用户详情信息 3、登陆主服务器
                                app.setUserLoginVo((UserLoginVo)requestTask.result);
                                
                                requestUserDetail();
                            }

                        }

                    }else if (requestTask.state == CommandType.RESPONSE_FAILED_VALUE)
                    {
                    	// Only a Forbidden= or Internal Server Error text counts as a lost
                    	// session. In that case the stored login and both auto-login flags are
                    	// cleared and the LOGIN command is recorded; other failure texts show
                    	// nothing.
                    	if(requestTask.result != null && requestTask.result instanceof String && 
                    			(((String)requestTask.result).contains("Forbidden=") || ((String)requestTask.result).contains("Internal Server Error")) ){
    						app.clearUserLoginVo();
    						AppPrefs.setBooleanPref(context, false, "autoLogin");
    						AppPrefs.setBooleanPref(context, false, "autoLoginChange");
    						app.setLogOn(false);
    						setRequestCommand(CommandType.LOGIN);
    						contentText.setText("登陆failed，请重新登陆。");
                    	}
                        
                    }else {
                        // Reached when the state is neither success nor failure.
                        contentText.setText("登录失败;");
                    }

                    break;
                    
                case CommandType.GET_WEIXIN_ACCESS_TOKEN_CODE:
                case CommandType.WEIXIN_USER_REFRESH_TOKEN_CODE: 
                case CommandType.WEIXIN_DATA:
                    
                    if (requestTask.state == CommandType.RESPONSE_SUCCESS_VALUE){
                        
                        WeiXinUserInfo userInfo = (WeiXinUserInfo)requestTask.result;
                        
                        // A non-zero errcode discards all three tokens, so no later step reuses
                        // them.
                        if(userInfo.getErrcode()==0){
                            
                            if(requestTask.commandType==CommandType.GET_WEIXIN_ACCESS_TOKEN_CODE){
                                
                                // Stores both tokens. When a refresh token is present the SDK's
                                // WeChat authorization is deleted and the chain stops here,
                                // without a userinfo request.
                                accessToken = userInfo.getAccess_token();
                                refreshToken = userInfo.getRefresh_token();
                                
                                // 确保刷新了微信accessToken有效期
                                if(refreshToken!=null){
                                	// 均删除授权
                                    mController.deleteOauth(OtherLoginActivity.this, SHARE_MEDIA.WEIXIN,null);
                                    return;
                                }else{
                                	contentText.setText("登录异常：\n" + requestTask.result);
                                	return;
                                }
                                
                            }
                            
                            // A non-empty refreshed access token is followed by a new userinfo
                            // request; an empty one ends with an error text.
                            if(requestTask.commandType==CommandType.WEIXIN_USER_REFRESH_TOKEN_CODE){
                            	if (StringUtils.isNotEmpty(userInfo.getAccess_token())
                                        ) {
                            		
                                    accessToken=userInfo.getAccess_token();
                                    
                                    requestWeiXinUserInfo();
                                    
                                    return;
                            	}else{
                            		contentText.setText("登录异常：\n" + requestTask.result);
                            		return;
                            	}
                                
                            }
                            
                            if(requestTask.commandType==CommandType.WEIXIN_DATA){
                            	
                            	// The WeChat profile is stored as platformInfo, so the dialog
                            	// submit and the unregistered-account branch read it the same way
                            	// they read SDK profiles.
                            	if(StringUtils.isNotEmpty(StringUtil.trimOrEmpty(userInfo.getOpenid()))){
                            		// refresh微信access_token，拿sns/userinfo返回的openid  User's unique ID
                                    openId = userInfo.getOpenid();
                                    shareMedia = SHARE_MEDIA.WEIXIN;
                                    platformInfo = userInfo.toMap();
                                    contentEdit.setText(openId);
                                    
                                    if(app.isLogined()){ // 已经登陆，提交信息并获取token
                                        submitLoginFromMap(shareMedia, platformInfo, false);
                                    }else{ // 未登陆，直接提交登陆并获获取token（直接注销授权）
                                    	// Without a login, a non-blank screen_name is required
                                    	// before submitting with fullInfo; otherwise the user is
                                    	// asked to complete the WeChat profile first.
                                    	if(StringUtils.isNotEmpty(((String)platformInfo.get("screen_name")).trim())){
                                    		submitLoginFromMap(shareMedia,platformInfo,true);
                                    	}else{
                                    		contentText.setText("该微信无用户名，请在微信内完善个人资料后再试 ！");
                                    		return;
                                    	}
                                    }
                                    
                            	}else{
                            		contentText.setText("登录异常：\n" + requestTask.result);
                            		return;
                            	}
                                
                            }
                            
                        }else{
                            accessToken = null;
                            refreshToken = null;
                            openId = null;
                            contentText.setText("登录异常：\n" + userInfo.getErrmsg());
                        }
                    }
                    
                    break;
                    
                case CommandType.USER_OTHER_CHECK:
                    if (requestTask.state == CommandType.RESPONSE_SUCCESS_VALUE)
                    {// succeed
                        if(requestTask.result != null && requestTask.result instanceof UserLoginVo){
                            
                        	// Code 200 means unregistered and stops here. Any other code logs the
                        	// user on, stores the record and requests details, showing
                        	// responseContent first when it is present.
                        	if(StringUtil.parseIntClampZero(((UserLoginVo)requestTask.result).getResponseCode()) == 200){
                    			contentText.setText("当前第三方未注册");
                    			return;
                    		}else if(StringUtils.isNotEmpty(((UserLoginVo)requestTask.result).getResponseContent())){
                                contentText.setText(((UserLoginVo)requestTask.result).getResponseContent());
                            }
                            
                            app.setLogOn(true);
                            
                            //1、保存用户信息 2、获取用户详情信息 3、登陆主服务器
                            app.setUserLoginVo((UserLoginVo)requestTask.result);
                            
                            requestUserDetail();
                        }

                    }else if (requestTask.state == CommandType.RESPONSE_FAILED_VALUE)
                    {
                    	// Same lost-session handling as in the OTHER_LOGIN case.
                    	if(requestTask.result != null && requestTask.result instanceof String && 
                    			(((String)requestTask.result).contains("Forbidden=") || ((String)requestTask.result).contains("Internal Server Error")) ){
    						app.clearUserLoginVo();
    						AppPrefs.setBooleanPref(context, false, "autoLogin");
    						AppPrefs.setBooleanPref(context, false, "autoLoginChange");
    						app.setLogOn(false);
    						setRequestCommand(CommandType.LOGIN);
    						contentText.setText("登陆failed，请重新登陆。");
                    	}
                        
                    }else {
                        contentText.setText("登录失败;");
                    }

                    break;
                    
                case CommandType.OTHER_LOGIN_SUCCESS:
                    // On a text result, login success is recorded in preferences, the dialog is
                    // closed if one was shown, the authorization is deleted and the screen closes.
                    if (requestTask.state == CommandType.RESPONSE_SUCCESS_VALUE) {// succeed
                        if(requestTask.result != null && requestTask.result instanceof String){
                            contentText.setText(""+requestTask.result);
                            AppPrefs.setBooleanPref(context, true, Common.LOGIN_SUCCESS);
                            
                            if(addUserInfoDialog!=null){
                                addUserInfoDialog.cancel();
                            }
                            
                            removeAuthorization(shareMedia);
        					finish();
                            
                        } else {
                            contentText.setText("登录异常;");
                        }
                    } else if (requestTask.state == CommandType.RESPONSE_FAILED_VALUE) {
                        contentText.setText("登录异常;");
                    } else {
                        contentText.setText("登录失败;");
                    }
                    break;
                
                case CommandType.USER_DETAIL_INFO:{// 查询用户详情
                    
                    if (requestTask.state == CommandType.RESPONSE_SUCCESS_VALUE)
                    {// succeed
                        if(requestTask.result != null && requestTask.result instanceof UserDetailInfoVo){
                            
                            contentEdit.setText(""+requestTask.result);
                            
                            app.setUserDetailVo((UserDetailInfoVo)requestTask.result);
                            
                            // The phone number is preferred as alias and stored account; the
                            // account name is used when the phone is empty.
                            String user = (StringUtils.isNotEmpty(app.getUserDetailVo().getPhone()))?app.getUserDetailVo().getPhone():app.getUserDetailVo().getAccount();
                            
                            AppPrefs.setAlias(OtherLoginActivity.this.getApplicationContext(), user);
        					LogUtil.debug(TAG, "OtherLoginActivity-------------->AppPrefs.setAlias : " + user);
                            AppPrefs.setUserAcct(
OtherLoginActivity.this.getApplicationContext(), user);
                            app.saveAlias(true);
                            // The home, meal plan and family screens are told to reload for the
                            // new user before this screen closes.
                            mEventManager.sendEvent("home_page_refresh", null);
                            mEventManager.sendEvent("MealPlan_refresh", null);
                            mEventManager.sendEvent("family_main_refresh", null);
                            
                            finish();
                            
                        }
                        
                    }else if (requestTask.state == CommandType.RESPONSE_FAILED_VALUE)
                    {
                    	// Same lost-session handling as in the OTHER_LOGIN case; other failures
                    	// leave the screen open without a message.
                    	if(requestTask.result != null && requestTask.result instanceof String && 
                    			(((String)requestTask.result).contains("Forbidden=") || ((String)requestTask.result).contains("Internal Server Error")) ){
    						app.clearUserLoginVo();
    						AppPrefs.setBooleanPref(context, false, "autoLogin");
    						AppPrefs.setBooleanPref(context, false, "autoLoginChange");
    						app.setLogOn(false);
    						setRequestCommand(CommandType.LOGIN);
    						contentText.setText("登陆failed，请重新登陆。");
                    	}
                        
                    }
                    break;
                }
                
                default:
                    break;
            }
        }
    };
    
}
