/*
 * Draws a scrollable, zoomable candlestick chart split into a main pane and an indicator pane,
 * each painted by a BaseChartRenderer obtained from ChartFactory. onLayout cuts the padded area
 * 67/33 into KlineChartArea pieces and creates any missing renderers. The first draw after a
 * layout, and each refreshCharts once laid out, go through rebuildCharts, which replaces renderers
 * whose indicator no longer matches the stored config. Single-finger touches reach TouchHandler
 * through GestureHandler to move a shared crosshair and scroll at the edges; two-finger touches go
 * to ScaleGestureHelper to change the bar width, and selection and double-tap events are passed to
 * the registered listeners.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import cn.galvizo.data.DataKline;
import cn.galvizo.data.Goods;
import cn.galvizo.pf.R;
import cn.galvizo.quote.QuoteListener;
import cn.galvizo.std.chart.BaseChartRenderer;
import cn.galvizo.std.chart.ChartFactory;
import cn.galvizo.std.chart.KlineChartRenderer;
import cn.galvizo.utils.GestureHandler;
import cn.galvizo.utils.ScaleGestureHelper;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;

public class YMChartKline extends LinearLayout {
    /**
     * Static text sizes and colors are written in the constructor and shared by every instance of
     * this class.
     */
    public static float labelTextSize;
    public static float valueTextSize;
    public static float smallTextSize;
    public static int upColor = 0xff5095ee;
    public static int downColor = 0xffe63b14;
    public static int textColor;
    public static int gridColor;

    /**
     * True while a crosshair is shown; set by touches and by moveLeft/moveRight, cleared by
     * hideCrosshair and by a touch end or cancel.
     */
    public boolean crosshairActive;


    private KlineChartArea[] areas;
    
    /**
     * Two entries, so areas and charts have length 2, every areas.length > 2 branch is skipped,
     * and pane 1 shows the third indicator.
     */
    private float[] weights = {0.67f, 0.33f};
    
    private BaseChartRenderer[] charts;
    private int marketType;
    
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    //主图颜色
    private int[] mainColors = {0xff3d3d3d, 0xff3d3d3d, 0xff3d3d3d, 0xff3d3d3d, 0xff3d3d3d};
    /**
     * Grey palettes for the main pane (five entries) and the sub pane (three), matching the layer
     * counts set in onLayout; the white highlight arrays replace them when themeStyle is 1.
     */
    private int[] subColors = {0xff3d3d3d, 0xff3d3d3d, 0xff3d3d3d};
    private int[] mainHighlights = {0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff};
    private int[] subHighlights = {0xffffffff, 0xffffffff, 0xffffffff};
    
    private Goods.IND mainIndicator = Goods.IND.MA;
    private Goods.IND secondIndicator = Goods.IND.VMA;
    private Goods.IND thirdIndicator = Goods.IND.MACD;
    private Goods.PERIOD period = Goods.PERIOD.Kline_day;
    
    private final int modeNormal;
    private final int modeMinimal;
    private final int modeFull;
    
    /**
     * 0 before any layout, 1 after onLayout, 2 once rebuildCharts has run; onDraw rebuilds only at
     * stage 1 and refreshCharts only above 0.
     */
    private int layoutStage;

    private ScaleGestureHelper scaleHelper;
    private GestureHandler gestureHandler;

    public boolean drawEnabled;
    public Bitmap asteriskBitmap;

    
    public YMChartKline(Context context) {
        this(context, null);
    }
    
    public YMChartKline(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        modeNormal = 0;
        modeMinimal = 1;
        modeFull = 2;
        
        layoutStage = 0;

        areas = new KlineChartArea[weights.length];
        charts = new BaseChartRenderer[areas.length];

        drawEnabled = true;

        if (gestureHandler == null) {
            // GestureHandler is built around TouchHandler, which updates the crosshair and scrolls
            // for single-finger input.
            TouchHandler handler = new TouchHandler();
            gestureHandler = new GestureHandler(handler);
        }
        
        if (scaleHelper == null) {
            scaleHelper = new ScaleGestureHelper();
            scaleHelper.setOnScaleListener(new ScaleGestureHelper.OnScaleListener() {
                @Override
                public final void onScale(float width) {
                    for (BaseChartRenderer chart : charts) {
                        chart.touching = false;
                        chart.barWidth = width;
                        chart.offsetX = 0;
                    }

                    refreshCharts();
                }
            });
        }

        asteriskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.asterisk_orange);
        
        // These statics are replaced by theme colors on every construction, overriding the
        // initializers above.
        textColor = ThemeUtils.getColor(getContext(), ThemeRes.ColorKey.mainColorKey);
        gridColor = ThemeUtils.getColor(getContext(), ThemeRes.ColorKey.subColorKey);
        this.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorKey.backgroundColorKey));
        // 获取控件的字体大小
        Resources r = getResources();
        labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, r.getDisplayMetrics());
        valueTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, r.getDisplayMetrics());
        smallTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, r.getDisplayMetrics());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        
        if (changed) {
            // Uses local coordinates from the padding, with a bottom strip one text height tall
            // left out of the chart area.
            RectF bounds = new RectF(getPaddingLeft(), getPaddingTop(),
                        getRight() - getPaddingRight(),
                        getBottom() - getPaddingBottom() - getTextHeight());
            
            float yStart = bounds.top;
            float yEnd = bounds.top;
            for (int i = 0; i < weights.length; i++) {
                // The split is cumulative: with a 300 px tall area, pane 0 spans 0–201 and pane 1
                // spans 201–300.
                yEnd += bounds.height() * weights[i];
                areas[i] = new KlineChartArea(new RectF(bounds.left, yStart, bounds.right, yEnd));

                yStart = yEnd;
            }

            if (ThemeRes.themeStyle == 1) {
                mainColors = mainHighlights;
                subColors = subHighlights;
            }

            // The main pane gets five layers and a baseline at the full chart bottom, and loses
            // one text height at both top and bottom; bounds keeps the untrimmed rectangle.
            areas[0].layer = 5;
            areas[0].baseline = bounds.bottom;
            areas[0].colors = mainColors;
            areas[0].top = (areas[0].top + getTextHeight());
            areas[0].bottom = (areas[0].bottom - getTextHeight());

            areas[1].layer = 3;
            areas[1].colors = subColors;
            // The sub pane loses one text height at the top.
            areas[1].top = (areas[1].top + getTextHeight());

            if (areas.length > 2) {
                areas[2].layer = 3;
                areas[2].colors = subColors;
                areas[2].top = (areas[2].top + getTextHeight());
            }
            
            // Only missing renderers are created here; existing ones keep their state and are
            // reconfigured by updateCharts.
            if (charts[0] == null) {
                charts[0] = ChartFactory.create(marketType, period, mainIndicator, areas[0]);
            }
            if (areas.length > 2) {
                if (charts[1] == null) {
                    charts[1] = ChartFactory.create(marketType, period, secondIndicator, areas[1]);
                }
                if (charts[2] == null) {
                    charts[2] = ChartFactory.create(marketType, period, thirdIndicator, areas[2]);
                }
            } else {
                if (charts[1] == null) {
                    charts[1] = ChartFactory.create(marketType, period, thirdIndicator, areas[1]);
                }
            }
            updateCharts();
            updateChildLayout();
        }

        // Set even when changed is false, so any layout pass makes the next draw rebuild the
        // renderers.
        layoutStage = 1;
    }

    private void updateCharts() {
        float paddingLeft = 0;

        // The paint's text size is saved and restored so the shared paint is left as it was; the
        // margin itself comes only from the left padding.
        float textSize = paint.getTextSize();
        paint.setTextSize(labelTextSize);
        paddingLeft = getPaddingLeft();
        paint.setTextSize(textSize);

        if (charts[0] != null)
            charts[0].updateConfig(this.marketType, this.period, this.mainIndicator);
        if (areas.length > 2) {
            if (charts[1] != null)
                charts[1].updateConfig(this.marketType, this.period, this.secondIndicator);
            if (charts[2] != null)
                charts[2].updateConfig(this.marketType, this.period, this.thirdIndicator);
        } else {
            if (charts[1] != null)
                charts[1].updateConfig(this.marketType, this.period, this.thirdIndicator);
        }

        // Every renderer is called without a null check, so this runs only after onLayout has
        // filled charts.
        for (BaseChartRenderer chart : charts) {
            chart.setLeftMargin(paddingLeft);
        }
        // Each renderer gets the left padding as both its left and its right margin.
        if (charts.length > 0 && charts[0] != null) {
            charts[0].setRightMargin(paddingLeft);
        }
        if (charts.length > 2 && charts[2] != null) {
            charts[2].setRightMargin(paddingLeft);
        }
        if (charts.length > 1 && charts[1] != null) {
            charts[1].setRightMargin(paddingLeft);
        }
    }

    private float getTextHeight() {
        paint.setTextSize(labelTextSize);
        return paint.descent() - paint.ascent() + 4;
    }

    private void updateChildLayout() {
        View menuView = getChildAt(0);

        if (menuView != null) {
            menuView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) menuView.getLayoutParams();
            if (areas[0] != null) {
                menuView.setVisibility(View.VISIBLE);
                // The menu's top margin is the main pane height minus the menu height, so its
                // bottom lines up with the bottom of the main pane; a 400 px pane and a 40 px menu
                // give 360.
                params.topMargin = (int) areas[0].bounds.height() - menuView.getMeasuredHeight();
            }
            // Requests a new layout so the changed margin and visibility take effect.
            requestLayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // The first draw after a layout rebuilds the renderers and moves layoutStage to 2.
        if (layoutStage == 1) {
            rebuildCharts();
        }

        canvas.save();
        
        for (int i = 0; i < areas.length; i++) {
            if (charts[i] != null) {
                charts[i].draw(canvas, areas[i]);
            }
        }
        
        canvas.restore();
    }
    
    public final boolean moveLeft() {
        // Only the main renderer's result decides the refresh and the return value; the sub
        // renderer is moved in step with it.
        boolean ok = charts[0].moveLeft();
        charts[1].moveLeft();
        crosshairActive = true;

        if (ok) 
            refreshCharts();
        
        return ok;
    }
    
    public final boolean moveRight() {
        boolean ok = charts[0].moveRight();
        charts[1].moveRight();
        crosshairActive = true;

        if (ok) 
            refreshCharts();
        
        return ok;
    }
    
    public final boolean hasData() {
        // Ready means the main renderer exists and reports isReady.
        return charts[0] != null && charts[0].isReady();
    }

    public final void hideCrosshair() {
        if (crosshairActive) {
            // Hands touch interception back to the parent once the crosshair is gone.
            this.requestDisallowIntercept(false);

            crosshairActive = false;

            for (BaseChartRenderer chart : charts) {
                chart.touching = false;
                // -1 marks that no touch position is held.
                chart.touchX = -1;
            }

            invalidate();
        }
    }

    private void requestDisallowIntercept(boolean disable) {
        ViewParent parent = getParent();

        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disable);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = true;

        // With two or more pointers the parent stops intercepting and the event goes to the scale
        // helper; the event is always reported as handled.
        if (ev.getPointerCount() > 1) {
            requestDisallowIntercept(true);
            scaleHelper.onTouchEvent(ev);
        } else {
            handled = gestureHandler.handleTouch(ev);
        }

        return handled;
    }

    public final void zoomOut() {
        for (BaseChartRenderer chart : charts) {
            // Bar width moves by 2 and stays within 4 to 26; for example 5 - 2 = 3 is raised to 4.
            chart.barWidth -= 2;
            if (chart.barWidth < 4)
                chart.barWidth = 4;
        }
        refreshCharts();
    }
    
    public final void zoomIn() {
        for (BaseChartRenderer chart : charts) {
            chart.barWidth += 2;
            // For example 25 + 2 = 27 is capped at 26.
            if (chart.barWidth > 26)
                chart.barWidth = 26;
        }
        refreshCharts();
    }
    
    public final void refreshCharts() {
        // Repositions the menu, rebuilds once laid out, and uses postInvalidate so it can be
        // called from other threads.
        updateChildLayout();
        if (layoutStage > 0)
            rebuildCharts();
        postInvalidate();
    }
    
    private void rebuildCharts() {
        layoutStage = 2;
        // A dirty main renderer forces a rebuild even when its indicator still matches.
        boolean indicatorChanged = false;
        if (charts[0] != null) {
            indicatorChanged = charts[0].isDirty();
        }

        // A new renderer is built from the current config, and the old one's inheritFrom is called
        // with it before it is replaced.
        if (charts[0] == null || charts[0].indicatorChanged(mainIndicator) || indicatorChanged) {
            BaseChartRenderer c0 = ChartFactory.create(marketType, period, mainIndicator, areas[0]);
            if (charts[0] != null) {
                charts[0].inheritFrom(c0, true);
            }
            charts[0] = c0;
            // A new main renderer forces the sub renderers to be rebuilt as well.
            indicatorChanged = true;
        }

        if (areas.length > 2) {
            if (charts[1] == null || charts[1].indicatorChanged(secondIndicator) || indicatorChanged) {
                BaseChartRenderer c1 = ChartFactory.create(marketType, period, secondIndicator, areas[1]);
                charts[1].inheritFrom(c1, indicatorChanged);
                charts[1] = c1;
            }
            
            if (charts[2] == null || charts[2].indicatorChanged(thirdIndicator) || indicatorChanged) {
                BaseChartRenderer c2 = ChartFactory.create(marketType, period, thirdIndicator, areas[2]);
                charts[2].inheritFrom(c2, indicatorChanged);
                charts[2] = c2;
            }
        } else {
            // Rebuilt when its indicator differs from thirdIndicator or the main renderer was
            // rebuilt; that flag is passed on to inheritFrom.
            if (charts[1] == null || charts[1].indicatorChanged(thirdIndicator) || indicatorChanged) {
                BaseChartRenderer c1 = ChartFactory.create(marketType, period, thirdIndicator, areas[1]);
                charts[1].inheritFrom(c1, indicatorChanged);
                charts[1] = c1;
            }
        }
        // Pushes the config and margins to whichever renderers were just created.
        updateCharts();

        // The view's drawEnabled flag and the asterisk bitmap are copied onto the main renderer,
        // the bitmap only when it is a KlineChartRenderer.
        charts[0].drawEnabled = drawEnabled;
        if (charts[0] instanceof KlineChartRenderer) {
            ((KlineChartRenderer) charts[0]).asteriskBitmap = asteriskBitmap;
        }

        // Reattached on every rebuild because charts[0] may be a new object; it forwards
        // selections to whatever checkListener is set when the event fires.
        charts[0].setOnSelectListener(new BaseChartRenderer.OnSelectListener() {
            @Override
            public final void onSelect(DataKline data, DataKline oldData) {
                if (checkListener != null)
                    checkListener.onCheckChanged(data, oldData);

            }
        });
    }
    
    /**
     * Parameter order is main, third, second. Only stores the values; they take effect at the next
     * rebuild, via refreshCharts or the first draw after a layout.
     */
    public final void setConfig(int marketType, Goods.PERIOD period, Goods.IND mainIndicator, Goods.IND thirdIndicator, Goods.IND secondIndicator) {
        this.marketType = marketType;
        this.period = period;
        this.mainIndicator = mainIndicator;
        this.secondIndicator = secondIndicator;
        this.thirdIndicator =  thirdIndicator;
    }
    
    /**
     * Receives single-finger callbacks and keeps the crosshair position the same on every
     * renderer.
     */
    private final class TouchHandler implements QuoteListener {
        private boolean touching;
        private int touchX = -1;
        
        @Override
        public final void beginTouch(MotionEvent e) {
            // Stops the parent from intercepting so horizontal drags stay with the chart, then
            // tells checkListener that a selection has started.
            requestDisallowIntercept(true);
            touching = true;

            crosshairActive = touching;

            touchX = (int) e.getX();
            
            for (BaseChartRenderer chart : charts) {
                chart.touching = touching;
                chart.touchX = touchX;
            }
            
            invalidate();
            
            if (checkListener != null) {
                checkListener.onCheckStart();
            }
        }

        /**
         * Time of the last accepted edge scroll, read by canRepeat.
         */
        long lastActionTime;

        @Override
        public final void moveTouch(MotionEvent e) {
            touchX = (int) e.getX();
            touching = true;
            crosshairActive = touching;

            // Past the main pane's left bound the chart scrolls left, past its right bound it
            // scrolls right; in both cases touchX is not pushed to the renderers.
            if (touchX < charts[0].getLeftBound()) {
                if (canRepeat())
                    moveLeft();
            } else if (touchX > charts[0].getRightBound()) {
                if (canRepeat())
                    moveRight();
            } else {
                for (BaseChartRenderer chart : charts) {
                    chart.touchX = touchX;
                    chart.touching = touching;
                }

                invalidate();
            }
        }

        // Allows at most one scroll step per 100 ms while the finger is past the chart edge
        private boolean canRepeat() {
            boolean allowed;
            // Calls 50 ms apart give false for the second; lastActionTime changes only when a step
            // is allowed, so the interval runs from the last accepted step.
            if (System.currentTimeMillis() - lastActionTime < 100) {
                allowed = false;
            } else {
                lastActionTime = System.currentTimeMillis();
                allowed = true;
            }
            return allowed;
        }

        @Override
        public final void endTouch() {
            // Releases the parent and clears the touch on every renderer, ending the crosshair.
            requestDisallowIntercept(false);
            touching = false;

            crosshairActive = touching;
            touchX = -1;
            
            for (BaseChartRenderer chart : charts) {
                chart.touching = touching;
                chart.touchX = touchX;
            }
            
            invalidate();
        }

        @Override
        public final void cancelTouch() {
            // Handled the same way as endTouch.
            requestDisallowIntercept(false);
            touching = false;

            crosshairActive = touching;
            touchX = -1;
            
            for (BaseChartRenderer chart : charts) {
                chart.touching = touching;
                chart.touchX = touchX;
            }
            
            invalidate();
        }

        @Override
        public final void onDoubleTap() {
            // Each renderer flips its own flag; the view's flag follows the main renderer and is
            // reported to the double-click listener.
            for (BaseChartRenderer chart : charts) {
                chart.drawEnabled = !chart.drawEnabled;
            }

            drawEnabled = charts[0].drawEnabled;

            invalidate();

            if (doubleClickListener != null) {
                doubleClickListener.onDoubleClick(drawEnabled);
            }
        }
    }

    private OnCheckListener checkListener;

    public interface OnCheckListener {
        public void onCheckChanged(DataKline k, DataKline prev);

        public void onCheckStart();
    }

    public void setOnCheckListener(OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    private OnDoubleClickListener doubleClickListener;

    public interface OnDoubleClickListener {
        public void onDoubleClick(boolean lockXY);
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    /**
     * Pane geometry plus its value scale; left, right, top and bottom start as a copy of bounds
     * and can be trimmed without moving bounds.
     */
    public final class KlineChartArea {
        public RectF bounds;

        public int layer;
        public float top;
        public float bottom;
        public float left;
        public float right;

        public int[] colors;

        public float baseline;
        public ArrayList<Float> gridLines = new ArrayList<>();
        /**
         * The initializer runs before the constructor, while layer is still 0, so setValues must
         * supply the scale before valueToY or yToValue is used.
         */
        public long[] values = new long[layer];

        public float step;

        public KlineChartArea(RectF bounds) {
            this.bounds = bounds;

            left = bounds.left;
            right = bounds.right;
            top = bounds.top;
            bottom = bounds.bottom;
        }

        /**
         * Stores the scale and rebuilds interior grid lines evenly between top and bottom; with 5
         * values, top 0 and bottom 100, lines land at 25, 50 and 75, and fewer than 3 values give
         * none.
         */
        public final void setValues(long[] values) {
            this.values = values;
            gridLines.clear();

            float step = 1f / (values.length - 1);
            for (int i = 1; i < values.length - 1; i++) {
                gridLines.add(top + (bottom - top) * step * i);
            }
        }

        public final float valueToY(float v) {
            float y = top;

            // The range comes only from the first and last entries, swapped if they are in
            // descending order; middle entries do not affect the scale.
            long max = values[values.length - 1];
            long min = values[0];

            max = Math.max(max, min);
            min = Math.min(values[values.length - 1], min);

            y = top;
            // Linear map with max at top and min at bottom; with top 0, bottom 100, min 10, max 20
            // and v 15 the result is 50.
            y = (y * (v - min) + (bottom * (max - v))) / (max - min);
            // When min equals max the float division gives infinity or NaN, so the value is
            // replaced: nonzero v goes to top, zero goes to bottom - 2.
            if (max - min == 0) {
                if (v != 0)
                    y = top;
                else
                    y = bottom - 2;
            }

            // The result is held between top and bottom - 2.
            if (y < top) {
                y = top;
            } else if (y > bottom - 2) {
                y = bottom - 2;
            }
            return y;
        }

        public final float yToValue(float y) {
            float v = top;

            long max = values[values.length - 1];
            long min = values[0];

            max = Math.max(max, min);
            min = Math.min(values[values.length - 1], min);

            long range = max - min;
            float offset = Math.abs(y - min);
            // A zero range returns top; any result is held between top and bottom.
            if (range != 0) {
                v = (1f - offset / range) * (bottom - top) + top;
            } else {
                v = top;
            }

            if (v < top) {
                v = top;
            } else if (v > bottom) {
                v = bottom;
            }

            return v;
        }
    }
}
