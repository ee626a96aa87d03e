package cn.galvizo.std.chart;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.galvizo.data.DataKline;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.std.view.YMChartKline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One pane of the K-line chart (YMChartKline): the K-lines of one goods and period, the newest at
 * the right, a candle barWidth dp wide; as many bars as fit at that width share the pane's width
 * (fewer bars spread over it), scrolled back by moveLeft/moveRight one bar a step, the pane's grid
 * values at its left, and the crosshair at touchX while touching. The bars share the width right of
 * the widest grid value of the chart's panes (labelWidth), so they begin after the values and stand
 * one over the other in every pane. The indicator decides what the pane draws (subclasses).
 */
public abstract class BaseChartRenderer {
    protected int goodsId;
    protected Goods.PERIOD period;
    protected Goods.IND ind;
    protected YMChartKline.KlineChartArea area;

    public boolean touching;
    public int touchX = -1;
    public float barWidth = 8;
    public float offsetX;
    public boolean drawEnabled = true;

    protected float leftMargin;
    protected float rightMargin;
    /** The px of the column of grid values at the pane's left, the widest of its chart's panes; the bars begin after it. */
    protected float labelWidth;
    /** Bars of the newest end scrolled out at the right. */
    protected int shift;
    protected int start;
    protected int end;
    /** The px from one bar's centre to the next in this drawing. */
    protected float step = 1;
    protected boolean dirty;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private OnSelectListener selectListener;
    private DataKline selected;

    /**
     * The panes of one chart: YMChartKline.updateCharts, after every renderer it makes, gives each
     * of its renderers its left margin, one after the other, and then their right margins; the
     * renderers given a left margin since the last right margin are one chart's panes.
     */
    private static List<BaseChartRenderer> forming = new ArrayList<>();
    private static boolean formed = true;
    private List<BaseChartRenderer> panes = Collections.singletonList(this);

    public interface OnSelectListener {
        void onSelect(DataKline data, DataKline oldData);
    }

    public BaseChartRenderer(int goodsId, Goods.PERIOD period, Goods.IND ind, YMChartKline.KlineChartArea area) {
        this.goodsId = goodsId;
        this.period = period;
        this.ind = ind;
        this.area = area;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    /** Takes the goods, period and indicator; another goods or period starts at the newest bar. */
    public void updateConfig(int goodsId, Goods.PERIOD period, Goods.IND ind) {
        if (this.goodsId != goodsId || this.period != period) {
            shift = 0;
            dirty = true;
        }
        this.goodsId = goodsId;
        this.period = period;
        this.ind = ind;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean indicatorChanged(Goods.IND ind) {
        return this.ind == null || ind == null || !this.ind.isSame(ind);
    }

    /** Hands this pane's zoom, scroll and switches over to the renderer that replaces it. */
    public void inheritFrom(BaseChartRenderer next, boolean keepPosition) {
        next.barWidth = barWidth;
        next.drawEnabled = drawEnabled;
        next.leftMargin = leftMargin;
        next.rightMargin = rightMargin;
        if (keepPosition) {
            next.shift = shift;
        }
    }

    public void setLeftMargin(float margin) {
        leftMargin = margin;
        if (formed) {
            forming = new ArrayList<>();
            formed = false;
        }
        forming.add(this);
        panes = forming;
    }

    public void setRightMargin(float margin) {
        rightMargin = margin;
        formed = true;
    }

    public float getLeftBound() {
        return area == null ? 0 : area.left + leftMargin + labelWidth;
    }

    public float getRightBound() {
        return area == null ? 0 : area.right - rightMargin;
    }

    protected List<DataKline> getData() {
        Goods goods = YMDataMemory.getInstance().getGoods(goodsId);
        List<DataKline> data = goods == null || period == null ? null : goods.getKLineData(period);
        return data == null ? new ArrayList<DataKline>() : data;
    }

    public boolean isReady() {
        return !getData().isEmpty();
    }

    /** barWidth in px. */
    protected float barPx() {
        return barWidth * Resources.getSystem().getDisplayMetrics().density;
    }

    /** The bars that fit the pane's width (grid values included) at barWidth. */
    protected int getVisibleCount() {
        return Math.max(1, (int) ((getRightBound() - getLeftBound() + labelWidth) / Math.max(1, barPx())));
    }

    /** Shows one older bar; false when the oldest bar is already shown. */
    public boolean moveLeft() {
        int size = getData().size();
        if (size - shift > getVisibleCount()) {
            shift++;
            return true;
        }
        return false;
    }

    /** Shows one newer bar; false when the newest bar is already shown. */
    public boolean moveRight() {
        if (shift > 0) {
            shift--;
            return true;
        }
        return false;
    }

    protected float xAt(int index) {
        return getLeftBound() + (index - start) * step + step / 2;
    }

    public void draw(Canvas canvas, YMChartKline.KlineChartArea area) {
        this.area = area;
        dirty = false;
        List<DataKline> data = getData();
        shift = Math.max(0, Math.min(shift, data.size() - 1));
        end = data.size() - shift;
        int count = getVisibleCount();
        start = Math.max(0, end - count);
        float widest = 0;
        for (BaseChartRenderer pane : panes) {
            widest = Math.max(widest, pane.widestValue(count));
        }
        labelWidth = widest > 0 ? widest + 4 : 0;
        step = (getRightBound() - getLeftBound()) / Math.max(1, end - start);
        int layers = Math.max(2, area.layer);
        long[] values = gridValues(data, start, end);
        area.setValues(values);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(YMChartKline.gridColor);
        canvas.drawRect(area.left, area.top, area.right, area.bottom, paint);
        for (Float y : area.gridLines) {
            canvas.drawLine(area.left, y, area.right, y, paint);
        }
        drawData(canvas, data);
        paint.setTextSize(YMChartKline.labelTextSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(YMChartKline.textColor);
        for (int i = 0; i < layers && end > start; i++) {
            float y = area.bottom - (area.bottom - area.top) * i / (layers - 1);
            float down = i == layers - 1 ? -paint.ascent() : i == 0 ? -paint.descent() - 2 : -(paint.ascent() + paint.descent()) / 2;
            canvas.drawText(format(values[i]), area.left + 2, y + down, paint);
        }
        if (ind != null && ind.name != null) {
            canvas.drawText(ind.name, area.left + 2, area.top - paint.descent() - 2, paint);
        }

        if (touching && touchX >= 0 && end > start) {
            int index = start + (int) ((touchX - getLeftBound()) / step);
            index = Math.max(start, Math.min(end - 1, index));
            float x = xAt(index);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(YMChartKline.textColor);
            canvas.drawLine(x, area.top, x, area.bottom, paint);
            DataKline current = data.get(index);
            if (current != selected && selectListener != null) {
                DataKline old = index > 0 ? data.get(index - 1) : null;
                selectListener.onSelect(current, old);
            }
            selected = current;
        } else {
            selected = null;
        }
    }

    /** The grid values, from the lowest up, of the bars start..end-1: area.layer of them (at least 2). */
    private long[] gridValues(List<DataKline> data, int start, int end) {
        long[] range = getRange(data, start, end);
        int layers = Math.max(2, area.layer);
        long[] values = new long[layers];
        for (int i = 0; i < layers; i++) {
            values[i] = range[0] + (range[1] - range[0]) * i / (layers - 1);
        }
        return values;
    }

    /** The px of this pane's widest grid value while it shows its newest count bars (less shift); 0 without bars. */
    private float widestValue(int count) {
        List<DataKline> data = getData();
        int last = data.size() - Math.max(0, Math.min(shift, data.size() - 1));
        int first = Math.max(0, last - count);
        float widest = 0;
        paint.setTextSize(YMChartKline.labelTextSize);
        for (long value : last > first ? gridValues(data, first, last) : new long[0]) {
            widest = Math.max(widest, paint.measureText(format(value)));
        }
        return widest;
    }

    /** A grid value as the pane's labels show it: a price. */
    protected String format(long value) {
        return GoodsUtils.zd2String((int) value, goodsId);
    }

    /** The lowest and highest value the pane shows for the bars start..end-1. */
    protected abstract long[] getRange(List<DataKline> data, int start, int end);

    protected abstract void drawData(Canvas canvas, List<DataKline> data);

    /** The indicator's lines, each from the DataInd value of that line's index after first. */
    protected final void drawIndLines(Canvas canvas, List<DataKline> data, Goods.IND ind, int first, int lines) {
        paint.setStyle(Paint.Style.STROKE);
        for (int line = 0; line < lines; line++) {
            int[] colors = area.colors;
            paint.setColor(colors != null && colors.length > 0 ? colors[line % colors.length] : YMChartKline.textColor);
            float lastX = 0, lastY = 0;
            for (int i = start; i < end; i++) {
                float x = xAt(i);
                float y = area.valueToY(data.get(i).getInd(ind).get(first + line));
                if (i > start) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }

    protected static int lineCount(Goods.IND ind) {
        return ind == null || ind.titles == null ? 0 : ind.titles.length;
    }
}
