/*
 * Draws a two-pane intraday chart for one goods code, with a price pane above a volume pane and a
 * row of session time labels underneath. onLayout splits the padded area 70/30 into ChartPane
 * objects and builds one renderer per pane. setData records the code and decides whether the
 * fund-game overlay is shown. refreshData reloads the Goods from YMDataMemory, hands it to the
 * renderers and schedules a redraw. onDraw lets each renderer paint its pane and then draws the
 * labels; colors and tick text size are static fields on YMChartFS, so every instance writes and
 * reads the same values.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.std.chart.ChartRenderer;
import cn.galvizo.std.chart.PriceChartRenderer;
import cn.galvizo.std.chart.VolumeChartRenderer;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

/**
 * 分时图之分时K线
 * 无左右移动图形功能,无MA，MACD等周期
 */
public class YMChartFSPriceVol extends LinearLayout {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG
            | Paint.DITHER_FLAG);

    private RectF bounds = new RectF();

    /**
     * Pane i gets the share weights[i] of the chart height; areas and renderers are indexed in
     * step with weights.
     */
    private YMChartFS.ChartPane[] areas = new YMChartFS.ChartPane[2];
    private float[] weights = {0.7f, 0.3f};
    private ChartRenderer[] renderers = new ChartRenderer[weights.length];
    private int goodsCode;
    private Goods goods;
    /**
     * Set through setHasZJBYPermission but only read inside setData, so the permission must be set
     * before setData for it to take effect.
     */
    private boolean zjbyPermission;
    private static final String[] TIME_LABELS_HK = {"9:30", "12:00",
            "16:00"};
    private static final String[] TIME_LABELS_FUTURE = {"9:15", "11:30", "15:15"};
    private static final String[] TIME_LABELS_STOCK = {"9:30", "11:30", "15:00"};
    // 是否显示资金博弈
    private boolean showZjby = false;
    private final Context context;

    public YMChartFSPriceVol(Context context) {
        this(context, null);
    }

    public YMChartFSPriceVol(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // These fields are static, so constructing this view changes the colors and text size for
        // every chart that reads YMChartFS.
        YMChartFS.upColor = ThemeUtils.getColor(getContext(), ThemeRes.ColorKey.mainColorKey);
        YMChartFS.downColor = ThemeUtils.getColor(getContext(), ThemeRes.ColorKey.subColorKey);

        this.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorKey.backgroundColorKey));

        Context c = getContext();
        Resources r;

        // Without a context the system resources supply the display metrics used to convert 11sp
        // into pixels.
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }

        YMChartFS.tickTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, r.getDisplayMetrics());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (changed) {
            // A bottom strip one getTextHeight tall is left out of the chart area so the time
            // labels have room.
            bounds = new RectF(l + getPaddingLeft(), t + getPaddingTop(), r - getPaddingRight(), b - getPaddingBottom() - getTextHeight());

            float yStart = bounds.top;
            float yEnd = bounds.top;
            for (int i = 0; i < weights.length; i++) {
                // The split is cumulative: with a 200 px tall area, pane 0 spans 0–140 and pane 1
                // spans 140–200.
                yEnd += bounds.height() * weights[i];
                areas[i] = new YMChartFS.ChartPane(new RectF(bounds.left, yStart, bounds.right, yEnd));

                yStart = yEnd;
            }

            // Renderers are rebuilt on every changed layout with the goodsCode current at that
            // moment; they receive Goods only when refreshData next runs.
            renderers[0] = new PriceChartRenderer(goodsCode, areas[0]);
            renderers[1] = new VolumeChartRenderer(goodsCode, areas[1]);

            areas[0].sampleCount = 5;
            areas[1].sampleCount = 3;
        }
    }

    public float getTextHeight() {
        paint.setTextSize(YMChartFS.tickTextSize);
        // The line height of the tick text plus 4 px of spacing, used both to reserve the label
        // strip and to place it.
        return paint.descent() - paint.ascent() + 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Before the first layout no renderers exist, so only the time labels are drawn.
        if (hasRenderers()) {
            for (int i = 0; i < areas.length; i++) {
                // The overlay flag decided in setData is pushed to each renderer on every draw, so
                // a later setData shows up at the next redraw.
                renderers[i].zjbyVisible = showZjby;
                renderers[i].draw(canvas, areas[i]);
            }
        }

        RectF bounds = this.bounds;
        Paint paint = this.paint;

        paint.setTextSize(YMChartFS.tickTextSize);
        paint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorKey.textColorKey));
        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.FILL);

        // 在此绘制底部时间坐标
        boolean isHK = GoodsUtils.IsHK(goodsCode);
        boolean isFuture = GoodsUtils.IsFutureGoods(goodsCode);
        float sp11 = bounds.right / 2f;
        float left = bounds.left;
        float right = bounds.right;
        // ascent is negative, so subtracting it puts the top of the label text 1 px below the
        // chart bottom.
        float bottom = bounds.bottom - 1 - paint.ascent();

        String times[] = null;
        float pointX[] = null;
        if (isHK) {
            times = TIME_LABELS_HK;
            // The HK middle label sits 5/11 of the way from left to right; with left 0 and right
            // 1100 it lands at x 500.
            pointX = new float[]{left, 6f * left / 11f
                    + 5f * right / 11f, right};
        } else {
            if (isFuture) {
                times = TIME_LABELS_FUTURE;
            } else {
                times = TIME_LABELS_STOCK;
            }
            // For other markets the middle label is placed at half of bounds.right, e.g. x 500
            // when right is 1000.
            pointX = new float[]{left, sp11, right};
        }

        int len = times.length;
        for (int i = 0; i < len; i++) {
            // The first label is left-aligned and the last right-aligned so neither runs past the
            // edges; any label between them is centered.
            if (i == 0) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(times[i], pointX[i], bottom, paint);
            } else if (i == len - 1) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(times[i], pointX[i], bottom, paint);
            } else {
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(times[i], pointX[i], bottom, paint);
            }
        }

    }

    public void setData(int code) {
        goodsCode = code;

        // 是否有资金博奕功能
        boolean isSpecial = false;
        isSpecial |= GoodsUtils.IsHK(code);
        isSpecial |= GoodsUtils.IsFutureGoods(code);
        isSpecial |= GoodsUtils.IsXSB(code);
        isSpecial = !isSpecial;

        if (isSpecial && zjbyPermission) {
            showZjby = true;
        } else {
            showZjby = false;
        }

        this.goods = YMDataMemory.getInstance().getGoods(code);
    }

    public final void refreshData() {
        goods = YMDataMemory.getInstance().getGoods(goodsCode);

        if (hasRenderers()) {
            for (ChartRenderer renderer : renderers) {
                renderer.setGoods(goods);
            }
        }

        // postInvalidate queues the redraw on the UI thread, so refreshData may be called from
        // other threads.
        postInvalidate();
    }

    private boolean hasRenderers() {
        // Both renderers are created together in onLayout, so checking the first one stands for
        // both.
        return renderers[0] != null;
    }

    /**
     * 设置是否有资金博弈权限
     */
    public void setHasZJBYPermission(boolean zjbyPermission) {
        this.zjbyPermission = zjbyPermission;
    }

}
