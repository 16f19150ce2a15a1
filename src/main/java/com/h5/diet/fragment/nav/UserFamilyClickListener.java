/*
 * Routes clicks on the family screen by view id. The user row opens MyInfoFragment in the
 * usercenter_content_fragment container, login and register open their activities, and submit
 * saves the birthday. The add-family button opens the add popup unless the member limit has been
 * reached.
 */
package com.h5.diet.fragment.nav;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.activity.user.RegisterActivity;
import com.h5.diet.fragment.user.MyInfoFragment;
import com.h5.diet.util.ToastUtils;

class UserFamilyClickListener implements View.OnClickListener {

	final UserFamilyFragment fragment;

	UserFamilyClickListener(UserFamilyFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.user_layout:
			Bundle bundle = new Bundle();
			bundle.putString("typeName", fragment.title);
			fragment.startFragment(R.id.usercenter_content_fragment,
					new MyInfoFragment(), bundle,
					"userNameSetFragment");
			break;
		case R.id.fragment_usercenter_login_btn:
			intent.setClass(fragment.getActivity(), UserLoginActivity.class);
			fragment.getActivity().startActivity(intent);
			break;
		case R.id.fragment_usercenter_register_btn:
			intent.setClass(fragment.getActivity(), RegisterActivity.class);
			fragment.getActivity().startActivity(intent);
			break;
		case R.id.submit_btn:
			fragment.saveUserBirthday();
			break;
			
		case R.id.framgent_add_family_button:	//添加家人
			// Members are capped at six: when the list already holds 6 entries, a seventh add only
			// shows a toast and the popup never appears.
			if (fragment.list.size() >= 6) {
				ToastUtils.showToast(fragment.context, "家人最多可以添加6个");
			} else {
				// Each time, the popup is reset and given its animation style before it is shown
				// centred over layout_fragment_usercenter.
				fragment.addFamilyPopWindow.reset();
				fragment.addFamilyPopWindow.setAnimationStyle(R.style.PopupAnimation);
				fragment.addFamilyPopWindow.showAtLocation((View) fragment.getActivity().findViewById(R.id.layout_fragment_usercenter), 
						Gravity.CENTER, 0, 0);
			}
			break;
		}
	}
}
