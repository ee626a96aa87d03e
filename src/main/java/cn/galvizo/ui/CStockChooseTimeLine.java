/*
 * Draws one row of a vertical timeline: a line at x = lineX, a dot level with the text, an
 * optional dot at the bottom, and a label followed by the date in its own colour. Sizes come from
 * XML attributes and the text widths are measured once in init. The height is cached in onLayout
 * for onDraw to use. The setters only store values and never request a redraw.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.galvizo.pf.R;

/**
 * 股票带时间线
 */

public class CStockChooseTimeLine extends RelativeLayout {
	private float spacing; //两者之间距离
	private float textSize; //字号
	private boolean first = false; //是否最上边的圆点
	private boolean last = false; //底部小圆点
	private float width = 0;
	private float height = 0;
	private float textHeight;  //文字高度
	private float textAscent; //距离顶部高度
	/**
	 * Also serves as the radius of both dots, so each dot spans x 0 to 2·lineX.
	 */
	private float lineX; // 粗线X坐标
	private float lineWidth ; //线条宽度
	private float labelWidth; //创建日期宽
	private float dateWidth; //时间宽度
	
	private String date = ""; //日期
	
	private final String createLabel = "\u521b\u5efa\u65e5\u671f\uff1a"; //创建日期
	/**
	 * Only measured, never drawn: it fixes dateWidth so that measuring doesn't depend on the
	 * current date text.
	 */
	private final String datePlaceholder = "0000-00-00"; //日期占位文本
	
	private final int labelColor = 0xff8e8e8e;
	private final int dateColor = 0xffe3453a;
	private int lineColor ;
	
	private Paint paint = new Paint();
	
	public void setLineAndMarkColor(int color) {
		lineColor = color;
	}
	public void setFirst(boolean first) {
		this.first = first;
	}
	
	public void setLast(boolean last){
		this.last = last;
	}
	
	public void setDate(String str) {
		this.date = str;
	}
	
	public CStockChooseTimeLine(Context context) {
		super(context);
		init(context, null);
	}
	
	public CStockChooseTimeLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);

	}
	
	private void init(Context context, AttributeSet attrs) {
		// A ViewGroup such as RelativeLayout skips onDraw unless this flag is cleared.
		this.setWillNotDraw(false);
			if (attrs != null) {
				TypedArray a = context.obtainStyledAttributes(attrs,
						R.styleable.CStockChooseTimeLine);
				// Attributes are read by fixed styleable index, and any that are absent default to
				// 0.
				spacing = a.getDimension(2, 0);
				textSize = a.getDimension(3, 0);
				lineX = a.getDimension(0, 0);
				lineWidth = a.getDimension(1, 0);
				a.recycle();
			}
			paint.setTextSize(textSize);
			
			
			// Measured once here at the attribute text size, then reused by onMeasure and onDraw.
			labelWidth = paint.measureText(createLabel);
			dateWidth = paint.measureText(datePlaceholder);
			textHeight = getTextHeight();
			textAscent = getTextAscent();
			
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		//线
		paint.reset();
		paint.setColor(lineColor);
		paint.setStrokeWidth(lineWidth);
		paint.setAntiAlias(true);
		if(first) {
			// The top row's line starts at the dot's centre, so nothing sticks out above the dot.
			canvas.drawLine(lineX,textHeight / 2,lineX,height, paint);
		}else {
			canvas.drawLine(lineX,0,lineX,height,paint); //绘制底部和中间的线条
		}
		//组合小圆形
		paint.reset();
		paint.setColor(lineColor);
		paint.setAntiAlias(true);
		if(last) {
			// The bottom dot's centre sits lineX above the bottom edge, so the dot touches that
			// edge.
			canvas.drawCircle(lineX, height - lineX, lineX, paint);
		}
		canvas.drawCircle(lineX, textHeight / 2, lineX, paint);
		paint.reset();
		
		paint.setColor(labelColor);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(textSize);
		// Text is centre-aligned, so x is the label's midpoint: with lineX 6, spacing 10 and
		// labelWidth 80, x is 62 and the label spans 22 to 102.
		float x = lineX * 2 + spacing + labelWidth / 2;
		//文字
		canvas.drawText(createLabel, x, textAscent, paint);

		paint.setColor(dateColor);
		// The date's centre lies half a placeholder width past the label's right edge, so a date
		// as wide as the placeholder starts where the label ends.
		canvas.drawText(date, x + labelWidth/2 + dateWidth/2, textAscent, paint);
		canvas.restore();
	}
	
	// 计算绘制区域大小
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);		
		width = this.getWidth();
		height = this.getHeight();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int mode = View.MeasureSpec.getMode(widthMeasureSpec);
		int size = View.MeasureSpec.getSize(widthMeasureSpec);
		if (mode != View.MeasureSpec.EXACTLY) {
			// Without an exact width the view asks for the dot diameter, spacing, both text widths
			// and padding, capped by the given size under AT_MOST.
			int toWidth = (int) (lineX * 2 + spacing + labelWidth + dateWidth + getPaddingLeft() + getPaddingRight());
			if (mode == View.MeasureSpec.AT_MOST){
				toWidth = Math.min(toWidth, size);
			}
			size = toWidth;
		}
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
		if (heightMode != View.MeasureSpec.EXACTLY) {
			// A height that isn't exact is padding only, capped by the given size under AT_MOST.
			int toHeight = getPaddingTop() + getPaddingBottom();
			if (heightMode == View.MeasureSpec.AT_MOST){
				toHeight = Math.min(toHeight, heightSize);
			}
			heightSize = toHeight;
		}
		this.setMeasuredDimension(size, heightSize);
	}
	
	
	private float getTextHeight() {
		// For example, ascent -28.3 and descent 7.4 give ceil(35.7) = 36, which becomes 38 after
		// adding 2.
		return (float) (Math.ceil(-paint.ascent() + paint.descent()) + 2/*最后补了安全值2*/);
		
	}
	
	private float getTextAscent() {
		return -paint.ascent();
	}

	
}
