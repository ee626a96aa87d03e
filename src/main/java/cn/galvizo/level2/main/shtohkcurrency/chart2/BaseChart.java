/*
 * Holds the state shared by every chart layer: the `data`, the drawing `bounds`, one `paint`, and
 * the y range fields. `calcRange` scans the three series for their extremes and derives the
 * quarter values. `valueToY` maps a value into `bounds` using that range, and `getStepWidth` sets
 * the x spacing between points. `drawSeries` and `buildPath` walk a series and place consecutive
 * points one step apart, starting 1dp in from the left edge. Date and time helpers turn compact
 * digit strings into display text.
 */
package cn.galvizo.level2.main.shtohkcurrency.chart2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;

import cn.galvizo.level2.main.shtohkcurrency.constant.CapitalFlowData;
import cn.galvizo.level2.util.DisplayUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public abstract class BaseChart {

	/**
	 * Checked by `buildPath`: while false, it adds nothing to the path.
	 */
	protected boolean animated;

	public CapitalFlowData data;

	public Rect bounds = new Rect();
	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

	/**
	 * Written only by `calcRange`. `valueToY` and the axis labels read them.
	 */
	public long maxValue, upperQuarter, midValue, lowerQuarter, minValue;

	abstract public void draw(Canvas canvas);

	abstract public void setAnimated(boolean isAnimated);

	/**
	 * Together these choose the point-count divisor in `getStepWidth`.
	 */
	public boolean expanded;
	public boolean compact;

	public final int margin = 4;

	/**
	 * Each pair of consecutive values becomes one line segment, so n values give n - 1 segments.
	 * An empty list or a single value draws nothing.
	 */
	public void drawSeries(Canvas canvas, List<Long> seriesValues, int color) {

		float left = bounds.left + DisplayUtil.dpToPx(1f);

		int i = 0;
		int size = seriesValues.size();
		final float stepWidth = getStepWidth();
		while (i < size) {

			paint.setColor(color);

			// 开始坐标 点
			long sv = seriesValues.get(i);

			// 寻找下一个 点
			i++;
			// The last value has no successor, so the loop ends without drawing from it.
			if (size > i) {
				long nv = seriesValues.get(i);

				final float right = left + stepWidth;
				canvas.drawLine(left, valueToY(sv), + right, valueToY(nv), paint);

				left = right;

			}
		}

	}

	/**
	 * Builds one polyline: a move to the first point, then a line to each following point. The x
	 * position advances whether or not anything is appended.
	 */
	public void buildPath(List<Long> seriesValues, Path path) {
		float left = bounds.left + DisplayUtil.dpToPx(1f);
		int i = 0;
		int size = seriesValues.size();
		final float stepWidth = getStepWidth();
		while (i < size) {

			// 开始坐标点
			final long sv = seriesValues.get(i);

			// 寻找下一个 点
			i++;
			if (size > i) {
				final long nv = seriesValues.get(i);

				final float right = left + stepWidth;
				final float sy = valueToY(sv);
				final float ey = valueToY(nv);

				if (animated && path != null) {
					// The move happens only before the first segment, where the start index is 0.
					if (i - 1 == 0) {
						path.moveTo(left, sy);
					}
					path.lineTo(right, ey);
				}

				left = right;
			}

		}
	}

	/**
	 * 获取数据y轴范围
	 */
	public void calcRange() {
		// Sentinels: any real value replaces them. If all three lists are empty they survive, and
		// are reset to 0 below.
		maxValue = Long.MIN_VALUE;
		minValue = Long.MAX_VALUE;

		if (data != null) {
			updateExtremes(data.northValues);
			updateExtremes(data.southValues);
			updateExtremes(data.totalValues);

			if (maxValue == Long.MIN_VALUE) {
				maxValue = 0;
			}
			if (minValue == Long.MAX_VALUE) {
				minValue = 0;
			}

			// Long division truncates toward zero. With max 100 and min -50, mid is 25, upper is
			// (100 + 25) / 2 = 62, and lower is (-50 + 25) / 2 = -12.
			midValue = (maxValue + minValue) / 2;
			upperQuarter = (maxValue + midValue) / 2;
			lowerQuarter = (minValue + midValue) / 2;
		}
	}

	/**
	 * Updates `maxValue` and `minValue` in place; the list must not be null.
	 */
	private void updateExtremes(List<Long> values) {
		for (int i = 0; i < values.size(); i++) {
			long value = values.get(i);
			if (maxValue < value) {
				maxValue = value;
			}
			if (minValue > value) {
				minValue = value;
			}
		}
	}

	public void setBounds(int left, int top, int right, int bottom) {
		bounds.set(left, top, right, bottom);

	}

	/**
	 * Usable width is the bounds width minus 2dp, divided by the number of gaps: 239, 329 in
	 * expanded mode, or 29 in compact mode. For example, 240 points span the full inset width,
	 * with the last point on the right inset.
	 */
	public float getStepWidth() {
		float stepWidth;
		if (!compact) {
			if (!expanded) {
				stepWidth = (bounds.right - bounds.left - DisplayUtil.dpToPx(2f)) / 239f;
			} else {
				stepWidth = (bounds.right - bounds.left - DisplayUtil.dpToPx(2f)) / 329f;
			}
		}else {
			stepWidth = (bounds.right - bounds.left - DisplayUtil.dpToPx(2f)) / 29f;
		}

		return stepWidth;
	}

	public float valueToY(long value) {
		// 绘制区域 高度
		final float valueHeight = bounds.bottom - bounds.top;

		// The sum of both magnitudes: the full span when the range crosses zero.
		final float realityMax = (Math.abs(maxValue) + Math.abs(minValue)) * 1.0f;

		// Only when both extremes are 0. This returns the bottom directly, skipping the clamp at the end.
		if (realityMax == 0) {
			return bounds.bottom;
		}

		// 最大值 比例
		final float maxLength = maxValue != 0 ? maxValue / realityMax : 0;
		final float maxHeitht = maxLength != 0 ? maxLength * valueHeight : 0;

		final float minLength = minValue != 0 ? minValue / realityMax : 0;
		final float minHeitht = minLength != 0 ? Math.abs(minLength * valueHeight) : 0;
		// 计算 y轴坐标

		float y;

		// Case with both value and minimum non-negative: a linear scale from min at the bottom to
		// max at the top. With min 10, max 110, value 60 and height 200, y = 200 - 0.5 × 200 =
		// 100.
		if (value >= 0) {

			if (minValue >= 0) {
				// 最小值为正

				final long _realityMax = maxValue - minValue;

				if (_realityMax == 0) {
					y = bounds.bottom;
				}
				else {
					final float maxprc = maxValue != 0 ? (value - minValue) / (_realityMax * 1.0f) : 0;
					y = bounds.bottom - maxprc * valueHeight;
				}
			}
			else {
				// 最小值为负
				final float maxprc = maxValue != 0 ? value / (maxValue * 1.0f) : 0;
				// Mixed signs: the zero line sits `minHeitht` above the bottom. With max 100, min
				// -100 and height 200, zero is at 100, and a value of 50 maps to 100 - 0.5 × 100 =
				// 50.
				final float ypos = bounds.bottom - minHeitht;

				y = ypos - maxprc * maxHeitht;
			}
		}
		else {
			// 值为负
			if (maxValue > 0) {

				final float prc_ = minValue != 0 ? value / (minValue * 1.0f) : 0;

				// A negative value with a positive maximum goes below the zero line. With the same
				// range, -50 maps to 100 + 0.5 × 100 = 150.
				y = bounds.bottom - minHeitht + Math.abs(prc_) * minHeitht;
			}
			else {
				// 最大值为负
				final long _realityMax = minValue - maxValue;
				// When everything is negative, max sits at the top and min at the bottom. With max
				// -10, min -110 and value -60, y = top + 0.5 × height.
				if (_realityMax != 0) {
					final float maxprc = Math.abs(minValue != 0 ? (value - maxValue) / (_realityMax * 1.0f) : 0);

					y = bounds.top + maxprc * valueHeight;
				}
				else {
					y = bounds.top;
				}
			}
		}
		// Clamp so values outside the current range still land inside the bounds.
		if (y > bounds.bottom) {
			y = bounds.bottom;
		}
		if (y < bounds.top) {
			y = bounds.top;
		}

		return y;
	}


	/**
	 * Empty input gives "". Input shorter than 8 characters is returned as is. Otherwise yyyyMMdd
	 * is reformatted as yyyy/MM/dd, and on a parse failure the input is returned unchanged.
	 */
	public String formatDate(String date) {
		if (TextUtils.isEmpty(date)) {
			return "";
		}
		if (date.length() < 8) {
			return date;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");//输入格式
		SimpleDateFormat nsf = new SimpleDateFormat("yyyy/MM/dd");//输出格式
		String result = date;
		try {
			Date sourceDate = sdf.parse(date);
			result = nsf.format(sourceDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same rules as `formatDate`, but the output keeps only month and day as MM/dd.
	 */
	public String formatShortDate(String date) {
		if (TextUtils.isEmpty(date)) {
			return "";
		}
		if (date.length() < 8) {
			return date;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");//输入格式
		SimpleDateFormat nsf = new SimpleDateFormat("MM/dd");//输出格式
		String result = date;
		try {
			Date sourceDate = sdf.parse(date);
			result = nsf.format(sourceDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * Three-digit values are padded to four digits: 930 becomes "0930", which formats as "09:30".
	 * Other lengths are not padded, and on a parse failure the (possibly padded) digit string is
	 * returned.
	 */
	public String formatTime(int time) {
		String t = String.valueOf(time);
		if (t.length() < 4 && t.length() > 2) {
			t = "0" + t;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("HHmm");//输入格式
		SimpleDateFormat nsf = new SimpleDateFormat("HH:mm");//输出格式
		String result = t;
		try {
			Date sourceDate = sdf.parse(t);
			result = nsf.format(sourceDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

}
