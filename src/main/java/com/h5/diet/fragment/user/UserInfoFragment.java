/*
 * Shows and edits the signed-in user's profile. Each onStart rebinds the views and requests the
 * details with the stored uid, role and key. setData fills the rows from the detail object kept in
 * EnjoyApplication and builds the birthday popup. Every row, and every popup built with this
 * fragment as listener, sends clicks to one onClick, which opens a picker or sends a modifyInfo
 * request through the same shared handler. Avatar changes go through a dialog whose listeners
 * start album or camera activities on the host Activity. Logout opens a confirm dialog, and
 * clearData removes the stored login state.
 */
package com.h5.diet.fragment.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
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
import com.h5.diet.activity.user.UserNameSetActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.Common;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.CartManager;
import com.h5.diet.util.CacheUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.dialog.DefineDialog;
import com.h5.diet.view.dialog.UserIconDefineDialog;
import com.h5.diet.view.popwindow.BirthPlacePopWindow;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;
import com.h5.diet.view.popwindow.SexSelectPopWindow;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserInfoFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Assigned from getActivity() in initView, so it is null until the first onStart.
	 */
	Context context;
	/**
	 * Built during field initialization, while context is still null. getUserDetailInfoRequest
	 * therefore sets the context on it before requesting. All requests in this fragment share this
	 * one instance.
	 */
	HttpHandler handler = new UserInfoHandler(this,context);
	RequestTask command;
	private LinearLayout layout;
	/**
	 * Rebuilt on every setData from the stored birthday. The birthday row shows it, and the save
	 * methods read getBirthday from it.
	 */
	SelectPicPopupWindow menuWindow;
	/**
	 * A fresh dialog is created on each showAlbumDialog; the album and camera listeners dismiss it
	 * before acting.
	 */
	UserIconDefineDialog albumDialog;
	private ImageView headImg;
	private TextView nameTxt;
	UserDetailInfoVo userDetailInfoVo;
	private TextView accountTV;
	private RelativeLayout nameLayout;
	private RelativeLayout telphoneLayout;
	private RelativeLayout birthdayLayout;
	private RelativeLayout sexLayout;
	private RelativeLayout hometownLayout;
	private TextView hometownTv;

	/**
	 * Written by the album and camera listeners as the current millisecond time in text form.
	 */
	String dateTime;
	private LinearLayout mainLayout;
	private String birthday;
	private TextView birthdayTxt;
	DefineDialog mDefineDialog;

	private TextView sexTv;
	private RelativeLayout user_layout;

	private BirthPlacePopWindow birthPlacePopwindow;
	private String city;
	private String province;

	private SexSelectPopWindow sexSelectPopWindow;

	/**
	 * Holds 1 or 0, set by the sex popup buttons and sent as text by saveUserSex.
	 */
	private int sex;

	private Button loginOut;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		layout = (LinearLayout) inflater.inflate(
				R.layout.fragment_myinfo_layout, container, false);
		return layout;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the views are looked up again and the details are re-fetched
		// each time the fragment returns.
		initView();
		getUserDetailInfoRequest();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both listeners receive this fragment, so refresh events can reach its views and
		// requests.
		mEventManager.registerListener("user_headimage_refresh", new HeadImageRefreshListener2(this));
		mEventManager.registerListener("userinfo_refresh", new UserInfoRefreshListener(this));
	}

	/**
	 * 获取用户详细信息
	 */
	final void getUserDetailInfoRequest() {
		// Credentials come from the login object. With no login, the request still goes out with
		// an empty parameter list.
		UserLoginVo vo = EnjoyApplication.getInstance().getUserLoginVo();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (vo != null) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		// Needed because the handler was created before context existed; this also points it at
		// the current activity after a restart.
		handler.setContext(context);
		RequestCommand.getInstance().requestUserDetailInfo(context, handler,
				params);
	}

	private void initView() {
		Bundle extras = getArguments();
		if (extras != null) {
			// The title comes from the "typeName" argument, trimmed, with a built-in default when
			// it is absent or empty.
			title = StringUtil.trimOrEmpty(extras.getString("typeName"));
		}
		if (StringUtils.isEmpty(title)) {
			title = "我的资料";
		}
		loginOut=(Button) layout.findViewById(R.id.btn_login_out);
		// Must run before any request or popup, since they all use context.
		context = getActivity();
		setTitleName(title);
		showReturnButton(true);
		showNextButton(false);
		mainLayout = (LinearLayout) layout.findViewById(R.id.main_layout);
		accountTV = (TextView) layout.findViewById(R.id.userinfo_account_tv);
		sexTv = (TextView) layout.findViewById(R.id.sex_txt);
		birthdayTxt = (TextView) layout.findViewById(R.id.birthday_txt);
		nameTxt = (TextView) layout.findViewById(R.id.user_name);
		headImg = (ImageView) layout.findViewById(R.id.head_img);
		nameLayout = (RelativeLayout) layout.findViewById(R.id.name_layout);
		telphoneLayout = (RelativeLayout) layout
				.findViewById(R.id.userinfo_telphone_layout);
		birthdayLayout=(RelativeLayout) layout.findViewById(R.id.birthday_layout);
		hometownLayout=(RelativeLayout) layout.findViewById(R.id.fragment_myinfo_hometown_layout);
		sexLayout=(RelativeLayout) layout.findViewById(R.id.fragment_myinfo_sex_layout);
		hometownTv=(TextView) layout.findViewById(R.id.fragment_myinfo_hometown_tv);
		user_layout=(RelativeLayout) layout.findViewById(R.id.user_layout);
		// The tappable rows all share this fragment as listener; onClick tells them apart by view
		// id.
		user_layout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		hometownLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		telphoneLayout.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page start here is paired with onPageEnd in onPause.
		MobclickAgent.onEvent(context, "userInfo");
		MobclickAgent.onPageStart("userInfo");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("userInfo");
	}

	/**
	 * 适配数据
	 */
	final void setData() {
		// Reads the detail object held by EnjoyApplication rather than a parameter, so the rows
		// show whatever was last stored there.
		userDetailInfoVo = EnjoyApplication.getInstance().getUserDetailVo();
		if (userDetailInfoVo != null) {
			accountTV.setText(StringUtil
					.trimOrEmpty(userDetailInfoVo.getAccount()));
			AsynImageLoader.getInsatnce(context).showImageAsyn(
					headImg,
					StringUtil.trimOrEmpty(userDetailInfoVo.getAvatar()));
			nameTxt.setText(userDetailInfoVo.getNickName());
			// With no birthday, a prompt is shown at 15sp; a real date is shown at 17sp.
			if(TextUtils.isEmpty(userDetailInfoVo.getBirthday())){
				birthdayTxt.setText("出生日期关系着你的五行属性");
				birthdayTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			}else{
				birthdayTxt.setText(userDetailInfoVo.getBirthday());
				birthdayTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			}
			// "1" and "0" each map to their own label. Any other value leaves the previous text in
			// place.
			if (userDetailInfoVo.getSex().equals("1")) {
				sexTv.setText("男");
			} else if (userDetailInfoVo.getSex().equals("0")) {
				sexTv.setText("女");
			}
			// Province and city are joined by a space, e.g. "A" and "B" show as "A B".
			hometownTv.setText(userDetailInfoVo.getHomeProvince()+" "+userDetailInfoVo.getHome());
		}

		// Built with this fragment as click listener, so its submit_btn reaches onClick and
		// saveUserBirthday.
		menuWindow = new SelectPicPopupWindow(context, this,
				userDetailInfoVo.getBirthday(), false);
		menuWindow.update();
		mainLayout.setVisibility(View.VISIBLE);
		// Logout becomes clickable only once data has been shown.
		loginOut.setOnClickListener(this);
	}

	private void saveUserBirthday() {
		// Sends only the credentials and the birthday picked in menuWindow. menuWindow must
		// already exist, which setData ensures.
		UserLoginVo vo = EnjoyApplication.getInstance().getUserLoginVo();
		birthday = menuWindow.getBirthday();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (vo != null) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		// The handler is shared and keeps this flag, so each request sets it. The cart sync sets
		// true; the profile edits set false.
		handler.setShow(false);
		params.add(new BasicNameValuePair("birthday", birthday));
		RequestCommand.getInstance().modifyInfo(context, handler, params);
	}
	
	private void saveUserSex(int sex2) {
		// Sends only the sex field, as "1" or "0" text, with the credentials.
		UserLoginVo vo = EnjoyApplication.getInstance().getUserLoginVo();
		if (menuWindow != null) {
			birthday = menuWindow.getBirthday();
		}
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (vo != null) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
		}
		handler.setShow(false);
		params.add(new BasicNameValuePair("sex", sex2+""));
		RequestCommand.getInstance().modifyInfo(context, handler, params);
	}
	
	private void saveUserBirthPlace(String province ,String city) {
		// Sends nothing when menuWindow is still null, i.e. before setData has run. The province
		// and city go out as home_province and home.
		UserLoginVo vo = EnjoyApplication.getInstance().getUserLoginVo();
		if(menuWindow!=null){
			birthday = menuWindow.getBirthday();
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			if (vo != null) {
				params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
				params.add(new BasicNameValuePair("h5_role", vo.getRole()));
				params.add(new BasicNameValuePair("h5_key", vo.getKey()));
			}
			handler.setShow(false);
			params.add(new BasicNameValuePair("home_province", province));
			params.add(new BasicNameValuePair("home", city));
			RequestCommand.getInstance().modifyInfo(context, handler, params);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.name_layout:
			intent = new Intent();
			intent.putExtra(UserNameSetActivity.nicknameKey,
					userDetailInfoVo != null ? userDetailInfoVo.getNickName() : null);
			intent.putExtra("isMyNameSet", 1);
			intent.setClass(getActivity(), UserNameSetActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.submit_btn:
			saveUserBirthday();
			break;
		case R.id.fragment_myinfo_sex_layout:
			// A new popup is made on each tap. It is anchored to the activity's main_layout at the
			// bottom, 100px up, and closed by the sex button cases below.
			sexSelectPopWindow = new SexSelectPopWindow(context, this);
			sexSelectPopWindow.showAtLocation(
					(View) ((Activity) context).findViewById(R.id.main_layout),
					Gravity.BOTTOM, 0, 100);
			break;
		case R.id.birthday_layout:
			if (menuWindow != null) {
				menuWindow.setAnimationStyle(R.style.PopupAnimation);
				menuWindow.showAtLocation((View) ((Activity) context).findViewById(R.id.main_layout),
						Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.fragment_myinfo_hometown_layout:
			// Prefills the picker from the loaded details. If none are loaded, the last chosen
			// province and city are kept, or null on first use.
			if(userDetailInfoVo!=null){
				province=userDetailInfoVo.getHomeProvince();
				city=userDetailInfoVo.getHome();
			}
			birthPlacePopwindow=new BirthPlacePopWindow(context, this,province , city);
			birthPlacePopwindow.showAtLocation((View) ((Activity) context).findViewById(R.id.main_layout),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.user_layout:
			System.gc();
			showAlbumDialog();
			break;
		case R.id.userinfo_telphone_layout:
			intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
			getActivity().startActivity(intent);
			break;
		case R.id.btn_login_out:
			showExitDialog(context);
			break;
		case R.id.my_bitrh_pop_submit_btn:
			// Only when both parts are non-empty is the place saved and the popup closed.
			// Otherwise it stays open.
			province=birthPlacePopwindow.getProvinceStr();
			city=birthPlacePopwindow.getCityStr();
			if(!TextUtils.isEmpty(province)&&!TextUtils.isEmpty(city)){
				saveUserBirthPlace(province,city);
				birthPlacePopwindow.dismiss();
			}
			break;
		case R.id.sex_select_pop_boy:
			// Sex is sent as the number 1 here and 0 below, matching the "1" and "0" that setData
			// reads.
			sex=1;
			saveUserSex(sex);
			sexSelectPopWindow.dismiss();
			break;
		case R.id.sex_select_pop_girl:
			sex=0;
			saveUserSex(sex);
			sexSelectPopWindow.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * 退出登陆对话框
	 */
	protected void showExitDialog(Context context) {
		// Any earlier dialog is closed first, so two logout dialogs never stack.
		if (mDefineDialog != null) {
			mDefineDialog.dismiss();
			mDefineDialog = null;
		}
		mDefineDialog = new DefineDialog(context);
		mDefineDialog.setTitle("提示");
		mDefineDialog.setMessage("您是否要退出登录？");
		mDefineDialog.setPositiveButton("确定", new ExitConfirmListener2(this));

		mDefineDialog.setNegativeButton("取消", new ExitCancelListener2(this));
		mDefineDialog.show();
	}
	/**
	 * 同步购物车
	 */
	final void reuqestSynchroCart() {
		// Sends nothing when not logged in. Each cart product adds its own "items" pair as
		// "id,count", e.g. id 12 with count 3 gives "12,3", so the same key repeats once per
		// product.
		UserLoginVo vo = EnjoyApplication.getInstance().getUserLoginVo();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		if (vo != null) {
			params.add(new BasicNameValuePair("h5_uid", vo.getUid()));
			params.add(new BasicNameValuePair("h5_role", vo.getRole()));
			params.add(new BasicNameValuePair("h5_key", vo.getKey()));
			for (int i = 0; i < CartManager.getInstance().getProducts().size(); i++) {
				final Product product = CartManager.getInstance().getProducts().get(i);
				params.add(new BasicNameValuePair("items", product.getId()
						+ "," + product.getCount()));
			}
			handler.setShow(true);
			RequestCommand.getInstance().requestSynchroCart(context, handler,
					params);
		}
	}

	/**
	 * 退出时清除登陆信息
	 */
	final void clearData() {
		// Closes the bluetooth service if present and blanks the saved "addressname" in the
		// "bracelet" preferences. It then sends two refresh events and nulls the login and detail
		// objects. Last, it empties the saved account, password and session.
		if (EnjoyApplication.bluetoothService != null) {
			EnjoyApplication.bluetoothService.close();
		}
		SharedPreferences settings = context.getSharedPreferences(
				"bracelet", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("addressname", "");
		editor.commit();
		mEventManager.sendEvent("home_page_refresh", (Intent)null);
		mEventManager.sendEvent("bracelet_notbind_refresh", (Intent)null);
		EnjoyApplication.getInstance().setUserLoginVo(null);
		EnjoyApplication.getInstance().setUserDetailVo(null);
		// 清除登录保存
		AppPrefs.setUserAcct(context, "");
		AppPrefs.setUserPwd(context, "");
		// 清除session
		AppPrefs.clearH5Session(context);
	}

	public void showAlbumDialog() {
		// Each call builds a new dialog. The listeners get this fragment so they can close it and
		// start picking.
		albumDialog = new UserIconDefineDialog(context);
		albumDialog.setAlbumButton(new AlbumPickListener(this));
		albumDialog.setCameraButton(new CameraCaptureListener(this));
		albumDialog.show();
	}

	/**
	 * 从相册选头像
	 */
	final void getAvataFromAlbum() {
		// Picks from the external image store with request code 2. Since it starts on the host
		// Activity, the Activity's onActivityResult gets the result, not this fragment's.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		((Activity) context).startActivityForResult(intent, 2);
	}

	/**
	 * 从照相机读取头像
	 */
	final void getAvataFromCamera() {
		// The output file is "icon" plus the trimmed Common.cachedKey, e.g. key "123" gives
		// "icon123". Any old file is deleted and an empty one created. A failed create is only
		// printed, and the camera still starts.
		File file = new File(CacheUtil.getImageFilePath("icon" + StringUtil.trimOrEmpty(Common.cachedKey)));
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Uri uri = Uri.fromFile(file);
		Log.e("uri", uri + "");
		// EXTRA_OUTPUT makes the camera write the photo to that file. Request code 1 tells this
		// result apart from the album's 2.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		((Activity) context).startActivityForResult(intent, 1);

	}
	
}
