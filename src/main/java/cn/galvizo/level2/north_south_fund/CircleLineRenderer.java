/*
 * Draws chart highlights the normal way, then adds a filled dot on every line at each highlighted
 * x position, so highlighting one series also marks the matching point on the other series.
 */
package cn.galvizo.level2.north_south_fund;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;

import java.util.List;

public class CircleLineRenderer extends LineChartRenderer {

    /**
     * One Paint is reused for all dots, and its colour is set from each data set just before that
     * set's circle is drawn.
     */
    private Paint paint = new Paint();

    public CircleLineRenderer(LineDataProvider chart, com.github.mikephil.charting.animation.ChartAnimator animator,
              com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight indices[]) {
        if (indices == null) return;
        super.drawHighlighted(c, indices);

        // draw a dot on every line at each highlighted position
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            IDataSet dataSet = (IDataSet) set;

            for (Highlight indice : indices) {

                // Entries are looked up in every data set by the highlight's x value, not only in
                // the highlighted set. A set with no entry at that x gets no dot.
                for (Entry entry : (List<Entry>) dataSet.getEntriesForXValue(indice.getX())) {

                    // Converts the entry to screen pixels with the transformer of the axis the set
                    // is bound to.
                    com.github.mikephil.charting.utils.MPPointD point = mChart.getTransformer(dataSet.getAxisDependency()).getPixelForValues(entry.getX(), entry.getY());

                    paint.setColor(dataSet.getColor());
                    c.drawCircle((float) point.x, (float) point.y, 10f, paint);
                }
            }
        }
    }
}
