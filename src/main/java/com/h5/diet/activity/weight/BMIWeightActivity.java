/*
 * Shows a BMI screen from the values passed in the starting intent: current and target BMI, height
 * and target weight. `onCreate` finds the views in `initViews` before `bindData` fills them in.
 * `bindData` computes a healthy weight range from the whole-number part of the height. It then
 * places two marker layouts along a horizontal BMI scale. Both placement methods use the screen
 * width stored in `bindData` and split the scale into three equal pixel segments, each mapped
 * linearly to a BMI band.
 */
package com.h5.diet.activity.weight;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.application.EnjoyApplication;
import com.h5.diet.util.BmiUtil;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.util.StringUtil;

import java.math.BigDecimal;

/**
 *	BMI体重指数/标准体重
 */
public class BMIWeightActivity extends BaseActivity {
	private EnjoyApplication application;
	private Context context;
	private Intent intent;
	private Bundle extras;
	private Resources resources;
	private LinearLayout targetLayout,nowLayout;
	private TextView targetWeightText, nowWeightText;
	private float targetBmi,currentBmi;
	private String targetWeightStr,  heightInt,height;
	private int screenWidth, unusedCount;
	private TextView bmiValueText,bmiDescText,healthRangeText;
	private double minHealthWeight,maxHealthWeight;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EnjoyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_bmi_weight);
		application = (EnjoyApplication) this.getApplication();
		context = getApplicationContext();
		intent = getIntent();
		// Missing intent or extras are swapped for empty ones, so the later `getFloat`/`getString`
		// calls return defaults instead of failing on null.
		intent = intent == null ? new Intent() : intent;
		extras = intent.getExtras();
		extras = extras == null ? new Bundle() : extras;
		resources =this.getResources();
		// `initViews` must run first, because `bindData` writes straight into the views it looks
		// up.
		initViews();//初始化组件
		bindData();//绑定数据
		
		
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**绑定数据*/
	private void bindData() {
		screenWidth = DensityUtil.getScreenWidth(context);//屏幕宽度
		// A missing key yields 0f, which places the marker in the at-or-below-13 branch.
		targetBmi = extras.getFloat("targetBmi");//目标BMI
		currentBmi = extras.getFloat("currentBmi");//当前BMI
		height=extras.getString("height");//身高
		targetWeightStr = StringUtil.trimOrEmpty(extras.getString("targetWeightStr"));//目标体重
		targetWeightText.setText("目标"+BmiUtil.roundToOneDecimal(StringUtil.parseDoubleOrZero(targetWeightStr))+"KG");//设置目标体重
		//取出高度整数部分
		if(!TextUtils.isEmpty(height)){
			// Keeps only the digits before the first dot, e.g. "170.5" becomes "170". If `height`
			// is empty, `heightInt` is left unchanged.
			String heightStr=String.valueOf(height);
			int heightIntIndex=heightStr.indexOf(".");
			if(heightIntIndex!=-1){
				heightInt=heightStr.substring(0, heightIntIndex);
			}else{
				heightInt=heightStr;
			}
		}
		//计算健康范围
		maxHealthWeight=BmiUtil.maxNormalWeight(StringUtil.parseIntClampZero(heightInt));//最大健康体重
		minHealthWeight=BmiUtil.minNormalWeight(StringUtil.parseIntClampZero(heightInt));//最小健康体重
		
		// Rounds the BMI half-up to two places for display, e.g. 22.456 shows as 22.46.
		bmiValueText.setText(roundToTwoDecimals(currentBmi)+"");//当前BMI
		healthRangeText.setText("您的健康体重范围:"+BmiUtil.roundToOneDecimal(minHealthWeight)+"kg~"+BmiUtil.roundToOneDecimal(maxHealthWeight)+"kg");//健康体重范围
		bmiDescText.setText(BmiUtil.getBmiLevel(Float.valueOf(currentBmi)));//bmi描述
		//标记目标bmi位置
		placeTargetMarker(targetBmi);
		//标记当前bmi位置
		placeNowMarker(currentBmi);
	}
	
	/**初始化组件*/
	private void initViews(){
		showReturnButton(true);//显示返回按钮
		setTitleName("我的BMI");//设置标题
		targetWeightText = (TextView) findViewById(R.id.layout_bmi_weight_top_target_tv);//目标体重
		nowWeightText = (TextView) findViewById(R.id.layout_bmi_weight_top_now_tv);//当前体重
		bmiValueText = (TextView) findViewById(R.id.weight_bmi_txt);//当前bmi值
		bmiDescText = (TextView) findViewById(R.id.bmi_des_txt);//bmi描述
		healthRangeText = (TextView) findViewById(R.id.health_weight_tv);//健康范围
		//顶部标签
		targetLayout = (LinearLayout) this.findViewById(R.id.layout_bmi_weight_top_target_layout);
		nowLayout = (LinearLayout) this.findViewById(R.id.layout_bmi_weight_top_now_layout);
	}
	
	/**
	 * Maps a BMI to a left margin on the scale. The bands are 13–18.5, 18.5–25 and 25–31, each one
	 * segment wide. Outside them the marker gets a fixed margin. Subtracting `xTargetW` (45dp,
	 * half the 90dp width) centres the 90dp-wide marker on the computed point.
	 */
	private void placeTargetMarker(float targetBmi) {
		RelativeLayout.LayoutParams targetLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 90f),RelativeLayout.LayoutParams.WRAP_CONTENT);
		int xMargin = DensityUtil.dip2px(context, 35f);
		int xTargetW = DensityUtil.dip2px(context, 45f);
		// With no known width, the layout is left as it is rather than positioned from a zero or
		// negative segment size.
		if (screenWidth <= 0) {
			return;
		}
		// Example: width 1080px and 35dp = 105px gives (1080 - 210) / 3 = 290px per segment.
		int normalWeight = (screenWidth - (xMargin + xMargin)) / 3;
		 // BMI刻度=>屏幕坐标
		if (13.0F < targetBmi && targetBmi < 18.5) {
			//X坐标 左边距
			targetLayoutParams.setMargins((xMargin + (int) (normalWeight * ((targetBmi - 13.0F) / 5.5F))) - xTargetW, 0, 0, 5);
			targetLayout.setLayoutParams(targetLayoutParams);
		} else if (13.0F >= targetBmi) {
			//X坐标 左边距
			targetLayoutParams.setMargins(20, 0, 0, 5);
			targetLayout.setLayoutParams(targetLayoutParams);
		} else if (targetBmi >= 18.5 && targetBmi <= 25.0F) {
			//X坐标 左边距
			targetLayoutParams.setMargins((xMargin + (normalWeight + (int)((float) ((targetBmi - 18.5) / 6.5) * normalWeight))) - xTargetW, 0, 0, 5);
			targetLayout.setLayoutParams(targetLayoutParams);
		} else if (targetBmi < 31.0F && targetBmi > 25.0F) { 
			//X坐标 左边距
			targetLayoutParams.setMargins((xMargin + (normalWeight + normalWeight + (int) ((targetBmi - 25.0F) / 6.0F * normalWeight))) - xTargetW, 0, 0, 5);
			targetLayout.setLayoutParams(targetLayoutParams);
		} else if (targetBmi >= 31.0F) {
			//X坐标 左边距
			targetLayoutParams.setMargins(normalWeight + normalWeight + normalWeight - 30, 0, 0, 5);
			targetLayout.setLayoutParams(targetLayoutParams);
		}
	}
	/**
	 * Uses the same mapping as the target marker, but sits below the title row and has a 5px top
	 * margin instead of a bottom one. Its at-or-below-13 position is 8px.
	 */
	private void placeNowMarker(float nowBmi) {
		RelativeLayout.LayoutParams nowLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 90f),RelativeLayout.LayoutParams.WRAP_CONTENT);
		int xMargin = DensityUtil.dip2px(context, 35f);
		int xTargetW = DensityUtil.dip2px(context, 45f);
		// The BELOW rule is set before the width check, but the params are only applied to
		// `nowLayout` when a branch matches.
		nowLayoutParams.addRule(RelativeLayout.BELOW,R.id.layout_bmi_weight_title_ll);
		if (screenWidth <= 0) {
			return;
		}
		int normalWeight = (screenWidth - (xMargin + xMargin)) / 3;
		 // BMI刻度=>屏幕坐标
		if (13.0F < nowBmi && nowBmi < 18.5) {
			nowLayoutParams.setMargins((xMargin + (int) (normalWeight * ((nowBmi - 13.0F) / 5.5F))) - xTargetW, 5, 0, 0);
			nowLayout.setLayoutParams(nowLayoutParams);
		} else if (13.0F >= nowBmi) {
			nowLayoutParams.setMargins(8, 5, 0, 0);
			nowLayout.setLayoutParams(nowLayoutParams);
		} else if (nowBmi >= 18.5 && nowBmi <= 25.0F) {
			nowLayoutParams.setMargins((xMargin + (normalWeight + (int)((float) ((nowBmi - 18.5) / 6.5) * normalWeight))) - xTargetW, 5, 0, 0);
			nowLayout.setLayoutParams(nowLayoutParams);
		} else if (nowBmi < 31.0F && nowBmi > 25.0F) { 
			nowLayoutParams.setMargins((xMargin + (normalWeight + normalWeight + (int) ((nowBmi - 25.0F) / 6.0F * normalWeight))) - xTargetW, 5, 0, 0);
			nowLayout.setLayoutParams(nowLayoutParams);
		} else if (nowBmi >= 31.0F) {
			nowLayoutParams.setMargins(normalWeight + normalWeight + normalWeight - 30, 5, 0, 0);
			nowLayout.setLayoutParams(nowLayoutParams);
		}
	}
	/**保留两位小数*/
	private float roundToTwoDecimals(Float num) {
		 BigDecimal  b  = new BigDecimal(num.floatValue());
		 float  f1  = b.setScale( 2 , BigDecimal.ROUND_HALF_UP).floatValue(); 
		 return f1;
	}
}
