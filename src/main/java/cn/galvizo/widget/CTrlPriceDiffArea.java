/*
 * Draws a grid of "label:value" text cells, with rows and columns taken from a 2D text array and
 * value colors from a 2D color array of the same shape. The constructor reads the text size and
 * row spacing from styled attributes and takes 2 sp off the size on narrow screens. onMeasure
 * stores the measured width and height in fields that onDraw then uses to lay out the grid.
 * setTextArray redraws at once; setColorArray only stores the colors, so they show at the next
 * redraw.
 */
package cn.galvizo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.TypedValue;
import android.view.View;

import cn.galvizo.AttrIds;

import com.galvizo.data.AppConfig;
import com.galvizo.data.ChartDrawer;

public class CTrlPriceDiffArea extends View {

	/**
	 * The default contents depend on orientation: landscape leaves the second column empty, and
	 * onDraw skips those cells because splitting "" on ":" gives only one part.
	 */
	private CharSequence[][] m_textArray = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE? new String[][] {{"--:---", ""}, {"--:---", ""}}
			: new String[][] { { "--:---", "--:---" }, { "--:---", "--:---" } };
																				
	/**
	 * Indexed as m_color[i][j] for each text cell, so it needs at least as many rows and columns
	 * as m_textArray.
	 */
	private int[][] m_color = { { AppConfig.g_rgbText, AppConfig.g_rgbText },
			{ AppConfig.g_rgbText, AppConfig.g_rgbText } };

	private TextPaint m_textPaint = null;
	private int m_nWidth = 0;
	private int m_nHeight = 0;
	/**
	 * Extra vertical space per row, used only when measureHeight computes a wrap-content height.
	 */
	private float m_fSpace =0.0f;
	
	public int[][] getColorArray() {
		return m_color;
	}

	public CharSequence[][] getTextArray() {
		return m_textArray;
	}

	public void setTextArray(CharSequence[][] textArray) {
		if (textArray == null)
			return;
		m_textArray = textArray;
		this.invalidate();
	}

	public CTrlPriceDiffArea(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				AttrIds.Styleable.PriceDiffArea);
		// Styleable entry 1 is the row spacing (default 0) and entry 0 is the text size in sp
		// (default 15).
		m_fSpace = a.getDimension(1, 0.0f);
		int textSize = a.getInteger(0, 15);
		m_textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		// Casts the context to Activity, so the view must be created with an Activity context or
		// this throws.
		int nWidth = ChartDrawer.getScreenWidth((Activity)getContext());
		setTextSize(m_textPaint,
				nWidth < 540 ? (float) (textSize - 2) : textSize);
		a.recycle();
	}

	public CTrlPriceDiffArea(Context context) {
		this(context, null);
	}

	public CTrlPriceDiffArea(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Applies the same narrow-screen reduction as the constructor; for example, 15 on a screen
	 * narrower than 540 becomes 13 sp.
	 */
	public void setTextSize(float size) {
		int nWidth = ChartDrawer.getScreenWidth((Activity)getContext());
		size = nWidth < 540 ? size - 2 : size;
		setTextSize(m_textPaint, size);
		invalidate();
	}

	public void setTextSize(Paint paint, float size) {
		setTextSize(paint, TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setTextSize(Paint paint, int unit, float size) {
		Context c = getContext();
		Resources r;

		// Falls back to system resources so the sp-to-pixel conversion still works without a
		// context.
		if (c == null)
			r = Resources.getSystem();
		else
			r = c.getResources();
		setRawTextSize(paint,
				TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
	}

	/**
	 * Skips the work when the size is unchanged; a real change asks for relayout because
	 * measureHeight depends on the font ascent.
	 */
	private void setRawTextSize(Paint paint, float size) {
		if (size != paint.getTextSize()) {
			paint.setTextSize(size);
			requestLayout();
			invalidate();
		}
	}

	/**
	 * Does not invalidate, so the new typeface appears at the next redraw.
	 */
	public void setTypeFace(Typeface tf) {
		if (m_textPaint != null) {
			m_textPaint.setTypeface(tf);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Ascent is negative above the baseline, so negating it gives the text height in pixels.
		float TextHeight = -m_textPaint.ascent();
		// Splits the height left after the text rows into rows+1 equal gaps; for example, height
		// 100, ascent 20, 2 rows and no padding give (100-40)/3 = 20, putting the baselines at 40
		// and 80.
		float fGridHight = (m_nHeight - TextHeight * m_textArray.length - getPaddingTop() -
				getPaddingBottom()) / (m_textArray.length + 1);
		float fGridWidth = (m_nWidth - getPaddingLeft() - getPaddingRight())
				/ m_textArray[0].length;
		float startX = getPaddingLeft();
		float startY = getPaddingTop();
		startY += TextHeight + fGridHight;
		canvas.save();
		// With two columns, if the first cell of the first row is narrower than the second, the
		// first column is narrowed to 3/7 of the width, so the second column starts there.
		if (m_textArray[0].length == 2) {
			if (m_textPaint.measureText(m_textArray[0][0].toString()) < m_textPaint
					.measureText(m_textArray[0][1].toString()))
				fGridWidth = (m_nWidth - getPaddingLeft() - getPaddingRight()) * 3 / 7;
		}
		for (int i = 0; i < m_textArray.length; i++) {
			for (int j = 0; j < m_textArray[i].length; j++) {	
				// Cells without a colon are not drawn.
				String[] strItem = m_textArray[i][j].toString().split(":");
				if (strItem == null || strItem.length <=1)
					continue;
				if (strItem[0] != null) {
					m_textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
						m_textPaint.setColor(Color.GRAY);
					else
						m_textPaint.setColor(AppConfig.g_rgbText);
					// The label is drawn with its colon put back, gray in landscape and in the
					// normal text color otherwise.
					strItem[0] += ":";
					canvas.drawText(strItem[0], 0, strItem[0].length(),
							startX + fGridWidth * (j + 0), startY + i
									* (TextHeight + fGridHight), m_textPaint);
				}
				if (strItem[1] != null) {
					if (m_color != null) {
						m_textPaint.setColor(m_color[i][j]);
					} else {
						m_textPaint.setColor(AppConfig.g_rgbText);
					}
					m_textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
					if(strItem.length > 2)
					{
						m_textPaint.setTextAlign(Paint.Align.LEFT);
						
						// The value's x position estimates the label width as its character count
						// (colon included) minus half, times the text size; "Buy:" at size 30
						// gives an offset of 3.5*30 = 105.
						canvas.drawText(strItem[1], 0,
								strItem[1].length(),
								(float) (fGridWidth * j + startX + (strItem[0].length() - 0.5) *m_textPaint.getTextSize()), 
								startY + i * (TextHeight + fGridHight),
								m_textPaint);
						// In the last column, a third part is drawn right-aligned against the
						// right padding edge, using the color of column 1 in that row.
						if(j == m_textArray[i].length - 1)
						{
							m_textPaint.setTextAlign(Paint.Align.RIGHT);
							if(m_color[i].length > 1)
								m_textPaint.setColor(m_color[i][1]);
							float fX = getWidth() - getPaddingRight();
							canvas.drawText(strItem[2], 0,
									strItem[2].length(),fX, 
									startY + i * (TextHeight + fGridHight),
									m_textPaint);
							// The paint is shared by every cell, so left alignment must be
							// restored before the next drawText call.
							m_textPaint.setTextAlign(Paint.Align.LEFT);
						}
					}
					else
						canvas.drawText(strItem[1], 0,
							strItem[1].length(),
							(float) (fGridWidth * j + startX + (strItem[0].length() - 0.5) *m_textPaint.getTextSize()), 
							startY + i * (TextHeight + fGridHight),
							m_textPaint);
				}
			}
		}
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		m_nWidth = measureWidth(widthMeasureSpec);
		m_nHeight = measureHeight(heightMeasureSpec);
		setMeasuredDimension(m_nWidth, m_nHeight);
	}

	protected int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);

		int specSize = MeasureSpec.getSize(measureSpec);
		result = specSize;
		// EXACTLY uses the spec size; UNSPECIFIED uses the parent's current width (0 with no
		// parent); AT_MOST uses the summed text width plus padding.
		if (specMode != MeasureSpec.EXACTLY) {
			View parent = (View) getParent();
			result = (parent == null ? 0 : parent.getWidth());

			if (specMode == MeasureSpec.AT_MOST) {
				result = getTextWidth() + getPaddingLeft() + getPaddingRight();
			}
		}
		return result;
	}

	/**
	 * Adds the rounded-up desired width of every cell in every row, so it is the total of all
	 * cells rather than the widest row.
	 */
	protected int getTextWidth() {

		int result = 0;
		for (int i = 0; i < m_textArray.length; i++) {
			for (int j = 0; j < m_textArray[i].length; j++) {
				result += (int) FloatMath.ceil(Layout.getDesiredWidth(
						m_textArray[i][j], m_textPaint));
			}
		}
		return result;
	}

	protected int measureHeight(int measureSpec) {
		int result = 0;

		int specMode = MeasureSpec.getMode(measureSpec);

		int specSize = MeasureSpec.getSize(measureSpec);
		result = specSize;
		if (specMode != MeasureSpec.EXACTLY) {
			View parent = (View) getParent();
			result = (parent == null ? 0 : parent.getHeight());

			if (specMode == MeasureSpec.AT_MOST) {
				// Each row takes ceil(ascent + spacing), plus 5 px for each of the rows+1 gaps;
				// for example, ascent 20.3, spacing 4 and 2 rows give 25*2 + 15 = 65 plus padding.
				result = (int) FloatMath.ceil(-m_textPaint.ascent()+ m_fSpace) * m_textArray.length + 
				getPaddingTop() + getPaddingBottom() + 5 * (m_textArray.length + 1);
			}
		}
		return result;
	}

	public void setColorArray(int[][] color) {
		m_color = color;
	}
}
