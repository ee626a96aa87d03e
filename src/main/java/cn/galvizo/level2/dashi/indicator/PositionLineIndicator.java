/*
 * A chart layer that fills its bounds with one theme colour, then draws the label " 仓位线" over that
 * area in a second theme colour.
 */
package cn.galvizo.level2.dashi.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.galvizo.level2.util.Theme;

import chart.layer.ChartComponent;

import cn.galvizo.utils.DpUtil;

/**
 * 仓位线
 */
public class PositionLineIndicator extends ChartComponent {

	public PositionLineIndicator(Context context) {
		super(context);
	}


	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Theme.B18);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(bounds, paint);


		paint.setColor(Theme.C7);
		paint.setStyle(Paint.Style.STROKE);
		// The font size is 11dp converted to pixels, then multiplied by the current theme UI
		// scale.
		paint.setTextSize(DpUtil.dpToPx(context, 11.0F) * Theme.UI_SCALE.get());
		DpUtil.drawText(canvas, " 仓位线", paint, bounds, 1048832, true);

	}

}
