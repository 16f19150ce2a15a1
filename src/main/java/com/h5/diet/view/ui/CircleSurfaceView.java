/*
 * A SurfaceView that animates a series of concentric shaded circles under a rotating filled
 * sector. The sector is a gradient wedge with a red line on one edge. When the surface is created,
 * its centre is recorded and a background thread is started. Every 300 ms that thread redraws the
 * whole frame through the SurfaceHolder and then turns the sector by 30 degrees. It keeps running
 * until surfaceDestroyed clears the loop flag. Only the constructor that takes an AttributeSet
 * registers the holder callback and builds the paints.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.h5.diet.util.LogUtil;

public class CircleSurfaceView extends SurfaceView implements SurfaceHolder.Callback,
        Runnable {

    private final String TAG = this.getClass().getSimpleName();
    private boolean isOne = true;

    private SurfaceHolder mHolder;
    private Canvas mCanvas;
    private Paint mPaint;
    /**
     * Loop condition for run(); set true before the thread starts and false when the surface is
     * destroyed.
     */
    private boolean flag;
    private Thread mThread;

    private Paint qPaint;
    private Paint sPaint;
    private Paint lPaint;

    /**
     * Centre of the view, filled in by surfaceCreated once the size is known.
     */
    private int mX, mY;

    private int screenW, screenH;

    private int diff;
    private int oX, oY, tX, tY;

    private boolean xReturn, yReturn;

    /**
     * Despite its name, sweepAngle is the sector's other edge angle, and the arc sweeps sweepAngle
     * - startAngle degrees. Both advance together, so the sweep stays at -30 degrees.
     */
    private float startAngle = 90;
    private float sweepAngle = 60 ;

    /**
     * Base colours of the fill and stroke paints; canvasMethod changes them ring by ring and then
     * restores these starting values.
     */
    private int colorRed, colorGreen, colorBlue;
    private int qcolorRed, qcolorGreen, qcolorBlue;

    public CircleSurfaceView(Context context) {
        super(context);
        LogUtil.info(TAG, "CircleSurfaceView ---- creaated -- one");
    }

    public CircleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LogUtil.info(TAG, "CircleSurfaceView ---- creaated -- two");

        mHolder = getHolder();
        mHolder.addCallback(this);


        colorRed = 243;
        colorGreen = 224;
        colorBlue = 217;

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.rgb(colorRed, colorGreen, colorBlue));

        qPaint = new Paint();
        qPaint.setAntiAlias(true);
        qPaint.setStyle(Paint.Style.STROKE);
        qPaint.setStrokeWidth(5);

        qcolorRed = 241;
        qcolorGreen = 218;
        qcolorBlue = 209;
        qPaint.setColor(Color.rgb(qcolorRed, qcolorGreen, qcolorBlue));


        sPaint = new Paint();
        sPaint.setStyle(Paint.Style.FILL);

        // mX and mY are still 0 here, so the gradient runs from (0,0) to (1000,1000) and does not
        // follow the centre set later.
        sPaint.setShader(
                new LinearGradient(mX, mY, 1000f, 1000f,
                        new int[] {Color.rgb(255, 188, 183),
                                   Color.rgb(248, 209, 203),
                                   Color.rgb(241, 218, 209)},
                 null,
                 Shader.TileMode.CLAMP));

        lPaint = new Paint();
        lPaint.setAntiAlias(true);
        lPaint.setStyle(Paint.Style.STROKE);
        lPaint.setStrokeWidth(5);
        lPaint.setColor(Color.rgb(254, 76, 63));

        setFocusable(true);
    }

    public CircleSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LogUtil.info(TAG, "CircleSurfaceView ---- creaated -- three");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.info(TAG, "CircleSurfaceView ---- surfaceCreated");
        // The size is read here because the view has been laid out by the time the surface exists.
        screenW = getWidth();
        screenH = getHeight();

        mX = screenW / 2;
        mY = screenH / 2;

        diff = 100;
        oX = mX;
        oY = 0;
        tX = mX + diff;
        tY = 0;

        LogUtil.info(TAG, "--" + mX + "," + mY);

        mThread = new Thread(this);
        // The flag is set before start() so the new thread's loop does not exit at once.
        flag = true;
        xReturn = true;
        yReturn = true;
        mThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the loop after its current iteration; the thread is not joined.
        flag = false;
        isOne = true;
    }

    @Override
    public void run() {
        while (flag) {
            mDraw();
            mGameLogic();

            try {
                // Each pass turns the sector by 30 degrees, so a full turn takes 12 passes, about
                // 3.6 seconds.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public Canvas mDraw() {
        try {
            // lockCanvas can return null when the surface is not ready, and that frame is then
            // skipped.
            mCanvas = mHolder.lockCanvas();

            if (mCanvas == null) {
                return null;
            }

            // The whole canvas is repainted each frame, so nothing from the previous frame
            // remains.
            mCanvas.drawColor(Color.rgb(240, 234, 226));

            canvasMethod(mCanvas);
            canvasSector(mCanvas);

            mHolder.unlockCanvasAndPost(mCanvas);

        } catch (Exception e) {
        }
        return mCanvas;
    }


    public void mDrawTwo() {
        mCanvas = mHolder.lockCanvas();
        mCanvas.rotate(30);
        mHolder.unlockCanvasAndPost(mCanvas);

    }

    /**
     * Paints a large base circle, then ten smaller filled circles, each with a stroked outline in
     * a darker shade.
     */
    public void canvasMethod(Canvas canvas) throws Exception {
        float startR = 1600;
        float decrement = 260;
        canvas.drawCircle(mX, mY, startR, mPaint);
        // The radius shrinks by a step that itself drops by 20 each time: 1600, 1340, 1100, 880,
        // and so on. After ten steps the fill colour is rgb(253,204,197).
        for (int idx = 0; idx < 10; idx ++) {
            startR = startR - decrement;
            decrement = decrement - 20;

            colorRed = colorRed + 1;
            colorGreen = colorGreen - 2;
            colorBlue = colorBlue - 2;
            mPaint.setColor(Color.rgb(colorRed, colorGreen, colorBlue));
            canvas.drawCircle(mX, mY, startR, mPaint);

            qcolorRed = qcolorRed + 1;
            qcolorGreen = qcolorGreen - 10;
            qcolorBlue = qcolorBlue - 10;
            qPaint.setColor(Color.rgb(qcolorRed, qcolorGreen, qcolorBlue));
            canvas.drawCircle(mX, mY, startR, qPaint);
        }

        canvas.drawCircle(mX, mY, 2, qPaint);

        // Reset so the next frame starts from the same shades instead of drifting further.
        colorRed = 243;
        colorGreen = 224;
        colorBlue = 217;

        qcolorRed = 241;
        qcolorGreen = 218;
        qcolorBlue = 209;

    }


    public void canvasSector(Canvas canvas) throws Exception {
        canvas.save();

        Path path = new Path();
        path.moveTo((float)mX, (float)mY);
        // At startAngle 90, cos is 0 and sin is 1, so this point is (mX, mY + 800), directly below
        // the centre.
        path.lineTo((float)(mX + 800f*Math.cos(startAngle * Math.PI / 180)), (float)(mY + 800f*Math.sin(startAngle * Math.PI / 180)));
        path.lineTo((float)(mX + 800f*Math.cos(sweepAngle * Math.PI / 180)), (float)(mY + 800f*Math.sin(sweepAngle * Math.PI / 180)));
        path.close();

        // Adds the arc between the two edge angles on the same 800 radius, so the fill covers the
        // curved part of the wedge as well as the triangle.
        path.addArc(new RectF(mX - 800, mY - 800, mX + 800, mY + 800), startAngle, sweepAngle - startAngle);
        canvas.drawPath(path, sPaint);

        // The clip keeps the red edge line inside the wedge shape.
        canvas.clipPath(path);
        canvas.drawLine(mX, mY, (float)(mX + 800f*Math.cos(startAngle * Math.PI / 180)), (float)(mY + 800f * Math.sin(startAngle * Math.PI / 180)), lPaint);

        // Undoes the clip so the next frame draws the circles unclipped.
        canvas.restore();
    }

    /**
     * Moves both edges by the same step, which rotates the wedge without changing its width.
     */
    public void mGameLogic() {
        sweepAngle += 30;
        startAngle += 30;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
