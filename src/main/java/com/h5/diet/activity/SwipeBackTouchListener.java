/*
 * Touch handler that finishes a BaseFragmentActivity on a fast rightward swipe. It stores the down
 * and move X positions on the activity and reads speed from the activity's velocity tracker. Every
 * event is fed to the tracker first, and the tracker is recycled on ACTION_UP.
 */
package com.h5.diet.activity;

import android.view.MotionEvent;
import android.view.View;

import com.h5.diet.util.LogUtil;

class SwipeBackTouchListener implements View.OnTouchListener {

    final BaseFragmentActivity activity;

    SwipeBackTouchListener(BaseFragmentActivity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtil.debug("onBaseTouchListener");
        activity.createVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Raw screen X, so the distance is unaffected by the view's own position.
                activity.xDown = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                activity.xMove = event.getRawX();
                //滑动的距离
                int distanceX = (int) (activity.xMove - activity.xDown);
                //获取瞬时速度
                int xSpeed = activity.getScrollVelocity();

                LogUtil.debug("xSpeed" + xSpeed);

                // Both limits must be exceeded. For example, 180 px at speed 250 finishes, while
                // 180 px at speed 150 does not. A leftward drag gives a negative distance and
                // never finishes.
                if (distanceX > 150 && xSpeed > 200) {
                    activity.finish();
                }

                break;
            case MotionEvent.ACTION_UP:
                activity.recycleVelocityTracker();
                break;
            default:
                break;
        }
        // Returning true consumes every event, so this view keeps receiving the whole gesture.
        return true;
    }
}
