/*
 * Draws a value series as a line chart with a shaded area under it, Y-axis labels, horizontal grid
 * lines and, where the provider asks, vertical marker lines with text. A ChartDataProvider
 * supplies the values, label text, colors and markers. setDataProvider registers the inner
 * observer and fires it at once; the observer copies every value into a fresh ChartPoint array and
 * invalidates. onDraw then works out the value range from those points and places them from the
 * right edge leftward at a fixed spacing. It builds one Path that is first stroked as the line,
 * then closed down to the chart bottom and filled with a gradient.
 */
package cn.galvizo.monichaogu;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 收益走势子曲线
 */
public class YieldChart extends View {

	/** 画笔 */
	private TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

	/** Y轴宽度 */
	private float axisWidth;

	/** 底部文本区最小高度 */
	private float minAxisHeight;

	/** Y轴标签字号 */
	private float labelTextSize;

	/** 标记文本字号 */
	private float valueTextSize;

	/** Y轴网格数量 */
	private int gridLineCount;

	/** 点間距 */
	private float itemSpacing;

	/** 折线顏色  */
	private int lineColor = Color.RED;

	/** 填充渐变顏色 */
	private int gradientStartColor = 0;
	private int gradientEndColor = 0;

	/** 网格顏色 */
	private int gridColor = Color.DKGRAY;

	/** 背景填充顏色 */
	private int fillColor = Color.WHITE;

	/** 标记点及路径 */
	private ChartPoint[] points = null;
	/**
	 * Reused on every draw: reset near the top of onDraw, then stroked and then extended into the
	 * fill outline.
	 */
	private Path path = new Path();
	private LinearGradient gradient = null;

	/** 数据提供器 */
	private ChartDataProvider dataProvider = null;

	/**
	 * Holds the bounds of "0" at label size, measured once in initDefaults; its height sets the
	 * minimum height of the bottom text strip.
	 */
	private Rect textBounds = new Rect();
	/**
	 * Scratch rectangle, reused for each label measurement during a draw.
	 */
	private Rect labelBounds = new Rect();

	public YieldChart(Context context) {
		super(context);
		initDefaults();
	}

	public YieldChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDefaults();
	}

	public YieldChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDefaults();
	}

	/** 设置数据提供器 */
	public final void setDataProvider(ChartDataProvider dataProvider) {
		// 取消旧的事件
		if (this.dataProvider != null) {
			// The old provider is unregistered first, so its later data changes no longer rebuild
			// this chart.
			this.dataProvider.unregisterObserver(dataObserver);
		}

		// 切换
		this.dataProvider = dataProvider;

		// 挂接新的事件
		if (this.dataProvider != null) {
			this.dataProvider.registerObserver(dataObserver);
			// DataSetObservable notifies its observers in the same call, so the points are rebuilt
			// before this method returns.
			this.dataProvider.notifyDataChanged();
		}
	}

	/**
	 * Sizes are in dp scaled by density, but label text uses scaledDensity so it follows the
	 * user's font scale; at density 2, axisWidth is 84px, minAxisHeight 36px and itemSpacing 10px.
	 */
	private void initDefaults() {
		float density = getResources().getDisplayMetrics().density;

		axisWidth = density * 42f;
		minAxisHeight = density * 18;
		labelTextSize = getResources().getDisplayMetrics().scaledDensity * 11;
		paint.setTextSize(labelTextSize);
		paint.getTextBounds("0", 0, 1, textBounds);// 获取文字最小高度

		gridLineCount = 5;
		itemSpacing = 5 * density;// 5 dp

		paint.setStrokeWidth(1.0f);
	}

	/**
	 * Marker text size is set only here: 11sp, scaled by the user's font scale. onDraw applies it
	 * before drawing marker text.
	 */
	public final void updateLabelTextSize() {
		valueTextSize = getResources().getDisplayMetrics().scaledDensity * 11;
	}

	/** 设置曲线的顏色 */
	public final void setLineColor(int color) {
		this.lineColor = color;
		this.invalidate();
	}

	/** 设置渐变填充顏色 */
	public final void setGradientColors(int start, int end) {
		this.gradientStartColor = start;
		this.gradientEndColor = end;
		this.invalidate();
	}

	/** 设置网格顏色 */
	public final void setGridColor(int gridColor) {
		this.gridColor = gridColor;
		this.invalidate();
	}

	/** 设置填充背景顏色 */
	public final void setFillColor(int fillColor) {
		this.fillColor = fillColor;
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getMeasuredWidth();
		int height = getMeasuredHeight();

		// 底部文本的高度
		float bottomTextHeight = Math.max(textBounds.height(), minAxisHeight);

		float density = getResources().getDisplayMetrics().density;

		// The frame runs from x 1 to width-1 and y 1 to chartBottom, inset by one pixel.
		float chartRight = width - 1;

		// 绘图区底边
		float chartBottom = height - 1 - bottomTextHeight;

		// 先绘制背景
		paint.setColor(fillColor);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(1, 1, chartRight, chartBottom, paint);

		// 边框
		paint.setColor(this.gridColor);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(1, 1, chartRight, chartBottom, paint);

		// 绘图高度
		float chartHeight = chartBottom - 1;

		path.reset();

		// Y轴位置
		float xAxis = axisWidth;

		// Y轴标签值
		String[] yAxisLabels = new String[gridLineCount];
		int[] yAxisLabelColors = new int[gridLineCount];

		float xOffset;

		if (this.points != null && this.points.length > 0) {
			int pointCount = this.points.length;

			// 所有点占用的宽度
			float itemWidth = itemSpacing * (pointCount - 1);

			// 计算最大，最小值
			float min = Float.MAX_VALUE;
			float max = -Float.MAX_VALUE;

			for (int i = 0; i < pointCount; i++) {
				float value = this.points[i].value;
				max = Math.max(max, value);
				min = Math.min(min, value);
			}

			// 最大最小相同时，上下各留出 20%
			if (max == min) {
				max += max * 0.2f;
				min -= min * 0.2f;
			}

			// The range is padded by 20% around the middle, e.g. min 8, max 12 gives middle 10,
			// range 4.8, top 12.4, bottom 7.6, and with 5 grid lines an increment of 1.2.
			float middle = (max + min) / 2;
			float range = (max - min) * 1.2f;
			// 每个分区的数值间隔
			float increment = range / (gridLineCount - 1);

			float valueTop = middle + range / 2;
			float valueBottom = middle - range / 2;

			// 计算各点坐标，最新的点靠右
			for (int i = pointCount - 1; i >= 0; i--) {
				ChartPoint point = this.points[i];
				if (valueTop - valueBottom != 0) {
					// Y grows downward from 0 in proportion to the distance from valueTop; with
					// the numbers above, a value of 12 sits at (12.4-12)/4.8 ≈ 8.3% of
					// chartHeight.
					point.pointY = (valueTop - point.value) / (valueTop - valueBottom) * chartHeight;
				} else {
					point.pointY = 0;
				}
				// The newest point lands on chartRight and each older one sits itemSpacing further
				// left, so long series run past the left edge before the xOffset shift.
				point.pointX = chartRight - itemSpacing * (pointCount - 1 - i);
			}

			// Y轴标签及其最大宽度
			float maxLabelWidth = 0;
			// Slot 0 holds the top label and slot gridLineCount-1 the bottom one; a null label
			// leaves its slot null and is skipped when drawing.
			String topLabel = dataProvider.formatLabel(valueTop);
			yAxisLabels[0] = topLabel;
			yAxisLabelColors[0] = dataProvider.getValueColor(valueTop);
			if (topLabel != null) {
				paint.getTextBounds(topLabel, 0, topLabel.length(), labelBounds);
				maxLabelWidth = labelBounds.width();
			}

			for (int i = 1; i < gridLineCount - 1; i++) {
				float value = valueTop - i * increment;
				String label = dataProvider.formatLabel(value);
				yAxisLabels[i] = label;
				yAxisLabelColors[i] = dataProvider.getValueColor(value);
				if (label != null) {
					paint.getTextBounds(label, 0, label.length(), labelBounds);
					maxLabelWidth = Math.max(maxLabelWidth, labelBounds.width());
				}
			}

			String bottomLabel = dataProvider.formatLabel(valueBottom);
			if (bottomLabel != null) {
				yAxisLabels[gridLineCount - 1] = bottomLabel;
				yAxisLabelColors[gridLineCount - 1] = dataProvider.getValueColor(valueBottom);
				paint.getTextBounds(bottomLabel, 0, bottomLabel.length(), labelBounds);
				maxLabelWidth = Math.max(maxLabelWidth, labelBounds.width());
			}

			// The axis moves right far enough for the widest label, plus an 8dp gap.
			xAxis = Math.max(xAxis, maxLabelWidth) + 8 * density;
			// If all points fit, the offset shifts them left so the oldest lands exactly on the
			// axis at 1+xAxis. Otherwise it is 0 and the newest stays on the right edge.
			xOffset = Math.max(0, width - 2 - xAxis - itemWidth);
		} else {
			xOffset = 0;
		}

		// Y轴
		paint.setColor(this.gridColor);
		canvas.drawLine(1 + xAxis, 1, 1 + xAxis, chartBottom, paint);

		// 半透明的横向网格线
		paint.setColor((this.gridColor & 0xFFFFFF) | ((int) (Color.alpha(this.gridColor) * 0.5f) << 24));
		// Only the inner lines are drawn, because the top and bottom coincide with the frame; with
		// 5 lines, they fall at 1/4, 1/2 and 3/4 of chartHeight.
		float gridHeight = chartHeight / (gridLineCount - 1);
		for (int i = 1; i < gridLineCount - 1; i++) {
			canvas.drawLine(1 + xAxis, i * gridHeight, chartRight, i * gridHeight, paint);
		}

		// Y轴标签
		paint.setStyle(Paint.Style.FILL);
		int itemCount = yAxisLabels.length;
		paint.setTextAlign(Paint.Align.LEFT);
		for (int i = 0; i < itemCount; i++) {
			String label = yAxisLabels[i];
			if (label != null) {
				paint.getTextBounds(label, 0, label.length(), labelBounds);

				// Each label's right edge sits 2dp left of the axis; it is drawn left-aligned from
				// the computed left.
				float labelLeft = xAxis - 2 * density - labelBounds.width();
				float labelY;
				// The top label's baseline is pushed down by its own height to stay inside the
				// frame. The bottom label sits 2dp above chartBottom, and middle labels are
				// centred on their grid line.
				if (i == 0) {
					labelY = 2 * density + labelBounds.height();
				} else if (i == itemCount - 1) {
					labelY = chartBottom - 2 * density;
				} else {
					labelY = i * gridHeight + labelBounds.height() / 2;
				}

				paint.setColor(yAxisLabelColors[i]);
				canvas.drawText(label, 0, label.length(), labelLeft, labelY, paint);
			}
		}

		// 线及分区标记
		if (this.points != null && this.points.length > 0) {
			int pointCount = this.points.length;
			boolean started = false;
			float startX = 0;
			float minY = Float.MAX_VALUE;
			paint.setTextAlign(Paint.Align.CENTER);
			float endX = 0;

			// Points are walked from newest to oldest, so the path starts at the right and grows
			// leftward.
			for (int i = pointCount - 1; i >= 0; i--) {
				ChartPoint point = this.points[i];
				float x = point.pointX - xOffset;
				minY = Math.min(point.pointY, minY);

				// Points more than one spacing beyond the right edge are left out of the path.
				if (x - itemSpacing <= chartRight) {
					if (!started) {
						path.moveTo(x, point.pointY);
						startX = x;
						started = true;
					} else {
						// 到达Y轴或最旧的点时，把线收到Y轴上
						if (x <= 1 + xAxis || i == 0) {
							endX = 1 + xAxis;
							path.lineTo(endX, point.pointY);
							if (i > 0) {
								break;
							}
						}
						path.lineTo(x, point.pointY);
					}
				}

				// 绘制分区线及标签
				if (dataProvider.hasMarker(i)) {
					paint.setStyle(Paint.Style.STROKE);
					paint.setColor(this.gridColor);
					canvas.drawLine(x, 1, x, chartBottom, paint);
					paint.setStyle(Paint.Style.FILL);
					paint.setTextSize(valueTextSize);
					dataProvider.getValue(i);
					paint.setColor(dataProvider.getLabelColor());
					dataProvider.getValue(i);
					String text = dataProvider.getMarkerText(i);

					if (!TextUtils.isEmpty(text)) {
						float measuredTextWidth = paint.measureText(text);
						// Marker text is kept inside the right edge: with width 300, text 40 wide
						// and x 290, 290+20 exceeds 300, so the centre moves to 280.
						if (measuredTextWidth / 2 + x > width) {
							x = width - measuredTextWidth / 2;
						}
						// The baseline sits one ascent below chartBottom, so the top of the text
						// meets the chart's bottom edge.
						canvas.drawText(text, x, chartBottom - paint.ascent(), paint);
					}
				}
			}

			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(lineColor);
			// The line is stroked before the path is closed, so the bottom edges of the fill do
			// not show as part of the line.
			canvas.drawPath(path, paint);

			// 填充区域
			path.lineTo(endX, chartBottom);
			path.lineTo(startX, chartBottom);
			path.close();

			int filledTopColor = withFillAlpha(gradientStartColor);
			int filledBottomColor = withFillAlpha(gradientEndColor);

			// The gradient runs from the highest point (smallest Y) to the chart bottom. The
			// shader is cleared after the fill so later draws with this paint are unshaded.
			paint.setShader(new LinearGradient(0, minY, 0, chartBottom,
					filledTopColor, filledBottomColor, Shader.TileMode.CLAMP));
			paint.setStyle(Paint.Style.FILL);
			canvas.drawPath(path, paint);
			paint.setShader(null);
		}
	}

	/** 生成填充顏色 */
	private static int withFillAlpha(int color) {
		int alpha = Color.alpha(color);
		return (color & 0x00FFFFFF) | ((int) (alpha * 0.3f) << 24);
	}

	/** 数据提供器 */
	public static abstract class ChartDataProvider {
		private DataSetObservable observable = new DataSetObservable();

		/** 获取顏色 */
		public int getLabelColor() {
			return 0xff8e8e8e;
		}

		/** 获取顏色 */
		public int getValueColor(float value) {
			return 0xff3d3d3d;
		}

		/** 注册数据观察者 */
		public final void registerObserver(DataSetObserver observer) {
			observable.registerObserver(observer);
		}

		/** 取消注册数据观察者 */
		public final void unregisterObserver(DataSetObserver observer) {
			observable.unregisterObserver(observer);
		}

		/** 通知改变 */
		public final void notifyDataChanged() {
			observable.notifyChanged();
		}

		/** 获取数据表长度 */
		public abstract int getCount();

		/** 判断某个位置是否有分区标记 */
		public abstract boolean hasMarker(int index);

		/** 获取值 */
		public abstract float getValue(int index);

		/** 格式化成标签字符串 */
		public abstract String formatLabel(float value);

		/** 获取某个位置分区标记的文本 */
		public abstract String getMarkerText(int index);

	}

	
	/**
	 * value is copied from the provider when data changes; pointX and pointY are recomputed on
	 * every draw.
	 */
	private static final class ChartPoint {
		float pointX;
		float pointY;
		float value;
	}
	
	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public final void onChanged() {
			super.onChanged();

			// 无数据时清除
			if (dataProvider == null || dataProvider.getCount() <= 0) {
				points = null;
				YieldChart.this.invalidate();
			}

			int count = dataProvider.getCount();
			// A new point array is built on every change notice; positions are filled in later by
			// onDraw.
			points = new ChartPoint[count];

			for (int i = 0; i < count; i++) {
				ChartPoint point = new ChartPoint();
				point.value = dataProvider.getValue(i);
				points[i] = point;
			}

			YieldChart.this.invalidate();
		}
	};
}
