/*
 * Checks the birthday entered in the add-family popup before it moves on to the birth-hour picker.
 * It first compares the date with the registered user's own birthday, according to the chosen
 * relative. It then checks with comPare that the date is not later than today. Any failed check
 * shows a toast and stays on the page.
 */
package com.h5.diet.view.popwindow;

import android.text.TextUtils;
import android.view.View;

import com.h5.diet.model.info.UserDetailInfoVo;
import com.h5.diet.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

class BirthdayValidateClickListener implements View.OnClickListener {
	final AddFamilyPopWindow popWindow;
		
		BirthdayValidateClickListener(AddFamilyPopWindow popWindow) {
			this.popWindow = popWindow;
		}
		
	@Override
	public void onClick(View v) {
		// Nothing happens when no birthday has been set yet.
		if (!TextUtils.isEmpty(popWindow.birthday)) {
			// 根据亲属关系校验生日与注册用户生日的先后
			UserDetailInfoVo vo = popWindow.mApplication.getUserDetailVo();
			// Both dates use yyyy-MM-dd, so each calendar holds midnight of its date and equal
			// dates compare as 0.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Calendar calRegist = Calendar.getInstance();
			Calendar calBirth = Calendar.getInstance();
			if (!TextUtils.isEmpty(vo.getBirthday())){// 如果用户信息中的生日不为空
				try {
					calRegist.setTime(format.parse(vo.getBirthday()));
					calBirth.setTime(format.parse(popWindow.birthday));
				} catch (ParseException e) {
				}
				// i < 0 means the user was born earlier: a user born 1990-05-01 and an entered
				// 1995-01-01 give i < 0, which is rejected for a dad, mom, older sister or older
				// brother.
				int i = calRegist.compareTo(calBirth);
				if (("爸爸".equals(popWindow.currentNickName) || "妈妈".equals(popWindow.currentNickName)
						|| "姐姐".equals(popWindow.currentNickName) || "哥哥".equals(popWindow.currentNickName))) {
					// 如果i小于0 ，表示注册用户的出生日期小于当前设置的日期，不合法
					if (i < 0) {
						ToastUtils.showToast(popWindow.context, popWindow.currentNickName
								+ "的生日要大于注册用户出生日期");
						return;
					}
				}
				// For a younger brother or sister the entered date must be strictly later than the
				// user's, so the same day (i == 0) is rejected too.
				if (("弟弟".equals(popWindow.currentNickName) || "妹妹".equals(popWindow.currentNickName))) {
					// 如果i大于等于0 ，表示注册用户的出生日期不小于当前设置的日期，不合法
					if (i >= 0) {
						ToastUtils.showToast(popWindow.context, popWindow.currentNickName
								+ "的生日要小于注册用户出生日期");
						return;
					}
				}
			}
			// When comPare returns false the date is accepted and the birth-hour layout replaces
			// the date layout; otherwise the toast says the date cannot pass today.
			if(!popWindow.comPare(popWindow.birthday)){
				popWindow.bornLayout.setVisibility(View.GONE);
				popWindow.birthStoneLayout.setVisibility(View.VISIBLE);
				popWindow.textView.setText(popWindow.currentNickName + "的生辰是?");
			}else{
				ToastUtils.showToast(popWindow.context, "不能超过当天时间");
			}
		}
	}

}
