/*
 * Draws a circular progress gauge: a vertical-gradient ring partly covered by track-coloured arcs,
 * an outer unit ring, and the value with a percent sign and caption in the middle. setProgress
 * stores the value and invalidates. onDraw then recomputes every position from the view width and
 * theme dimensions on each frame, reusing one Paint for all shapes and text.
 */
package com.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;

public class RingView extends View {

	private long progress =0;

	private Paint paint = new Paint();

	public final void setProgress(long progress) {

		this.progress = progress;
		invalidate();

	}

	/**
	 * Truncates after scaling, e.g. 10 dp at density 2.75 gives 27 px.
	 */
	private static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale);
	}

	private void initPaint() {
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);

	}

	@Override
	protected
	void onDraw(Canvas canvas) {
		// 半径
		int radius;
		// 大标题测量
		Rect bounds;
		// 内圆环描边宽度
		int anStrokeWidth;
		// 内圆环间距
		int anStrokeMagin;

		int centreX;
		int centreY;
		centreX = getWidth() / 2;
		// The vertical centre reuses the horizontal one, so the gauge sits in a square as wide as
		// the view.
		centreY = centreX;
		radius = (int) this.getResources().getDimension(ThemeAttrs.ColorIds.ringRadius);
		anStrokeWidth = (int) this.getResources().getDimension(
				ThemeAttrs.ColorIds.ringStrokeWidth);
		anStrokeMagin = (int) this.getResources().getDimension(
				ThemeAttrs.ColorIds.ringStrokeMargin);

		paint.setColor(ColorResolver.getColor(getContext(),
				ThemeAttrs.ColorIds.ringTrack));
		paint.setStrokeWidth(anStrokeWidth);
		paint.setAntiAlias(true);
		paint.setDither(true);
		canvas.drawCircle(centreX, centreY, radius + anStrokeMagin, paint);
		int left = centreX - (radius + anStrokeMagin);
		int right = radius + anStrokeMagin + centreX;
		// 画进度圆弧
		RectF oval = new RectF(left, left, right, right);

		// Both x coordinates match, so the gradient runs top to bottom; the shader is cleared
		// after the one-pixel-narrower gradient circle so later solid colours are not shaded.
		Shader mShader = new LinearGradient(getPaddingLeft(), getPaddingTop(),
				getPaddingLeft(), getHeight(), -11825429, -306090,
				Shader.TileMode.REPEAT);
		paint.setShader(mShader);
		// 内圆环
		paint.setStrokeWidth(anStrokeWidth - 1);
		canvas.drawCircle(centreX, centreY, radius + anStrokeMagin, paint);
		paint.setShader(null);

		paint.setColor(ColorResolver.getColor(getContext(),
				ThemeAttrs.ColorIds.ringTrack));
		// 画进度圆弧

		int draw = (int) (3.6 * ((100 - progress) / 2));
		paint.setStrokeWidth(anStrokeWidth);
		canvas.drawArc(oval, 180 - draw, draw, false, paint);
		canvas.drawArc(oval, 180, draw, false, paint);

		// 画进度圆弧 ,画圆结束

		// 画表示单位的圆环

		paint.setARGB(255, 73, 146, 239);

		paint.setStrokeWidth(getResources().getDimension(ThemeAttrs.ColorIds.ringStrokeMargin));
		canvas.drawCircle(centreX, centreY, radius + anStrokeWidth
				+ anStrokeMagin, paint);

		// 画表示单位的圆环结束

		// 设置文字风格

		bounds = new Rect();
		// Measured at the label's 10 dp size on every frame, so the text does not shift after the
		// first one.
		paint.setTextSize(RingView.dpToPx(getContext(), 10));
		// The size of a four-digit string at 10 dp is what positions the number, the percent sign
		// and the caption.
		paint.getTextBounds("1001", 0, "1001".length(), bounds);
		int Width = bounds.right - bounds.left;
		int Height = bounds.bottom - bounds.top;
		if (progress == 100) {
			paint.setColor(0xffff2424); // 获取红色
		} else {
			paint.setColor((ColorResolver.getColor(getContext(),
					ThemeAttrs.ColorIds.ringValueText)));
		}
		paint.setStrokeWidth(2.5f);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(RingView.dpToPx(getContext(), 13));

		// The dimension is already in pixels, so it is used as is.
		int temp = (int) this.getResources().getDimension(
						ThemeAttrs.ColorIds.ringValueOffset);
		// 画大标题
		canvas.drawText("" + progress, centreX - Width / 2 - temp, centreY
				- 4, paint);

		paint.setStrokeWidth(0);
		paint.setColor(ColorResolver.getColor(getContext(),
				ThemeAttrs.ColorIds.ringLabelText));
		paint.setTextSize(RingView.dpToPx(getContext(), 11));
		canvas.drawText("%", Width / 2 + centreX - 4, centreY - 4, paint);

		paint.setColor(ColorResolver.getColor(getContext(),
				ThemeAttrs.ColorIds.ringLabelText));
		int textSize = 10;
		paint.setTextSize(RingView.dpToPx(getContext(), textSize));
		int temp2 = (int) this.getResources().getDimension(
						ThemeAttrs.ColorIds.ringLabelOffset);
		// The caption baseline sits one measured text height plus 2 px below the centre, while the
		// number and percent sign sit 4 px above it.
		canvas.drawText("今仓位", centreX - Width / 2 - temp2, Height
				+ (centreY) + 2, paint);

		// 绘制状态结束
		super.onDraw(canvas);
		// onDraw never sets the style before its first circle, so the FILL used for text must be
		// undone for the next frame.
		paint.setStyle(Paint.Style.STROKE);
	}

	public RingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public RingView(Context context) {
		this(context, null);
		initPaint();
	}

}
