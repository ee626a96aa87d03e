package cn.galvizo.std.chart;

import cn.galvizo.std.view.YMChartFS;

/**
 * The single pane of the small intraday chart (YMChartFSSimple): price and average over the day.
 */
public class FSChartRenderer extends PriceChartRenderer {

    public FSChartRenderer(int goodsId, YMChartFS.ChartPane pane) {
        super(goodsId, pane);
    }
}
