/*
 * A custom dialog that inflates view_comm_dialog and shows either one button or a left/right pair,
 * with an optional title. Its constructors are private, so instances come from Builder, which
 * collects settings in AlertParams. create() shows the dialog before filling it, because the child
 * views are looked up in onCreate, which runs on the first show. Calling a setter before then
 * would hit unbound fields.
 */
package com.h5.diet.view.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.util.StringUtil;

public class MyAlertDialog extends AlertDialog {

	/**
	 * singlebutton shows the single-button area; any other value, null included, shows the double
	 * area.
	 */
	public enum DialogModle {
		singlebutton, doublebutton
	}

	private DialogModle dialogModle;
	private boolean hasTitle;

	private View mDialogMain;
	private TextView mTitleTv;
	private TextView mContentTv;
	private View mLine;
	private View mDialogSingleArea;
	private View mDialogDoubleArea;
	private Button mSingleB;
	private Button mRightB;
	private Button mLeftB;

	private Context mContext;

	private MyAlertDialog(Context context, int theme) {
		super(context, R.style.dialog_style);
		mContext = context;
		hasTitle = true;
	}

	private MyAlertDialog(Context context, DialogModle dialogModle) {
		super(context, R.style.dialog_style);
		mContext = context;
		this.dialogModle = dialogModle;
		hasTitle = true;
	}

	private MyAlertDialog(Context context, DialogModle dialogModle,
			boolean hasTitle) {
		super(context, R.style.dialog_style);
		mContext = context;
		this.dialogModle = dialogModle;
		this.hasTitle = hasTitle;

	}

	private MyAlertDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, R.style.dialog_style);
		mContext = context;
		hasTitle = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.view_comm_dialog, null);
		super.setContentView(v);
		this.initView();
	}

	private void initView() {
		mDialogMain = this.findViewById(R.id.dialog_main);
		mTitleTv = (TextView) this.findViewById(R.id.dialog_title);
		mContentTv = (TextView) this.findViewById(R.id.dialog_content);
		// Lets long content scroll inside the TextView.
		mContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
		mLeftB = (Button) this.findViewById(R.id.dialog_leftbutton);
		mRightB = (Button) this.findViewById(R.id.dialog_rightbutton);
		mSingleB = (Button) this.findViewById(R.id.dialog_singlebutton);
		mDialogSingleArea = this.findViewById(R.id.dialog_single_bt);
		mDialogDoubleArea = this.findViewById(R.id.dialog_double_bt);
		mLine = this.findViewById(R.id.dialog_line);

		initDialogModle();
		
		// INVISIBLE hides the title and divider but keeps the space they take in the layout.
		if (!hasTitle) {
			mTitleTv.setVisibility(View.INVISIBLE);
			mLine.setVisibility(View.INVISIBLE);
		}

		// Installs a default click handler; setSingleButton replaces it only when given a non-null
		// listener.
		mSingleB.setOnClickListener(new AlertButtonClickListener(this));
	}

	private void initDialogModle() {
		if (dialogModle == DialogModle.singlebutton) {
			mDialogSingleArea.setVisibility(View.VISIBLE);
			mDialogDoubleArea.setVisibility(View.GONE);
		} else {
			mDialogSingleArea.setVisibility(View.GONE);
			mDialogDoubleArea.setVisibility(View.VISIBLE);
		}
	}

	public void setSingleButton(int stringId, View.OnClickListener listener) {
		mSingleB.setText(stringId);
		if (listener != null) {
			mSingleB.setOnClickListener(listener);
		}
	}

	public void setSingleButton(CharSequence text,
			View.OnClickListener listener) {
		mSingleB.setText(text);
		if (listener != null) {
			mSingleB.setOnClickListener(listener);
		}
	}

	/**
	 * Unlike the single button, a null listener is applied here too, which clears any earlier one.
	 */
	public void setRightButton(int stringId, View.OnClickListener listener) {
		mRightB.setText(stringId);
		mRightB.setOnClickListener(listener);
	}

	public void setRightButton(CharSequence text, View.OnClickListener listener) {
		mRightB.setText(text);
		mRightB.setOnClickListener(listener);
	}

	public void setLeftButton(int stringId, View.OnClickListener listener) {
		mLeftB.setText(stringId);
		mLeftB.setOnClickListener(listener);
	}

	public void setLeftButton(CharSequence text, View.OnClickListener listener) {
		mLeftB.setText(text);
		mLeftB.setOnClickListener(listener);
	}

	/**
	 * Writes into the layout's title TextView instead of the window title, so it works only after
	 * onCreate has bound the views.
	 */
	@Override
	public void setTitle(int stringId) {
		mTitleTv.setText(stringId);
	}

	@Override
	public void setTitle(CharSequence text) {
		mTitleTv.setText(text);
	}

	public void setContent(int rId) {
		mContentTv.setText(rId);
	}

	public void setContent(CharSequence text) {
		mContentTv.setText(text);

	}

	public static class Builder {

		private AlertParams p;

		/**
		 * hasTitle keeps the AlertParams default of true.
		 */
		public Builder(Context context, DialogModle dialogModle) {
			p = new AlertParams();
			p.mContext = context;
			p.mDialogModle = dialogModle;
		}

		public Builder(Context context, DialogModle dialogModle, boolean hasTitle) {
			p = new AlertParams();
			p.mContext = context;
			p.mDialogModle = dialogModle;
			p.hasTitle = hasTitle;
		}

		public Builder setSingleButton(int stringId,
				View.OnClickListener listener) {
			// The resource text is resolved at once through the builder's context.
			p.mSingleButtonText = p.mContext.getText(stringId);
			p.mSingleButtonListener = listener;
			return this;
		}

		public Builder setSingleButton(CharSequence text,
				View.OnClickListener listener) {
			p.mSingleButtonText = text;
			p.mSingleButtonListener = listener;
			return this;
		}

		public Builder setRightButton(int stringId,
				View.OnClickListener listener) {
			p.mRightButtonText = p.mContext.getText(stringId);
			p.mRightButtonListener = listener;
			return this;
		}

		public Builder setRightButton(CharSequence text,
				View.OnClickListener listener) {
			p.mRightButtonText = text;
			p.mRightButtonListener = listener;
			return this;
		}

		public Builder setLeftButton(int stringId, View.OnClickListener listener) {
			p.mLeftButtonText = p.mContext.getText(stringId);
			p.mLeftButtonListener = listener;
			return this;
		}

		public Builder setLeftButton(CharSequence text,
				View.OnClickListener listener) {
			p.mLeftButtonText = text;
			p.mLeftButtonListener = listener;
			return this;
		}

		public Builder setTitle(int stringId) {
			p.mTitle = p.mContext.getText(stringId);
			return this;
		}

		public Builder setTitle(CharSequence text) {
			p.mTitle = text;
			return this;
		}

		public Builder setContent(int rId) {
			p.mContent = p.mContext.getText(rId);
			return this;
		}

		public Builder setContent(CharSequence text) {

			p.mContent = text;
			return this;
		}

		public MyAlertDialog create() {
			MyAlertDialog dialog = null;
			// Both branches end with the same hasTitle value, because the two-argument constructor
			// sets it to true.
			if (!p.hasTitle) {
				dialog = new MyAlertDialog(p.mContext, p.mDialogModle,
						p.hasTitle);
			} else {
				dialog = new MyAlertDialog(p.mContext, p.mDialogModle);
			}
			// show() triggers onCreate, which binds the views the setters below write to.
			dialog.show();
			// The title goes through StringUtil.trimOrEmpty, while the content is passed as given.
			dialog.setTitle(StringUtil.trimOrEmpty(p.mTitle));
			dialog.setContent(p.mContent);

			// Only the buttons of the chosen mode are filled; texts set for the other mode are
			// ignored.
			if (p.mDialogModle == DialogModle.singlebutton) {
				dialog.setSingleButton(p.mSingleButtonText,
						p.mSingleButtonListener);
			} else {
				dialog.setLeftButton(p.mLeftButtonText, p.mLeftButtonListener);
				dialog.setRightButton(p.mRightButtonText, p.mRightButtonListener);
			}

			return dialog;
		}

		/**
		 * Same as create(), so either call displays the dialog.
		 */
		public MyAlertDialog show() {
			return create();
		}
	}

	public static class AlertParams {
		/**
		 * Defaults to true, so builders made without hasTitle show a title.
		 */
		public boolean hasTitle=true;
		public DialogModle mDialogModle;
		public CharSequence mTitle;
		public CharSequence mContent;

		public Context mContext;

		public CharSequence mSingleButtonText;
		public View.OnClickListener mSingleButtonListener;
		public CharSequence mRightButtonText;
		public View.OnClickListener mRightButtonListener;
		public CharSequence mLeftButtonText;
		public View.OnClickListener mLeftButtonListener;
	}
}
