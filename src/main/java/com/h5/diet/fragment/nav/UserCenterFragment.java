/*
 * Shows the user center. initView rebuilds its state from the app's login data and the fragment
 * arguments, and every clickable row shares one UserCenterClickListener. Network work (update
 * check, birthday change) goes through RequestCommand with one shared handler, a
 * UserCenterUpdateHandler built with this fragment. Update info is turned into a prompt by
 * dealUpdateApp. showExitDialog asks before logout. clearData closes the Bluetooth service, clears
 * the stored bracelet name, nulls the in-memory login and detail objects and clears the saved
 * account, password and session.
 */
package com.h5.diet.fragment.nav;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.h5.diet.common.AppPrefs;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.Constant;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.util.ToastUtils;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.UpdateAppInfo;
import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.view.dialog.DefineDialog;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;
import com.h5.diet.view.ui.MyAlertDialog;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用户中心
 */

public class UserCenterFragment extends BaseFragment {
	private RelativeLayout fragment_usercenter_user_ll;// 用户资料布局
	private View update_layout;// 检测更新布局
	private View updateFlag;// 更新标记
	private LinearLayout loginBtnLayout;
	private Button loginBtn;// 登录按钮
	private Button registerBtn;// 注册按钮
	private LinearLayout loginLayout;// 登录布局
	private Button loginOut;// 登出按钮
	private ImageView headImg;// 用户头像
	private TextView fragment_usercenter_name_tv;// 用户名称
	private TextView fragment_usercenter_introduce_tv;// 用户简介（账号）
	private RelativeLayout usercenter_telphone_layout;// 联系电话
	private RelativeLayout wuxingLayout; // 五行属性
	private TextView wuxingTv;// 用户五行属性
	private RelativeLayout saveLayout; // 我的收藏
	private RelativeLayout alBuyProductLayout; // 我购买的产品
	private View manageAddress;
	/**
	 * Root view inflated in onCreateView; initView looks up every child in it, so it must be set
	 * first.
	 */
	LinearLayout layout;
	/**
	 * Comes from the "wuxing" argument, and is reset to empty whenever the title falls back to its
	 * default.
	 */
	private String wuxing;
	EnjoyApplication mApplication;
	DefineDialog mDefineDialog;

	private UserDetailInfoVo userDetailInfoVo;// 用户详细信息
	MyAlertDialog dialog;
	/**
	 * saveUserBirthday reads the picked date from this popup, so it must be non-null by then.
	 */
	SelectPicPopupWindow menuWindow;// 生日设置
	String birthday;

	/**
	 * Turns on the handler's show flag, then asks for update info through that same handler, which
	 * receives the result.
	 */
	final void checkUpdate() {
		handler.setShow(true);
		RequestCommand.getInstance().requestUpdateApp(context, handler);
	}

	/**
	 * 显示退出登录对话框
	 * 
	 * @param context
	 */
	protected void showExitDialog(Context context) {
		// Any earlier dialog is dismissed and dropped, so only one logout prompt is on screen at a
		// time.
		if (mDefineDialog != null) {
			mDefineDialog.dismiss();
			mDefineDialog = null;
		}
		mDefineDialog = new DefineDialog(context);
		mDefineDialog.setTitle("提示");
		mDefineDialog.setMessage("您是否要退出登录？");
		mDefineDialog.setPositiveButton("确定", new UserCenterLogoutListener(
				this, context));
		mDefineDialog.setNegativeButton("取消", new UserCenterDismissListener(
				this));
		mDefineDialog.show();
	}

	/**
	 * One instance serves every clickable row; it tells them apart by view id.
	 */
	View.OnClickListener click_listener = new UserCenterClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = (LinearLayout) inflater.inflate(
				R.layout.fragment_usercenter, container, false);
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
		MobclickAgent.onEvent(context, "userCenter");
		MobclickAgent.onPageStart("userCenter");
		// Runs again on every resume, so views are looked up again and labels and login-dependent
		// layouts reflect the current login state. On first display initView therefore runs twice,
		// once from onCreateView and once here.
		initView();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("userCenter");
	}

	// 更新生日信息
	final void saveUserBirthday() {
		// When nobody is logged in, vo is null and the request carries only the birthday, without
		// the h5 credential fields.
		UserLoginVo vo = mApplication.getUserLoginVo();
		birthday = menuWindow.getBirthday();
		List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
		if (vo != null) {
			nameValuePairList.add(new BasicNameValuePair("h5_uid", vo
					.getUid()));
			nameValuePairList.add(new BasicNameValuePair("h5_role", vo
					.getRole()));
			nameValuePairList.add(new BasicNameValuePair("h5_key", vo
					.getKey()));
		}
		// The handler's context is refreshed to the current activity right before each request.
		handler.setContext(getActivity());
		nameValuePairList.add(new BasicNameValuePair("birthday", birthday));
		RequestCommand.getInstance().modifyInfo(getActivity(), handler,
				nameValuePairList);
	}

	/**
	 * 清除缓存数据
	 */
	final void clearData() {
		// 停止蓝牙，清空蓝牙信息

		// 关闭蓝牙服务
		if (EnjoyApplication.bluetoothService != null)
			EnjoyApplication.bluetoothService.close();

		// Blanks the saved "addressname" under "bracelet" rather than removing it; commit writes
		// synchronously.
		SharedPreferences addre = context.getSharedPreferences("bracelet",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ioffset = addre.edit();
		// 清除蓝牙名称
		ioffset.putString("addressname", "");
		ioffset.commit();

		// The refresh events go out before the app-wide login and detail objects are nulled, and
		// before the stored account, password and session are cleared.
		mEventManager.sendEvent("home_page_refresh", null);
		mEventManager.sendEvent("bracelet_notbind_refresh", null);
		EnjoyApplication.getInstance().setUserLoginVo(null);
		EnjoyApplication.getInstance().setUserDetailVo(null);
		AppPrefs.setUserAcct(context, "");
		AppPrefs.setUserPwd(context, "");
		AppPrefs.clearH5Session(context);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Registers a new UserCenterRefreshListener for the avatar-refresh event each time the
		// activity is created.
		mEventManager.registerListener("user_headimage_refresh",
				new UserCenterRefreshListener(this));
	}

	/**
	 * 初始化组件
	 */
	final void initView() {
		// With no arguments, title keeps whatever value it already has and falls to the default
		// below if it is empty.
		Bundle bundle = getArguments();
		mApplication = EnjoyApplication.getInstance();
		if (bundle != null) {
			title = StringUtil.trimOrEmpty(bundle.getString("typeName"));
			wuxing = StringUtil.trimOrEmpty(bundle.getString("wuxing"));
		}
		// An empty title also wipes wuxing. For example, arguments {typeName:"", wuxing:"W"} end
		// with title "我的" and the plain label "五行属性".
		if (StringUtils.isEmpty((title))) {
			title = "我的";
			wuxing = "";
		}
		setTitleName(title);
		showReturnButton(true);
		showNextButton(false);
		setLeftClick(new UserCenterFinishListener(this));
		headImg = (ImageView) layout.findViewById(R.id.head_icon);
		fragment_usercenter_name_tv = (TextView) layout
				.findViewById(R.id.fragment_usercenter_name_tv);
		fragment_usercenter_introduce_tv = (TextView) layout
				.findViewById(R.id.fragment_usercenter_introduce_tv);
		loginBtnLayout = (LinearLayout) layout
				.findViewById(R.id.login_btn_layout);
		loginBtn = (Button) layout.findViewById(R.id.fragment_usercenter_login_btn);
		registerBtn = (Button) layout
				.findViewById(R.id.fragment_usercenter_register_btn);
		loginLayout = (LinearLayout) layout.findViewById(R.id.login_layout);
		loginOut = (Button) layout.findViewById(R.id.btn_login_out);
		fragment_usercenter_user_ll = (RelativeLayout) layout
				.findViewById(R.id.user_layout);
		wuxingLayout = (RelativeLayout) layout.findViewById(R.id.wuxing_layout);
		wuxingTv = (TextView) layout.findViewById(R.id.wuxing_layout_tv);
		update_layout = layout.findViewById(R.id.update_layout);
		updateFlag = layout.findViewById(R.id.update_layout_flag);
		saveLayout = (RelativeLayout) layout.findViewById(R.id.my_save_layout);
		alBuyProductLayout = (RelativeLayout) layout
				.findViewById(R.id.albuy_product_layout);
		manageAddress = layout.findViewById(R.id.manage_address_layout);
		usercenter_telphone_layout = (RelativeLayout) layout
				.findViewById(R.id.usercenter_telphone_layout);
		fragment_usercenter_user_ll.setOnClickListener(click_listener);
		usercenter_telphone_layout.setOnClickListener(click_listener);
		wuxingLayout.setOnClickListener(click_listener);
		loginBtn.setOnClickListener(click_listener);
		registerBtn.setOnClickListener(click_listener);
		update_layout.setOnClickListener(click_listener);
		saveLayout.setOnClickListener(click_listener);
		alBuyProductLayout.setOnClickListener(click_listener);
		manageAddress.setOnClickListener(click_listener);
		loginOut.setOnClickListener(click_listener);

		if (!TextUtils.isEmpty(wuxing)) {
			// A value W is shown as "我的五行属性 : W行".
			wuxingTv.setText("我的五行属性 : " + wuxing + "行");
		} else {
			wuxingTv.setText("五行属性");
		}

		// Logged in: both layouts are shown. Name, account and avatar are filled only once user
		// details are loaded, so until then the previous texts stay.
		if (mApplication.getUserLoginVo() != null) {
			userDetailInfoVo = mApplication.getUserDetailVo();
			loginLayout.setVisibility(View.VISIBLE);
			loginBtnLayout.setVisibility(View.VISIBLE);
			if (userDetailInfoVo != null) {
				fragment_usercenter_name_tv.setText(StringUtil
						.trimOrEmpty(userDetailInfoVo.getNickName()));
				fragment_usercenter_introduce_tv.setText(StringUtil
						.trimOrEmpty(mApplication.getUserLoginVo().getAccount()));
				AsynImageLoader.getInsatnce(context).showImageAsyn(headImg,
						StringUtil.trimOrEmpty(userDetailInfoVo.getAvatar()));
			}
		} else {
			// Logged out: both the login area and the button row are hidden.
			loginLayout.setVisibility(View.GONE);
			loginBtnLayout.setVisibility(View.GONE);
		}
	}

	RequestTask command;
	/**
	 * Built during field initialisation, so it exists as soon as the fragment object does.
	 */
	HttpHandler handler = new UserCenterUpdateHandler(this, getActivity());

	protected void dealUpdateApp(UpdateAppInfo updateAppInfo) {

		// A null update info is ignored, with no toast and no dialog.
		if (updateAppInfo != null) {
			double currentVersion = Constant.versionCode;
			double newVsersion = updateAppInfo.getVersion();
			// Both versions pass through the same exact double-to-BigDecimal conversion, so the
			// comparison orders them as the doubles do. For example, current 1.2 and new 1.3 give
			// -1, which triggers the prompt; equal or newer versions give 0 or 1 and show the
			// toast instead.
			BigDecimal bdCurrentVersion = new BigDecimal(currentVersion);
			BigDecimal bdNewVersion = new BigDecimal(newVsersion);
			LogUtil.debug(TAG, "currentVersion.compareTo(newVsersion):"
					+ bdCurrentVersion.compareTo(bdNewVersion));
			if (bdCurrentVersion.compareTo(bdNewVersion) < 0) {
				updateFlag.setVisibility(View.VISIBLE);
				// The download URL is handed to the "马上更新" button's listener. The title shows
				// getVersionovert, not the numeric version used in the comparison.
				String url = updateAppInfo.getUpdateUrl();
				dialog = new MyAlertDialog.Builder(getActivity(),
						MyAlertDialog.DialogModle.doublebutton)
						.setContent(updateAppInfo.getRemark())
						.setTitle("发现新版本 ： v"+ updateAppInfo.getVersionovert())
						.setLeftButton("取消", new UserCenterCancelListener(this))
						.setRightButton("马上更新",
								new UpdateDownloadListener(this, url)).show();

			} else {
				ToastUtils.showSafeShortToast(context, "当前已是最新版本");
			}
		}
	}
}
