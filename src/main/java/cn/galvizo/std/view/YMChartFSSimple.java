/*
 * Draws a single-pane intraday chart for one goods code with session time labels beneath it.
 * onLayout reserves a label strip at the bottom, wraps the rest in one ChartPane and creates an
 * FSChartRenderer for it. refreshData loads the Goods from YMDataMemory and hands it to the
 * renderer. onDraw paints the renderer and then three labels whose middle entry names both the
 * morning close and the afternoon open. Constructing the view overwrites the shared static colors
 * and tick text size on YMChartFS.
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
import cn.galvizo.std.chart.FSChartRenderer;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class YMChartFSSimple extends LinearLayout {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG
            | Paint.DITHER_FLAG);

    private RectF bounds = new RectF();

    /**
     * Created in onLayout together with renderer; both hold the geometry of the last changed
     * layout.
     */
    private YMChartFS.ChartPane area;
    private ChartRenderer renderer;
    private int goodsCode;
    private Goods goods;
    private float offset = 0;
    private final Context context;

    /**
     * Each middle label holds two times separated by a space and is drawn as one centered string.
     */
    private static final String[] TIME_LABELS_HK = {"9:30", "12:00 13:00",
            "16:00"};
    private static final String[] TIME_LABELS_FUTURE = {"9:15",
            "11:30 13:00", "15:15"};
    private static final String[] TIME_LABELS_STOCK = {"9:30", "11:30 13:00",
            "15:00"};

    public YMChartFSSimple(Context context) {
        this(context, null);
    }

    public YMChartFSSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // These are static fields shared with every other chart that reads YMChartFS, so the last
        // constructed view decides their values.
        YMChartFS.upColor = ThemeUtils.getColor(getContext(), ThemeRes.ColorKey.mainColorKey);
        YMChartFS.downColor = ThemeUtils.getColor(getContext(), ThemeRes.ColorKey.subColorKey);

        this.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorKey.backgroundColorKey));

        Context c = getContext();
        Resources r;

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
            // A bottom strip one text height tall is kept out of the chart area for the time
            // labels.
            bounds = new RectF(l + getPaddingLeft(), t + getPaddingTop(), r
                    - getPaddingRight(), b - getPaddingBottom()
                    - getTextHeight());

            area = new YMChartFS.ChartPane(bounds);
            area.sampleCount = 5;

            // The renderer is created only on a changed layout; it takes the goods a refreshData
            // before the first layout loaded.
            renderer = new FSChartRenderer(goodsCode, area);
            if (goods != null) {
                renderer.setGoods(goods);
            }
        }
    }

    public float getTextHeight() {
        paint.setTextSize(YMChartFS.tickTextSize);
        return paint.descent() - paint.ascent() + 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // renderer is used without a check, so this view expects a changed layout to have run
        // before its first draw.
        renderer.draw(canvas, area);

        RectF bounds = this.bounds;
        Paint paint = this.paint;

        paint.setTextSize(YMChartFS.tickTextSize);
        paint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorKey.textColorKey));
        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.FILL);

        // 在此绘制底部时间坐标
        boolean isHK = GoodsUtils.IsHK(goodsCode);
        boolean isFutrue = GoodsUtils.IsFutureGoods(goodsCode);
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
            pointX = new float[]{left,
                    6f * left / 11f + 5f * right / 11f,
                    right};
        } else {
            if (isFutrue) {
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
            // edges; the middle one is centered.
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
        // Only stores the code; the renderer built at the next changed layout uses it, and
        // refreshData loads the matching Goods.
        goodsCode = code;
    }

    public final void refreshData() {
        goods = YMDataMemory.getInstance().getGoods(goodsCode);

        if (renderer != null) {
            renderer.setGoods(goods);
        }

        // invalidate rather than postInvalidate, so refreshData has to be called on the UI thread.
        invalidate();
    }

}
