/*
 * Fills an arrow-tag shape in the theme accent color behind the text. It is square on the left,
 * with a point at mid-height on the right whose depth equals the right padding. Filling before
 * super.onDraw keeps the text above the shape.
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

public class JiePanDuobianxing extends TextView {
	private int width = 0;
	private int height = 0;
	private Paint paint = new Paint();
	private Path path = new Path();

	public JiePanDuobianxing(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		width = getWidth();
		height = getHeight();
		// A right padding of 0 flattens the point, leaving a plain rectangle.
		int offsetX = getPaddingRight();
		path.reset();
		path.moveTo(0, height);// 坐标
		path.lineTo(width - offsetX, height);// 坐标
		path.lineTo(width, height / 2);// 坐标
		path.lineTo(width - offsetX, 0);// 坐标
		path.lineTo(0, 0);// 坐标
		path.close();// 封闭

		paint.setAntiAlias(true);// 抗锯齿
		paint.setStyle(Paint.Style.FILL);// 填充
		paint.setColor(ThemeUtil.themeColor(
				getContext(), cn.galvizo.ResIds.ColorIds.accent));// 画笔颜色

		canvas.drawPath(path, paint);

		super.onDraw(canvas);
	}
}
