/*
 * Opens the product detail screen for a tapped favourite row, passing the product's id as the "id"
 * extra.
 */
package com.h5.diet.activity.user;

import android.content.Intent;

import com.h5.diet.activity.market.MarketDetailActivity;
import com.h5.diet.model.entity.CollectProduct;
import com.h5.diet.view.ui.swipelistview.BaseSwipeListViewListener;

class FavoriteSwipeListener extends BaseSwipeListViewListener {
    final MyFavoriteActivity activity;

    FavoriteSwipeListener(MyFavoriteActivity myfavoriteactivity) {
        activity = myfavoriteactivity;
    }

    public void onClickFrontView(int i) {
        // Tap indexes past the current list are ignored, for example index 3 when only 3 items
        // remain after a cancel. Null entries are ignored too.
        if(activity.collectList != null && activity.collectList.size() > i) {
            CollectProduct collectproduct = activity.collectList.get(i);
            if(collectproduct != null) {
                Intent intent = new Intent(activity.context, MarketDetailActivity.class);
                intent.putExtra("id", collectproduct.getProductId());
                intent.addFlags(0x10000000);
                activity.context.startActivity(intent);
            }
        }
    }
}
