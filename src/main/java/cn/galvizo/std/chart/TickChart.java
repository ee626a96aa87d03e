/*
 * refresh takes a snapshot of one goods' bargain list and previous close, and draw shows it as
 * rows in three equal columns inside bounds. draw reads bars into a local once. refresh assigns a
 * new list rather than changing the old one. Only as many rows as fit in the height are drawn,
 * starting from the first entry of the list.
 */
package cn.galvizo.std.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;

import cn.galvizo.data.CFontAndColor;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsBar;
import cn.galvizo.data.GoodsBarData;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.std.view.YMChartFS;
import cn.galvizo.utils.CanvasTextUtils;
import cn.galvizo.utils.PriceColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The "分笔" page of ChartRightDrawer: the goods' trades in the order of its bargain list (as
 * CBargainView lists them), as many as fit, each row with time HH:MM, price coloured against the
 * close and volume coloured by buy (up) or sell (down).
 */
public class TickChart implements ChartRightDrawer.ChartItem {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();
    /**
     * Replaced whole by refresh and never changed in place.
     */
    private List<GoodsBar> bars = new ArrayList<GoodsBar>();
    private int goodsId;
    /**
     * The previous close used to colour prices; it keeps its value from the last refresh that
     * found the goods.
     */
    private long close;

    public TickChart(Context context) {
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Copies the goods' current bargain list from YMDataMemory. */
    public void refresh(int goodsId) {
        Goods goods = YMDataMemory.getInstance().getGoods(goodsId);
        List<GoodsBar> list = new ArrayList<GoodsBar>();
        if (goods != null) {
            GoodsBarData data = goods.getBargainData();
            if (data != null && data.m_rBargainList != null) {
                list.addAll(data.m_rBargainList);
            }
            close = goods.get(Goods.ID.CLOSE);
        }
        // goodsId is set even when the goods is missing, so price and volume formatting follow the
        // goods asked for while the list stays empty.
        this.goodsId = goodsId;
        bars = list;
    }

    @Override
    public void draw(Canvas canvas) {
        List<GoodsBar> list = bars;
        // Row height is the text height plus 4 px; for example a 100 px area with 16 px rows holds
        // 6 rows.
        float rowHeight = paint.descent() - paint.ascent() + 4;
        int rows = (int) (bounds.height() / rowHeight);
        float colWidth = bounds.width() / 3;
        for (int i = 0; i < rows && i < list.size(); i++) {
            GoodsBar bar = list.get(i);
            float top = bounds.top + i * rowHeight;
            // Dropping the last two digits of the time leaves hours and minutes; for example 93512
            // becomes 935, split into 9 and 35.
            int m = bar.getTime() / 100;
            String time = GoodsUtils.Int2String(m / 100, 2) + ":" + GoodsUtils.Int2String(m % 100, 2);
            paint.setColor(CFontAndColor.g_rgbText);
            CanvasTextUtils.drawText(canvas, time, paint,
                    new RectF(bounds.left, top, bounds.left + colWidth, top + rowHeight), Gravity.LEFT | Gravity.CENTER_VERTICAL);
            paint.setColor(PriceColorUtils.getPriceColor(bar.getPrice(), close));
            CanvasTextUtils.drawText(canvas, GoodsUtils.price2String(bar.getPrice(), goodsId), paint,
                    new RectF(bounds.left + colWidth, top, bounds.left + 2 * colWidth, top + rowHeight), Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            // A positive BS takes the up colour, a negative one the down colour, and zero the
            // plain volume colour.
            paint.setColor(bar.getBS() > 0 ? YMChartFS.upColor : bar.getBS() < 0 ? YMChartFS.downColor : CFontAndColor.g_rgbVolumn);
            CanvasTextUtils.drawText(canvas, GoodsUtils.volume2StringOutUnit(bar.getCurVol(), goodsId), paint,
                    new RectF(bounds.left + 2 * colWidth, top, bounds.right, top + rowHeight), Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    public RectF getBounds() {
        return bounds;
    }

    @Override
    public void setBounds(RectF rect) {
        bounds = rect;
    }
}
