// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any registry): small working subset.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws line data sets: the line (linear or stepped), optional fill, circles and highlight lines. */
public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;
    private final Path mLinePath = new Path();
    private final Path mHighlightLinePath = new Path();
    private final float[] mPoint = new float[2];

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        int count = visibleCount(dataSet);
        if (count < 1) {
            return;
        }
        mLinePath.reset();
        // Any mode other than STEPPED is drawn as straight segments, whereas the library draws the
        // bezier modes as curves.
        boolean stepped = dataSet.getMode() == LineDataSet.Mode.STEPPED;
        float prevY = 0f;
        for (int i = 0; i < count; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            float y = e.getY() * phaseY;
            if (i == 0) {
                mLinePath.moveTo(e.getX(), y);
            } else {
                if (stepped) {
                    mLinePath.lineTo(e.getX(), prevY);
                }
                mLinePath.lineTo(e.getX(), y);
            }
            prevY = y;
        }
        if (count > 1) {
            Path path = new Path(mLinePath);
            path.transform(trans.getValueToPixelMatrix());
            if (dataSet.isDrawFilledEnabled()) {
                Path fill = new Path(mLinePath);
                Entry last = dataSet.getEntryForIndex(count - 1);
                Entry first = dataSet.getEntryForIndex(0);
                // The fill always goes down to the axis minimum; the library asks the set's fill
                // formatter, whose default can choose zero or the axis maximum instead.
                float fillMin = mChart.getAxis(dataSet.getAxisDependency()).getAxisMinimum();
                fill.lineTo(last.getX(), fillMin);
                fill.lineTo(first.getX(), fillMin);
                fill.close();
                fill.transform(trans.getValueToPixelMatrix());
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(dataSet.getFillColor());
                mRenderPaint.setAlpha(dataSet.getFillAlpha());
                c.drawPath(fill, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
            mRenderPaint.setColor(dataSet.getColor());
            c.drawPath(path, mRenderPaint);
        }
    }

    /** Number of entries drawn, following the x animation phase. */
    protected int visibleCount(ILineDataSet dataSet) {
        // Counts from index 0 whatever part the viewport shows, whereas the library limits drawing
        // to the visible x range.
        int count = dataSet.getEntryCount();
        float phaseX = Math.max(0f, Math.min(1f, mAnimator.getPhaseX()));
        return (int) Math.ceil(count * phaseX);
    }

    /**
     * Draws no value texts, unlike the library.
     */
    @Override
    public void drawValues(Canvas c) {
    }

    @Override
    public void drawExtras(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        for (ILineDataSet set : lineData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            int count = visibleCount(set);
            float radius = set.getCircleRadius();
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                mPoint[0] = e.getX();
                mPoint[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(mPoint);
                if (!mViewPortHandler.isInBounds(mPoint[0], mPoint[1])) {
                    continue;
                }
                mRenderPaint.setColor(set.getCircleColor(i));
                c.drawCircle(mPoint[0], mPoint[1], radius, mRenderPaint);
                // The hole is fixed at half the circle radius, whereas the library uses the set's
                // own hole radius.
                if (set.isDrawCircleHoleEnabled() && radius > 2f) {
                    mRenderPaint.setColor(set.getCircleHoleColor());
                    c.drawCircle(mPoint[0], mPoint[1], radius / 2f, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) {
                continue;
            }
            MPPointD pix = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            float x = (float) pix.x;
            float y = (float) pix.y;
            high.setDraw(x, y);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
            mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                mHighlightLinePath.reset();
                mHighlightLinePath.moveTo(x, mViewPortHandler.contentTop());
                mHighlightLinePath.lineTo(x, mViewPortHandler.contentBottom());
                c.drawPath(mHighlightLinePath, mHighlightPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                mHighlightLinePath.reset();
                mHighlightLinePath.moveTo(mViewPortHandler.contentLeft(), y);
                mHighlightLinePath.lineTo(mViewPortHandler.contentRight(), y);
                c.drawPath(mHighlightLinePath, mHighlightPaint);
            }
        }
    }
}
