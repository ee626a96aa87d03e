/*
 * Draws a small filled dot in the top-right corner over the normal text when setTextAndMark turns
 * highlighting on.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewHome extends TextView {

	private Paint paint;
	
	private boolean highlighted;

	public TextViewHome(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
	}

	public TextViewHome(Context context) {
		super(context);
		paint = new Paint();
	}
	
	public final void setTextAndMark(String text, boolean highlight) {
		highlighted = highlight;
		setText(text);
		// postInvalidate can be called off the UI thread, and it makes onDraw run again to draw or
		// drop the dot.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();

		if (highlighted) {
			int color = 0xffff2234;
			paint.setColor(color);
			// The radius is one sixth of the font height of a 12dp paint, and the center sits one
			// radius in from the right and top edges, so the dot touches both.
			paint.setTextSize((int)(getResources().getDisplayMetrics().density * 12));
			float desc = paint.descent();
			float asc = paint.ascent();
			float fontHeight = desc - asc;
			canvas.drawCircle(getWidth() - fontHeight / 6, fontHeight / 6, fontHeight / 6, paint);
		}
	}

}
