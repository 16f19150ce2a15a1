/*
 * A non-cancelable confirmation shown when the user closes registration. ConRegistClickListener,
 * which gets this dialog, handles the continue button, while the caller supplies the exit button's
 * listener through setExitRegistOnClick.
 */
package com.h5.diet.view.popwindow.homedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.h5.diet.R;

/** 注册退出弹出框 */
public class ExitRegistDialog extends Dialog{
	
	private Button exitBtn ;

	public ExitRegistDialog(Context context) {
		super(context, R.style.dialog_style);
		setCancelable(false);
		setExitRegistDialog();
	}
	
	/** 设置退出注册界面样式 */
	private void setExitRegistDialog(){
		/** 得到dialog_home_exit_regist_layout布局 */
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_home_exit_regist_layout, null);
		/** 初始化UI组件 */
		exitBtn = (Button) view.findViewById(R.id.exit_regist_btn);
		Button conBtn = (Button) view.findViewById(R.id.con_regist_btn);
		
		conBtn.setOnClickListener(new ConRegistClickListener(this));
		
		/** 加载设置好属性的布局 */
		super.setContentView(view);
	}
	
	/** 外部设置exit事件 */
	public void setExitRegistOnClick(View.OnClickListener l){
		// exitBtn is found in the constructor, so this works any time after construction.
		exitBtn.setOnClickListener(l);
	}

}
