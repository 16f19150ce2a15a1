/*
 * Shows a full-screen picker for a weight in kilograms with one decimal place, using one wheel for
 * the whole kilograms and one for the tenth. The constructor first fills the static label arrays
 * and picks the range of the whole-kilogram wheel. It then finds the starting wheel positions from
 * the passed weight string, and finally wires the wheels and buttons to listeners that receive
 * this window. setWeight turns the two wheel indexes back into a string such as "65.3", and
 * getWeightValue returns it. setWeight is package-private, so it can be reached from the listeners
 * in this package.
 */
package com.h5.diet.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.weight.EditMyWeightActivity;
import com.h5.diet.util.BmiUtil;
import com.h5.diet.util.StringUtil;
import com.h5.diet.view.wheel.ArrayWheelAdapter;
import com.h5.diet.view.wheel.WheelView;

/**
 * 添加体重.
 *
 */
public class AddWeightRePopWindow extends PopupWindow {
	private View blankView;
	private WheelView weightWheelView;
	private WheelView weightWheelView1;
	/**
	 * Labels "40" to "200" for the whole-kilogram wheel: 161 entries, where index t holds 40 + t.
	 * The array is static, so every instance refills and shares the same array.
	 */
	public static String[] weightStr1 = new String[161];
	/**
	 * Labels "0" to "9" for the tenths wheel.
	 */
	public static String[] weightStr2 = new String[10];
	private Button submitBtn,closeBtn;
	private String currentWeight = "";
	private TextView title_tv;
	/**
	 * Start index for the whole wheel when no starting weight matches: index 6 of weightStr1 is
	 * "46".
	 */
	private int pos=6;
	/**
	 * Start index for the tenths wheel when nothing matches: index 5 is tenth 5, so the default
	 * reads 46.5.
	 */
	private int pos2=5;
	private String ininStr;
	View mMenuView;
	private int weight;     
	/**
	 * 选择体重.
	 * @param mContext
	 * @param itemsOnClick
	 */
	public AddWeightRePopWindow(Activity mContext,View.OnClickListener itemsOnClick,String weight,String findWeight,String cHeight) {
		super(mContext);
		this.ininStr=weight;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_add_weight_layout, null);
		title_tv=(TextView) mMenuView.findViewById(R.id.weight_control_add_info_tv);
		if(mContext instanceof EditMyWeightActivity){
			title_tv.setText("请选择您的目标体重");
		}
		blankView=mMenuView.findViewById(R.id.weight_blank);
		blankView.setOnClickListener(new AddWeightCancelClickListener(this));
		weightWheelView=(WheelView)mMenuView.findViewById(R.id.add_weight_wheelview);
		weightWheelView1=(WheelView)mMenuView.findViewById(R.id.add_weight_wheelview1);
		
		// When a height is given, the whole-kilogram wheel starts at 40 and has max entries
		// instead of the fixed 40–200 list. Example: a normal maximum of 70.4 gives maxNum 71 and
		// 31 entries, labelled "40" to "70". If findWeight's whole part is larger, there are
		// weightInt - 40 entries, ending at weightInt - 1.
		if (!TextUtils.isEmpty(cHeight)) {
			int weightInt=0;
			if(!TextUtils.isEmpty(findWeight)){
				 // Only the text before the first '.' of findWeight is parsed.
				 weightInt =  StringUtil.parseIntClampZero(findWeight.substring(0, findWeight.indexOf(".")));
			}
			int max = 0;
			int start = 0;
			int maxNum = (int) BmiUtil.maxNormalWeight(StringUtil.parseIntClampZero(cHeight)) + 1;
			if(maxNum>=weightInt){
				start = 40;
				max = maxNum - 40;
			}else{
				start = 40;
				max = weightInt - 40;
			}
			String[] weightStr = new String[max];
			for (int i = start, index = 0; index < weightStr.length; i ++, index++) {
				weightStr[index] = i + "";
				// Two-digit labels get a trailing space to pad them toward three-digit width;
				// ininData trims it off before comparing.
				if(weightStr[index].length() == 2) {
					weightStr[index] = weightStr[index] +" ";
				}
			}
			weightWheelView.setTextAdapter(new ArrayWheelAdapter<String>(mContext, weightStr));
		} else {
		    weightWheelView.setTextAdapter(new ArrayWheelAdapter<String>(mContext, weightStr1));
		}
		
		// InitWeight must run before ininData, which searches the arrays it fills, and both must
		// run before setCurrentItem uses pos and pos2.
		InitWeight();
		ininData();
		submitBtn=(Button) mMenuView.findViewById(R.id.add_weight_btn);
		closeBtn=(Button) mMenuView.findViewById(R.id.add_weight_close_btn);
		closeBtn.setOnClickListener(new AddWeightDismissClickListener(this));
		weightWheelView1.setTextAdapter(new ArrayWheelAdapter<String>(mContext, weightStr2));
		weightWheelView.setCurrentItem(pos);
		weightWheelView.setVisibleItems(5);
		weightWheelView1.setVisibleItems(5);
		weightWheelView1.setCurrentItem(pos2);
		weightWheelView.setCyclic(true);
		weightWheelView1.setCyclic(true);
		AddWeightWheelScrollListener weightListener = new AddWeightWheelScrollListener(this);
		// Stores the starting value, so getWeightValue has a value even if the wheels are never
		// scrolled.
		setWeight();
			submitBtn.setOnClickListener(itemsOnClick);
		weightWheelView.addScrollingListener(weightListener);
		weightWheelView1.addScrollingListener(weightListener);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new AddWeightRePopTouchListener(this));
	}
	private void InitWeight() {
		// t indexes the array while i carries the label value, so the two always differ by 40.
		for (int i = 40, t = 0; t < weightStr1.length; i++, t++) {
			weightStr1[t] = new String(i + "");
			if(weightStr1[t].length() == 2) {
				weightStr1[t] = weightStr1[t] +" ";
			}
		}
		for (int i = 0, t = 0; t < weightStr2.length; i++, t++) {
			weightStr2[t] = new String(i + "");
			if(weightStr2[t].length() == 2) {
				weightStr2[t] = weightStr1[t] +" ";
			}
		}
	}
	/**
	 * Splits the starting weight at its first '.', for example "65.3" into "65" and "3", and takes
	 * the first label index that equals each part. A part with no match leaves pos or pos2 at its
	 * default.
	 */
	private void ininData(){
		if(!TextUtils.isEmpty(ininStr)){
			String weightValue=String.valueOf(ininStr);
			String intPart=weightValue.substring(0, weightValue.indexOf("."));
			String decimalPart=weightValue.substring(weightValue.indexOf(".")+1,weightValue.length());
			for (int i = 0; i < weightStr1.length; i++) {
				String fruits = weightStr1[i].trim();
				if (intPart.equals(fruits)) {
					pos = i;
					break;
				}
			}
			for (int i = 0; i < weightStr2.length; i++) {
				String fruits = weightStr2[i].trim();
				if (decimalPart.equals(fruits)) {
					pos2 = i;
					break;
				}
			}
			
		}
	}
	final void setWeight() {
		// Built from wheel indexes, not labels: indexes 25 and 3 give "65.3". The +40 fits both
		// whole-wheel lists, because each starts at 40.
		currentWeight = (weightWheelView.getCurrentItem()+40) + "." + weightWheelView1.getCurrentItem()  ;
	}
	public String getWeightValue() {
		return currentWeight;
	}
}
