/*
 * Wraps a plain Dialog that shows a grid of persons. Its submit button goes to the caller's
 * listener and its close button to MealPlanFamilyCloseListener. All setup happens in the
 * constructor. With a null context nothing is built, and show and dismiss check only that the
 * inner dialog exists.
 */
package com.h5.diet.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;

import com.h5.diet.R;
import com.h5.diet.adapter.PersonGridAdapter2;
import com.h5.diet.db.dao.DataCleaner;
import com.h5.diet.model.entity.Person;

import java.util.List;

public class MealPlanFamilyDialog {
	private Context context;
	Dialog dialog;
	private Button submitBtn;
	private GridView contentGv;
	private ImageButton closeBtn;
	private List<Person> list;
	private PersonGridAdapter2 adapter;

	
	/**
	 * Returns the list passed to the constructor, the same one handed to the grid adapter; it is
	 * null when the context was null.
	 */
	public List<Person> getList() {
		return list;
	}

	public MealPlanFamilyDialog(Context context, List<Person> list,View.OnClickListener listener) {
		this.context = context;
		if (context != null) {
			try {
				dialog = new Dialog(context, R.style.dialog_style);
				dialog.setContentView(R.layout.dialog_meal_plan_family);
				dialog.setCanceledOnTouchOutside(false);
				contentGv = (GridView) dialog.findViewById(R.id.dialog_meal_plan_family_gv);
				closeBtn = (ImageButton) dialog.findViewById(R.id.dialog_meal_plan_family_close_iv);
				submitBtn = (Button) dialog.findViewById(R.id.dialog_meal_plan_family_select_btn);
				this.list = list;
				adapter = new PersonGridAdapter2(context, this.list);
				contentGv.setAdapter(adapter);
				submitBtn.setOnClickListener(listener);
				closeBtn.setOnClickListener(new MealPlanFamilyCloseListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Inserts each person in list order through a new DataCleaner; an empty list inserts nothing
	 * and a null list throws.
	 */
	private void insetPersonDb(List<Person> list) {
		DataCleaner cleaner = new DataCleaner(context);
		for (int i = 0; i < list.size(); i++) {
			Person person = list.get(i);
			cleaner.insertPerson(person);
		}

	}
	
	
	
	
	public void show() {
		// Does nothing when construction had no context.
		if (dialog != null) {
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
