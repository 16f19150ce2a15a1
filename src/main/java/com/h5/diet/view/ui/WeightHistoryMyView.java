/*
 * Draws a weight-history chart with alternating column stripes, a polyline of weight points with
 * value bubbles, an optional target-weight line, and a date under each column. Every onDraw
 * rebuilds the paints, reads the current view size and calls initData. initData turns the weight
 * values into point, stripe and date positions, falling back to the shared lists in Common when
 * its own are empty. onDraw then paints the layers in a fixed order: background, target line,
 * segments with labels and markers, and dates on top. Weights map onto the band from 20% to 70% of
 * the view height, with the heaviest value at the top.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.Constant;
import com.h5.diet.common.Common;
import com.h5.diet.model.entity.Weight;
import com.h5.diet.util.AgeUtil;
import com.h5.diet.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeightHistoryMyView extends View {
	private final String TAG = getClass().getSimpleName();
	private Paint mPaint;
	private Paint cPaint;
	private Paint pointPaint;
	private Paint textPaint;
	private Paint bgPaint;
	private Paint datePaint;
	private int widthArea;
	private int heightArea;
	private Path mPath;
	/**
	 * Zero means no target; initData may replace it with Common.currentWeight.
	 */
	private double weightTarget;
	private float weightTargetX;
	/**
	 * Stays 0 when there is no target, and onDraw uses 0 to skip the target line.
	 */
	private float weightTargetY;
	/**
	 * One full-height stripe per weight value, in the same order as weightList.
	 */
	private ArrayList<RectF> bgList = new ArrayList<RectF>();
	/**
	 * Chart points, index-aligned with weightList.
	 */
	private ArrayList<PointF> graphics = new ArrayList<PointF>();
	/**
	 * One position per entry in weights, so its count can differ from graphics.
	 */
	private ArrayList<PointF> datePoints = new ArrayList<PointF>();
	private ArrayList<Double> weightList = new ArrayList<Double>();
	/**
	 * Supplies the date text, matched to datePoints by index.
	 */
	private List<Weight> weights = new ArrayList<Weight>();
	private Resources res;
	private double weightMax;
	private double weightMin;
	/**
	 * Horizontal offset added to every stripe and to the date band.
	 */
	private float bgLeft;
	private RectF dateBgRectF;

	public WeightHistoryMyView(Context context) {
		super(context);
		res = context.getResources();
	}

	public WeightHistoryMyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		res = context.getResources();
	}

	public WeightHistoryMyView(Context context, List<Weight> weights,
			ArrayList<Double> weightList, double weightTarget) {
		super(context);
		res = context.getResources();
		// Both lists are kept by reference, so later changes by the caller show up on the next
		// draw.
		this.weightList = weightList;
		this.weights = weights;
		this.weightTarget = weightTarget;
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(4.0f);
		mPaint.setTextSize(16.0f);
		mPaint.setTextAlign(Paint.Align.RIGHT);
		mPaint.setColor(Color.parseColor("#7cbbae"));
		
		cPaint = new Paint();
		cPaint.setAntiAlias(true);
		cPaint.setStrokeWidth(2.0f);
		cPaint.setTextSize(38.0f);
		cPaint.setTextAlign(Paint.Align.RIGHT);
		cPaint.setColor(Color.parseColor("#e45930"));
		cPaint.setStyle(Paint.Style.STROKE);
		
		pointPaint = new Paint();
		pointPaint.setAntiAlias(true);
		pointPaint.setStrokeWidth(2.0f);
		pointPaint.setTextSize(38.0f);
		pointPaint.setTextAlign(Paint.Align.RIGHT);
		pointPaint.setColor(Color.WHITE);
		pointPaint.setStyle(Paint.Style.FILL);
		
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(6.0f);
		textPaint.setTextSize(res.getDimension(R.dimen.weight_history_hint_font_size));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.WHITE);
		
		bgPaint = new Paint();
		bgPaint.setAntiAlias(true);
		bgPaint.setStrokeWidth(6.0f);
		bgPaint.setColor(Color.parseColor("#eeeeee"));
		
		datePaint=new Paint();
		datePaint.setAntiAlias(true);
		datePaint.setStrokeWidth(6.0f);
		datePaint.setTextSize(res.getDimension(R.dimen.weight_history_date_font_size));
		datePaint.setColor(Color.parseColor("#73912d"));
		
		mPath = new Path();
		// Size is read on every draw because initData lays everything out from it; before layout
		// both are 0, which collapses all x positions to 0.
		widthArea = super.getWidth();
		heightArea = super.getHeight();
		
		// If no weight values exist here or in Common, initData returns early and the lists keep
		// what they already held, which is empty on the first draw.
		initData();
		float avatarHalfSize = res.getDimension(R.dimen.weight_history_hint_text_bg_left_size);

		float standard = res.getDimension(R.dimen.weight_history_hint_text_bg_top_size);
		float top = res.getDimension(R.dimen.weight_history_hint_text_top_size);
		float targetTop = res.getDimension(R.dimen.weight_history_target_text_top_size);
		float dateLeft = res.getDimension(R.dimen.weight_history_date_text_left_size);
		float dateTop = res.getDimension(R.dimen.weight_history_date_text_top_size);
		canvas.save();
		//背景
		for (int i = 0; i < bgList.size(); i++) {
			RectF bgRect = bgList.get(i);
			if(i%2==0){
				bgPaint.setColor(Color.parseColor("#eeeeee"));
			}else{
				bgPaint.setColor(Color.parseColor("#fbfbfb"));
			}
			canvas.drawRect(bgRect, bgPaint);
		}
		// A white band over the bottom of the view sits behind the date text.
		bgPaint.setColor(Color.WHITE);
		if (dateBgRectF != null) {
			canvas.drawRect(dateBgRectF, bgPaint);
		}
		
		canvas.restore();
		//标准体重
		if(weightTargetY!=0){
			canvas.save();
			mPaint.setColor(Color.parseColor("#e45930"));
			canvas.drawLine(0, weightTargetY, widthArea, weightTargetY, mPaint);
			textPaint.setColor(Color.RED);
			canvas.drawText(String.valueOf(weightTarget) + "Kg", weightTargetX, weightTargetY - targetTop,textPaint);
			canvas.restore();
		}
		textPaint.setColor(Color.WHITE);
		mPaint.setColor(Color.parseColor("#7cbbae"));
		canvas.save();
		//折线背景等
		if(graphics.size()==1&&weightList.size()>0){
			PointF endPoint = graphics.get(0);
			Double weightEnd=weightList.get(0);
				canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.weight_hint_up_bg), endPoint.x - avatarHalfSize, endPoint.y - standard, mPaint);
				canvas.drawText(String.valueOf(String.valueOf(weightEnd)) + "Kg", endPoint.x, endPoint.y - top ,textPaint);
			canvas.drawCircle(endPoint.x, endPoint.y, 10.0f, cPaint);
		}
		// Each pass draws segment i to i+1 and labels only the start point, so every point gets
		// one label; the end point is labelled only on the last segment, where i equals size-2.
		// For example, with 3 values the passes are i=0 and i=1, and at i=1 value 2 gets its
		// label.
		for (int i = 0; i < graphics.size() - 1; i++) {
			Double weightStart=0.0,weightEnd=0.0;
			if(i<weightList.size()){
				weightStart = weightList.get(i);
			}
			if(i==weightList.size()-2){
				weightEnd=weightList.get(i+1);
			}
			LogUtil.debug(TAG, "graphics.size():"+graphics.size()+",weightStart:"+weightStart +",weightEnd:"+weightEnd);
			PointF startPoint = graphics.get(i);
			PointF endPoint = graphics.get(i + 1);
			
			canvas.drawLine(endPoint.x, endPoint.y, startPoint.x, startPoint.y, mPaint);//绘制线段
			
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.weight_hint_up_bg), startPoint.x - avatarHalfSize, startPoint.y - standard, mPaint);
			canvas.drawText(String.valueOf(String.valueOf(weightStart)) + "Kg", startPoint.x, startPoint.y - top ,textPaint);
			if(weightEnd!=0){
				canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.weight_hint_up_bg), endPoint.x - avatarHalfSize, endPoint.y - standard, mPaint);
				canvas.drawText(String.valueOf(String.valueOf(weightEnd)) + "Kg", endPoint.x, endPoint.y - top ,textPaint);
			}
			// The red ring is drawn first and then covered by a fill of the same radius, so only
			// the outer half of the stroke stays visible. Point i lies in stripe i, so an even i
			// fills the start with #eeeeee and the end with #fbfbfb.
			canvas.drawCircle(startPoint.x, startPoint.y, 10.0f, cPaint);
			canvas.drawCircle(endPoint.x, endPoint.y, 10.0f, cPaint);
			if(i%2==0){
				pointPaint.setColor(Color.parseColor("#fbfbfb"));
				canvas.drawCircle(endPoint.x, endPoint.y, 10.0f, pointPaint);
				pointPaint.setColor(Color.parseColor("#eeeeee"));
				canvas.drawCircle(startPoint.x, startPoint.y, 10.0f, pointPaint);
			}else{
				pointPaint.setColor(Color.parseColor("#eeeeee"));
				canvas.drawCircle(endPoint.x, endPoint.y, 10.0f, pointPaint);
				pointPaint.setColor(Color.parseColor("#fbfbfb"));
				canvas.drawCircle(startPoint.x, startPoint.y, 10.0f, pointPaint);
			}
			
		}
		canvas.restore();
		canvas.save();
		//日期(在折线背景等上再绘画)
		for (int i = 0; i < datePoints.size(); i++) {
			PointF datePoint = datePoints.get(i);
			Weight weight=null;
			if(weights.size()>i){
				weight=weights.get(i);
			}
			if(weight!=null){
				canvas.drawText(String.valueOf(AgeUtil.reformatChineseDate(weight.getDateTxt(),AgeUtil.monthDaySlashPattern)), datePoint.x - dateLeft, datePoint.y - dateTop,datePaint);
			}
		}
		canvas.restore();
	}

	private void initData() {
		// Shared values from Common are used only when this view's list is null or empty.
		if(weightList==null||weightList.isEmpty()){
			if(Common.weightValues==null||Common.weightValues.isEmpty()){
				LogUtil.debug(TAG, "weightList==null");
				return;
			}else{
				weightList=Common.weightValues;
			}
		}
		
		// An empty weights list does not stop the layout; the dates are simply not drawn.
		if(weights==null||weights.isEmpty()){
			if(Common.weightList==null||Common.weightList.isEmpty()){
				LogUtil.debug(TAG, "weights==null");
			}else{
				weights=Common.weightList;
			}
			
		}
		
		if(weightTarget==0&&Common.currentWeight!=0){
			weightTarget=Common.currentWeight;
		}
		
		graphics.clear();
		float standard = res.getDimension(R.dimen.weight_history_view_standard);
		// Integer division: a height of 500 gives 100.
		float marginHeight = (heightArea * 20) / 100;
		weightMax = Collections.max(weightList);
		weightMin = Collections.min(weightList);
		LogUtil.debug(TAG, "standard:"+standard +",marginHeight:"+marginHeight+",weightMax:"+weightMax + ",weightMin:"+weightMin);
		// The range is widened to include the target so its line falls inside the band. A target
		// of 0 therefore pulls weightMin down to 0.
		if (weightTarget > weightMax) {
			weightMax = weightTarget;
		}
		if (weightTarget < weightMin) {
			weightMin = weightTarget;
		}
		LogUtil.debug(TAG, "standard:"+standard +",marginHeight:"+marginHeight+",weightMax:"+weightMax + ",weightMin:"+weightMin);
		double weightDiff = weightMax - weightMin;
		// With a height of 500 this is 250, so points lie between y=100 and y=350.
		double viewHeight = (heightArea * 50) / 100;
		Double weight=0.0;
		LogUtil.debug(TAG, "weightDiff:"+weightDiff+",viewHeight:"+viewHeight);
		for (int i = 0; i < weightList.size(); i++) {
			weight = weightList.get(i);
			
			// Integer division: a width of 1000 with 3 values gives columns 333 wide.
			float addWidth = widthArea / weightList.size();
			if(weightList.size()==1){
				// The target label goes at 3/4 of the only column, or otherwise at the centre of
				// the last column.
				weightTargetX=addWidth*3/4;
			}else{
				weightTargetX = (widthArea - addWidth / 2)+0;
			}
			
			float graphicsCoordinateX = (i * addWidth + addWidth / 2);
			double yPercent;
			if(weightDiff!=0){
				// The maximum maps to 0 (top) and the minimum to 1. For min 60, max 70 and weight
				// 65 this gives 0.5, so y = 100 + 250 * 0.5 = 225.
				yPercent = (weightDiff - (weight - weightMin)) / weightDiff;
			}else{
				// All values are equal, so the points sit in the middle of the band.
				yPercent = 0.5;
			}
			float graphicsCoordinateY = (float) (marginHeight + viewHeight * yPercent);
			LogUtil.debug(TAG, "weightList.size"+weightList.size()+",weight:"+weight+",weightMin:"+weightMin);
			LogUtil.debug(TAG, "addWidth:"+addWidth+",yPercent:"+yPercent);
			LogUtil.debug(TAG, "体重点：x:"+graphicsCoordinateX+",y:"+graphicsCoordinateY);
			graphics.add(new PointF(graphicsCoordinateX, graphicsCoordinateY));	
		}
		if (weightTarget!=0) {
			if(weightDiff!=0){
				weightTargetY = (float) (((weightDiff - (weightTarget - weightMin)) / weightDiff)* viewHeight + marginHeight);
			}else{
				// A zero range includes the target, so every weight equals the target and the
				// offset term is 0; the line meets the points at mid-band.
				weightTargetY = (float) (0.5* viewHeight + marginHeight + (weight - weightTarget));
			}
			
		}
		LogUtil.debug(TAG, "标准体重：weightTargetY:"+weightTargetY);
		// Both helpers need widthArea, heightArea and the final weightList.
		initBgData();
		initDateData();
	}

	private void initDateData() {
		datePoints.clear();
		for (int i = 0; i < weights.size(); i++) {
			float addWidth = widthArea / weights.size();
			// Dates are placed 30 density units below the view's bottom edge, and onDraw then
			// raises them by dateTop.
			float dateY = heightArea + 30 * Constant.screenDensity;
			PointF dateP = new PointF(addWidth * i + addWidth / 2, dateY);
			datePoints.add(dateP);
		}
	}

	private void initBgData() {
		bgList.clear();
		for (int i = 0; i < weightList.size(); i++) {
			float addWidth = widthArea / weightList.size();
			float bgLeft1=bgLeft + addWidth * i;
			float bgRight=addWidth * (i + 1)+bgLeft;
			float bgTop=0;
			float bgBottom=heightArea;
			RectF bgRect=new RectF(bgLeft1, bgTop, bgRight, bgBottom);
			bgList.add(bgRect);
		}
		
		// The date band covers the bottom 35 density units across the full width.
		dateBgRectF=new RectF(bgLeft, heightArea-35*Constant.screenDensity, bgLeft+ widthArea, heightArea);
	}

}
