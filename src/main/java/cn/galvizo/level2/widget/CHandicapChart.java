/*
 * Draws a row of vertical bars, one per item from an AxisDataSource, with an optional title above,
 * a value label over each bar, an item label under it and a baseline along the bars' bottom edge.
 * onMeasure fixes the height. onDraw derives the chart rectangle and hands it to drawBars, which
 * splits the width into equal slots, picks a color pair by the sign of each value and calls
 * drawBar per slot, then drawBaseLine. Setters store settings and either invalidate, or
 * requestLayout when the measured height changes. The title extents are computed only while
 * drawing, so their getters reflect the last draw.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.level2.quote.pojo.ZjStickData;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.NumberFormatter;

import data.DataUtils;

import cn.galvizo.utils.DpUtil;

public class CHandicapChart extends View {

	/**
	 * 图表数据源
	 */
	protected AxisDataSource		adapter							= null;
	/**
	 * 柱子宽度
	 */
	protected int					barWidth						= 0;
	/**
	 * 标签文字及底线颜色
	 */
	protected int 					textColor;

	/**
	 * Inner insets in pixels, applied inside the view's own padding; their setters truncate the
	 * float argument to int.
	 */
	protected int 					chartPaddingTop;
	protected int 					chartPaddingBottom;
	protected int 					chartPaddingLeft;
	protected int 					chartPaddingRight;

	/**
	 * 顶部标题文字颜色
	 */
	protected int					topTitleColor					= 0xFF8E8E8E;
	/**
	 * 顶部标题文字尺寸
	 */
	protected float					topTitleSize					= 12;

	/**
	 * 上边柱子颜色
	 */
	private int						topBarPrimaryColor;
	/**
	 * 上边柱子颜色
	 */
	protected int					topBarSecondaryColor			= 0xFFFFFFFF;
	/**
	 * 下边柱子颜色
	 */
	private int						endBarPrimaryColor;
	/**
	 * 下边柱子颜色
	 */
	private int						endBarSecondaryColor			= 0xFFFFFFFF;

	/**
	 * 上边柱子文字颜色，
	 */
	protected int					topBarValueTextColor;

	/**
	 * 下边柱子文字颜色，
	 */
	protected int					endBarValueTextColor;

	/**
	 * Extra vertical space counted only in onMeasure, below the drawn chart; drawing ignores it.
	 */
	private int						gap								= 0;

	/**
	 * Corner radius in pixels for the rounded top corners of nonzero bars.
	 */
	protected float					radius							= 0;

	/**
	 * 设置图表高度
	 */
	private int						height;

	/**
	 * When false, the baseline gets a left-to-right gradient from topBarPrimaryColor to
	 * endBarPrimaryColor; when true it stays in the plain textColor.
	 */
	private boolean					bottomColorEnable;

	/**
	 * 是否显示万
	 */
	private boolean					unitW;

	private int						bottomSpace;

	// 标题截止的点的x坐标
	private float titleTopEndX;

	/**
	 * Width of the title text measured in the last drawBars; stays 0 until a draw with a non-empty
	 * title.
	 */
	public float getTitleTopEndX() {
		return titleTopEndX;
	}

	/**
	 * Two thirds of the title line height plus the difference between the ascent and descent
	 * magnitudes, set in the same draw as titleTopEndX.
	 */
	public float getTitleTopEndY() {
		return titleTopEndY;
	}

	// 标题截止的点的y坐标
	private float titleTopEndY;

	public CHandicapChart(Context context) {
		super(context);
	}

	public CHandicapChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CHandicapChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void refresh() {
		invalidate();
	}

	public float getChartPaddingLeft() {
		return chartPaddingLeft;
	}

	public float getChartPaddingRight() {
		return chartPaddingRight;
	}

	public float getChartPaddintTop() {
		return chartPaddingTop;
	}

	/**
	 * Chooses the value label format in drawBar and is checked before unitW, so it wins when both
	 * are set.
	 */
	private boolean			unitNull;

	/**
	 * Passed with category to DataUtils.formatJL when unitW is on; -1 until setUnitW supplies a
	 * ZjStickData.
	 */
	private int				exchange			= -1;
	private long			category;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null) {
			return;
		}
		// 取得图表区域的起始点坐标
		float left = getPaddingLeft();
		// The bottom edge comes from the height field, not the measured height, so the gap and
		// bottomSpace rows below stay empty.
		float right = getMeasuredWidth() - getPaddingRight();
		float top = getPaddingTop();
		float bottom = getPaddingTop() + height;
		// 绘制图表
		if (adapter.getCount() > 0) {
			drawBars(canvas, left, top, right, bottom);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width is taken from the spec whatever its mode, while the height is always this
		// fixed sum, whatever the parent allows; e.g. padding 4 top and bottom, height 100, gap 8
		// and bottomSpace 0 give 116.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getPaddingTop() + height + gap + bottomSpace + getPaddingBottom());
	}

	/**
	 * 绘制图表中的标题和小柱子
	 *
	 * @param canvas
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	protected void drawBars(Canvas canvas, float left, float top, float right, float bottom) {
		Paint topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		topPaint.setTextSize(DpUtil.dp2px(this.getContext(), topTitleSize) * Theme.UI_SCALE.getScale());
		topPaint.setColor(topTitleColor);
		Paint.FontMetrics fontMetrics = topPaint.getFontMetrics();
		float textSize = fontMetrics.bottom - fontMetrics.top;

		float xOffset = 0;
		String title = adapter.getTitle();
		if (title != null && title.length() > 0) {
			// 添加标题文字
			float x = left + chartPaddingLeft;
			float y = top + chartPaddingTop + textSize;
			titleTopEndX = topPaint.measureText(title);
			titleTopEndY = (textSize * 2) / 3 + Math.abs(Math.abs(topPaint.ascent()) - Math.abs(topPaint.descent()));
			canvas.drawText(adapter.getTitle(), x, y, topPaint);

			// Despite its name this is a vertical shift: bars start 20dp lower when a title is
			// present.
			xOffset = DpUtil.dp2px(this.getContext(), 20);
		}

		topPaint.setTextSize(DpUtil.dp2px(this.getContext(), 12.0f) * Theme.UI_SCALE.getScale());
		fontMetrics = topPaint.getFontMetrics();
		float fontHeight = fontMetrics.bottom - fontMetrics.top;
		float baseValue = adapter.getBaseValue();
		int count = adapter.getCount();
		// Each item gets an equal slot; e.g. a 320px wide area with 10px inner padding on each
		// side and 4 items gives 75px per slot.
		float boxWidth = (right - left - chartPaddingLeft - chartPaddingRight) / count;
		float xOffset2 = xOffset;
		// The bars' top edge: below the title line plus 20dp when there is a title, otherwise
		// right at the inner top, since xOffset is then 0.
		if (adapter.getTitle() != null && adapter.getTitle().length() > 0) {
			xOffset2 = top + chartPaddingTop + textSize + xOffset2;
		} else {
			xOffset2 = top + chartPaddingTop + xOffset2;
		}

		float x = left + chartPaddingLeft;
		float y = bottom - chartPaddingBottom;

		for (int i = 0; i < count; i++) {
			int[] colors = null;
			int valueTextColor = 0;
			float v = adapter.getValueAt(i);
			// Positive values use the top colors, zero and negative values the end colors; equal
			// primary and secondary collapse to one color so drawBar fills flat instead of with a
			// gradient.
			if (v > 0) {
				if (topBarPrimaryColor == topBarSecondaryColor) {
					colors = new int[] { topBarPrimaryColor };
				} else {
					colors = new int[] { topBarPrimaryColor, topBarSecondaryColor };
				}
				valueTextColor = topBarValueTextColor;
			} else {
				if (endBarPrimaryColor == endBarSecondaryColor) {
					colors = new int[] { endBarPrimaryColor };
				} else {
					colors = new int[] { endBarPrimaryColor, endBarSecondaryColor };
				}
				valueTextColor = endBarValueTextColor;
			}
			drawBar(canvas, x, xOffset2, x + boxWidth, y - fontHeight, v, baseValue, adapter.getLabelAt(i), colors, valueTextColor);
			x += boxWidth;

		}
		// 绘制底部基准线
		drawBaseLine(canvas, left + chartPaddingLeft, y - 2, right - chartPaddingRight, y - fontHeight);
	}

	protected void drawBaseLine(Canvas canvas, float left, float top, float right, float bottom) {
		float density = getResources().getDisplayMetrics().density;
		float m = (left + right) / 2;
		float space = 20 * density;
		// The gradient stops are fractions of the line's length, confining the color change to a
		// 40dp band around the middle; e.g. left 0, right 400 and density 2 give m 200, space 40
		// and stops 0.4 and 0.6, and CLAMP keeps the pure colors outside them.
		float startPosition = (m - space - left) / (right - left);
		float endPosition = (m + space - left) / (right - left);

		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (!bottomColorEnable) {
			paint.setShader(new LinearGradient(left, 0, right, 0, new int[] { topBarPrimaryColor, endBarPrimaryColor }, new float[] { startPosition, endPosition }, Shader.TileMode.CLAMP));
		}
		// When the shader is set it takes over the color, so textColor shows only with
		// bottomColorEnable true.
		paint.setColor(textColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1 * density);
		// bottom - 1 matches the bars' bottom edge in drawBar, so the line and the bar bases
		// coincide.
		canvas.drawLine(left, bottom - 1, right, bottom - 1, paint);
	}

	/**
	 * 绘制图表中的小柱子
	 *
	 * @param canvas
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 * @param value
	 *            item的值
	 * @param baseValue
	 *            基准值
	 * @param title
	 *            item索引对应值的标题
	 * @param colors
	 *            小柱子的颜色，两种颜色时水平方向由这两种颜色渐变
	 */
	protected void drawBar(Canvas canvas, float left, float top, float right, float bottom, float value, float baseValue, String title, int[] colors, int textColor) {
		float density = getResources().getDisplayMetrics().density;

		float width = barWidth / 2.0f;
		float radius = this.radius;
		float centerX = (left + right) / 2;
		float barLeft = centerX - width;
		float barRight = centerX + width;

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(Theme.digtalTypeFace);
		paint.setTextSize(DpUtil.dp2px(this.getContext(), 12.0f) * Theme.UI_SCALE.getScale());
		paint.setStyle(Paint.Style.FILL);

		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		float textSize = fontMetrics.bottom - fontMetrics.top;

		// 加上数值文字高度和文字下沿与柱子之间的空白
		top = top + textSize + 2 * density;
		// 柱子底部
		float bottom2 = bottom - 1;
		// 柱子高度，按基准值比例计算，最少2dp
		float bottom3 = 0;
		// Bar height scales with |value| against baseValue; e.g. 100px available, value -50 and
		// baseValue 200 give 25px. A zero baseValue, or any result under 2dp, falls back to 2dp so
		// every bar stays visible.
		if (baseValue != 0) {
			bottom3 = (bottom - top) * (Math.abs(value) / baseValue);
		} else {
			bottom3 = 2 * density;
		}
		if (bottom3 < (2 * density)) {
			bottom3 = 2 * density;
		}
		// 柱子顶部
		float bottom4 = bottom2 - bottom3;
		// Nonzero values become a filled path with rounded top corners; zero is shown as a gray
		// 2dp line at the bar's top position.
		if (value != 0) {
			Path path = new Path();
			// The outline runs up the left side, round the two top corners with quarter arcs
			// inside 2*radius squares, and down the right side before closing along the bottom.
			path.moveTo(barLeft, bottom2);
			path.lineTo(barLeft, bottom4 - radius);
			path.arcTo(new RectF(barLeft, bottom4, barLeft + 2 * radius, bottom4 + 2 * radius), 180, 90);
			path.lineTo(barRight - radius, bottom4);
			path.arcTo(new RectF(barRight - 2 * radius, bottom4, barRight, bottom4 + 2 * radius), 270, 90);
			path.lineTo(barRight, bottom2);
			path.close();
			if (colors != null && colors.length > 0) {
				if (colors.length > 1) {
					paint.setShader(new LinearGradient(barLeft, 0, barRight, 0, colors, null, Shader.TileMode.CLAMP));
				} else {
					paint.setColor(colors[0]);
				}
			}
			canvas.drawPath(path, paint);
		} else {
			paint.setStrokeWidth(bottom3);
			paint.setColor(0xFF646464);
			canvas.drawLine(barLeft, bottom4, barRight, bottom4, paint);
		}

		paint.setColor(textColor);
		paint.setShader(null);
		// A 2dp band from 4dp to 2dp above the bar top, against which DpUtil.drawTextInRect places
		// the value label.
		RectF rectF = new RectF(left, bottom4 - 4 * density, right, bottom4 - 2 * density);
		String txt = null;
		// The value is cast to long first, dropping any fraction, then formatted by one of three
		// paths: unitNull, else unitW with exchange and category, else plain formatAmount.
		if (unitNull) {
			txt = NumberFormatter.normalizeUnit(NumberFormatter.formatAmount((long) value));
			DpUtil.drawTextInRect(canvas, txt, paint, rectF, 4112, true);
		} else if (unitW) {
			txt = DataUtils.formatJL((long) value, exchange, category);
			DpUtil.drawTextInRect(canvas, txt, paint, rectF, 4112, true);
		} else {
			txt = NumberFormatter.formatAmount((long) value);
			DpUtil.drawTextInRect(canvas, txt, paint, rectF, 4112, true);
		}
		// The item label uses the view-wide textColor, not the per-bar one; a label of exactly
		// five characters drops to 10dp. The label must not be null, since its length is read.
		paint.setColor(this.textColor);
		if (title.length() == 5) {
			paint.setTextSize(DpUtil.dp2px(this.getContext(), 10.0f) * Theme.UI_SCALE.getScale());
		}
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(title, centerX, bottom + textSize, paint);
	}

	public void setAdapter(AxisDataSource adapter) {
		this.adapter = adapter;
		refresh();
	}

	public void setBarWidth(float barWidth) {
		this.barWidth = (int) barWidth;
		invalidate();
	}

	public void setBottomColorEnable(boolean bottomColorEnable) {
		this.bottomColorEnable = bottomColorEnable;
		invalidate();
	}

	public void setChartPaddingBottom(float chartPaddingBottom) {
		this.chartPaddingBottom = (int) chartPaddingBottom;
		invalidate();
	}

	public void setChartPaddingLeft(float chartPaddingLeft) {
		this.chartPaddingLeft = (int) chartPaddingLeft;
		invalidate();
	}

	public void setChartPaddingRight(float chartPaddingRight) {
		this.chartPaddingRight = (int) chartPaddingRight;
		invalidate();
	}

	public void setChartPaddingTop(float chartPaddingTop) {
		this.chartPaddingTop = (int) chartPaddingTop;
		invalidate();
	}

	public void setEndBarPrimaryColor(int endBarPrimaryColor) {
		if (this.endBarPrimaryColor != endBarPrimaryColor) {
			this.endBarPrimaryColor = endBarPrimaryColor;
			invalidate();
		}
	}

	public void setEndBarSecondaryColor(int endBarSecondaryColor) {
		if (endBarSecondaryColor != this.endBarSecondaryColor) {
			this.endBarSecondaryColor = endBarSecondaryColor;
			invalidate();
		}
	}

	public void setEndBarValueTextColor(int endBarValueTextColor) {
		if (endBarValueTextColor != this.endBarValueTextColor) {
			this.endBarValueTextColor = endBarValueTextColor;
			invalidate();
		}
	}

	/**
	 * Gap changes the measured height, so this requests a new layout instead of just a redraw.
	 */
	public void setGap(float height) {
		if (gap != height) {
			gap = (int) height;
			requestLayout();
		}
	}

	public void setHeight(float height) {
		if (height != this.height) {
			// Negative heights are clamped to 0 before truncation to int.
			this.height = (int) (height < 0 ? 0 : height);
			requestLayout();
		}
	}

	public void setRadius(float radius) {
		this.radius = radius;
		invalidate();
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		invalidate();
	}

	public void setTopBarPrimaryColor(int topBarPrimaryColor) {
		if (topBarPrimaryColor != this.topBarPrimaryColor) {
			this.topBarPrimaryColor = topBarPrimaryColor;
			invalidate();
		}
	}

	public void setTopBarSecondaryColor(int topBarSecondaryColor) {
		if (topBarSecondaryColor != this.topBarSecondaryColor) {
			this.topBarSecondaryColor = topBarSecondaryColor;
			invalidate();
		}
	}

	public void setTopBarValueTextColor(int topBarValueTextColor) {
		if (topBarValueTextColor != this.topBarValueTextColor) {
			this.topBarValueTextColor = topBarValueTextColor;
			invalidate();
		}
	}

	public void setTopTitleColor(int topTitleColor) {
		this.topTitleColor = topTitleColor;
		invalidate();
	}

	public void setTopTitleSize(float topTitleSize) {
		this.topTitleSize = topTitleSize;
		invalidate();
	}

	public void setUnitNull(boolean isBillion) {
		this.unitNull = isBillion;
		invalidate();
	}

	public void setUnitW(ZjStickData zjs) {
		// A null argument is ignored and leaves the previous unitW, exchange and category in
		// place.
		if (zjs != null) {
			this.unitW = zjs.unitW;
			exchange = zjs.exchange;
			category = zjs.category;
			invalidate();
		}

	}
}
