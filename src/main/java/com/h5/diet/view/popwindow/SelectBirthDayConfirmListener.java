/*
 * Confirm handler for the birthday pop's date page: once a birthday string is set, it switches to
 * the birth-stone page when comPare returns false, and otherwise shows a short toast.
 */
package com.h5.diet.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.h5.diet.util.ToastUtils;

class SelectBirthDayConfirmListener implements View.OnClickListener {
    final SelectBirthDayPopupWindow window;
    private final Activity activity;

    SelectBirthDayConfirmListener(SelectBirthDayPopupWindow window, Activity activity) {
        this.window = window;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty birthday does nothing: the page does not change and no toast appears.
        if (!TextUtils.isEmpty(this.window.birthday)) {
            if (!this.window.comPare(this.window.birthday)) {
                this.window.bornLayout.setVisibility(View.GONE);
                this.window.birthStoneLayout.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showSafeShortToast((Context) this.activity, (CharSequence) "不能超过当天时间");
            }
        }

    }
}
