/*
 * Draws an ImageView with its four corners cut away along quarter ellipses. The draw method paints
 * the normal view into an offscreen bitmap. Each corner method then fills the region outside its
 * arc with a DST_OUT paint that erases those pixels, and the result is copied to the real canvas.
 * The radii come from the roundWidth and roundHeight attributes when the view is inflated, and
 * otherwise from 50 scaled by screen density.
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
public class RoundCornerImage extends ImageView {

	private Paint cornerPaint, layerPaint;

	private int cornerRadiusX = 50;

	private int cornerRadiusY = 50;

	public RoundCornerImage(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public RoundCornerImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public RoundCornerImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.RoundAngleImageView);
			// An absent attribute keeps the unscaled 50 as raw pixels.
			cornerRadiusX = typedArray.getDimensionPixelSize(
					R.styleable.RoundAngleImageView_roundWidth, cornerRadiusX);
			cornerRadiusY = typedArray.getDimensionPixelSize(
					R.styleable.RoundAngleImageView_roundHeight, cornerRadiusY);
			typedArray.recycle();
		} else {
			// With no attributes, a density of 3.0 turns each radius into 150 pixels.
			float density = context.getResources().getDisplayMetrics().density;
			cornerRadiusX = (int) (cornerRadiusX * density);
			cornerRadiusY = (int) (cornerRadiusY * density);
		}
		cornerPaint = new Paint();
		cornerPaint.setColor(0xffffffff);
		cornerPaint.setAntiAlias(true);
		// DST_OUT 会擦除已绘内容中与所画路径重叠的部分
		// 据此，可以巧妙的实现圆角矩形效果
		cornerPaint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.DST_OUT));
		layerPaint = new Paint();
		// layerPaint has no transfer mode, so the finished bitmap is copied over the canvas
		// normally.
		layerPaint.setXfermode(null);
	}

	// 绘制左上角圆角效果
	private void drawTopLeftCorner(Canvas canvas) {
		Path clipPath = new Path();
		// 以默认的坐标系为参考，先把笔移到圆角的端点
		clipPath.moveTo(0, cornerRadiusY);
		clipPath.lineTo(0, 0);
		clipPath.lineTo(cornerRadiusX, 0);
		// 设置添加圆弧的上下左右边界，区域为圆角区域的二倍
		clipPath.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2),
				-90, -90);
		clipPath.close();
		// 绘制路径内容
		canvas.drawPath(clipPath, cornerPaint);
	}

	// 绘制左下角圆角效果
	private void drawBottomLeftCorner(Canvas canvas) {
		Path clipPath = new Path();
		clipPath.moveTo(0, getHeight() - cornerRadiusY);
		clipPath.lineTo(0, getHeight());
		clipPath.lineTo(cornerRadiusX, getHeight());
		// The arc starts at 90 degrees, the bottom point (rx, h), and sweeps 90 degrees to the
		// left point (0, h - ry).
		clipPath.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2,
				0 + cornerRadiusX * 2, getHeight()), 90, 90);
		clipPath.close();
		canvas.drawPath(clipPath, cornerPaint);
	}

	// 绘制右下角圆角效果
	private void drawBottomRightCorner(Canvas canvas) {
		Path clipPath = new Path();
		clipPath.moveTo(getWidth() - cornerRadiusX, getHeight());// 点1
		clipPath.lineTo(getWidth(), getHeight());// 点2
		clipPath.lineTo(getWidth(), getHeight() - cornerRadiusY);// 点3
		clipPath.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight()
				- cornerRadiusY * 2, getWidth(), getHeight()), 0, 90);
		clipPath.close();// 自动关闭到点1的路径
		canvas.drawPath(clipPath, cornerPaint);
	}

	// 绘制右上角圆角效果
	private void drawTopRightCorner(Canvas canvas) {
		Path clipPath = new Path();
		clipPath.moveTo(getWidth(), cornerRadiusY);
		clipPath.lineTo(getWidth(), 0);
		clipPath.lineTo(getWidth() - cornerRadiusX, 0);
		// The arc runs from the top point (w - rx, 0) and sweeps 90 degrees to the right point (w,
		// ry).
		clipPath.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(),
				cornerRadiusY * 2 + 0),-90,90);
		clipPath.close();
		canvas.drawPath(clipPath, cornerPaint);
	}
	
	@Override
	public void draw(Canvas canvas) {
		// Allocated at the view's size on every draw and recycled once copied; erasing inside this
		// private bitmap keeps the cut from affecting anything drawn behind the view.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas rectCanvas = new Canvas(bitmap);
		//调用父类的 draw 方法
		super.draw(rectCanvas);
		drawTopLeftCorner(rectCanvas);
		drawTopRightCorner(rectCanvas);
		drawBottomLeftCorner(rectCanvas);
		drawBottomRightCorner(rectCanvas);
		canvas.drawBitmap(bitmap, 0, 0, layerPaint);
		bitmap.recycle();
	}

}
