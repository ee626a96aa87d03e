/*
 * Draws a line chart of adapter values, with a shaded area under the line, horizontal grid levels,
 * value labels in a left column and optional vertical marks captioned below the plot. The data
 * observer copies each adapter value into a DataPoint array and invalidates. onDraw then derives
 * the value range, each point's pixel y and x, and the label texts. It builds one Path that is
 * first stroked as the line, then closed down to the plot bottom and filled with a vertical
 * gradient. Points sit a fixed pointSpacing apart, anchored so the last point lies at the right
 * edge. The adapter is also queried during drawing for labels, label colors and marks.
 */
package cn.galvizo.mncg.views;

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

public class YieldChart extends View {
    /**
     * Only the data value (x) is filled here. The pixel coordinates are computed in onDraw, so a
     * resize needs no new data pass.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        public final void onChanged() {
            super.onChanged();

            if (adapter == null || adapter.getCount() <= 0) {
                points = null;
                invalidate();
            }

            final int N = adapter.getCount();
            points = new DataPoint[N];
            for (int i = 0; i < N; ++i) {
                DataPoint dp = new DataPoint();
                dp.x = adapter.getValue(i);
                points[i] = dp;
            }
            invalidate();
        }
    };
    private int lineColor = 0xffff0000;
    /**
     * Both colors start at 0, which withAlpha keeps fully transparent, so no area fill shows until
     * setGradientColors is called.
     */
    private int gradientStartColor = 0;
    private int gradientEndColor = 0;
    private int borderColor = Color.DKGRAY;
    private int backgroundColor = Color.WHITE;
    private DataPoint[] points = null;
    private ChartAdapter adapter = null;
    private Rect digitBounds = new Rect();
    private Rect labelBounds = new Rect();
    /**
     * leftMargin is the minimum width of the label column in pixels. onDraw may widen it to fit
     * the labels.
     */
    private float leftMargin;
    private float bottomMargin;
    private float textSize;
    private float markTextSize;
    private int levelCount;
    /**
     * Horizontal pixel distance between neighbouring points.
     */
    private float pointSpacing;

    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Path linePath = new Path();
    private LinearGradient gradient = null;

    public YieldChart(Context context) {
        super(context);

        init();
    }

    public YieldChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public YieldChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setAdapter(ChartAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(dataObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerObserver(dataObserver);
            this.adapter.notifyDataChanged();
        }
    }

    /**
     * Dimensions are given in dp and converted with density. At density 2 this gives a 84px label
     * column, a 36px bottom strip and 10px between points.
     */
    private void init() {
        float density = getResources().getDisplayMetrics().density;
        leftMargin = 42 * density;
        bottomMargin = 18 * density;
        setTextSize(11);
        levelCount = 5;
        pointSpacing = 5 * density;

        textPaint.setStrokeWidth(1);
    }

    /**
     * The size is in sp and is scaled by scaledDensity. The height of "0" is cached so onDraw can
     * use it as the minimum bottom margin.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize * getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(this.textSize);
        textPaint.getTextBounds("0", 0, 1, digitBounds);
    }
    /**
     * Sets the text size for mark captions, converted from sp. The field starts at 0 until this is
     * called.
     */
    public void setMarkXTextSize(float textSize) {
        this.markTextSize = textSize * getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Changing the level count re-notifies the adapter so the chart is redrawn with the new number
     * of grid levels.
     */
    private void setLevel(int levelCount) {
        this.levelCount = levelCount;
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    public void setChartLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public final void setGradientColors(int gradientStartColor, int gradientEndColor) {
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
        invalidate();
    }

    public void setChartBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setChartBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // The bottom strip for mark captions is at least as tall as a digit.
        float bottomMargin = Math.max(digitBounds.height(), this.bottomMargin);
        float density = getResources().getDisplayMetrics().density;

        // The plot box spans from (1,1) to (right,bottom), with a one-pixel inset so its stroke
        // stays inside the view. It is filled and then outlined with the same paint.
        final float right = width - 1;
        final float bottom = height - 1 - bottomMargin;
        textPaint.setColor(backgroundColor);
        textPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(1, 1, right, bottom, textPaint);

        textPaint.setColor(borderColor);
        textPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(1, 1, right, bottom, textPaint);

        float chartHeight = bottom - 1;

        linePath.reset();

        float maxMarkX = 0;
        float x;

        float leftMargin = this.leftMargin;
        final String[] labels = new String[levelCount];
        final int[] labelColors = new int[levelCount];

        if (points != null && points.length > 0) {
            final int N = points.length;
            // Total horizontal span of the series. For example, 50 points at 10px spacing span
            // 490px.
            float contentWidth = pointSpacing * (N - 1);

            float max = -Float.MAX_VALUE, min = Float.MAX_VALUE;
            for (int i = 0; i < N; ++i) {
                DataPoint dp = points[i];
                float value = dp.x;
                max = Math.max(max, value);
                min = Math.min(min, value);
            }
            // Flat data is widened by ±20% of its value. A constant 10 becomes the range 8 to 12.
            if (max == min) {
                max = max + 0.2f * max;
                min = min - 0.2f * min;
            }
            final float mid = (max + min) / 2;
            // The range is padded by 20% around its midpoint. For 8 to 12: mid 10, dv 4.8, new
            // range 7.6 to 12.4. With 5 levels, dl is 1.2, giving labels 12.4, 11.2, 10, 8.8 and
            // 7.6.
            float dv = (max - min) * 1.2f;
            float dl = dv / (levelCount - 1);
            max = mid + dv / 2;
            min = mid - dv / 2;
            String format;
            float value;

            // 计算Y坐标
            for (int i = N - 1; i >= 0; --i) {
                DataPoint dp = points[i];
                float value2 = dp.x;
                // y is linear from 0 at max down to chartHeight at min. With the range above, the
                // value 10 lands at 0.5 × chartHeight.
                if (max - min != 0) {
                    dp.y = (max - value2) / (max - min) * chartHeight;
                } else {
                    dp.y = 0;
                }
                // The pixel x is stored in the value field. The last point is at right, and each
                // earlier point sits pointSpacing further left.
                dp.value = right - pointSpacing * (N - 1 - i);
            }

            // 计算Y刻度值
            value = max;
            format = adapter.formatLabel(value);
            labels[0] = format;
            labelColors[0] = adapter.getLabelColor(value);
            if (format != null) {
                textPaint.getTextBounds(format, 0, format.length(), labelBounds);
                maxMarkX = labelBounds.width();
            }
            for (int i = 1; i < levelCount - 1; ++i) {
                value = max - i * dl;
                format = adapter.formatLabel(value);
                labels[i] = format;
                labelColors[i] = adapter.getLabelColor(value);
                if (format != null) {
                    textPaint.getTextBounds(format, 0, format.length(), labelBounds);
                    maxMarkX = Math.max(maxMarkX, labelBounds.width());
                }
            }
            value = min;
            format = adapter.formatLabel(value);
            // The bottom slot is filled only for a non-null label. Otherwise it stays null and is
            // skipped when the labels are drawn.
            if (format != null) {
                labels[levelCount - 1] = format;
                labelColors[levelCount - 1] = adapter.getLabelColor(min);
                textPaint.getTextBounds(format, 0, format.length(), labelBounds);
                maxMarkX = Math.max(maxMarkX, labelBounds.width());
            }

            // The label column grows to the widest label plus an 8dp gap.
            leftMargin = Math.max(leftMargin, maxMarkX) + 8 * density;

            // x is a leftward shift applied to every point. Example: width 500, leftMargin 100,
            // contentWidth 200 gives x = 198. The first point moves from 299 to 101, the divider,
            // and the last from 499 to 301. When the series is wider than the area, x is 0: the
            // line stays right-aligned and older points are cut at the divider.
            x = Math.max(0, width - 2 - leftMargin - contentWidth);

        } else {
            x = 0;
        }

        // 绘制左侧Y刻度区域
        textPaint.setColor(borderColor);
        // Draws the vertical divider between the label column and the plot.
        canvas.drawLine(1 + leftMargin, 1, 1 + leftMargin, bottom, textPaint);
        // Grid lines use the border color at half its alpha.
        textPaint.setColor((int) (0.5f * Color.alpha(borderColor)) << 24 | (borderColor & 0xffffff));
        // Only the interior levels get lines, because the top and bottom levels coincide with the
        // box edges.
        float levelSpacing = chartHeight / (levelCount - 1);
        for (int i = 1; i < levelCount - 1; ++i) {
            canvas.drawLine(1 + leftMargin, i * levelSpacing, right, i * levelSpacing, textPaint);
        }

        // 绘制Y刻度值
        textPaint.setStyle(Paint.Style.FILL);
        int level = labels.length;
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < level; ++i) {
            String format = labels[i];
            if (format != null) {
                textPaint.getTextBounds(format, 0, format.length(), labelBounds);
                // Labels are right-aligned 2dp left of the divider.
                float labelX = leftMargin - 2 * density - labelBounds.width();
                float labelY;
                // The top label hangs just below the top edge, the bottom label sits just above
                // the plot bottom, and each middle label is vertically centred on its grid line.
                if (i == 0) {
                    labelY = 2 * density + labelBounds.height();
                } else if (i == level - 1) {
                    labelY = height - 1 - bottomMargin - 2 * density;
                } else {
                    labelY = i * levelSpacing + labelBounds.height() / 2;
                }

                textPaint.setColor(labelColors[i]);
                canvas.drawText(format, 0, format.length(), labelX, labelY, textPaint);
            }
        }

        if (points != null && points.length > 0) {
            final int N = points.length;

            boolean first = true;
            float lastRight = 0;
            float beginX = 0;
            DataPoint dp = null;
            float minY = Float.MAX_VALUE;

            textPaint.setTextAlign(Paint.Align.CENTER);
            // Walks from the last point leftwards, so the path starts at the right edge.
            for (int i = N - 1; i >= 0; --i) {
                dp = points[i];
                float pointX = dp.value - x;
                minY = Math.min(dp.y, minY);

                // A point is added to the path only when it lies within one spacing of the right
                // edge.
                if (pointX - pointSpacing <= right) {
                    if (first) {
                        first = false;
                        beginX = pointX;
                        linePath.moveTo(pointX, dp.y);
                    } else {
                        // At the divider, or at the first point, a vertex is added at the
                        // divider's x with this point's y. That x is recorded as the fill's left
                        // edge, and the walk stops unless this is the first point, which also gets
                        // its own vertex.
                        if (pointX <= 1 + leftMargin || i == 0) {
                            linePath.lineTo(lastRight = 1 + leftMargin, dp.y);
                            if (i > 0) {
                                break;
                            }
                        }
                        linePath.lineTo(pointX, dp.y);
                    }
                }

                // A marked point gets a full-height vertical line and, when the adapter supplies
                // text, a caption centred under it.
                if (adapter.hasMark(i)) {
                    textPaint.setStyle(Paint.Style.STROKE);
                    textPaint.setColor(borderColor);
                    canvas.drawLine(pointX, 1, pointX, bottom, textPaint);

                    textPaint.setStyle(Paint.Style.FILL);
                    textPaint.setTextSize(markTextSize);
                    adapter.getValue(i);
                    textPaint.setColor(adapter.getMarkColor());
                    adapter.getValue(i);
                    final String markText = adapter.getMarkText(i);
                    if (!TextUtils.isEmpty(markText)) {

                        float xPos = pointX;
                        // ascent is negative, so the baseline sits one ascent below the plot
                        // bottom and the caption hangs just under the box.
                        float yPos = bottom - textPaint.ascent();
                        float measureTextWidth = textPaint.measureText(markText);

                        // A caption that would run past the right edge is shifted left until it
                        // ends exactly at the view's width.
                        if (xPos + measureTextWidth / 2 > getMeasuredWidth()) {
                            xPos = getMeasuredWidth() - measureTextWidth / 2;
                        }

                        canvas.drawText(markText, xPos, yPos, textPaint);
                    }
                }
            } // END OF FOR
            // The line is stroked before the path is closed, so the closing edges along the bottom
            // are not drawn.
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setColor(lineColor);
            canvas.drawPath(linePath, textPaint);

            // Closing the path down to the bottom, between lastRight and beginX, turns the line
            // into the fill area.
            linePath.lineTo(lastRight, bottom);

            linePath.lineTo(beginX, bottom);
            linePath.close();

            int startColor = withAlpha(gradientStartColor);
            int endColor = withAlpha(gradientEndColor);

            // The gradient runs from the highest point (the smallest y) down to the plot bottom.
            // The shader is cleared afterwards so later drawing is plain.
            textPaint.setShader(new LinearGradient(0, minY, 0, bottom, startColor, endColor, Shader.TileMode.CLAMP));
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(linePath, textPaint);
            textPaint.setShader(null);
        }
    }

    /**
     * Keeps the RGB and scales the alpha to 30%. Opaque 255 becomes 76.
     */
    private static int withAlpha(int color) {
        return (int) (0.3f * Color.alpha(color)) << 24 | (color & 0xffffff);
    }

    /**
     * x holds the data value, y the pixel y and value the pixel x.
     */
    private static final class DataPoint {
        float x;
        float y;
        float value;
    }

    /**
     * Supplies values and per-position marks to the chart, and relays change notifications to
     * registered observers. Mark color and label color have defaults; overriding getLabelColor
     * lets labels be coloured by the value they show.
     */
    public static abstract class ChartAdapter {
        private DataSetObservable observable = new DataSetObservable();

        public final void registerObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public final void unregisterObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }

        public final void notifyDataChanged() {
            observable.notifyChanged();
        }

        public abstract int getCount();

        public abstract float getValue(int xPos);

        public abstract String formatLabel(float value);

        public abstract boolean hasMark(int xPos);

        public int getMarkColor() {
            return 0xff8e8e8e;
        }

        public abstract String getMarkText(int position);

        public int getLabelColor(float value) {
            return 0xff3d3d3d;
        }
    }
}
