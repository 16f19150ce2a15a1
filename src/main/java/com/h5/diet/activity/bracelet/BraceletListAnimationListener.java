/*
 * Tracks an animation on the bracelet list screen. The activity's isMove flag is true while the
 * animation runs. When it ends, the animated child view is removed from its parent group and then
 * isMove is cleared.
 */
package com.h5.diet.activity.bracelet;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.h5.diet.view.DragGrid;

class BraceletListAnimationListener
  implements Animation.AnimationListener
{
  final BraceletShowListActivity activity;
  private final ViewGroup group;
  private final View child;
  private final GridView gridView;
  
  BraceletListAnimationListener(BraceletShowListActivity activity, ViewGroup group, View child, GridView gridView)
  {
    this.activity = activity;
    this.group = group;
    this.child = child;
    this.gridView = gridView;
  }
  
  public void onAnimationEnd(Animation animation)
  {
    // The view is removed before isMove goes false, so by the time the flag clears the view is
    // already gone.
    this.group.removeView(this.child);
    if ((this.gridView instanceof DragGrid)) {}
    this.activity.isMove = false;
  }
  
  public void onAnimationRepeat(Animation animation) {}
  
  public void onAnimationStart(Animation animation)
  {
    this.activity.isMove = true;
  }
}
