/*
 * Draws a line chart of WSGraphInfo values in one of three modes picked by the model string ("1",
 * "2" or "3"), each with its own vertical scale and colors, over a square grid. Every onDraw
 * rebuilds the paints, reads the current size and calls initData. When there is data, initData
 * fills graphics with one point per value, centered in equal-width columns, then calls initBgData
 * for the grid rectangles and initDateData for the label anchors. onDraw then paints the grid,
 * segments, value labels, point markers and date text from those shared lists, so their contents
 * always come from the latest draw that had data.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.Constant;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.model.info.WSGraphInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史图
 */
public class WSHistoryView extends View {
	/**
	 * Set only by the three-argument constructor; initPaint and onDraw read dimension sizes
	 * through it.
	 */
	private Resources res;

	/**
	 * 体重
	 */
	private Paint mPaint;

	/**
	 * 临时点
	 */
	private Paint pointPaint;
	/**
	 * 临时点
	 */
	private Paint cPaint;
	/**
	 * 体重数据
	 */
	private Paint textPaint;
	private final String TAG = getClass().getSimpleName();
	/**
	 * 底色和之间的间隔
	 */
	private Paint bgPaint;

	private Paint datePaint;

	private double weightMin;

	private double weightMax;

	/**
	 * 保存位置
	 */
	private ArrayList<RectF> bgList = new ArrayList<RectF>();

	/**
	 * Horizontal grid rectangles: a 1dp baseline first, then seven 2px lines above it, rebuilt by
	 * initBgData.
	 */
	private ArrayList<RectF> bgHList = new ArrayList<RectF>();

	/**
	 * Plot positions, one per dataList entry in the same order, so graphics.get(i) pairs with
	 * dataList.get(i) when labels are drawn.
	 */
	private ArrayList<PointF> graphics = new ArrayList<PointF>();

	/**
	 * Date label anchors, one per entry, on the same column centers as graphics.
	 */
	private ArrayList<PointF> datePoints = new ArrayList<PointF>();

	private List<WSGraphInfo> dataList = new ArrayList<WSGraphInfo>();

	/**
	 * 底色和文字之间的宽度
	 */
	private float bgLeft;

	/**
	 * 画布的宽度
	 */
	private int widthArea;

	/**
	 * 画布的高度
	 */
	private int heightArea;

	/**
	 * 日期的底色
	 */
	private RectF dateBgRectF;

	/**
	 * 临时索引数
	 */
	private int pointIndex = 0;

	private boolean flag = false;

	/**
	 * Selects the scale and colors; only "1", "2" and "3" produce points.
	 */
	private String model;

	/**
	 * 描述
	 */
	private String typeDesc;

	public WSHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WSHistoryView(Context context) {
		super(context);
	}

	public WSHistoryView(Context context, List<WSGraphInfo> dataList, String typeDesc, String model) {
		super(context);
		this.res = context.getResources();
		this.dataList = dataList;
		this.typeDesc = typeDesc;
		this.model = model;
	}

	/**
	 * Recreated on every draw, so the per-model color changes in onDraw start again from these
	 * defaults each time.
	 */
	private void initPaint() {

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(8);
		mPaint.setTextSize(16f);
		mPaint.setTextAlign(Align.RIGHT);
		mPaint.setColor(Color.parseColor("#fd8133"));

		cPaint = new Paint();
		cPaint.setAntiAlias(true);
		cPaint.setStrokeWidth(2);
		cPaint.setTextSize(38);
		cPaint.setTextAlign(Align.RIGHT);
		cPaint.setColor(Color.parseColor("#e45930"));
		cPaint.setStyle(Style.STROKE);

		pointPaint = new Paint();
		pointPaint.setAntiAlias(true);
		pointPaint.setStrokeWidth(2);
		pointPaint.setTextSize(38);
		pointPaint.setTextAlign(Align.RIGHT);
		pointPaint.setColor(Color.WHITE);
		pointPaint.setStyle(Style.FILL);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(6);
		textPaint.setTextSize(res.getDimension(R.dimen.weight_history_hint_font_size));
		textPaint.setTextAlign(Align.CENTER);
		textPaint.setColor(Color.parseColor("#F9603E"));

		bgPaint = new Paint();
		bgPaint.setAntiAlias(true);
		bgPaint.setStrokeWidth(6);
		bgPaint.setColor(Color.parseColor("#eeeeee"));

		datePaint = new Paint();
		datePaint.setAntiAlias(true);
		datePaint.setStrokeWidth(6);
		datePaint.setTextSize(25);
		datePaint.setColor(Color.parseColor("#a2a2a2"));

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		initPaint();
		// Size is read on each draw, so the layout follows resizes; initData has to run after this
		// because every position derives from widthArea and heightArea.
		widthArea = super.getWidth();
		heightArea = super.getHeight();
		// 初始化数据
		initData();

		float bgLeft = res.getDimension(R.dimen.weight_history_hint_text_bg_left_size);
		float bgTop = res.getDimension(R.dimen.weight_history_hint_text_bg_top_size);
		float hintTop = res.getDimension(R.dimen.weight_history_hint_text_top_size);
		float targetTop = res.getDimension(R.dimen.weight_history_target_text_top_size);
		float dateLeft = res.getDimension(R.dimen.weight_history_date_text_left_size);
		float dateTop = res.getDimension(R.dimen.weight_history_date_text_top_size);
		canvas.drawColor(Color.WHITE);

		canvas.save();
		for (int i = 0; i < bgList.size(); i++) {

			RectF rect = bgList.get(i);
			bgPaint.setColor(Color.parseColor("#f5f5f5"));
			canvas.drawRect(rect, bgPaint);
		}
		canvas.restore();

		canvas.save();
		for (int i = 0; i < bgHList.size(); i++) {
			RectF rect = bgHList.get(i);
			Paint p = new Paint();
			p.setColor(Color.parseColor("#f5f5f5"));
			canvas.drawRect(rect, p);
		}
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setTextSize(38);
		p.setColor(Color.parseColor("#a2a2a2"));

		// Per-model line, marker and label colors; any other model keeps the initPaint defaults.
		if (model.equals("2")) {
			int changeValuesFloor = heightArea - DensityUtil.dip2px(getContext(), 39);
			int interval = changeValuesFloor / 4;
			mPaint.setColor(Color.parseColor("#ff9c5a"));
			cPaint.setColor(Color.parseColor("#ff9c5a"));
			textPaint.setColor(Color.parseColor("#ff9c5a"));
		} else if (model.equals("3")) {
			int changeValuesFloor = heightArea - DensityUtil.dip2px(getContext(), 39);
			int interval = changeValuesFloor / 4;
			mPaint.setColor(Color.parseColor("#369ff8"));
			cPaint.setColor(Color.parseColor("#369ff8"));
			textPaint.setColor(Color.parseColor("#4BA6F8"));
		} else if (model.equals("1")) {
			int changeValuesFloor = heightArea - DensityUtil.dip2px(getContext(), 39);
			int interval = changeValuesFloor / 4;
			mPaint.setColor(Color.parseColor("#fa6041"));
			cPaint.setColor(Color.parseColor("#fa6041"));
			textPaint.setColor(Color.parseColor("#F9603E"));
		}
		canvas.save();
		// Walks consecutive point pairs; a single point gives no pass, so one value alone draws
		// nothing.
		for (int i = 0; i < graphics.size() - 1; i++) {
			double weightStart = 0;
			double weightEnd = 0;

			if (i < dataList.size()) {
				weightStart = dataList.get(i).getValues();
			}
			// weightEnd is only needed on the last segment, the one pass where i equals
			// dataList.size() - 2, since graphics and dataList have the same length whenever
			// points exist.
			if (i == dataList.size() - 2) {
				weightEnd = dataList.get(i + 1).getValues();
			}

			PointF pointStart = graphics.get(i);
			PointF pointEnd = graphics.get(i + 1);
			// The line goes down before the markers so the circles cover its ends.
			canvas.drawLine(pointEnd.x, pointEnd.y, pointStart.x, pointStart.y, mPaint);

			// Mode 2 truncates to an integer, e.g. 8421.7 shows as 8421; the other modes print the
			// full double plus "%", e.g. "23.5%". Labels sit 10dp above the point, and the end
			// point is labelled only on the final segment, so each point gets one label.
			if (model.equals("2")) {
				canvas.drawText(new StringBuilder().append((String.valueOf(((int) weightStart)))).toString(), pointStart.x + 0,
						pointStart.y - DensityUtil.dip2px(getContext(), 10), textPaint);
				if (i == (graphics.size() - 2)) {
					canvas.drawText(new StringBuilder().append((String.valueOf(((int) weightEnd)))).toString(),
							pointEnd.x + 0, pointEnd.y - DensityUtil.dip2px(getContext(), 10), textPaint);
				}
				
			}else{
				canvas.drawText(new StringBuilder().append((String.valueOf((weightStart)))).append("%").toString(), pointStart.x + 0,
						pointStart.y - DensityUtil.dip2px(getContext(), 10), textPaint);
				if (i == (graphics.size() - 2)) {
					canvas.drawText(new StringBuilder().append((String.valueOf((weightEnd)))).append("%").toString(),
							pointEnd.x + 0, pointEnd.y - DensityUtil.dip2px(getContext(), 10), textPaint);
				}
				
			}

			// Both ends are redrawn on every pass so the marker sits over the line just drawn into
			// it: an outer ring, a white fill of radius 15 hiding the line inside, then a
			// radius-10 ring on top.
			canvas.drawCircle(pointStart.x, pointStart.y, 15, cPaint);
			canvas.drawCircle(pointEnd.x, pointEnd.y, 15, cPaint);
			pointPaint.setColor(Color.WHITE);
			canvas.drawCircle(pointEnd.x, pointEnd.y, 15, pointPaint);
			canvas.drawCircle(pointStart.x, pointStart.y, 15, pointPaint);
			canvas.drawCircle(pointStart.x, pointStart.y, 10, cPaint);
			canvas.drawCircle(pointEnd.x, pointEnd.y, 10, cPaint);
		}

		canvas.save();

		// Each label is the entry's createDT followed by typeDesc, shifted by the date dimensions;
		// an exception on one label is swallowed so the others still draw.
		for (int i = 0; i < datePoints.size(); i++) {
			try {
				PointF point = datePoints.get(i);
				if (dataList.size() > i) {
					WSGraphInfo info = dataList.get(i);
					if (info != null) {
							canvas.drawText(
									String.valueOf(new StringBuilder().append((info.getCreateDT())).append(
											typeDesc).toString()), point.x
											-
											dateLeft, point.y
											- dateTop, datePaint);
						
					}
				}

			} catch (Exception e) {

			}
		}
	}

	/**
	 * 初始化数据
	 * 
	 */
	private void initData() {
		// With no data nothing is rebuilt, so the point and grid lists keep their previous
		// contents, which are empty before the first draw with data.
		if (dataList == null || dataList.isEmpty()) {

		} else {
			graphics.clear();

			// Mode 2: each 5000 units rise one quarter of the space above the 45dp floor. Example:
			// height 800px with 45dp = 135px gives need 665, everyStep 166 and a scale of 166/5000
			// = 0.0332 px per unit, so 10000 sits 332px above the floor.
			if (model.equals("2")) {
				int floor = DensityUtil.dip2px(getContext(), 45);
				int need = heightArea - floor;
				int everyStep = need / 4; // 一格

				BigDecimal heightBig = new BigDecimal(everyStep);

				BigDecimal changeValues = new BigDecimal(5000);
				// Scale kept to 4 decimals with rounding mode 4, which is BigDecimal half-up.
				BigDecimal divide = heightBig.divide(changeValues, 4, 4);
				float divideFloat = divide.floatValue();
				for (int i = 0; i < this.dataList.size(); i++) {

					// Integer division gives equal columns, with any remainder left at the right
					// edge; x is the column center. Example: width 1080 and 7 values give 154px
					// columns and x = 77, 231, … 1001.
					float charWidth = widthArea / dataList.size();

					float x = ((charWidth / 2) + (charWidth * i));

					float y = (float) (heightArea
							- DensityUtil.dip2px(getContext(), 45) - (divideFloat * dataList.get(i).getValues()));
					PointF pointFIn = new PointF(x, y);

					graphics.add(pointFIn);
				}
			} else if (model.equals("3")) {
				// Mode 3 maps 30 to the floor, 40dp above the bottom, and 70 to the top edge: y =
				// floor*(70 - v)/40, so 50 lands at floor/2. Values at or below 30 are pinned to
				// the floor; values above 70 give a negative y.
				int floor = heightArea - DensityUtil.dip2px(getContext(), 40);
				for (int i = 0; i < this.dataList.size(); i++) {
					float charWidth = widthArea / dataList.size();
					float x = ((charWidth / 2) + (charWidth * i));

					float y;
					if (dataList.get(i).getValues() <= 30) {
						y = floor;
					} else {
						y = (float) (floor * (70 - 30 - (dataList.get(i).getValues() - 30)) / (70 - 30));
					}

					PointF pointFIn = new PointF(x, y);
					graphics.add(pointFIn);
				}
			} else if (model.equals("1")) {

				// Mode 1 maps 0 to the floor and 60 to the top edge: y = floor*(60 - v)/60, so 15
				// sits three quarters of the way down.
				int floor = heightArea - DensityUtil.dip2px(getContext(), 40);
				for (int i = 0; i < this.dataList.size(); i++) {

					float charWidth = widthArea / dataList.size();
					float x = ((charWidth / 2) + (charWidth * i));
					float y = (float) (floor
							* (60 - 0 - (dataList.get(i).getValues() - 0)) / (60 - 0));
					PointF pointFIn = new PointF(x, y);
					graphics.add(pointFIn);
				}
			}
			// 初始化背景和日期位置
			initBgData();
			// Grid and date anchors are rebuilt only here, after the points, and only when there
			// is data.
			initDateData();
		}
	}

	/**
	 * 初始化日期数据
	 */
	private void initDateData() {
		// Uses the same integer column width as initData so each date lines up under its point; y
		// starts 30 density-scaled px past the view height, and onDraw then subtracts dateTop.
		datePoints.clear();
		for (int i = 0; i < dataList.size(); i++) {
			float charWidth = widthArea / dataList.size();
			float x = charWidth * i + charWidth / 2;
			float y = heightArea + 30 * Constant.screenDensity;
			PointF pointF = new PointF(x, y);
			datePoints.add(pointF);
		}

	}

	/**
	 * Builds a square grid whose step is widthArea/14 by integer division. Example: width 1080
	 * gives 77px, so there are 13 vertical 2px bars at x = 77 … 1001 reaching from the top to 35dp
	 * above the bottom, a 1dp baseline 34dp to 33dp above the bottom, and 7 horizontal 2px lines
	 * every 77px above the 35dp line.
	 */
	private void initBgData() {
		bgList.clear();
		bgHList.clear();

		for (int i = 0; i < 13; i++) {
			float x = ((float) (widthArea / 14) * ((i + 1)));

			float y = heightArea - DensityUtil.dip2px(getContext(), 35);

			RectF rectF = new RectF(x, 0, x + 2, y);
			bgList.add(rectF);
		}
		RectF rectFH = new RectF(0, heightArea - DensityUtil.dip2px(getContext(), 34), widthArea, heightArea
				- DensityUtil.dip2px(getContext(), 33));
		bgHList.add(rectFH);


		for (int i = 0; i < 7; i++) {

			float charWidth = widthArea / 14;
			float y = heightArea - DensityUtil.dip2px(getContext(), 35) - charWidth * (i + 1);

			RectF rectF = new RectF(0, y, widthArea, y + 2);
			bgHList.add(rectF);

		}
		// Bottom 35dp strip below the grid.
		dateBgRectF = new RectF(0, heightArea - DensityUtil.dip2px(getContext(), 35), widthArea, heightArea);
	}

}
