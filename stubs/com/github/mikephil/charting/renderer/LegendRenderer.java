// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any registry): small working subset.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Builds the legend entries from the data sets and draws them. */
public class LegendRenderer extends Renderer {
    protected Paint mLegendLabelPaint;
    protected Paint mLegendFormPaint;
    protected Legend mLegend;
    protected List<LegendEntry> computedEntries = new ArrayList<LegendEntry>(16);

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler);
        this.mLegend = legend;
        mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendLabelPaint.setTextSize(Utils.convertDpToPixel(9f));
        mLegendLabelPaint.setTextAlign(Paint.Align.LEFT);
        mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint.setStyle(Paint.Style.FILL);
    }

    public Paint getLabelPaint() {
        return mLegendLabelPaint;
    }

    public Paint getFormPaint() {
        return mLegendFormPaint;
    }

    /** One entry per data set colour (labelled with the set's label), then the legend's extra entries. */
    public void computeLegend(ChartData<?> data) {
        if (!mLegend.isLegendCustom()) {
            computedEntries.clear();
            // Every data set takes this generic path; the library instead gives stacked bar sets
            // their stack labels and pie sets their entry labels.
            for (int i = 0; i < data.getDataSetCount(); i++) {
                IDataSet<?> dataSet = data.getDataSetByIndex(i);
                List<Integer> clrs = dataSet.getColors();
                int entryCount = dataSet.getEntryCount();
                for (int j = 0; j < clrs.size() && j < entryCount; j++) {
                    String label = (j < clrs.size() - 1 && j < entryCount - 1) ? null : dataSet.getLabel();
                    computedEntries.add(new LegendEntry(label, dataSet.getForm(), dataSet.getFormSize(),
                            dataSet.getFormLineWidth(), dataSet.getFormLineDashEffect(), clrs.get(j)));
                }
            }
            if (mLegend.getExtraEntries() != null) {
                Collections.addAll(computedEntries, mLegend.getExtraEntries());
            }
            mLegend.setEntries(computedEntries);
        }
        Typeface tf = mLegend.getTypeface();
        if (tf != null) {
            mLegendLabelPaint.setTypeface(tf);
        }
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        mLegend.calculateDimensions(mLegendLabelPaint, mViewPortHandler);
    }

    /** Draws the entries in one row (horizontal) or one column (vertical). */
    public void renderLegend(Canvas c) {
        if (!mLegend.isEnabled()) {
            return;
        }
        Typeface tf = mLegend.getTypeface();
        if (tf != null) {
            mLegendLabelPaint.setTypeface(tf);
        }
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        float labelLineHeight = Utils.getLineHeight(mLegendLabelPaint);
        float formSize = Utils.convertDpToPixel(mLegend.getFormSize());
        float formToTextSpace = Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        float xEntrySpace = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        LegendEntry[] entries = mLegend.getEntries();
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case RIGHT:
                x = mViewPortHandler.getChartWidth() - mLegend.getXOffset() - mLegend.mNeededWidth;
                break;
            case CENTER:
                x = (mViewPortHandler.getChartWidth() - mLegend.mNeededWidth) / 2f;
                break;
            default:
                x = mLegend.getXOffset();
                break;
        }
        float y;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                y = mLegend.getYOffset();
                break;
            case CENTER:
                y = (mViewPortHandler.getChartHeight() - mLegend.mNeededHeight) / 2f;
                break;
            default:
                y = mViewPortHandler.getChartHeight() - mLegend.getYOffset() - mLegend.mNeededHeight;
                break;
        }
        float startX = x;
        // Entries never wrap onto further lines, the right-to-left direction is ignored and no y
        // entry space is added, all of which the library supports.
        for (LegendEntry e : entries) {
            boolean drawingForm = e.form != Legend.LegendForm.NONE;
            float entryFormSize = Float.isNaN(e.formSize) ? formSize : Utils.convertDpToPixel(e.formSize);
            // Every form is drawn as a filled square, whereas the library draws circle and line
            // forms as their own shapes.
            if (drawingForm && e.formColor != ColorTemplate.COLOR_SKIP && e.formColor != ColorTemplate.COLOR_NONE) {
                mLegendFormPaint.setColor(e.formColor);
                float top = y + (labelLineHeight - entryFormSize) / 2f;
                c.drawRect(x, top, x + entryFormSize, top + entryFormSize, mLegendFormPaint);
            }
            float w = drawingForm ? entryFormSize : 0f;
            if (e.label != null) {
                w += drawingForm ? formToTextSpace : 0f;
                c.drawText(e.label, x + w, y + labelLineHeight - mLegendLabelPaint.getFontMetrics().descent, mLegendLabelPaint);
                w += Utils.calcTextWidth(mLegendLabelPaint, e.label);
            }
            if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                if (e.label != null) {
                    x = startX;
                    y += labelLineHeight;
                } else {
                    x += w + formToTextSpace;
                }
            } else {
                x += w + xEntrySpace;
            }
        }
    }
}
