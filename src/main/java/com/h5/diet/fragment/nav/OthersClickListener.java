/*
 * Click listener tied to an OthersFragment, dispatching on the clicked view's id.
 */
package com.h5.diet.fragment.nav;

import android.view.View;

class OthersClickListener implements View.OnClickListener {
	final OthersFragment fragment;

	OthersClickListener(OthersFragment fragmentOthers) {
		fragment = fragmentOthers;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		}
	}

}
