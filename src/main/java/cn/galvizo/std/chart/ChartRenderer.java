package cn.galvizo.std.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import cn.galvizo.data.DataMinute;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.std.view.YMChartFS;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One pane of an intraday chart (YMChartFS, YMChartFSSimple, YMChartFSPriceVol): the minutes of
 * one goods drawn over a whole trading day, the grid of the pane and the crosshair at touchX
 * while touching.
 */
public abstract class ChartRenderer {
    protected final int goodsId;
    protected Goods goods;
    protected YMChartFS.ChartPane pane;
    public boolean touching;
    public float touchX = -1;
    /** Whether the host shows the ZJBY pane; the panes keep their own layout either way. */
    public boolean zjbyVisible;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    public ChartRenderer(int goodsId, YMChartFS.ChartPane pane) {
        this.goodsId = goodsId;
        this.pane = pane;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    /** The minutes drawn by this pane. */
    protected List<DataMinute> getMinutes() {
        return goods == null || goods.minutes == null ? new ArrayList<DataMinute>() : goods.minutes;
    }

    /** Minutes of one trading day, plus the opening minute. */
    protected int getCapacity() {
        if (GoodsUtils.IsHK(goodsId)) {
            return 331;
        }
        if (GoodsUtils.IsTF(goodsId) || GoodsUtils.IsFutureGoods(goodsId)) {
            return 271;
        }
        return 241;
    }

    protected float getStep() {
        YMChartFS.ChartPane p = pane;
        return p == null ? 0 : (p.right - p.left) / Math.max(1, getCapacity() - 1);
    }

    protected float xAt(int index) {
        return pane.left + getStep() * index;
    }

    /** The minute index under x, clamped at 0. */
    public float getIndexAt(float x) {
        float step = getStep();
        if (pane == null || step <= 0) {
            return 0;
        }
        return Math.max(0, Math.round((x - pane.left) / step));
    }

    protected float valueToY(long v, long min, long max) {
        if (max <= min) {
            return (pane.top + pane.bottom) / 2;
        }
        return pane.top + (float) (max - v) * (pane.bottom - pane.top) / (float) (max - min);
    }

    public void draw(Canvas canvas, YMChartFS.ChartPane pane) {
        this.pane = pane;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(ThemeUtils.getColor(ThemeRes.ListColorKeys.DIVIDER));
        canvas.drawRect(pane.left, pane.top, pane.right, pane.bottom, paint);
        for (Float y : pane.points) {
            canvas.drawLine(pane.left, y, pane.right, y, paint);
        }
        drawData(canvas, pane);
        if (touching && touchX >= 0) {
            float x = xAt(Math.min((int) getIndexAt(touchX), Math.max(0, getMinutes().size() - 1)));
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ThemeUtils.getColor(ThemeRes.ListColorKeys.axisText));
            canvas.drawLine(x, pane.top, x, pane.bottom, paint);
        }
    }

    protected abstract void drawData(Canvas canvas, YMChartFS.ChartPane pane);

    /** Draws one field of the minutes as a polyline between min and max. */
    protected final void drawLine(Canvas canvas, List<DataMinute> minutes, DataMinute.ID id, long min, long max, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        float lastX = 0, lastY = 0;
        for (int i = 0; i < minutes.size(); i++) {
            float x = xAt(i);
            float y = valueToY(minutes.get(i).get(id), min, max);
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            lastX = x;
            lastY = y;
        }
    }
}
