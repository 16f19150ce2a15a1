/*
 * A Dialog whose two-argument constructor always applies the dialog_style theme from resources,
 * whatever theme is passed; onCreate adds nothing beyond Dialog's own setup.
 */
package com.h5.diet.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.h5.diet.R;

public class CircleProgressDialog extends Dialog {
    public CircleProgressDialog(Context context) {
        super(context);
    }

    public CircleProgressDialog(Context context, int theme) {
        super(context, R.style.dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
