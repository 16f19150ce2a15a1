/*
 * Draws an animated line chart of weight values on a SurfaceView, with alternating background
 * stripes, a marker and "Kg" label per point and a date label under each column. When the surface
 * is created, initData turns the weight values into pixel points, stripes and date anchors, then a
 * DrawThread starts. Each frame the thread reveals one more point (pointIndex) and calls onDraw,
 * pausing 500 ms between frames. The thread and surfaceChanged both lock on the view, so the lists
 * are never rebuilt in the middle of a frame.
 */
package com.h5.diet.view.ui;

import android.annotation.SuppressLint;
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
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.h5.diet.R;
import com.h5.diet.common.Common;
import com.h5.diet.common.Constant;
import com.h5.diet.model.entity.Weight;
import com.h5.diet.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class Name : WeightChangeView
 *
 */
public class WeightChangeView extends SurfaceView implements SurfaceHolder.Callback
{
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Surface size in pixels, read in surfaceCreated; all point, stripe and date positions are
     * scaled from widthArea and heightArea.
     */
    private int widthArea;

    private int heightArea;
    
    /**
     * Paint for the line segments between points (stroke width 8); it is also passed to the hint
     * bitmaps.
     */
    private Paint mPaint;
    
    /**
     * Ring outlines around each point; STROKE style, so only the circle edge is painted.
     */
    private Paint cPaint;
    
    /**
     * Centered white weight label drawn over each hint bitmap.
     */
    private Paint textPaint; 
    
    private Paint pointPaint;
    
    private Paint bgPaint; 
    
    private Paint datePaint;
        
    private Path mPath;

    private DrawThread oneThread;

    private double weightMax;

    private double weightMin;
    
    private float bgLeft;
    
    private RectF dateBgRectF;

    /**
     * One full-height vertical stripe per weight value, appended by initBgData.
     */
    private ArrayList<RectF> bgList = new ArrayList<RectF>();
    /**
     * Pixel position of each weight, index-aligned with weightList; its size is the point count
     * the draw thread reveals up to.
     */
    private ArrayList<PointF> graphics = new ArrayList<PointF>();
    /**
     * Date label anchors, index-aligned with weights rather than weightList, so the two lists may
     * differ in length.
     */
    private ArrayList<PointF> datePoints = new ArrayList<PointF>();
    
    private ArrayList<Double> weightList = new ArrayList<Double>();
    private List<Weight> weights = new ArrayList<Weight>();
    /**
     * Number of points revealed so far; the draw thread raises it by one per frame until it equals
     * graphics.size().
     */
    private int pointIndex = 0;
    private Resources res;
    
    private String typeDesc;
    
    /**
     * Keeps DrawThread looping; set true just before the thread starts and false in
     * surfaceDestroyed or through setFlag.
     */
    private boolean flag = false;

    /**
     * Unlike the other constructors, this one registers no surface callback and creates neither
     * res nor the paints.
     */
    public WeightChangeView(Context context)
    {
        super(context);
    }

    public WeightChangeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.res = context.getResources();
        //注册一个回调函数 
        getHolder().addCallback(this);
        //设置view可以获取焦点
        setFocusable(true);
        
        initPaint();
    }

    /**
     * Data passed here is used by initData as long as the lists are non-empty; an empty list falls
     * back to the Common values.
     */
    public WeightChangeView(Context context,List<Weight> weights,ArrayList<Double> weightList,String typeDesc)
    {
        super(context);
        this.weights = weights;
        this.weightList = weightList;
        this.typeDesc = typeDesc;
        this.res = context.getResources();
        //注册一个回调函数 
        getHolder().addCallback(this);
        //设置view可以获取焦点
        setFocusable(true);
        
        initPaint();
    }
    
    /**
     * Must run after res is set, because textPaint takes its size from a dimension resource.
     */
    private void initPaint(){
    	mPaint = new Paint();
        //设置抗锯齿
        mPaint.setAntiAlias(true);
        //设置线条宽度
        mPaint.setStrokeWidth( 8.0f );
        //设置文字大小
        mPaint.setTextSize( 16 );        
        //设置对齐方式
        mPaint.setTextAlign( Paint.Align.RIGHT );
        //设置画笔颜色
        mPaint.setColor(Color.parseColor( "#fd8133"));

        cPaint = new Paint();
        cPaint.setAntiAlias(true);
        cPaint.setStrokeWidth(2.0f);
        cPaint.setTextSize(38);        
        cPaint.setTextAlign(Paint.Align.RIGHT);
        cPaint.setColor(Color.parseColor( "#e45930"));
        cPaint.setStyle(Paint.Style.STROKE);
        
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeWidth(2.0f);
        pointPaint.setTextSize(38);        
        pointPaint.setTextAlign(Paint.Align.RIGHT);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);
        
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth( 6.0f );
        textPaint.setTextSize(res.getDimension(R.dimen.weight_history_hint_font_size));        
        textPaint.setTextAlign( Paint.Align.CENTER );
        textPaint.setColor(Color.WHITE);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth( 6.0f );
        bgPaint.setColor(Color.parseColor( "#eeeeee"));
        
        datePaint = new Paint();
        datePaint.setAntiAlias(true);
        datePaint.setStrokeWidth( 6.0f );
        
        datePaint.setTextSize(25);
        datePaint.setColor(Color.parseColor( "#a2a2a2"));

        mPath = new Path();
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {    
        
    	// These offsets move each hint bitmap up and to the left of its point, place the label
    	// above the point, and shift date text left and up from its anchor.
    	float wHintWidth = res.getDimension(R.dimen.weight_history_hint_text_bg_left_size); 
    	float wHintHeight = res.getDimension(R.dimen.weight_history_hint_text_bg_top_size); 
    	float wHintTextPadding = res.getDimension(R.dimen.weight_history_hint_text_top_size); 
    	float wTargetTextPadding = res.getDimension(R.dimen.weight_history_target_text_top_size); 
    	float wDateWidth = res.getDimension(R.dimen.weight_history_date_text_left_size); 
    	float wDateHeight = res.getDimension(R.dimen.weight_history_date_text_top_size);
        canvas.drawColor(Color.WHITE);
        canvas.save();
        for(int i=0; i<bgList.size(); i++) {
        	 RectF bgRect = bgList.get(i);
        	 // Even-indexed stripes get a light shade and odd ones white, so neighbouring columns
        	 // alternate.
        	 if(i%2 == 0) {
        		 bgPaint.setColor(Color.parseColor("#f9f9f9"));
        	 } else {
        		 bgPaint.setColor(Color.parseColor("#ffffff"));
        	 }
        	 
        	 canvas.drawRect(bgRect, bgPaint);
        }
        
        bgPaint.setColor(Color.WHITE);
        // Drawn after the stripes, this white band covers their bottom part behind the date
        // labels; it stays null until initBgData has run.
        if(dateBgRectF != null) {
        	canvas.drawRect(dateBgRectF, bgPaint);
        }
        
        canvas.restore();
        
        textPaint.setColor( Color.WHITE );
        mPaint.setColor( Color.parseColor( "#fd8133"));
        
        //首先画一个点  
        canvas.save();
        // The segment loop needs two revealed points, so a chart with a single weight is drawn
        // here, on every frame and regardless of pointIndex.
        if(graphics.size() == 1 && weightList.size() > 0) {
        	PointF start = graphics.get(0);
        	Double v1 = weightList.get(0);
        	canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.weight_hint_up_bg), start.x - wHintWidth, start.y - wHintHeight, mPaint);
        	canvas.drawText(String.valueOf(String.valueOf(v1))+"Kg", start.x + 0, start.y - wHintTextPadding, textPaint);
            canvas.drawCircle(start.x,start.y , 15, cPaint);
            canvas.drawCircle(start.x,start.y , 10, cPaint);
        }
        
        // Draws pointIndex-1 segments: with pointIndex 3 it joins points 0-1 and 1-2; with 0 or 1
        // it draws nothing.
        for(int i=0; i < pointIndex-1; i++)
        {
        	//the weight value
        	Double v1 = 0d;
        	Double v2 = 0d;
        	if(i < weightList.size()) {
        		v1 = weightList.get(i);
        	}
        	// v2 is read only for the list's last pair. For any other pair the end value stays 0,
        	// and the next iteration draws the bitmap and label again at that same point as its
        	// start, using that point's own value.
        	if(i == weightList.size()-2) {
        		v2 = weightList.get(i+1);
        	}
        	
        	
        	LogUtil.debug( TAG, "graphics.size():"+graphics.size()+",weightStart:"+v1+",weightEnd:"+v2);
        	PointF start = graphics.get(i);
        	PointF end = graphics.get(i+1);
            // The line is drawn before the markers, so the bitmaps and circles cover its ends.
            canvas.drawLine(end.x, end.y, start.x,start.y,mPaint);
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.weight_hint_up_bg), start.x - wHintWidth, start.y - wHintHeight, mPaint);
            canvas.drawText(String.valueOf(String.valueOf(v1))+"Kg", start.x + 0, start.y - wHintTextPadding, textPaint);
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.weight_hint_up_bg), end.x - wHintWidth, end.y - wHintHeight, mPaint);
            canvas.drawText(String.valueOf(String.valueOf(v2))+"Kg", end.x + 0, end.y - wHintTextPadding, textPaint);
            
            canvas.drawCircle(start.x,start.y , 15, cPaint);
            canvas.drawCircle(end.x,end.y , 15, cPaint);
            
            pointPaint.setColor(Color.WHITE);
            // The white fill of radius 15 paints over the line inside the outer ring; the
            // radius-10 rings drawn afterwards stay visible on top of it.
            canvas.drawCircle(end.x,end.y , 15, pointPaint);
            
            pointPaint.setColor(Color.WHITE);
            canvas.drawCircle(start.x,start.y , 15, pointPaint);
           
            
            canvas.drawCircle(start.x,start.y , 10, cPaint);
            canvas.drawCircle(end.x,end.y , 10, cPaint);

        }
        
        canvas.save();
        
        
        // Reveals one date per revealed point. A shorter weights list is checked first; a missing
        // datePoints entry throws, and the empty catch skips that date.
        for(int i=0; i < pointIndex; i++)
        {
        	
            try {
            PointF point = datePoints.get(i);
                if(weights.size()>i){
                    Weight weight = weights.get(i);
                	if(weight != null) {
                		String date = weight.getCreateDate();
                		// The label is the entry's createDate with typeDesc appended directly,
                		// with no separator.
                		canvas.drawText(String.valueOf(date+typeDesc), point.x - wDateWidth,point.y - wDateHeight , datePaint);
                		
                	}
                }

            } catch (Exception e) {
            }

        }
    }

    /**
     * Chooses the data sources, falling back to Common.weightValues and Common.weightList. If no
     * weight values exist at all it returns early, leaving graphics, bgList and datePoints
     * unchanged.
     */
    private void initData() {
    	
    	if(weightList == null || weightList.isEmpty()) {
    		if(Common.weightValues == null || Common.weightValues.isEmpty()) {
    			LogUtil.debug( TAG, "weightList==null");
    			return;
    		}
     		weightList = Common.weightValues;
    	}
    	
    	if(weights == null || weights.isEmpty()) {    		
   			if(Common.weightList != null && !Common.weightList.isEmpty()) {
   				weights = Common.weightList;
    		} else {    		
    			LogUtil.debug( TAG, "weights==null");
    		}
    	}
    	
    	graphics.clear();
    	
    	float standard = res.getDimension(R.dimen.weight_history_view_standard); 
    	// Points span a band from 20% to 70% of the height. For a height of 400: marginHeight 80,
    	// step 200, so the heaviest weight sits at y=80, the lightest at y=280, and all-equal
    	// weights at y=180.
    	float marginHeight = (20*heightArea)/100;

    	// The non-empty check above keeps Collections.max and Collections.min from throwing on an
    	// empty list.
    	weightMax = Collections.max(weightList);
    	weightMin = Collections.min(weightList);
    	    	
    	LogUtil.debug( TAG, "standard:"+standard+",marginHeight:"+marginHeight+",weightMax:"+weightMax+",weightMin:"+weightMin);
    	LogUtil.debug( TAG, "standard:"+standard+",marginHeight:"+marginHeight+",weightMax:"+weightMax+",weightMin:"+weightMin);
    	double d = weightMax - weightMin;
    	double step = (heightArea*50)/100 ;
    	Double weight = 0d;
    	LogUtil.debug( TAG, "weightDiff:"+d+",viewHeight:"+step);
    	float addWidth = 0;
    	for(int i=0; i<weightList.size(); i++) {
    		weight = weightList.get(i);
    		// Integer division: width 600 with 3 weights gives columns of 200 and x = 100, 300,
    		// 500, each point centered in its stripe. A width of 601 still gives 200.
    		addWidth = widthArea/weightList.size();
    		float x = addWidth/2+(i*addWidth);
    		
    		double yPercent = 0;
        	if(d != 0) {
        		// This equals (max - weight) / d, so the maximum maps to 0 (top) and the minimum
        		// to 1 (bottom), since screen y grows downward.
        		yPercent = (d-(weight-weightMin))/d;
        	} else {
        		// d is 0 for a single value or for all-equal values; using the middle of the band
        		// avoids dividing by zero.
        		yPercent = 0.5;
        	}
        	float y = (float) (marginHeight+step*yPercent);
        	
        	LogUtil.debug( TAG, "weightList.size"+weightList.size()+",weight:"+weight+",weightMin:"+weightMin);
        	LogUtil.debug( TAG, "addWidth:"+addWidth+",yPercent:"+yPercent);
        	LogUtil.debug( TAG, "体重点：x:"+x+",y:"+y);
    		graphics.add(new PointF(x,y));
    		
    	} 
    	
    	// Unlike graphics, which is cleared above, these two methods append to bgList and
    	// datePoints without clearing them.
    	initBgData();
    	initDateData();
    	
    }
    
    /**
     * Uses the same column spacing as the points, but based on weights.size(). The y anchor is 30
     * density-scaled pixels below the view's height, and onDraw subtracts wDateHeight from it.
     */
    private void initDateData() {
    	for(int i=0; i<weights.size(); i++) {
        	float addWidth = widthArea/weights.size();
    		float x = addWidth/2+(i*addWidth);
    		float y = heightArea+30*Constant.screenDensity;
    		
        	datePoints.add(new PointF(x,y));
        	
    	}
    }
    
    /**
     * Each stripe is widthArea/size pixels wide (integer division), offset by bgLeft, and spans
     * the full height. The date band is the bottom 35 density-scaled pixels across the full width.
     */
    private void initBgData() {
    	for(int i=0; i<weightList.size(); i++) {
    		float width = widthArea/weightList.size();
    		float left = bgLeft+i*width;
    		float right = bgLeft+width*(i+1);
    		float top = 0;
    		float bottom = heightArea;
        	bgList.add(new RectF(left,top,right,bottom));
    	}
    	
    	dateBgRectF = new RectF(bgLeft,heightArea-(35*Constant.screenDensity),bgLeft+widthArea,heightArea);
  
    }
    
    /**
     * Has no visible effect until initData runs again from a surface callback.
     */
    public void setWeightList( ArrayList<Double> weightList ){
    	this.weightList = weightList;
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
    	// The size is read here because the view has been laid out by the time its surface exists.
    	widthArea = WeightChangeView.this.getWidth();
    	heightArea = WeightChangeView.this.getHeight();
    	
        
        // initData runs before the thread starts, so the first frame already has points to reveal.
        initData();
        
        oneThread = new DrawThread(this);
        // the flag must be set before the thread checks it
        flag = true;
        oneThread.start();
        
    }
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    	// Locks the same monitor the draw thread holds while advancing pointIndex and drawing, so
    	// rebuilding the data never interleaves with a frame.
    	synchronized(this) {
    		initData();
    	}
    }
    
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // Clearing flag ends the loop after the current frame. interrupt() wakes the thread from
        // its sleep; the exception is caught in renderFrame, and the loop then rechecks flag.
        flag = false;
       if(oneThread!=null&&oneThread.isAlive())
       {
           oneThread.interrupt();
       }
    }
    
    /**
     * The lint check is suppressed because renderFrame calls onDraw directly to draw onto the
     * locked surface canvas.
     */
    @SuppressLint("WrongCall") 
    class DrawThread extends Thread
    {
        private WeightChangeView view;
        
        private SurfaceHolder holder;
        
        public DrawThread(WeightChangeView view)
        {
            this.view = view;
            this.holder = view.getHolder();
        }
        
        @Override
        public void run()
        {
            super.run();
        
            //完成自己的逻辑
            while(flag)
            {
                renderFrame();
            }    
            
        }

        //绘画
        private void renderFrame()
        {
            // lockCanvas returns null when the surface is not available. In that case nothing is
            // drawn and there is no sleep, so the loop retries immediately.
            Canvas canvas = holder.lockCanvas();
            if(canvas!=null)
            {
                synchronized(view)
                {
                	// One point is revealed per frame; with the 500 ms sleep, a 5-point chart is
                	// fully drawn after 5 frames, about 2.5 seconds.
                	if(view.getPointIndex()<view.getPointCount()) {
                    	view.setPointIndex(view.getPointIndex()+1);
                	}
                	
                    view.onDraw(canvas);
                }
                holder.unlockCanvasAndPost(canvas);
                
                try {
					// Sets the pace of the reveal animation; once every point is shown, the chart
					// keeps redrawing at about two frames per second.
					Thread.sleep( 500 );
				} catch (Exception e) {
				}
            }
        }

        
    }

    /**
     * @param flag
     *            the flag to set
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * @param weights
     *            the weights to set
     */
    public void setWeights(List<Weight> weights) {
        this.weights = weights;
    }

    /**
     * @return the pointIndex
     */
    public int getPointIndex() {
        return pointIndex;
    }
    
    /**
     * @return the number of points
     */
    public int getPointCount() {
        // Upper limit for pointIndex in renderFrame; it is the number of points built by initData.
        return graphics.size();
    }

    /**
     * @param pointIndex
     *            the pointIndex to set
     */
    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }
    
}
