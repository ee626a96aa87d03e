/*
 * Draws a line chart of a value series inside a bordered box, with a column of y-axis labels on
 * the left, horizontal grid lines, and optional vertical marker lines with captions in a text
 * strip under the box. A ChartAdapter supplies the values, label texts, colours and marker data.
 * setAdapter registers an observer, so each notifyChanged copies the values into ChartPoint
 * objects and invalidates the view. onDraw then works out the value range, each point's position
 * and the label column width. It draws the curve from the newest point at the right toward older
 * points, stopping at the label column, and reuses the same Path for the gradient fill under the
 * curve.
 */
package cn.galvizo.level2.mncg.view;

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

import cn.galvizo.level2.util.Theme;

import cn.galvizo.utils.DpUtil;

/***
 * 一个简单的收益曲线显示视图，从右到左一段历史的收益值
 *
 */
public class YieldChart extends View {
    /**
     * Text size in pixels set by setTextSize; it is put back on the paint after each marker
     * caption is drawn at markXTextSize.
     */
    private float textSizePx;
    /**
     * Minimum width of the label column (42 dp); onDraw widens it to the widest label and then
     * adds 8 dp.
     */
    private float labelWidth;
    /**
     * Horizontal distance between neighbouring points (5 dp); also used as the look-ahead margin
     * when deciding where the curve stops.
     */
    private float spacing;

    // y轴的标签
    private int labelCount;
    /**
     * Floor for the height of the caption strip under the box (18 dp), used when the measured
     * digit height is smaller.
     */
    private float minLabelHeight;
    /**
     * Pixel size for marker captions; stays 0 until setMarkXTextSize is called.
     */
    private float markXTextSize;

    /**
     * Rebuilds the points whenever the adapter calls notifyChanged, including the call made inside
     * setAdapter.
     */
    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            reloadPoints();
        }
    };
    private int lineColor = Color.RED;
    /**
     * The gradient colours start at 0, so the fill has zero alpha until both fill setters are
     * called, because withAlpha keeps an alpha of 0 at 0.
     */
    private int fillStartColor = 0;
    private int fillEndColor = 0;
    private int borderColor = Theme.L2;
    private int backgroundColor = Theme.B1;
    /**
     * One entry per adapter index; value comes from the adapter, while x and y are recomputed on
     * every draw.
     */
    private ChartPoint[] points = null;
    private ChartAdapter adapter = null;
    /**
     * Bounds of the digit "0" at the current text size, filled by setTextSize and used for the
     * height of the caption strip.
     */
    private Rect textBounds = new Rect();
    /**
     * Scratch rectangle reused for measuring each label in both the width pass and the drawing
     * pass.
     */
    private Rect bounds = new Rect();
    private TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused across draws: reset at the start of onDraw, stroked as the curve, then extended to
     * the bottom and closed for the fill.
     */
    private Path path = new Path();
    private LinearGradient gradient = null;

    public YieldChart(Context context) {
        super(context);
        init(context);
    }

    /**
     * Copies adapter.valueAt(i) into points[i] in adapter order, so index count-1 ends up at the
     * right edge of the chart; x and y are left for onDraw to fill.
     */
    private void reloadPoints() {
        if (adapter == null || adapter.count() <= 0) {
            points = null;
            invalidate();
        }

        int count = adapter.count();
        points = new ChartPoint[count];

        for (int i = 0; i < count; i++) {
            ChartPoint point = new ChartPoint();
            point.value = adapter.valueAt(i);

            points[i] = point;
        }
        invalidate();
    }

    /**
     * Sizes are multiplied by display density so they scale as dp, and setTextSize fills
     * textBounds before the first draw.
     */
    private void init(Context context) {
        float scale = getResources().getDisplayMetrics().density;
        labelWidth = scale * 42;
        minLabelHeight = scale * 18;
        setTextSize(11);
        labelCount = 5;
        spacing = 5 * scale;
        paint.setStrokeWidth(1);
    }

    /**
     * Fills the rectangle and then strokes it, leaving the paint in STROKE style with the border
     * colour.
     */
    private void drawBox(Canvas canvas, float x1, float y1, float x2, float y2) {
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x1, y1, x2, y2, paint);

        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x1, y1, x2, y2, paint);
    }

    /**
     * Scales the colour's own alpha rather than replacing it: an alpha of 0xFF with 0.5 gives
     * (int)127.5 = 127, and a colour with alpha 0 stays transparent.
     */
    private int withAlpha(int color, float alpha) {
        int alphaValue = Color.alpha(color);
        alphaValue = (int) (alphaValue * alpha);
        color &= 0xFFFFFF;
        color |= alphaValue << 24;

        return color;
    }

    /**
     * A new label count goes through the adapter's notifyChanged, so the observer reloads the
     * points and invalidates the view.
     */
    private void setLevel(int level) {
        labelCount = level;
        if (adapter != null) {
            adapter.notifyChanged();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // 上下留有一定的高度，左右有偏移
        float offsetY = Math.max(textBounds.height(), minLabelHeight);
        float scale = getResources().getDisplayMetrics().density;

        // 底部留有说明文本的高度
        drawBox(canvas, 1, 1, width - 1, height - 1 - offsetY);

        // 绘制曲线时上下各有预留了一些位置
        float top = 1;
        // bottom is the lower edge of the box; point y values run from 0 for actualMax down to
        // totalVerticalSpace for actualMin.
        float bottom = height - 1 - offsetY;
        float totalVerticalSpace = bottom - top;

        // 曲线路径
        path.reset();

        // With no points, offsetX stays 0 and labelTotalWidth stays at the 42 dp minimum; all
        // labels are then null and none is drawn.
        float offsetX = 0;
        float labelTotalWidth = labelWidth;

        String[] labels = new String[this.labelCount];
        int[] labelColors = new int[this.labelCount];
        // 先计算上下限 和 最大字符串宽度
        if (points != null && points.length > 0) {
            int count = points.length; // 点的数目
            float totalDeta = spacing * (count - 1);// 从左到右画点的总长度

            float yieldMax = -Float.MAX_VALUE;
            float yieldMin = Float.MAX_VALUE;

            // 计算 最大最小值
            for (int i = 0; i < count; i++) {
                float value = points[i].value;

                yieldMax = Math.max(yieldMax, value);
                yieldMin = Math.min(yieldMin, value);
            }

            // 看着还美观点
            if (yieldMax == yieldMin) {
                // A flat series gets a ±20% band around its value, so all 10 gives 12 and 8; if
                // every value is 0, the band stays 0 to 0 and every point is drawn at y = 0.
                yieldMax = yieldMax + yieldMax * 0.2f;
                yieldMin = yieldMin - yieldMin * 0.2f;
            }
            float realCenter = (yieldMax + yieldMin) / 2;
            // The range is widened by 20% around its centre: min 0 and max 10 give centre 5, band
            // 12, actualMax 11 and actualMin -1. With 5 labels the step is 3, so the labels read
            // 11, 8, 5, 2 and -1 from top to bottom.
            float realOffsetY = (yieldMax - yieldMin) * 1.2f;// 上下偏移20%
            // 实际上下限
            float actualMax = realCenter + (realOffsetY / 2);
            float actualMin = realCenter - (realOffsetY / 2);
            float actualStep = realOffsetY / (labelCount - 1);
            // 计算每个点的坐标
            for (int i = count - 1; i >= 0; --i) {
                ChartPoint point = points[i];

                if (actualMax - actualMin != 0) {
                    // Linear map from value to box height: with actualMax 11, a range of 12 and
                    // 240 px of space, a value of 10 lands at y = 20.
                    point.y = (actualMax - point.value) / (actualMax - actualMin) * totalVerticalSpace;
                } else {
                    point.y = 0;
                }

                // The newest point sits at width - 1 and each earlier one sits spacing further
                // left; onDraw shifts these x values by offsetX when drawing.
                point.x = width - 1 - spacing * (count - 1 - i);// 边缘偏移
            }

            /*********************** 计算标签宽度************************/
            float maxLabelWidth = 0;
            // Tag 0 is the top label for actualMax, tags 1 to labelCount - 2 are evenly spaced
            // below it, and the last tag is actualMin at the bottom; a null text is skipped both
            // when measuring and when drawing.
            String maxLabel = adapter.labelText(0, actualMax);
            labels[0] = maxLabel;
            labelColors[0] = adapter.labelColor(0, actualMax);

            if (maxLabel != null) {
                paint.getTextBounds(maxLabel, 0, maxLabel.length(), bounds);
                maxLabelWidth = bounds.width();
            }

            for (int i = 1; i < labelCount - 1; i++) {
                float value = actualMax - i * actualStep;

                String lbl = adapter.labelText(i, value);
                labels[i] = lbl;
                labelColors[i] = adapter.labelColor(i, value);

                if (lbl != null) {
                    paint.getTextBounds(lbl, 0, lbl.length(), bounds);
                    maxLabelWidth = Math.max(maxLabelWidth, bounds.width());
                }
            }

            String minLabel = adapter.labelText(labelCount - 1, actualMin);
            if (minLabel != null) {
                labels[labelCount - 1] = minLabel;
                labelColors[labelCount - 1] = adapter.labelColor(labelCount - 1, actualMin);

                paint.getTextBounds(minLabel, 0, minLabel.length(), bounds);
                maxLabelWidth = Math.max(maxLabelWidth, bounds.width());
            }
            // The column is 8 dp wider than the larger of 42 dp and the widest label. offsetX is
            // then positive only when the whole series fits to the right of the column. The first
            // point sits at width - 1 - totalDeta, and subtracting offsetX moves it to exactly 1 +
            // labelTotalWidth, so a short series starts at the divider while a long one keeps
            // offsetX 0 and stays right-aligned.
            labelTotalWidth = 8 * scale + Math.max(labelTotalWidth, maxLabelWidth);
            /********************************************************/

            offsetX = Math.max(0, width - 2 - labelTotalWidth - totalDeta);

        }

        // labelBoxX is the divider between the label column and the plot area; the curve walk
        // stops near it.
        float labelBoxX = 1 + labelTotalWidth;
        // 分界线
        paint.setColor(borderColor);
        canvas.drawLine(labelBoxX, 1, labelBoxX, bottom, paint);

        paint.setColor(withAlpha(borderColor, 0.5f));
        // Inner grid lines sit at multiples of spaceY, the same positions used for the middle
        // labels; the top and bottom edges are the box itself.
        float spaceY = totalVerticalSpace / (labelCount - 1);
        for (int i = 1; i < labelCount - 1; ++i) {
            float y = i * spaceY;
            canvas.drawLine(labelBoxX, y, width - 1, y, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);

        for (int i = 0; i < labelCount; i++) {
            String label = labels[i];
            if (label != null) {
                paint.getTextBounds(label, 0, label.length(), bounds);
                // Labels are right-aligned 2 dp before the column edge. The top one hangs just
                // below the box top, the bottom one sits 2 dp above bottom, and the middle ones
                // are vertically centred on their grid lines.
                float oy;
                if (i == 0) // 最上面
                {
                    oy = bounds.height() + scale * 2;
                } else if (i == labelCount - 1) // 最下面
                {
                    oy = bottom - scale * 2;
                } else {
                    oy = spaceY * i + bounds.height() / 2;
                }
                paint.setColor(labelColors[i]);
                canvas.drawText(label, 0, label.length(), labelTotalWidth - scale * 2 - bounds.width(), oy, paint);
            }
        }

        // 曲线、标记线和填充
        if (points != null && points.length > 0) {
            int count = points.length;

            paint.setTextAlign(Paint.Align.CENTER);

            float start = 0;
            float end = 0;
            // lastY collects the smallest y among the visited points, which is the highest point
            // on screen and becomes the top of the fill gradient.
            float lastY = Float.MAX_VALUE;

            boolean isStartFound = false;
            // Walks from the newest point leftward; the first point inside the right edge starts
            // the path and each later one extends it.
            for (int i = count - 1; i >= 0; --i) {
                ChartPoint point = points[i];
                float px = point.x - offsetX;
                lastY = Math.min(point.y, lastY);
                if (px - spacing <= width - 1) {
                    if (!isStartFound) {
                        path.moveTo(px, point.y);
                        start = px;
                        isStartFound = true;
                    } else {
                        path.lineTo(px, point.y);
                    }
                }

                // Once the next point to the left would cross the divider (px - spacing <=
                // labelBoxX), this point becomes end and the walk stops; it has already been added
                // to the path. When i reaches 0, end is the oldest point.
                if (px - spacing <= labelBoxX || i == 0) {
                    if (i > 0) {
                        end = px;
                        break;
                    } else {
                        end = px;
                    }
                }

                // A marked point gets a vertical border-coloured line through the box and a
                // centred caption below it. The caption is pulled left when its right half would
                // pass the view width, and its baseline is bottom minus ascent, so the text sits
                // just under the box.
                if (adapter.isMarked(i)) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(borderColor);
                    canvas.drawLine(px, 1, px, bottom, paint);

                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(markXTextSize);
                    paint.setColor(adapter.markColor(i, adapter.valueAt(i)));
                    String txt = adapter.markText(i, adapter.valueAt(i));

                    if (!TextUtils.isEmpty(txt)) {
                        float tw = paint.measureText(txt) / 2;
                        if (px + tw > width) {
                            px = width - tw;
                        }
                        canvas.drawText(txt, px, bottom - paint.ascent(), paint);
                    }
                    // Restores the regular label size so the next caption, or the next draw,
                    // starts from textSizePx.
                    paint.setTextSize(textSizePx);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(lineColor);
            canvas.drawPath(path, paint);

            // After the stroke, the same path is dropped to the bottom at end and at start and
            // then closed, giving the area under the curve for the gradient fill.
            path.lineTo(end, bottom);
            path.lineTo(start, bottom);
            path.close();
            // Both gradient colours have their alpha scaled to 30%, and CLAMP keeps the end
            // colours outside the span from lastY to bottom.
            paint.setShader(new LinearGradient(0, lastY, 0, bottom, withAlpha(fillStartColor, 0.3f), withAlpha(fillEndColor, 0.3f), Shader.TileMode.CLAMP));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);

            // Clearing the shader stops the gradient from tinting later uses of the paint, such as
            // the next draw's box and text.
            paint.setShader(null);
        }
    }

    /**
     * Removing the observer from the old adapter stops it from triggering reloads; the new adapter
     * is notified at once, which loads its points through the observer.
     */
    public void setAdapter(ChartAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(observer);
        }
        this.adapter = adapter;

        if (adapter != null) {
            adapter.registerObserver(observer);
            adapter.notifyChanged();
        }
    }

    public void setChartBackgroundColor(int chartBackgroundColor) {
        this.backgroundColor = chartBackgroundColor;
        invalidate();
    }

    public void setChartBorderColor(int chartBorderColor) {
        this.borderColor = chartBorderColor;
        invalidate();
    }

    public void setChartFillEndColor(int chartFillEndColor) {
        this.fillEndColor = chartFillEndColor;
        invalidate();
    }

    public void setChartFillStartColor(int chartFillStartColor) {
        this.fillStartColor = chartFillStartColor;
        invalidate();
    }

    public void setChartLineColor(int chartLineColor) {
        this.lineColor = chartLineColor;
        invalidate();
    }

    /**
     * Converts the given size with scaledDensity and does not invalidate, so the new size appears
     * on the next draw.
     */
    public void setMarkXTextSize(float markXTextSize) {
        this.markXTextSize = markXTextSize * getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Applies the converted size to the paint and measures "0" into textBounds, whose height sets
     * the minimum height of the caption strip in onDraw.
     */
    public void setTextSize(float size) {
        textSizePx = DpUtil.toPx(getContext(), size);
        paint.setTextSize(textSizePx);
        paint.getTextBounds("0", 0, 1, textBounds);
    }

    private static class ChartPoint {
        float value;
        float x;
        float y;
    }

    /**
     * Data source for the chart: subclasses supply values and texts, and call notifyChanged after
     * their data changes so every registered chart reloads.
     */
    public static abstract class ChartAdapter {
        private DataSetObservable observable = new DataSetObservable();

        public void notifyChanged() {
            observable.notifyChanged();
        }

        public void registerObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }

        public abstract float valueAt(int index);

        public abstract int count();

        /**
         * tag is the label index, from 0 for the top label to labelCount - 1 for the bottom one,
         * and value is the axis value at that position.
         */
        public abstract String labelText(int tag, float value);

        public abstract int labelColor(int tag, float value);

        public abstract boolean isMarked(int index);

        /**
         * Called for marked indexes with value = valueAt(index); an empty or null text draws only
         * the marker line.
         */
        public abstract String markText(int index, float value);

        public abstract int markColor(int index, float value);
    }

    public YieldChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YieldChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
