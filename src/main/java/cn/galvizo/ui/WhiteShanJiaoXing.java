/*
 * A TextView that paints a filled triangle over its whole bounds before its text: apex at top
 * centre by default, at bottom centre when flipped. The fill is white when ResIds.currentTheme is
 * 0, else a fixed dark ARGB color.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.galvizo.ResIds;

public class WhiteShanJiaoXing extends TextView {

	private int viewWidth = 0;
	private int viewHeight = 0;
	private Paint fillPaint = new Paint();
	private Path trianglePath = new Path();
	private boolean flipped = false;

	public WhiteShanJiaoXing(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Read on every draw so the triangle follows the current size, e.g. 40x20 gives corners
		// (0,20), (20,0), (40,20).
		viewWidth = getWidth();
		viewHeight = getHeight();
		// draw triangle
		trianglePath.reset();
		if (!flipped)
		{
			trianglePath.moveTo(0, viewHeight);
			trianglePath.lineTo(viewWidth/2, 0);
			trianglePath.lineTo(viewWidth, viewHeight);
		}
		else
		{
			trianglePath.moveTo(0, 0);
			trianglePath.lineTo(viewWidth, 0);
			trianglePath.lineTo(viewWidth/2, viewHeight);		}
		
		
		trianglePath.close();

		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(ResIds.currentTheme==0?Color.WHITE:0xFF111112);
		canvas.drawPath(trianglePath, fillPaint);

		// Called last so the text draws on top of the triangle.
		super.onDraw(canvas);
	}
}
