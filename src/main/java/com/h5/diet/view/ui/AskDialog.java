/*
 * A modal alert dialog with its own layout that shows either a single button with its own message
 * area or a left/right button pair under a title and content, chosen by a DialogModle value.
 * Callers go through Builder: its setters gather text and listeners into AlertParams, and create()
 * builds the dialog, shows it, then copies those values onto the inflated views. The views exist
 * only after onCreate has inflated the layout, which happens during show(), so the instance
 * setters work only once the dialog has been shown. The mode is fixed at construction and applied
 * once, in initDialogModle.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.util.DensityUtil;

/**
 * 提示选择框
 */
public class AskDialog extends AlertDialog {
    /**
     * Kept for inflating the layout and loading drawables, since both happen after construction.
     */
    private Context mContext;
    private View mDialogMain;
    private Button mLeftB;
    private Button mRightB;
    private Button mSingleB;
    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mSingleContentTv;
    private View mDialogSingleArea;
    private View mDialogDoubleArea;

    /**
     * Set only by the DialogModle constructor; when it is null, initDialogModle matches no branch
     * and the layout stays as inflated.
     */
    private DialogModle dialogModle;
    private ImageView topImage;
    private ImageView singleTopImg;

    /**
     * Returns null until initView has run, and a row passed to the setter before then is replaced
     * by initView.
     */
    public RelativeLayout getDialog_title_rl() {
        return dialog_title_rl;
    }

    public void setDialog_title_rl(RelativeLayout dialog_title_rl) {
        this.dialog_title_rl = dialog_title_rl;
    }

    private RelativeLayout dialog_title_rl;

    /**
     * singlebutton shows the single-button area; the other four show the button pair, where
     * notitle also hides the title and gonehead keeps the title row's space but hides it.
     */
    public static enum DialogModle {
        singlebutton, // 单独的按钮，一般不在选择框的范围内。用于单独的通知。
        doublebutton_right, // 正确的表示
        doublebutton_error, // 错误的表示
        notitle,//无题
        gonehead//无标题
    }

    /**
     * Both of these constructors pass R.style.dialog_style to the superclass and store only the
     * context, so dialogModle stays null.
     */
    private AskDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.dialog_style);
        mContext = context;
    }

    private AskDialog(Context context, int theme) {
        super(context, R.style.dialog_style);
        mContext = context;
    }

    private AskDialog(Context context, DialogModle dialogModle) {
        super(context, R.style.dialog_style);
        mContext = context;
        this.dialogModle = dialogModle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater li = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root means the layout's root layout_* attributes are not applied
        // against a parent.
        setContentView(li.inflate(R.layout.ask_dialog, null));
        initView();
    }

    private void initView() {
        mDialogMain = findViewById(R.id.dialog_main);
        mTitleTv = (TextView) findViewById(R.id.dialog_title);
        mContentTv = (TextView) findViewById(R.id.dialog_content);
        // Lets long content scroll inside its TextView instead of growing the dialog.
        mContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        mLeftB = (Button) findViewById(R.id.dialog_leftbutton);
        mRightB = (Button) findViewById(R.id.dialog_rightbutton);
        mSingleB = (Button) findViewById(R.id.dialog_singlebutton);
        mSingleContentTv = (TextView) findViewById(R.id.dialog_content_single);
        mDialogSingleArea = findViewById(R.id.ask_dialog_singlebutton);
        mDialogDoubleArea = findViewById(R.id.ask_dialog_doublebutton);
        topImage = (ImageView) findViewById(R.id.dialog_xiao);
        singleTopImg = (ImageView) findViewById(R.id.single_top_img);
        dialog_title_rl = (RelativeLayout) findViewById(R.id.dialog_title_rl);
        initDialogModle();
        // Set after the mode is applied; setSingleButton replaces this listener only when given a
        // non-null one, so a null listener keeps this default.
        mSingleB.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Every branch sets both areas' visibility; the first four branches also choose a top icon, on
     * singleTopImg for singlebutton and on topImage otherwise, while gonehead leaves topImage as
     * the layout defines it.
     */
    private void initDialogModle() {
        if (dialogModle == DialogModle.singlebutton) {
            // 如果是单独的按钮
            mDialogSingleArea.setVisibility(View.VISIBLE);
            mDialogDoubleArea.setVisibility(View.GONE);
            singleTopImg.setBackgroundDrawable(mContext.getResources()
                    .getDrawable(R.drawable.answer_false_icon));
        } else if (dialogModle == DialogModle.doublebutton_right) {

            topImage.setBackgroundDrawable(mContext.getResources().getDrawable(
                    R.drawable.answer_true_icon));
            mDialogSingleArea.setVisibility(View.GONE);
            mDialogDoubleArea.setVisibility(View.VISIBLE);
        } else if (dialogModle == DialogModle.doublebutton_error) {

            topImage.setBackgroundDrawable(mContext.getResources().getDrawable(
                    R.drawable.answer_false_icon));
            mDialogSingleArea.setVisibility(View.GONE);
            mDialogDoubleArea.setVisibility(View.VISIBLE);
        } else if (dialogModle == DialogModle.notitle) {
            topImage.setBackgroundDrawable(mContext.getResources().getDrawable(
                    R.drawable.compare_no_login_dialog_icon));
            mDialogSingleArea.setVisibility(View.GONE);
            mDialogDoubleArea.setVisibility(View.VISIBLE);
            mTitleTv.setVisibility(View.GONE);
        } else if (dialogModle==DialogModle.gonehead) {
            // 没有标题 的显示方式.
            mDialogSingleArea.setVisibility(View.GONE);
            mDialogDoubleArea.setVisibility(View.VISIBLE);
            // The cast requires the title row's parent to be a LinearLayout; INVISIBLE here keeps
            // the 30dp of space, unlike the GONE used on the title in notitle.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)dialog_title_rl.getLayoutParams();
            params.height = DensityUtil.dip2px(mContext, 30.0F);
            dialog_title_rl.setLayoutParams(params);
            dialog_title_rl.setVisibility(View.INVISIBLE);
        }
    }

    public void setSingleButton(int resId, View.OnClickListener listener) {
        mSingleB.setText(resId);
        if (listener != null) {
            mSingleB.setOnClickListener(listener);
        }
    }

    public void setSingleButton(CharSequence text, View.OnClickListener listener) {
        mSingleB.setText(text);
        if (listener != null) {
            mSingleB.setOnClickListener(listener);
        }
    }

    /**
     * Unlike setSingleButton, the left and right setters assign the listener even when it is null,
     * replacing any earlier one.
     */
    public void setRightButton(int resId, View.OnClickListener listener) {
        mRightB.setText(resId);
        mRightB.setOnClickListener(listener);
    }

    public void setRightButton(CharSequence text, View.OnClickListener listener) {
        mRightB.setText(text);
        mRightB.setOnClickListener(listener);
    }
    public void setLeftButton(int resId, View.OnClickListener listener) {
        mLeftB.setText(resId);
        mLeftB.setOnClickListener(listener);
    }

    public void setLeftButton(CharSequence text, View.OnClickListener listener) {
        mLeftB.setText(text);
        mLeftB.setOnClickListener(listener);
    }

    /**
     * Writes to the layout's own title TextView, not the built-in AlertDialog title, so it needs
     * the views from onCreate.
     */
    @Override
    public void setTitle(int titleId) {
        mTitleTv.setText(titleId);
    }
    
    @Override
    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }
    
    public void setContent(int contentId) {
        mContentTv.setText(contentId);
    }

    public void setContent(CharSequence content) {
        mContentTv.setText(content);
    }

    /**
     * This text belongs to the single-button area; setContent fills the content shown with the
     * button pair.
     */
    public void setSingleContent(int contentId) {
        mSingleContentTv.setText(contentId);
    }

    public void setSingleContent(CharSequence content) {
        mSingleContentTv.setText(content);
    }

    /**
     * Plain holder filled by Builder and read once in create().
     */
    public static class AlertParams {

        public Context mContext;
        public CharSequence mTitle;
        public CharSequence mContent;
        public CharSequence mSingleContent;
        public DialogModle mDialogModle;

        public CharSequence mLeftButtonText;
        public CharSequence mRightButtonText;
        public CharSequence mSingleButtonText;
        
        public View.OnClickListener mLeftButtonListener;
        public View.OnClickListener mRightButtonListener;
        public View.OnClickListener mSingleButtonListener;

    }

    /**
     * Collects settings without touching views, so they can be given before the dialog exists.
     */
    public static class Builder {
        private AlertParams p;

        public Builder(Context context, DialogModle mDialogModle) {
            p = new AlertParams();
            p.mContext = context;
            p.mDialogModle = mDialogModle;
        }

        /**
         * 设置仅有一个按钮的方式。。用于做通知。
         * 
         * @param textId
         * @param listener
         */
        public Builder setSingleButton(int textId,
                final View.OnClickListener listener) {
            // Resource ids are turned into text at call time through the stored context.
            p.mSingleButtonText = p.mContext.getText(textId);
            p.mSingleButtonListener = listener;
            return this;
        }

        public Builder setSingleButton(CharSequence text,
                final View.OnClickListener listener) {
            p.mSingleButtonText = text;
            p.mSingleButtonListener = listener;
            return this;
        }
        
        public Builder setRightButton(int textId,
                final View.OnClickListener listener) {
            p.mRightButtonText = p.mContext.getText(textId);
            p.mRightButtonListener = listener;
            return this;
        }

        public Builder setRightButton(CharSequence text,
                final View.OnClickListener listener) {
            p.mRightButtonText = text;
            p.mRightButtonListener = listener;
            return this;
        }

        public Builder setLeftButton(int textId,
                final View.OnClickListener listener) {
            p.mLeftButtonText = p.mContext.getText(textId);
            p.mLeftButtonListener = listener;
            return this;
        }

        public Builder setLeftButton(CharSequence text,
                final View.OnClickListener listener) {
            p.mLeftButtonText = text;
            p.mLeftButtonListener = listener;
            return this;
        }

        public Builder setTitle(int titleId) {
            p.mTitle = p.mContext.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            p.mTitle = title;
            return this;
        }
        
        public Builder setContent(int contentId) {
            p.mContent = p.mContext.getText(contentId);
            return this;
        }

        public Builder setContent(CharSequence content) {
            p.mContent = content;
            return this;
        }

        public Builder setSingleContent(int contentId) {
            p.mSingleContent = p.mContext.getText(contentId);
            return this;
        }

        public Builder setSingleContent(CharSequence content) {
            p.mSingleContent = content;
            return this;
        }
        
        /**
         * Order matters: construct, show, then fill views.
         */
        public AskDialog create() {
            AskDialog dialog = new AskDialog(p.mContext,p.mDialogModle);
            // Showing first runs onCreate and initView; calling the setters below before this
            // would reach views that are still null.
            dialog.show();
            if (p.mTitle != null) {
                dialog.setTitle(p.mTitle);
            }

            // Back and outside touches cannot cancel it, so the button listeners are the way out.
            dialog.setCancelable(false);

            if (p.mContent != null) {
                dialog.setContent(p.mContent);
            }
            if (p.mSingleContent != null) {
                dialog.setSingleContent(p.mSingleContent);
            }
            // Single mode fills only the single button, and its listener keeps the default when
            // null; every other mode fills both pair buttons, even with unset text or listeners.
            if (p.mDialogModle == DialogModle.singlebutton) {
                dialog.setSingleButton(p.mSingleButtonText, p.mSingleButtonListener);
            } else {
            	dialog.setLeftButton(p.mLeftButtonText, p.mLeftButtonListener);
                dialog.setRightButton(p.mRightButtonText, p.mRightButtonListener);
            }
            return dialog;
        }

        /**
         * Same as create(), which has already shown the dialog.
         */
        public AskDialog show() {
            AskDialog dialog = create();
            return dialog;
        }
    }
}
