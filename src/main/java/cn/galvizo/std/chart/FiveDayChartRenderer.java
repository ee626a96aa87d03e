package cn.galvizo.std.chart;

import cn.galvizo.data.DataMinute;
import cn.galvizo.std.view.YMChartFS;

import java.util.ArrayList;
import java.util.List;

/**
 * A pane of the five-day intraday chart (YMChart5DayFS): the minutes of five trading days side by
 * side, read from goods.minutes5Day.
 */
public abstract class FiveDayChartRenderer extends ChartRenderer {
    protected short period;

    public FiveDayChartRenderer(int goodsId, YMChartFS.ChartPane pane) {
        super(goodsId, pane);
    }

    public void setPeriod(short period) {
        this.period = period;
    }

    @Override
    protected List<DataMinute> getMinutes() {
        return goods == null || goods.minutes5Day == null ? new ArrayList<DataMinute>() : goods.minutes5Day;
    }

    @Override
    protected int getCapacity() {
        return (super.getCapacity() - 1) * 5 + 1;
    }
}
