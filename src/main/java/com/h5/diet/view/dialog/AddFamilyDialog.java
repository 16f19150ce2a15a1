/*
 * Shows a non-cancelable prompt with two buttons, built from an inflated layout. The decline
 * button dismisses the dialog through AddFamilyDismissListener. The go-to-add button has no
 * listener until the caller supplies one through setGoToAddFamilyOnClick.
 */
package com.h5.diet.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.h5.diet.R;

public class AddFamilyDialog extends Dialog {
	private Button goto_add_family_btn;

	public AddFamilyDialog(Context context) {
		super(context, R.style.dialog_style);
		// The back key cannot close it, so one of the two buttons must end it.
		this.setCancelable(false);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 获得布局文件将其设置为对话框的显示内容对象
		View loginView = inflater.inflate(
				R.layout.dialog_home_add_faimly_layout, null);
		// 获取所有可能操作的View
		goto_add_family_btn = (Button)loginView.findViewById(R.id.goto_add_family_btn);
		Button not_add_btn = (Button) loginView.findViewById(R.id.not_add_btn);
		// 为按钮设置监听器
		not_add_btn
				.setOnClickListener(new AddFamilyDismissListener(this));
		// 设置对话框的内容为指定的View对象loginView
		super.setContentView(loginView);
	}
	
	/**
	 * Can be called any time after construction, since the button is found in the constructor; a
	 * later call replaces the earlier listener.
	 */
	public void setGoToAddFamilyOnClick(View.OnClickListener listener) {
		goto_add_family_btn.setOnClickListener(listener);
	}
	
}
