/*
 * Draws the same bar row with no title or value labels, taking one solid colour per slot from the
 * adapter. It mirrors the first half of the values and draws a base line along the bar bottoms. It
 * reuses the parent's measuring, touch handling and style fields. Its drawUpperHalf calls its own
 * drawBar overload, which takes a single int colour.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CHandicapChartExt extends CHandicapChart
{
	public CHandicapChartExt(Context context)
	{
		super(context);
	}

	public CHandicapChartExt(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CHandicapChartExt(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void drawUpperHalf(Canvas canvas, float left, float top, float right, float bottom)
	{

		float scaleDensity = getResources().getDisplayMetrics().scaledDensity;

		Paint TextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		TextPaint.setTextSize(12 * scaleDensity);
		TextPaint.setColor(mTextColor);
		FontMetrics fontMetrics = TextPaint.getFontMetrics();
		float textHeight = fontMetrics.bottom - fontMetrics.top;

		float offset = 0;

		TextPaint.setTextSize(12 * scaleDensity);

		FontMetrics fm = TextPaint.getFontMetrics();
		float TextHeight = fm.bottom - fm.top;

		float maxValue = mAdapter.getMaxValue();
		int barCount = mAdapter.getCount();

		float barPad = (right - left - mChartPaddingLeft - mChartPaddingRight) / (float) barCount;

		float Left = left + mChartPaddingLeft;
		float Top = top + mChartPaddingTop + offset;
		// No title is drawn, but a non-empty title still shifts the bars down one text height, as
		// in the parent.
		if (mAdapter.getTitle() != null && mAdapter.getTitle().length() > 0)
		{
			Top = top + mChartPaddingTop + textHeight + offset;
		}
		float Bottom = bottom - mChartPaddingBottom;
		for (int i = 0; i < barCount; i++)
		{
			// the first half is drawn in reverse order
			int temp = barCount / 2;
			// Values in the first half are mirrored while colours and names keep their order. With
			// 6 items, temp is 3 and slots 0, 1 and 2 show values 2, 1 and 0. With 5 items, slots
			// 0 and 1 show values 1 and 0.
			float value = 0;
			if (i < temp)
			{
				value = mAdapter.getValueAt(temp - 1 - i);
			} else
			{
				value = mAdapter.getValueAt(i);
			}

			int color = mAdapter.getColorAt(i);

			int textColor = value > 0 ? mTopBarValueTextColor : mEndBarValueTextColor;

			drawBar(canvas, Left, Top, Left + barPad, Bottom - TextHeight, value, maxValue, mAdapter.getNameAt(i), color, textColor);
			Left += barPad;
		}

		// The bottom passed here is the bars' bottom, so the line drawn 1 px above it lands on the
		// same y as each bar's base.
		super.drawBottomLine(canvas, left + mChartPaddingLeft, Bottom - 2, right - mChartPaddingRight, Bottom - TextHeight);

	}

	/**
	 * This overloads rather than overrides the parent's drawBar, because the colour is one int.
	 * The label space above the bar is sized for 10 sp text, even though no value label is drawn.
	 * The name is drawn at 12 sp below bottom.
	 */
	protected void drawBar(Canvas canvas, float left, float top, float right, float bottom, float value, float maxValue, String name, int barColor, int textColor)
	{
		float density = getResources().getDisplayMetrics().density;
		float scaleDensity = getResources().getDisplayMetrics().scaledDensity;

		float pad = (float) mBarWidth / 2f;
		float arc = mRadius;

		float centerX = (left + right) / 2f;
		float barLeft = centerX - pad;
		float barRight = centerX + pad;

		Paint TextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		TextPaint.setTextSize(10 * scaleDensity);
		TextPaint.setStyle(Style.FILL);

		FontMetrics fontMetrics = TextPaint.getFontMetrics();
		float textHeight = fontMetrics.bottom - fontMetrics.top;
		float barTop = top + textHeight + 2 * density;
		float barBottom = bottom - 1;

		float height = 2 * density;
		if (maxValue != 0)
		{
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
			Path barPath = new Path();
			barPath.moveTo(barLeft, barBottom);
			barPath.lineTo(barLeft, barTop - arc);
			barPath.arcTo(new RectF(barLeft, barTop, barLeft + arc * 2, barTop + arc * 2), 180f, 90f);

			barPath.lineTo(barRight - arc, barTop);
			barPath.arcTo(new RectF(barRight - arc * 2, barTop, barRight, barTop + arc * 2), 270f, 90f);

			barPath.lineTo(barRight, barBottom);
			barPath.close();

			TextPaint.setColor(barColor);

			// 逐笔的画
			canvas.drawPath(barPath, TextPaint);
		} else
		{
			TextPaint.setStrokeWidth(height);
			TextPaint.setColor(0xff646464);
			canvas.drawLine(barLeft, barBottom - height, barRight, barBottom - height, TextPaint);
		}

		TextPaint.setColor(Color.WHITE);
		TextPaint.setShader(null);
		TextPaint.setTextAlign(Align.CENTER);

		TextPaint.setColor(mTextColor);
		if(name.length() == 5){
			TextPaint.setTextSize(10 * scaleDensity);
		}
		TextPaint.setTextSize(12 * scaleDensity);
		canvas.drawText(name, centerX, bottom + textHeight, TextPaint);

	}
}
