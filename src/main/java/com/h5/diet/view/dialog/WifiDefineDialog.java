/*
 * Builds a non-cancelable dialog that shows a Wi-Fi network name and a password field, with up to
 * three buttons whose labels and click handlers callers set after construction. The constructor
 * inflates the layout and sizes it from the screen width cached in Constant, filling that cache
 * from the hosting Activity's display when it is still unset. Callers then fill the texts through
 * the setters and read the typed password with getPwd.
 */
package com.h5.diet.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.common.Constant;

/**
 * @类功能说明: wifi配置的弹窗
 */
public class WifiDefineDialog extends Dialog {
	private TextView nameTxt,nameValueTxt,pwdTxt;
	private EditText pwdEt;
	private Button positiveBtn;
	private Button middleBtn;
	private Button negativeBtn;

	private Context context;

	public WifiDefineDialog(Context context) {
		super(context, R.style.myDialogTheme);
		// Back presses and outside taps do not close the dialog, so closing depends on the button
		// handlers.
		this.setCancelable(false);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater_dialog = LayoutInflater.from(context);
		View dialogView_login = inflater_dialog.inflate(
				R.layout.dialog_set_wifi, null);

		nameTxt = (TextView) dialogView_login.findViewById(R.id.set_wifi_ssid_name_tv);
		nameValueTxt = (TextView) dialogView_login.findViewById(R.id.set_wifi_ssid_value_tv);
		pwdTxt = (TextView) dialogView_login.findViewById(R.id.set_wifi_pwd_name_tv);
		pwdEt = (EditText) dialogView_login.findViewById(R.id.set_wifi_pwd_value_tv);
		positiveBtn = (Button) dialogView_login.findViewById(R.id.set_wifi_positive_button);
		middleBtn = (Button) dialogView_login.findViewById(R.id.set_wifi_middle_button);
		negativeBtn = (Button) dialogView_login.findViewById(R.id.set_wifi_negative_button);
		// The cast requires the context to be an Activity whenever the width is not yet cached;
		// the measured size is then stored in Constant for reuse.
		if (Constant.screenWidth <= 0) {
			DisplayMetrics metric = new DisplayMetrics();
			((Activity) this.context).getWindowManager().getDefaultDisplay()
			.getMetrics(metric);
			Constant.screenWidth = metric.widthPixels;
			Constant.screenHeight = metric.heightPixels;
		}

		int LayoutParamswidth = Constant.screenWidth;
		// Example: width 480 gives 450, width 1080 gives 980, and width 300 falls to the else
		// branch and gives 200.
		if (Constant.screenWidth < 720 && Constant.screenWidth >=320)
			LayoutParamswidth = Constant.screenWidth - 30;
		else
			LayoutParamswidth = Constant.screenWidth - 100;

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParamswidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A width of 100 or less leaves zero or a negative value, so the content fills its parent
		// instead.
		if (layoutParams.width <= 0) {
			layoutParams.width = LinearLayout.LayoutParams.FILL_PARENT;
		}
		addContentView(dialogView_login, layoutParams);
	}

	public void setNameTitle(String msg) {
		nameTxt.setText(msg);
	}

	public void setNameValueTitle(String msg) {
		nameValueTxt.setText(msg);
	}
	
	public void setPwdTitle(String msg) {
		pwdTxt.setText(msg);
	}
	
	public void setPwdValueTitle(String msg) {
		pwdEt.setText(msg);
	}
	
	/**
	 * Reads the field's current text at call time, so it reflects whatever the user has typed.
	 */
	public String getPwd() {
		return pwdEt.getText().toString();
	}
	
	public void setPositiveButton(String btnText,
			final View.OnClickListener listener) {
		positiveBtn.setText(btnText);
		positiveBtn.setOnClickListener(listener);
	}

	public void setMiddleButton(String btnText, View.OnClickListener listener) {
		// This is the only setter that changes the middle button's visibility.
		middleBtn.setVisibility(View.VISIBLE);
		middleBtn.setText(btnText);
		middleBtn.setOnClickListener(listener);
	}

	public void setNegativeButton(String btnText,
			final View.OnClickListener listener) {
		negativeBtn.setText(btnText);
		negativeBtn.setOnClickListener(listener);
	}

	/**
	 * Callback that receives this dialog along with the clicked view.
	 */
	public interface OnButtonClickListener {
		public void onClick(WifiDefineDialog dialog, View view);
	}
	
	public void setPositiveButton(String btnText,
			final OnButtonClickListener listener) {
		positiveBtn.setText(btnText);
		// This dialog is handed to the wrapper together with the callback.
		positiveBtn.setOnClickListener(new WifiPositiveButtonClickListener(this , listener));
	}
	
	public void setNegativeButton(String btnText,
			final OnButtonClickListener listener) {
		negativeBtn.setText(btnText);
		negativeBtn.setOnClickListener(new WifiNegativeButtonClickListener(this , listener));
	}
	
	/**
	 * Label-only variant: the default listener is built from this dialog alone, with no caller
	 * callback.
	 */
	public void setNegativeButton(String btnText) {
		negativeBtn.setText(btnText);
		negativeBtn.setOnClickListener(new WifiNegativeDefaultClickListener(this));
	}


}
