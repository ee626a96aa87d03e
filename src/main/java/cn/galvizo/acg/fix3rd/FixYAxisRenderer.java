/*
 * Draws Y-axis labels with two options. offsetEdgeLabels moves the first drawn label up and the
 * last drawn label down by a fraction of the text height. drawZeroLabel adds a "0" at the pixel
 * height of value zero.
 */
package cn.galvizo.acg.fix3rd;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class FixYAxisRenderer extends YAxisRenderer {
    public FixYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    public boolean offsetEdgeLabels = false;
    public boolean drawZeroLabel = false;
    /**
     * draws the y-labels on the specified x-position
     *
     * @param fixedPosition
     * @param positions
     */
    @Override
    protected void drawYLabels(Canvas canvas, float fixedPosition, float[] positions, float offset) {

        // Bottom and top entries are left out when the axis disables them, so from and to bound
        // the range of labels drawn.
        int from = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        int to = mYAxis.isDrawTopYLabelEntryEnabled() ? mYAxis.mEntryCount : mYAxis.mEntryCount - 1;

        for (int i = from; i < to; i++) {

            String text = mYAxis.getFormattedLabel(i);

            // The shift is the height of "A" divided by 2.5; for example, a height of 10 gives 4.
            // A single drawn label gets only the first-label shift.
            if (offsetEdgeLabels&&i == from) {
                float lineHeight= com.github.mikephil.charting.utils.Utils.calcTextHeight(mAxisLabelPaint, "A")/2.5f;
                canvas.drawText(text, fixedPosition, positions[i * 2 + 1] + offset-lineHeight, mAxisLabelPaint);

            }else if(offsetEdgeLabels&&i == to - 1){
                float lineHeight= com.github.mikephil.charting.utils.Utils.calcTextHeight(mAxisLabelPaint, "A")/2.5f;
                canvas.drawText(text, fixedPosition, positions[i * 2 + 1] + offset+lineHeight, mAxisLabelPaint);
            }else{

                canvas.drawText(text, fixedPosition, positions[i * 2 + 1] + offset ,
                        mAxisLabelPaint);
            }
        }

        if(drawZeroLabel){
            // The position comes from transforming (0, 0), so it follows the axis scale and is
            // drawn whether or not an entry label already shows 0.
            double zeroPosition = mTrans.getPixelForValues(0.0F, 0.0F).y;
            canvas.drawText("0", fixedPosition, (float)(zeroPosition+offset), mAxisLabelPaint);
        }

    }

}
