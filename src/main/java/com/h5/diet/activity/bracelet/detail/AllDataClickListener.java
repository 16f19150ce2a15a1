/*
 * Opens a dialog listing the FatRatioActivity's data records when a view is clicked. Each click
 * inflates a fresh dialog_alldata layout, binds the list through a new AllDataAdapter, and wires
 * the dialog's button to an AllDataDismissListener that closes it.
 */
package com.h5.diet.activity.bracelet.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.h5.diet.R;
import com.h5.diet.adapter.AllDataAdapter;

import java.util.List;

class AllDataClickListener implements View.OnClickListener {
	private final List list;
	final FatRatioActivity activity;
	AllDataClickListener(FatRatioActivity activity, List list) {
		super();
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		LinearLayout allDatalayout = (LinearLayout) LayoutInflater
				.from(activity.context).inflate(R.layout.dialog_alldata, null);
		Dialog myDialog = new AlertDialog.Builder(activity).create();
		myDialog.show();
		// The layout is put on the window after show(), once the AlertDialog has set up its own
		// content, so the inflated view replaces that content.
		myDialog.getWindow().setContentView(allDatalayout);

		ListView allDataList = (ListView) allDatalayout
				.findViewById(R.id.alldata_list_lv);
		AllDataAdapter allDataAdapter = new AllDataAdapter(activity.context);
		allDataAdapter.setItems(list);
		allDataList.setAdapter(allDataAdapter);

		Button allDataBtn = (Button) allDatalayout
				.findViewById(R.id.alldata_button);
		allDataBtn.setOnClickListener(new AllDataDismissListener(this, myDialog));
	}
}
