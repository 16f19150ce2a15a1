/*
 * Handles picking a preset relative from the nickname list. It takes that entry's name as the
 * nickname, infers the sex from the list position and shows it on the sex icons. It then skips the
 * sex page and goes straight to the birthday step.
 */
package com.h5.diet.view.popwindow;

import android.view.View;
import android.widget.AdapterView;

import com.h5.diet.R;
import com.h5.diet.model.entity.Person;

class NickNameItemClickListener implements AdapterView.OnItemClickListener {
	//最外层类(宿主对象)
	final AddFamilyPopWindow popWindow;
	NickNameItemClickListener(AddFamilyPopWindow popWindow) {
		this.popWindow = popWindow;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		popWindow.currentNickName = popWindow.list.get(position).getFname();
		// Positions 0, 3, 4 and 7 count as male, so position 3 gives "1" and position 1 gives "0";
		// this mapping depends on the order of the list.
		if (position == 0 || position == 3 || position == 4|| position == 7) {
			popWindow.currentSex = "1";//男
		}else {
			popWindow.currentSex = "0";//女
		}
		
		if (popWindow.currentSex.equals("1")) {
			popWindow.boyChecked.setBackgroundResource(R.drawable.male_sex_icon_checked);
			popWindow.girlChecked.setBackgroundResource(R.drawable.female_sex_icon_check);
		} else {
			popWindow.boyChecked.setBackgroundResource(R.drawable.male_sex_icon_check);
			popWindow.girlChecked.setBackgroundResource(R.drawable.female_sex_icon_checked);
		}
		
		// This is set before leaving page1 so that the birthday page's back button returns to this
		// list rather than to the sex page.
		popWindow.isJumpSex=true;
		popWindow.page1.setVisibility(View.GONE);
		popWindow.nextPageToBirthDay();
	}
	
}
