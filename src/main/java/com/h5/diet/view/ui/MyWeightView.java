/*
 * Draws a vertical timeline of the weight records given to setWeightList, one row per record, with
 * rows 180 pixels apart. Each row gets a green rule, the record's time at the left, and an icon
 * placed in one of four horizontal bands by a BMI computed for a fixed height of 1.75 m. From the
 * second row on, a gray line joins the previous row's icon to this one. Band positions come from
 * Constant.screenWidth and Constant.screenDensity.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.Constant;
import com.h5.diet.model.info.MyWeightVo;

import java.io.InputStream;
import java.util.List;

public class MyWeightView extends View {

	private float density;
	private Bitmap mBitmap;
	private int sceenX;
	private int sceenY;
	private float widthDip;
	private float heightDip;
	private List<MyWeightVo> weightList;
	private Canvas canv;
	/**
	 * Vertical distance in pixels between consecutive rows.
	 */
	private int padind = 180;
	private int firstStartX = 35;
	private int firstStartY = 40;   // 第一次的Y 坐标
	private int padTowPoint = 20;   // x轴 坐标偏移量
	private int padText = 5;        // 日期的偏移量
	/**
	 * Icons are drawn 20 pixels above their row's rule, because drawBitmap places the image's
	 * top-left corner at the given point.
	 */
	private int firstImageStartY = firstStartY - 20;    // 第一次图片的Y坐标
	private int endX = 20;
	private int endY = 40;
	 
	public MyWeightView(Context context) {
		super(context);
	}

	public MyWeightView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyWeightView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Takes the spec size for EXACTLY or AT_MOST and returns 0 for UNSPECIFIED; measureHeight
	 * applies the same rule.
	 */
	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
			result = specSize;
		}
		return result;
	}

	private int measureHeight(int measureSpec) {
		int result = 0;
		// 获取测量模式
		int specMode = MeasureSpec.getMode(measureSpec);
		// 获取指定的高度
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
			result = specSize;
		}
		return result;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 保存测量宽度和测量高度
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));

		// 封装屏幕相关的信息

		DisplayMetrics displayMetrics = new DisplayMetrics();
		displayMetrics = getResources().getDisplayMetrics();
		density = displayMetrics.density;
		sceenX = displayMetrics.widthPixels;
		sceenY = displayMetrics.heightPixels;
		widthDip = displayMetrics.xdpi;
		heightDip = displayMetrics.ydpi;

	}

	@Override
	public void onDraw(Canvas canvas) {
		// 画笔 1
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true); // 去锯齿
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);

		// 画笔 2
		Paint point = new Paint(Paint.ANTI_ALIAS_FLAG);
		point.setAntiAlias(true);
		point.setColor(Color.GRAY);

		// 图标画笔
		Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bitmapPaint.setAntiAlias(true);

		// 横线画笔
		Paint Line = new Paint(Paint.ANTI_ALIAS_FLAG);
		// 去锯齿
		Line.setAntiAlias(true);
		Line.setColor(Color.GREEN);

		// 文字画笔
		Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
		text.setColor(Color.BLACK);

		// 画笔宽度
		Line.setStrokeWidth(1);

		paint.setStrokeWidth(5);

		// 得到底部bitmap
		InputStream is = getResources().openRawResource(R.drawable.abc_ic_go);
		BitmapDrawable bmpDraw = new BitmapDrawable(is);
		mBitmap = bmpDraw.getBitmap();

		// 设置线段
		for (int i = 0; i < weightList.size(); i++) {
			MyWeightVo myWeight = weightList.get(i);
			// Row i sits at y = 40 + i*180, so row 2 is at 400; its rule runs from x=35 to x=768,
			// and the time is drawn at x=5, 5 pixels below the rule.
			if (i > 0) {
				// 数据
				canvas.drawLine(firstStartX, firstStartY + i * padind, 768,
						firstStartY + i * padind, Line);

				// 文字信息
				canvas.drawText(myWeight.getTime(), 5, firstStartY + i * padind
						+ padText, text);

				// 图标
				float startX = getBmiare(myWeight.getWeight(), 1.75f);
				// The connecting segment runs from the previous icon's x plus 20, one row (180
				// pixels) higher, to this icon's x plus 20 at this row's y.
				canvas.drawBitmap(mBitmap, startX, firstImageStartY + i
						* padind, bitmapPaint);

				// 线段
				canvas.drawLine(getBmiare(weightList.get(i - 1).getWeight(),1.75f) + padTowPoint,
						(firstStartY + (i) * padind) - (padind),
						startX + padTowPoint, (firstStartY + (i) * padind),
						point);
			} else {

				// 数据
				canvas.drawLine(firstStartX, firstStartY, 768, firstStartY,
						Line);

				// 文字信息
				canvas.drawText(myWeight.getTime(), 5, firstStartY + padText,
						text);

				// 图标
				float startX = getBmiare(myWeight.getWeight(), 1.75f);

				// The first row has no predecessor, so only its rule, text and icon are drawn.
				canvas.drawBitmap(mBitmap, startX, firstImageStartY, bitmapPaint);
			}
		}
	}

	/**
	 * 根据当前的体重计算出画bitmap的位置坐标(身高固定按1.75米计算)
	 * 
	 * @param weight
	 *            体重
	 * @param height
	 *            身高
	 * @return
	 */
	private float getBmiare(float weight, float height) {

		// The band area is the screen width less 56 dp, split into four equal columns that start
		// at x=26.
		float lengthTwo = Constant.screenWidth - 56.0f * Constant.screenDensity;
		float averageTwo = lengthTwo / 4;
		// 3.0625 is 1.75 squared, so bmi is weight divided by height squared for the fixed height.
		float bmi = (float) (weight / 3.0625);

		// Each band returns the centre of its column: with averageTwo at 100, a weight of 70 gives
		// a bmi of about 22.9, which is the second band, so x = 26 + 100 + 50 = 176.
		if (bmi < 18.5f) {
			return (26 + averageTwo / 2);
		} else if (bmi > 18.5f && bmi < 24) {
			return (26 + averageTwo + averageTwo / 2);
		} else if (bmi > 24 && bmi < 28) {
			return (26 + averageTwo + averageTwo + averageTwo / 2);
		} else if (bmi > 28) {
			return (26 + averageTwo + averageTwo + averageTwo / 2 + averageTwo);
		}
		return 0;

	}

	public List<MyWeightVo> getWeightList() {
		return weightList;
	}

	/**
	 * The list must be set before the view first draws, because onDraw iterates it directly.
	 */
	public void setWeightList(List<MyWeightVo> weightList) {
		this.weightList = weightList;
	}

}
