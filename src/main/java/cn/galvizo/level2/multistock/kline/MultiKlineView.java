/*
 * Draws a compact kline chart for one stock from indicator data held in StockDataCache. Four
 * components share one ChartViewport and are drawn in list order: grid lines, the chart layer, the
 * price axis on the left, and time labels along the bottom. layoutDrawers places them when layout
 * changes the view's bounds. setGoods replaces the layer's series and the time labels and then
 * asks for a redraw.
 */
package cn.galvizo.level2.multistock.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.multistock.StockDataCache;
import cn.galvizo.level2.quote.field.KlineIndicatorBuilder;
import cn.galvizo.level2.quote.pojo.KIndData;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;

import app.chart.widgets.ColumnTimeLabelView;
import app.chart.widgets.GridLines;
import app.chart.ChartViewport;
import chart.layer.AxisComponent;
import chart.layer.ChartComponent;
import chart.layer.ChartLayer;
import cn.galvizo.utils.DpUtil;
import data.ChartPeriod;
import data.DataUtils;
import data.Goods;

import java.util.ArrayList;
import java.util.List;

public class MultiKlineView extends View {
    private Goods goods;
    private ChartLayer layer;
    private AxisComponent priceAxis;
    private GridLines gridLines;
    private ColumnTimeLabelView timeLabels;

    private List<ChartComponent> drawers = new ArrayList<>();
    /**
     * One viewport is the model for every component, so zoom and pixel scale are shared; the zoom
     * is read from StockDataCache when the view is created.
     */
    private ChartViewport chartConfig = new ChartViewport().setZoom(StockDataCache.getScale());


    public MultiKlineView(Context context) {
        super(context);
        initDrawers();
    }

    public MultiKlineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDrawers();
    }

    public MultiKlineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawers();
    }

    private void initDrawers() {
        chartConfig.setPixelScale(DisplayUtil.dpToPx(1));

        // On API level 16 and below, drawing uses a software layer.
        if (Build.VERSION.SDK_INT <= 16) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        //初始化chart的公共配置对象
        chartConfig.setPixelScale(DrawUtils.dpToPx(getContext(), 1));

        //网格线绘制层，放在最下方
        List<GridLines.LineSpec> hLines = new ArrayList<>();
        hLines.add(new GridLines.LineSpec(1, Theme.L2, 1));
        hLines.add(new GridLines.LineSpec(2, Theme.L2, 1));
        hLines.add(new GridLines.LineSpec(1, Theme.L2, 1));
        hLines.add(new GridLines.LineSpec(2, Theme.L2, 1));
        hLines.add(new GridLines.LineSpec(1, Theme.L2, 2));

        List<GridLines.LineSpec> vLines = new ArrayList<>();
        vLines.add(new GridLines.LineSpec(1, Theme.L2, 1));
        vLines.add(new GridLines.LineSpec(2, Theme.L2, 1));
        vLines.add(new GridLines.LineSpec(1, Theme.L2, 1));
        vLines.add(new GridLines.LineSpec(2, Theme.L2, 1));
        vLines.add(new GridLines.LineSpec(1, Theme.L2, 2));

        gridLines = new GridLines(getContext());
        gridLines.setHorizontalLines(hLines);
        gridLines.setVerticalLines(vLines);
        gridLines.setModel(chartConfig);
        // The order of additions to drawers is the drawing order, so the grid goes first and lies
        // under everything else.
        drawers.add(gridLines);

        //主图层，负责画k线、均线、指标、标注等等各种主图内容
        layer = new ChartLayer(getContext());
        layer.setModel(chartConfig);
        drawers.add(layer);

        //主图左侧的y轴轴线
        priceAxis = new AxisComponent(getContext()).setTypeface(Theme.digtalTypeFace);
        priceAxis.setModel(chartConfig);
        priceAxis.setDataKey("kprice");
        priceAxis.setFormatter(
                (data) -> formatPriceLabel(data)
        );
        priceAxis.setColorMapper((data) -> priceColor(data));
        priceAxis.setTextSize(Theme.UI_SCALE.get() * DpUtil.dpToPx(getContext(), 11));
        drawers.add(priceAxis);

        //主图底部的k线时间轴标签
        timeLabels = new ColumnTimeLabelView(getContext());
        timeLabels.setModel(chartConfig);
        timeLabels.setTimeFormat(StockDataCache.getKlineType());
        timeLabels.setTextSize(Theme.UI_SCALE.get() * DpUtil.dpToPx(getContext(), 11));
        drawers.add(timeLabels);
    }

    /**
     * The axis value is scaled by 10000 and truncated to a long before formatting, so 12.34
     * becomes 123400; with no goods yet, the plain float text is returned.
     */
    private String formatPriceLabel(float f) {
        if (goods != null) {
            return DataUtils.formatPrice((long) (f * 10000), goods.exchange, goods.category);
        }
        return f + "";
    }


    /**
     * The reference value is parsed from the goods' formatted field 106. Prices above it use C1,
     * prices below it use C3, and equal prices, or any price with no goods, use T1.
     */
    private int priceColor(float price) {
        if (goods != null) {
            double close = DataUtils.convertToDouble(DataUtils.formatPrice(goods, 106));
            if (price > close) {
                return Theme.C1;
            } else if (price < close) {
                return Theme.C3;
            } else {
                return Theme.T1;
            }

        }
        return Theme.T1;
    }

    /**
     * The axis and labels must get their bounds first, because the layer and grid take their left
     * and bottom edges from them.
     */
    private void layoutDrawers() {
        int vPadding = DrawUtils.dpToPx(getContext(), 13);
        int hPadding = 0;
        float bottomMargin = Theme.UI_SCALE.get() * DrawUtils.dpToPx(getContext(), 16);
        int axisWidth = DrawUtils.dpToPx(getContext(), 36);

        // For example, a view 400 px tall at 2 px per dp with UI scale 1 leaves 400 - 32 - 2 =
        // 366, the line between chart and time labels.
        float drawerHeight = getMeasuredHeight() - bottomMargin;
        drawerHeight -= 2;

        // The axis is 36 dp wide from the left edge and runs from 13 dp below the top down to that
        // line.
        priceAxis.setBounds(hPadding, vPadding, (float) axisWidth, drawerHeight);

        timeLabels.setBounds((float) axisWidth, drawerHeight, getMeasuredWidth(), getMeasuredHeight());

        layer.setBounds(priceAxis.getBounds().right, vPadding, getMeasuredWidth(), timeLabels.getBounds().top);
        gridLines.setBounds(priceAxis.getBounds().right, vPadding, getMeasuredWidth(), timeLabels.getBounds().top);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (ChartComponent drawer : drawers) {
            drawer.render(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Bounds are recomputed only when layout reports a change in size or position.
        if (changed) {
            layoutDrawers();
        }
    }

    /**
     * goods is stored before the data check, so axis labels and colours follow this stock even
     * when the method returns early. In that case the layer and time labels are emptied.
     */
    public void setGoods(Goods goods) {
        this.goods = goods;
        // Data is only read from the cache here and nothing is requested, so a stock with no
        // cached data draws an empty chart.
        KIndData data = StockDataCache.getIndData(goods.getGoodsId());
        if (data == null) {
            layer.getSeries().clear();
            timeLabels.setAtoms(new ArrayList<>());
            invalidate();
            return;
        }
        // Volume is shown only when Auth grants the "cpx" permission. The builder is always given
        // the day period, while the time labels below use the cached kline type.
        KlineIndicatorBuilder indicatorDataOut = new KlineIndicatorBuilder(getContext())
                .setKIndData(data)
                .setShowVolume(Auth.checkPermission("cpx"))
                .setPeriod(ChartPeriod.Kline_day, goods)
                .setGroupCopy(false)
                .build();

        // Series are cleared before adding, so a recycled view never keeps the previous stock's
        // lines; the scale factor is re-read from the cache on each call.
        layer.getSeries().clear();
        layer.addAllSeries(indicatorDataOut.mainLayers);
        layer.setScaleFactor(StockDataCache.getScale());

        timeLabels.setTimeFormat(StockDataCache.getKlineType());
        timeLabels.setGoods(goods);
        timeLabels.setAtoms(data.klineList);

        invalidate();
    }

}
