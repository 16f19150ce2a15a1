/*
 * Handles a tap on a talk-and-eat row's like label. If a user is logged in (getUserLoginVo is
 * non-null) and has not yet liked the item, it adds one to the like count, marks the item liked
 * and calls the adapter's requestPraise with the item id. A repeat tap only writes the same item
 * back into the list. Without a login it shows a toast and opens UserLoginActivity.
 */
package com.h5.diet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.login.UserLoginActivity;
import com.h5.diet.model.entity.TalkEatDrink;
import com.h5.diet.util.StringUtil;
import com.h5.diet.util.ToastUtils;

class TalkLikeClickListener implements View.OnClickListener {
    final TalkEatAdapter adapter;
    private final TalkEatDrink drink;
    private final int position;

    TalkLikeClickListener(TalkEatAdapter host, TalkEatDrink drink, int position) {
        this.adapter = host;
        this.drink = drink;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.app.getUserLoginVo() != null) {
            if (this.drink.getUpIsMe() == 0) {
                // The count is stored as text, so it is parsed, incremented and written back: "7"
                // becomes "8".
                this.drink.setUpCount(String.valueOf(StringUtil.parseIntClampZero(this.drink.getUpCount()) + 1));
                this.drink.setUpIsMe(1);
                this.adapter.requestPraise(this.adapter.app, "", String.valueOf(this.drink.getId()));
            }
            this.adapter.drinks.set(this.position, this.drink);
            return;
        }
        ToastUtils.showSafeShortToast(this.adapter.context, (CharSequence) "需登录才能赞");
        Intent intent = new Intent(this.adapter.context, UserLoginActivity.class);
        // NEW_TASK is needed for startActivity when the adapter's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(intent);
    }
}
