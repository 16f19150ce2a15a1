/*
 * Draws a daily chart of percentage readings on a blue background. The layers are a grid of thin
 * vertical and horizontal bars, a grey date strip at the bottom, a polyline of ringed points with
 * value labels, and two dashed lines marking the normal range. The list constructor stores the
 * readings and the range and fixes the vertical scale from their max and min. Each onDraw
 * recreates the paints and calls initData, which rebuilds the grid rectangles, date label
 * positions and point coordinates from the current width and height before anything is drawn.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.util.AttributeSet;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.Constant;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.util.LogUtil;
import com.h5.diet.model.info.WSGraphInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class WaterContentDailyView extends View {
	private final String TAG = getClass().getSimpleName();

	private int widthArea;
	private int heightArea;

	private Paint mPaint;

	private float bgLeft;

	private Paint cPaint;

	private Paint pointPaint;

	private Paint textPaint;

	private Paint bgPaint;
	private Paint datePaint;

	private Path mPath;

	private ArrayList<RectF> bgList = new ArrayList<RectF>();
	private ArrayList<RectF> bgHList = new ArrayList<RectF>();
	private RectF dateBgRectF;
	private ArrayList<PointF> graphics = new ArrayList<PointF>();
	private ArrayList<Double> graphicValues = new ArrayList<Double>();
	private ArrayList<PointF> datePoints = new ArrayList<PointF>();

	/**
	 * Largest and smallest of all readings plus normalMin, normalMax and current; they are set
	 * only by the list constructor and define the vertical scale.
	 */
	private double max, min;
	private int countMax, countMin;
	private List<WSGraphInfo> infoList = new ArrayList<WSGraphInfo>();
	private int pointIndex = 0;

	private boolean flag = false;

	private double normalMin = 20;
	private double normalMax = 32;
	private double current = 28;

	/**
	 * Month/day of the first reading, drawn at the top left; it keeps its previous value when the
	 * date fails to parse.
	 */
	private String dateDesc = "";
	private Resources res;
	public WaterContentDailyView(Context context) {
		super(context);
		this.res = context.getResources();
	}

	public WaterContentDailyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.res = context.getResources();
	}

	/**
	 * The three range values are added to tempList, so Collections.max and min never see an empty
	 * list even when weightList is empty. For example, readings 25 and 30 with range 20..32 and
	 * current 28 give min 20 and max 32.
	 */
	public WaterContentDailyView(Context context, List<WSGraphInfo> weightList, double normalMin, double normalMax, double current) {
		super(context);
		this.res = context.getResources();
		this.infoList = weightList;
		this.normalMin = normalMin;
		this.normalMax = normalMax;
		this.current = current;
		ArrayList<Double> tempList = new ArrayList<Double>();
		for (int i = 0; i < weightList.size(); i++) {
			tempList.add(weightList.get(i).getValues());
		}
		tempList.add(normalMin);
		tempList.add(normalMax);
		tempList.add(current);

		this.max = Collections.max(tempList);
		this.min = Collections.min(tempList);

		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Called at the start of every onDraw, so all paints are rebuilt on each frame. cPaint strokes
	 * the ring outlines and pointPaint fills them white.
	 */
	private void initPaint() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(8f);
		mPaint.setTextSize(16f);
		mPaint.setTextAlign(Align.RIGHT);
		mPaint.setColor(Color.parseColor("#B4DBFC"));

		cPaint = new Paint();
		cPaint.setAntiAlias(true);
		cPaint.setStrokeWidth(2f);
		cPaint.setTextSize(38f);
		cPaint.setTextAlign(Align.RIGHT);
		cPaint.setColor(Color.parseColor("#B4DBFC"));
		cPaint.setStyle(Style.STROKE);

		pointPaint = new Paint();
		pointPaint.setAntiAlias(true);
		pointPaint.setStrokeWidth(2f);
		pointPaint.setTextSize(38f);
		pointPaint.setTextAlign(Align.RIGHT);
		pointPaint.setColor(Color.WHITE);
		pointPaint.setStyle(Style.FILL);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(6f);
		textPaint.setTextSize(res.getDimension(R.dimen.weight_history_hint_font_size));
		textPaint.setTextAlign(Align.CENTER);
		textPaint.setColor(Color.WHITE);

		bgPaint = new Paint();
		bgPaint.setAntiAlias(true);
		bgPaint.setStrokeWidth(6f);
		bgPaint.setColor(Color.parseColor("#eeeeee"));

		datePaint = new Paint();
		datePaint.setAntiAlias(true);
		datePaint.setStrokeWidth(6f);
		datePaint.setTextSize(40);
		datePaint.setColor(Color.parseColor("#a2a2a2"));

		mPath = new Path();
	}

	/**
	 * initData must run right after the size is read, because every rectangle and point below is
	 * derived from widthArea and heightArea.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		LogUtil.debug("TIME_WR", "onDraw_____");
		initPaint();

		mPath = new Path();

		widthArea = super.getWidth();
		heightArea = super.getHeight();

		initData();

		float textBgLeft = res.getDimension(R.dimen.weight_history_hint_text_bg_left_size);
		float textBgTop = res.getDimension(R.dimen.weight_history_hint_text_bg_top_size);
		float textTop = res.getDimension(R.dimen.weight_history_hint_text_top_size);
		float textCTop = res.getDimension(R.dimen.weight_history_target_text_top_size);

		float dateLeftSize = res.getDimension(R.dimen.weight_history_date_text_left_size);
		float dateTopSize = res.getDimension(R.dimen.weight_history_date_text_top_size);

		canvas.drawColor(Color.parseColor("#369ff8"));
		
		// 绘制
		canvas.save();
		// The gradient runs from the bottom edge (y = heightArea) up to y = 0, light blue at the
		// bottom fading into the background blue at the top.
		LinearGradient linearGradient = new LinearGradient(0, heightArea, 0, 0, Color.parseColor("#83c3fb"), Color.parseColor("#369ff8"), TileMode.CLAMP);
		for (int i = 0; i < bgList.size(); i++) {
			RectF rect = bgList.get(i);
			bgPaint.setShader(linearGradient);
			canvas.drawRect(rect, bgPaint);
		}
		canvas.restore();

		// 绘制横线
		canvas.save();
		for (int i = 0; i < bgHList.size(); i++) {
			RectF rect = bgHList.get(i);
			Paint paint = new Paint();
			// Horizontal bars 3 to 6 step through progressively darker blues; all other bars use
			// the light blue.
			if (i == 3) {
				paint.setColor(Color.parseColor("#83c3fb"));
			} else if (i == 4) {
				paint.setColor(Color.parseColor("#66b6fa"));
			} else if (i == 5) {
				paint.setColor(Color.parseColor("#51acf9"));
			} else if (i == 6) {
				paint.setColor(Color.parseColor("#43a5f8"));
			} else {
				paint.setColor(Color.parseColor("#83c3fb"));
			}
			canvas.drawRect(rect, paint);
		}
		Paint dateBgPaint = new Paint();
		dateBgPaint.setColor(Color.parseColor("#e6e6e6"));
		canvas.drawRect(dateBgRectF, dateBgPaint);
		canvas.restore();

		// 绘制文字
		textPaint.setColor(Color.WHITE);
		mPaint.setColor(Color.parseColor("#ffffff"));

		// 绘制圈
		canvas.save();
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(4);

		// With a single point, only the ring is drawn: an outer ring, a white fill and an inner
		// ring. No value label is drawn.
		if (graphics.size() == 1) {
			PointF temp = graphics.get(0);
			canvas.drawCircle(temp.x, temp.y, 15, cPaint);

			pointPaint.setColor(Color.WHITE);
			canvas.drawCircle(temp.x, temp.y, 15, pointPaint);

			canvas.drawCircle(temp.x, temp.y, 10, cPaint);
		} else {
			// Each pass draws one segment from point i to point i+1 and labels its first point.
			// Shared points are drawn twice, once as the end of one segment and once as the start
			// of the next.
			for (int i = 0; i < graphics.size() - 1; i++) {
				double showTextLast = 0.0;
				double showTextFirst = 0.0;
				if (i < graphicValues.size()) {
					showTextFirst = graphicValues.get(i);
				}
				// graphics and graphicValues are filled together and have the same size, so this
				// index matches the last-segment test below. That is the only pass that labels the
				// final point.
				if (i == (graphicValues.size() - 2)) {
					showTextLast = graphicValues.get(i + 1);
				}
				PointF godPointLast = graphics.get(i);
				PointF godPoint = graphics.get(i + 1);

				// 绘制线
				canvas.drawLine(godPoint.x, godPoint.y, godPointLast.x, godPointLast.y, paint);

				canvas.drawText(showTextFirst + "%", godPointLast.x + 0, godPointLast.y - DensityUtil.dip2px(getContext(), 10f), textPaint);
				if (i == (graphics.size() - 2)) {
					canvas.drawText(showTextLast + "%", godPoint.x + 0, godPoint.y - DensityUtil.dip2px(getContext(), 10f), textPaint);
				}

				canvas.drawCircle(godPointLast.x, godPointLast.y, 15, cPaint);
				canvas.drawCircle(godPoint.x, godPoint.y, 15, cPaint);

				pointPaint.setColor(Color.WHITE);
				canvas.drawCircle(godPoint.x, godPoint.y, 15, pointPaint);
				canvas.drawCircle(godPointLast.x, godPointLast.y, 15, pointPaint);

				canvas.drawCircle(godPointLast.x, godPointLast.y, 10, cPaint);
				canvas.drawCircle(godPoint.x, godPoint.y, 10, cPaint);
			}
		}

		// 绘制上下笔直临界线
		double temp = max - min;
		// The multiplication and division run in int, so the result truncates; for example,
		// heightArea 601 gives bgHeight 300 and bgTop 150.
		float bgHeight = (heightArea * 50 / 100);
		float bgTop = heightArea * 20 / 100 + 30;
		float currentHeight = (float) (bgHeight * ((temp - (current - min)) / temp) + bgTop);

		// 画虚线
		Paint paint23 = new Paint();
		paint23.setColor(Color.WHITE);
		paint23.setStyle(Style.STROKE);
		PathEffect pEffect = new DashPathEffect(new float[] { 20, 10, 20, 10 }, 1);
		paint23.setAntiAlias(true);
		paint23.setPathEffect(pEffect);
		paint23.setStrokeWidth(4);

		// Maps a value v to y = bgTop + bgHeight * (max - v) / (max - min), so max lands at bgTop
		// and min at the bottom of the band. With min 20, max 32, bgHeight 300 and bgTop 150,
		// normalMin 20 gives y 450.
		float width1 = (float) (bgHeight * ((temp - (normalMin - min)) / temp) + bgTop);
		canvas.drawLine(0, width1, widthArea, width1, paint23);

		// With the same numbers, normalMax 32 gives y 150.
		float width2 = (float) (bgHeight * ((temp - (normalMax - min)) / temp) + bgTop);

		canvas.drawLine(0, width2, widthArea, width2, paint23);

		Paint paint02 = new Paint();
		paint02.setColor(Color.WHITE);
		paint02.setAntiAlias(true);
		paint02.setStrokeWidth(6f);
		paint02.setTextSize(35f);

		// The cast truncates, so a normal minimum of 20.9 is labelled 20%.
		int num1Temp = (int) normalMin;

		int num2Temp = (int) normalMax;

		// The lower label sits 40 px below its line and the upper label 20 px above its own,
		// keeping both off the dashed strokes.
		canvas.drawText("" + num1Temp + "%", 60, width1 + 40, paint02);
		canvas.drawText("" + num2Temp + "%", 60, width2 - 20, paint02);

		// 绘制日期
		Paint dateTextPaint = new Paint();
		dateTextPaint.setAntiAlias(true);
		dateTextPaint.setStrokeWidth(6f);
		dateTextPaint.setTextSize(30f);
		dateTextPaint.setColor(Color.WHITE);
		canvas.drawText(dateDesc, 50, 50, dateTextPaint);
		canvas.save();
		// Date labels follow infoList by index, so a reading skipped from the polyline still gets
		// its date. y is heightArea + 27 * density minus 35 dp, which lands the text in the bottom
		// strip.
		for (int i = 0; i < datePoints.size(); i++) {
			try {
				PointF godPoint = datePoints.get(i);
				canvas.drawText(infoList.get(i).getCreateDate() + "", godPoint.x - dateLeftSize, godPoint.y - DensityUtil.dip2px(getContext(), 35f), datePaint);
			} catch (Exception e) {

			}
		}

	}

	/**
	 * The grid and date positions are rebuilt even when there are no readings; only the point data
	 * is skipped.
	 */
	private void initData() {
		initBgData();
		initDateData();
		if (infoList == null || infoList.isEmpty()) {
			return;
		}

		graphics.clear();
		graphicValues.clear();
		List<Double> tempList = new ArrayList<Double>();
		for (int i = 0; i < infoList.size(); i++) {
			tempList.add(infoList.get(i).getValues());
		}

		double temp = (this.max - this.min);

		float bgHeight = heightArea * 50 / 100;
		float bgTop = heightArea * 20 / 100 + 30;

		// Points sit at column centres, and the column width uses int division. For example, width
		// 1080 with 7 readings gives 154, with centres at 77, 231, and so on. Readings equal to
		// 0.0 are skipped, but x still uses i, so the remaining points keep their own columns.
		for (int i = 0; i < infoList.size(); i++) {
			if (infoList.get(i).getValues() != 0.0) {
				float bgWidth = (float) (((widthArea / infoList.size())));
				float showHeight = (float) (bgHeight * ((temp - (infoList.get(i).getValues() - min)) / temp) + bgTop);

				graphics.add(new PointF(bgWidth / 2 + bgWidth * i, showHeight));
				graphicValues.add(infoList.get(i).getValues());
			}
		}

		// Only the first reading's timestamp is used. The "kk" pattern reads hours as 1 to 24.
		String dateStr = infoList.get(0).getCreateDT();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
		Date date = null;
		try {
			date = simpleDateFormat.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// Calendar.MONTH is zero-based, hence the +1.
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);

			dateDesc = "" + month + "/" + day;
		}

	}

	/**
	 * One position per reading, zero values included, on the same column centres that initData
	 * uses for the points.
	 */
	private void initDateData() {
		datePoints.clear();
		if (infoList == null || infoList.size() <= 0) {
			return;
		}
		for (int i = 0; i < infoList.size(); i++) {
			float bgWidth = (float) (((widthArea / infoList.size())));
			float showHeight = heightArea + 27f * Constant.screenDensity;

			datePoints.add(new PointF(bgWidth * i + bgWidth / 2, showHeight));
		}
	}

	/**
	 * 13 vertical bars, each 2 px wide, at multiples of widthArea / 14, running from the top down
	 * to the date strip. Width 1080 gives a step of 77, so the bars sit at 77 through 1001.
	 */
	private void initBgData() {
		bgList.clear();
		bgHList.clear();
		for (int i = 0; i < 13; i++) {
			float left = (float) ((widthArea / 14) * (i + 1));

			// RectF (float left, float top, float right, float bottom)
			float bgHeight = heightArea - DensityUtil.dip2px(getContext(), 35);

			RectF rectF = new RectF(left, 0, left + 2, bgHeight);

			bgList.add(rectF);
		}

		// 7 horizontal bars rise from the top of the date strip using the same widthArea / 14
		// step, so the grid cells are square.
		for (int i = 0; i < 7; i++) {
			float top = heightArea - DensityUtil.dip2px(getContext(), 35) - ((widthArea / 14) * (i + 1));
			float bottom = widthArea;

			RectF rectF = new RectF(0, top, bottom, top + 2);

			bgHList.add(rectF);
		}

		// The grey date strip covers the bottom 35 dp across the full width.
		dateBgRectF = new RectF(0, heightArea - DensityUtil.dip2px(getContext(), 35), widthArea, heightArea);
	}
}
