/*
 * Click handler that opens DailyDietDetailActivity for the second ThinRankEntity. It passes that
 * entry's sid unconverted under "id", type 3, and a constant "title" extra.
 */
package com.h5.diet.activity.nav;

import android.content.Intent;
import android.view.View;

import com.h5.diet.activity.home.DailyDietDetailActivity;
import com.h5.diet.model.entity.ThinRankEntity;

import java.util.List;

class RankSecondClickListener implements View.OnClickListener {
    final NavHomeActivity activity;
    private final List entries;

    RankSecondClickListener(NavHomeActivity activity, List entries) {
        this.activity = activity;
        this.entries = entries;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        // Index 1 needs at least two entries, or List.get throws IndexOutOfBoundsException.
        i.putExtra("id", ((ThinRankEntity) entries.get(1)).getSid());
        i.putExtra("type", 3);
        i.setClass(activity.context, DailyDietDetailActivity.class);
        // This title extra is a fixed literal, and RankFirstClickListener does not send it.
        i.putExtra("title", "sdfsdfsd");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }
}
