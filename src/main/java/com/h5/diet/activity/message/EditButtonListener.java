/*
 * Toggles the message page between normal and edit mode on each click, marking every message,
 * resizing the list and showing or hiding the edit bar.
 */
package com.h5.diet.activity.message;

import android.view.View;
import android.widget.RelativeLayout;

import com.h5.diet.R;

class EditButtonListener implements View.OnClickListener {
	
	EditButtonListener(MessagePageActivity activity){
		this.activity=activity;
	}
	final MessagePageActivity activity;
	
	
		@Override
		public void onClick(View v) {
			// The mode is read before the flip at the end, so true here means leaving edit mode:
			// ids reset to 0 and the margin is removed.
			if(activity.editMode){
				for(int i=0;i<activity.messages.size();i++){
					activity.messages.get(i).setId(0);
				}					
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(activity.listLayout.getLayoutParams());
				layoutParams.setMargins(0, 0, 0, 0);
				activity.listLayout.setLayoutParams(layoutParams);
				activity.editLayout.setVisibility(View.GONE);
			} else {
				for(int i=0;i<activity.messages.size();i++){
					activity.messages.get(i).setId(1);
				}
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(activity.listLayout.getLayoutParams());
				// Reserves space at the bottom of the list while the edit bar is visible.
				layoutParams.setMargins(0, 0, 0, activity.resources.getDimensionPixelOffset(R.dimen.message_page_margin_bottom_size));
				activity.listLayout.setLayoutParams(layoutParams);
				
				activity.editLayout.setVisibility(View.VISIBLE);
			}
			
			activity.adapter.notifyDataSetChanged();
			activity.editMode = !activity.editMode;
			
		}
	};
