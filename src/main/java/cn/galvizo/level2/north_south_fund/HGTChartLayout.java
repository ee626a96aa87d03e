/*
 * Defines the shared base for the fund-flow chart containers, a FrameLayout whose subclasses must
 * implement refreshChart, clearChart and setFundFlowDirection.
 */
package cn.galvizo.level2.north_south_fund;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 资金流向图表的容器
 */
public abstract class HGTChartLayout extends FrameLayout {
    public HGTChartLayout(@NonNull Context context) {
        super(context);
    }

    public HGTChartLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HGTChartLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty by default, like setHighlightRange below, so a subclass that has no use for time
     * ranges can skip overriding it.
     */
    public void setTimeRange(long min, long max, long count) {
    }

    public void setHighlightRange(long min, long max, long count) {
    }

    public abstract void refreshChart();

    public abstract void clearChart();

    public abstract void setFundFlowDirection(int index);

}
