/*
 * A TextSwitcher that swaps between two centred TextViews with a 3D flip: the outgoing line
 * rotates away about the horizontal axis while the incoming one rotates into place. init builds
 * four FlipAnimation instances, two for each direction, and next() and previous() only pick which
 * pair the following text change uses.
 */
package com.h5.diet.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.h5.diet.R;

public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
	private FlipAnimation mInDown, mOutDown, mInUp, mOutUp;
	private float mHeight = 36f;
	private Context mContext;
	private Resources res;

	public AutoTextView(Context context) {
		this(context, null);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.x);
		mHeight = typedArray.getDimension(0, 36f);
		typedArray.recycle();
		this.mContext = context;
		res = context.getResources();
		
		init();
	}

	private void init() {
		// setFactory makes the switcher call makeView for its two child views, so the context and
		// resources must already be stored.
		setFactory(this);

		// For mInUp, at time 0 the view is at -90 degrees and shifted by -pivotY; at time 1 it is
		// at 0 degrees with no shift, ending flat in place.
		mInUp = createAnim(-90, 0, true, true);
		mOutUp = createAnim(0, 90, false, true);
		mInDown = createAnim(90, 0, true, false);
		mOutDown = createAnim(0, -90, false, false);

		setInAnimation(mInUp);
		setOutAnimation(mOutUp);
	}

	private FlipAnimation createAnim(float start, float end, boolean turnIn,
			boolean turnUp) {
		final FlipAnimation rotation = new FlipAnimation(start, end, turnIn,
				turnUp);
		// 800 ms with accelerate, so the flip starts slowly and speeds up.
		rotation.setDuration(800L);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		return rotation;
	}

	/**
	 * Each child gets the same style: size from a pixel dimension, colour from a colour list, at
	 * most two lines.
	 */
	@Override
	public View makeView() {
		TextView t = new TextView(mContext);
		t.setGravity(Gravity.CENTER);
		t.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.size_72px));
		t.setTextColor(getContext().getResources().getColorStateList(R.color.e45930));
		t.setMaxLines(2);
		return t;
	}

	/**
	 * 显示上一条
	 */
	public void previous() {
		// Only swaps animations when needed; the text change itself comes from a later call such
		// as TextSwitcher.setText.
		if (getInAnimation() != mInDown)
			setInAnimation(mInDown);
		if (getOutAnimation() != mOutDown)
			setOutAnimation(mOutDown);
	}

	/**
	 * 显示下一条
	 */
	public void next() {
		if (getInAnimation() != mInUp)
			setInAnimation(mInUp);
		if (getOutAnimation() != mOutUp)
			setOutAnimation(mOutUp);
	}

	class FlipAnimation extends Animation {
		private final float fromDegrees;
		private final float toDegrees;
		private final boolean isIn;
		private final boolean isUp;
		private Camera camera;
		private float pivotX;
		private float pivotY;

		public FlipAnimation(float fromDegrees, float toDegrees,
				boolean isIn, boolean isUp) {
			this.fromDegrees = fromDegrees;
			this.toDegrees = toDegrees;
			this.isIn = isIn;
			this.isUp = isUp;
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			camera = new Camera();
			// Integer division on the switcher's own size: a height of 101 gives a pivot of 50.
			pivotY = AutoTextView.this.getHeight() / 2;
			pivotX = AutoTextView.this.getWidth() / 2;
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			final float fromDegrees = this.fromDegrees;
			float degrees = fromDegrees
					+ ((toDegrees - fromDegrees) * interpolatedTime);

			final float pivotX = this.pivotX;
			final float pivotY = this.pivotY;

			final Camera camera = this.camera;

			// Direction flips the sign of the shift: incoming views move from -pivotY to 0,
			// outgoing ones from 0 to pivotY, mirrored when isUp is false.
			final int direction = isUp ? 1 : -1;

			final Matrix matrix = t.getMatrix();
			camera.save();
			if (isIn) {
				camera.translate(0.0f, direction * pivotY
						* (interpolatedTime - 1.0f), 0.0f);
			} else {
				camera.translate(0.0f, direction * pivotY * interpolatedTime,
						0.0f);
			}
			camera.rotateX(degrees);
			camera.getMatrix(matrix);
			camera.restore();

			// Moving the origin to the pivot before the camera matrix and back after makes the
			// rotation happen about the view's centre, not its top-left corner.
			matrix.preTranslate(-pivotX, -pivotY);
			matrix.postTranslate(pivotX, pivotY);
		}
	}

}
