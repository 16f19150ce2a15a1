/*
 * Confirm handler for the picker pop's date page: when a birthday is set and comPare returns
 * false, it shows the birth-stone page, and otherwise it shows a short toast.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.h5.diet.util.ToastUtils;

class SelectPicConfirmListener implements View.OnClickListener {
    final SelectPicPopupWindow window;
    private final Context context;

    SelectPicConfirmListener(SelectPicPopupWindow window, Context context) {
        this.window = window;
        this.context = context;
    }


    @Override
    public void onClick(View v) {
        // A null or empty birthday makes the click do nothing.
        if (!TextUtils.isEmpty(this.window.birthday)) {
            if (!this.window.comPare(this.window.birthday)) {
                this.window.bornLayout.setVisibility(View.GONE);
                this.window.birthStoneLayout.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showSafeShortToast(this.context, (CharSequence) "不能超过当天时间");
            }
        }
    }
}
