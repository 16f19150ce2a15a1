/*
 * Shows and edits the signed-in user's profile. Each onStart binds the views and requests the
 * detail record through RequestCommand with the shared handler; setData then copies the
 * application-held UserDetailInfoVo into the views and builds the birthday picker. Row clicks open
 * sex, birthplace or birthday pop-ups, and their buttons are handled by this same onClick, which
 * sends modifyInfo requests holding the login credentials plus the changed field. Logout wipes the
 * stored bracelet address, the cached user and the session, fires two refresh events and returns
 * to NavBottomActivity.
 */
package com.h5.diet.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.nav.NavBottomActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.popwindow.BirthPlacePopWindow;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;
import com.h5.diet.view.popwindow.SexSelectPopWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyInfoFragment extends BaseFragment implements View.OnClickListener{
	
	RequestTask command;
	private RelativeLayout birthdayLayout;
	private TextView birthdayTxt,accountTV;
	private Context context;
	private String birthday,province,city;
	private RelativeLayout nameLayout;//姓名

	private LinearLayout layout;

	private Button loginOut;
	private TextView nameTxt;
	private ImageView headImg;

	private RelativeLayout usercenterTelphoneLayout;
	
	private RelativeLayout hometownLayout;//所在地
	private TextView hometownTv;//所在地

	private RelativeLayout sexLayout;

	private TextView sexTv;

	/**
	 * 1 for male and 0 for female, as set by the sex pop-up buttons and sent as the "sex"
	 * parameter.
	 */
	private int sex;

    private BirthPlacePopWindow birthPlacePopwindow;

    private SexSelectPopWindow sexSelectPopWindow;

    private LinearLayout mainLayout;

    UserDetailInfoVo userDetailInfoVo;

    EnjoyApplication mApplication;
    
    SelectPicPopupWindow   menuWindow;
    
    private String shichen;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {	
		// The root is kept in layout because initView and setData look up every child view through
		// it.
		layout = (LinearLayout) inflater.inflate(R.layout.fragment_myinfo_layout, container,
				false);
		return layout;
	}
	@Override
	public void onStart() {
		super.onStart();
		// initView runs on every start, so views are looked up and listeners attached again each
		// time. It must come before the request, because it sets mApplication and context, which
		// the request reads.
		initView();
		getUserDetailInfoRequest();
	}
	
	/**
	 * Credentials are added only when a login record exists; without one the request is sent with
	 * an empty parameter list.
	 */
	final void getUserDetailInfoRequest() {
		UserLoginVo userLoginVo =mApplication.getUserLoginVo();
		ArrayList<NameValuePair> params =new ArrayList<NameValuePair>();
		if(userLoginVo !=null){
			params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		// The handler is given the current activity before each detail request.
		this.handler.setContext(getActivity());
		RequestCommand.getInstance().requestUserDetailInfo(this.context, this.handler, params);
    }
	
	private void initView() {
		loginOut =(Button) layout.findViewById(R.id.btn_login_out);
		mApplication = (EnjoyApplication) getActivity().getApplication();
		// The application context is kept for the image loader, SharedPreferences and analytics
		// calls.
		this.context =getActivity().getApplicationContext();				
		title ="我的资料";
		setTitleName(title);
	    showReturnButton(true);
	    showNextButton(false);
	    this.mainLayout =(LinearLayout) this.layout.findViewById(R.id.main_layout);
	    this.accountTV =(TextView) this.layout.findViewById(R.id.userinfo_account_tv);
	    this.sexTv =(TextView) this.layout.findViewById(R.id.sex_txt);
	    this.birthdayTxt =(TextView) this.layout.findViewById(R.id.birthday_txt);
	    this.nameTxt =(TextView) this.layout.findViewById(R.id.user_name);
	    this.headImg =(ImageView) this.layout.findViewById(R.id.head_img);
	    this.nameLayout =(RelativeLayout) this.layout.findViewById(R.id.name_layout);
	    this.usercenterTelphoneLayout =(RelativeLayout) this.layout.findViewById(R.id.usercenter_telphone_layout);
	    this.birthdayLayout =(RelativeLayout) this.layout.findViewById(R.id.birthday_layout);
	    
	    this.hometownLayout=(RelativeLayout)this.layout.findViewById(R.id.fragment_myinfo_hometown_layout);
	    this.sexLayout =(RelativeLayout) this.layout.findViewById(R.id.fragment_myinfo_sex_layout);
	    
	    this.hometownTv =(TextView) this.layout.findViewById(R.id.fragment_myinfo_hometown_tv);
	    
	    this.nameLayout.setOnClickListener(this);
	    this.birthdayLayout.setOnClickListener(this);
	    this.hometownLayout.setOnClickListener(this);
	    this.sexLayout.setOnClickListener(this);
	    this.usercenterTelphoneLayout.setOnClickListener(this);
	    
	}
	
	/**
	 * Reads the detail record from the application, so views must already be bound by initView and
	 * the record must already be stored; with no record the text views keep their previous
	 * content.
	 */
	final void setData() {
		this.userDetailInfoVo =mApplication.getUserDetailVo();
		if(this.userDetailInfoVo!=null){
			this.accountTV.setText(StringUtil.trimOrEmpty(this.userDetailInfoVo.getAccount()));
			AsynImageLoader.getInsatnce(this.context).showImageAsyn(this.headImg, StringUtil.trimOrEmpty(this.userDetailInfoVo.getAvatar()));
			this.nameTxt.setText(this.userDetailInfoVo.getNickName());
			// An empty or null birthday shows a prompt at 15sp; a real date is shown at 17sp, so
			// the two states differ in size as well as text.
			if(TextUtils.isEmpty(this.userDetailInfoVo.getBirthday())){
				this.birthdayTxt.setText("出生日期关系着你的五型属性");
				this.birthdayTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
			}else{
				 this.birthdayTxt.setText(this.userDetailInfoVo.getBirthday());
				 this.birthdayTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
			}
			
			// The server value "1" maps to 男 and "0" to 女; any other value leaves the sex text
			// unchanged.
			if(this.userDetailInfoVo.getSex().equals("1")){
				this.sexTv.setText("男");
			}else if(this.userDetailInfoVo.getSex().equals("0")){
				this.sexTv.setText("女");
			}
			
			this.hometownTv.setText(this.userDetailInfoVo.getHome());				
		}
		
		// The birthday picker is rebuilt on every call, seeded with the current stored birthday.
		this.menuWindow =new SelectPicPopupWindow(getActivity(), this ,userDetailInfoVo.getBirthday(),false );
		// The main content becomes visible and the logout button becomes active only after the
		// data has been filled in.
		this.mainLayout.setVisibility(View.VISIBLE);
		this.loginOut.setOnClickListener(this);
	}
	
	/**
	 * Takes the date chosen in menuWindow, stores it in birthday and sends it after the
	 * credentials; the handler is set not to show before the request goes out.
	 */
	private void saveUserBirthday() {
		UserLoginVo userLoginVo =mApplication.getUserLoginVo();
		this.birthday =this.menuWindow.getBirthday();
		ArrayList<NameValuePair> params =new ArrayList<NameValuePair>();
		if(userLoginVo !=null){
			params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		this.handler.setShow(false);
		params.add(new BasicNameValuePair("birthday", this.birthday));	
		RequestCommand.getInstance().modifyInfo(getActivity(), this.handler, params);
    }
	
	/**
	 * The int is sent as a decimal string, so 1 becomes "1" and 0 becomes "0".
	 */
	private void saveUserSex(int sex) {
		UserLoginVo userLoginVo =mApplication.getUserLoginVo();
		this.birthday =this.menuWindow.getBirthday();
		ArrayList<NameValuePair> params =new ArrayList<NameValuePair>();
		if(userLoginVo !=null){
			params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		this.handler.setShow(false);
		params.add(new BasicNameValuePair("sex", sex+""));	
		RequestCommand.getInstance().modifyInfo(getActivity(), this.handler, params);
    }
	
	/**
	 * The province is sent as home_province and the city as home, after the credentials.
	 */
	private void saveUserBirthPlace(String province,String city) {
		UserLoginVo userLoginVo =mApplication.getUserLoginVo();
		this.birthday =this.menuWindow.getBirthday();
		ArrayList<NameValuePair> params =new ArrayList<NameValuePair>();
		if(userLoginVo !=null){
			params.add(new BasicNameValuePair("h5_uid", userLoginVo.getUid()));
			params.add(new BasicNameValuePair("h5_role", userLoginVo.getRole()));
			params.add(new BasicNameValuePair("h5_key", userLoginVo.getKey()));
		}
		this.handler.setShow(false);
		params.add(new BasicNameValuePair("home_province", province));
		params.add(new BasicNameValuePair("home", city));
		RequestCommand.getInstance().modifyInfo(getActivity(), this.handler, params);
    }

	
	@Override
	public void onClick(View view) {
		Bundle bundle;
		// A single listener serves both the page rows and the buttons inside the pop-ups, because
		// each pop-up is built with this fragment as its listener.
		switch(view.getId()){
			case R.id.name_layout:
				bundle = new Bundle();
				if(this.userDetailInfoVo != null){
					bundle.putString("username", this.userDetailInfoVo.getNickName());
					bundle.putBoolean("isMyInfo", true);
				}
				break;
			case R.id.usercenter_telphone_layout:
		        // ACTION_CALL places the call directly instead of opening the dialer, which on
		        // Android needs the CALL_PHONE permission.
		        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
		        getActivity().startActivity(intent);
				break;
			case R.id.fragment_myinfo_sex_layout:
		        this.sexSelectPopWindow = new SexSelectPopWindow(getActivity(), this);
		        // The pop-up is anchored to the bottom of main_layout and raised 100 pixels.
		        this.sexSelectPopWindow.showAtLocation((View) getActivity().findViewById(R.id.main_layout), Gravity.BOTTOM, 0, 100);
		        break;
			// Each sex button records the choice, sends it at once and closes the pop-up; no
			// confirmation step exists.
			case R.id.sex_select_pop_boy:
				this.sex =1;
				this.saveUserSex(this.sex);
				this.sexSelectPopWindow.dismiss();
				break;
			case R.id.sex_select_pop_girl:
				this.sex =0;
				this.saveUserSex(this.sex);
				this.sexSelectPopWindow.dismiss();
				break;
			case R.id.birthday_layout:
				this.menuWindow.showAtLocation((View) getActivity().findViewById(R.id.main_layout), Gravity.CENTER, 0, 0);
				break;
			case R.id.fragment_myinfo_hometown_layout:
				// The pop-up is pre-filled from the stored record; with no record, whatever
				// province and city these fields last held are used.
				if(this.userDetailInfoVo !=null){
					this.province =this.userDetailInfoVo.getHomeProvince();
					this.city =this.userDetailInfoVo.getHome();
				}
		        // A new pop-up is built on each click, so the submit case below reads from the
		        // most recent one.
		        this.birthPlacePopwindow = new BirthPlacePopWindow(getActivity(), this , this.province,this.city);
		        this.birthPlacePopwindow.showAtLocation((View) getActivity().findViewById(R.id.main_layout), Gravity.CENTER, 0, 0);
				break;
			case R.id.my_bitrh_pop_submit_btn:
				this.province =this.birthPlacePopwindow.getProvinceStr();
				this.city =this.birthPlacePopwindow.getCityStr();
				
				// Both parts must be non-empty. If either is empty, nothing is sent and the pop-up
				// stays open.
				if(!TextUtils.isEmpty(this.province) && !TextUtils.isEmpty(this.city)){
					saveUserBirthPlace(this.province,this.city);
					this.birthPlacePopwindow.dismiss();
				}
				break;
			case R.id.submit_btn:
				// The birthday picker is not dismissed here.
				saveUserBirthday();
				break;
			case R.id.btn_login_out:
				// Data is cleared before navigation. CLEAR_TOP brings an existing
				// NavBottomActivity forward and removes the activities above it, and finish()
				// closes the current host as well.
				clearData();
				Intent intent2 =new Intent();
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent2.setClass(getActivity(), NavBottomActivity.class);
				startActivity(intent2);
				getActivity().finish();
				break;
		}
	}
	
	/**
	 * 退出：1、关闭蓝牙服务，
	 * 2、清除保存的手环地址
	 * 3、更新主页和未绑定手环页的UI界面
	 * 4、删除用户信息
	 */
	private void clearData() {
		// The shared bluetoothService is static and may be absent, so it is closed only when set.
		if(EnjoyApplication.bluetoothService!=null){
			EnjoyApplication.bluetoothService.close();
		}
		SharedPreferences.Editor editor = context.getSharedPreferences("bracelet",
				Context.MODE_PRIVATE).edit();
		// The address is overwritten with an empty string, not removed. commit() writes
		// synchronously before the events below fire.
		editor.putString("addressname", "");
		editor.commit();
		// Both screens are told to refresh so they stop showing bracelet state for the logged-out
		// user.
		mEventManager.sendEvent("home_page_refresh", null);	
		mEventManager.sendEvent("bracelet_notbind_refresh", null);
		
		//用户信息清除
		mApplication.setUserLoginVo(null);
		mApplication.setUserDetailVo(null);
		// The stored account and password are blanked and the session is cleared through AppPrefs.
		AppPrefs.setUserAcct(getActivity().getApplicationContext(), "");
		AppPrefs.setUserPwd(getActivity().getApplicationContext(), "");
		AppPrefs.clearH5Session(getActivity().getApplicationContext());
	}
	
	@Override
	public void onResume() {
		super.onResume();
    	// The page start is paired with onPageEnd in onPause, so every resume must be matched by a
    	// pause.
    	MobclickAgent.onEvent(context, "userInfo");
		MobclickAgent.onPageStart("userInfo");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("userInfo");
	}
	
	/**
	 * One handler is shared by the detail request and all three modify requests;
	 * getUserDetailInfoRequest updates its context before use.
	 */
	HttpHandler handler =new MyInfoHandler(this, getActivity());

}
