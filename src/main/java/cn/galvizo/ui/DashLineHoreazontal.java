/*
 * Draws a horizontal dashed line along the top edge of the view, inset 10 pixels on each side, in
 * a color resolved through the theme. The path and effect are rebuilt in every onDraw from the
 * measured width; only the Paint is kept between draws.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;

public class DashLineHoreazontal extends View
{
	private final String url="http://app.example";
	Paint paint ;
	
	public DashLineHoreazontal(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint = new Paint();
	}
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		
		int width;
		width=getMeasuredWidth();
		getMeasuredHeight();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getResources().getColor(ThemeUtil.themeColorRes(ResIds.ColorIds.dashLine)));
		Path path=new Path();
		float startX=10;
		float startY=0;
		// For a 300-pixel-wide view the line runs from x=10 to x=290 along y=0.
		float endX=width-10;
		float endY=0;
		
		path.moveTo(startX, startY);//设置Path的起点
		path.lineTo(endX, endY); //设置Path的终点
		// The pattern alternates 5-pixel dashes and 5-pixel gaps, with the pattern start shifted
		// by 1 pixel.
		DashPathEffect effects = new DashPathEffect(new float[]{5,5,5,5}, 1);//设置虚线，数组中的参数是必须是偶数，定义为（线长，线间隔）.
		paint.setPathEffect(effects);
		canvas.drawPath(path, paint);
		
		
	}
}
