/*
 * Chart component that draws the date labels above the similar-candlestick chart. onDraw reads the
 * viewport's visible index range and picks start, middle and end indices. It looks up their times
 * in the atoms list and formats them as yyyy-MM-dd using the exchange session of the goods. The
 * start date sits at the left edge and the middle date just left of the trailing trendDays units.
 * In trend mode a trend caption sits at the right; otherwise a period caption sits between the two
 * dates and a move caption at the right. setGoods and setAtoms must be called before drawing, and
 * trendDays and trendMode are read on every draw.
 */
package cn.galvizo.level2.similark.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import chart.layer.ChartComponent;
import cn.galvizo.utils.DpUtil;

import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;

import data.ChartPeriod;
import data.Goods;
import data.TradeTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部绘制的日期标签
 */
public class SimilarLabelView extends ChartComponent {

    /**
     * Copy of the last non-null list passed to setAtoms; drawing stops while it is empty.
     */
    private List<ColumnarAtom> atoms = new ArrayList<>();

    private ChartPeriod chartData;
    private Goods goods;
    private boolean trendMode;

    private final String trendLabelFormat = "后%s天趋势";
    private final String periodLabel = "相似周期";
    private final String downLabelFormat = "后%s天走势";

    /**
     * Trailing day count, shown in the captions and used to place the middle date.
     */
    private int trendDays = 5;
    private int labelWidth;
    private float padding = DisplayUtil.dpToPx(1.4f);


    //不同状态下起始索引
    public int startIndex;
    /**
     * Rewritten on every draw; an index that is -1 or beyond the atoms gives time 0.
     */
    public int midIndex;
    public int endIndex;

    /**
     * Middle of the bounds horizontally, -1 until the first draw with data.
     */
    public float centerX = -1;


    /**
     * Formats a time string with the session for the goods' exchange and category, so goods must
     * be set.
     */
    public static String formatDate(Goods goods, ChartPeriod chartPeriod, String value) {
        String pattern = "yyyy-MM-dd";
        return TradeTimeUtils.formatSessionTime(value, false, pattern, TradeTimeUtils.getExchangeSession(goods.exchange, goods.category));
    }


    public SimilarLabelView(Context context) {
        super(context);
        paint.setAntiAlias(true);
        paint.setColor(Theme.T1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DpUtil.dpToPx(context, 10.56f) * Theme.UI_SCALE.getScale());
        labelWidth = (int) paint.measureText(periodLabel) + 1;
    }


    @Override
    protected void onDraw(Canvas canvas) {

        if (ArrayUtils.isEmptyList(this.atoms)) {
            return;
        }
        startIndex = model.getFirstVisibleIndex();
        endIndex = model.getLastVisibleIndex();
        // In trend mode the middle index is the last visible one. Otherwise it is trendDays
        // earlier, so end 30 with 5 days gives 25, and it falls back to the end index when the end
        // is not above trendDays.
        midIndex = (model.getFirstVisibleIndex() + model.getLastVisibleIndex()) / 2;
        if (trendMode) {
            midIndex = endIndex;
        } else {
            if (endIndex > trendDays) {
                midIndex = endIndex - trendDays;
            } else {
                midIndex = endIndex;
            }
        }

        centerX = (bounds.left + bounds.right) / 2;

        // A missing index still produces a formatted date, built from time 0.
        long start = atoms.size() > startIndex && startIndex != -1 ? atoms.get(startIndex).mTime : 0;
        long mid = atoms.size() > midIndex && midIndex != -1 ? atoms.get(midIndex).mTime : 0;
        long end = atoms.size() > endIndex && endIndex != -1 ? atoms.get(endIndex).mTime : 0;

        String dateStart = String.valueOf(start);
        String dateMid = String.valueOf(mid);
        String dateEnd = String.valueOf(end);

        String startText = formatDate(goods, chartData, dateStart);
        String midText = formatDate(goods, chartData, dateMid);
        formatDate(goods, chartData, dateEnd);

        Rect rect0 = new Rect();
        paint.getTextBounds(startText, 0, startText.length(), rect0);
        RectF startRectF = new RectF(bounds.left, bounds.top, bounds.left + rect0.right, bounds.bottom);
        DpUtil.drawText(canvas, startText, paint, startRectF, 1048832, false);

        float startRight = startRectF.right;

        Rect rect1 = new Rect();
        paint.getTextBounds(midText, 0, midText.length(), rect1);

        // The middle date ends trendDays + 0.5 units in from the right edge. With unitSize 20 and
        // 5 days, that is 110 pixels from the right.
        RectF right = new RectF(bounds.right - model.unitSize * trendDays - model.unitSize / 2 - rect1.width(), bounds.top, bounds.right - model.unitSize * trendDays - model.unitSize / 2, bounds.bottom);
        DpUtil.drawText(canvas, midText, paint, right, 4352, false);


        if (trendMode) {
            Rect rect2 = new Rect();
            String trendlabel = String.format(trendLabelFormat, trendDays);
            paint.getTextBounds(trendlabel, 0, trendlabel.length(), rect2);
            // The trend caption fills in trendDays and is drawn flush right, with padding.
            RectF trendRight = new RectF(bounds.right - rect2.width() - padding, bounds.top, bounds.right, bounds.bottom);
            DpUtil.drawText(canvas, trendlabel, paint, trendRight, 4352, false);
        } else {
            Rect periodRect = new Rect();
            paint.getTextBounds(periodLabel, 0, 4, periodRect);
            RectF centerRight = new RectF();
            // The period caption sits at the midpoint between the start date's right edge and the
            // middle date's left edge, shifted left by half its width.
            centerRight.set(startRight + (right.left - startRight) / 2 - periodRect.width() / 2, bounds.top, startRight + (right.left - startRight) / 2 - periodRect.width() / 2, bounds.bottom);
            DpUtil.drawText(canvas, periodLabel, paint, centerRight, 1048832, false);


            Rect rightRect = new Rect();
            String downLabel = String.format(downLabelFormat, trendDays);
            paint.getTextBounds(downLabel, 0, downLabel.length(), rightRect);
            // The same rect is reused to right-align the move caption at the strip's right edge,
            // with padding.
            centerRight.set(bounds.right - rightRect.width() - padding, bounds.top, bounds.right, bounds.bottom);
            DpUtil.drawText(canvas, downLabel, paint, centerRight, 1048832, false);
        }


    }

    // 数据源
    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    /**
     * A null list is ignored, and the previous atoms are kept.
     */
    public void setAtoms(List<ColumnarAtom> atoms) {

        if (atoms != null) {
            this.atoms.clear();
            this.atoms.addAll(atoms);
        }
    }

    public void setChartData(ChartPeriod chartData) {
        this.chartData = chartData;
    }

    /**
     * 设置走势天数
     *
     * @param trendDays 走势天数
     */
    public void setTrendDays(int trendDays) {
        this.trendDays = trendDays;
    }

    /**
     * 设置是否走势图状态
     *
     * @param trendMode true 为 走势图
     */
    public void setTrendMode(boolean trendMode) {
        this.trendMode = trendMode;
    }
}
