/*
 * Draws a weight-trend chart: on every draw it rebuilds its paints, reads the view size,
 * recomputes the grid rectangles and the x positions of the dates, and then derives one chart
 * point per entry of infoList. initBgData and initDateData must run before the points are
 * computed, because each point takes its x from datePoints. onDraw then paints a gradient grid,
 * the baseline, the date strip, the polyline with circles and "kg" labels, and the date labels
 * under it. The chart's state lives in fields that initData and its helpers refill on every pass.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.Constant;
import com.h5.diet.model.entity.HomeGraph;
import com.h5.diet.util.AgeUtil;
import com.h5.diet.util.DensityUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 主界面:体重走势
 */
public class HomeWeightHistoryView extends View {
    private final String TAG = this.getClass().getSimpleName();

    private Resources res;
    private CallHomeWeightHistory callBack;
    private Context mContext;

    public interface CallHomeWeightHistory {
        public void homeAddWeight(int kill, String date);
    }

    private Paint mPaint, cPaint, pointPaint, textPaint, bgPaint, datePaint;
    private ArrayList<RectF> bgList = new ArrayList<RectF>(); // 背景竖线List
    private ArrayList<RectF> bgHList = new ArrayList<RectF>(); // 背景横线List
    private RectF dateBgRectF;

    // 所有圆点Point
    private ArrayList<PointF> graphics = new ArrayList<PointF>();

    /**
     * Filled by initData from all infoList values; countMax alone sets the vertical scale.
     */
    private double countMax, countMin; // 最大值，最小值

    /**
     * View size in pixels, refreshed at the start of every onDraw before any coordinate is derived
     * from it.
     */
    private int widthArea, heightArea;

    private ArrayList<PointF> datePoints = new ArrayList<PointF>(); // 日期坐标点

    private List<HomeGraph> infoList = new ArrayList<HomeGraph>();

    /**
     * The value labels are read from this list by index, in step with graphics.
     */
    private List<HomeGraph> showDataList = new ArrayList<HomeGraph>(); // 显示数据集合

    public HomeWeightHistoryView(Context context) {
        super(context);
        this.res = context.getResources();
        this.mContext = context;
    }

    public HomeWeightHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.res = context.getResources();
        this.mContext = context;
    }

    /**
     * Stores the caller's list reference, so initData's rewrite of -1 values to 0 changes the
     * caller's entries too.
     */
    public HomeWeightHistoryView(Context context, List<HomeGraph> mInfoList) {
        super(context);
        this.res = context.getResources();
        this.mContext = context;
        this.infoList = mInfoList;
    }

    // 设置回调接口
    public void setCallBack(CallHomeWeightHistory callBack) {
        this.callBack = callBack;
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true); // 去除锯齿
        mPaint.setStrokeWidth(5);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setColor(Color.parseColor("#fd8133"));

        cPaint = new Paint(); // cPaint是Texts的画笔
        cPaint.setAntiAlias(true); // 去除锯齿
        cPaint.setStrokeWidth(2);
        cPaint.setTextSize(38);
        cPaint.setTextAlign(Paint.Align.RIGHT);
        cPaint.setColor(Color.parseColor("#e45930"));
        cPaint.setStyle(Paint.Style.STROKE);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true); // 去除锯齿
        pointPaint.setStrokeWidth(1);
        pointPaint.setColor(Color.parseColor("#fe7828"));
        pointPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true); // 去除锯齿
        textPaint.setStrokeWidth(6);
        textPaint.setTextSize(res.getDimension(R.dimen.weight_history_hint_font_size));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#a2a2a2"));

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true); // 去除锯齿
        bgPaint.setStrokeWidth(6);
        bgPaint.setColor(Color.parseColor("#e4e4e4"));

        datePaint = new Paint();
        datePaint.setAntiAlias(true); // 去除锯齿
        datePaint.setStrokeWidth(6);
        datePaint.setTextSize(40);
        datePaint.setColor(Color.parseColor("#a2a2a2"));
    }

    /**
     * 触碰控件事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The squared distances are computed first, then the result comes from View's default
        // touch handling.
        checkOnTouch(event.getX(), event.getY());
        return super.onTouchEvent(event);
    }

    /**
     * 计算触摸点到各圆点的距离
     */
    private void checkOnTouch(float x, float y) {
        DensityUtil.dip2px(getContext(), 20);
        for (int i = 0; i < graphics.size(); i++) {
            PointF point = graphics.get(i);
            // Squared distance lets points be compared without a square root.
            float distanceSquare = (x - point.x) * (x - point.x) + (y - point.y) * (y - point.y);
        }
    }

    @Override
    /**
     * 绘制图形
     */
    protected void onDraw(Canvas _canvas) {
        super.onDraw(_canvas);

        // Paints and layout data are rebuilt on each draw, so a size change is picked up on the
        // next draw.
        initPaint();
        widthArea = super.getWidth();
        heightArea = super.getHeight();
        // Must follow the size reads above, since every rectangle and point is derived from
        // widthArea and heightArea.
        initData();

        float mDateTextSize = res.getDimension(R.dimen.weight_history_date_text_left_size);

        float left = 0F;
        _canvas.drawColor(Color.parseColor("#f6f6f6")); // 灰色背景

        // 背景竖线
        _canvas.save();
        // Vertical gradient from #e4e4e4 at the bottom edge to the background color at the top,
        // clamped beyond; both the bars and the bands share it.
        Shader shader = new LinearGradient(left, heightArea, 0, 0, Color.parseColor("#e4e4e4"), Color.parseColor("#f6f6f6"),
                Shader.TileMode.CLAMP);
        for (int i = 0; i < bgList.size(); i++) {
            RectF mRectF = bgList.get(i);
            bgPaint.setShader(shader);
            _canvas.drawRect(mRectF, bgPaint);
        }
        _canvas.restore();

        // 横线
        _canvas.save();
        for (int i = 0; i < bgHList.size(); i++) {
            RectF item = bgHList.get(i);
            Paint mPaint = new Paint();
            if (i == 1) {
                mPaint.setColor(Color.parseColor("#ebebeb"));
            } else if (i == 2) {
                mPaint.setColor(Color.parseColor("#f0f0f0"));
            } else if (i == 3) {
                mPaint.setColor(Color.parseColor("#f6f6f6"));
            } else {
                mPaint.setColor(Color.parseColor("#f3f3f3"));
            }
            mPaint.setShader(shader);
            _canvas.drawRect(item, mPaint);
        }

        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true); // 去除锯齿
        mPaint.setStrokeWidth(4);
        mPaint.setColor(Color.parseColor("#e4e4e4"));
        // Baseline 35dp above the bottom, the same y as the bottom of the vertical bars and the
        // top of the date strip.
        _canvas.drawLine(0, heightArea - DensityUtil.dip2px(getContext(), 35), widthArea, heightArea - DensityUtil.dip2px(getContext(), 35),
                mPaint);

        Paint mpPaint = new Paint();
        mpPaint.setColor(Color.parseColor("#f6f6f6"));
        // Fills the strip from the baseline to the bottom with the background color.
        _canvas.drawRect(dateBgRectF, mpPaint);
        _canvas.restore();

        // 画图表，点
        _canvas.save();
        // Walks consecutive point pairs; each pass draws a segment, the left point's label and
        // both circles. With 3 points the pairs are (0,1) and (1,2), and at i = 1 the final point
        // is labelled too. A single point draws only the lead-in line below.
        if (graphics != null && graphics.size() > 0) {
            for (int i = 0; i < graphics.size() - 1; i++) {
                PointF point = graphics.get(i);
                PointF nextPonit = graphics.get(i + 1);

                double values = 0;
                if (i < showDataList.size()) {
                    values = showDataList.get(i).getValues();
                }
                // The last element of showDataList supplies the label of the final point.
                double firstValues = showDataList.get(showDataList.size() - 1).getValues();

                _canvas.drawLine(nextPonit.x, nextPonit.y, point.x, point.y, this.mPaint);
                // The label is centered by textPaint and sits 10dp above the point.
                _canvas.drawText("" + values + "kg", point.x + left, point.y - DensityUtil.dip2px(getContext(), 10), textPaint);

                if (i == graphics.size() - 2) {
                    // 最后一个点
                    _canvas.drawText("" + firstValues + "kg", nextPonit.x + left, nextPonit.y - DensityUtil.dip2px(getContext(), 10), textPaint);
                }

                _canvas.drawCircle(nextPonit.x, nextPonit.y, 10, pointPaint);
                _canvas.drawCircle(point.x, point.y, 10, pointPaint);
            }

            PointF firstPoint = graphics.get(0);
            // Horizontal lead-in from 10dp to the first point, at that point's height.
            _canvas.drawLine(DensityUtil.dip2px(getContext(), 10), firstPoint.y, firstPoint.x, firstPoint.y, this.mPaint);

            _canvas.save();
        }

        // Date label j belongs to infoList entry j and is reformatted to a month/day pattern. It
        // is shifted left by a dimension value and drawn 40dp above its anchor; an exception skips
        // only that one label.
        for (int j = 0; j < datePoints.size(); j++) {
            try {
                PointF point = datePoints.get(j);
                _canvas.drawText(AgeUtil.reformatDate(infoList.get(j).getDatesTxt(), AgeUtil.monthDaySlashPattern),
                        point.x - mDateTextSize, point.y - DensityUtil.dip2px(getContext(), 40), datePaint);
            } catch (Exception e) {
            }
        }

    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Grid and date positions are built before the empty check, so an empty list still gets a
        // full background.
        initBgData();
        initDateData();

        if (null == infoList || infoList.isEmpty()) {
            return;
        }

        // Cleared on each pass so points are not appended twice.
        graphics.clear();

        List<Double> list = new ArrayList<Double>();
        for (int j = 0; j < infoList.size(); j++) {
            list.add(infoList.get(j).getValues());
        }
        countMax = Collections.max(list); // 最大值
        countMin = Collections.min(list); // 最小值

        // 图表可用高度
        int pHeight = heightArea - DensityUtil.dip2px(getContext(), 45);

        BigDecimal bd=new BigDecimal(pHeight);
        // The scale is pixels per kg: pHeight / (1.2 × countMax), rounded half-up to 4 places. For
        // example, with pHeight 300 and countMax 60 it gives 300 / 72 = 4.1667, so the heaviest
        // point sits 250px above the baseline. When countMax is 0 the scale is 0 and every point
        // lies on the baseline.
        float Hscal = (countMax + countMax) == 0 ? 0 : bd.divide(new BigDecimal(countMax + countMax / 5),4,bd.ROUND_HALF_UP).floatValue();

        for (int i = 0; i < infoList.size(); i++) {

            // An entry of -1 is rewritten to 0, so it is plotted on the baseline and labelled
            // 0.0kg. The max and min were already taken above, before this rewrite.
            if (infoList.get(i).getValues() == -1) {
                infoList.get(i).setValues(0d);
            }
            // A higher weight gives a smaller y, which is higher on screen, measured up from the
            // 35dp baseline.
            float ph = (float) (heightArea - DensityUtil.dip2px(getContext(), 35) - Hscal * infoList.get(i).getValues()); // Y轴坐标，向上凸起体重的数据
            // Shares its x with the date label so that point and date line up; datePoints was
            // built from this same list, so index i exists.
            float pw = datePoints.get(i).x; // X坐标，按照数据长度平分

            graphics.add(new PointF(pw, ph));

            showDataList.add(infoList.get(i));
        }

    }

    /**
     * 初始化日期坐标点
     */
    private void initDateData() {
        datePoints.clear();

        for (int i = 0; i < infoList.size(); i++) {
            // Integer division gives the centers of n equal columns. For example, width 700 with n
            // = 7 gives 700/14 = 50, so x = 50, 150, …, 650; a width of 705 still gives 50.
            float pw = (widthArea / (infoList.size() * 2)) * (i * 2 + 1); // X轴宽度 = 平均分

            // Anchored below the view's bottom edge; the date text is drawn 40dp above this y.
            float ph = heightArea + 27 * Constant.screenDensity; // Y轴坐标

            datePoints.add(new PointF(pw, ph));
        }
    }

    /**
     * 初始化背景,画竖线
     */
    private void initBgData() {
        bgList.clear();
        bgHList.clear();

        // Fourteen 2px bars at multiples of widthArea/14 (integer division), running from the top
        // down to the baseline.
        for (int i = 0; i < 14; i++) {
            float pw = (widthArea / 14) * (i + 1); // X轴宽度

            float ph = heightArea - DensityUtil.dip2px(getContext(), 35); // Y轴坐标

            bgList.add(new RectF(pw, 0, pw + 2, ph));
        }

        // 画横线
        for (int i = 0; i < 4; i++) {
            // The band spacing reuses the column width widthArea/14, so the 4 bands above the
            // baseline are spaced like the columns.
            float top = (widthArea / 14) * (i + 1); // 横线间距

            float ph = heightArea - DensityUtil.dip2px(getContext(), 35) - top; // Y轴坐标

            bgHList.add(new RectF(0, ph, widthArea, ph + 2));
        }

        float left = 0;// 距离左
        float top = heightArea - DensityUtil.dip2px(getContext(), 35);
        dateBgRectF = new RectF(left, top, widthArea, heightArea);

    }
}
