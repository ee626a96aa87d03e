/*
 * Draws one similar-K chart cell as three stacked layers on one shared ChartViewport: a line layer
 * on top, a label layer along the bottom, and a border layer. setKCounts derives the bar width
 * from the view width and bar count, then sets each layer's bounds. bindGoods loads the goods' bar
 * data from one of three caches chosen by kType and feeds it to the layers. onDraw loads the data
 * again and draws a centered hint instead of the layers when nothing is available. For top charts
 * or 60/120 mode, a touch inside the rightmost bar slot of the line layer, by a user without the
 * "xiangsikeixian" permission, is consumed; on release it logs an event and opens the pay flow.
 */
package cn.galvizo.level2.similark.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.chart.ChartViewport;
import chart.layer.ChartComponent;
import cn.galvizo.level2.similark.cache.ChartBuilder;
import cn.galvizo.level2.similark.cache.KlineCache;
import cn.galvizo.level2.similark.cache.KlineCacheOne;
import cn.galvizo.level2.similark.cache.KlineCacheTwo;
import cn.galvizo.level2.similark.view.SimilarBorderView;
import cn.galvizo.level2.similark.view.SimilarChartView;
import cn.galvizo.level2.similark.view.SimilarLabelView;
import cn.galvizo.level2.similark.items.SimilarRecyclerItem;
import cn.galvizo.level2.similark.pojo.SimilarKData;
import cn.galvizo.level2.similark.pojo.SimilarTrendencyData;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.PayNavigator;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.analytics.UBLogger;

import data.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * 相似K线子Item
 */

public class SimilarKView extends View {
    private ChartBuilder dataBuilder;

    /**
     * Render order is list order, so later layers paint over earlier ones: line, then label, then
     * border.
     */
    private List<ChartComponent> layers = new ArrayList<>();
    private ChartViewport chartConfig = new ChartViewport();

    //layer
    private SimilarChartView lineLayer;
    private SimilarLabelView klineLayer;
    private SimilarBorderView indicatorLayer;

    private final float lineWidth = DisplayUtil.dpToPx(1);
    /**
     * Static, so every instance shares one width; applyLayout only ever raises it to a larger
     * measured width.
     */
    private static int viewWidth;
    private final float barGap = DisplayUtil.dpToPx(3);
    private final float rightPadding = DisplayUtil.dpToPx(20);
    private final float bottomPadding = DisplayUtil.dpToPx(24) * Theme.UI_SCALE.getScale();

    private Context context;
    private int kCount;

    private Goods goods;
    private int kType;

    /**
     * Shared range applied by bindGoods when called with minMaxSyn true; set through setMinMaxSyn.
     */
    private float[] minMaxRange;

    private final String emptyHint = "暂无数据!";
    private Rect textBounds = new Rect();

    public SimilarKView(Context context) {
        super(context);
        init(context);
    }

    public SimilarKView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimilarKView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        if (Build.VERSION.SDK_INT <= 16) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        this.context = context;
        dataBuilder = new ChartBuilder(context);
        this.resetLayers();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // The range 0–5 covers all five characters of emptyHint, so the bounds measure the whole
        // hint for centering.
        textPaint.getTextBounds(emptyHint, 0, 5, textBounds);
    }

    /**
     * Returns without changes until kCount, the shared width and the height are all positive.
     * Example with height 200 px and bottomPadding 24 px: yPos is 174. The label layer takes
     * 174–200, starting at leftPadding, the line layer takes 0–174, and the border layer takes 174
     * down to 200 minus bottomOffset.
     */
    private void layoutLayers() {
        if (kCount <= 0) {
            return;
        }
        int w = viewWidth;
        if (w <= 0) {
            return;
        }
        int heiTemp = getMeasuredHeight();
        // viewHeight starts at 171.8 dp and only grows when a larger measured height is seen.
        if (viewHeight < heiTemp) {
            viewHeight = heiTemp;
        }
        int hei = viewHeight;
        if (hei <= 0) {
            return;
        }
        float yPos = hei - bottomPadding - 2; //底边线往上移2个像素

        klineLayer.setBounds(leftPadding, yPos, w, hei);
        lineLayer.setBounds(0, 0, w, klineLayer.getBounds().top);
        indicatorLayer.setBounds(0, klineLayer.getBounds().top, w, viewHeight - bottomOffset);
    }

    /**
     * The new layers get no model or bounds here; applyLayout and layoutLayers must run again
     * before they can draw at the right size.
     */
    public void resetLayers() {
        layers.clear();

        lineLayer = new SimilarChartView(context); //折线
        layers.add(lineLayer);

        klineLayer = new SimilarLabelView(context);  //k线
        klineLayer.setChartData(KlineCache.getPeriod());
        layers.add(klineLayer);

        indicatorLayer = new SimilarBorderView(context);  //底部边线
        indicatorLayer.setTrendData(KlineCache.getPeriod());
        layers.add(indicatorLayer);

    }

    /**
     * goods and kType are stored before the goodsId and cache checks, so onDraw uses them even
     * when this call returns early.
     */
    public void bindGoods(Goods goods, boolean minMaxSyn, int kType) {
        if (goods == null) {
            return;
        }
        if (kCount <= 0) {
            return;
        }
        this.goods = goods;
        this.kType = kType;
        final int goodsId = goods.getGoodsId();
        if (goodsId <= 0) {
            return;
        }
        SimilarKData kData = loadKData(goodsId, kType);
        if (kData == null) {
            return;
        }
        // charts is emptied first so that only the series from this build reach lineLayer, not
        // those of goods bound earlier.
        dataBuilder.charts.clear();

        dataBuilder.setData(kData)
                .setAdjust(false)
                .setPeriod(KlineCache.getPeriod())
                .setShowAll(false)
                .build();

        lineLayer.getSeries().clear();
        lineLayer.addAllSeries(dataBuilder.charts);
        // With minMaxSyn true and a non-empty shared range, that range is used. With minMaxSyn
        // false, the data's own min/max is used unless both are zero. With minMaxSyn true and no
        // shared range, no range is set at all.
        if (minMaxSyn && minMaxRange != null && minMaxRange.length > 0) {
            dataBuilder.chart.setRange(minMaxRange);
        } else if (!minMaxSyn) {
            float[] ranges = new float[]{kData.min, kData.max};
            if (ranges[0] != 0 || ranges[1] != 0) {
                dataBuilder.chart.setRange(ranges);
            }
        }
        lineLayer.setScaleFactor(KlineCache.getScale()); // 初始化要有缩放值
        klineLayer.setChartData(KlineCache.getPeriod());
        klineLayer.setGoods(goods);
        klineLayer.setAtoms(kData.klineList);
        invalidate();
    }

    /**
     * Type 1 reads KlineCache, 2 reads KlineCacheTwo and 3 reads KlineCacheOne; any other type
     * gives null, so bindGoods stops and onDraw shows the hint.
     */
    private SimilarKData loadKData(int goodsId, int klineType) {
        SimilarKData kData = null;
        if (klineType == 1) {
            kData = KlineCache.getKData(goodsId);
        } else if (klineType == 2) {
            kData = KlineCacheTwo.getKData(goodsId);
        } else if (klineType == 3) {
            kData = KlineCacheOne.getKData(goodsId);
        }
        return kData;
    }

    public void applyLayout() {
        if (kCount <= 0) {
            return;
        }
        int wdTemp = getMeasuredWidth();
        if (viewWidth < wdTemp) {
            viewWidth = wdTemp;
        }
        // Each bar gets an equal share of the width. Example: 300 px over 30 bars gives a unitSize
        // of 10, and with a 3 dp barGap of 9 px, minZoom is 1.
        float unitSize = viewWidth / (kCount * 1f);
        float minZoom = unitSize - barGap;

        chartConfig.setUnitSize(unitSize)
                .setMaxZoom(rightPadding)
                .setMinZoom(minZoom)
                .setPixelScale(lineWidth)
                .setPadding(lineWidth * 2)
                .setZoom(KlineCache.getScale());
        // All three layers get the same viewport object, so later changes to chartConfig reach all
        // of them.
        lineLayer.setModel(chartConfig);
        klineLayer.setModel(chartConfig);
        indicatorLayer.setModel(chartConfig);
    }

    public SimilarChartView getLineLayer() {
        return lineLayer;
    }

    private boolean topChart;

    /**
     * Also stored for onTouchEvent, where top mode turns on the permission-locked touch area.
     */
    public void setTopChart(boolean top) {
        this.topChart = top;
        if (lineLayer != null) {
            lineLayer.setLockVisible(top);
        }
        if (klineLayer != null) {
            klineLayer.setTrendMode(top);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private final float bottomOffset = DisplayUtil.dpToPx(0.5f);
    private final int leftPadding = DisplayUtil.dpToPx(7.7f);
    private int viewHeight = DisplayUtil.dpToPx(171.8f);

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private float textSize = DisplayUtil.dpToPx(12.48f) * Theme.UI_SCALE.getScale();
    private int textColor = Theme.T2;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean canRender = true;
        // Integer division runs before the float conversion. Example: width 301 and hint width 50
        // give 125, not 125.5.
        float textX = (viewWidth - textBounds.width()) / 2;
        float textY = (viewHeight - textBounds.height()) / 2;
        // The hint replaces the layers when no goods or kType is set, when the cache has no data,
        // or when the bar list is empty.
        if (goods == null || kType == 0) {
            canRender = false;
            canvas.drawText(emptyHint, textX, textY, textPaint);
        } else {
            SimilarKData kData = loadKData(goods.getGoodsId(), kType);
            if (kData == null) {
                canvas.drawText(emptyHint, textX, textY, textPaint);
                canRender = false;
            } else {
                if (ArrayUtils.isEmptyList(kData.klineList)) {
                    canvas.drawText(emptyHint, textX, textY, textPaint);
                    canRender = false;
                }
            }
        }


        if (canRender) {
            for (ChartComponent layer : layers) {
                layer.render(canvas);
            }
        }
    }

    private SimilarRecyclerItem.LayoutListener layoutListener;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Listeners hear only about layouts that changed and have a positive right edge, which
        // skips empty zero-size passes.
        if (changed && right > 0) {
            if (layoutListener != null) {
                layoutListener.onLayoutReady();
            }
        }
    }

    public void setLayoutListener(SimilarRecyclerItem.LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    public void setLists(SimilarTrendencyData trendListData) {
        if (trendListData == null) {
            return;
        }
        if (lineLayer == null) {
            return;
        }
        // Fixed order: rises, ascents, totals, matching the series indexes the line layer
        // receives.
        List<List<Float>> lists = new ArrayList<>();
        lists.add(trendListData.listMaRises);
        lists.add(trendListData.listMaAscents);
        lists.add(trendListData.listMaTotals);

        lineLayer.setSeries(lists);

        float rise0 = 0;
        float riseEnd = 0;
        float ascent0 = 0;
        float ascentEnd = 0;

        // An empty or missing list leaves its first and last values at 0. Example: rises [1.2,
        // 3.4, 5.0] give rise0 1.2 and riseEnd 5.0.
        if (!ArrayUtils.isEmptyList(trendListData.listMaRises)) {
            rise0 = trendListData.listMaRises.get(0);
            riseEnd = trendListData.listMaRises.get(trendListData.listMaRises.size() - 1);
        }

        if (!ArrayUtils.isEmptyList(trendListData.listMaAscents)) {
            ascent0 = trendListData.listMaAscents.get(0);
            ascentEnd = trendListData.listMaAscents.get(trendListData.listMaAscents.size() - 1);
        }

        lineLayer.setLatestValues(rise0, riseEnd, ascent0, ascentEnd);
    }

    private boolean is60To120;

    /**
     * Layout runs right away, so the view width should already be measured; otherwise layoutLayers
     * returns early and the layers keep their old bounds.
     */
    public void setKCounts(int kCount) {
        this.kCount = kCount;
        applyLayout();
        layoutLayers();
    }

    public void setMinMaxSyn(float[] minMaxSyn) {
        this.minMaxRange = minMaxSyn;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lineLayer == null || lineLayer.getModel() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float downX = event.getX();
            float downY = event.getY();
            // The locked area spans from startX to the line layer's right edge. Example: right
            // 300, unitSize 10 and barSpacing 5 give startX 250 plus pixelScale.
            float startX = lineLayer.getBounds().right - lineLayer.getModel().unitSize * lineLayer.barSpacing + lineLayer.getModel().pixelScale;
            if (topChart || is60To120) {
                boolean isVip = Auth.checkPermission("xiangsikeixian");
                if (!isVip
                        && downX > startX && downX < lineLayer.getBounds().right
                        && downY > lineLayer.getBounds().top && downY < lineLayer.getBounds().bottom) {
                    // Returning true on the press claims the gesture, so the matching release
                    // inside the area comes back to this view.
                    return true;
                }
            }
            // a press outside the locked area is not consumed
            return false;
        }
        // The area test is repeated on release, so the pay flow opens only when the press and the
        // release both fall inside the locked slot.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float downX = event.getX();
            float downY = event.getY();
            float startX = lineLayer.getBounds().right - lineLayer.getModel().unitSize * lineLayer.barSpacing + lineLayer.getModel().pixelScale;
            if (topChart || is60To120) {
                boolean isVip = Auth.checkPermission("xiangsikeixian");
                if (!isVip &&downX > startX && downX < lineLayer.getBounds().right
                        && downY > lineLayer.getBounds().top && downY < lineLayer.getBounds().bottom) {
                    // The logged event depends on kType (1, 2 or 3); any other value logs nothing,
                    // but the pay flow still opens.
                    switch (kType) {
                        case 1:
                            UBLogger.logEvent("similarK30_leaguer");
                            break;
                        case 2:
                            UBLogger.logEvent("similarK60_leaguer");
                            break;
                        case 3:
                            UBLogger.logEvent("similarK120_leaguer");
                            break;
                    }
                    PayNavigator.openHuiyuanPayFromCurrent();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * lineLayer always exists here because the constructors create it through init and
     * resetLayers.
     */
    public void setIs60_120(boolean is60_120) {
        this.is60To120 = is60_120;
        lineLayer.setViewMode(is60_120);
    }

    /**
     * The same count goes to both layers, the line layer as its bar count and the label layer as
     * its trend days.
     */
    public void setRemainCount(int remainCount) {
        lineLayer.setBarCount(remainCount);
        klineLayer.setTrendDays(remainCount);
    }
}
