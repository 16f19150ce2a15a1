/*
 * Shows a full-screen result box for a quiz answer over a translucent dark background. The
 * constructor chooses the content from kind: 0 sets a wrong-answer title and icon, 1 sets a
 * right-answer title and icon, and 2 hides both and shows message instead. Any other value leaves
 * the layout as inflated. The close button and touches on the root view go to listeners that
 * receive this window.
 */
package com.h5.diet.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;

/**
 * 问答提示弹出框
 */
public class AnswerQuestionPopwindow extends PopupWindow{
	private Button closeBtn;
	private TextView titleTxt,contentTxt,countTxt;
	private ImageView betweenImg;
	RelativeLayout mMenuView;
	/**
	 * The constructor does not assign kind; it holds only what setKind stores.
	 */
	private int kind;
	private boolean isCount;//剩余抽奖次数指示
	private boolean isOver;//任务指示

	public boolean isCount() {
		return isCount;
	}
	public void setCount(boolean isCount) {
		this.isCount = isCount;
	}
	public boolean isOver() {
		return isOver;
	}
	public void setOver(boolean isOver) {
		this.isOver = isOver;
	}
	
	
	/**
	 * 	
	* @param mContext
	* @param kind 为0的时候是回答错误，为1的时候是回答正确,为2的时候是回答任务
	 */
	public AnswerQuestionPopwindow(Context mContext,int kind,String message) {
        super(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = (RelativeLayout) inflater.inflate(R.layout.popwindow_answer_question_layout, null);
        closeBtn=(Button) mMenuView.findViewById(R.id.answer_question_submit_btn);
        titleTxt=(TextView) mMenuView.findViewById(R.id.answer_question_title);
        contentTxt=(TextView) mMenuView.findViewById(R.id.answer_question_content);
        betweenImg=(ImageView) mMenuView.findViewById(R.id.answer_true_img);
        countTxt=(TextView) mMenuView.findViewById(R.id.answer_question_content_dec_txt);
        // Fixed text; it is seen only when countTxt is visible.
        countTxt.setText("亲，您的抽奖机会已满30次，不会在累积咯！");
	// message is used only when kind is 2.
	if(kind==0){
			titleTxt.setText("回答错误");
			betweenImg.setBackgroundResource(R.drawable.answer_false_icon);
		}else if(kind==1){
			titleTxt.setText("回答正确");
			betweenImg.setBackgroundResource(R.drawable.answer_true_icon);
		}else if(kind==2){
			titleTxt.setVisibility(View.GONE);
			contentTxt.setVisibility(View.VISIBLE);
			contentTxt.setText(message);
			betweenImg.setVisibility(View.GONE);
		}
		
		// This is read during construction, while isCount still holds its default false, so
		// countTxt starts hidden. Calling setCount later changes only the field.
		if(isCount){
			countTxt.setVisibility(View.VISIBLE);
		}else{
			countTxt.setVisibility(View.GONE);
		}
	
        //取消按钮
        closeBtn.setOnClickListener(new AnswerQuestionCloseListener(this));
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        //设置弹出窗体的高
        this.setHeight(LayoutParams.FILL_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
      mMenuView.setOnTouchListener(new AnswerQuestionTouchListener(this));
      
    }
	
	public int getKind() {
		return kind;
	}
	public void setKind(int kind) {
		this.kind = kind;
	}
}
