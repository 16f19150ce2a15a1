/*
 * Draws a daily body-fat-ratio chart: a grid on a red gradient background, two dashed lines
 * marking the normal range, a polyline of recorded values with labelled circles, and a row of
 * dates along the bottom. The data constructor fixes the vertical scale by taking the max and min
 * over every recorded value plus the normal bounds and the current value. Each onDraw recreates
 * the paints, reads the view size and calls initData, which rebuilds the grid rectangles, date
 * positions and point coordinates before anything is drawn. Values map linearly into the band from
 * 20% to 70% of the height, with higher values nearer the top.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.h5.diet.R;
import com.h5.diet.common.Constant;
import com.h5.diet.model.info.WSGraphInfo;
import com.h5.diet.util.DensityUtil;
import com.h5.diet.util.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 脂肪率-每日
 * 
 * @描述:脂肪率-每日
 */
public class FatRatioDailyView extends View {
    private final String TAG = getClass().getSimpleName();
    private Paint mPaint;
    private Paint cPaint;
    private Paint textPaint;
    private Paint datePaint;
    private Paint bgPaint;
    private Paint pointPaint;
    /**
     * Set from the view size at the start of every onDraw; initBgData, initDateData and initData
     * all read them, so they must be set before initData runs.
     */
    private int widthArea;
    private int heightArea;
    /** 竖向分割线 */
    private ArrayList<RectF> bgList = new ArrayList<RectF>();
    /** 横向分割线 */
    private ArrayList<RectF> bgHList = new ArrayList<RectF>();
    private Path mPath;

    private float bgLeft;
    /** 各数据点的坐标 */
    private ArrayList<PointF> graphics = new ArrayList<PointF>();
    /** 各数据点的值 */
    private ArrayList<Double> graphicValues = new ArrayList<Double>();
    /** 各日期的坐标 */
    private ArrayList<PointF> datePoints = new ArrayList<PointF>();
    private Resources res;
    private List<WSGraphInfo> infoList = new ArrayList<WSGraphInfo>();
    private int pointIndex = 0;
    /**
     * Bounds of the vertical scale, set only by the data constructor; the two other constructors
     * leave both at 0.
     */
    private double max;
    private double min;
    private int countMax;
    private int countMin;
    private boolean flag = false;
    /**
     * Defaults, replaced only by the data constructor.
     */
    private double normalMin = 20.0;
    private double normalMax = 32.0;
    private double current = 28.0;
    /**
     * Month/day text of the first record, drawn top-left; stays empty until a creation time
     * parses.
     */
    private String dateDesc = "";
    /** 日期的背景 */
    private RectF dateBgRectF;

    public FatRatioDailyView(Context context) {
        super(context);
        this.res = context.getResources();
    }

    public FatRatioDailyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.res = context.getResources();
    }

    public FatRatioDailyView(Context context, List<WSGraphInfo> info, double normalMin, double normalMax,
            double current) {
        super(context);
        this.res = context.getResources();
        // The list is kept by reference, so later changes to it show on the next draw; a null list
        // throws at info.size().
        this.infoList = info;
        this.normalMin = normalMin;
        this.normalMax = normalMax;
        this.current = current;
        List<Double> sList = new ArrayList<Double>();
        for (int i = 0; i < info.size(); i++) {
            //历史纪录
            sList.add(info.get(i).getValues());
        }
        // Including the normal bounds and current value keeps both dashed lines inside the 20%–70%
        // band even when every record lies outside the normal range.
        sList.add(normalMin);
        sList.add(normalMax);
        sList.add(current);
        //最大值与最小值
        max = Collections.max(sList);
        min = Collections.min(sList);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // Called at the start of every onDraw, so settings changed during one draw, such as the
        // shader on bgPaint, do not carry into the next.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(8);
        mPaint.setTextSize(16);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setColor(Color.parseColor("#fd8133"));

        cPaint = new Paint();
        cPaint.setAntiAlias(true);
        cPaint.setStrokeWidth(2);
        cPaint.setTextSize(38);
        cPaint.setTextAlign(Paint.Align.RIGHT);
        cPaint.setColor(Color.parseColor("#e45930"));
        cPaint.setStyle(Paint.Style.STROKE);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeWidth(2);
        pointPaint.setTextSize(38);
        pointPaint.setTextAlign(Paint.Align.RIGHT);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(6);
        textPaint.setTextSize(res.getDimension(R.dimen.weight_history_hint_font_size));
        textPaint.setTextAlign(Paint.Align.CENTER);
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
        // Paints must exist and the size must be read before initData, whose coordinates depend on
        // widthArea and heightArea.
        initPaint();
        mPath = new Path();
        widthArea = super.getWidth();
        heightArea = super.getHeight();

        initData();
        float _weight25 = res.getDimension(R.dimen.weight_history_hint_text_bg_left_size);
        float _weight26 = res.getDimension(R.dimen.weight_history_hint_text_bg_top_size);
        float _weight30 = res.getDimension(R.dimen.weight_history_hint_text_top_size);
        float _weight31 = res.getDimension(R.dimen.weight_history_target_text_top_size);
        float _weight32 = res.getDimension(R.dimen.weight_history_date_text_left_size);
        float _weight33 = res.getDimension(R.dimen.weight_history_date_text_top_size);

        //canvas画背景
        canvas.drawColor(Color.parseColor("#fa6041")); //背景色
        canvas.save();

        //每天
        LinearGradient mShader = new LinearGradient(0, heightArea, 0, 0, Color.parseColor("#fc917b"), Color
                .parseColor("#fa6041"), Shader.TileMode.CLAMP);
        // One gradient from the bottom edge up to the top is shared by all 13 vertical bars.
        for (int i = 0; i < bgList.size(); i++) {
            RectF r = bgList.get(i);
            bgPaint.setShader(mShader);
            canvas.drawRect(r, bgPaint);
        }
        canvas.restore();
        //分割线

        canvas.save();
        for (int i = 0; i < bgHList.size(); i++) {
            RectF r = bgHList.get(i);
            Paint pIndex = new Paint();
            if (i == 3) {
                pIndex.setColor(Color.parseColor("#fc917b"));
            } else if (i == 4) {
                pIndex.setColor(Color.parseColor("#fb846d"));
            } else if (i == 5) {
                pIndex.setColor(Color.parseColor("#fb7459"));
            } else if (i == 6) {
                pIndex.setColor(Color.parseColor("#fa684b"));
            } else {
                pIndex.setColor(Color.parseColor("#fc917b"));
            }
            canvas.drawRect(r, pIndex);
        }
        // 天数的背景
        Paint dateBgPaint = new Paint();
        dateBgPaint.setColor(Color.parseColor("#e6e6e6"));
        // dateBgRectF is rebuilt by initBgData through initData earlier in this draw, so it is set
        // here.
        canvas.drawRect(dateBgRectF, dateBgPaint);
        canvas.restore();

        textPaint.setColor(Color.WHITE);
        mPaint.setColor(Color.parseColor("#ffffff"));
        canvas.save();

        Paint hp = new Paint();
        hp.setColor(Color.WHITE);
        hp.setStyle(Paint.Style.STROKE);
        hp.setStrokeWidth(4);

        // Worked mapping: with min 18, max 34 and height 1000, wd is 16, hei 500 and h 200, so a
        // value of 28 lands at 500 × (16 − 10) / 16 + 200 = 387.5.
        double wd = max - min;
        // Integer arithmetic truncates before the float conversion, so a height of 1001 still
        // gives 500.
        float hei = heightArea * 50 / 100;
        float h = heightArea * 20 / 100;
        double s = (wd - (current - min)) / wd;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(6);
        paint.setTextSize(30);
        paint.setColor(Color.WHITE);
        canvas.drawText(dateDesc, 50, 50, paint);
        // 画目标体重在元素范围内

        Paint mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        PathEffect effects = new DashPathEffect(new float[] {20, 10,
                20, 10 }, 1);
        mPaint.setAntiAlias(true);
        mPaint.setPathEffect(effects);
        mPaint.setStrokeWidth(4);
        //目标体重在元素范围内
        float y_target_1 = (float) (hei * ((wd - (normalMin - min)) / wd) + h);
        canvas.drawLine(0, y_target_1, widthArea, y_target_1, mPaint);

        //初始体重在元素范围内
        float y_target_2 = (float) (hei * ((wd - (normalMax - min)) / wd) + h);
        canvas.drawLine(0, y_target_2, widthArea, y_target_2, mPaint);

        Paint target = new Paint();
        target.setColor(Color.WHITE);
        target.setAntiAlias(true);
        target.setStrokeWidth(6);
        target.setTextSize(35);
        //画目标体重
        canvas.drawText("" + (int) normalMin + "%", 60, y_target_1 + 40, target);
        //画初始体重
        canvas.drawText("" + (int) normalMax + "%", 60, y_target_2 - 20, target);

        // A single point gets circles but no value text; with no points the loop below runs zero
        // times.
        if (graphics.size() == 1) {
            PointF p = graphics.get(0);
            //画圆型
            canvas.drawCircle(p.x, p.y, 15, cPaint);
            //画圆型底色
            pointPaint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 15, pointPaint);
            //画中间内圆
            canvas.drawCircle(p.x, p.y, 10, cPaint);
        } else {
            for (int i = 0; i < graphics.size() - 1; i++) {

                double s1 = graphicValues.get(i);

                // Only the last segment needs the second value, to label the final point.
                double s2 = 0.0;
                if (i == graphics.size() - 2) {
                    //图表中最新值下标
                    s2 = graphicValues.get(i + 1);
                }
                PointF p1 = graphics.get(i);
                PointF p2 = graphics.get(i + 1);

                //线条
                canvas.drawLine(p2.x, p2.y, p1.x, p1.y, hp);
                //各个点上的值
                canvas.drawText(String.valueOf(s1) + "%", p1.x + 0,
                        p1.y - DensityUtil.dip2px(getContext(), 10), textPaint);

                if (i == graphics.size() - 2) {
                    //最后一点的值
                    canvas.drawText(String.valueOf(s2) + "%", p2.x + 0, p2.y
                            - DensityUtil.dip2px(getContext(), 10), textPaint);
                }

                //画圆型
                canvas.drawCircle(p1.x, p1.y, 15, cPaint);
                // Each point gets an outer stroked ring, a white fill over it, then an inner ring
                // of radius 10; interior points are drawn twice, as p2 and then as p1 of the next
                // segment.
                canvas.drawCircle(p2.x, p2.y, 15, cPaint);
                //画圆型底色
                pointPaint.setColor(Color.WHITE);
                canvas.drawCircle(p2.x, p2.y, 15, pointPaint);
                canvas.drawCircle(p1.x, p1.y, 15, pointPaint);

                //画中间内圆
                canvas.drawCircle(p1.x, p1.y, 10, cPaint);
                canvas.drawCircle(p2.x, p2.y, 10, cPaint);
            }
        }
        //各个分隔点——日期
        canvas.save();
        // Index i follows infoList, not graphics, so dates still appear for records skipped for a
        // zero value; any exception is swallowed and that label is left out.
        for (int i = 0; i < datePoints.size(); i++) {
            try {
                PointF p = datePoints.get(i);
                // Baseline is heightArea + 27 × density − dip2px(35), inside the bottom date band.
                canvas.drawText(String.valueOf(infoList.get(i).getCreateDate()), p.x
                        - _weight32, p.y - DensityUtil.dip2px(getContext(), 35), datePaint);
            } catch (Exception e) {

            }

        }

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The grid and date positions are rebuilt before the empty check so the background still
        // draws with no records.
        initBgData();
        initDateData();
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        // Cleared because onDraw calls this on every draw.
        graphics.clear();
        graphicValues.clear();
        List<Double> sList = new ArrayList<Double>();
        for (int i = 0; i < infoList.size(); i++) {
            sList.add(infoList.get(i).getValues());
        }
        double wd = max - min;
        float hei = heightArea * 50 / 100;
        float h = heightArea * 20 / 100;

        for (int i = 0; i < infoList.size(); i++) {
            // A value of exactly 0.0 is treated as missing: no point is added, while the other
            // records keep slot i, leaving a gap.
            if (infoList.get(i).getValues() == 0.0) {
                continue;
            }
            float wp;
            // Integer division: width 1080 with 7 records gives wp 154, so x runs from 77 for i =
            // 0 to 1001 for i = 6.
            wp = widthArea / (infoList.size());

            float x;
            float y;
            x = wp * i + wp / 2;
            y = (float) (hei * ((wd - (infoList.get(i).getValues() - min)) / wd) + h);
            graphics.add(new PointF(x, y));
            graphicValues.add(infoList.get(i).getValues());
        }

        String dateTime1 = infoList.get(0).getCreateDT();
        Date Date1 = null;
        // kk is the hour in 1–24 form; if parsing fails dateDesc keeps its previous value.
        SimpleDateFormat bartDateFormat1 = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
        try {
            Date1 = bartDateFormat1.parse(dateTime1);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        if (Date1 != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(Date1);
            // Calendar.MONTH counts from zero, hence the +1.
            dateDesc = (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DAY_OF_MONTH);
        }

    }

    /**
     * 初始化日期数据
     * 
     * @返回类型： void
     */
    private void initDateData() {
        datePoints.clear();

        if (infoList == null || infoList.size() <= 0) {
            return;
        }
        for (int i = 0; i < infoList.size(); i++) {
            float wp;
            wp = widthArea / (infoList.size());
            float x;
            x = wp * i + wp / 2;
            float y;
            // Placed below the view's bottom edge; onDraw lifts the text by 35dp when drawing.
            y = heightArea + 27 * Constant.screenDensity;
            datePoints.add(new PointF(x, y));
        }
    }

    /**
     * 初始化背景数据
     * 
     * @返回类型： void
     */
    private void initBgData() {
        bgList.clear();
        bgHList.clear();

        for (int i = 0; i < 13; i++) { //竖向分割
            // Width 1400 gives spacing 100, so bars sit at 100 through 1300, each 2px wide and
            // ending at the top of the date band.
            float left = (float) ((widthArea / 14) * (i + 1));
            float bottom = (float) (heightArea - DensityUtil.dip2px(getContext(), 35));
            bgList.add(new RectF(left, 0, left + 2, bottom));
        }

        for (int i = 0; i < 7; i++) { //横向分割
            float left = widthArea / 14;
            // Spacing uses widthArea / 14 so grid cells are square; the lines stack upward from
            // the date band, e.g. 800 down to 200 when the band starts at 900 and spacing is 100.
            float top = (heightArea - DensityUtil.dip2px(getContext(), 35)) - (left * (i + 1));
            float right = (float) widthArea;
            bgHList.add(new RectF(0, top, right, top + 2));
        }

        // The date band fills the bottom 35dp of the view.
        dateBgRectF = new RectF(0, heightArea - DensityUtil.dip2px(getContext(), 35), widthArea, heightArea);

    }
}
