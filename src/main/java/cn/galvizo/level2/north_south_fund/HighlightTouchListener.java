package cn.galvizo.level2.north_south_fund;

import android.databinding.ObservableBoolean;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.level2.util.ArrayUtils;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;

import d.f.a.a.d.d_2;
import d.f.a.a.e.b.b_2;
import d.f.a.a.f.a_2;

/**
 * A long press turns highlighting on and a single tap turns it off. While it is on, the parent may
 * not intercept touches, so dragging moves the highlight instead of scrolling the parent.
 */
public class HighlightTouchListener extends a_2 {

    private ObservableBoolean highlightEnabled;

    public HighlightTouchListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends b_2<? extends Entry>>> chart,
              Matrix touchMatrix, float dragTriggerDistance, ObservableBoolean highlightEnabled) {
        super(chart, touchMatrix, dragTriggerDistance);
        this.highlightEnabled = highlightEnabled;
    }

    @Override
    public void onLongPress(MotionEvent me) {
        // Runs only when nothing is highlighted yet, so a repeated long press does not reset the
        // current highlight.
        if (ArrayUtils.isEmptyObjectArray(e.getHighlighted())) {
            e.setHighlightPerDragEnabled(true);
            e.setHighlightPerTapEnabled(true);

            for (b_2 set : e.getData().g()) {
                set.a(true);
            }

            d_2 indice = e.getHighlighter().a(me.getX(), me.getY());
            e.o(indice);
            // Prevents the parent from taking the gesture while the user drags the highlight.
            e.getParent().requestDisallowInterceptTouchEvent(true);
            e.invalidate();

            highlightEnabled.set(true);
        }
        super.onLongPress(me);
    }


    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        // The parameter e shadows the field, so the field must be reached through this.e.
        d_2[] highlighted = this.e.getHighlighted();

        if (highlighted != null && highlighted.length > 0) {

            this.e.o(null);
            this.e.getParent().requestDisallowInterceptTouchEvent(false);
            highlightEnabled.set(false);
            this.e.setHighlightPerDragEnabled(false);
            this.e.setHighlightPerTapEnabled(false);

            for (b_2 set : this.e.getData().g()) {
                set.a(false);
            }

            return true;
        } else {

            return super.onSingleTapUp(e);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // A parent ViewGroup clears the disallow-intercept request on each ACTION_DOWN. The
        // request is therefore renewed here for every new gesture while highlighting is on.
        if (event.getAction() == MotionEvent.ACTION_DOWN && highlightEnabled.get()) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }

        return super.onTouch(v, event);
    }

}
