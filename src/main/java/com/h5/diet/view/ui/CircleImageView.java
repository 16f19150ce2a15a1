/*
 * A round avatar view whose getBitmap produces a transparent bitmap the size of the view with a
 * black filled oval inset on all sides, built fresh on each call. The view must be laid out first,
 * since a zero width or height is rejected by Bitmap.createBitmap.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.h5.diet.common.Constant;

/**
 * 圆形头像
 */
public class CircleImageView extends BaseImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap getBitmap() {
        return getBitmap(getWidth(), getHeight());
    }

    public static Bitmap getBitmap(int wdith, int height) {
        // The inset is 3dp truncated to pixels: with density 2 it is 6, so a 100 by 100 view gets
        // an oval from 6 to 94.
        int size = (int) (3 * Constant.screenDensity);
        Bitmap output = Bitmap.createBitmap(wdith, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        canvas.drawOval(
                new RectF(size, size, wdith - size,
                        height - size), paint);

        return output;
    }
}
