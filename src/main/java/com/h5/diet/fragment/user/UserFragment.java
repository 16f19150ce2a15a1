/*
 * Shows the "me" tab: the title comes from the typeName argument or defaults to 我的, and either a
 * profile card (nickname, account, avatar) or login and register buttons is shown, depending on
 * whether the application holds a login record. initView runs in onCreateView and again on every
 * resume, so the card follows login and logout. Clicks go to one shared UserClickListener, and
 * saveUserBirthday sends the date picked in menuWindow through UserHandler.
 */
package com.h5.diet.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserFragment extends BaseFragment {
	
	LinearLayout layout;
	private ImageView headImg;
	private TextView fragment_user_name_tv;
	private TextView fragment_user_introduce_tv;
	private LinearLayout loginBtnLayout;
	private Button loginBtn;
	private Button registerBtn;
	RequestTask command;
	String birthday;

	/**
	 * The birthday picker that saveUserBirthday reads; it must be set before that call.
	 */
	SelectPicPopupWindow menuWindow;
    private RelativeLayout fragment_usercenter_user_ll;//头像层
    private LinearLayout loginLayout;
    private RelativeLayout wuxingLayout;
    
    EnjoyApplication mApplication;
    
    private UserDetailInfoVo userDetailInfoVo ;
    
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {	
		// The root is stored before initView, which finds every child view through it.
		layout = (LinearLayout) inflater.inflate(R.layout.fragment_user, container,
				false);
		initView();
		return layout;
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(context, "userInfo");
		// Running initView on each resume refreshes the title and the login state after returning
		// from other screens.
		initView();
		MobclickAgent.onPageStart("userInfo");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("userInfo");
	}

	private void initView() {
		Bundle bundle =getArguments();
		mApplication = (EnjoyApplication) getActivity().getApplication();
		String typeName ="我的";
		// Without arguments, title keeps its previous value. An empty or missing typeName, or an
		// empty title, falls back to 我的.
		if(bundle !=null){
			title =StringUtil.trimOrEmpty(bundle.getString("typeName"));
		}
		if(StringUtils.isEmpty(title)){
			title =typeName;
		}
		setTitleName(title);
	    showReturnButton(false);
	    showNextButton(false);
	    
	    this.headImg =(ImageView) this.layout.findViewById(R.id.head_icon);
	    this.fragment_user_name_tv =(TextView) this.layout.findViewById(R.id.fragment_user_name_tv);
	    this.fragment_user_introduce_tv =(TextView) this.layout.findViewById(R.id.fragment_user_introduce_tv);
	    
	    this.loginBtnLayout =(LinearLayout) this.layout.findViewById(R.id.login_btn_layout);
	    this.loginBtn =(Button) this.layout.findViewById(R.id.fragment_user_login_btn);
	    this.registerBtn =(Button) this.layout.findViewById(R.id.fragment_user_register_btn);
	    
	    this.loginLayout =(LinearLayout) this.layout.findViewById(R.id.login_layout);
	    
	    this.fragment_usercenter_user_ll =(RelativeLayout) this.layout.findViewById(R.id.user_layout);
	    this.wuxingLayout =(RelativeLayout) this.layout.findViewById(R.id.wuxing_layout);
	    
	    // All four views share the same listener instance.
	    this.fragment_usercenter_user_ll.setOnClickListener(this.click_listener);
	    this.wuxingLayout.setOnClickListener(this.click_listener);
	    this.loginBtn.setOnClickListener(this.click_listener);
	    this.registerBtn.setOnClickListener(this.click_listener);
	    
	    
	    // The login record alone decides which layout shows; if the detail record is null, the
	    // card is visible but its texts and avatar are not filled.
	    if(this.mApplication.getUserLoginVo()!=null){
	    	this.userDetailInfoVo =this.mApplication.getUserDetailVo();
	    	this.loginLayout.setVisibility(View.VISIBLE);
	    	this.loginBtnLayout.setVisibility(View.GONE);
	    	if(this.userDetailInfoVo !=null){
	    		this.fragment_user_name_tv.setText(StringUtil.trimOrEmpty(this.userDetailInfoVo.getNickName()));
	    		// The account line comes from the login record, not the detail record.
	    		this.fragment_user_introduce_tv.setText(StringUtil.trimOrEmpty(this.mApplication.getUserLoginVo().getAccount()));
	    		AsynImageLoader.getInsatnce(this.context).showImageAsyn(this.headImg, StringUtil.trimOrEmpty(this.userDetailInfoVo.getAvatar()));
	    	}
	    }else{
	    	this.loginLayout.setVisibility(View.GONE);
	    	this.loginBtnLayout.setVisibility(View.VISIBLE);
	    }
	}
	 View.OnClickListener click_listener =new UserClickListener(this);
	/**
	 * Sends the credentials (when logged in) followed by the picked birthday. Unlike the profile
	 * screen's version, it only resets the handler's context to the current activity and does not
	 * call setShow(false).
	 */
	final void saveUserBirthday() {
		UserLoginVo userLoginVo =mApplication.getUserLoginVo();
		this.birthday =this.menuWindow.getBirthday();
		ArrayList<NameValuePair> params =new ArrayList<NameValuePair>();
		if(userLoginVo !=null){
			params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		this.handler.setContext(getActivity());
		params.add(new BasicNameValuePair("birthday", this.birthday));	
		RequestCommand.getInstance().modifyInfo(getActivity(), this.handler, params);
    }
	
	
	/**
	 * The handler receives the birthday modify request's response.
	 */
	HttpHandler handler =new UserHandler(this, getActivity());

	
	
}
