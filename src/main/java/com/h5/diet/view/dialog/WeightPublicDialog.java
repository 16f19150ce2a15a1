/*
 * Wraps a plain Dialog that shows a title and body text with a single close button handled by
 * WeightPublicCloseListener. The text is set once in the constructor; with a null context no
 * dialog is built, and show and dismiss do nothing.
 */
package com.h5.diet.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.h5.diet.R;

public class WeightPublicDialog {
	private Context context;
	Dialog dialog;
	private Button closeBtn;
	private TextView titleTxt,contentTxt;

	public WeightPublicDialog(Context context, String title,String content) {
		this.context = context;
		if (context != null) {
			try {
				dialog = new Dialog(context, R.style.dialog_style);
				dialog.setContentView(R.layout.dialog_weight_control_puclic_layout);
				dialog.setCanceledOnTouchOutside(false);
				closeBtn = (Button) dialog.findViewById(R.id.dialog_public_colse_permit_blue_btn);
				titleTxt = (TextView) dialog.findViewById(R.id.weight_control_dialog_title);
				contentTxt = (TextView) dialog.findViewById(R.id.weight_control_dialog_content);
				// Null or empty text leaves the layout's own title in place; the content check
				// below follows the same rule.
				if (!TextUtils.isEmpty(title)) {
					titleTxt.setText(title);
				}
				
				if (!TextUtils.isEmpty(content)) {
					contentTxt.setText(content);
				}
			
				// The close listener receives this wrapper rather than the inner Dialog.
				closeBtn.setOnClickListener(new WeightPublicCloseListener(this));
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
