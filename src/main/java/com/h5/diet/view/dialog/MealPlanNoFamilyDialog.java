/*
 * Wraps a plain Dialog whose add button goes to the caller's listener and whose close button goes
 * to MealPlanNoFamilyCloseListener, which receives this wrapper. Setup happens once in the
 * constructor; with a null context the dialog stays null, and show and dismiss do nothing.
 */
package com.h5.diet.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.h5.diet.R;

/**
 * @类功能说明:膳食计划没有家庭档案
 */
public class MealPlanNoFamilyDialog {
	private Context context;
	Dialog dialog;
	private Button addFamily;
	private ImageButton closeBtnN;

	public MealPlanNoFamilyDialog(Context context, View.OnClickListener listener) {
		this.context = context;
		if (context != null) {
			try {
				dialog = new Dialog(context, R.style.dialog_style);
				dialog.setContentView(R.layout.dialog_meal_plan_no_family);
				addFamily=(Button) dialog.findViewById(R.id.dialog_meal_plan_go_add_family_select_btn);
				// Taps outside the window do not close it, but the back key still can, since the
				// dialog stays cancelable.
				dialog.setCanceledOnTouchOutside(false);
				closeBtnN = (ImageButton) dialog.findViewById(R.id.dialog_meal_plan__no_family_close_iv);
				closeBtnN.setOnClickListener(new MealPlanNoFamilyCloseListener(this));
				addFamily.setOnClickListener(listener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	public void show() {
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
