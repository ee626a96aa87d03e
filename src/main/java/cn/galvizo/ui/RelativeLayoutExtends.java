/*
 * Draws a vertical line in the theme's main color at an x offset taken from a dimension resource.
 * One segment runs from the top to two thirds of the height and, when drawBottom is set, another
 * runs from mid-height to the bottom. onLayout refreshes the height, stroke, color and offset, so
 * onDraw only reads cached values.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.pf.R;

public class RelativeLayoutExtends extends RelativeLayout {

	public int step = 4;

	/**
	 * 父窗口大小
	 */
	public int height = 0;
	
	/**
	 * 竖线的x坐标
	 */
	public float offsetX = 0f;
	public boolean drawBottom = true;
	public Paint paint = new Paint();

	public RelativeLayoutExtends(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RelativeLayoutExtends(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		height = getHeight();
		paint.setAntiAlias(true);// 抗锯齿
		paint.setStrokeWidth(3.5f);
		paint.setColor(ThemeUtil.themeColor(getContext(), ResIds.ThemeColorIds.mainColor));
		offsetX = 0;
		offsetX = getResources().getDimension(
				R.dimen.sonierexport_top_gray_cricyle_fill_offset);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The two segments overlap between half and two thirds of the height; for a 90-pixel view
		// the first ends at 60 and the second starts at 45.
		canvas.drawLine(offsetX, 0, offsetX, height * 2 / 3, paint);
		if (drawBottom)
			canvas.drawLine(offsetX, height / 2, offsetX, height, paint);
	}
}
