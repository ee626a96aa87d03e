/*
 * Draws a line chart of CurveData rates over a five-level value scale and grid, fills the area
 * under the curve with a vertical gradient, and highlights one point with a marker and a value
 * bubble. setCurveDatas derives the scale values and the left margin from the data, onLayout fixes
 * the plot's right, top and bottom edges, and onDraw maps each rate and index into those bounds
 * through getYPosition and getXPosition. Touches select the point under the finger through
 * checkPos, which onDraw reads; with no selection the last point is highlighted. Rates are
 * fixed-point integers shown as rate/100 percent or as rate/10000.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import cn.galvizo.fund.data.CurveData;
import cn.galvizo.pf.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Horizontal plot bounds are leftX, set from label widths in setCurveDatas, and rightX, set in
 * onLayout; vertical bounds are plotTop and plotBottom, with topY a little above plotTop where the
 * vertical grid lines start.
 */
public class FundCurveView extends RelativeLayout{
	private Context context;
	//横网格
	private final int gridRows = 3;
	//纵网格
	private final int gridCols = 6;

	private Paint paint;
	//区域
	private float topY,
				  leftX,
				  rightX;
	//百分比
	private boolean percentVisible = false;
	//曲线点数
	private float pointCount;
	//最大值、最小值以及标尺上的5条线
	private int[] scaleValues = null;
	
	/**
	 * Starts as 10 and is multiplied by density in init, so after construction it holds pixels.
	 */
	private float textSize = 10f;
	
	/**
	 * 添加渐变阴影的y轴跨度
	 */
	private float plotTop, plotBottom;
	
	/**
	 * 圆点颜色
	 */
	private int curveColor;
	
	/**
	 * 网格颜色
	 */
	private int gridColor;
	
	/**
	 * 文字颜色
	 */
	private int textColor;

	/**
	 * 阴影颜色
	 */
	private int gradientStartColor;
	private int gradientMidColor;
	private int gradientEndColor;

	
	/**
	 * 曲线数据
	 */
	private ArrayList<CurveData> curveDatas = new ArrayList<CurveData>();
	private float density;

	public FundCurveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		//自定义控件的属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FundCurveView);
		// Attributes are read by index in the styleable's order: 1 start, 2 middle and 0 end of
		// the fill gradient, then 3 text, 4 grid and 5 curve color; the given defaults apply when
		// an attribute is absent.
		gradientStartColor = typedArray.getColor(1, 0xFFFFAE6D);
		gradientMidColor = typedArray.getColor(2, 0x5FFFAE6D);
		gradientEndColor = typedArray.getColor(0, 0x01FFAE6D);
		textColor = typedArray.getColor(3, 0x6E6E6E);
		gridColor = typedArray.getColor(4, 0xF0F0F0);
		curveColor = typedArray.getColor(5, 0xFF801A);
		typedArray.recycle();
		
		// Both constructors finish through init, which creates the paint, reads density, scales
		// textSize and builds the gesture detector.
		init(context);
	}

	public FundCurveView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Only read during later measuring and drawing; nothing is redrawn here.
	 */
	public void setPercentVisible(boolean v)
	{
		this.percentVisible = v;
	}

	//更新数值
	public void setCurveDatas(ArrayList<CurveData> datas) {
		if (curveDatas.size() > 0)
			curveDatas.clear();
		// The caller's list is kept, not copied, so changes to it appear on the next draw.
		curveDatas = datas;
		
		if (curveDatas != null && curveDatas.size() > 0) {
			//曲线点数
			pointCount = curveDatas.size();
			
			int max = Integer.MIN_VALUE;
			int min = Integer.MAX_VALUE;
			//左边文字最大宽度
			float labelWidth = 0;
			int displayValue = 0;
			float textWidth = 0;

			paint.setTextSize(textSize);
			for (int i = 0; i < curveDatas.size(); i++) {
				displayValue = curveDatas.get(i).rate;
				if (displayValue > max)
					max = curveDatas.get(i).rate;
				if (displayValue < min)
					min = curveDatas.get(i).rate;
				// The widest scale label sets the left margin, measured as plain float text, e.g.
				// rate 1234 as "12.34%" or "0.1234".
				if (percentVisible)
					textWidth = paint.measureText(displayValue / 100f + "%");
				else
					textWidth = paint.measureText("" + displayValue / 10000f);
				if (textWidth > labelWidth)
					labelWidth = textWidth;
			}

			int high = 0;
			int low = 0;
			
			// Example with every rate 50: high is 50 + 60 = 110 and low is 50 - 60 = -10; all zero
			// gives the fixed range 0 to 100.
			if (max == min) {
				//只有一个值或者所有值都一样
				if (min == 0) {
					high = 100;
					low = 0;
				} else {
					high = (int) (max + Math.abs(max) * 1.2);
					low = (int) (min - Math.abs(min) * 1.2);
				}
			} else {
				//上下各留出差值20%的空间
				int space = (int) ((max - min) * 0.2f);
				high = max + space;
				low = min - space;
			}

			int midValue = (high + low) / 2;

			// Continuing, midValue is 350 and the five lines are 700, 525, 350, 175, 0 from top to
			// bottom, matching the plot edges and the three inner grid rows.
			scaleValues = new int[]{high, (high + midValue) / 2,
					midValue,
					(midValue + low) / 2, low};

            // 20px of gap is left beyond the widest label.
            leftX = (labelWidth + 20.0f);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();

		float top = plotTop, bottom = plotBottom, left = leftX, right = rightX;

		paint.reset();
		paint.setColor(gridColor);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1.0f);
		//框
		canvas.drawLine(left, topY, left, bottom, paint);
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, right, top, paint);
		//横网格
		for(int i = 0; i < gridRows; i++)
            canvas.drawLine(left, top + getHeightSpace() * (i+ 1),right, top + getHeightSpace() * (i + 1), paint);
		//纵网格
		for (int i = 0; i < gridCols; i++) {
			// The last column is drawn at rightX itself rather than by the spacing formula.
			if(i == (gridCols - 1))
				canvas.drawLine(right, topY, right, bottom, paint); // 右边纵线
			else
				canvas.drawLine(left + getWidthSpace() * (i + 1), topY, left + getWidthSpace() * (i + 1), bottom, paint);
		}

		// 价格文字
		if (scaleValues != null) {
			int len = scaleValues.length;
			float textTop = plotTop;
			// Labels are centered halfway across the left margin, shifted 4dp (rounded to whole
			// pixels) to the left.
			float textX = leftX / 2.0f - (int) (4.0f * context.getResources().getDisplayMetrics().density+ 0.5f);
			
			paint.reset();
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			paint.setAntiAlias(true);
			paint.setTextAlign(Paint.Align.CENTER);

			for (int i = 0; i < len; i++) {
				// 从上而下
				if (i == 0) {
					// Half the ascent below the line centers the text roughly on it; the lowest
					// scale value gets no label, and the middle ones sit on the matching inner
					// grid rows.
					float textY = textTop + (-paint.ascent() / 2);
					canvas.drawText(formatRate(scaleValues[i]), textX, textY,paint);
				} else if (i == len - 1) {
				} else {
					float textY = textTop + (getHeightSpace() * i)+ (-paint.ascent() / 2);
					canvas.drawText(formatRate(scaleValues[i]), textX, textY,paint);
				}
			}
		}
		
		paint.reset();
		paint.setAntiAlias(true);
		
		
		//阴影
		float startX = 0;
		float startY = 0;
		float endX = 0;
		float baseY = 0;
    	Path path = new Path();
		for (int i = 0; i < curveDatas.size(); i++) {
			// The last point is pinned to rightX.
			if (i == curveDatas.size() - 1) {
				endX = rightX;
			} else {
				endX = getXPosition(i);
			}
			final CurveData cd = curveDatas.get(i);
			paint.setColor(curveColor);
			paint.setStrokeWidth(2.0f);
			float endY = getYPosition(cd.rate);
			
			if (i == 0) {
				if (scaleValues != null && scaleValues.length >= 5) {
					// baseY is where the lowest scale value maps, which is plotBottom, so the fill
					// runs down to the bottom edge.
					baseY = getYPosition(scaleValues[4]);
				}
                path.moveTo(endX, baseY);
				// Start equals end on the first pass, so the first segment has zero length.
				startY = endY;
				startX = endX;
			}
                
			// 画点之间的曲线
			canvas.drawLine(startX, startY, endX, endY, paint);

			//阴影
			path.lineTo(endX, endY);
			startY = endY;
			startX = endX;
		}
        		
		//阴影
		path.lineTo(endX, baseY);
		//阴影
		path.lineTo(getXPosition(0), baseY);
		// The fill path goes from the base under the first point, along every point, down to the
		// base under the last point and back, enclosing the area under the curve.
		path.close();
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		{
			int[] array = { gradientStartColor, gradientMidColor, gradientEndColor };
			// Vertical gradient from plotTop to baseY; null positions spread the three colors
			// evenly, and CLAMP extends the edge colors outside that span.
			LinearGradient gradient = new LinearGradient(leftX, plotTop,
					leftX, baseY, array, null, Shader.TileMode.CLAMP);
			paint.setShader(gradient);
		}

		canvas.drawPath(path, paint);
		
		// 画数据
		drawDateLabels(canvas);

		// A selection past the end, e.g. after shorter data was set, is pulled back to the last
		// point.
		if (checkPos >= 0 && curveDatas != null && curveDatas.size() != 0) {
    		if (checkPos >= curveDatas.size()) {
    			checkPos = curveDatas.size() - 1;
    		}
    		
    		drawCheckedPoint(canvas, checkPos);
    	}

        // With no selection the latest point is highlighted.
        if (checkPos == -1 && curveDatas != null && curveDatas.size() != 0) {
            int i = curveDatas.size() - 1;
            drawCheckedPoint(canvas, i);
        }
    	
    	
    	canvas.restore();
	}
	
	/**
     * 画选中点的信息
     */
	private void drawCheckedPoint(Canvas canvas, int i) {
		CurveData cd = curveDatas.get(i);

		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(curveColor);
		//点中线
		float x = 0;
		// Matches onDraw's curve placement so the marker lands on the line.
		if(i == curveDatas.size() - 1){
			x = rightX;
		} else {
			x = getXPosition(i);
		}
		float y = getYPosition(cd.rate);
		canvas.drawLine(x, y, x, plotBottom, paint);

		//时间轴
		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(textColor);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(textSize);
		// Dates are split on '-' and the second and third parts are shown, e.g. "a-b-c" becomes
		// "b.c"; fewer than three parts skip the label.
		String[] s = cd.date.split("-");
		if (s.length >= 3) {
			String xLabel = s[1] + "." + s[2];
			canvas.drawText(xLabel, x, plotBottom - paint.ascent(), paint);
		}

		//选中圆点
		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(curveColor);
		paint.setStrokeWidth(4.0f);
		paint.setStyle(Paint.Style.STROKE);
		// A 6dp ring with a 5dp white fill drawn on top leaves a colored ring around a white
		// center.
		canvas.drawCircle(x, y, 6.0f * density, paint);

		paint.reset();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(1.0f);
		canvas.drawCircle(x, y, 5.0f * density, paint);

		//泡泡
		final RectF bl = new RectF();
		// The bubble is 40dp wide and 16dp tall, ending 12dp above the point; a triangle joins it
		// to a tip 8dp above the point.
		bl.left = x - density*20;
		bl.right = x + density*20;
		bl.top = y - density*28;
		bl.bottom = y - density*12;
		paint.setColor(curveColor);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRoundRect(bl, 6, 6, paint);
		Path path = new Path();
		path.moveTo(x , y - 8 * density);
		path.lineTo(x - 3 * density, bl.bottom);
		path.lineTo(x + 3 * density, bl.bottom);
		path.lineTo(x , y - 8 * density);
		path.close();
		canvas.drawPath(path, paint);
		
		//泡泡中文字
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(10f * density);
		// getTextHeight reads the paint as it is now set, so the text is offset from the bubble
		// center by a third of a 10dp font's height.
		canvas.drawText(formatRate(cd.rate), x, bl.centerY() + getTextHeight() / 3, paint);
	}
	
	/**
	 * 画数据
	 */
	private void drawDateLabels(Canvas canvas) {
		paint.reset();
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(textColor);
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		float length;
		//y轴的位置
		float y = (plotBottom - paint.ascent());
		for (int i = 0; i < curveDatas.size(); i++) {
      	  	final CurveData cd = curveDatas.get(i);
      	  	String[] ss = cd.date.split("-"); 
      	  	if (ss.length >= 3) {
      	  		length = getXPosition(i);               //x的位置
      	  		String xLabel = ss[1] + "." + ss[2];
                canvas.drawText(xLabel, length, y, paint);
      	  	}
		}
	}
	
	/**
	 * 横网格的间距
	 * @return
	 */
	private float getHeightSpace() {
		// Four gaps give five lines, one per scale value.
		return (plotBottom - plotTop) / (gridRows + 1);
	}
	
	/**
	 * 宽线网格间隔
	 * @return
	 */
	private float getWidthSpace() {
		return (rightX - leftX) / (gridCols );
    }
    
	private GestureDetector gestureDetector;
	/**
	 * Down selects the touched point, scroll moves a selection only if one exists, and confirmed
	 * or raw single taps clear it.
	 */
	final class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public final boolean onDown(MotionEvent e) {
			updateCheckPos(e);
			return false;
		}

		@Override
		public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			
			if (getCheckPos() >= 0) {
				updateCheckPos(e2);
			}
			
			return false;
		}

		@Override
		public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

		@Override
		public final boolean onSingleTapUp(MotionEvent e) {
			clearCheckPos();
			return false;
		}
		
		@Override
		public final boolean onSingleTapConfirmed(MotionEvent arg0) {
			clearCheckPos();
			return false;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Up, cancel and outside events clear the selection and do not reach the detector; other
		// events are consumed after going to the detector, so the marker follows the finger only
		// while it is down.
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL
				|| event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			clearCheckPos();
		} else if (gestureDetector != null) {
			gestureDetector.onTouchEvent(event);
			return true;
		}
		
		return super.onTouchEvent(event);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		// Bounds are recomputed only when size or position changed; the paint gets the label size
		// first so the text measurements below use it.
		if (changed) {
            paint.setTextSize(textSize);
            paint.setAntiAlias(true);

			topY = getPaddingTop() + 8.0f * density;

    		// A tenth of the view height is left between topY and plotTop.
    		plotTop = topY + getTopOffset();

    		// One text line is reserved at the bottom for the date labels.
    		plotBottom = getHeight() - getTextHeight() - getPaddingBottom();

			rightX = getWidth() - getPaddingRight();

			// Half the width of "00.00" is kept free on the right, giving room for a label
			// centered on the last point.
			rightX -= paint.measureText("00.00") / 2f;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * Example: 1234 formats as "12.34%" in percent mode and as "0.1234" otherwise.
	 */
	private String formatRate(int rate)
	{
		if(percentVisible)
			return new DecimalFormat("#0.00").format(rate/100f) + "%";
		else
			return new DecimalFormat("#0.0000").format(rate/10000f);
	}

	private float getTextHeight() {
		return -paint.ascent() + paint.descent();//字体高度
	}
	private float getTopOffset() {
		return getHeight() / 10f;
	}
	private void init(Context context) {
		paint = new Paint();
		
		setWillNotDraw(false);
		setFocusable(true);
		this.context = context;
		density = context.getResources().getDisplayMetrics().density;
		textSize *= density;
		
		if (gestureDetector == null) {
			gestureDetector = new GestureDetector(new GestureListener());
		}	
	}


	/**
	 * 根据点标k，返回点x轴位置
	 * @param pos 坐标系下点标k
	 */
	private float getXPosition(int pos) {
        // Linear interpolation by index: with 5 points, leftX 40 and rightX 340, index 2 gives
        // (40*2 + 340*2) / 4 = 190; index 0 maps to leftX and the last index to rightX.
        return (leftX * (pointCount - (pos + 1)) + rightX * pos) / (pointCount - 1);
    }

	/**
	 * 根据数值，返回点y轴上的位置
	 * @param val
	 * @return
	 */
	private float getYPosition(int val) {
		float y = plotTop;
		// Maps scaleValues[0] to plotTop and scaleValues[4] to plotBottom, e.g. a 700..0 scale
		// with plotTop 50 and plotBottom 250 puts 350 at (50*350 + 250*350) / 700 = 150; the long
		// casts drop fractional pixels, and a flat scale leaves y at plotTop.
		long tmp = (long) plotTop * (val - scaleValues[4]) + (long) plotBottom
				* (scaleValues[0] - val);
		if (scaleValues[0] - scaleValues[4] != 0) {
			y = (int) (tmp / (scaleValues[0] - scaleValues[4]));
		}

		// Values outside the scale are clamped to the plot edges.
		if (y < plotTop) {
			y = plotTop;
		} else if (y > plotBottom) {
			y = plotBottom;
		}
		return y;
	}

	
	//============================checkpos
	
	private int checkPos = -1;
	/**
	 * -1 means no selection, which onDraw shows as the last point.
	 */
	public final void clearCheckPos() {
		checkPos = -1;
		invalidate();
	}
	
	public final void updateCheckPos(MotionEvent evt) {
		float x = evt.getX();
		float k = 0;
		if (rightX > leftX) {
			// Example: 10 points, leftX 40, rightX 340 and a touch at 190 give k = 10*150/300 = 5,
			// so point 5 is selected; collapsed bounds pick the middle point.
			k = pointCount * (x - leftX) / (rightX - leftX);
		} else {
			k = pointCount / 2;
		}

		// k is clamped to 0..pointCount, and onDraw pulls the top value back to the last index.
		if (k >= pointCount) {
			k = pointCount;
		}

		k = k < 0 ? 0 : k;
		checkPos = (int) k;
		invalidate();
	}
	
	public int getCheckPos() {
		return checkPos;
	}
	//=============================END
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width, height;
		//Width
		int specMode = MeasureSpec.getMode(widthMeasureSpec);
		int specSize = MeasureSpec.getSize(widthMeasureSpec);
		// Exact sizes are kept; otherwise the width is the screen width and the height is the
		// screen height divided by 3.5, each capped by an AT_MOST limit.
		if (specMode == MeasureSpec.EXACTLY) {
			width = specSize;
		} else {
			int w = context.getResources().getDisplayMetrics().widthPixels;
			if (specMode == MeasureSpec.AT_MOST) {
				width = Math.min(w, specSize);
			} else {
				//UNSPECIFIED
				width = w;
			}
		}
		//Height
		specMode = MeasureSpec.getMode(heightMeasureSpec);
		specSize = MeasureSpec.getSize(heightMeasureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			height = specSize;
		} else {
			int h = (int) (context.getResources().getDisplayMetrics().heightPixels / 3.5d);
			if (specMode == MeasureSpec.AT_MOST) {
				// 表示子布局限制在一个最大值内
				height = Math.min(h, specSize);
			} else {
				height = h;
			}
		}
		setMeasuredDimension(width, height);
	}
	 
	

	/**
	 * Sums every rate and formats the total, e.g. rates 120 and -20 give "1.00%" in percent mode;
	 * an empty or null list gives an empty string.
	 */
	public String getSameDayValue() {
		String text = "";
		if (curveDatas != null && curveDatas.size() != 0) {
			int i = 0;
			for (CurveData sd : curveDatas) {
				i += sd.rate;
			}
			text = formatRate(i);
		}

		return text;
	}
}
