/*
 * Draws a round badge that is either a stretched image chosen by imageStyle or, when no bitmap is
 * present, an arc outline or a filled circle with centred text. onLayout picks the bitmap and
 * computes the bounds, and onDraw renders from those cached values, so a change to imageStyle
 * shows only after the next layout. All three constructors set the same defaults, with useBitmap
 * true.
 */
package com.galvizo.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.pf.R;

public class CircleFillOfGSRT extends View {

	private String text; // 用于绘制的文字
	private Paint paint; // 画笔对象
	private RectF bounds;
	private boolean useBitmap;
	private boolean isArc;
	private boolean isSelected;
	private Bitmap bitmap;
	/**
	 * Read in onLayout: 1 and 2 choose the second and third image; any other value, including the
	 * default -1, keeps the first.
	 */
	public int imageStyle;
	
	public CircleFillOfGSRT(Context context) {
		super(context);
		
		this.text = "";
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		this.bounds = new RectF();
		this.useBitmap = true;
		this.isArc=false;
		this.isSelected = false;
		this.bitmap = null;
		this.imageStyle = -1;
	}
	
	public CircleFillOfGSRT(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.text = "";
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		this.bounds = new RectF();
		this.useBitmap = true;
		this.isArc=false;
		this.isSelected = false;
		this.bitmap = null;
		this.imageStyle = -1;
	}
	
	public CircleFillOfGSRT(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.text = "";
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		this.bounds = new RectF();
		this.useBitmap = true;
		this.isArc=false;
		this.isSelected = false;
		this.bitmap = null;
		this.imageStyle = -1;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if(this.useBitmap) {
			Resources res = getResources();
			// Reloaded on each layout pass; the resource must be a BitmapDrawable for the cast to
			// succeed.
			bitmap = ((BitmapDrawable)res.getDrawable(R.drawable.gsrt_five_conern_one)).getBitmap();
			if(this.imageStyle == 1 || this.imageStyle == 2) {
				if(this.imageStyle==1) {
					bitmap = ((BitmapDrawable)res.getDrawable(R.drawable.gsrt_five_conern_two)).getBitmap();
				}
				else {
					bitmap = ((BitmapDrawable)res.getDrawable(R.drawable.gsrt_five_conern_three)).getBitmap();
				}
			}
		}
		if(bitmap != null) {
			// With a bitmap the bounds cover the whole view in local coordinates, so drawBitmap
			// scales the image to the view size.
			bounds.bottom = this.getHeight();
			bounds.right = this.getWidth();
			bounds.left = 0;
			bounds.top = 0;
		} else {
			// Without a bitmap the bounds are inset by 5 dp, which sets the circle radius used in
			// onDraw.
			int w = dpToPx(5);
			bounds.bottom = getBottom()-w;
			bounds.right = getRight()-w;
			bounds.left = getLeft()+w;
			bounds.top = getTop()+w;
		}
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(this.useBitmap && bitmap != null) {
			canvas.drawBitmap(bitmap, null, bounds, paint);
		} else if(this.isArc) {
			paint.setColor(0xFFE0E0E0);
			canvas.drawArc(bounds, 0, 360, false, paint);
		} else if(!this.isArc){
			float radius = (bounds.bottom - bounds.top) / 2f;
			if(isSelected) {
				paint.setColor(0xFFFF8200);
				canvas.drawCircle(getWidth()/2, getHeight()/2, radius, paint);
				paint.setColor(0xFFFFFFFF);
				paint.setTextSize(this.dpToPx(15));
			} else {
				paint.setColor(0xFFFEFEFE);
				canvas.drawCircle(getWidth()/2, getHeight()/2, radius, paint);
				paint.setColor(0xFF898989);
				paint.setTextSize(this.dpToPx(15));
			}
			float length = paint.measureText(text);
			Rect r = new Rect();
			paint.getTextBounds(text, 0, text.length(), r);
			float x = (getWidth() - length) / 2;
			// The baseline sits half the text-bound height below the centre. For example, a view
			// height of 100 and a bounds height of 20 give y = 60, so the glyphs look vertically
			// centred.
			canvas.drawText(text, x, getHeight()/2+r.height()/2, paint);
		}
	}
	
	//dip转换为像素
    private int dpToPx(float dip) {
        // Truncates toward zero, so 15 dp at density 1.5 gives 22 px.
        return (int) (dip * getResources().getDisplayMetrics().density);
    }

	
}
