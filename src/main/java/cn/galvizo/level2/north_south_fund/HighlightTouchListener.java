/*
 * Touch listener that turns chart highlighting into a long-press mode. A long press on a chart
 * with nothing highlighted switches highlighting on, highlights the touched value and stops the
 * parent from taking the gesture; a later single tap clears it all. The shared ObservableBoolean
 * records whether the mode is on, so onTouch can claim later gestures from the parent and bound
 * views can react.
 */
package cn.galvizo.level2.north_south_fund;

import android.databinding.ObservableBoolean;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.level2.util.ArrayUtils;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;

public class HighlightTouchListener extends BarLineChartTouchListener {

    private ObservableBoolean highlightEnabled;

    public HighlightTouchListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart,
              Matrix touchMatrix, float dragTriggerDistance, ObservableBoolean highlightEnabled) {
        super(chart, touchMatrix, dragTriggerDistance);
        this.highlightEnabled = highlightEnabled;
    }

    @Override
    public void onLongPress(MotionEvent me) {
        // The mode is entered only when nothing is highlighted yet; a long press during an active
        // highlight just gets the default handling.
        if (ArrayUtils.isEmptyObjectArray(mChart.getHighlighted())) {
            mChart.setHighlightPerDragEnabled(true);
            mChart.setHighlightPerTapEnabled(true);

            // Each data set is enabled as well, because a set with highlighting switched off is
            // not drawn highlighted.
            for (IBarLineScatterCandleBubbleDataSet set : mChart.getData().getDataSets()) {
                set.setHighlightEnabled(true);
            }

            Highlight indice = mChart.getHighlighter().getHighlight(me.getX(), me.getY());
            mChart.highlightValue(indice);
            // Lets drags after the long press move the highlight instead of being taken by a
            // scrolling parent.
            mChart.getParent().requestDisallowInterceptTouchEvent(true);
            mChart.invalidate();

            highlightEnabled.set(true);
        }
        super.onLongPress(me);
    }


    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        // The parameter e shadows the field, so the field must be reached through this.mChart.
        Highlight[] highlighted = this.mChart.getHighlighted();

        // While a highlight is shown, the tap only clears it and is consumed, so it never reaches
        // the default tap handling.
        if (highlighted != null && highlighted.length > 0) {

            this.mChart.highlightValue(null);
            this.mChart.getParent().requestDisallowInterceptTouchEvent(false);
            highlightEnabled.set(false);
            this.mChart.setHighlightPerDragEnabled(false);
            this.mChart.setHighlightPerTapEnabled(false);

            for (IBarLineScatterCandleBubbleDataSet set : this.mChart.getData().getDataSets()) {
                set.setHighlightEnabled(false);
            }

            return true;
        } else {

            return super.onSingleTapUp(e);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Claims the gesture from the parent on its first event while the mode is on, before the
        // parent could start intercepting the drag.
        if (event.getAction() == MotionEvent.ACTION_DOWN && highlightEnabled.get()) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }

        return super.onTouch(v, event);
    }

}
