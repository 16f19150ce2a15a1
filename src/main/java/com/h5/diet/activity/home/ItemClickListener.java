/*
 * Opens DailyDietDetailActivity for a tapped item, passing the item's id as a string along with
 * the activity's type.
 */
package com.h5.diet.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.h5.diet.model.entity.MessageItem;

/**
 * 列表点击：打开详情（不吃胖肉 type=1，每日健康饮食 type=2）
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    final DailyDietActivity activity;

    ItemClickListener(DailyDietActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position;
        if (parent instanceof ListView) {
            // Header rows shift the positions: with one header, position 3 maps to messages index
            // 2.
            index = position - ((ListView) parent).getHeaderViewsCount();
        }
        // Taps on header or footer rows fall outside the list and are ignored.
        if (index < 0 || index >= activity.messages.size()) {
            return;
        }
        MessageItem item = activity.messages.get(index);
        Intent intent = new Intent();
        intent.putExtra("id", item.getId() + "");
        intent.putExtra("type", activity.type);
        intent.setClass(activity.context, DailyDietDetailActivity.class);
        activity.startActivity(intent);
    }
}
