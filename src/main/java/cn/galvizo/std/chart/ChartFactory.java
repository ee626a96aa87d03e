package cn.galvizo.std.chart;

import cn.galvizo.data.Goods;
import cn.galvizo.std.view.YMChartKline;

/**
 * Builds the renderer of a K-line pane: the main-chart indicators (group 0: MA, MCST, CWX, CPX)
 * draw the K-lines, the others draw their indicator.
 */
public final class ChartFactory {

    private ChartFactory() {
    }

    public static BaseChartRenderer create(int goodsId, Goods.PERIOD period, Goods.IND ind, YMChartKline.KlineChartArea area) {
        if (ind == null || ind.getGroup() == 0) {
            return new KlineChartRenderer(goodsId, period, ind, area);
        }
        return new IndChartRenderer(goodsId, period, ind, area);
    }
}
