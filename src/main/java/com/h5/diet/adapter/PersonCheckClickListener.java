/*
 * Toggles one Person's selection on click, keeping its checked flag and its "1"/"0" isMealPlan
 * string in step. It then asks PersonGridAdapter2 to redraw so the cell background matches.
 */
package com.h5.diet.adapter;

import android.view.View;

import com.h5.diet.model.entity.Person;

class PersonCheckClickListener implements View.OnClickListener{
	private final Person person;
	final PersonGridAdapter2 adapter;
	PersonCheckClickListener(PersonGridAdapter2 adapter,Person item)
	{
		this.adapter=adapter;
		person=item;
	}
	@Override
	public void onClick(View arg0) {
		if(person.isChecked()){
			person.setChecked(false);
			person.setIsMealPlan("0");
		}else{
			person.setChecked(true);
			person.setIsMealPlan("1");
		}		
		// Redraws every cell, since getView picks the background from isMealPlan.
		adapter.notifyDataSetChanged();
	}
	
}
