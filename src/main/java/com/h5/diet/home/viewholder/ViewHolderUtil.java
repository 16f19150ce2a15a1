/*
 * Caches child-view lookups per view in a SparseArray kept in its tag, so each id is found once.
 */
package com.h5.diet.home.viewholder;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtil {
	public static <T extends View> T findView(View view, int id){
	     // The tag must be unset or a SparseArray; any other tag fails this cast.
	     SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
	     if (viewHolder == null) {
	         viewHolder = new SparseArray<View>();
	         view.setTag(viewHolder);
	     }
	     View childView = viewHolder.get(id);
	     if (childView == null) {
	         childView = view.findViewById(id);
	         // A null lookup is stored too, so a missing id is searched again next call.
	         viewHolder.put(id, childView);
	     }
	     return (T) childView;
	}
	
}
