/*
 * Handles a tap on an event row's like label. If a user is logged in (getUserLoginVo is non-null)
 * and has not yet liked the item, it adds one to the like count, marks the item liked and calls
 * the adapter's requestPraise with the item id. A tap on an item already liked only writes the
 * same item back into the list. Without a login it shows a toast and opens UserLoginActivity.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.model.info.SpecialEventItemInfo;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;

class SpecialEventLikeClickListener implements View.OnClickListener {
    final SpecialEventAdapter adapter;
    private final SpecialEventItemInfo info;
    private final int position;

    SpecialEventLikeClickListener(SpecialEventAdapter host, SpecialEventItemInfo info, int position) {
        this.adapter = host;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.app.getUserLoginVo() != null) {
            if (this.info.getUpIsMe() == 0) {
                // The count is kept as text, so it is parsed, incremented and stored back: "12"
                // becomes "13".
                this.info.setUpCount(String.valueOf(StringUtil.parseIntClampZero(this.info.getUpCount()) + 1));
                this.info.setUpIsMe(1);
                this.adapter.requestPraise(this.adapter.app, "", String.valueOf(this.info.getId()));
            }
            this.adapter.items.set(this.position, this.info);
            return;
        }
        ToastUtils.showSafeShortToast(this.adapter.context, (CharSequence) "需登录才能赞");
        Intent intent = new Intent(this.adapter.context, UserLoginActivity.class);
        // NEW_TASK is needed for startActivity when the adapter's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(intent);
    }
}
