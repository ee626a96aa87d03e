/*
 * Draws a row of vertical bars from an adapter, one equal slot per item, with a value label above
 * each bar and a name label below it. onDraw calls drawUpperHalf, which lays out the slots and
 * calls drawBar for each item. The chained setters store style and spacing, then redraw or request
 * layout. drawUpperHalf also records the title baseline in mTextHeight, which getTouchIndex uses
 * to ignore taps on the title row, so hit-testing depends on an earlier draw.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.data.GoodsUtils;

import java.text.DecimalFormat;

public class CHandicapChart extends View
{
	public interface OnHandicapItemClickListener
	{
		void onItemClick(int code);
	}
	
	/**
	 * Receives the adapter's code for a tapped column; it must be set before a tap can reach a
	 * column whose code is nonzero.
	 */
	private OnHandicapItemClickListener listener;

	protected CInformationListView.CHandicapChartAdapter mAdapter = null;

	protected int mBarWidth = 0;
	private int mTopBarPrimaryColor;
	protected int mTopBarSecondaryColor = -1;
	private int mEndBarPrimaryColor;
	private int mEndBarSecondaryColor = -1;
	protected int mTextColor;

	protected int mTopBarValueTextColor;
	protected int mEndBarValueTextColor;

	private int mUpperHalfHeight; // 上半部分高度
	private int mLowerHalfHeight;

	private int mGap = 0; // 上下两部分间隔

	protected float mRadius = 0;

	protected int mChartPaddingLeft;
	protected int mChartPaddingRight;
	protected int mChartPaddingTop;
	protected int mChartPaddingBottom;

	private int mMeasureWidth;
	private int mMeasureHeight;
	
	/**
	 * Title baseline y from the last draw. It stays 0 when no title is drawn, so getTouchIndex
	 * then accepts any y above the bottom padding.
	 */
	private int mTextHeight;
	protected int valueTitleColor=Color.WHITE;

	/**
	 * Used by formatAmt: the first rounds to a whole number and adds the 万 suffix, the second
	 * keeps two decimals and adds the 亿 suffix.
	 */
	private DecimalFormat mDecimalFormat1 = new DecimalFormat("#万");
	private DecimalFormat mDecimalFormat2 = new DecimalFormat("#.00亿");
	public CHandicapChart(Context context)
	{
		super(context);
	}

	public CHandicapChart(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}


	public CHandicapChart(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public void setOnHandicapItemClickListener(OnHandicapItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Width takes the spec size in every mode. Height is the padding plus the configured
		// section heights, so nothing shows until setHeight or setGap gives it room.
		mMeasureWidth = MeasureSpec.getSize(widthMeasureSpec);
		mMeasureHeight = getPaddingTop() + mUpperHalfHeight + mGap + mLowerHalfHeight + getPaddingBottom();
		setMeasuredDimension(mMeasureWidth, mMeasureHeight);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Nothing is drawn without items, which also keeps drawUpperHalf from dividing the width
		// by a zero count.
		if (mAdapter != null && mAdapter.getCount() > 0)
		{
			drawUpperHalf(canvas, getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getPaddingTop() + mUpperHalfHeight);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is handled. Returning false leaves the gesture unclaimed, so the tap
		// fires on press, not release.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			int code = getTouchIndex(event.getX(), event.getY());
			
			if (code != -1) {
				// A code of 0 means no target, and the listener is skipped.
				int marketCode = mAdapter.getCodeAt(code);
				if (marketCode != 0)
					listener.onItemClick(marketCode);
			}
			
			break;
		}
		return false;
	}
	
	/**
	 * Tests each slot's right edge in turn and returns the first edge beyond x. With width 600 and
	 * 6 items each slot is 100 wide, so x = 250 gives 2. Slots use the full measured width, not
	 * the chart paddings used when drawing. The method returns -1 for a miss.
	 */
	private int getTouchIndex(float x, float y) {
		
		int count = mAdapter.getCount();
		int perWidth = mMeasureWidth / count;
		for (int i = 0; i < count; i++) {
			if (0 < x && x < (i + 1) * perWidth && y < mMeasureHeight - getPaddingBottom() && y > mTextHeight)
			{
				return i;
			}
		}
		return -1;
	}

	protected void drawUpperHalf(Canvas canvas, float left, float top, float right, float bottom)
	{
		float scaleDensity = getResources().getDisplayMetrics().scaledDensity;

		Paint TextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		TextPaint.setTextSize(12 * scaleDensity);
		TextPaint.setColor(mTextColor);
		FontMetrics fontMetrics = TextPaint.getFontMetrics();
		float textHeight = fontMetrics.bottom - fontMetrics.top;

		float offset = 0;

		if (mAdapter.getTitle() != null && mAdapter.getTitle().length() > 0)
		{
			// The title baseline sits one text height below the chart top padding, and offset adds
			// 5 sp before the bars.
			canvas.drawText(mAdapter.getTitle(), left + mChartPaddingLeft, top + mChartPaddingTop + textHeight, TextPaint);
			offset = 5 * scaleDensity;

			mTextHeight = (int) (top + mChartPaddingTop + textHeight);
		}
		TextPaint.setTextSize(12 * scaleDensity);

		FontMetrics fm = TextPaint.getFontMetrics();
		float TextHeight = fm.bottom - fm.top;

		float maxValue = mAdapter.getMaxValue();
		int barCount = mAdapter.getCount();

		// Width 400, side paddings 20 and 20, and 6 items give slots of 60.
		float barPad = (right - left - mChartPaddingLeft - mChartPaddingRight) / (float) barCount;

		float Left = left + mChartPaddingLeft;
		float Top = top + mChartPaddingTop + offset;
		if (mAdapter.getTitle() != null && mAdapter.getTitle().length() > 0)
		{
			Top = top + mChartPaddingTop + textHeight + offset;
		}
		float Bottom = bottom - mChartPaddingBottom;
		for (int i = 0; i < barCount; i++)
		{
			float value = mAdapter.getValueAt(i);

			int textColor;
			
			int[] barColor;
			// Positive values use the top colours; zero and negative values use the end colours.
			// Matching primary and secondary colours give a one-colour array, so drawBar fills
			// solidly instead of using a gradient.
			if (value > 0)
			{
				barColor = mTopBarPrimaryColor == mTopBarSecondaryColor ? new int[] { mTopBarPrimaryColor } : new int[] { mTopBarPrimaryColor,
						mTopBarSecondaryColor };
				textColor = mTopBarValueTextColor;
			} else
			{
				barColor = mEndBarPrimaryColor == mEndBarSecondaryColor ? new int[] { mEndBarPrimaryColor } : new int[] { mEndBarPrimaryColor,
						mEndBarSecondaryColor };
				textColor = mEndBarValueTextColor;
			}
			
			// The bar area ends one text height above Bottom, so the name label drawn below it
			// lands on Bottom.
			drawBar(canvas, Left, Top, Left + barPad, Bottom - TextHeight, value, maxValue, mAdapter.getNameAt(i), barColor, textColor);
			Left += barPad;
		}
	}

	/**
	 * 绘制底线
	 */
	protected void drawBottomLine(Canvas canvas, float left, float top, float right, float bottom)
	{
		// Draws a 1 dp line just above bottom; top is not used.
		float density = getResources().getDisplayMetrics().density;

		Paint BottomLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BottomLinePaint.setColor(mTextColor);
		BottomLinePaint.setStyle(Style.STROKE);
		BottomLinePaint.setStrokeWidth(1 * density);
		canvas.drawLine(left, bottom - 1, right, bottom - 1, BottomLinePaint);
	}

	/**
	 * 绘制边框
	 */
	private void drawFrameLine(Canvas canvas, float left, float top, float right, float bottom)
	{
		Paint FramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		FramePaint.setColor(Color.LTGRAY);
		FramePaint.setStyle(Style.STROKE);
		FramePaint.setStrokeWidth(1);
		canvas.drawRoundRect(new RectF(left, top, right, bottom), mRadius, mRadius, FramePaint);
	}

	/**
	 * Draws one bar of width mBarWidth, centred in the slot from left to right. Its height is the
	 * free height scaled by |value| / maxValue, never less than 2 dp.
	 */
	protected void drawBar(Canvas canvas, float left, float top, float right, float bottom, float value, float maxValue, String name, int[] barColor,
			int textColor)
	{
		float density = getResources().getDisplayMetrics().density;
		float scaleDensity = getResources().getDisplayMetrics().scaledDensity;

		float pad = (float) mBarWidth / 2f;
		float arc = mRadius;

		float centerX = (left + right) / 2f;
		float barLeft = centerX - pad;
		float barRight = centerX + pad;

		Paint TextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		TextPaint.setTextSize(12 * scaleDensity);
		TextPaint.setStyle(Style.FILL);

		FontMetrics fontMetrics = TextPaint.getFontMetrics();
		float textHeight = fontMetrics.bottom - fontMetrics.top;
		// Leaves one text line plus 2 dp above the tallest bar for the value label.
		float barTop = top + textHeight + 2 * density;
		float barBottom = bottom - 1;

		float height = 2 * density;
		if (maxValue != 0)
		{
			// With bottom 200, barTop 40, value -50 and maxValue 100, height is 80 and the bar
			// spans y 119 to 199. Negative values grow upward like positive ones.
			height = (bottom - barTop) * (Math.abs(value) / maxValue);
		}
		if (height < 2 * density)
		{
			height = 2 * density;
		}

		barTop = barBottom - height;

		// 注意这里是绘制好了 然后在连线
		if (value != 0)
		{
			// The path rises from the bottom-left, turns two quarter arcs of radius mRadius for
			// rounded top corners, and closes along the base.
			Path barPath = new Path();
			barPath.moveTo(barLeft, barBottom);
			barPath.lineTo(barLeft, barTop - arc);
			barPath.arcTo(new RectF(barLeft, barTop, barLeft + arc * 2, barTop + arc * 2), 180f, 90f);

			barPath.lineTo(barRight - arc, barTop);
			barPath.arcTo(new RectF(barRight - arc * 2, barTop, barRight, barTop + arc * 2), 270f, 90f);

			barPath.lineTo(barRight, barBottom);
			barPath.close();

			if (barColor != null && barColor.length > 0)
			{
				// Several colours make a horizontal gradient across the bar; a single colour gives
				// a solid fill.
				if (barColor.length > 1)
					TextPaint.setShader(new LinearGradient(barLeft, 0, barRight,
							0, barColor, null, TileMode.CLAMP));
				else
					TextPaint.setColor(barColor[0]);
			}

			// 逐笔的画
			canvas.drawPath(barPath, TextPaint);
		} else
		{
			// A zero value is shown as a grey stroke of the minimum height.
			TextPaint.setStrokeWidth(height);
			TextPaint.setColor(0xff646464);
			canvas.drawLine(barLeft, barBottom - height, barRight, barBottom - height, TextPaint);
		}

		TextPaint.setColor(valueTitleColor);
		// The shader is cleared so the bar gradient does not paint the text.
		TextPaint.setShader(null);
		TextPaint.setTextAlign(Align.CENTER);
		
		// The value is cut to a long before formatting. A leftover ".00" is removed, so 3亿 becomes
		// 3.00亿 and then shows as 3亿.
		String strV = formatAmt(GoodsUtils.Long2String((long)value));
		
		if(strV.contains(".00")){
			strV = strV.replace(".00", "");
		}
		
		canvas.drawText(strV, centerX, barTop - (2 * density), TextPaint);
		

		TextPaint.setColor(mTextColor);
		// Names of five or more characters shrink to 10 sp, but their baseline still uses the 12
		// sp height.
		if(name.length()>=5){
			TextPaint.setTextSize(10 * scaleDensity);
		}
		//绘制名字
		canvas.drawText(name, centerX, bottom + textHeight, TextPaint);
	}

	/**
	 * Strips a 万 or 亿 suffix, parses the number and formats it again, so "12.6万" becomes "13万" and
	 * "3.456亿" becomes "3.46亿". Other strings return unchanged. A non-numeric remainder throws
	 * NumberFormatException.
	 */
	private String formatAmt(String v)
	{
		double f=0;
		if(v.contains("万")){
			v= v.replace("万", "");
			f = Double.parseDouble(v);
			v = mDecimalFormat1.format(f);
		}else if(v.contains("亿")){
			v= v.replace("亿", "");
			f = Double.parseDouble(v);
			v = mDecimalFormat2.format(f);
		}
		return v;
	}

	public void setAdapter(CInformationListView.CHandicapChartAdapter adapter)
	{
		mAdapter = adapter;
		// Only a redraw is needed, since the measured height does not depend on the item count.
		notifyDataSetChange();
	}

	public void notifyDataSetChange()
	{
		invalidate();
	}

	public CHandicapChart setBarWidth(int barWidth)
	{
		mBarWidth = barWidth;
		invalidate();

		return this;
	}

	public CHandicapChart setTopBarPrimaryColor(int color)
	{
		if (color != mTopBarPrimaryColor)
		{
			mTopBarPrimaryColor = color;
			invalidate();
		}

		return this;
	}

	public CHandicapChart setTopBarSecondaryColor(int color)
	{
		if (color != mTopBarSecondaryColor)
		{
			mTopBarSecondaryColor = color;
			invalidate();
		}

		return this;
	}

	public CHandicapChart setEndBarPrimaryColor(int color)
	{
		if (mEndBarPrimaryColor != color)
		{
			mEndBarPrimaryColor = color;
			invalidate();
		}

		return this;
	}

	public CHandicapChart setEndBarSecondaryColor(int color)
	{
		if (color != mEndBarSecondaryColor)
		{
			mEndBarSecondaryColor = color;
			invalidate();
		}

		return this;
	}

	public CHandicapChart setTextColor(int color)
	{
		mTextColor = color;
		invalidate();

		return this;
	}

	public CHandicapChart setTopBarValueTextColor(int color)
	{
		if (color != mTopBarValueTextColor)
		{
			mTopBarValueTextColor = color;
			invalidate();
		}
		return this;
	}

	public CHandicapChart setEndBarValueTextColor(int color)
	{
		if (color != mEndBarValueTextColor)
		{
			mEndBarValueTextColor = color;
			invalidate();
		}
		return this;
	}

	/**
	 * Height feeds onMeasure, so this requests layout rather than a redraw. A negative height is
	 * stored as 0.
	 */
	public CHandicapChart setHeight(int upperHeight)
	{
		if (upperHeight != mUpperHalfHeight)
		{
			mUpperHalfHeight = upperHeight < 0 ? 0 : upperHeight;
			requestLayout();
		}
		return this;
	}

	public CHandicapChart setGap(int gap)
	{
		if (mGap != gap)
		{
			mGap = gap;
			requestLayout();
		}
		return this;
	}

	public CHandicapChart setRadius(float radius)
	{
		mRadius = radius;
		invalidate();

		return this;
	}

	public CHandicapChart setChartPaddingLeft(int padding)
	{
		mChartPaddingLeft = padding;
		invalidate();
		return this;
	}

	public CHandicapChart setChartPaddingTop(int padding)
	{
		mChartPaddingTop = padding;
		invalidate();
		return this;
	}

	public CHandicapChart setChartPaddingRight(int padding)
	{
		mChartPaddingRight = padding;
		invalidate();
		return this;
	}

	public CHandicapChart setChartPaddingBottom(int padding)
	{
		mChartPaddingBottom = padding;
		invalidate();
		return this;
	}

	/**
	 * This does not invalidate, so the colour shows at the next redraw.
	 */
	public void setValueTextColor(int titleTextColor) {
		valueTitleColor = titleTextColor;
	}
}
