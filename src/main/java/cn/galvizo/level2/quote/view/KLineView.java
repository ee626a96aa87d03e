/*
 * Draws an interactive candlestick chart with a price pane, up to two indicator panes and a date
 * row, built from ChartComponent layers that share one ChartViewport and are rendered in list
 * order. setData passes the data and the current display flags to KlineIndicatorBuilder, then
 * installs the series it returns into the price layer and the two indicator layers. For this
 * reason the showBs, showQk and showMinMax setters only take effect on the next setData. Touches
 * go to a GestureController, and its callback turns drags, pinches, long presses and taps into
 * scroll offsets, zoom factors, a selected bar and indicator-title clicks. Selecting a bar moves
 * the crosshair marker and rewrites the MA and indicator title texts for that bar.
 */
package cn.galvizo.level2.quote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import android.arch.core.util.Function;

import app.kline.highlight.QuoteMarker;

import app.chart.widgets.ColumnTimeLabelView;
import app.chart.widgets.GridLineView;
import app.chart.widgets.MultiColorTextView;

import app.chart.ChartViewport;
import app.chart.GestureController;

import chart.layer.AxisComponent;
import chart.layer.ChartComponent;
import chart.layer.ChartLayer;
import chart.layer.Marker;

import chart.render.CandleSeries;
import chart.render.ChartRenderer;
import chart.render.LineSeries;

import chart.data.RangeEntry;
import chart.data.ValuePoint;

import cn.galvizo.utils.DpUtil;

import cn.galvizo.ind.Indicator;
import cn.galvizo.level2.quote.ind.IndicatorCache;
import cn.galvizo.level2.quote.field.KlineIndicatorBuilder;
import cn.galvizo.level2.quote.field.ScrollEdgeDetector;
import cn.galvizo.level2.quote.field.TrendDataStore;
import cn.galvizo.level2.quote.field.TimeLabels;
import cn.galvizo.level2.quote.field.MotionScroller;
import cn.galvizo.level2.quote.field.VolumeMaFormatter;
import cn.galvizo.level2.quote.pojo.KIndData;
import cn.galvizo.level2.util.ArrayConcatUtils;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.ChartPeriod;
import data.DataUtils;
import data.Goods;
import data.GoodsCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KLineView extends View {

    /**
     * Public switch for the QuoteMarker overlay. A tap on its label sets this to false, and after
     * that setData and setClData stop feeding the marker.
     */
    public boolean showClData = true;
    private AxisComponent kPriceLayer;
    private AxisComponent indYAxisLayer;
    private AxisComponent indVolYAxisLayer;
    private ChartLayer kLineLayer;
    private ChartLayer indLayer;
    private ChartLayer ind2Layer;
    private ColumnTimeLabelView kDateTimeLayer;
    private GridLineView gridLayer;
    /**
     * The two lower grid panes. Index 0 is the middle band, which holds ind2Layer and is only
     * sized when showVol is set. Index 1 is the bottom band, which holds indLayer.
     */
    private GridLineView[] subLayers = new GridLineView[2];
    //附图标题
    private MultiColorTextView indTextLayer;
    private MultiColorTextView indVolTextLayer;

    private MultiColorTextView maTextLayer;
    private ChartViewport chartConfig;
    private GestureController gestureHelper;
    private ScrollEdgeDetector scrollHelper;
    private Marker crossInfoLayer;
    private QuoteMarker clLayer;
    //指标选择变化监听
    private IndLayerTextClickListener indLayerClickListener;
    private OnChartRectListener rectListener;

    private boolean showQk;
    private boolean showBs = true;
    private boolean showVol;
    private boolean showMinMax;
    private ChartPeriod period;
    private Goods goods;
    private QuoteMarker.QuoteItem clData;
    private Function doubleClickListener;
    private OnOffsetChangeListener posChangeListener;
    /**
     * Indicator names keyed by pane slot: 1 is the bottom pane (indLayer) and 2 is the middle pane
     * (ind2Layer). The names choose the value formatting and the title text. Each constructor
     * seeds slot 1 with "VOL".
     */
    private SparseArray<String> indNames = new SparseArray<>();
    private TrendDataStore crossProvider;
    /**
     * Draw order. onDraw renders these in list order, so later entries paint over earlier ones.
     * addLayer, removeLayer and setShowVol change the list at run time.
     */
    private List<ChartComponent> layers = new ArrayList<>();

    /**
     * All three constructors seed the default slot-1 name before init, because init and later
     * layout read indNames.
     */
    public KLineView(Context context) {
        super(context);
        indNames.put(1, "VOL");
        init();
    }

    public KLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        indNames.put(1, "VOL");
        init();
    }

    public KLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indNames.put(1, "VOL");
        init();
    }

    private String formatPrice(float value) {
        return DataUtils.formatPrice(value, goods.exchange, goods.category);
    }

    /**
     * Colours an axis label against a reference price. DataUtils formats that price from goods for
     * a fixed field code, and it is parsed back to a double. Values above it get Theme.C1, values
     * below get Theme.C3, and equal values get Theme.T1.
     */
    private int priceColor(float value) {
        String firstKP = DataUtils.formatPrice(goods, 106);
        double firstK = DataUtils.convertToDouble(firstKP);
        if (value > firstK) return Theme.C1;
        else if (value < firstK) return Theme.C3;
        return Theme.T1;
    }

    private String formatIndex1Text(float value) {
        String indName = indNames.get(1);
        return formatFocusValue(indName, value);
    }

    private String formatIndex2Text(float value) {
        String indName = indNames.get(2);
        return formatFocusValue(indName, value);
    }

    private String formatYAxisPrice(float value) {
        return DataUtils.formatPrice(value, goods.exchange, goods.category);
    }

    /**
     * Splits the measured height into stacked bands. The price pane takes two thirds of the grid
     * height, and the rest goes to the indicator bands. With showVol each of the two lower bands
     * gets a sixth. Without it the middle band has zero height and the bottom band gets a third.
     * Example: availHeight 596, labelPadding 4, extra padding 22, time row 32, showVol false gives
     * gridHeight 516. The price pane is then 26 to 370, the middle band is empty at 370, the
     * bottom band is 392 to 564, and the time row is 564 to 596.
     */
    private void layoutChildren() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int xTimeHeight = (int) (DpUtil.dpToPx(getContext(), 16) * Theme.UI_SCALE.get());
        int yAxisWidth = (int) (DpUtil.dpToPx(getContext(), 44) * 1.2f);
        int labelPadding = DpUtil.dpToPx(getContext(), 2);
        int yAxisFrameOffset = DpUtil.dpToPx(getContext(), 5);
        int availWidth = width - labelPadding;
        int availHeight = height - labelPadding;

        float priceTop, priceBottom;
        float indTop, indBottom;
        float indVolTop, indVolBottom;

        int extraBottomPadding = (int) (DpUtil.dpToPx(getContext(), 11) * Theme.UI_SCALE.get());
        //计算画布高度
        int gridHeight = availHeight - labelPadding - (showVol ? extraBottomPadding * 3 : extraBottomPadding * 2) - xTimeHeight;

        priceTop = labelPadding + extraBottomPadding;
        priceBottom = gridHeight * 0.66666f + priceTop;

        indTop = showVol ? priceBottom + extraBottomPadding : priceBottom;
        indBottom = showVol ? indTop + gridHeight * 0.16666f : indTop;
        indVolTop = indBottom + extraBottomPadding;
        indVolBottom = (showVol ? gridHeight * 0.16666f : gridHeight * 0.333333f) + indVolTop;

        float xTimeTop = availHeight - xTimeHeight;
        float xTimeBottom = availHeight;
        gridLayer.setBounds(0, priceTop, availWidth, priceBottom);
        subLayers[0].setBounds(0, indTop, availWidth, indBottom);
        subLayers[1].setBounds(0, indVolTop, availWidth, indVolBottom);

        //MA标题与k线y轴
        maTextLayer.setBounds(yAxisFrameOffset, 0, availWidth, priceTop);
        kPriceLayer.setBounds(yAxisFrameOffset, priceTop, yAxisWidth, priceBottom);
        //主图指标层
        kLineLayer.setBounds(yAxisFrameOffset, priceTop + extraBottomPadding / 2f, availWidth, priceBottom - extraBottomPadding / 2f);

        //预留指标文字
        indVolTextLayer.setBounds(yAxisFrameOffset, priceBottom, availWidth, indTop);
        // The middle band is labelled by indVolTextLayer and plotted by ind2Layer. When showVol is
        // false its top and bottom coincide.
        indVolYAxisLayer.setBounds(yAxisFrameOffset, indTop, yAxisWidth, indBottom);
        ind2Layer.setBounds(yAxisFrameOffset, indTop, availWidth, indBottom);

        indTextLayer.setBounds(yAxisFrameOffset, indBottom, availWidth, indVolTop);
        indYAxisLayer.setBounds(yAxisFrameOffset, indVolTop, yAxisWidth, indVolBottom);
        indLayer.setBounds(yAxisFrameOffset, indVolTop, availWidth, indVolBottom);

        kDateTimeLayer.setBounds(yAxisFrameOffset, xTimeTop, availWidth, xTimeBottom);
        // The crosshair marker spans every pane and the time row, so its lines and labels can
        // reach the date axis.
        crossInfoLayer.setBounds(yAxisFrameOffset, labelPadding, availWidth, xTimeBottom);

        // Reports the plotting area, inset by the axis offset and the label padding, so outside
        // views can align with it.
        if (rectListener != null) {
            rectListener.onRectChanged(yAxisFrameOffset, labelPadding, availWidth, availHeight);
        }
    }

    /**
     * Pairs each indicator layer with its own title view and name slot: the middle pane uses slot
     * 2, the bottom pane uses slot 1.
     */
    private void updateIndTexts(int position) {
        updateLayerText(ind2Layer, indVolTextLayer, indNames.get(2), position);
        updateLayerText(indLayer, indTextLayer, indNames.get(1), position);
    }

    /**
     * Builds one title entry per series in the layer: its title, passed through VolumeMaFormatter,
     * plus a ":value" suffix read at position. A position past the end falls back to the last
     * item, so Integer.MAX_VALUE means "latest bar". The indicator name is prepended as a first
     * entry with an empty suffix.
     */
    private void updateLayerText(ChartLayer layer, MultiColorTextView indTextLayer, String indName, int position) {
        int indCounter = layer.getSeries().size();
        if (indCounter > 0) {
            String[] texts = new String[indCounter];
            String[] suffix = new String[indCounter];
            for (int i = 0; i < indCounter; i++) {
                ChartRenderer chartRenderer = layer.getSeries().get(i);
                //k线层不需要处理
                if (chartRenderer instanceof CandleSeries)
                    continue;

                // If any non-candle series is empty, the whole update is abandoned and the view
                // keeps its previous texts.
                if (chartRenderer.items.size() == 0) return;

                Object data;
                if (position < chartRenderer.items.size()) {
                    data = chartRenderer.getItem(position);
                } else {
                    data = chartRenderer.getItem(chartRenderer.items.size() - 1);
                }

                if (data != null) {
                    float val = 0f;
                    // Series items come in several shapes, and one number is taken from each: a
                    // Float as is, the high of a RangeEntry, the close of a Candle, or the value
                    // of a ValuePoint. Any other type leaves 0.
                    if (data instanceof Float) {
                        val = (float) data;
                    } else if (data instanceof RangeEntry) {
                        val = ((RangeEntry) data).high;
                    } else if (data instanceof CandleSeries.Candle) {
                        val = ((CandleSeries.Candle) data).close;
                    } else if (data instanceof ValuePoint) val = ((ValuePoint) data).value;
                    // A NaN value, such as a bar before an average has enough history, gets an
                    // empty suffix instead of a number.
                    if (!Float.isNaN(val)) {
                        suffix[i] = ":" + formatFocusValue(indName, val);
                    } else {
                        suffix[i] = ": ";
                    }
                    if (!TextUtils.isEmpty(chartRenderer.getTitle())) {
                        texts[i] = chartRenderer.getTitle();
                    } else {
                        texts[i] = "";
                    }
                    texts[i] = VolumeMaFormatter.resolveVolumeValue(indName, texts[i]);
                }
            }
            indTextLayer.setTexts(ArrayConcatUtils.concatStrings(new String[]{indName}, texts));
            indTextLayer.setSuffixes(ArrayConcatUtils.concatStrings(new String[]{""}, suffix));
        }
    }

    /**
     * Only LineSeries in the price layer count as moving-average lines. Their labels are the MA
     * periods from IndicatorCache in series order, and their values are formatted to two decimals.
     */
    private void updateMaText(int position) {
        List<ChartRenderer> lines = new ArrayList<>();
        for (int i = 0; i < kLineLayer.getSeries().size(); i++) {
            if (kLineLayer.getSeries().get(i) instanceof LineSeries) {
                lines.add(kLineLayer.getSeries().get(i));
            }
        }

        int indCounter = lines.size();
        if (indCounter > 0) {
            String[] texts = new String[indCounter];
            String[] suffix = new String[indCounter];
            int[] params = IndicatorCache.paramCache.get("MA");
            // 获取选中点的MA值
            for (int i = 0; i < indCounter; i++) {
                ChartRenderer chartRenderer = lines.get(i);

                if (chartRenderer.items.size() == 0) return;

                Object data;
                if (position < chartRenderer.items.size()) {
                    data = chartRenderer.items.get(position);
                } else {
                    data = chartRenderer.items.get(chartRenderer.items.size() - 1);
                }

                if (data != null && data instanceof Float) {
                    Float f = (Float) data;
                    if (!Float.isNaN(f)) {
                        suffix[i] = ":" + String.format(Locale.CHINA, "%.2f", f);
                    } else {
                        suffix[i] = ": ";
                    }
                    // A line beyond the number of cached MA periods keeps a null label.
                    if (params.length>i)texts[i] = params[i] + "";
                }
            }
            maTextLayer.setTexts(ArrayConcatUtils.concatStrings(new String[]{"MA"}, texts));
            maTextLayer.setSuffixes(ArrayConcatUtils.concatStrings(new String[]{""}, suffix));
        }
    }

    /**
     * Hides the quote marker when its label is tapped. It always returns false, so the same tap
     * still reaches the title checks and the selection reset in onSingleTap.
     */
    private boolean onClDataTap(MotionEvent e) {
        if (clLayer == null) return false;
        RectF rect = clLayer.getLabelRect();
        if (rect.contains(e.getX(), e.getY())) {
            showClData = false;
            clLayer.items.clear();
            invalidate();
        }
        return false;
    }

    /**
     * The hit area is the title bounds widened by 15dp above and below. Its right edge is moved to
     * the measured text width plus 15dp, so only the text itself, not the whole strip, responds. A
     * hit reports slot 1.
     */
    private boolean onIndTextTap(MotionEvent e) {
        if (indLayerClickListener == null)
            return false;
        RectF src = indTextLayer.getBounds();
        RectF rect = new RectF(src);
        int offset = DpUtil.dpToPx(getContext(), 15);
        rect.top -= offset;
        rect.bottom += offset;
        rect.right = indTextLayer.getTextWidth() + offset;
        if (rect.contains(e.getX(), e.getY())) {
            indLayerClickListener.onClick(1);
            return true;
        }
        return false;
    }

    private boolean onIndVolTextTap(MotionEvent e) {
        if (indLayerClickListener == null)
            return false;
        RectF src = indVolTextLayer.getBounds();
        RectF rect = new RectF(src);
        int offset = DpUtil.dpToPx(getContext(), 15);
        rect.top -= offset;
        rect.bottom += offset;
        rect.right = indVolTextLayer.getTextWidth() + offset;
        // The middle title only reacts while the middle pane is shown, because its bounds still
        // exist at zero height when hidden.
        if (rect.contains(e.getX(), e.getY()) && showVol) {
            indLayerClickListener.onClick(2);
            return true;
        }
        return false;
    }

    /**
     * Zooming drops the crosshair and tells the edge detector, then rescales the three data
     * layers. Axis layers follow through the shared viewport rather than being set here.
     */
    private void applyScale(float scale) {
        scrollHelper.notifyEdgeReached();
        crossInfoLayer.setPosition(null);
        kLineLayer.setScaleFactor(scale);
        indLayer.setScaleFactor(scale);
        ind2Layer.setScaleFactor(scale);
        invalidate();
    }

    /**
     * Keeps the edge detector and all three data layers at the same pixel offset. It does not
     * redraw, so callers must invalidate.
     */
    private void applyOffset(int offset) {
        scrollHelper.onOffset(offset);
        kLineLayer.setScrollPosition(offset);
        indLayer.setScrollPosition(offset);
        ind2Layer.setScrollPosition(offset);
    }

    /**
     * Animated edge scrolling started by checkEdgeScroll. Each step scrolls by whole bars and
     * redraws.
     */
    private MotionScroller scrollAnimator = new MotionScroller() {
        @Override
        public void onStep(int step) {
            scrollToOffset(step);
            invalidate();
        }
    };

    /**
     * Converts a bar count to pixels using zoom times unitSize, subtracts it from the current
     * offset, and clamps the result between minScroll and 0. Example: offset -120, step 1, zoom
     * 1.5, unitSize 18 gives -147. The result is written back to the gesture controller so the
     * next drag continues from it.
     */
    private void scrollToOffset(int step) {
        float lastScrollOffset = (gestureHelper.getScrollOffset() - step * chartConfig.getZoom() * chartConfig.unitSize);
        int scroll = (int) Math.max(Math.min((int) lastScrollOffset, 0), chartConfig.minScroll);
        applyOffset(scroll);
        gestureHelper.setScrollOffset(scroll);
    }

    /**
     * Scrolls by step bars (positive toward older bars), as the control view's arrows ask.
     */
    public void scrollBy(int step) {
        scrollToOffset(step);
        invalidate();
    }

    /**
     * Picks a formatter by indicator name. "VOL" gets volume formatting, one other fixed name gets
     * amount formatting, and everything else is formatted as a price. An empty string is returned
     * until goods is set.
     */
    private String formatFocusValue(String indName, float value) {
        if (goods == null) {
            return "";
        }
        if ("VOL".equals(indName)) {
            return DataUtils.formatFocusVolume(value, goods.exchange, goods.category);
        }
        if ("\u6210\u4ea4\u989d".equals(indName)) {
            return DataUtils.formatFocusAmount(value);
        }
        return DataUtils.formatFocusPrice(value, goods.exchange, goods.category);
    }

    /**
     * Turns gestures into chart actions. Drags clear the selection, long presses select the bar
     * under the finger, and single taps are tried on the marker label, then the middle title, then
     * the bottom title before falling back to clearing the selection.
     */
    private GestureController.GestureCallback gestureCallback = new GestureController.GestureCallback() {

        @Override
        public void onLongPress2(float x, float y) {
            Log.v("tag", "onLongPress" + x + "," + y);
            if (ArrayUtils.isEmptyList(kLineLayer.getSeries()))
                return;

            float[] p = new float[]{x, y};
            // locate maps the touch point to a bar index. A negative result means no bar is there,
            // and the press is ignored.
            int position = findMainBarSeries().locate(p);

            if (position < 0)
                return;
            if (posChangeListener != null) {
                posChangeListener.onOffsetChanged(position);
            }
            selectIndex(position);

            // Near the left or right edge the scroll animator takes over and redraws on every
            // step, so an extra invalidate is only needed when it is not running.
            boolean scrolling = checkEdgeScroll(x);
            if (!scrolling) {
                invalidate();
            }
        }

        @Override
        public void onZoom(float scale) {
            applyScale(scale);
        }

        @Override
        public void onScroll2(int step) {
            // Any drag clears the selected bar before the new offset is applied.
            selectIndex(-1);
            applyOffset(step);
            Log.v("tag", "onScroll" + step);
        }

        @Override
        public void onDoubleTap2(MotionEvent e) {
            if (doubleClickListener != null) {
                doubleClickListener.apply(null);
            }
        }

        @Override
        public void onSingleTap(MotionEvent e) {
            if (onClDataTap(e))
                return;

            if (onIndVolTextTap(e))
                return;

            if (onIndTextTap(e))
                return;

            // With no title hit, the selection is cleared and the titles go back to the latest
            // bar's values.
            selectIndex(-1);
            updateMaText(Integer.MAX_VALUE);
            updateIndTexts(Integer.MAX_VALUE);
            invalidate();
        }

        @Override
        protected void onRelease(MotionEvent e) {
            super.onRelease(e);
            // Lifting the finger ends any edge scroll that a long press started.
            scrollAnimator.stopScroll(true);
        }
    };

    /**
     * Builds the background grids and adds them to the layers list first, so everything else draws
     * over them. The price grid gets five row lines. Every grid gets three column lines, with the
     * middle one at weight 2. In the lower grids the first row entry is null.
     */
    private void initSubLayers() {
        gridLayer = new GridLineView(getContext());
        gridLayer.setModel(chartConfig);
        for (int i = 0; i < subLayers.length; i++) {
            subLayers[i] = new GridLineView(getContext());
            subLayers[i].setModel(chartConfig);
        }

        List<GridLineView.LineStyle> rowLines = new ArrayList<>();
        int paddingColor = Theme.L2;
        for (int i = 0; i < 5; i++) {
            rowLines.add(new GridLineView.LineStyle(1, paddingColor, 1));
        }

        gridLayer.setRowStyles(rowLines);
        List<GridLineView.LineStyle> styles = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            int strong = 1;
            if (i == 1) {
                strong = 2;
            }
            styles.add(new GridLineView.LineStyle(strong, paddingColor, 1));
        }
        gridLayer.setColumnStyles(styles);

        for (int t = 0; t < subLayers.length; t++) {
            List<GridLineView.LineStyle> columns = new ArrayList<>();
            columns.add(null);
            for (int i = 1; i < 3; i++) {
                columns.add(new GridLineView.LineStyle(1, paddingColor, 1));
            }

            List<GridLineView.LineStyle> cs = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                int strong = 1;
                if (i == 1) {
                    strong = 2;
                }
                cs.add(new GridLineView.LineStyle(strong, paddingColor, 1));
            }
            subLayers[t].setColumnStyles(cs);
            subLayers[t].setRowStyles(columns);
        }

        layers.add(gridLayer);
        layers.add(subLayers[0]);
        layers.add(subLayers[1]);

    }

    /**
     * Creates the shared viewport before anything else, because the edge detector, the gesture
     * controller and every layer take it as their model. A bar is 6dp wide at zoom 1, and the
     * minimum zoom is the screen width divided by 400.
     */
    private void init() {
        float spaceSize = DpUtil.dpToPx(getContext(), 1f);
        //01、视窗模型构建初始化
        float unitSize = DpUtil.dpToPx(getContext(), 6);
        float minZoom = DisplayUtil.getInstance().screenWidth() / 400f;
        chartConfig = new ChartViewport()
                .setUnitSize(unitSize)
                .setMaxZoom(DpUtil.dpToPx(getContext(), 20))
                .setMinZoom(minZoom)
                .setPixelScale(spaceSize)
                .setPadding(spaceSize * 2)
                .setZoom(1f * Theme.UI_SCALE.get());

        if (Build.VERSION.SDK_INT <= 16)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        scrollHelper = new ScrollEdgeDetector(chartConfig);
        //02、手势辅助驱动，对插件进行驱动支持
        gestureHelper = new GestureController(this);
        gestureHelper.setViewport(chartConfig);
        gestureHelper.setListener(gestureCallback);

        //03、绘制图层构建，分图层级并设置初始化参数
        initSubLayers();

        kPriceLayer = new AxisComponent(getContext()).setTypeface(Theme.digtalTypeFace);
        // The same label flag value is passed to all three axis layers.
        kPriceLayer.setLabelFlags(1048576);
        kPriceLayer.setDataKey("kprice");
        kPriceLayer.setFormatter(value -> formatPrice(value));
        kPriceLayer.setColorMapper(value -> priceColor(value));
        kPriceLayer.setModel(chartConfig);
        kPriceLayer.setTextSize(DpUtil.dpToPx(getContext(), 11) * Theme.UI_SCALE.get());

        kLineLayer = new ChartLayer(getContext()).setPadEnd(true);
        kLineLayer.setModel(chartConfig);
        kLineLayer.setTitle("klayer");
        layers.add(kLineLayer);
        layers.add(kPriceLayer);

        indYAxisLayer = new AxisComponent(getContext()).setTypeface(Theme.digtalTypeFace);
        indYAxisLayer.setTitle("indYAxisLayer");
        indYAxisLayer.setDataKey("groupind");
        indYAxisLayer.setTickCount(1);
        indYAxisLayer.setLabelFlags(1048576);
        indYAxisLayer.setModel(chartConfig);
        indYAxisLayer.setFormatter(value -> formatIndex1Text(value));
        indYAxisLayer.tickColors = new int[]{Theme.T3, Theme.T3, Theme.T3, Theme.T3, Theme.T3};
        indYAxisLayer.setTextSize(DpUtil.dpToPx(getContext(), 11) * Theme.UI_SCALE.get());

        indVolYAxisLayer = new AxisComponent(getContext()).setTypeface(Theme.digtalTypeFace);
        indVolYAxisLayer.setTitle("indVolYAxisLayer");
        indVolYAxisLayer.setDataKey("groupind2");
        indVolYAxisLayer.setTickCount(1);
        indVolYAxisLayer.setLabelFlags(1048576);
        indVolYAxisLayer.setModel(chartConfig);
        indVolYAxisLayer.tickColors = new int[]{Theme.T3, Theme.T3, Theme.T3, Theme.T3, Theme.T3};
        indVolYAxisLayer.setFormatter(value -> formatIndex2Text(value));
        indVolYAxisLayer.setTextSize(DpUtil.dpToPx(getContext(), 11) * Theme.UI_SCALE.get());

        indLayer = new ChartLayer(getContext()).setPadEnd(true);
        indLayer.setModel(chartConfig);

        ind2Layer = new ChartLayer(getContext()).setPadEnd(true);
        ind2Layer.setModel(chartConfig);

        layers.add(indLayer);
        layers.add(indYAxisLayer);

        maTextLayer = new MultiColorTextView(getContext());
        maTextLayer.setTitle("maTextLayer");
        maTextLayer.setColors(ArrayConcatUtils.concatInts(new int[]{Theme.SP19}, ColorUtils.getIndRgb()));
        maTextLayer.setPaddingLeft(DpUtil.dpToPx(getContext(), 3));
        maTextLayer.setTextSize(DpUtil.dpToPx(getContext(), 10) * Theme.UI_SCALE.get());
        layers.add(maTextLayer);

        indTextLayer = new MultiColorTextView(getContext());
        indTextLayer.setTitle("indTextLayer");
        indTextLayer.setPaddingLeft(DpUtil.dpToPx(getContext(), 3));
        indTextLayer.setBadgeIcons(new int[]{Theme.B17});
        indTextLayer.setTextSize(DpUtil.dpToPx(getContext(), 10) * Theme.UI_SCALE.get());
        indTextLayer.setIcons(new int[]{R.drawable.img_indtag_expand_arrow});
        layers.add(indTextLayer);

        indVolTextLayer = new MultiColorTextView(getContext());
        indVolTextLayer.setTitle("indVolTextLayer");
        indVolTextLayer.setPaddingLeft(DpUtil.dpToPx(getContext(), 3));
        indVolTextLayer.setColors(ArrayConcatUtils.concatInts(new int[]{Theme.SP19}, Indicator.getLineColors("VOL")));
        indVolTextLayer.setBadgeIcons(new int[]{Theme.B17});
        indVolTextLayer.setTextSize(DpUtil.dpToPx(getContext(), 10) * Theme.UI_SCALE.get());
        indVolTextLayer.setIcons(new int[]{R.drawable.img_indtag_expand_arrow});

        kDateTimeLayer = new ColumnTimeLabelView(getContext());
        kDateTimeLayer.setModel(chartConfig);
        kDateTimeLayer.setTextSize(DpUtil.dpToPx(getContext(), 11) * Theme.UI_SCALE.get());
        layers.add(kDateTimeLayer);

        crossInfoLayer = new Marker(getContext())
                .setStrokeColor(Theme.T1)
                .setFillColor(Theme.B16)
                .setTypeface(Theme.digtalTypeFace);
        layers.add(crossInfoLayer);
    }

    /**
     * Moves the selection by zoom bars (positive toward older bars) rather than changing the zoom.
     * With nothing selected, it starts at the first visible bar for positive input and the last
     * visible bar otherwise. If the new index leaves the visible range, the chart scrolls by the
     * same count, and the index is then clamped into the range the viewport reports.
     */
    public void zoomBy(int zoom) {
        if (selectedIndex == -1) {
            if (zoom > 0) {
                selectedIndex = chartConfig.getFirstVisibleIndex();
            } else {
                selectedIndex = chartConfig.getLastVisibleIndex();
            }
        } else {
            selectedIndex -= zoom;
        }
        if (selectedIndex < chartConfig.getFirstVisibleIndex() || selectedIndex > chartConfig.getLastVisibleIndex()) {
            scrollToOffset(zoom);
        }
        selectedIndex = Math.max(selectedIndex, chartConfig.getFirstVisibleIndex());
        selectedIndex = Math.min(selectedIndex, chartConfig.getLastVisibleIndex());
        kLineLayer.refresh();
        selectIndex(selectedIndex);
        invalidate();
    }

    /**
     * The left zone is anything left of the price layer. The right zone starts half a bar width
     * before its right edge. Returns true while a press sits in either zone, and stops the
     * animation as soon as the press moves back inside.
     */
    public boolean checkEdgeScroll(float x) {
        //当移动到边缘时，进行滚动
        if (x < kLineLayer.getBounds().left) {
            if (!scrollAnimator.isRunning())
                scrollAnimator.startScroll(1);
        } else if (x > kLineLayer.getBounds().right - chartConfig.getZoom() * chartConfig.unitSize / 2) {
            if (!scrollAnimator.isRunning())
                scrollAnimator.startScroll(-1);
        } else {
            scrollAnimator.stopScroll(true);
            return false;
        }
        return true;
    }

    public KLineView removeLayer(ChartComponent layer) {
        layers.remove(layer);
        return this;
    }

    /**
     * Returns to offset 0, the newest end of the clamp range used by scrollToOffset. It does not
     * notify the edge detector or redraw.
     */
    public void resetScroll() {
        getGestureHelper().setScrollOffset(0);
        kLineLayer.setScrollPosition(0);
        indLayer.setScrollPosition(0);
        ind2Layer.setScrollPosition(0);
    }

    public KLineView setRectListener(OnChartRectListener listener) {
        this.rectListener = listener;
        return this;
    }

    /**
     * Index of the bar under the crosshair, or -1 when nothing is selected. setData and zoomBy
     * read it.
     */
    private int selectedIndex = -1;

    /**
     * Returns the first CandleSeries in the price layer, or null when there is none.
     */
    private CandleSeries findMainBarSeries() {
        for (ChartRenderer renderer : kLineLayer.getSeries()) {
            if (renderer instanceof CandleSeries) {
                return (CandleSeries) renderer;
            }
        }
        return null;
    }

    /**
     * -1 hides the crosshair and resets the detail provider, and leaves the title texts as they
     * are. Any other index moves the crosshair to that candle's point, labels it with the
     * formatted bar date, and refreshes the MA and indicator titles for that bar.
     */
    public void selectIndex(int index) {
        selectedIndex = index;
        if (index == -1) {
            crossInfoLayer.setPosition(null);
            if (crossProvider != null)
                crossProvider.reset();
        } else {
            CandleSeries mainSeries = findMainBarSeries();
            crossInfoLayer.setPosition(mainSeries.pointAt(index));
            CandleSeries.Candle candle = mainSeries.getItem(index);
            if (candle != null) {
                crossInfoLayer.setHorizontalText(TimeLabels.formatDateLabel(goods, period, candle.period + ""));
            }
            //准备数据提供器
            if (crossProvider != null)
                crossProvider.showDetail(1, index);

            updateMaText(index);
            updateIndTexts(index);
        }
    }

    /**
     * Forwards each frame's scroll computation so flings started by the gesture controller keep
     * advancing.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        gestureHelper.computeScroll();
    }

    public GestureController getGestureHelper() {
        return gestureHelper;
    }

    public ChartLayer getInd2Layer() {
        return ind2Layer;
    }

    public ChartLayer getIndLayer() {
        return indLayer;
    }

    public MultiColorTextView getIndTextLayer() {
        return indTextLayer;
    }

    public MultiColorTextView getIndVolTextLayer() {
        return indVolTextLayer;
    }

    public ColumnTimeLabelView getkDateTimeLayer() {
        return kDateTimeLayer;
    }

    /**
     * Inserts by z-order, ignoring existing layers whose z is -1. The new layer goes after layers
     * with a lower z, before higher ones, and in front of the last layer with an equal z. Example:
     * z values [0, 1, 1, 3] and a new z of 1 give [0, 1, new, 1, 3]. A z above all others appends.
     */
    public KLineView addLayer(ChartComponent layer) {
        int zOrder = layer.getZOrder();
        int index = layers.size();
        for (int i = layers.size() - 1; i >= 0; i--) {
            ChartComponent cmp = layers.get(i);
            int odz = cmp.getZOrder();
            if (odz == -1)
                continue;
            if (zOrder <= odz) {
                index = i;
            }
            if (zOrder >= odz) {
                break;
            }
        }
        layers.add(index, layer);
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ChartComponent layer : layers) {
            layer.render(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bands are only recomputed when the view's bounds actually change. setShowVol recomputes
        // them itself.
        if (changed) {
            layoutChildren();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed so the gesture controller sees the full touch sequence.
        gestureHelper.handleTouch(event);
        return true;
    }

    /**
     * Treats the argument as a factor on the current zoom after the controller clamps it. The
     * scroll offset is multiplied by the same factor, keeping the visible position proportional,
     * and then clamped like scrollToOffset. Example: offset -200 with factor 1.5 becomes -300.
     */
    public void zoomScale(float zoom) {
        float oldZoom = gestureHelper.getZoom();
        float zoom2 = gestureHelper.clampZoom(zoom);
        float newZoom = oldZoom * zoom2;
        applyScale(newZoom);
        gestureHelper.setZoom(newZoom);

        float newOffset = gestureHelper.getScrollOffset() * zoom2;
        int scroll = (int) Math.max(Math.min((int) newOffset, 0), chartConfig.minScroll);
        applyOffset(scroll);
        gestureHelper.setScrollOffset(scroll);
    }

    /**
     * The value is kept for the next setData. The current marker is only changed if it exists and
     * the overlay has not been dismissed.
     */
    public void setClData(QuoteMarker.QuoteItem clData) {
        this.clData = clData;
        if (clLayer != null && showClData) {
            //数据复用
            clLayer.items.clear();
            if (clData != null) clLayer.items.add(clData);
        }
    }

    public void setCrossProvider(TrendDataStore crossProvider) {
        this.crossProvider = crossProvider;
    }

    /**
     * Rebuilds every series from scratch with the current flags, names, period and goods,
     * replacing the contents of the three data layers. The title texts follow the selected bar, or
     * the latest bar when nothing is selected. A redraw is only requested when bars are present.
     */
    public void setData(KIndData kind) {
        KlineIndicatorBuilder builder = new KlineIndicatorBuilder(getContext())
                .setKIndData(kind)
                .setShowVolume(showBs)
                .setPeriod(period, goods)
                .setGroupCopy(showVol)
                .setGroupNames(indNames)
                .setMarkerConfig(v -> formatYAxisPrice(v))
                .setShowMarkers(showMinMax)
                .setShowPreview(showQk)
                .setMarkerListener(showClData ? clData : null)
                .build();

        // The builder supplies the quote marker layer. Keeping it lets label taps and setClData
        // reach it.
        clLayer = builder.getSubIndicator();

        kLineLayer.getSeries().clear();
        kLineLayer.addAllSeries(builder.mainLayers);
        indLayer.getSeries().clear();
        indLayer.addAllSeries(builder.groupLayers);
        ind2Layer.getSeries().clear();
        ind2Layer.addAllSeries(builder.secondGroupLayers);

        if (kind != null) {
            kDateTimeLayer.setAtoms(kind.klineList);
            if (crossProvider != null) {
                crossProvider.fillColumnData(kind.klineList);
            }
        }

        if (selectedIndex == -1) {
            updateMaText(Integer.MAX_VALUE);
            updateIndTexts(Integer.MAX_VALUE);
        } else {
            updateMaText(selectedIndex);
            updateIndTexts(selectedIndex);
        }

        if (kind != null && !ArrayUtils.isEmptyList(kind.klineList)) {
            invalidate();
        }
    }

    public void setDoubleClickListener(Function doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }

    /**
     * A goodsId of 0 is ignored. Otherwise the goods lookup feeds the price formatters and date
     * labels, and the edge detector is reset.
     */
    public void setGoodsId(int goodsId) {
        if (goodsId == 0) {
            return;
        }
        goods = GoodsCache.getGoodsDetail(goodsId);
        kDateTimeLayer.setGoods(goods);
        scrollHelper.reset();
    }

    /**
     * Replaces the name map rather than copying it. Each title view gets a title colour followed
     * by the line colours of its indicator.
     */
    public void setInd(SparseArray<String> inds) {
        this.indNames = inds;
        indTextLayer.setColors(ArrayConcatUtils.concatInts(new int[]{Theme.SP19}, Indicator.getLineColors(inds.get(1))));
        indVolTextLayer.setColors(ArrayConcatUtils.concatInts(new int[]{Theme.SP19}, Indicator.getLineColors(inds.get(2))));
    }

    public void setIndLayerTextClickListener(IndLayerTextClickListener listener) {
        this.indLayerClickListener = listener;
    }

    public void setOnPosChangeListener(OnOffsetChangeListener listener) {
        this.posChangeListener = listener;
    }

    public void setPeriod(ChartPeriod period) {
        this.period = period;
        kDateTimeLayer.setTimeFormat(period);
    }

    public void setScrollChangeListener(ScrollEdgeDetector.ScrollEdgeListener listener) {
        scrollHelper.setListener(listener);
    }

    public void setShowBs(boolean showBs) {
        this.showBs = showBs;
    }

    public void setShowMinMax(boolean showMinMax) {
        this.showMinMax = showMinMax;
    }

    public void setShowQk(boolean showQk) {
        this.showQk = showQk;
    }

    /**
     * Relayouts at once so the middle band opens or collapses. The three middle-pane layers are
     * appended after every existing layer, including the crosshair marker, so they draw above it.
     */
    public void setShowVol(boolean showVol) {
        if (this.showVol != showVol) {
            this.showVol = showVol;
            layoutChildren();

            if (this.showVol) {
                layers.add(ind2Layer);
                layers.add(indVolTextLayer);
                layers.add(indVolYAxisLayer);
            } else {
                layers.remove(ind2Layer);
                layers.remove(indVolTextLayer);
                layers.remove(indVolYAxisLayer);
            }
        }
    }

    /**
     * Receives the pane slot whose title was tapped: 1 for the bottom pane, 2 for the middle pane.
     */
    public interface IndLayerTextClickListener {
        void onClick(int position);
    }

    /**
     * Receives the plotting area computed in layoutChildren each time the bands are laid out.
     */
    public interface OnChartRectListener {
        void onRectChanged(int left, int top, int right, int bottom);
    }


    /**
     * Returns the first layer whose title equals tag, or null. Layers without a title never match.
     */
    public ChartComponent getLayerByTag(String tag) {
        for (ChartComponent layer : layers) {
            String name = layer.getTitle();
            if (!TextUtils.isEmpty(name) && tag.equals(name)) {
                return layer;
            }
        }
        return null;
    }
}
