/*
 * Draws a row of bars from a Statistic_Diagram array, with each entry's value above its bar in the
 * bar's colour and its name below, and reports which column is tapped. onLayout records the
 * bounds. setValues turns each entry's share of StickData.vol into tap, value, bar and name rects,
 * and onDraw paints those rects with a fixed colour per slot. Entries are laid out in reverse:
 * slot i, counted from the left, shows entry len - 1 - i, in both setValues and onDraw. A release
 * inside a column passes the slot index, not the entry index, to OnStickClickListener.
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
import cn.galvizo.level2.main.marketnew.pojo.StickData;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;

import nano.UpdownStatisticResponse;

/**
 * 板块统计，大面积涨跌、涨跌股柱形占比 VIEW
 */

public class StickView extends LinearLayout {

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
     * Horizontal inset of each bar in its column, set in setValues to half of what is left of the
     * column width after barWidth; it becomes negative when a column is narrower than barWidth.
     */
    private int barMargin;

    private int textPadding;
    /*数据*/
    private UpdownStatisticResponse.UpdownStatistic_Response.Statistic_Diagram[] stickDiagram;
    /*布局位置坐标*/
    private int left, top, right, height;

    /**
     * Four parallel arrays indexed by slot, rebuilt by setValues: columnRects cover the full
     * height for hit testing, and the other three split it into value, bar and name bands.
     */
    private RectF[] columnRects, valueRects, barRects, nameRects;

    /**
     * Slot colours, rebuilt on every draw so that current Theme values are used: five C101 slots,
     * C16 for the middle slot and five C301 slots, eleven in all.
     */
    private int[] barColors;

    /*需要绘制底边线*/
    private boolean needLineBottom;

    /*选中的位置*/
    private int selectedIndex = -1;

    /**
     * Eleven labels, the same count as the slots in barColors.
     */
    public String[] labels = new String[]{"涨停", ">7", "7-5", "5-2", "2-0", "0", "0-2", "2-5", "5-7", "7<", "跌停"};

    public StickView(Context context) {
        this(context, null);
    }

    public StickView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        // Bar width is fixed at 20 dp converted to pixels; textPadding is added above and below
        // each text band when setValues measures the band heights.
        barWidth = DisplayUtil.dpToPxWith(context, 20f);// 长条的宽度
        textPadding = DisplayUtil.dpToPxWith(context, 3f);// 背景或者文字的padding

    }

    /**
     * 获取点到的板块位置
     */
    private boolean hitTestColumn(float x, float y) {
        // Columns are checked in order with strict bounds, so a point exactly on an edge hits
        // nothing; the first match sets selectedIndex to the slot index, and a miss leaves
        // selectedIndex unchanged.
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
        valuePaint.setTextSize(DisplayUtil.getInstance().legacyDpToPxWith(context, 13f) * Theme.UI_SCALE.getScale());
        // Values use 13 dp and names 10 dp, each times the theme UI scale, both in the digital
        // typeface; band heights measured earlier in setValues keep the older metrics.
        namePaint.setTextSize(DisplayUtil.getInstance().legacyDpToPxWith(context, 10f) * Theme.UI_SCALE.getScale());
        valuePaint.setTypeface(Theme.digtalTypeFace);
        namePaint.setTypeface(Theme.digtalTypeFace);

        barColors = new int[]{Theme.C101, Theme.C101, Theme.C101, Theme.C101, Theme.C101, Theme.C16, Theme.C301, Theme.C301, Theme.C301, Theme.C301, Theme.C301,};

        // Nothing is drawn until setValues has accepted a diagram. barColors has eleven entries,
        // so the diagram drawn by this loop may hold at most eleven items.
        if (stickDiagram == null || stickDiagram.length <= 0) {
            return;
        }
        int len = stickDiagram.length;

        for (int i = 0; i < len; i++) {

            /*柱的画笔颜色根据数据来源设置*/
            barPath.reset();
            barPath.addRect(barRects[i], Path.Direction.CCW);
            barPaint.setColor(barColors[i]);
            canvas.drawPath(barPath, barPaint);
            valuePaint.setColor(barColors[i]);
            // The reversed index matches the order setValues used to build the rects, so each
            // slot's text sits over the bar computed for the same entry.
            DrawUtils.drawText(canvas, String.valueOf(stickDiagram[len - 1 - i].getValue()), valuePaint, valueRects[i], 4352, true);
            namePaint.setColor(Theme.T3);
            DrawUtils.drawText(canvas, stickDiagram[len - 1 - i].getName(), namePaint, nameRects[i], 4352, true);
        }
        if (needLineBottom) {
            linePaint.setColor(Theme.L2);
            // The base line is drawn in the view's own coordinates, from half of barMargin to the
            // width minus half of barMargin, one pixel above the bars' bottom edge.
            canvas.drawLine((float) barMargin / 2, barRects[0].bottom - 1f, (float) (this.right - this.left) - barMargin / 2, barRects[0].bottom - 1f, linePaint);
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
        // so setValues must be called again after a size change.
        if (changed) {
            left = l;
            top = t - t;
            right = r;
            height = b - t;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so the gesture stays with this view; only an UP inside a
        // column notifies the listener, passing the slot index.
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

    private OnStickClickListener stickClickListener;

    public interface OnStickClickListener {
        /**
         * @param pos 选中的 索引
         */
        void onStickClick(int pos);
    }

    public void setValues(StickData stickData) {
        // A null StickData, or a null or empty diagram, is ignored, and the previous diagram and
        // rects stay in use.
        if (stickData == null) {
            return;
        }
        UpdownStatisticResponse.UpdownStatistic_Response.Statistic_Diagram[] stickDiagram = stickData.stickDiagram;
        if (stickDiagram == null || stickDiagram.length == 0) {
            return;
        }
        this.stickDiagram = stickDiagram;

        int valLength = stickDiagram.length;

        columnRects = new RectF[valLength];
        valueRects = new RectF[valLength];
        barRects = new RectF[valLength];
        nameRects = new RectF[valLength];

        /*总宽度*/
        int totalWidth = right - left;
        int totalHeight = height - top;
        /*长度需要向下取整，不能出现小数情况，会影响后续绘制连续性*/
        int itemWidth = totalWidth / valLength;
        // Example: 11 entries in a 330 px wide view give itemWidth 30. If barWidth converts to 20
        // px, barMargin is 5 and the first bar spans x 5 to 25. Integer division drops any
        // remainder, which stays right of the last column.
        barMargin = (itemWidth - barWidth) / 2;
        /*值的高度*/
        float valueHeigh = Math.abs(valuePaint.ascent()) + Math.abs(valuePaint.descent()) + textPadding * 2;
        /*条子最大高度*/
        float top01 = top + valueHeigh;

        /*底部文字高度*/
        float bottomHeight = Math.abs(namePaint.ascent()) + Math.abs(namePaint.descent()) + textPadding * 2;
        /*条子高度*/
        for (int i = 0; i < valLength; i++) {
            // Slot i takes the share of the entry counted from the end. Example: height 200, both
            // bands 20 and a share of 0.25 give top02 = 200 - 0.25 * 160 = 160, so the bar spans
            // 140 to 180 and the value band 120 to 140.
            float percent = stickDiagram[valLength - 1 - i].getValue() / stickData.vol;//占比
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
