/*
 * Routes clicks on the family center screen by view id. Login and register start activities.
 * Submit saves the birthday through the fragment. The five-element and user rows swap a fragment
 * into usercenter_content_fragment, passing values read from the fragment's fields at click time.
 */
package com.h5.diet.fragment.nav;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.activity.user.RegisterActivity;
import com.h5.diet.fragment.user.FamilyInfoFragment;
import com.h5.diet.fragment.user.WuxingFragment;

class FamilyCenterClickListener implements View.OnClickListener {
	final FamilyCenterFragment fragment;

	FamilyCenterClickListener(FamilyCenterFragment fragmentUserCenter) {
		fragment = fragmentUserCenter;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle;
		switch (view.getId()) {
		// Ids not listed here fall through the switch and do nothing.
		case R.id.fragment_family_center_login_btn:
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), UserLoginActivity.class);
			fragment.getActivity().startActivity(intent);
			break;
		case R.id.fragment_family_center_register_btn:
			// Reuses the intent variable declared in the previous case, since the cases share one
			// switch scope.
			intent = new Intent();
			intent.setClass(fragment.getActivity(), RegisterActivity.class);
			fragment.getActivity().startActivity(intent);
			break;
		case R.id.submit_btn:
			// The request is sent from the fragment; its result arrives at the fragment's HTTP
			// handler.
			fragment.saveUserBirthday();
			break;
		case R.id.family_center_wuxing_layout:
			bundle = new Bundle();
			bundle.putString("typeName", "五行属性");
			// wuxing and nickName are read when the click happens, so they show whatever the
			// fragment last stored.
			bundle.putString("wuxing", fragment.wuxing);
			bundle.putString("nickName", fragment.nickName);
			fragment.startFragment(R.id.usercenter_content_fragment,
					new WuxingFragment(), bundle,
					"userNameSetFragment");
			break;
		case R.id.family_center_user_layout:
			bundle = new Bundle();
			// The fragment's current title becomes the detail page title, along with the member
			// id.
			bundle.putString("typeName", fragment.title);
			bundle.putString("id", fragment.id);
			fragment.startFragment(R.id.usercenter_content_fragment,
					new FamilyInfoFragment(), bundle,
					"userInfoFragment");
			break;
		}
	}

}
