/*
 * Click handler that clears the saved "addressname" in the private "bracelet" preferences by
 * writing an empty string, then closes the dialog and calls resetBracelet.
 */
package com.h5.diet.activity.bracelet;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class ResetBraceletClickListener implements View.OnClickListener {
    final SearchBraceletResultFragment resultFragment;

    ResetBraceletClickListener(SearchBraceletResultFragment fragment) {
        resultFragment = fragment;
    }

    public void onClick(View v) {
        SharedPreferences sp = resultFragment.context.getSharedPreferences("bracelet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("addressname", "");
        // commit writes synchronously, so the cleared address is stored before resetBracelet runs.
        editor.commit();
        resultFragment.myAlertDialog.dismiss();
        resultFragment.resetBracelet();
    }
}
