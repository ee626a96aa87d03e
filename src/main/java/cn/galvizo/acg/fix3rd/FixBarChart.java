/*
 * A bar chart that reserves legend space only on the side the legend is aligned to, and whose
 * legend renderer can be replaced through setLegendRender. calculateLegendOffsets fills the RectF
 * the chart passes in. Each reserved size is the legend's needed width or height, capped by a
 * share of the chart size, plus the legend's own X or Y offset.
 */
package cn.galvizo.acg.fix3rd;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

import com.github.mikephil.charting.renderer.LegendRenderer;

public class FixBarChart extends BarChart {

    public FixBarChart(Context context) {
        super(context);
    }
    public FixBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public FixBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Calculates the offsets left / top / right / bottom for legend.
     */
    @Override
    protected void calculateLegendOffsets(RectF offsets) {

        // All four sides are zeroed first. A missing, disabled or drawn-inside legend therefore
        // leaves no legend offsets, and the additions below always start from zero.
        offsets.left = 0.f;
        offsets.right = 0.f;
        offsets.top = 0.f;
        offsets.bottom = 0.f;

        if (mLegend == null || !mLegend.isEnabled() || mLegend.isDrawInsideEnabled())
            return;

        switch (mLegend.getOrientation()) {
            case VERTICAL: {

                // A vertical legend reserves space on exactly one side. For LEFT and RIGHT the
                // width is min(mLegend.mNeededWidth, mViewPortHandler.getChartWidth() * mLegend.getMaxSizePercent()) + mLegend.getXOffset(). For example, mLegend.mNeededWidth = 120, mViewPortHandler.getChartWidth() = 400
                // and mLegend.getMaxSizePercent() = 0.5 give 120 + mLegend.getXOffset().
                switch (mLegend.getHorizontalAlignment()) {
                    case LEFT:
                        offsets.left += Math.min(mLegend.mNeededWidth,mViewPortHandler.getChartWidth()*mLegend.getMaxSizePercent())
                                + mLegend.getXOffset();

                        break;

                    case RIGHT:
                        offsets.right += Math.min(mLegend.mNeededWidth,mViewPortHandler.getChartWidth()*mLegend.getMaxSizePercent())
                                + mLegend.getXOffset();

                        break;

                    // A centered vertical legend reserves height rather than width, at the top or
                    // bottom; any other vertical alignment here adds nothing.
                    case CENTER:

                        switch (mLegend.getVerticalAlignment()) {
                            case TOP:
                                offsets.top += Math.min(mLegend.mNeededHeight,mViewPortHandler.getChartHeight()*mLegend.getMaxSizePercent())
                                        + mLegend.getYOffset();
                                break;

                            case BOTTOM:
                                offsets.bottom += Math.min(mLegend.mNeededHeight,mViewPortHandler.getChartHeight()*mLegend.getMaxSizePercent())
                                        + mLegend.getYOffset();
                                break;

                            default:
                                break;
                        }
                        break;
                }

                break;
            }

            // A horizontal legend reserves height only. For example, mLegend.mNeededHeight = 400,
            // chart height 300 and max size percent 0.5 cap it at 150, plus the Y offset. A CENTER
            // vertical alignment adds nothing.
            case HORIZONTAL: {
                switch (mLegend.getVerticalAlignment()) {
                    case TOP:
                        offsets.top += Math.min(mLegend.mNeededHeight,mViewPortHandler.getChartHeight()*mLegend.getMaxSizePercent())
                                + mLegend.getYOffset();

                        break;

                    case BOTTOM:
                        offsets.bottom += Math.min(mLegend.mNeededHeight,mViewPortHandler.getChartHeight()*mLegend.getMaxSizePercent())
                                + mLegend.getYOffset();

                        break;

                    default:
                        break;
                }
            }
        }
    }


    /**
     * Replaces the chart's legend renderer directly, for instance with a FixLegendRenderer, so the
     * chart uses it for its legend from then on.
     */
    public void setLegendRender(LegendRenderer render) {
        this.mLegendRenderer = render;
    }
}
