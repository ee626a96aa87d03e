/*
 * Fills a triangle in the theme accent color that spans the whole view behind the TextView's text.
 * It points up by default and down when inverted is true.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;

public class ShanJiaoXing extends TextView {
	private int width = 0;
	private int height = 0;
	private Paint paint = new Paint();
	private Path path = new Path();
	private boolean inverted = false;// 倒立的

	public ShanJiaoXing(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		width = getWidth();
		height = getHeight();
		path.reset();
		if (!inverted) {
			path.moveTo(0, height);// 坐标
			path.lineTo(width / 2, 0);// 坐标
			path.lineTo(width, height);// 坐标
		} else {
			path.moveTo(0, 0);// 坐标
			path.lineTo(width, 0);// 坐标
			path.lineTo(width / 2, height);// 坐标
		}
		path.close();// 封闭

		paint.setAntiAlias(true);// 抗锯齿
		paint.setStyle(Paint.Style.FILL);// 填充
		paint.setColor(ThemeUtil.themeColor(getContext(),
				ResIds.ColorIds.accent));// 画笔颜色

		canvas.drawPath(path, paint);

		// Calling super.onDraw after the fill paints the text over the triangle.
		super.onDraw(canvas);
	}
}
