/*
 * Draws one day's step records as a white line over a gradient grid. Each record is placed
 * horizontally by its time of day from the 6:00 hour to the 22:00 hour, and vertically by its
 * value relative to the day's largest. Every onDraw rebuilds the paints and size, then initData
 * rebuilds the grid (initBgData) and the nine hour-label anchors (initDateData). When records
 * exist, it also fills graphics together with showDataList, which holds the records actually
 * placed. onDraw then paints the background, grid, date strip, segments, value labels, markers,
 * the month/day caption in dateDesc and the hour labels 6 to 22.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.Constant;
import com.h5.diet.util.LogUtil;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.model.info.WSGraphInfo;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 历史图
 */
public class WalkRecordDailyView extends View {
	/**
	 * Set by every constructor and read for dimension sizes.
	 */
	private Resources res;

	/**
	 * 当日步数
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

	private Paint textPaint;
	private final String TAG = getClass().getSimpleName();
	/**
	 * 底色和之间的间隔
	 */
	private Paint bgPaint;

	private Paint datePaint;

	private double countMin;

	/**
	 * Largest record value from the latest initData; it sets the vertical scale, and exactly 0
	 * selects the flat baseline layout.
	 */
	private double countMax;

	/**
	 * 保存位置
	 */
	private ArrayList<RectF> bgList = new ArrayList<RectF>();

	/**
	 * Seven horizontal grid lines, from the lowest upward; onDraw gives indices 3 to 6 their own
	 * colors.
	 */
	private ArrayList<RectF> bgHList = new ArrayList<RectF>();

	/**
	 * graphics.get(i) belongs to showDataList.get(i), not infoList.get(i), because records outside
	 * the hour window are left out of both lists.
	 */
	private ArrayList<PointF> graphics = new ArrayList<PointF>();

	/**
	 * Nine hour-label anchors, rebuilt by initDateData.
	 */
	private ArrayList<PointF> datePoints = new ArrayList<PointF>();

	private List<WSGraphInfo> infoList = new ArrayList<WSGraphInfo>();
	
	private List<WSGraphInfo> showDataList = new ArrayList<WSGraphInfo>();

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

	private Path mPath;

	/**
	 * 日期当前描述
	 */
	private String dateDesc = "";

	public WalkRecordDailyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.res = context.getResources();
	}

	public WalkRecordDailyView(Context context) {
		super(context);
		this.res = context.getResources();
	}

	public WalkRecordDailyView(Context context, List<WSGraphInfo> infoList) {
		super(context);
		this.res = context.getResources();
		this.infoList = infoList;
	}

	/**
	 * Recreated on every draw, so the colors set in onDraw always start from these defaults.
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
		textPaint.setColor(Color.WHITE);

		bgPaint = new Paint();
		bgPaint.setAntiAlias(true);
		bgPaint.setStrokeWidth(6);
		bgPaint.setColor(Color.parseColor("#eeeeee"));

		datePaint = new Paint();
		datePaint.setAntiAlias(true);
		datePaint.setStrokeWidth(6);
		datePaint.setTextSize(40);
		datePaint.setColor(Color.parseColor("#a2a2a2"));
		
		mPath = new Path();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		LogUtil.debug("TIME_WR", "onDraw_____");
		initPaint();
		mPath = new Path();
		widthArea = super.getWidth();
		// Size is read on each draw; initData must follow because every position depends on it.
		heightArea = super.getHeight();
		// 初始化数据
		initData();

		float bgLeft = res.getDimension(R.dimen.weight_history_hint_text_bg_left_size);
		float bgTop = res.getDimension(R.dimen.weight_history_hint_text_bg_top_size);
		float hintTop = res.getDimension(R.dimen.weight_history_hint_text_top_size);
		float targetTop = res.getDimension(R.dimen.weight_history_target_text_top_size);
		float dateLeft = res.getDimension(R.dimen.weight_history_date_text_left_size);
		float dateTop = res.getDimension(R.dimen.weight_history_date_text_top_size);
		canvas.drawColor(Color.parseColor("#ff9c5a"));

		canvas.save();
		// The gradient runs from the bottom edge to the top and is applied to each vertical bar
		// through bgPaint; CLAMP holds the end colors outside that span.
		LinearGradient lg = new LinearGradient(0, heightArea,0,0, Color.parseColor("#ffb482"), Color.parseColor("#ff9c5a"), Shader.TileMode.CLAMP);
		
		for (int i = 0; i < bgList.size(); i++) {

			RectF rect = bgList.get(i);

			bgPaint.setShader(lg);

			canvas.drawRect(rect, bgPaint);
		}
		canvas.restore();

		canvas.save();
		
		for (int i = 0; i < bgHList.size(); i++) {
			RectF rect = bgHList.get(i);
			
			Paint p = new Paint();
			if(i==3){
				p.setColor(Color.parseColor("#ffb37f"));
			}else if(i==4){
				p.setColor(Color.parseColor("#ffa66a"));
			}else if(i==5){
				p.setColor(Color.parseColor("#ff9d5b"));
			}else if(i==6){
				p.setColor(Color.parseColor("#ff9c5a"));
			}else{
				p.setColor(Color.parseColor("#ffb482"));
			}
			canvas.drawRect(rect, p);
		}
		Paint p = new Paint();
		p.setColor(Color.parseColor("#e6e6e6"));
		// Fills the bottom 35dp strip below the grid.
		canvas.drawRect(dateBgRectF, p);
		canvas.restore();

		textPaint.setColor(Color.WHITE);
		mPaint.setColor(Color.parseColor("#ffffff"));
		canvas.save();
		// Segments join consecutive placed points, with values taken from showDataList at the same
		// index; weightEnd is read only on the final pass, where i equals showDataList.size() - 2.
		for (int i = 0; i < graphics.size() - 1; i++) {
			double weightStart = 0;
			double weightEnd = 0;

			if (i < showDataList.size()) {
				weightStart = showDataList.get(i).getValues();
			}
			if (i == showDataList.size() - 2) {
				weightEnd = showDataList.get(i + 1).getValues();;
			}
			LogUtil.debug(TAG,"graphics.size():"+graphics.size()+",weightStart:"+weightStart+",weightEnd:"+weightEnd);

			PointF pointStart = graphics.get(i);
			PointF pointEnd = graphics.get(i + 1);
			canvas.drawLine(pointEnd.x, pointEnd.y, pointStart.x, pointStart.y, mPaint);


			// Values whose integer part is 0 get no label, so the all-zero layout shows no
			// numbers; 1234.9 prints as 1234.
			if ((int)weightStart != 0) {
				canvas.drawText(new StringBuilder().append((String.valueOf(((int) weightStart)))).toString(), pointStart.x + 0,
						pointStart.y - DensityUtil.dip2px(getContext(), 10), textPaint);
			}
			if (i == (graphics.size() - 2)) {
				if ((int)weightEnd != 0) {
					canvas.drawText(new StringBuilder().append((String.valueOf(((int) weightEnd)))).toString(),
							pointEnd.x + 0, pointEnd.y - DensityUtil.dip2px(getContext(), 10), textPaint);
				}
			}

			// Both ends are redrawn on each pass so the marker covers the line: an outer ring, a
			// white radius-15 fill, then a radius-10 ring.
			canvas.drawCircle(pointStart.x, pointStart.y, 15, cPaint);
			canvas.drawCircle(pointEnd.x, pointEnd.y, 15, cPaint);
			pointPaint.setColor(Color.WHITE);
			canvas.drawCircle(pointEnd.x, pointEnd.y, 15, pointPaint);
			canvas.drawCircle(pointStart.x, pointStart.y, 15, pointPaint);
			canvas.drawCircle(pointStart.x, pointStart.y, 10, cPaint);
			canvas.drawCircle(pointEnd.x, pointEnd.y, 10, cPaint);
		}

		Paint dateDescP = new Paint();
		dateDescP.setAntiAlias(true);
		dateDescP.setStrokeWidth(6);
		dateDescP.setTextSize(30);
		dateDescP.setColor(Color.WHITE);
		
		// dateDesc holds the month/day of the last record placed by initData, e.g. "3/15", and
		// stays empty until one is placed.
		canvas.drawText(dateDesc, 50, 50, dateDescP);
		canvas.save();
		
		
		// Labels start at 6 and step by 2, giving 6, 8, … 22 across the nine anchors, which
		// matches initData, where 120 minutes span one tenth of the width.
		int timeListIndex = 6;
		for (int i = 0; i < datePoints.size(); i++) {
			try {
				PointF point = datePoints.get(i);
				canvas.drawText(new StringBuilder().append((timeListIndex)).toString(), point.x  -dateLeft + 30, point.y  - DensityUtil.dip2px(getContext(), 35), datePaint);
				timeListIndex = timeListIndex+2;
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 初始化数据
	 * 
	 */
	private void initData() {
		// The grid and label anchors are rebuilt even with no records; the point lists keep their
		// earlier contents when infoList is null or empty.
		initBgData();
		initDateData();
		if (infoList == null || infoList.isEmpty()) {

		} else {
			graphics.clear();
			showDataList.clear();
			List<Double> valuesList = new ArrayList<Double>();
			for(int i=0;i<infoList.size();i++){
				valuesList.add(infoList.get(i).getValues());
			}
			
			countMax = (double) Collections.max(valuesList);
			countMin = 0;


			// With a maximum of exactly 0, the scale below would divide by zero and throw
			// ArithmeticException, so this branch puts every point on the baseline and returns.
			if(countMax==0){
				for (int i = 0; i < this.infoList.size(); i++) {

					// Horizontal mapping: a one-tenth-width margin on each side, with 960 minutes
					// (6:00 to 22:00) spread over the remaining width. Example: width 1080 gives
					// charWidth 108, widthIn 864 and 0.9 px per minute, so 9:30 (210 minutes)
					// lands at 108 + 189 = 297.
					float charWidth = widthArea / 10;
					float widthIn = widthArea - (2*charWidth);//绘制宽度
					BigDecimal changeValueW = new BigDecimal(widthIn);
					BigDecimal changeValuesW = new BigDecimal(960);
					BigDecimal divideW = changeValueW.divide(changeValuesW, 4, 4);
					
					// createDT must match yyyy-MM-dd kk:mm:ss; on a parse failure the stack trace
					// is printed and the record is still added, with x = 0.
					String dateTime = this.infoList.get(i).getCreateDT();
					SimpleDateFormat datetimeFt = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
					Date dateTimeDa = null;
					try {
						dateTimeDa = datetimeFt.parse(dateTime);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					float x = 0;
					if(dateTimeDa!=null){
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(dateTimeDa);
						int hour = calendar.get(Calendar.HOUR_OF_DAY);
						// Records whose hour is outside 6 to 22 are skipped with continue, so they
						// reach neither graphics nor showDataList.
						if(hour>=6&&hour<=22){
							hour = hour-6;
							int minutes = calendar.get(Calendar.MINUTE);
							int minutesWithHour = hour*60+minutes;
							x = (charWidth+ divideW.multiply(new BigDecimal(minutesWithHour)).floatValue())
									
									;
							// Calendar.MONTH is zero-based, hence the +1; each placed record
							// overwrites dateDesc.
							dateDesc = new StringBuilder().append(calendar.get(Calendar.MONTH)+1).append("/").append(calendar.get(Calendar.DAY_OF_MONTH)).toString();
						}else{
							continue;
						}
					}
					
					// Every point sits on the grid baseline, 35dp above the bottom.
					float y = heightArea - DensityUtil.dip2px(getContext(), 35);
					PointF pointFIn = new PointF(x, y);
					graphics.add(pointFIn);
					showDataList.add(infoList.get(i));
				}
				return;
				
			}
			// Vertical scale: the divisor is countMax * 1.2, so the largest value rises 5/6 of
			// floor (height - 45dp) above the 35dp baseline. Example: floor 1000 and countMax 5000
			// give 1000/6000 = 0.1667 px per step, so 5000 steps rise 833.5px.
			int floor = heightArea - DensityUtil.dip2px(getContext(), 45);
			BigDecimal heightBig = new BigDecimal(floor);
			BigDecimal changeValues = new BigDecimal(countMax+(countMax/5));
			BigDecimal divide = heightBig.divide(changeValues, 4, 4);
			float divideFloat = divide.floatValue();
			for (int i = 0; i < this.infoList.size(); i++) {
				
				float charWidth = widthArea / 10;
				float widthIn = widthArea - (2*charWidth);//绘制宽度
				BigDecimal changeValueW = new BigDecimal(widthIn);
				BigDecimal changeValuesW = new BigDecimal(960);
				BigDecimal divideW = changeValueW.divide(changeValuesW, 4, 4);

				String dateTime = this.infoList.get(i).getCreateDT();
				SimpleDateFormat datetimeFt = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
				Date dateTimeDa = null;
				try {
					dateTimeDa = datetimeFt.parse(dateTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				float x = 0;
				if(dateTimeDa!=null){
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dateTimeDa);
					int hour = calendar.get(Calendar.HOUR_OF_DAY);
					if(hour>=6&&hour<=22){
						hour = hour-6;
						int minutes = calendar.get(Calendar.MINUTE);
						int minutesWithHour = hour*60+minutes;
						x = (charWidth + (divideW.multiply(new BigDecimal(minutesWithHour)).floatValue()));
						dateDesc = new StringBuilder().append(calendar.get(Calendar.MONTH)+1).append("/").append(calendar.get(Calendar.DAY_OF_MONTH)).toString();
					}else{
						continue;
					}
				}
				
				// Measured upward from the same 35dp baseline used by the grid and the zero
				// layout.
				float y = (float) (heightArea
						- DensityUtil.dip2px(getContext(), 35) - (divideFloat * infoList.get(i).getValues()));
				PointF pointFIn = new PointF(x, y);
				graphics.add(pointFIn);
				showDataList.add(infoList.get(i));
			}
		}
	}


	/**
	 * 初始化日期数据
	 */
	private void initDateData() {
		// Nine anchors at one tenth to nine tenths of the width (integer column width), matching
		// the 6:00 and 22:00 positions used in initData; y starts 27 density-scaled px past the
		// height, and onDraw lifts it by 35dp.
		datePoints.clear();
		for (int i = 0; i < 9; i++) {
			
			float charWidth = (widthArea/10);
			
			float x =  (charWidth*((i+1)));
			
			float y = heightArea + 27 * Constant.screenDensity;

			PointF pointF = new PointF(x, y);
			datePoints.add(pointF);
		}

	}

	/**
	 * Same widthArea/14 spacing as the other grid, with 13 bars and 7 lines but no separate
	 * baseline rectangle, so bgHList holds exactly the seven entries that onDraw colors by index.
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


		for (int i = 0; i < 7; i++) {
			
			float charWidth =  (widthArea/14);
			float y = heightArea - DensityUtil.dip2px(getContext(), 35) - charWidth * (i + 1);

			RectF rectF = new RectF(0, y, widthArea, y + 2);
			bgHList.add(rectF);

		}

		dateBgRectF = new RectF(0, heightArea - DensityUtil.dip2px(getContext(), 35), widthArea,
				heightArea);
	}

}
