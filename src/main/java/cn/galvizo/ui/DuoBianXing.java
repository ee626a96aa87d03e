/*
 * Fills a hexagon-like shape in the theme accent color behind the TextView's text. It has pointed
 * left and right ends at mid-height, and the left padding sets the horizontal run of each slanted
 * edge. The path is drawn before super.onDraw so the text stays on top.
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

public class DuoBianXing extends TextView {
	private int width = 0;
	private int height = 0;
	private Paint paint = new Paint();
	private Path path = new Path();

	public DuoBianXing(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		width = getWidth();
		height = getHeight();
		int offsetX = getPaddingLeft();
		path.reset();
		path.moveTo(0, height / 2);// 坐标
		path.lineTo(offsetX, height);// 坐标
		// width + offsetX - 2*offsetX equals width - offsetX; with width 100 and padding 10, the
		// bottom edge runs from x=10 to x=90.
		path.lineTo(width + offsetX - 2 * offsetX, height);// 坐标
		path.lineTo(width, height / 2);// 坐标
		path.lineTo(width - offsetX, 0);// 坐标
		path.lineTo(offsetX, 0);// 坐标
		path.close();// 封闭

		paint.setAntiAlias(true);// 抗锯齿
		paint.setStyle(Paint.Style.FILL);// 填充
		paint.setColor(ThemeUtil.themeColor(
				getContext(), cn.galvizo.ResIds.ColorIds.accent));// 画笔颜色

		canvas.drawPath(path, paint);

		super.onDraw(canvas);
	}
}
