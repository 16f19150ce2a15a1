/*
 * A radio button that, after its normal drawing, paints an icon with a label beneath it inside one
 * of four equal cells across the screen width. Cell and icon sizes come once from the stored
 * screen width and density at construction, and setIndex picks the cell, so one full-width view
 * can draw any of the four positions. setDrawable and setName must supply the icon and label
 * before drawing.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RadioButton;

import com.h5.diet.R;
import com.h5.diet.common.Constant;

public class BaseRadioButton extends RadioButton {
	private Drawable drawable;
	private float screenWidth;
	private float frameWidth;
	private float frameHeight;
	private float textHeight;
	private float imageWidth;
	private float imageHeight;
	private int counts = 4;
	private Paint paint;
	private int index;
	private TextPaint textPaint;
	private float itemWidth;
	private float itemHeight;
	private String name;

	public BaseRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.h);
		drawable = typedArray.getDrawable(0);

		// With width 1080 and density 3: cell 270 by 210, text band 63, icon 162 by 126.
		screenWidth = Constant.screenWidth;
		frameWidth = screenWidth / counts;
		frameHeight = 70  * Constant.screenDensity;
		textHeight = frameHeight * 30 / 100;
		imageWidth = frameWidth * 60 / 100;
		imageHeight = frameHeight * 60 / 100;

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setTextSize(15 * Constant.screenDensity);
		textPaint.setColor(Color.WHITE);
	}
	
	

	/**
	 * BitmapDrawable gives its bitmap directly and a nine-patch is rendered at its intrinsic size;
	 * any other drawable yields null and nothing extra is drawn.
	 */
	private Bitmap drawable2Bitmap(Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		} else if (drawable instanceof NinePatchDrawable) {
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(),
					drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
							: Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			drawable.draw(canvas);
		}
		return bitmap;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap bitmap = drawable2Bitmap(drawable);
		if (bitmap != null) {
			Log.e("BaseRadiobutton", new StringBuilder().append(frameWidth)
					.append(",").append(frameHeight).append(",")
					.append(imageWidth).append(",").append(imageHeight)
					.append(",").append(textHeight).toString());
			
			
			
			Paint paint = new Paint(); 
	    	paint.setARGB(255, 66, 66, 66); paint.setAntiAlias(true); 
			// With the sizes above and index 1, the icon fills x 324 to 486 and y 10.5 to 136.5,
			// centred in the cell above the text band, drawn with the field paint.
			canvas.drawBitmap(
					bitmap,
					new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
					new RectF(index * frameWidth + (frameWidth - imageWidth)	/ 2, (frameHeight - textHeight - imageHeight) / 2, index	* frameWidth + (frameWidth - imageWidth) / 2	+ imageWidth, (frameHeight - textHeight - imageHeight) / 2	+ imageHeight), this.paint);
			// The label is measured and drawn whenever a bitmap exists, so name must be set by
			// then; centred in the cell, its baseline is 10px below the icon's bottom.
			float measureText = textPaint.measureText(name);
			canvas.drawText(name, (frameWidth - measureText) / 2 + index * frameWidth, (frameHeight - textHeight - imageHeight) / 2 + imageHeight + 10, textPaint);
			paint.setARGB(255, 255, 255, 255); 
		}
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
