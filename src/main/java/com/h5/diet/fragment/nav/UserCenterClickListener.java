/*
 * Routes clicks on the user-center screen by view id. Some ids launch an activity through one
 * shared intent, and some swap a fragment into the usercenter_content_fragment container with a
 * "typeName" title in its bundle. Others call back into UserCenterFragment for logout, saving the
 * birthday or checking for updates. Ids not listed fall through the switch and are ignored.
 */
package com.h5.diet.fragment.nav;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.h5.diet.R;
import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.activity.market.ManageAddressActivity;
import com.h5.diet.activity.market.MyOrderActivity;
import com.h5.diet.activity.user.MyFavoriteNewActivity;
import com.h5.diet.activity.user.RegisterActivity;
import com.h5.diet.fragment.user.UserInfoFragment;
import com.h5.diet.fragment.user.WuxingFragment;
import com.h5.diet.view.popwindow.SelectPicPopupWindow;

class UserCenterClickListener implements View.OnClickListener {

	final UserCenterFragment fragment;

	UserCenterClickListener(UserCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The intent gets a target class only in the branches that start an activity; the other
		// branches leave it unused.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.user_layout:
			Bundle bundle = new Bundle();
			bundle.putString("typeName", fragment.title);
			fragment.startFragment(R.id.usercenter_content_fragment,
					new UserInfoFragment(), bundle, "userInfoFragment");
			break;
		case R.id.btn_login_out:
			fragment.showExitDialog(fragment.getActivity());
			break;
		case R.id.usercenter_telphone_layout:
			// The CALL action places the call directly instead of opening the dialer.
			Intent intent2 = new Intent("android.intent.action.CALL",
					Uri.parse("tel:4001234567"));
			fragment.getActivity().startActivity(intent2);
			break;
		case R.id.manage_address_layout:
			intent.setClass(fragment.getActivity(), ManageAddressActivity.class);
			fragment.getActivity().startActivity(intent);
			break;
		case R.id.submit_btn:
			// When a MODIFY_INFO result succeeds, UserCenterUpdateHandler dismisses menuWindow and
			// opens the WuxingFragment.
			fragment.saveUserBirthday();
			break;
		case R.id.wuxing_layout:
			// Without loaded user details nothing happens, which keeps the getBirthday calls below
			// from running on null.
			if (fragment.mApplication.getUserDetailVo() == null) {
				break;
			}
			// With no birthday set, a toast asks for one and a picker popup is shown centred on
			// the fragment layout. This listener handles the popup's clicks, so its submit_btn
			// reaches saveUserBirthday. With a birthday, the WuxingFragment opens directly.
			if (TextUtils
					.isEmpty(fragment.mApplication.getUserDetailVo().getBirthday())) {
				Toast.makeText(fragment.context, "请先设置生日", Toast.LENGTH_LONG)
						.show();
				fragment.menuWindow = new SelectPicPopupWindow(fragment
						.getActivity(), UserCenterClickListener.this,
						fragment.mApplication.getUserDetailVo().getBirthday(), false);
				fragment.menuWindow.showAtLocation(fragment.layout,
						Gravity.CENTER, 0, 0);
			} else {
				Bundle bundle1 = new Bundle();
				bundle1.putString("typeName", "五行属性");
				fragment.startFragment(R.id.usercenter_content_fragment,
						new WuxingFragment(), bundle1,
						"userNameSetFragment");
			}

			break;
		case R.id.update_layout:
			// An UPDATE_APP result that reaches UserCenterUpdateHandler with a non-null result is
			// passed to dealUpdateApp.
			fragment.checkUpdate();
			break;
		case R.id.my_save_layout:

			intent.setClass(fragment.getActivity(), MyFavoriteNewActivity.class);
			fragment.getActivity().startActivity(intent);
			break;
		case R.id.albuy_product_layout:
			intent.setClass(fragment.getActivity(), MyOrderActivity.class);
			fragment.getActivity().startActivity(intent);
			break;
		case R.id.fragment_usercenter_login_btn:

			intent.setClass(fragment.getActivity(), UserLoginActivity.class);
			fragment.getActivity().startActivity(intent);
			break;
		case R.id.fragment_usercenter_register_btn:
			intent.setClass(fragment.getActivity(),
					RegisterActivity.class);
			fragment.getActivity().startActivity(intent);
			break;
		}
	}
}
