/*
 * Closes the hosting activity when the bound view is clicked, acting as the family center's back
 * action.
 */
package com.h5.diet.fragment.nav;

import android.view.View;

class FamilyCenterBackListener implements View.OnClickListener {
	final FamilyCenterFragment fragment;

	FamilyCenterBackListener(FamilyCenterFragment fragmentFamilyCenter) {
		fragment = fragmentFamilyCenter;
	}

	@Override
	public void onClick(View view) {
		// Ends the whole activity, not just this fragment, so every fragment it hosts goes with
		// it.
		fragment.getActivity().finish();
	}

}
