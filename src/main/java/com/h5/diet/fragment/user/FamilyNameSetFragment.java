/*
 * Edits a family member's name. initView fills the text field from the username and id arguments,
 * focuses the field and raises the soft keyboard, and it wires the title bar's right button to
 * click_listener. saveUserName posts nickName as the fname field through familyUpdate for that id,
 * adding the user's credentials when logged in.
 */
package com.h5.diet.fragment.user;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.h5.diet.R;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.BaseFragment;
import com.h5.diet.http.RequestCommand;
import com.h5.diet.http.connect.HttpHandler;
import com.h5.diet.model.info.UserLoginVo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.ui.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FamilyNameSetFragment extends BaseFragment
{

	private EnjoyApplication mApplication;

	private RelativeLayout layout;

	ClearEditText nameEditText;

	RequestTask command;

	Resources res;

	Context context;

	/**
	 * getActivity() is null while the fields initialize, so saveUserName gives the handler the
	 * activity through setContext before it sends.
	 */
	HttpHandler handler = new NameSetHandler(this, getActivity());

	String nickName;

	private Bundle bundle;

	private String id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		layout = (RelativeLayout) inflater.inflate(R.layout.fragment_familycenter_name_set, container, false);
		return layout;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Runs on every onStart, so each time the fragment becomes visible the text field is reset
		// from the arguments.
		initView();
	}

	private void initView()
	{
		title = "昵称";
		setTitleName(title);
		mApplication = (EnjoyApplication) getActivity().getApplication();
		context = getActivity().getApplicationContext();
		res = getResources();
		showReturnButton(true);
		showNextButton(true);
		setRightClick(click_listener);
		nameEditText = (ClearEditText) layout.findViewById(R.id.fragment_familycenter_user_ed);
		bundle = getArguments();
		if (bundle != null)
		{
			nameEditText.setText(StringUtil.trimOrEmpty(bundle.getString("username")));
			id = StringUtil.trimOrEmpty(bundle.getString("id"));
		}
		nameEditText.setFocusable(true);
		nameEditText.setFocusableInTouchMode(true);
		nameEditText.requestFocus();
		imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is toggled only when the input method manager reports that it is active.
		if (imm.isActive())
		{
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * nickName must already hold the new name when this is called, because the text field is not
	 * read here.
	 */
	final void saveUserName()
	{
		UserLoginVo userVo = mApplication.getUserLoginVo();
		ArrayList<NameValuePair> reqEntity = new ArrayList<NameValuePair>();
		if (userVo != null)
		{
			reqEntity.add(new BasicNameValuePair("h5_uid", userVo.getUid()));
			reqEntity.add(new BasicNameValuePair("h5_role", userVo.getRole()));
			reqEntity.add(new BasicNameValuePair("h5_key", userVo.getKey()));
		}
		handler.setContext(getActivity());
		reqEntity.add(new BasicNameValuePair("fname", nickName));
		// The request uses the application context, while the handler holds the activity.
		RequestCommand.getInstance().familyUpdate(context, handler, id, reqEntity);
	}
	
	/**
	 * Created during field initialization with this fragment; initView installs it as the title
	 * bar's right-button listener.
	 */
	View.OnClickListener click_listener = new NameSetClickListener(this);
	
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
}
