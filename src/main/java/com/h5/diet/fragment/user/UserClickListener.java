/*
 * Routes clicks from UserFragment's views by view id. The user row opens UserInfoFragment, and the
 * wuxing row opens WuxingFragment or first asks for a birthday. The login and register buttons
 * start their activities, and the submit button saves the birthday.
 */
package com.h5.diet.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.h5.diet.R;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.activity.user.RegisterActivity;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;

class UserClickListener implements View.OnClickListener {

	final UserFragment fragment;

	UserClickListener(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The Intent is built on every click, but only the login and register cases use it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.user_layout:
			Bundle bundle = new Bundle();
			// The fragment's title is passed on as the new fragment's typeName.
			bundle.putString("typeName", fragment.title);
			fragment.startFragment(R.id.usercenter_content_fragment,
					new UserInfoFragment(), bundle, "userInfoFragment");
			break;
		case R.id.wuxing_layout:
			// An empty birthday blocks the wuxing screen: a toast asks for it, and a
			// SelectPicPopupWindow opens with this listener passed in and the current birthday.
			if (TextUtils
					.isEmpty(fragment.mApplication.getUserDetailVo().getBirthday())) {
				Toast.makeText(fragment.context, "请先设置生日", Toast.LENGTH_LONG)
						.show();
				fragment.menuWindow = new SelectPicPopupWindow(fragment
						.getActivity(), UserClickListener.this,
						fragment.mApplication.getUserDetailVo().getBirthday(), false);
				fragment.menuWindow.showAtLocation(fragment.layout,
						Gravity.CENTER, 0, 0);
			} else {
				Bundle bundle1 = new Bundle();
				bundle1.putString("typeName", "五行属性");
				// The wuxing screen is opened with a fixed typeName and added to the same
				// container as the user row.
				fragment.startFragment(R.id.usercenter_content_fragment,
						new WuxingFragment(), bundle1,
						"userNameSetFragment");
			}
			break;
		case R.id.fragment_user_login_btn:
			intent.setClass(fragment.getActivity(), UserLoginActivity.class);
			fragment.getActivity().startActivity(intent);
			break;
		case R.id.fragment_user_register_btn:
			intent.setClass(fragment.getActivity(), RegisterActivity.class);
			fragment.getActivity().startActivity(intent);
			break;
		case R.id.submit_btn:
			// Saving is left to the fragment. UserHandler's MODIFY_INFO case is where the saved
			// birthday is copied into the cached details and the popup is closed.
			fragment.saveUserBirthday();
			break;
		default:
			break;
		}
	}
}
