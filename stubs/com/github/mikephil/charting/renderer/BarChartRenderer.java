// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any registry): small working subset.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws bar data sets: one bar from 0 to each value, and the highlighted bar. */
public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider mChart;
    private final RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setAlpha(120);
    }

    /**
     * Allocates nothing here, unlike the library, which creates one bar buffer per data set.
     */
    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            return;
        }
        for (IBarDataSet set : barData.getDataSets()) {
            if (set.isVisible()) {
                drawDataSet(c, set, barData.getBarWidth());
            }
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, float barWidth) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        float half = barWidth / 2f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            BarEntry e = dataSet.getEntryForIndex(i);
            float y = e.getY() * phaseY;
            // Only y times phaseY is used, so unlike the library, stacked parts, shadows, borders
            // and phaseX are all ignored.
            mBarRect.set(e.getX() - half, Math.max(y, 0f), e.getX() + half, Math.min(y, 0f));
            trans.rectValueToPixel(mBarRect);
            if (!mViewPortHandler.isInBoundsLeft(mBarRect.right) || !mViewPortHandler.isInBoundsRight(mBarRect.left)) {
                continue;
            }
            mRenderPaint.setColor(dataSet.getColor(i));
            c.drawRect(mBarRect, mRenderPaint);
        }
    }

    /**
     * Draws no value texts, unlike the library.
     */
    @Override
    public void drawValues(Canvas c) {
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            return;
        }
        float half = barData.getBarWidth() / 2f;
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) {
                continue;
            }
            float y = e.getY() * mAnimator.getPhaseY();
            mBarRect.set(e.getX() - half, Math.max(y, 0f), e.getX() + half, Math.min(y, 0f));
            mChart.getTransformer(set.getAxisDependency()).rectValueToPixel(mBarRect);
            high.setDraw(mBarRect.centerX(), mBarRect.top);
            mHighlightPaint.setColor(set.getHighLightColor());
            // The alpha is fixed here, whereas the library takes it from the data set's highlight
            // alpha.
            mHighlightPaint.setAlpha(120);
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }
}
