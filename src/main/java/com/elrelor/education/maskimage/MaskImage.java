/*
 * Shows a source bitmap cut to the shape of a mask bitmap, with an optional frame drawable as the
 * view background. The source, mask and frame ids come from XML attributes. Each setter stores its
 * input and, when the bitmaps it needs are present, re-runs applyMask and passes the result to the
 * base ImageView.
 */
package com.elrelor.education.maskimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elrelor.education.R;

public class MaskImage  extends ImageView{

	private Bitmap maskBitmap = null;
	private Bitmap sourceBitmap = null;

	private int frameResId = 0;
	
	public MaskImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MaskImage, 0, 0);
		// A resource id of 0 means not set.
		int sourceResId = typedArray.getResourceId(R.styleable.MaskImage_image, 0);
		int maskResId = typedArray.getResourceId(R.styleable.MaskImage_mask, 0);
		frameResId = typedArray.getResourceId(R.styleable.MaskImage_frame, 0);

		if(sourceResId != 0) {
			sourceBitmap = BitmapFactory.decodeResource(getResources(), sourceResId);
		}
		// The mask is decoded before setImageBitmap below, since that call masks with whatever
		// maskBitmap holds at that moment.
		if(maskResId != 0) {
			maskBitmap = BitmapFactory.decodeResource(getResources(), maskResId);
		}
		setImageBitmap(sourceBitmap);
		setScaleType(ScaleType.CENTER);
		if(frameResId != 0)
			setBackgroundResource(frameResId);
		typedArray.recycle();
	}

	/**
	 * The result takes the mask's size, and the source is stretched into it; DST_IN then keeps
	 * source pixels only where the mask is opaque. Example: a 200x100 source with a 100x100 mask
	 * yields a 100x100 image. With no mask, the source is copied at its own size.
	 */
	private Bitmap applyMask(Bitmap source, Bitmap mask){
		Bitmap result = null;
		if(mask != null) result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
		else result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		Rect srcRect = null;
		if(mask != null) srcRect = new Rect(0, 0, mask.getWidth(), mask.getHeight());
		else srcRect = new Rect(0, 0, source.getWidth(), source.getHeight());

		canvas.drawBitmap(source,  new Rect(0,0,source.getWidth(), source.getHeight()),srcRect, null);
		if(mask != null) canvas.drawBitmap(mask, 0, 0, paint);
		paint.setXfermode(null);

		return result;

	}

	public void setFrameSource(int resId) {
		frameResId = resId;
		setScaleType(ScaleType.CENTER);
		if(frameResId != 0)
			setBackgroundResource(frameResId);
	}
	@Override
	public void setImageBitmap(Bitmap src) {
		sourceBitmap = src;
		// A null bitmap is stored but leaves the displayed image unchanged.
		if(sourceBitmap != null)
			super.setImageBitmap(applyMask(sourceBitmap, maskBitmap));
	}

	public void setMaskBitmap(Bitmap msk) {
		maskBitmap = msk;
		// A null mask is stored without redrawing, so the last masked image stays shown.
		if(maskBitmap != null && sourceBitmap != null)
			super.setImageBitmap(applyMask(sourceBitmap, maskBitmap));
	}


	public void setMaskBitmap(Bitmap src, Bitmap msk, int frameResId) {
		sourceBitmap = src;
		maskBitmap = msk;
		this.frameResId = frameResId;
		setImageBitmap(sourceBitmap);
		setScaleType(ScaleType.CENTER);
		if(frameResId != 0)
			setBackgroundResource(frameResId);
	}

}
