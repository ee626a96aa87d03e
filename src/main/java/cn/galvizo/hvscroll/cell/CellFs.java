/*
 * Draws a small intraday price line for one Goods row inside a table cell. bindData loads the
 * cached points for the goods id and scales them. It then sets a price range centered on the
 * reference price jj, wide enough for the farthest point. setArea hands the chart layer a
 * vertically inset copy of the cell bounds, and onDraw paints a dashed midline with the layer on
 * top.
 */
package cn.galvizo.hvscroll.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.ChartViewport;
import chart.layer.ChartLayer;
import chart.render.LineSeries;
import cn.galvizo.utils.DpUtil;
import cn.galvizo.hvscroll.Cell;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.level2.multistock.StockDataCache;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;

import data.DataUtils;
import data.Goods;
import data.IndicatorValues;
import data.TradeTimeUtils;

import java.util.List;

public class CellFs extends Cell {

    /**
     * Line colors are indexed by Theme.style, so style must be 0 or 1.
     */
    private static final int[] COLOR_PRICE = {0xFF646464, 0xFF8C8C8C};
    private ChartLayer layer;

    private ChartViewport coorSpec = new ChartViewport();

    private Paint paintClose = new Paint();

    private LineSeries elementPrice;

    private final int lineWidth;
    private final int pad;

    public CellFs(Context context, CellSpec spec) {
        super(context, spec);

        paintClose.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        lineWidth = DpUtil.dpToPx(context, 1);
        pad = DpUtil.dpToPx(context, 2);
        paintClose.setStrokeWidth(lineWidth);

        layer = new ChartLayer(context);

        layer.setModel(coorSpec);
        elementPrice = new LineSeries(context).setLineWidth(lineWidth);
        elementPrice.lineColor = COLOR_PRICE[Theme.style];
        elementPrice.colors = new int[]{ColorUtils.formatColor((Theme.style == 0) ? 15 : 35, COLOR_PRICE[Theme.style]), Color.TRANSPARENT};
        layer.addSeries(elementPrice);

    }

    /**
     * Visible point count for the viewport is one slot per five trading minutes of the goods'
     * session, e.g. 240 minutes gives 48. With no known session it falls back to 48.
     */
    private int getMaxVisableCount(Goods goods) {
        TradeTimeUtils.TradeSession tradeSession = TradeTimeUtils.getExchangeSession(goods.exchange, goods.category);
        if (tradeSession != null){
            return tradeSession.tradeMinutes / 5;
        }
        return 48;
    }

    @Override
    public void bindData(Object o, int row) {
        super.bindData(o, row);

        Goods goods = (Goods) o;

        coorSpec.setOffset(getMaxVisableCount(goods));

        float jj = DataUtils.convertToFloat(goods.getValue(106)) / 10000f;

        List<IndicatorValues> list = StockDataCache.getFsList(goods.getGoodsId());

        float dif = 0;
        elementPrice.items.clear();
        elementPrice.onReset();
        for (int i = 0; i < list.size(); ++i) {
            IndicatorValues iv = list.get(i);
            float price = iv.getValue(IndicatorValues.IndicatorType.PRICE) / 10000f;

            // Zero prices do not widen dif. Example: jj 10.00 with prices 10.20 and 9.70 gives dif
            // 0.30 and a range of 9.70 to 10.30.
            dif = price != 0 ? Math.max(Math.abs(price - jj), dif) : dif;

            // A zero price is stored as null rather than 0.
            elementPrice.items.add(price != 0 ? price : null);

        }

        // With no nonzero price, or every price equal to jj, a dif of 1 keeps the range from
        // collapsing to a single value.
        if (dif == 0) {
            dif = 1;
        }

        // The range is symmetric about jj, so jj sits at the vertical middle of the layer.
        float range[] = new float[]{jj - dif, jj + dif};

        elementPrice.setRange(range);

        // Runs last, once the items and range for this row are in place.
        layer.syncCount();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paintClose.setColor(Theme.style == 0 ? 0xFFC8C8C8 : 0xFF505050);
        // Dashed reference line at half the area height, drawn before the layer so the price line
        // paints over it.
        canvas.drawLine(area.left, area.height() / 2f, area.right, area.height() / 2f, paintClose);

        layer.onDraw(canvas);
    }

    @Override
    public void setArea(RectF area) {
        super.setArea(area);

        // The copy keeps the inset from changing the caller's rectangle. The pad at top and bottom
        // keeps the line's extremes off the cell edges.
        RectF area1 = new RectF(area);

        area1.top += pad;
        area1.bottom -= pad;
        layer.applyBounds(area1);
    }
}
