/*
 * Draws an ImageView with rounded corners, using a default radius of 60 where RoundCornerImage
 * uses 50. The draw method renders the normal image into an offscreen bitmap and erases the four
 * corner regions outside a quarter ellipse with a DST_OUT paint. It then copies that bitmap onto
 * the real canvas. The radii come from the RoundAngleImageView attributes when the view is
 * inflated, and otherwise from 60 scaled by screen density.
 */
package com.elrelor.education.maskimage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elrelor.education.R;

@SuppressLint("Recycle")
public class BigRoundCornorImage extends ImageView {

	private Paint cornerPaint, layerPaint;

	private int cornerRadiusX = 60;

	private int cornerRadiusY = 60;

	public BigRoundCornorImage(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public BigRoundCornorImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public BigRoundCornorImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.RoundAngleImageView);
			// When an attribute is absent, the unscaled 60 is kept as raw pixels.
			cornerRadiusX = typedArray.getDimensionPixelSize(
					R.styleable.RoundAngleImageView_roundWidth, cornerRadiusX);
			cornerRadiusY = typedArray.getDimensionPixelSize(
					R.styleable.RoundAngleImageView_roundHeight, cornerRadiusY);
			typedArray.recycle();
		} else {
			// With no attributes, 60 is scaled by density, so at a density of 2.0 each radius
			// becomes 120 pixels.
			float density = context.getResources().getDisplayMetrics().density;
			cornerRadiusX = (int) (cornerRadiusX * density);
			cornerRadiusY = (int) (cornerRadiusY * density);
		}
		cornerPaint = new Paint();
		cornerPaint.setColor(0xffffffff);
		cornerPaint.setAntiAlias(true);
		// DST_OUT removes destination pixels wherever this paint draws, so filling a corner region
		// makes it transparent; the white color only supplies full alpha.
		cornerPaint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.DST_OUT));
		layerPaint = new Paint();
		layerPaint.setXfermode(null);
	}

	/**
	 * Fills the area between the top-left corner and a quarter ellipse. The path runs from (0, ry)
	 * up to (0, 0), across to (rx, 0), then arcs from the oval's top point back to its left point.
	 * With radii of 60, that region fits inside the 60 by 60 square.
	 */
	private void drawTopLeftCorner(Canvas canvas) {
		Path clipPath = new Path();
		clipPath.moveTo(0, cornerRadiusY);
		clipPath.lineTo(0, 0);
		clipPath.lineTo(cornerRadiusX, 0);
		clipPath.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2),
				-90, -90);
		clipPath.close();
		canvas.drawPath(clipPath, cornerPaint);
	}

	private void drawBottomLeftCorner(Canvas canvas) {
		Path clipPath = new Path();
		clipPath.moveTo(0, getHeight() - cornerRadiusY);
		clipPath.lineTo(0, getHeight());
		clipPath.lineTo(cornerRadiusX, getHeight());
		clipPath.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2,
				0 + cornerRadiusX * 2, getHeight()), 90, 90);
		clipPath.close();
		canvas.drawPath(clipPath, cornerPaint);
	}

	private void drawBottomRightCorner(Canvas canvas) {
		Path clipPath = new Path();
		clipPath.moveTo(getWidth() - cornerRadiusX, getHeight());
		clipPath.lineTo(getWidth(), getHeight());
		clipPath.lineTo(getWidth(), getHeight() - cornerRadiusY);
		// The oval spans the bottom-right 2rx by 2ry box, and the arc runs from 0 to 90 degrees,
		// from (w, h - ry) to (w - rx, h).
		clipPath.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight()
				- cornerRadiusY * 2, getWidth(), getHeight()), 0, 90);
		clipPath.close();
		canvas.drawPath(clipPath, cornerPaint);
	}

	private void drawTopRightCorner(Canvas canvas) {
		Path clipPath = new Path();
		clipPath.moveTo(getWidth(), cornerRadiusY);
		clipPath.lineTo(getWidth(), 0);
		clipPath.lineTo(getWidth() - cornerRadiusX, 0);
		clipPath.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(),
				cornerRadiusY * 2 + 0), -90, 90);
		clipPath.close();
		canvas.drawPath(clipPath, cornerPaint);
	}

	@Override
	public void draw(Canvas canvas) {
		// An offscreen bitmap the size of the view, allocated on every draw and recycled once
		// copied, so erasing corners never touches what lies behind the view.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas rectCanvas = new Canvas(bitmap);
		super.draw(rectCanvas);
		drawTopLeftCorner(rectCanvas);
		drawTopRightCorner(rectCanvas);
		drawBottomLeftCorner(rectCanvas);
		drawBottomRightCorner(rectCanvas);
		canvas.drawBitmap(bitmap, 0, 0, layerPaint);
		bitmap.recycle();
	}

}
