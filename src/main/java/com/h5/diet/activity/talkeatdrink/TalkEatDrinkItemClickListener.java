/*
 * Opens the detail screen for a tapped row of the activity's items list, passing the item id and
 * the activity's initialPage as "type".
 */
package com.h5.diet.activity.talkeatdrink;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.h5.diet.model.entity.TalkEatDrink;

class TalkEatDrinkItemClickListener implements OnItemClickListener {

    final TalkEatDrinkActivity activity;
    
    TalkEatDrinkItemClickListener(final TalkEatDrinkActivity activity) {
        this.activity = activity;
    }
    
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row position runs one above the item index, so position 1 opens items[0].
        if (activity.items != null && activity.items.size() >= position) {
            TalkEatDrink drink = activity.items.get(position-1);
            if (drink != null) {
                Intent intent = new Intent();
                intent.putExtra("id", drink.getId() +"");
                intent.putExtra("type", activity.initialPage);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(activity.context, TalkEatDrinkDetailActivity.class);
                activity.context.startActivity(intent);

            }
        }
    }
}
