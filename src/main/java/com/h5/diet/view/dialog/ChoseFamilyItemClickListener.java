/*
 * Records a tapped row as the dialog's chosen person and redraws the list so that row shows as
 * selected.
 */
package com.h5.diet.view.dialog;

import android.view.View;
import android.widget.AdapterView;

class ChoseFamilyItemClickListener implements AdapterView.OnItemClickListener {
  final ChoseFamilyDialog dialog;

  ChoseFamilyItemClickListener(ChoseFamilyDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view,
      int position, long id) {
    // The position indexes tempList directly, which matches because the adapter is built on that
    // same list.
    dialog.person = dialog.tempList.get(position);
    dialog.mealChoseFamilyAdapter.setSelectedPosition(position);
    dialog.mealChoseFamilyAdapter.notifyDataSetInvalidated();
  }
}
