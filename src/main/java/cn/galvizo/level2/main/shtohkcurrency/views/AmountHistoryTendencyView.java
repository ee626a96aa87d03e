/*
 * A View that draws three chart layers from one CapitalFlowData. `setData` hands the data to every
 * layer and has each recompute its range. `onLayout` splits the view into three areas: a left
 * strip `leftMargin` wide for the bar layer, the remaining area above `bottomMargin` for the line
 * layer, and the strip beneath that for the bottom layer. `onDraw` draws the layers in list order
 * and passes the line layer's `startX` on to the layers after it. `setFirst` switches the line
 * layer's range mode and, when true, starts the 1.2 s animation, whose updates redraw the view.
 */
package cn.galvizo.level2.main.shtohkcurrency.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import cn.galvizo.level2.main.shtohkcurrency.chart.AmountBarLayer;
import cn.galvizo.level2.main.shtohkcurrency.chart.AmountChartLayer;
import cn.galvizo.level2.main.shtohkcurrency.chart.AmountLineLayer;
import cn.galvizo.level2.main.shtohkcurrency.chart.BottomLayer;
import cn.galvizo.level2.main.shtohkcurrency.constant.CapitalFlowData;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金历史变动 View
 */

public class AmountHistoryTendencyView extends View {

    /**
     * The order matters. The line layer comes first, so its `startX` is known before the bottom
     * and bar layers draw.
     */
    private List<AmountChartLayer> layers = new ArrayList<>();
    private AmountBarLayer barLayer = new AmountBarLayer();
    private AmountLineLayer lineLayer = new AmountLineLayer();
    private BottomLayer bottomLayer = new BottomLayer();

    /**
     * 占位左边距
     */
    private final int leftMargin = DisplayUtil.dpToPx(58.0F);

    /**
     * 占位底部 margin
     */
    private final int bottomMargin = (int) (DisplayUtil.dpToPx(12.0F) * Theme.UI_SCALE.getScale());

    private ValueAnimator animator;

    public AmountHistoryTendencyView(Context context) {
        this(context, null);
    }

    public AmountHistoryTendencyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmountHistoryTendencyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLayers(context);
    }

    /**
     * 初始化各个图层
     */
    private void initLayers(Context context) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        layers.add(lineLayer);
        layers.add(bottomLayer);
        layers.add(barLayer);

        // 属性动画
        final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        // Progress runs from 0 to 1 over 1200 ms with ease-in/ease-out. Only the line layer is
        // bound to it, and each update calls `redraw`.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(interpolator);
        animator.setDuration(1200);
        animator.setRepeatMode(ValueAnimator.RESTART);
        // 只有折线需要动画
        lineLayer.bindAnimator(animator, this::redraw);
    }

    /**
     *
     * 重绘整个 View
     */
    private void redraw() {
        invalidate();
    }

    /**
     * 设置数据
     */
    public void setData(CapitalFlowData data, int period) {
        // Every layer gets the same data object and recomputes its range before the redraw.
        for (AmountChartLayer layer : layers) {
            layer.data = data;
            layer.computeRange();
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero means "no start yet", so the first layer keeps its own `startX`. A `startX` of
        // exactly 0 from the line layer would not be passed on.
        float lastLeft = 0;
        for (AmountChartLayer layer : layers) {
            if (lastLeft != 0) {
                layer.startX = lastLeft;
            }
            layer.draw(canvas);
            if (layer instanceof AmountLineLayer) {
                // 后续图层沿用折线图层的起始坐标
                lastLeft = layer.startX;
            }
        }
    }

    /**
     * 布局变化后重新计算图层实例边界
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are recomputed only when the size or position changed. Example: a 1080x600 view
        // with leftMargin 150 and bottomMargin 36 gives bar (0,0,150,564), line (150,0,1080,564)
        // and bottom (150,564,1080,600).
        if (changed) {
            int l = 0, t = 0, r, b;
            r = leftMargin;
            // Coordinates are relative to this view, so the parent offsets are subtracted out.
            b = bottom - top - bottomMargin;

            barLayer.setBounds(l, t, r, b);
            l = r;
            r = right - left;

            lineLayer.setBounds(l, t, r, b);

            // 底部图层
            t = b;
            b = bottom - top;

            bottomLayer.setBounds(l, t, r, b);
        }
    }

    public void setFirst(boolean first) {
        lineLayer.setRangeMode(first);

        // 首次播放动画
        if (first) {
            // The animation starts only when `first` is true. Otherwise the view just redraws with
            // the new range mode.
            animator.start();
        }
        invalidate();
    }


}
