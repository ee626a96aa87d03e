/*
 * A two-tab view: a header strip of clickable-looking titles sits above the selected chart, with a
 * separator line and a colored bottom rule. setGoodsType picks which of the two chart items are
 * offered and in what order. layoutCharts splits the width evenly among the tab rects and gives
 * every chart the same area under the header. onDraw paints the background, the titles, the
 * underline on the selected title, and then the current chart. A touch that starts and ends inside
 * the current chart's bounds reports a "more" click to the listener.
 */
package cn.galvizo.std.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.data.GoodsUtils;
import cn.galvizo.std.view.YMChartFS;
import cn.galvizo.utils.CanvasTextUtils;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;

import java.util.ArrayList;
import java.util.List;

public class ChartRightDrawer extends View {
    public ChartRightDrawer(Context context) {
        super(context);
        initView();

    }

    public ChartRightDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public ChartRightDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();

    }

    /**
     * Rebuilds the tab list from the goods type. The tick chart is appended first, and the
     * five-level chart is then inserted at index 0, so when both apply the order is five-level
     * then tick. If the old index no longer fits, it falls back to 0: with two charts at index 1
     * and a type that keeps only one, the index becomes 0.
     */
    public final void setGoodsType(int goodsType) {
        mGoodsType = goodsType;
        this.TitleArr.clear();
        this.ChartArr.clear();

        if (!GoodsUtils.IsHK(goodsType)) {
            this.TitleArr.add("分笔");
            this.ChartArr.add(this.tickChart);
        }

        if (!GoodsUtils.IsBK(goodsType) && !GoodsUtils.IsZS(goodsType) && !GoodsUtils.IsHK(goodsType)) {
            this.TitleArr.add(0, "五档");
            this.ChartArr.add(0, this.fiveLevelChart);
            this.fiveLevelChart.reset();
        }

        if (this.mCurrentIndex > this.ChartArr.size() - 1) {
            this.mCurrentIndex = 0;
        }

        this.layoutCharts();
    }

    private int mGoodsType;
    private float mWidth;
    private float mHeight;
    /**
     * Height of the tab header strip, set to 29dp in layoutCharts; charts are drawn below it.
     */
    private float mSeparatorY;
    private Paint paint;
    private int bottomMargin;

    private FiveLevelChart fiveLevelChart;
    private TickChart tickChart;
    private ChartItemChangeListener mItemChangeListener;

    private int mCurrentIndex;

    private List<String> TitleArr = new ArrayList<>();
    private List<RectF> rectfArr = new ArrayList<>();
    private List<ChartItem> ChartArr = new ArrayList<>();
    private boolean press;

    private void initView() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);

        fiveLevelChart = new FiveLevelChart(getContext());
        tickChart = new TickChart(getContext());
        // Space reserved under the charts: the height of an 11sp text line plus 5 pixels.
        bottomMargin = getBotttomMargin();

    }

    /**
     * Area above the bottom margin; onDraw fills it with the background color and draws the bottom
     * rule along its lower edge.
     */
    RectF contentRect = new RectF();

    private int getBotttomMargin() {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        return (int) (paint.descent() - paint.ascent() + 5);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        RectF bounds = ChartArr.get(mCurrentIndex).getBounds();
        boolean handled = false;
        switch (event.getAction()) {

            // Returning true on ACTION_DOWN is what makes this view receive the matching
            // ACTION_UP, so a press only counts if it starts inside the current chart.
            case MotionEvent.ACTION_DOWN:
                press = bounds.contains(event.getX(), event.getY());
                if (press) {
                    handled = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!press) {
                    break;
                }
                if (bounds.contains(event.getX(), event.getY())) {
                    if (mMoreClickListener != null) {
                        mMoreClickListener.onMoreClick();
                        handled = true;
                        break;
                    }
                }
                press = false;
                break;
        }
        if (!handled) {
            handled = super.onTouchEvent(event);
        }
        return handled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutCharts();
    }

    /**
     * Must rerun whenever the chart list changes, because the tab rects and chart bounds depend on
     * the chart count. For example, a width of 300 with two charts gives title rects spanning
     * 0–150 and 150–300.
     */
    private void layoutCharts() {
        int left = getLeft();
        int top = getTop();
        int right = getRight();
        int bottom = getBottom();
        bottom -= bottomMargin;
        mWidth = right - left;
        mHeight = bottom - top;
        mSeparatorY = 29 * getResources().getDisplayMetrics().density;
        contentRect = new RectF(0, 0, mWidth, mHeight);
        for (int i = 0; i < ChartArr.size(); i++) {
            RectF rectf = new RectF(0, mSeparatorY, mWidth, bottom);
            ChartArr.get(i).setBounds(rectf);
        }

        rectfArr.clear();
        float width = mWidth / ChartArr.size();
        for (int i = 0; i < ChartArr.size(); i++) {
            RectF recf = new RectF(i * width, 0, (i + 1) * width, mSeparatorY);
            rectfArr.add(recf);
        }
    }

    /**
     * Both charts refresh with the stored goods type, whichever of them are listed; postInvalidate
     * lets this be called from a non-UI thread.
     */
    public final void refreshData() {
        this.fiveLevelChart.refresh(mGoodsType);
        this.tickChart.refresh(mGoodsType);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Theme mode 0 selects -1; any other mode selects the fixed dark value below.
        int rightColor = -1;
        if (ThemeRes.themeMode == 0) {
            rightColor = -1;
        } else {
            rightColor = -15461865;
        }

        paint.setColor(rightColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(contentRect, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < rectfArr.size(); i++) {
            int color = 0xff8e8e8e;
            if (mCurrentIndex == i) {
                color = 0xff4690ef;
            }
            paint.setColor(color);

            RectF rectf = rectfArr.get(i);
            CanvasTextUtils.drawText(canvas, TitleArr.get(i), paint, rectf,
                    Gravity.CENTER);

            if (mCurrentIndex == i) {
                // underline the selected tab title
                float lineWidth = 2 * getResources().getDisplayMetrics().density;
                paint.setStrokeWidth(lineWidth);
                canvas.drawLine(rectf.centerX() - paint.getTextSize() * 1.5f,
                        rectf.bottom - lineWidth / 2,
                        rectf.centerX() + paint.getTextSize() * 1.5f,
                        rectf.bottom - lineWidth / 2, paint);
            }
        }

        paint.setColor(0xff8e8e8e);
        paint.setStrokeWidth(1);
        canvas.drawLine(0, mSeparatorY, mWidth, mSeparatorY, paint);

        if (!ListUtils.isEmpty(ChartArr)) {
            // The chart draws itself into the bounds layoutCharts assigned, under the separator.
            ChartArr.get(mCurrentIndex).draw(canvas);
        }

        paint.setColor(YMChartFS.downColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        // With a 2px stroke centered one pixel above the content bottom, the rule fills the last
        // two pixel rows of contentRect.
        canvas.drawLine(0, contentRect.bottom - 1, mWidth,
                contentRect.bottom - 1, paint);
    }

    private MoreClickListener mMoreClickListener;

    public void setOnMoreClickListner(MoreClickListener listener) {
        mMoreClickListener = listener;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public final boolean switchToNextChart() {

        // With two charts the index cycles 0→1→0. With one chart the guard fails and false is
        // returned.
        int currentIndex2 = (mCurrentIndex + 1) % ChartArr.size();
        if (ChartArr.size() > 1 && mCurrentIndex != currentIndex2) {

            setCurrentIndex(currentIndex2);
            return true;
        }
        return false;
    }

    /**
     * Stores the index only; nothing here triggers a redraw.
     */
    public void setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;

        if (mItemChangeListener != null) {
            ChartItem item = ChartArr.get(currentIndex);
        }
    }

    public ChartItem getCurrentChart() {
        if (ChartArr.size() == 0) {
            return null;
        }
        return ChartArr.get(mCurrentIndex);
    }

    public interface MoreClickListener {
        void onMoreClick();
    }

    /**
     * A chart shown under the header; its bounds come from layoutCharts and also serve as the
     * touch area in onTouchEvent.
     */
    public interface ChartItem {
        void draw(Canvas canvas);

        RectF getBounds();

        void setBounds(RectF rect);

    }

    public interface ChartItemChangeListener {

    }

    public ChartItemChangeListener getOnItemChangeListener() {
        return mItemChangeListener;
    }

    public void setOnItemChangeListener(ChartItemChangeListener listener) {
        mItemChangeListener = listener;
    }
}
