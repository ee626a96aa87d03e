/*
 * Draws one vertical dashed line at x = 0, running from 10px below the top to 10px above the
 * bottom of the view, with a stroke Paint and a dash path effect.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class DashLine extends View {
	private final String namespace="http://dashline.example";

	
	public DashLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		getMeasuredWidth();
		int height = getMeasuredHeight();
		Paint p = new Paint();
		p.setStyle(Paint.Style.STROKE);
		p.setColor(0xff161616);

		Path path = new Path();
		
		float x1 = 0;
		float y1 = 10;
		float y2 = height-10;
		
		path.moveTo(x1, y1);
		path.lineTo(x1, y2);
		// Dashes alternate 5px drawn and 5px skipped, with the pattern shifted by a phase of 1px.
		p.setPathEffect(new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1));

		canvas.drawPath(path, p);
	}

}
