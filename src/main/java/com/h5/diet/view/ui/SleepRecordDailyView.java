/*
 * Draws a two-day sleep chart on a dark grid: each WSGraphInfo record becomes a point whose x
 * comes from its timestamp and whose y comes from its value, and consecutive points are joined by
 * lines. Each onDraw call rebuilds every paint and then calls initData, which first calls
 * initBgData and initDateData, so the grid rects, label anchors, divider height and points are
 * recomputed from the current size before anything is drawn. Records are split into two days by
 * comparing their day of month with the first record's day. The first day fills the left half of
 * the time axis starting at noon, and the second day fills the right half up to noon. A white
 * divider at lineY separates two labelled bands, and the bottom strip carries thirteen hour
 * labels.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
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

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Horizontal layout is built on widthArea / 14, so the 13 vertical strips, the 13 hour-label
 * anchors and both ends of the time axis share the same x positions.
 */
public class SleepRecordDailyView extends View {

    private final String TAG = getClass().getSimpleName();

    /**
     * Set by every constructor, so initPaint and onDraw can read dimension resources without a
     * check.
     */
    private Resources res;
    private Paint bgPaint;
    private Paint mPaint;
    private Paint cPaint;
    private Paint pointPaint;
    private Paint textPaint;
    private Paint datePaint;
    private Path mPath;
    private float bgLeft;

    /**
     * Largest record value; when it is 0, initData places every point on the bottom baseline
     * instead of scaling by value.
     */
    private double countMax; // y轴最大值
    /**
     * initData always sets this to 0, so the value axis starts at zero.
     */
    private double countMin; // y轴最小值

    /**
     * Y of the white divider between the two labelled bands: half the height when there are no
     * records, otherwise a quarter of it.
     */
    private float lineY;

    /**
     * Copied from getWidth/getHeight at the start of each onDraw; every init method reads them, so
     * they must be set before initData runs.
     */
    private int widthArea; // 宽度
    private int heightArea; // 高度

    private RectF dateBgRectF; // 底部时间轴背景
    private ArrayList<RectF> bgHList = new ArrayList<RectF>(); //横向背景
    private ArrayList<RectF> bgList = new ArrayList<RectF>(); // 纵向背景
    /**
     * Filled in infoList order, so point i belongs to record i.
     */
    private ArrayList<PointF> graphics = new ArrayList<PointF>(); // 折线点数据
    private ArrayList<PointF> datePoints = new ArrayList<PointF>(); // 日期点

    /**
     * The first two constructors leave this empty, which sends initData down its early return; a
     * null list from the third constructor takes the same path.
     */
    private List<WSGraphInfo> infoList = new ArrayList<WSGraphInfo>();

    private int pointIndex = 0;
    private boolean flag = false;

    private String startDateDesc = "";
    private String endDateDesc = "";

    public SleepRecordDailyView(Context context) {
        super(context);
        res = context.getResources();
    }

    public SleepRecordDailyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        res = context.getResources();
    }
    /**
     * The only constructor that supplies records; it stores the given list reference itself.
     */
    public SleepRecordDailyView(Context context, List<WSGraphInfo> infoList) {
        super(context);
        res = context.getResources();
        this.infoList = infoList;
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // Connector-line paint; onDraw sets it to white again before drawing the segments.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(8f);
        mPaint.setTextSize(16f);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setColor(Color.parseColor("#fd8133"));

        // Stroke-only paint for the dark outer ring at radius 15 and the inner ring at radius 10
        // around each point.
        cPaint = new Paint();
        cPaint.setAntiAlias(true);
        cPaint.setStrokeWidth(2f);
        cPaint.setTextSize(38f);
        cPaint.setTextAlign(Paint.Align.RIGHT);
        cPaint.setColor(Color.parseColor("#424779"));
        cPaint.setStyle(Paint.Style.STROKE);

        // Filled disc drawn over the outer ring, so only the radius-10 ring stays visible on top
        // of it.
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeWidth(2f);
        pointPaint.setTextSize(38f);
        pointPaint.setTextAlign(Paint.Align.RIGHT);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(6f);
        textPaint.setTextSize(res.getDimension(R.dimen.weight_history_hint_font_size));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(6f);
        bgPaint.setColor(Color.parseColor("#eeeeee"));

        // Paint for the bottom hour labels.
        datePaint = new Paint();
        datePaint.setAntiAlias(true);
        datePaint.setStrokeWidth(6f);
        datePaint.setTextSize(40f);
        datePaint.setColor(Color.parseColor("#a2a2a2"));

        mPath = new Path();

    }

    /**
     * 绘制方法
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil.error("TIME_WR","onDraw_____");
        // Paints are rebuilt on every frame, and initData must come after the two size reads
        // because the grid, the anchors and the point math all use widthArea and heightArea.
        initPaint();
        mPath = new Path();
        widthArea = super.getWidth(); //宽度
        heightArea = super.getHeight(); //高度
        initData(); // 数据初始化

        float bgLeftTextSize = res.getDimension(R.dimen.weight_history_hint_text_bg_left_size); //大圆背景左距离大小
        float bgTopTextSize = res.getDimension(R.dimen.weight_history_hint_text_bg_top_size); //大圆背景距离上大小
        float bgTextTSize = res.getDimension(R.dimen.weight_history_hint_text_top_size); //大圆内部文字距离上大小
        float textBgTopSize = res.getDimension(R.dimen.weight_history_target_text_top_size); //小圆背景距离上大小
        // Only this offset and the next are used later, to move each hour label left and up from
        // its datePoints anchor.
        float dateTextLeftSize = res.getDimension(R.dimen.weight_history_date_text_left_size); //数字日期左距离大小
        float dateTextTopSize = res.getDimension(R.dimen.weight_history_date_text_top_size); //数字日期距离上大小

        //背景
        canvas.drawColor(Color.parseColor("#424779"));

        canvas.save();

        //设置渐变
        LinearGradient backGradient = new LinearGradient(0, heightArea, 0, 0, Color.parseColor("#787ca0"), Color.parseColor("#424779"), Shader.TileMode.CLAMP);
        //绘制纵向背景
        for (int i = 0; i < bgList.size(); i++) {
            // The shared gradient runs from #787ca0 at the bottom edge to the background color at
            // the top, so each 2-pixel vertical strip fades into the background as it rises.
            RectF rectF = bgList.get(i);
            bgPaint.setShader(backGradient);
            canvas.drawRect(rectF, bgPaint);
        }
        canvas.restore();

        canvas.save();
        //绘制横向背景
        for (int i = 0; i < bgHList.size(); i++) {
            RectF rectF = bgHList.get(i);
            Paint paint = new Paint();
            if(i == 3){
                paint.setColor(Color.parseColor("#646891"));
            }else if (i == 4) {
                paint.setColor(Color.parseColor("#555a87"));
            }else if (i == 5){
                paint.setColor(Color.parseColor("#4b5080"));
            }else if (i == 6){
                paint.setColor(Color.parseColor("#454a7b"));
            }else{
                paint.setColor(Color.parseColor("#787ca0"));
            }
            canvas.drawRect(rectF, paint);
        }
        //绘制底部时间轴的背景颜色
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#e6e6e6"));
        // Fills the bottom 35 dp band, where the grid lines end.
        canvas.drawRect(dateBgRectF,paint);
        canvas.restore();

        textPaint.setColor(Color.WHITE);
        mPaint.setColor(Color.parseColor("#ffffff"));
        canvas.save();

        // 只有一个点
        if (graphics.size() == 1) {
            // The segment loop needs at least two points, so a lone point gets its marker here;
            // with no points, no marker is drawn.
            PointF graphic = graphics.get(0);
            // The outer ring, then the white disc over it, then the smaller ring produce a white
            // dot with a dark circle just inside its edge.
            canvas.drawCircle(graphic.x, graphic.y, 15, cPaint);

            pointPaint.setColor(Color.WHITE);
            canvas.drawCircle(graphic.x, graphic.y, 15, pointPaint);


            canvas.drawCircle(graphic.x, graphic.y, 10, cPaint);
        }

        // 拐点区域及线条
        for (int i = 0; i < graphics.size() - 1; i++) {

            // weightStart and weightEnd only feed the log line. weightEnd is filled only for the
            // last segment, where i equals infoList.size() - 2.
            double weightStart = 0d;

            if(i < infoList.size()){
                weightStart = infoList.get(i).getValues();
            }

            double weightEnd = 0d;
            //如果是最后一个点 显示
            if(i == infoList.size()-2){
                weightEnd = infoList.get(i+1).getValues();
            }
            LogUtil.error(TAG, "graphics.size():"+ graphics.size() + ",weightStart:" + weightStart + ",weightEnd:" + weightEnd );

            PointF startPoint = graphics.get(i); //开始的点
            PointF endPoint = graphics.get(i+1); //结束的点
            // The line is drawn before the markers, so each segment's line sits beneath both of
            // its end markers. Interior points are redrawn by the next segment, which again covers
            // that segment's line.
            canvas.drawLine(endPoint.x, endPoint.y, startPoint.x, startPoint.y, mPaint);

            canvas.drawCircle(startPoint.x, startPoint.y, 15, cPaint);
            canvas.drawCircle(endPoint.x, endPoint.y, 15, cPaint);

            pointPaint.setColor(Color.WHITE);
            canvas.drawCircle(endPoint.x, endPoint.y, 15, pointPaint);
            canvas.drawCircle(startPoint.x, startPoint.y, 15, pointPaint);

            canvas.drawCircle(startPoint.x, startPoint.y, 10, cPaint);
            canvas.drawCircle(endPoint.x, endPoint.y, 10, cPaint);

        }

        Paint paint2 = new Paint();
        paint2.setColor(Color.WHITE);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(4f);

        // Full-width divider at the height initData computed, with one band label above it and one
        // below.
        canvas.drawLine(0,lineY,widthArea,lineY,paint2);

        Paint paintL = new Paint();
        paintL.setColor(Color.WHITE);
        paintL.setAntiAlias(true);
        paintL.setStrokeWidth(6f);
        paintL.setTextSize(35);
        // Labels sit at x 60, with one baseline 10 px above the divider and the other 40 px below
        // it.
        canvas.drawText("深睡眠",60f, lineY - 10,paintL); //分界线上方文字
        canvas.drawText("浅睡眠",60f, lineY + 40,paintL); //分界线下方文字

        //设置显示的第一个日期文字paint
        Paint paintFirst = new Paint();
        paintFirst.setAntiAlias(true);
        paintFirst.setStrokeWidth(6f);
        paintFirst.setTextSize(30);
        paintFirst.setColor(Color.WHITE);
        // The first day's month/day caption goes top left and the second day's goes top right.
        // Each stays an empty string until initData has parsed a record for that day.
        canvas.drawText(startDateDesc,50f, 50f,paintFirst);
        canvas.drawText(endDateDesc,widthArea - 120, 50f,paintFirst);

        canvas.save();

        // Labels start at 12 and rise by 2, wrapping from 26 to 2, so the 13 anchors read 12, 14 …
        // 24, 2 … 10, 12, matching the noon-to-noon span that initData maps onto the x axis.
        int date = 12;

        for (int i = 0; i < datePoints.size(); i++) {
            try{
                PointF startPoint = datePoints.get(i);
                // Anchor y lies below heightArea (see initDateData), so subtracting
                // dateTextTopSize is what lifts the baseline back up.
                canvas.drawText(date + "", startPoint.x-dateTextLeftSize + 30f, startPoint.y-dateTextTopSize, datePaint); //底部时间文字
                date +=2;
                if(date == 26){
                    date = 2;
                }
            }catch(Exception e){}

        }

    }

    /**
     * The grid and label anchors are rebuilt before the empty check, so a view with no records
     * still draws its background and labels.
     */
    private void initData(){

        /** 默认数据 **/
        initBgData(); // 坐标轴背景区域数据初始化
        initDateData(); //底部日期初始化

        if (infoList == null || infoList.isEmpty()) {
            lineY =  (float) (heightArea / 2);
            return;
        }

        graphics.clear();
        List<Double> values = new ArrayList<Double>();

        for (int i = 0; i < infoList.size(); i++) {
            values.add(infoList.get(i).getValues());
        }

        // Safe from an empty-list exception because the check above returned on an empty list.
        countMax = Collections.max(values);

        countMin = 0.0;

        double countRange = countMax - countMin;
        // Both are computed in int arithmetic before widening: a heightArea of 1000 gives 500 and
        // 240.
        float rangeHeight = 50 * heightArea / 100;
        float heightStart = 24 * heightArea / 100;

        double h5 = countRange - (1.5 - countMin);
        h5 = h5 / countRange;
        // countMin is 0 at this point, so this branch is taken and lineY is rangeHeight / 2, for
        // example 250 when heightArea is 1000.
        if (countMax == 0 || countMin == 0) {
            lineY = rangeHeight / 2;
        } else {
            lineY = (float) (h5 * rangeHeight + heightStart);
        }

        int HourLine = 0;

        int dateint = 0;
        int monthint = 0;
        int monthnextint = 0;

        // When every value is zero, each point sits on the baseline rangeY and only x varies with
        // time.
        if(countMax == 0){
            for (int i = 0; i < infoList.size(); i++) {
                // The first record's day of month becomes the reference for sorting records into
                // days. If its time fails to parse, dateint stays 0, which no day of month equals,
                // so every record is treated as second-day.
                if(i == 0){
                    String dateVal = infoList.get(i).getCreateDT();

                    SimpleDateFormat formatter =   new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");

                    Date date = null;

                    try {
                        date = formatter.parse(dateVal);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if(date != null) {

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        dateint = cal.get(Calendar.DAY_OF_MONTH);

                    }
                }
                // 公共数据初始化
                float interX = widthArea / 14;

                // interX is widthArea / 14 in integer division, the same step the grid uses. The
                // width left between the two margins is split into two halves of 720 minutes each.
                float rightWidth = widthArea - 2 * interX;

                float rangeY = (float) heightArea - DensityUtil.dip2px(getContext(), 35);

                float rangeWidth = rightWidth / 2.0f;

                // Example: a widthArea of 1400 gives interX 100, rightWidth 1200 and rangeWidth
                // 600, so rangeXminute is 0.8333 px per minute (four decimals, half-up).
                BigDecimal rangeWidthMax = new BigDecimal(rangeWidth);
                BigDecimal rangeMinuteData = new BigDecimal(720);

                // 每分钟对应的X轴宽度
                BigDecimal rangeXminute = rangeWidthMax.divide(rangeMinuteData, 4, BigDecimal.ROUND_HALF_UP);

                // X轴初始化值
                float startX = 0;
                float startY = rangeY;

                String dateVal = infoList.get(i).getCreateDT();

                SimpleDateFormat formatter =   new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");

                Date date = null;

                try {
                    date = formatter.parse(dateVal);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if(date != null){

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    //判断是第一个日期还是第二个日期
                    if(dateint == cal.get(Calendar.DAY_OF_MONTH)){
                        monthint = cal.get(Calendar.MONTH) + 1;
                        startDateDesc = monthint + "/" + cal.get(Calendar.DAY_OF_MONTH);
                        HourLine = cal.get(Calendar.HOUR_OF_DAY);
                        int minute = cal.get(Calendar.MINUTE);

                        BigDecimal countMinute = new BigDecimal(HourLine * 60 + minute);

                        BigDecimal halfDay = new BigDecimal(720);

                        countMinute = countMinute.subtract(halfDay);

                        // First-day times are measured from noon. For example, 22:30 is 1350
                        // minutes, minus 720 is 630, which gives about 525 px, plus interX 100
                        // puts the point at x 625.
                        startX = rangeXminute.multiply(countMinute).floatValue() + interX;
                    }else{
                        monthnextint = cal.get(Calendar.MONTH) + 1;
                        endDateDesc = monthnextint + "/" + cal.get(Calendar.DAY_OF_MONTH);
                        HourLine = cal.get(Calendar.HOUR_OF_DAY);
                        int minute = cal.get(Calendar.MINUTE);
                        BigDecimal countMinute = new BigDecimal(HourLine * 60 + minute);
                        // Second-day times are measured from midnight, starting at the middle of
                        // the axis. For example, 06:00 is 360 minutes, about 300 px, plus 100 +
                        // 600 gives x 1000.
                        startX = rangeXminute.multiply(countMinute).floatValue() + (interX + rangeWidth);
                    }


                }

                // A record whose time fails to parse still gets a point, at x 0.
                graphics.add(new PointF(startX, startY));
            }
        }else{
            // 纵轴最大值上方留出五分之一的余量
            // 纵轴可用高度
            int rangeHeightY = this.heightArea - DensityUtil.dip2px(getContext(), 45);
            // The value scale fits countMax * 1.2 into the height minus 45 dp, so the largest
            // value stops one sixth of that span below its top.
            BigDecimal maxRangeY = new BigDecimal(rangeHeightY);
            BigDecimal countMaxData = new BigDecimal(countMax + countMax / 5.0);
            // Example: with 45 dp converting to 135 px and heightArea 1000, the span is 865. A
            // countMax of 2 gives a divisor of 2.4 and a rangeStep of 360.4167 px per unit.
            float rangeStep = maxRangeY.divide(countMaxData, 4,
                    BigDecimal.ROUND_HALF_UP).floatValue();

            // 拐弯点坐标计算
            for (int i = 0; i < infoList.size(); i++) {
                if(i == 0){
                    String dateVal = infoList.get(i).getCreateDT();

                    SimpleDateFormat formatter =   new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");

                    Date date = null;

                    try {
                        date = formatter.parse(dateVal);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if(date != null) {

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        dateint = cal.get(Calendar.DAY_OF_MONTH);
                    }
                }


                // 公共数据初始化
                float interX = widthArea / 14;

                float rightWidth = widthArea - 2 * interX;

                float rangeY = (float) heightArea - DensityUtil.dip2px(getContext(), 35);

                float rangeWidth = rightWidth / 2.0f;

                BigDecimal rangeWidthMax = new BigDecimal(rangeWidth);
                BigDecimal rangeMinuteData = new BigDecimal(720);

                // 每分钟对应的X轴宽度
                BigDecimal rangeXminute = rangeWidthMax.divide(rangeMinuteData, 4, BigDecimal.ROUND_HALF_UP);

                // X轴初始化值
                float startX = 0;
                float startY;

                String dateVal = infoList.get(i).getCreateDT();

                SimpleDateFormat formatter =   new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");

                Date date = null;

                try {
                    date = formatter.parse(dateVal);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if(date != null){

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    //判断是第一个日期还是第二个日期
                    if(dateint == cal.get(Calendar.DAY_OF_MONTH)){
                        monthint = cal.get(Calendar.MONTH) + 1;
                        startDateDesc = monthint + "/" + cal.get(Calendar.DAY_OF_MONTH);
                        HourLine = cal.get(Calendar.HOUR_OF_DAY);
                        int minute = cal.get(Calendar.MINUTE);

                        BigDecimal countMinute = new BigDecimal(HourLine * 60 + minute);

                        BigDecimal halfDay = new BigDecimal(720);

                        countMinute = countMinute.subtract(halfDay);

                        startX = rangeXminute.multiply(countMinute).floatValue() + interX;
                    }else{
                        monthnextint = cal.get(Calendar.MONTH) + 1;
                        endDateDesc = monthnextint + "/" + cal.get(Calendar.DAY_OF_MONTH);
                        HourLine = cal.get(Calendar.HOUR_OF_DAY);
                        int minute = cal.get(Calendar.MINUTE);
                        BigDecimal countMinute = new BigDecimal(HourLine * 60 + minute);
                        startX = rangeXminute.multiply(countMinute).floatValue() + (interX + rangeWidth);
                    }

                }

                // Values grow upward from rangeY, the top of the date strip. With rangeY 895 and
                // the rangeStep above, a value of 2 lands at about y 174.2.
                startY = (float) (rangeY - rangeStep * infoList.get(i).getValues());

                graphics.add(new PointF(startX, startY));
            }
        }
    }

    /**
     * 底部日期初始化
     */
    private void initDateData(){
        // Cleared first so each frame has exactly 13 anchors. Anchor i shares its x with vertical
        // strip i, and its y is heightArea plus 27 times Constant.screenDensity, below the view's
        // bottom edge.
        datePoints.clear();
        float startX;
        float startY;

        // 底部日期点坐标计算
        for (int i = 0; i < 13; i++) {
            // X轴 数据计算 和 Y轴数据计算

            // X轴初始化值
            startX = (widthArea / 14) * (i + 1);
            // Y轴数据
            startY = heightArea + 27 * Constant.screenDensity;

            datePoints.add(new PointF(startX, startY));
        }
    }

    /**
     * 背景区域坐标初始化
     */
    private void initBgData() {
        // 清空集合
        bgList.clear();
        // Both lists are emptied so each frame holds exactly 13 vertical and 7 horizontal rects
        // built from the current size.
        bgHList.clear();

        float startX;
        float startY;
        float rightX;
        float rightY;

        float rightStartX = 0;

        // 纵向区域起始点坐标计算
        for (int i = 0; i < 13; i++) {
            // X轴 数据计算 和 Y轴数据计算

            // X轴初始化值
            startX = (widthArea / 14) * (i + 1);

            // Y轴数据
            startY = heightArea -  DensityUtil.dip2px(getContext(), 35);

            // Each vertical strip is 2 px wide and runs from the top edge down to the top of the
            // date strip.
            rightX = startX + 2;
            rightY = 0;

            bgList.add(new RectF(startX, rightY, rightX, startY));

        }

        // 横向区域起始点坐标计算
        for (int i = 0; i < 7; i++) {
                // Y轴数据
                startY = heightArea - DensityUtil.dip2px(getContext(), 35);

                // Horizontal lines step upward from the date strip by the same widthArea / 14 used
                // for x, so the grid cells are square. The seven lines reach a height of half the
                // width above the strip.
                startY = startY - (widthArea / 14) * (i + 1);

                rightX = widthArea;
                rightY = startY + 2;

                bgHList.add(new RectF(rightStartX, startY, rightX, rightY));

        }

        // The date strip spans the full width across the bottom 35 dp of the view.
        dateBgRectF = new RectF(0,heightArea - DensityUtil.dip2px(getContext(), 35),widthArea,heightArea);
    }

}
