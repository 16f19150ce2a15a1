/*
 * Opens DailyDietDetailActivity for the first thin-rank entry, passing its sid as the "id" extra
 * and 3 as the int "type" extra, as a new task.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.model.entity.ThinRankEntity;

import java.util.List;

class ThinRankItem0ClickListener implements View.OnClickListener {
    final NavHomeActivity activity;
    private final List<ThinRankEntity> thinRankItems;

    ThinRankItem0ClickListener(NavHomeActivity activity,
            List<ThinRankEntity> thinRankItems) {
        super();
        this.activity = activity;
        this.thinRankItems = thinRankItems;

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Index 0 is read at click time, so an empty list throws IndexOutOfBoundsException. The
        // sid is put with whatever type getSid returns, not converted to String.
        intent.putExtra("id",
                thinRankItems.get(0).getSid());
        intent.putExtra("type", 3);
        intent.setClass(activity.context, DailyDietDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
