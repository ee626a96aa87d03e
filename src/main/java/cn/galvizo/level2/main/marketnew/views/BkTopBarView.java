/*
 * Draws a row of equal-width vertical bars from a BkBarData, with a formatted value above each bar
 * and a name below it, and reports which column is tapped. onLayout records the view's bounds.
 * setValues then turns each value's share of data.vol into four rects per column: a tap area, a
 * value band, the bar and a name band. onDraw only paints those precomputed rects, so setValues
 * must run after layout and again whenever the bounds change. Touches landing in a column are
 * taken from child views, and a release inside a column passes its index to the
 * OnStickClickListener.
 */
package cn.galvizo.level2.main.marketnew.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.main.marketnew.pojo.BkBarData;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;

/**
 * 板块统计，大面积涨跌、涨跌股柱形占比 VIEW
 */

public class BkTopBarView extends LinearLayout {

    /**
     * onDraw sets the text sizes of valuePaint and namePaint, but setValues reads their ascent and
     * descent; if setValues runs before the first draw, those metrics come from the Paint default
     * text size.
     */
    private Paint barPaint, valuePaint, namePaint, linePaint;
    private Path barPath;

    private Context context;

    private int barWidth; // 条子的宽度

    /**
     * Horizontal inset of each bar within its column, set in setValues to half of what is left of
     * the column width after barWidth; it becomes negative when a column is narrower than
     * barWidth.
     */
    private int barMargin;

    private int textPadding;
    /*数据*/
    private BkBarData data;
    /*布局位置坐标*/
    private int left, top, right, height;

    /**
     * Four parallel arrays with one slot per value, rebuilt by setValues: columnRects cover the
     * whole column height for hit testing, and the other three split that height into the value,
     * bar and name bands.
     */
    private RectF[] columnRects, valueRects, barRects, nameRects;


    /*需要绘制底边线*/
    private boolean needLineBottom;

    /*选中的位置*/
    private int selectedIndex = -1;


    public BkTopBarView(Context context) {
        this(context, null);
    }

    public BkTopBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BkTopBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        namePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPath = new Path();

        initSizes(context);

    }

    private void initSizes(Context context) {
        this.context = context;

        // Bar width is fixed at 30 dp converted to pixels; textPadding is added above and below
        // each text band when setValues measures the band heights.
        barWidth = DisplayUtil.dpToPxWith(context, 30f);// 长条的宽度
        textPadding = DisplayUtil.dpToPxWith(context, 3f);// 背景或者文字的padding

    }

    /**
     * 获取点到的板块位置
     */
    private boolean hitTestColumn(float x, float y) {
        // Columns are checked in order with strict bounds, so a point exactly on a column edge
        // hits nothing; the first match sets selectedIndex, and a miss leaves selectedIndex
        // unchanged.
        if (columnRects != null) {
            for (int i = 0; i < columnRects.length; i++) {
                if (
                        columnRects[i] != null && columnRects[i].left < x && columnRects[i].right > x && columnRects[i].top < y && columnRects[i].bottom > y) {
                    selectedIndex = i;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /*底部文字*/
        valuePaint.setTextSize(DisplayUtil.getInstance().legacyDpToPxWith(context, 12f) * Theme.UI_SCALE.getScale());
        // Both text paints are resized on every draw to 12 dp times the theme UI scale, but the
        // band heights measured in setValues keep the metrics they had at that time.
        namePaint.setTextSize(DisplayUtil.getInstance().legacyDpToPxWith(context, 12f) * Theme.UI_SCALE.getScale());

        // Nothing is drawn until setValues has accepted data. The loop also indexes barRects,
        // colors, valAfterFormat and name by the same i, so each of them must be at least as long
        // as valuePres.
        if (data == null || data.valuePres == null || data.valuePres.length <= 0) {
            return;
        }

        /*柱形*/
        int len = data.valuePres.length;

        for (int i = 0; i < len; i++) {
            /*柱的画笔颜色根据数据来源设置*/
            barPath.reset();
            barPath.addRect(barRects[i], Path.Direction.CCW);
            barPaint.setColor(data.colors[i]);
            canvas.drawPath(barPath, barPaint);
            valuePaint.setColor(Theme.T3);
            valuePaint.setTypeface(Theme.digtalTypeFace);
            DrawUtils.drawText(canvas, String.valueOf(data.valAfterFormat[i]), valuePaint, valueRects[i], 4352, true);
            valuePaint.setColor(Theme.T1);
            // Names are drawn with valuePaint in colour T1; namePaint only supplies the metrics
            // for the name band height in setValues.
            DrawUtils.drawText(canvas, data.name[i], valuePaint, nameRects[i], 4352, true);
        }
        if (needLineBottom) {
            linePaint.setColor(Theme.L2);
            // The base line runs between the recorded layout left and right positions, each inset
            // by half of barMargin, at the bottom of the bars, which is the top of the name band.
            canvas.drawLine((float) this.left + barMargin / 2, barRects[0].bottom - 1f, (float) this.right - barMargin / 2, barRects[0].bottom, linePaint);
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down is taken from the children only when it lands inside a column; MOVE and UP always
        // return true, so any later event that still passes through here goes to onTouchEvent.
        int action = ev.getAction();
        boolean consumed = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                consumed = hitTestColumn(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                consumed = true;
                break;
        }
        return consumed;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Bounds are refreshed only when the layout changes, and the rects are not rebuilt here,
        // so setValues has to be called again after a size change.
        if (changed) {
            left = l;
            // top is always 0, so bar, value and name rects are in this view's own coordinates.
            // columnRects use the same own coordinates, spanning top to height.
            top = t - t;
            right = r;
            height = b - t;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so the whole gesture stays with this view; only an UP
        // inside a column notifies the listener, passing the first column that contains the point.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (hitTestColumn(event.getX(), event.getY())) {
                if (this.stickClickListener != null && selectedIndex != -1) {
                    stickClickListener.onStickClick(selectedIndex);
                }
            }
        }
        return true;
    }

    public void setNeedLineBottom(boolean needLineBottom) {
        this.needLineBottom = needLineBottom;
    }

    public void setStickClickListener(OnStickClickListener stickClickListener) {
        this.stickClickListener = stickClickListener;
    }

    /**
     * Set from outside and read in onTouchEvent; while it is null, taps are still consumed but no
     * callback is made.
     */
    private OnStickClickListener stickClickListener;

    public interface OnStickClickListener {
        void onStickClick(int pos);
    }

    public void setValues(BkBarData barBeans) {
        // Null data, or a null or empty valuePres, is ignored, and the previous data and rects
        // stay in use.
        if (barBeans == null) {
            return;
        }
        float[] values = barBeans.valuePres;
        if (values == null || values.length == 0) {
            return;
        }
        this.data = barBeans;
        barBeans.valuePres = values;
        barBeans.vol = barBeans.vol;

        int valLength = values.length;

        columnRects = new RectF[valLength];
        valueRects = new RectF[valLength];
        barRects = new RectF[valLength];
        nameRects = new RectF[valLength];


        /*总宽度*/
        int totalWidth = right - left;
        int totalHeight = height - top;

        /*长度需要向下取整，不能出现小数情况，会影响后续绘制连续性*/
        int itemWidth = totalWidth / valLength;
        // Example: a 300 px wide view with 3 values gives itemWidth 100. If barWidth converts to
        // 30 px, barMargin is 35 and each bar spans x 35 to 65 inside its column. Integer division
        // drops any remainder, which leaves the rightmost pixels outside every column.
        barMargin = (itemWidth - barWidth) / 2;
        /*值的高度*/
        float valueHeigh = Math.abs(valuePaint.ascent()) + Math.abs(valuePaint.descent()) + textPadding * 2;
        /*条子最大高度*/
        float top01 = top + valueHeigh;

        /*底部文字高度*/

        float bottomHeight = Math.abs(namePaint.ascent()) + Math.abs(namePaint.descent()) + textPadding * 2;
        /*条子高度*/
        for (int i = 0; i < valLength; i ++) {
            // Bar height is the value's share of vol times the space left between the two text
            // bands. Example: height 200, both bands 20 and a share of 0.5 give top02 = 200 - 0.5
            // * 160 = 120, so the value band spans 80 to 100, the bar 100 to 180 and the name band
            // 180 to 200.
            float percent = (barBeans.valuePres[i]) / barBeans.vol;//占比
            float top02 = height - percent * (totalHeight - bottomHeight - valueHeigh);/*条子最小*/
            // When top02 comes out smaller than valueHeigh, which takes a share over 1, it is
            // reset to top01; top01 equals valueHeigh because top is 0.
            if (top02 - valueHeigh < top) {
                top02 = top01;
            }
            /*创建选中区块*/
            columnRects[i] = new RectF(itemWidth * i, top, itemWidth * (i + 1), height);
            /*创建文字区块*/
            valueRects[i] = new RectF(itemWidth * i, (int) (top02 - valueHeigh - bottomHeight), itemWidth * (i + 1), (int) top02 - bottomHeight);
             /*创建条子区块*/
            barRects[i] = new RectF(itemWidth * i + barMargin, (int) top02 - bottomHeight, itemWidth * (i + 1) - barMargin, (int) (height - bottomHeight));
            /*创建名称区块*/
            nameRects[i] = new RectF(itemWidth * i, (int) (height - bottomHeight), itemWidth * (i + 1), height);
        }

    }

}
