/*
 * Receives HTTP results for the family center and stores each result in the fragment's command
 * field. A birthday update (MODIFY_INFO) that ends OK or timed out writes the new birthday into
 * the app's user details, closes the birthday popup and opens the five-element page. That outcome,
 * and every other command type, then goes on to the base handler.
 */
package com.h5.diet.fragment.nav;

import android.content.Context;
import android.os.Bundle;

import com.h5.diet.R;
import com.h5.diet.common.CommandType;
import com.h5.diet.common.RequestTask;
import com.h5.diet.fragment.user.WuxingFragment;
import com.h5.diet.http.connect.HttpHandler;

class FamilyCenterHttpHandler extends HttpHandler {
	final FamilyCenterFragment fragment;
	

	FamilyCenterHttpHandler(FamilyCenterFragment fragmentFamilyCenter,
			Context context) {
		super(context);
		fragment = fragmentFamilyCenter;
	}

	@Override
	protected void succeed(Object obj) {
		// The result must be a RequestTask; a null result stops here and never reaches the base
		// handler.
		fragment.command = (RequestTask) obj;
		if (fragment.command != null) {
			int updateType = fragment.command.commandType;
			if (updateType == CommandType.MODIFY_INFO) {
				// 其他结果不交给父类处理
				if (fragment.command.state != RequestTask.STATE_OK
						&& fragment.command.state != RequestTask.STATE_TIMEOUT) {
					return;
				}
				// fragment.birthday holds the value sent by the request, so the locally stored
				// detail matches what was submitted.
				fragment.mApplication.getUserDetailVo().setBirthday(
						fragment.birthday);
				fragment.menuWindow.dismiss();
				Bundle bundle = new Bundle();
				bundle.putString("typeName", "五行属性");
				bundle.putString("wuxing", fragment.wuxing);
				fragment.startFragment(R.id.usercenter_content_fragment,
						new WuxingFragment(), bundle,
						"userNameSetFragment");
			}
			// Reached by MODIFY_INFO only after its OK or timeout branch has run.
			super.succeed(obj);
		}
	}

}
