/*
 * Shows and edits one family member's profile. onStart binds the views and requests the details
 * for the member id taken from the fragment arguments, and setData copies familyDetailInfoVo into
 * the name, avatar, birthday, sex icon, element and hometown views. Tapping a row either opens
 * another screen or shows a popup whose buttons report back to this fragment's onClick, which then
 * posts a one-field update through the shared handler. Each request carries the logged-in user's
 * uid, role and key when a login is present, and the avatar dialog hands photo picking to the
 * parent activity with request codes 1 (camera) and 2 (album).
 */
package com.h5.diet.fragment.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import com.h5.diet.activity.user.FamilyNameSetActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.http.image.AsynImageLoader;
import com.h5.diet.model.info.FamilyDetailInfoVo;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.CacheUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.StringUtils;
import com.h5.diet.view.popwindow.BirthPlacePopWindow;
import com.h5.diet.view.popwindow.SelectBirthDayPopupWindow;
import com.h5.diet.view.popwindow.SexSelectPopWindow;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FamilyInfoFragment extends BaseFragment implements View.OnClickListener
{

	private EnjoyApplication mApplication;

	RequestTask command;

	/**
	 * Built while the fields initialize, when getActivity() still returns null because the
	 * fragment is not yet attached; getUserDetailInfoRequest therefore supplies the activity
	 * through setContext before it sends.
	 */
	HttpHandler handler = new FamilyInfoHandler(this, getActivity());

	private String wuxing;

	private String nickName;

	FamilyDetailInfoVo familyDetailInfoVo;

	private RelativeLayout user_layout;

	private RelativeLayout nameLayout;

	private TextView nameTxt;

	// 生日
	private RelativeLayout birthdayLayout;

	private Context context;

	private TextView birthdayTxt;

	private TextView fiveelementTxt;

	private String id;

	private LinearLayout mainLayout;

	private TextView hometownTv;

	AlertDialog albumDialog;

	// 存储头像的图片
	public static ImageView headImg;

	private Button loginOut;

	String dateTime;

	private ImageView sexBoyIcon;

	private LinearLayout layout;

	private RelativeLayout wuxingLayout;

	private RelativeLayout hometownLayout;

	private RelativeLayout sexLayout;

	private String birthday;

	private ImageView sexGirlIcon;

	private String province;

	private String city;

	private BirthPlacePopWindow birthPlacePopwindow;

	SelectBirthDayPopupWindow menuWindow;

	private String iconUrl;

	SexSelectPopWindow sexSelectPopWindow;

	private int sex;

	private String shichen;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		layout = (LinearLayout) inflater.inflate(R.layout.fragment_familyinfo_layout, container, false);
		return layout;
	}

	/**
	 * Set to 0 when the birthday popup opens, and to 1 for the hometown popup and for either sex
	 * choice.
	 */
	int kind = 0;

	@Override
	public void onStart()
	{
		super.onStart();
		// initView must run first because the request reads mApplication and id, which initView
		// assigns. Both run on every onStart, so coming back to this screen, for example from the
		// name editor, loads the details again.
		initView();
		getUserDetailInfoRequest();
	}

	final void getUserDetailInfoRequest()
	{
		UserLoginVo userVo = mApplication.getUserLoginVo();
		ArrayList<NameValuePair> reqEntity = new ArrayList<NameValuePair>();
		// Without a login the request goes out with no credential pairs; the member id is passed
		// as its own argument.
		if (userVo != null)
		{
			reqEntity.add(new BasicNameValuePair("h5_uid", userVo.getUid()));
			reqEntity.add(new BasicNameValuePair("h5_role", userVo.getRole()));
			reqEntity.add(new BasicNameValuePair("h5_key", userVo.getKey()));

		}
		handler.setContext(getActivity());
		RequestCommand.getInstance().familyDetail(context, handler, id, reqEntity);
	}

	private void initView()
	{
		Bundle bundle = getArguments();
		mApplication = (EnjoyApplication) getActivity().getApplication();
		// With no arguments, id and the other values keep what they held before, which is null on
		// the first start.
		if (bundle != null)
		{
			title = StringUtil.trimOrEmpty(bundle.getString("typeName"));
			wuxing = StringUtil.trimOrEmpty(bundle.getString("wuxing"));
			nickName = StringUtil.trimOrEmpty(bundle.getString("nickName"));
			id = StringUtil.trimOrEmpty(bundle.getString("id"));
			iconUrl = StringUtil.trimOrEmpty(bundle.getString("iconUrl"));
		}
		// Falls back to a fixed title when the arguments give no typeName.
		if (StringUtils.isEmpty(title))
		{
			title = "资料";
		}
		loginOut = (Button) layout.findViewById(R.id.familyinfo_btn_login_out);
		// The logout button stays hidden on this screen.
		loginOut.setVisibility(View.GONE);
		mApplication = (EnjoyApplication) getActivity().getApplication();
		context = getActivity();
		setTitleName(title);
		showReturnButton(true);
		showNextButton(false);
		mainLayout = (LinearLayout) layout.findViewById(R.id.familyinfo_main_layout);
		sexBoyIcon = (ImageView) layout.findViewById(R.id.familyinfo_sex_boy_icon);
		birthdayTxt = (TextView) layout.findViewById(R.id.familyinfo_birthday_txt);
		nameTxt = (TextView) layout.findViewById(R.id.familyinfo_user_name);
		headImg = (ImageView) layout.findViewById(R.id.familyinfo_head_img);
		nameLayout = (RelativeLayout) layout.findViewById(R.id.familyinfo_name_layout);
		birthdayLayout = (RelativeLayout) layout.findViewById(R.id.familyinfo_birthday_layout);
		hometownLayout = (RelativeLayout) layout.findViewById(R.id.fragment_familyinfo_hometown_layout);
		sexLayout = (RelativeLayout) layout.findViewById(R.id.fragment_familyinfo_sex_layout);

		hometownTv = (TextView) layout.findViewById(R.id.fragment_familyinfo_hometown_tv);
		fiveelementTxt = (TextView) layout.findViewById(R.id.familyinfo_fiveelement_name);
		user_layout = (RelativeLayout) layout.findViewById(R.id.familyinfo_user_layout);
		wuxingLayout = (RelativeLayout) layout.findViewById(R.id.familyinfo_wuxing_layout);
		user_layout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		hometownLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		wuxingLayout.setOnClickListener(this);
	}

	public void onResume()
	{
		super.onResume();
		MobclickAgent.onEvent(context, "userFamilyInfo");
		MobclickAgent.onPageStart("userFamilyInfo");
	}

	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("userFamilyInfo");
	}

	/**
	 * Fills the views from familyDetailInfoVo. When it is null the views keep their current
	 * content, but the main layout is still made visible and the logout listener is still
	 * attached.
	 */
	final void setData()
	{
		if (familyDetailInfoVo != null)
		{
			setTitleName(familyDetailInfoVo.getName());
			AsynImageLoader.getInsatnce(context).showImageAsyn(headImg,
					StringUtil.trimOrEmpty(familyDetailInfoVo.getAvatar()));
			nameTxt.setText(familyDetailInfoVo.getName());
			// An empty birthday shows a prompt at 15sp instead of the date, which is shown at
			// 17sp.
			if (TextUtils.isEmpty(familyDetailInfoVo.getBirthday()))
			{
				birthdayTxt.setText("出生日期关系着你的五行属性");
				birthdayTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			} else
			{
				birthdayTxt.setText(familyDetailInfoVo.getBirthday());
				birthdayTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			}
			// "1" picks the boy icon and "0" picks the girl icon, matching the values saveUserSex
			// sends. Any other value leaves the previous background in place.
			if ("1".equals(familyDetailInfoVo.getSex()))
			{
				sexBoyIcon.setBackgroundResource(R.drawable.user_boy_icon);
			} else if ("0".equals(familyDetailInfoVo.getSex()))
			{
				sexBoyIcon.setBackgroundResource(R.drawable.user_girl_icon);
			}
			String fiveelement = familyDetailInfoVo.getFiveelement();
			// An empty element leaves the earlier text; otherwise a suffix character is added to
			// the name.
			if (!TextUtils.isEmpty(fiveelement))
			{
				fiveelementTxt.setText(fiveelement + "形");
			}
			// Province and city are joined by one space, and a null part appears as the text
			// "null" under Java string concatenation.
			hometownTv.setText(familyDetailInfoVo.getProvince() + " " + familyDetailInfoVo.getCity());
			title = familyDetailInfoVo.getName();
			setTitleName(title);
		}
		mainLayout.setVisibility(View.VISIBLE);
		loginOut.setOnClickListener(this);
	}

	/**
	 * Reads the date from menuWindow, so it can only work once the birthday popup has been
	 * created. It posts the date as the birthday field, with setShow(false) applied to the shared
	 * handler.
	 */
	private void saveUserBirthday()
	{
		UserLoginVo userVo = mApplication.getUserLoginVo();
		birthday = menuWindow.getBirthday();
		ArrayList<NameValuePair> reqEntity = new ArrayList<NameValuePair>();
		if (userVo != null)
		{
			reqEntity.add(new BasicNameValuePair("h5_uid", userVo.getUid()));
			reqEntity.add(new BasicNameValuePair("h5_role", userVo.getRole()));
			reqEntity.add(new BasicNameValuePair("h5_key", userVo.getKey()));
		}
		handler.setShow(false);
		reqEntity.add(new BasicNameValuePair("birthday", birthday));
		RequestCommand.getInstance().familyUpdate(getActivity(), handler, id, reqEntity);
	}
	
	/**
	 * Sends nothing while mApplication is still null, that is, before initView has run. The sex
	 * value goes out as its decimal text, 1 or 0.
	 */
	private void saveUserSex(int sex)
	{
		if(mApplication != null)
		{
			UserLoginVo userVo = mApplication.getUserLoginVo();
			ArrayList<NameValuePair> reqEntity = new ArrayList<NameValuePair>();
			if (userVo != null)
			{
				reqEntity.add(new BasicNameValuePair("h5_uid", userVo.getUid()));
				reqEntity.add(new BasicNameValuePair("h5_role", userVo.getRole()));
				reqEntity.add(new BasicNameValuePair("h5_key", userVo.getKey()));
			}
			handler.setShow(false);
			reqEntity.add(new BasicNameValuePair("sex", sex+""));
			RequestCommand.getInstance().familyUpdate(getActivity(), handler, id, reqEntity);
		}
	}
	
	/**
	 * Province and city travel together in one update; onClick calls this only when both are
	 * non-empty.
	 */
	private void saveUserBirthPlace(String province,String city) 
	{
		UserLoginVo userVo = mApplication.getUserLoginVo();
		ArrayList<NameValuePair> reqEntity = new ArrayList<NameValuePair>();
		if (userVo != null)
		{
			reqEntity.add(new BasicNameValuePair("h5_uid", userVo.getUid()));
			reqEntity.add(new BasicNameValuePair("h5_role", userVo.getRole()));
			reqEntity.add(new BasicNameValuePair("h5_key", userVo.getKey()));
		}
		handler.setShow(false);
		reqEntity.add(new BasicNameValuePair("province", province));
		reqEntity.add(new BasicNameValuePair("city", city));
		RequestCommand.getInstance().familyUpdate(getActivity(), handler, id, reqEntity);
	}

	/**
	 * Handles this screen's rows and also buttons inside the popups, each of which is given this
	 * fragment as its listener. submit_btn saves the birthday held by menuWindow,
	 * my_bitrh_pop_submit_btn saves the hometown popup's choice, and the two sex_select_pop ids
	 * save the chosen sex.
	 */
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.submit_btn:
			saveUserBirthday();
			break;
		case R.id.familyinfo_wuxing_layout:
			Bundle bundle1 = new Bundle();
			bundle1.putString("typeName", "五行属性");
			bundle1.putString("wuxing", wuxing);
			bundle1.putString("nickName", nickName);
			startFragment(R.id.usercenter_content_fragment, new WuxingFragment(), bundle1, "userNameSetFragment");
			break;
		case R.id.familyinfo_name_layout:
			Bundle bundle = new Bundle();
			// If the details have not loaded, the editor opens with an empty bundle and receives
			// no name or id.
			if (familyDetailInfoVo != null)
			{
				bundle.putString("username", familyDetailInfoVo.getName());
				bundle.putString("id", familyDetailInfoVo.getId());
			}
			Intent intent = new Intent();
			intent.putExtra("mBundle", bundle);
			intent.setClass(context, FamilyNameSetActivity.class);
			startActivity(intent);
			break;
		case R.id.fragment_familyinfo_sex_layout:
			sexSelectPopWindow = new SexSelectPopWindow(getActivity(), this);
			sexSelectPopWindow.setAnimationStyle(R.style.PopupAnimation);
			sexSelectPopWindow.showAtLocation((View) getActivity().findViewById(R.id.familyinfo_main_layout),
					Gravity.BOTTOM, 0, 100);
			break;
		case R.id.familyinfo_birthday_layout:
			kind = 0;
			// The birthday popup opens only after the details have loaded, and it starts from the
			// stored birthday.
			if (familyDetailInfoVo != null)
			{

				menuWindow = new SelectBirthDayPopupWindow(getActivity(), this, familyDetailInfoVo.getBirthday());
				if (menuWindow != null)
				{
					menuWindow.update();
					menuWindow.setAnimationStyle(R.style.PopupAnimation);
					menuWindow.showAtLocation((View) getActivity().findViewById(R.id.familyinfo_main_layout),
							Gravity.CENTER, 0, 0);
				}
			}
			break;
		case R.id.fragment_familyinfo_hometown_layout:
			kind = 1;
			// Loaded details replace the last chosen place. Otherwise the popup starts from the
			// previous province and city, which are null on first use.
			if (familyDetailInfoVo != null)
			{
				province = familyDetailInfoVo.getProvince();
				city = familyDetailInfoVo.getCity();
			}

			birthPlacePopwindow = new BirthPlacePopWindow(getActivity(), this, province, city);
			birthPlacePopwindow.setAnimationStyle(R.style.PopupAnimation);
			birthPlacePopwindow.showAtLocation((View) getActivity().findViewById(R.id.familyinfo_main_layout),
					Gravity.CENTER, 0, 0);
			break;
		case R.id.my_bitrh_pop_submit_btn:
			province = birthPlacePopwindow.getProvinceStr();
			city = birthPlacePopwindow.getCityStr();
			// The popup stays open until both a province and a city have been picked.
			if(!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city))
			{
				saveUserBirthPlace(province,city);
				birthPlacePopwindow.dismiss();
			}
			break;
		case R.id.sex_select_pop_boy:
			kind = 1;
			sex  = 1;
			saveUserSex(sex);
			break;
		case R.id.sex_select_pop_girl:
			kind = 1;
			sex = 0;
			saveUserSex(sex);
			break;
		}
	}

	/**
	 * The content view is set after show(), once the dialog window exists. Touching outside the
	 * dialog does not cancel it.
	 */
	public void showAlbumDialog()
	{
		// 创建alertDialog构造者
		albumDialog = new AlertDialog.Builder(getActivity()).create();
		albumDialog.setCanceledOnTouchOutside(false);
		View windowview = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_usericon, null);
		albumDialog.show();
		albumDialog.setContentView(windowview);
		albumDialog.getWindow().setGravity(Gravity.CENTER);

		TextView albumTxt = (TextView) windowview.findViewById(R.id.dialog_usericon_album_pic);
		TextView cameraTxt = (TextView) windowview.findViewById(R.id.dialog_usericon_camera_pic);
		albumTxt.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				getAvataFromAlbum();
			}
		});
		cameraTxt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				getAvataFromCamera();
			}
		});
	}

	/**
	 * 从相册获取图片
	 */
	final void getAvataFromAlbum()
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Started from the parent activity with request code 2, so the result is delivered to that
		// activity's onActivityResult and not to this fragment.
		getActivity().getParent().startActivityForResult(intent, 2);
	}

	/**
	 * 从相机获取图片
	 */
	final void getAvataFromCamera()
	{

		// The path is the cache icon directory string with dateTime appended directly. Any earlier
		// file at that path is deleted and an empty one is created, so the camera writes into a
		// fresh file.
		File temp = new File(CacheUtil.getCacheDirectory(context, true, "icon") + dateTime);
		if (temp.exists())
		{
			temp.delete();
		}
		try
		{
			temp.createNewFile();
		} catch (IOException e)
		{
			// A failed create is only printed; the camera intent is still sent with that file's
			// Uri.
			e.printStackTrace();
		}
		Uri cameraUri = Uri.fromFile(temp);
		Log.e("uri", cameraUri + "");
		// 下面这句指定调用相机拍照后的照片存储的路径
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		// Request code 1 marks camera results for the parent activity.
		getActivity().getParent().startActivityForResult(intent, 1);
	}
}
