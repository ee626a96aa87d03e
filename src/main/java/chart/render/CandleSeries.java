/*
 * Renders candlesticks for the visible items, with optional buy/sell icons and note markers.
 * computeRange does the geometry work. It rebuilds six paths in model coordinates, sorting each
 * candle into one of them, records buy/sell marks and notes by item index, and returns the visible
 * [low, high]. draw maps each path through the matrix for painting, then back, and places icons
 * and note text at mapped points. locate and pointAt turn a touch x or an item index into a screen
 * point on a candle's close price.
 */
package chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.SparseArray;

import cn.galvizo.tableview.R;

import app.chart.ChartViewport;
import chart.util.ChartHelper;
import cn.galvizo.utils.DpUtil;

public class CandleSeries extends ChartRenderer<CandleSeries.Candle> {
    public static class Candle {
        public float open;
        public float close;
        public float high;
        public float low;

        public long amount;
        public int noteType = -1;
        public long signal;
        public long volume;
        public long timestamp;

        public int period;
    }

    /**
     * Holds x and y in model coordinates, mapped through the matrix only at draw time.
     */
    private static class Mark {
        private float x, y;
        private String text;
        private int color;
        public int shape;

        public Mark(float x, float y, String text, int color, int shape) {
            this.x = x;
            this.y = y;
            this.text = text;
            this.color = color;
            this.shape = shape;
        }
    }
    public boolean flatMode;
    /**
     * paths, strokeStyles and colors are parallel arrays of six: paths[i] is drawn with
     * strokeStyles[i] and colors[i], so even indices are outlined and odd ones filled, and
     * setColors needs at least six entries.
     */
    private Path[] paths;
    private Paint.Style[] strokeStyles;
    private int[] colors;
    private int buyIcon;
    public Paint paint;
    private Paint textPaint;
    public boolean showMarkers;
    public boolean showNotes;
    private SparseArray<Mark> markers;
    private SparseArray<Mark> notes;
    private RectF box;
    private final int barWidth;
    private final int markerSize;
    private int sellIcon;
    /**
     * Number of trailing items that get no buy/sell mark; the default -1 lets every item qualify.
     */
    public int offset;
    /**
     * Indices of the visible candles with the lowest low [0] and the highest high [1]; strict
     * comparisons keep the first index on ties.
     */
    public int[] extremeIndex;
    ChartHelper helper;

    public CandleSeries(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        helper = new ChartHelper();
        paths = new Path[]{
                new Path(), new Path(), new Path(), new Path(),
                new Path(), new Path()};
        strokeStyles = new Paint.Style[]{
                Paint.Style.STROKE, Paint.Style.FILL_AND_STROKE,
                Paint.Style.STROKE, Paint.Style.FILL_AND_STROKE,
                Paint.Style.STROKE, Paint.Style.FILL_AND_STROKE
        };
        colors = new int[]{
                0xFFFF6060, 0xFFFF6060, 0xFF00FFFF, 0xFF00FFFF, 0xFF00FF00, 0xFF00FF00};


        showMarkers = true;
        showNotes = true;
        buyIcon = R.drawable.ic_b;
        sellIcon = R.drawable.ic_s;
        markers = new SparseArray<>();
        notes= new SparseArray<>();
        box = new RectF();
        textPaint = new Paint();
        textPaint.setTextSize(DpUtil.dpToPx(context, 14));

        offset = -1;
        extremeIndex = new int[2];
        barWidth = DpUtil.dpToPx(context, 7f);
        markerSize = DpUtil.dpToPx(context, 18f);
    }

    private void drawSignals(Canvas canvas) {
        for (int i = viewport.getFirstVisibleIndex(); i <= viewport.getLastVisibleIndex(); i++) {
            Mark mark = markers.get(i);
            if (mark == null) continue;

            float[] point;
            boolean buy = mark.text.equals("B");
            point = ChartViewport.mapPoint(matrix, mark.x, mark.y);
            box.left = point[0] - barWidth / 2;
            // Buy icons hang below the mapped point and sell icons stand above it, each barWidth
            // wide and markerSize tall.
            box.top = buy ? point[1] : point[1] - markerSize;
            box.right = point[0] + barWidth / 2;
            box.bottom = buy ? point[1] + markerSize : point[1];

            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(mark.color);

            DpUtil.drawDrawable(context, canvas, buy ? buyIcon : sellIcon, box, box.width(), box.height());
        }
    }

    private void drawNotes(Canvas canvas) {
        if (bounds == null) return;
        // Notes share one row 30 dp below the top, and only the mapped x is used because a note's
        // y is NaN.
        float y = bounds.top + DpUtil.dpToPx(context, 30);
        for (int i = viewport.getFirstVisibleIndex(); i <= viewport.getLastVisibleIndex(); i++) {
            Mark mark = notes.get(i);
            if (mark == null) continue;

            float[] point = ChartViewport.mapPoint(matrix, mark.x, mark.y);
            box.left = point[0];
            box.top = y;
            box.right = point[0] ;
            box.bottom = y ;

            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(mark.color);

            DpUtil.drawText(canvas, mark.text, textPaint, box, mark.shape, false);
        }
    }

    private void drawCandles(Canvas canvas) {
        for (int i = 0; i < paths.length; i++) {
            Path path = paths[i];
            paint.setStrokeWidth(viewport.pixelScale);
            paint.setColor(colors[i]);
            paint.setStyle(strokeStyles[i]);
            // Paths are kept in model coordinates: each is mapped to the screen to draw and back
            // with inverseMatrix, so the next draw starts from model values again.
            path.transform(matrix);
            canvas.drawPath(path, paint);
            path.transform(inverseMatrix);
        }
    }

    public CandleSeries setSellIcon(int sellIcon) {
        this.sellIcon = sellIcon;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        drawCandles(canvas);
        if (showMarkers) drawSignals(canvas);
        if (showNotes) drawNotes(canvas);
    }

    @Override
    public float[] computeRange() {
        float high = -Float.MAX_VALUE;
        float low = Float.MAX_VALUE;
        // Example: 100 items with offset 3 give end 97, so items 97–99 get no mark; offset -1
        // gives 101 and excludes none.
        int end = Math.max(0, items.size() - offset);
        float photo;
        markers.clear();
        for (Path p : paths) p.reset();
        Path path;
        for (int i = viewport.getFirstVisibleIndex(); i <= viewport.getLastVisibleIndex(); i++) {
            CandleSeries.Candle candle = getItem(i);
            if (candle == null) continue;

            final float left, right;
            left = viewport.getItemLeft(i);
            right = viewport.getItemRight(i);
            photo = (left + right) / 2;
            float h = candle.high;
            float l = candle.low;
            float top = viewport.negateValue(h);
            float bottom = viewport.negateValue(l);
            float open = viewport.negateValue(candle.open);
            float close = viewport.negateValue(candle.close);
            long signal = candle.signal;

            // In every branch a falling candle (open > close) goes to a filled path and any other
            // to an outlined one; the signal, showMarkers and flatMode only pick which color pair.
            if (showMarkers) {
                if (candle.open > candle.close) {
                    path = signal > 0 ? paths[1] : paths[3];
                } else {
                    path = signal > 0 ? paths[0] : paths[2];
                }
            } else {
                if (flatMode) {
                    path = candle.open > candle.close ? paths[3] : paths[2];
                } else {
                    path = candle.open > candle.close ? paths[5] : paths[0];
                }
            }

            // One wick runs from one body edge to the mapped high and the other from the opposite
            // edge to the mapped low; the rectangle spans the mapped open and close.
            path.moveTo(photo, Math.min(open, close));
            path.lineTo(photo, top);

            path.moveTo(photo, Math.max(open, close));
            path.lineTo(photo, bottom);

            path.addRect(left, Math.min(open, close), right, Math.max(open, close), Path.Direction.CCW);

            // a 2000 / -2 signal only becomes a marker when the previous candle's signal has the other sign
            if (i > 0) {
                Candle last = getItem(i - 1);
                long lastSignal = last == null ? 0 : last.signal;
                // Only the local copy changes, so the next candle still compares against the
                // stored value. Example: signals -5 then 2000 give a buy mark, while 3 then 2000
                // give none.
                if (signal == 2000 && lastSignal <= 0) {
                    signal = 1000;
                } else if (signal == -2 && lastSignal >= 0) {
                    signal = -1000;
                }
            }
            if (i < end) {
                if (signal == 1000) {
                    // Buy marks sit at the candle's mapped low and sell marks at its mapped high.
                    markers.put(i, new Mark(photo, bottom, "B", 0xFFFFFF00, 4097));
                } else if (signal == -1000) {
                    markers.put(i, new Mark(photo, top, "S", 0xFF00FF00, 4112));
                }
            }
            if (candle.noteType >= 0) {
                notes.put(i, new Mark(photo, Float.NaN, "*", 0xFFFFFF00, 4352));
            }
            if (l < low) {
                extremeIndex[0] = i;
            }
            if (h > high) extremeIndex[1] = i;
            high = Math.max(high, h);
            low = Math.min(low, l);
        }

        // With no visible candles this is [Float.MAX_VALUE, -Float.MAX_VALUE], a low above the
        // high.
        return new float[]{low, high};
    }


    public int locate(float[] position) {
        if (bounds == null) return -1;

        float unit = viewport.getZoom() * viewport.unitSize;
        // Example: zoom 2 and unitSize 10 give 20 px per item, so x 65 px past the left edge picks
        // first + 3, clamped to the visible range.
        int index = Math.min(Math.max((int) ((position[0] - bounds.left) / unit) + viewport.getFirstVisibleIndex(), viewport.getFirstVisibleIndex()), viewport.getLastVisibleIndex());
        float l = items.get(index).close;

        float left, right, photo;
        left = viewport.getItemLeft(index);
        right = viewport.getItemRight(index);
        photo = (left + right) / 2;

        float[] point;
        point = ChartViewport.mapPoint(matrix, photo, viewport.negateValue(l));
        // The caller's array is overwritten with the screen point at the item's center and close
        // price.
        position[0] = point[0];
        position[1] = point[1];
        return index;
    }

    public float[] pointAt(int index) {
        float[] point = null;
        if (index >= 0 && index < items.size()) {
            float value;
            float left;
            float right;
            float start;
            value = items.get(index).close;
            // x is padding + scale(index) + half of (unitSize − padding); an index outside the
            // items gives null.
            start = viewport.scale(index);
            left = viewport.padding + start;
            right = left + (viewport.unitSize - viewport.padding) / 2;
            point = ChartViewport.mapPoint(matrix, right, viewport.negateValue(value));
        }
        return point;
    }

    public float[] mapPoint(float x, float y) {
        return viewport.unmapClamped(matrix, x, y);
    }

    public CandleSeries setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public CandleSeries setBuyIcon(int buyIcon) {
        this.buyIcon = buyIcon;
        return this;
    }
}
