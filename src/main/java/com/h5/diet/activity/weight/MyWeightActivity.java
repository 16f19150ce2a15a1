/*
 * Shows a weight history chart and places a button for each entry in an absolute layout. The
 * entry's list index sets the row, and a BMI band from its weight sets the column. initViews
 * builds a fixed list of seven sample entries and hands it to MyWeightView. onCreate must call
 * initViews before layoutWeightButtons, which iterates the same list. Row 0 gets an image button
 * that toggles a hidden, inflated weight input; the other rows get buttons labelled with the
 * weight in kg.
 */
package com.h5.diet.activity.weight;

import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.h5.diet.R;
import com.h5.diet.activity.BaseActivity;
import com.h5.diet.common.Constant;
import com.h5.diet.model.info.MyWeightVo;
import com.h5.diet.view.ui.MyWeightView;
import com.h5.diet.view.wheel.NumericWheelAdapter;
import com.h5.diet.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class MyWeightActivity extends BaseActivity {
	
	private Resources resources;
	
	private List<MyWeightVo> weightList;
	/**
	 * Point list kept alongside the chart; none of the methods here add to it.
	 */
	private List<PointF> touchPoints = new ArrayList<PointF>();
	
	private ScrollView scrollView;
	private AbsoluteLayout inputWeightLayout;
	private EditText birthdayEdit;
	boolean birthdayVisible = false;
	
	private MyWeightView weightView;
	/**
	 * Vertical pixel step between button rows, e.g. row 3 is placed at 3 × 180 + 7 = 547.
	 */
	private int rowSpacing = 180;
	
	LinearLayout topLayout, birthdayInputLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_weight_layout);
		resources = getResources();
		initViews();
		setupInputListener();
		layoutWeightButtons();
	}

	private void initViews() {
		
		showTitle(false);
		showReturnButton(false);
		
		topLayout = (LinearLayout) findViewById(R.id.top_layout);
		
		scrollView = (ScrollView) findViewById(R.id.parent_scrollView);
		
		weightView = (MyWeightView) findViewById(R.id.weight_view);
		
		inputWeightLayout = (AbsoluteLayout) findViewById(R.id.input_weight_layout);
		
		birthdayEdit = (EditText) findViewById(R.id.birthday_edit);
		
		birthdayInputLayout = (LinearLayout) findViewById(R.id.birthday_input_layout);
		
		//初始化生日选择器
		WheelView year = (WheelView) findViewById(R.id.birthday);
		year.setAdapter(new NumericWheelAdapter(110, 240));
		year.setCyclic(true);
		year.setCurrentItem(170);
		
		weightList = new ArrayList<MyWeightVo>();
		MyWeightVo vo = new MyWeightVo(1, 0.f, "今天", "", "");
		MyWeightVo vo2 = new MyWeightVo(2, 50.f, "昨天", "", "");
		MyWeightVo vo3 = new MyWeightVo(3, 65.f, "前天", "", "");
		MyWeightVo vo4 = new MyWeightVo(4, 80.f, "大前天", "", "");
		MyWeightVo vo5 = new MyWeightVo(5, 85.f, "天天", "", "");
		MyWeightVo vo6 = new MyWeightVo(5, 70.f, "天天", "", "");
		MyWeightVo vo7 = new MyWeightVo(5, 60.f, "天天", "", "");
		weightList.add(vo);
		weightList.add(vo2);
		weightList.add(vo3);
		weightList.add(vo4);
		weightList.add(vo5);
		weightList.add(vo6);
		weightList.add(vo7);
		weightView.setWeightList(weightList);
		
		// HideTipTouchListener receives every touch on the scroll view.
		scrollView.setOnTouchListener(new HideTipTouchListener(this));
	}
	
	/**
	 * 根据BMI的身高，体重，得到输入按钮的x轴位置
	 */
	private float getBmiOffset(float weight, float height) {
		// Splits the width left after 56 dp into four colour bands. The weight is divided by
		// 3.0625 = 1.75², so BMI assumes 1.75 m and the height argument is not used. Values
		// exactly 18.5, 24 or 28 match no branch and return 0.
		float colorValue = (Constant.screenWidth - Constant.screenDensity * 56)/4;
		float bmiOffset = 0;
		float bmi = (float) (weight / 3.0625);
		if (bmi < 18.5) {
			bmiOffset =  26 + colorValue/2;
		} else if (bmi > 18.5 && bmi < 24.0f) {
			bmiOffset = 26 + colorValue/2 + colorValue;
		} else if(bmi > 24.0f && bmi < 28.0f) {
			bmiOffset = 26 + colorValue/2 + colorValue + colorValue;
		} else if(bmi > 28.0f) {
			bmiOffset = 26 + colorValue/2 + colorValue + colorValue + colorValue;
		}
		return bmiOffset;
	}
	
	private void layoutWeightButtons(){
		float standardY = Constant.screenHeight - Constant.screenDensity * 56;//标准体重处的Y坐标
		float standardX = Constant.screenWidth - Constant.screenDensity * 56;//标准体重处的X坐标
		
		// Example: 1080 px width at density 3 gives a band of 228; 50 kg has BMI 16.3, the first
		// band, so x = 26 + 114 + 45 = 185 in row 1 at y = 187.
		for(int i = 0; i < weightList.size(); i++) {
			MyWeightVo vo = weightList.get(i);
			int offsetY = i * rowSpacing;
			String content = String.valueOf(vo.getWeight());
			int x = (int) standardX - 80;
			if(i == 0) {//最上面加输入体重框
				// Only the first row gets the input control instead of a weight button; its sample
				// weight is not shown.
				AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
						AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
						AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
						x + 45, 
						offsetY + 7);
				ImageButton inputButton = new ImageButton(getApplicationContext());
				EditText inputWeightText = new EditText(getApplicationContext());
				inputWeightText.setHint("输入体重");
				
				// This local view shadows the field, so this.inputWeightLayout below is the
				// absolute container it is added to.
				View inputWeightLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.input_weight_layout, null);
				EditText inputEdit = (EditText) inputWeightLayout.findViewById(R.id.input_weight_edid);
				Button inputSureButton = (Button) inputWeightLayout.findViewById(R.id.input_weight_btn);
				
				AbsoluteLayout.LayoutParams params2 = new AbsoluteLayout.LayoutParams(
						AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
						AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
						x - 200, 
						offsetY + 7);
				
				inputWeightLayout.setVisibility(View.GONE);
				this.inputWeightLayout.addView(inputWeightLayout, params2);
				this.inputWeightLayout.invalidate();
				
				// The listener receives both the button and the hidden input layout so a click can
				// switch between them.
				inputButton.setOnClickListener(new SwitchButtonOnClickListener(this, inputButton, inputWeightLayout));
				
				this.inputWeightLayout.addView(inputButton, params);
				this.inputWeightLayout.invalidate();//增加布局
			} else {
				Button button = new Button(getApplicationContext());
				button.setText(String.valueOf(vo.getWeight()) + "kg");
				button.setTextSize(18);
				int l = (int) getBmiOffset(vo.getWeight(), 1.75f);//取得对应BMI值的X坐标
				int x_tm = l;
				AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
						AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
						AbsoluteLayout.LayoutParams.WRAP_CONTENT,
						x_tm + 45, 
						offsetY + 7);
				this.inputWeightLayout.addView(button, params);
				this.inputWeightLayout.invalidate();
			}
		}
	}
	
	private void setupInputListener(){
		birthdayEdit.setOnClickListener(new ToggleVisibilityOnClickListener(this));
	}
}
