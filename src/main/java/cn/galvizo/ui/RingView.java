/*
 * Draws a circular percentage gauge: a track ring, a gradient ring over it, track-colored arcs
 * that mask the share not reached, an outer blue ring, and the value with a label below. setAngle
 * stores the value and invalidates, so onDraw repaints from that one field. A single Paint is
 * reused for every shape and text, so each step resets color, width, shader or style first.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class RingView extends View {

	public RingView(Context context) {
		this(context,null);
		initPaint();
	}
	public RingView(Context context, AttributeSet attrs) {
		super(context,attrs);
		initPaint();
	}

	private Paint paint=new Paint();
	/**
	 * Percentage shown, expected in 0..100; exactly 100 draws the number in red.
	 */
	private long angle=0;

	public void setAngle(long angle){
		this.angle=angle;
		this.invalidate();
	}
	private void initPaint(){
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int x = getWidth()/2;
		int r=(int)getResources().getDimension(ThemeRes.ThemeAttr.ringRadius);
		int st=(int)getResources().getDimension(ThemeRes.ThemeAttr.ringStrokeWidth);
		int st2=(int)getResources().getDimension(ThemeRes.ThemeAttr.ringGap);;

		paint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ThemeAttr.ringTrackColor));
		paint.setStrokeWidth(st);
		paint.setAntiAlias(true);
		paint.setDither(true);
		canvas.drawCircle(x,x,r+st2,paint);
		int left=x-(r+st2);
		int top=left;
		int right=x+(r+st2);
		int bottom=right;
		RectF rect=new RectF(left,top,right,bottom);
		// Vertical gradient from the top padding to the view's height; it is cleared right after,
		// or the masking arcs would be painted with it.
		paint.setShader(new LinearGradient(getPaddingLeft(),getPaddingTop(),getPaddingLeft(),getHeight(),0xff4b8eeb,0xfffb5456,Shader.TileMode.REPEAT));
		paint.setStrokeWidth(st-1);
		canvas.drawCircle(x,x,r+st2,paint);
		paint.setShader(null);
		paint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ThemeAttr.ringTrackColor));

		// Half the masked share in degrees; (100-angle)/2 is integer division, so angle 41 gives
		// 29*3.6=104.4, cast to 104.
		int aStart=(int) (3.6*((100-angle)/2));

		paint.setStrokeWidth(st);
		// The two arcs span 180-aStart to 180+aStart, masking symmetrically around the left side;
		// angle 40 gives aStart 108, hiding 216 of 360 degrees.
		canvas.drawArc(rect,180-aStart,aStart,false,paint);
		canvas.drawArc(rect,180,aStart,false,paint);

		paint.setARGB(255, 73, 146, 239);
		paint.setStrokeWidth(getResources().getDimension(ThemeRes.ThemeAttr.ringGap));
		canvas.drawCircle(x,x,r+st+st2,paint);

		Rect rec=new Rect();

		paint.setTextSize(dpToPx(getContext(),10));
		// Sample digits measured only to size and place the label under the center.
		String test="1001";
		paint.getTextBounds(test, 0, test.length(), rec);
		int tztWidth=rec.right-rec.left;
		int tztHeight=rec.bottom-rec.top;

		//中间文字居中
		if(angle==100)
			paint.setColor(0xFFff2424);
		else
			paint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ThemeAttr.ringPercentColor));
		paint.setStrokeWidth(2.5f);

		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(dpToPx(getContext(),13));
		float ldddw=paint.measureText(""+angle);
		paint.setTextSize(dpToPx(getContext(),11));
		float ddw=paint.measureText("%");
		paint.setTextSize(dpToPx(getContext(),13));

		// Number and percent sign are centered as one run; the sign starts where the number ends.
		canvas.drawText(""+angle, x-(ldddw+ddw)/2,x-4, paint);

		paint.setStrokeWidth(0);
		paint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ThemeAttr.ringLabelColor));
		paint.setTextSize(dpToPx(getContext(),11));
		canvas.drawText("%", x-(ldddw+ddw)/2+ldddw,x-4, paint);

		// 底下文字居中
		paint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ThemeAttr.ringLabelColor));
		paint.setTextSize(dpToPx(getContext(),10));
		int padding=(int)getResources().getDimension(ThemeRes.ThemeAttr.ringLabelOffset);
		canvas.drawText("今仓位", x-tztWidth/2-padding,x+tztHeight+2, paint);

		super.onDraw(canvas);

		// Restores STROKE, since the next onDraw draws rings before setting any style.
		paint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * Truncates; 10dp at density 2.75 gives 27px.
	 */
	private static int dpToPx(Context cx,float dp){
		return (int)(dp*cx.getResources().getDisplayMetrics().density);
	}

}
