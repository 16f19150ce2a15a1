/*
 * Opens a popup listing the entries of the list given at construction when a view is clicked. Each
 * click inflates a fresh dialog layout, fills its list view through a new AllDataAdapter, and
 * wires the close button to a DismissDialogListener that dismisses that same dialog.
 */
package com.h5.diet.activity.bracelet.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.h5.diet.R;
import com.h5.diet.adapter.AllDataAdapter;

import java.util.List;

class AllDataClickListener2 implements OnClickListener {

	final WaterContentActivity activity;

	private final List dataList;

	AllDataClickListener2(WaterContentActivity activity, List dataList) {
		this.activity = activity;
		this.dataList = dataList;
	}

	@Override
	public void onClick(View v) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(
				activity.context).inflate(R.layout.dialog_alldata, null);
		Dialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		// Set after show(), so the inflated layout replaces the content the AlertDialog installs
		// when it is first shown.
		dialog.getWindow().setContentView(layout);
		ListView alldata_list_lv = (ListView) layout
				.findViewById(R.id.alldata_list_lv);
		AllDataAdapter adapter = new AllDataAdapter(activity.context);
		adapter.setItems(dataList);
		alldata_list_lv.setAdapter(adapter);
		((Button) layout.findViewById(R.id.alldata_button))
				.setOnClickListener(new DismissDialogListener(this, dialog));
	}
}
