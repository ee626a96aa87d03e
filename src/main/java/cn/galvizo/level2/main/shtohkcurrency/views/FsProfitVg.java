/*
 * A View that stacks chart layers over one CapitalFlowData: an amount chart in a left strip, an
 * animated path chart, a time axis below them, and, when gestures are enabled, a crosshair legend.
 * `setData` copies the `compact` and `expanded` flags and the data into every layer, recomputes
 * ranges, and starts the path animation on the first call only. `onLayout` gives each layer its
 * area, and `onDraw` paints the layers in list order, so later layers sit on top. Touch handling
 * works like this: a long press shows the crosshair and stops the parent from intercepting, a move
 * drags the crosshair, and the next down hides it.
 */
package cn.galvizo.level2.main.shtohkcurrency.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import cn.galvizo.level2.main.shtohkcurrency.chart2.AmountChart;
import cn.galvizo.level2.main.shtohkcurrency.chart2.AnimatedPathChart;
import cn.galvizo.level2.main.shtohkcurrency.chart2.BaseChart;
import cn.galvizo.level2.main.shtohkcurrency.chart2.NetFlowLegend;
import cn.galvizo.level2.main.shtohkcurrency.chart2.TimeAxisLayer;
import cn.galvizo.level2.main.shtohkcurrency.constant.CapitalFlowData;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;

import java.util.ArrayList;
import java.util.List;

public class FsProfitVg extends View {

    /**
     * The crosshair layer is added last when enabled, so it draws above the charts.
     */
    private List<BaseChart> layers = new ArrayList<>();
    private AmountChart priceLayer = new AmountChart();
    private AnimatedPathChart avgLayer = new AnimatedPathChart();
    private TimeAxisLayer timeAxisLayer = new TimeAxisLayer();

    /**
     * Set true on the first `setData` and never reset here. Later calls therefore pass
     * `setAnimated(false)` and do not restart the animator.
     */
    private boolean animating;

    /**
     * 占位左边距
     */
    private final int leftMargin = DisplayUtil.dpToPx(58.0F);

    /**
     * 占位底部 margin
     */
    private final int bottomMargin = (int) (DisplayUtil.dpToPx(12.0F) * Theme.UI_SCALE.getScale());

    private ValueAnimator animator;

    public FsProfitVg(Context context) {
        this(context, null);
    }

    public FsProfitVg(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FsProfitVg(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // Field initializers run before the constructor body, including `gestureEnabled` and
        // `crosshairLayer` declared below. So `initLayers` sees `gestureEnabled` as true and a
        // non-null crosshair layer.
        initLayers(context);
    }

    /**
     * 是否需要手势操作
     */
    private boolean gestureEnabled = true;

    /**
     * 手势处理
     */
    private NetFlowLegend crosshairLayer = new NetFlowLegend();

    /**
     * Only `onLongPress` acts. The other callbacks return false and leave scrolls and taps to the
     * default handling.
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Showing the crosshair and asking the parent not to intercept keeps later move events
            // here, so a scrolling container does not take the drag.
            crosshairLayer.visible = true;
            // 获取选择点
            crosshairLayer.selectAt(e);
            getParent().requestDisallowInterceptTouchEvent(true);

            // 绘制选择
            invalidate();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };
    private GestureDetector gestureDetector;

    private void initLayers(Context context) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        layers.add(priceLayer);
        layers.add(avgLayer);
        layers.add(timeAxisLayer);

        // The detector is created only when gestures are enabled. `onTouchEvent` checks the same
        // flag before using it.
        if (gestureEnabled) {
            // 手势处理类
            gestureDetector = new GestureDetector(context, gestureListener);
            layers.add(crosshairLayer);
        }

        // 属性动画
        final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        // A single 1200 ms run from 0 to 1 with ease-in/ease-out, driving only the path layer.
        // Each update calls `redraw`.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(interpolator);
        animator.setDuration(1200);
        animator.setRepeatMode(ValueAnimator.RESTART);
        // 只有折线需要动画
        avgLayer.addProgressListener(animator, this::redraw);
    }

    /**
     * 重绘整个 View
     */
    private void redraw() {
        invalidate();
    }

    /**
     * 设置数据
     * */
    public void setData(CapitalFlowData data, int period, boolean compact, boolean expanded) {
        for (BaseChart layer : layers) {
            layer.compact = compact;
            layer.expanded = expanded;
            layer.data = data;
            layer.calcRange();

            // Example: on the first call `animating` is false, so the path layer gets
            // `setAnimated(true)`, the animator starts, and `animating` becomes true. On every
            // later call the layer gets `setAnimated(false)` and nothing restarts.
            if (layer instanceof AnimatedPathChart) {
                layer.setAnimated(!animating);
                if (!animating) {
                    animator.start();
                    animating = true;
                }
            }
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (BaseChart layer : layers) {
            layer.draw(canvas);
        }
    }

    /**
     * 布局变化后重新计算图层实例边界
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: a 1080x600 view with leftMargin 150 and bottomMargin 36 gives price
        // (0,0,150,564), path (150,0,1080,564) and time axis (150,564,1080,600).
        if (changed) {
            int l = 0, t = 0, r, b;
            r = leftMargin;
            b = bottom - top - bottomMargin;

            priceLayer.setBounds(l, t, r, b);

            l = r;
            r = right - left;
            avgLayer.setBounds(l, t, r, b);

            // 底部图层
            t = b;
            b = bottom - top;

            timeAxisLayer.setBounds(l, t, r, b);

            if (gestureEnabled) {
                // 选择线
                l = leftMargin;
                t = 0;
                r = right - left;
                b = bottom - top - bottomMargin;
                crosshairLayer.setBounds(l, t, r, b);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureEnabled) {
            // Every event goes to the detector first, so it can time a long press. The switch then
            // handles crosshair state.
            gestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Once the crosshair is shown, moves are consumed and the crosshair follows
                    // the finger. Before that, the move is declined and the parent may take it as
                    // a scroll.
                    if (crosshairLayer.visible) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        crosshairLayer.selectAt(event);
                        invalidate();
                        return true;
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                case MotionEvent.ACTION_DOWN:
                    // Returning true on down keeps the rest of the gesture coming to this view,
                    // which the detector needs to report a long press. The hide is painted at the
                    // next redraw.
                    crosshairLayer.visible = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // `visible` is not cleared here, so the crosshair stays drawn after the finger
                    // lifts until the next down.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    invalidate();
                    return true;
            }
        }

        // Actions not handled above, and every event when gestures are disabled, go to the default
        // View handling.
        return super.onTouchEvent(event);
    }
}
