/*
 * Draws ten order-book rows. Each row has a rank label (⑤ to ①, then ① to ⑤), a price and a
 * volume. setData stores the levels, and setGoods supplies the exchange, category and reference
 * value used to format and colour them. Only setGoods requests a redraw. onLayout divides the
 * height into ten equal rows. Without goods, rows still draw, using raw numbers and the default
 * text colour.
 */
package cn.galvizo.level2.quote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.level2.quote.pojo.DataTen;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;

import data.DataUtils;
import data.Goods;

import cn.galvizo.utils.DpUtil;

/**
 * 五档盘口数据View
 */

public class WDView extends View {

    private int labelWidth;

    /**
     * Row i always uses rankLabels[i], so the array passed to setData may hold at most ten levels.
     */
    private static String[] rankLabels = new String[]{"⑤", "④", "③", "②", "①", "①", "②", "③", "④", "⑤"};

    public WDView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        // The label column is 15dp wide, and the price box starts at its right edge.
        labelWidth = DpUtil.dpToPx(getContext(), 15.0F);
        paint.setTextSize(DpUtil.dpToPx(getContext(), 13.0F));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    private int rowHeight;
    private RectF labelRect = new RectF();
    private RectF priceRect = new RectF();
    private RectF volumeRect = new RectF();

    private Paint paint = new Paint();
    private DataTen.MarketData[] data;
    private Goods goods;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (data == null) {
            return;
        }

        for (int i = 0; i < data.length; i++) {
            labelRect.set(0, i * rowHeight, labelWidth, (i + 1) * rowHeight);
            priceRect.set(labelRect.right, i * rowHeight, getWidth(), (i + 1) * rowHeight);
            // The volume box covers the whole row width, so volume text is placed within the full
            // row rather than after the label or price.
            volumeRect.set(0, i * rowHeight, getWidth(), (i + 1) * rowHeight);
            paint.setColor(Theme.T1);
            DpUtil.drawText(canvas, rankLabels[i] + ":", paint, labelRect, 1048832, false);
            DataTen.MarketData d = data[i];
            // A null level still gets its rank label but leaves the price and volume blank.
            if (d != null) {
                String price = String.valueOf(d.price);
                String formatPrice = price;
                if (goods != null) {
                    formatPrice = DataUtils.formatPrice(price, goods.exchange, goods.category);
                }

                int color = Theme.T1;
                if (goods != null) {
                    // The row's colour comes from comparing the price with goods value 3, which is
                    // passed as the last-close argument.
                    color = ColorUtils.getColorByLastClose(price, goods.getValue(3));
                }
                paint.setColor(color);
                // A zero price is shown as "--" in T1. This overrides both the formatted text and
                // the colour chosen above.
                if (d.price == 0) {
                    paint.setColor(Theme.T1);
                    formatPrice = "--";
                }

                // The current typeface is saved so that the digital face used for price and volume
                // can be swapped back before the next row's label is drawn.
                Typeface t = paint.getTypeface();
                paint.setTypeface(Theme.digtalTypeFace);

                DpUtil.drawText(canvas, formatPrice, paint, priceRect, 1048576, false);
                // Volume is always drawn in SP19, whatever colour the price used.
                paint.setColor(Theme.SP19);
                String formatVolume;
                if (goods == null) {
                    formatVolume = String.valueOf(d.volume);
                } else {
                    formatVolume = d.volume + "";
                    formatVolume = DataUtils.formatVolume(formatVolume, goods.exchange, goods.category);
                }
                DpUtil.drawText(canvas, formatVolume, paint, volumeRect, 65536, false);
                paint.setTypeface(t);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            // Integer division drops the remainder. For example, a height of 305 gives rows of 30
            // px and leaves 5 px unused at the bottom. rowHeight is only recomputed when the
            // bounds change.
            rowHeight = getHeight() / 10;
        }
    }

    /**
     * A null array is ignored and the previous levels are kept. This method does not invalidate,
     * so new levels appear on the next redraw, such as the one setGoods requests.
     */
    public void setData(DataTen.MarketData[] data) {
        if (data == null) {
            return;
        }
        this.data = data;
    }

    /**
     * Null goods are ignored. Otherwise the goods are stored and a redraw is requested so that
     * prices are reformatted and recoloured.
     */
    public void setGoods(Goods goods) {
        if (goods == null) {
            return;
        }

        this.goods = goods;
        invalidate();
    }

    public WDView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public WDView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


}
