/*
 * Abstract base for the chart pages hosted by the fund-flow pager. Each subclass must handle
 * activate/deactivate and a flow direction. The two stats setters do nothing unless overridden, so
 * the pager can push totals to every page.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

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

    public abstract void activate();

    public abstract void deactivate();

    /**
     * Receives the 1-, 5- and 10-day net totals as computed by the pager; the body is empty, so
     * pages that don't show them just ignore the call.
     */
    public void setTurnoverStats(long today, long sum5, long sum10) {
    }

    public void setAmountStats(long today, long sum5, long sum10) {
    }

    public abstract void setFundFlowDirection(int flowType);
}
