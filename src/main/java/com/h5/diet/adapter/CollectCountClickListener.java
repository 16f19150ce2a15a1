/*
 * Click handler bound to a collected product's count view; when the owning adapter has a listener
 * set, it passes that row's position to the listener's onDelete callback.
 */
package com.h5.diet.adapter;

import android.view.View;

/*
 * SwipeListView 事件监听类，删除事件
 */
class CollectCountClickListener implements View.OnClickListener {

    private final int position;
    final CollectProductAdapter owner;
    CollectCountClickListener(CollectProductAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onDelete(position);
        }
    }
}
