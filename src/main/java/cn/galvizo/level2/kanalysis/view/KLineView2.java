/*
 * Draws a candlestick chart as a stack of ChartComponent layers: a legend band, the price pane, a
 * time-label band, and a set of indicator panes, all kept in one z-ordered list that onDraw paints
 * front to back. Every chart layer shares a single ChartViewport, so a scroll or zoom from
 * GestureController moves the price pane and each indicator pane together. The usual order is
 * setGoods and setPeriod, then setInd, which creates the indicator panes and lays them out.
 * setData comes after layout: it rebuilds every series through IndChartBuilder and refreshes the
 * legends. Touches go first to the drawing controller, then to the interval overlay, and only then
 * to gesture handling. A long press places a crosshair, and its candle index drives the MA and
 * indicator legends through updateCross.
 */
package cn.galvizo.level2.kanalysis.view;

import android.content.Context;
import android.databinding.Observable;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.chart.ChartViewport;
import app.chart.GestureController;
import chart.data.RangeEntry;
import chart.data.ValuePoint;
import e.format.MarkerConfig;
import chart.layer.AxisComponent;
import chart.layer.ChartComponent;
import chart.layer.ChartLayer;
import chart.layer.Marker;
import chart.render.CandleSeries;
import chart.render.ChartRenderer;
import chart.render.LineSeries;
import cn.galvizo.utils.DpUtil;

import app.kline.highlight.QuoteMarker;
import app.chart.widgets.ColumnTimeLabelView;
import app.chart.widgets.GridLineView;
import app.chart.widgets.MultiColorTextView;

import cn.galvizo.ind.Indicator;
import cn.galvizo.level2.kanalysis.drawing.IndicatorView;
import cn.galvizo.level2.kanalysis.drawing.DrawingController;
import cn.galvizo.level2.kanalysis.overlay.OverlayController;
import cn.galvizo.level2.kanalysis.overlay.OverlayTextLayer;
import cn.galvizo.level2.kanalysis.util.IndChartBuilder;
import cn.galvizo.level2.quote.field.MotionScroller;
import cn.galvizo.level2.quote.field.ScrollEdgeDetector;
import cn.galvizo.level2.quote.field.TrendDataStore;
import cn.galvizo.level2.quote.field.VolumeMaFormatter;
import cn.galvizo.level2.quote.ind.IndicatorCache;
import cn.galvizo.level2.quote.pojo.KIndData;
import cn.galvizo.level2.quote.view.OnOffsetChangeListener;
import cn.galvizo.level2.util.ArrayConcatUtils;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ListUtil;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.ChartPeriod;
import data.DataUtils;
import data.Goods;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * K线
 */
public class KLineView2 extends View {
    /**
     * Height of the time-label band (bottomRect) that sits between the price pane and the first
     * indicator pane.
     */
    public static final int TITLE_HEIGHT = Theme.getDimm(R.dimen.px32);
    public static final int SUB_HEADER_HEIGHT = Theme.getDimm(R.dimen.px30);//视窗子标题（指标名称）高度
    public static int maxIndCount = 5;
    public static int initIndCount = 5;
    /**
     * Horizontal inset applied on both the left and right edges of every band in layoutLayers.
     */
    public static final int smallGap = DisplayUtil.dpToPx(4);
    /**
     * Vertical inset applied at the top and bottom of the whole stack in layoutLayers.
     */
    public static final int dividerGap = DisplayUtil.dpToPx(2);
    public static int maTextSize = 8;

    public static int labelGap = 15;
    public static int touchSlop = 8;
    public static int lineWidth = 2;
    public static int textPadding = 8;

    /**
     * Holds the price candles, the optional overlay candles, the MA lines and the user drawings.
     * setData clears its series list and refills it on each call.
     */
    public ChartLayer mainLayer;
    private AxisComponent priceAxisLayer;
    // X轴 时间
    private ColumnTimeLabelView kDateTimeLayer;

    /**
     * Shared viewport that the gesture controller, price axis, grids, time labels and every chart
     * layer are bound to, so zoom and offset stay in step across panes.
     */
    private ChartViewport kSpec;

    private GridLineView mainKLineLayer;
    private MultiColorTextView maTextLayer;
    private Marker crossLabelLayer;
    private QuoteMarker clData;

    private Goods goods;

    /**
     * Number of indicator panes laid out below the time band; the remaining height is split evenly
     * between them. It starts at 1, and setInd sets it to the number of names.
     */
    private int showIndCount = 1;

    /**
     * Holds only the grid layers for the first showIndCount indicators, indexed like indicators.
     */
    private List<GridLineView> indGridLayers = new ArrayList<>();
    private List<ChartComponent> layers = new ArrayList<>();
    /**
     * One entry per indicator pane, in the same order as indNames. It stays empty until setInd
     * runs.
     */
    private List<IndicatorItem> indicators = new ArrayList<>();
    private List<String> indNames = new ArrayList<>();

    /**
     * Last touch point handed to updateCross; only its y value is read, to produce the price label
     * on the horizontal crosshair line.
     */
    private float[] crossPoint;
    private RectF headRect;
    private RectF priceRect;
    private RectF bottomRect;

    /**
     * Told which candle the crosshair is on (showDetail), reset when the crosshair clears, and
     * given the full kline list on each setData.
     */
    private TrendDataStore crossProvider;
    private QuoteMarker.QuoteItem clDataProvider;

    /**
     * These flags are read by IndChartBuilder in setData, so the setters that only store a flag
     * take effect on the next setData.
     */
    private boolean showLthyIndBg = false;
    private boolean showPaintLine = true;
    private boolean showMinMax;
    private boolean showQk;
    private boolean showBs = true;
    private boolean showMA = true;
    /**
     * Turned off when the marker label is tapped; from then on, setData passes a null marker to
     * the builder.
     */
    public boolean enableClData = true;

    private boolean isKStory;

    private GestureController gestureHelper;
    private ScrollEdgeDetector scrollHelper;
    private DrawingController userPaintHelper;
    private OverlayController kIntervalStatisticsHelper;

    /**
     * Auto-scroll used while a long-press finger rests at a pane edge: each step shifts the chart
     * by delta candles and redraws.
     */
    private MotionScroller scrollListener = new MotionScroller() {
        @Override
        public void onStep(int delta) {
            scrollByPixels(delta);
            invalidate();
        }
    };

    private ChartPeriod period;

    /**
     * Candle index under the crosshair, or -1 when none is shown. With -1, the legends show the
     * latest values instead.
     */
    private int selectedIndex = -1;

    private DoubleTapListener kViewDoubleTapCallback;
    private View.OnClickListener onShowCurrFsListener;

    private OnOffsetChangeListener posChangeListener;
    private OnIndSwipeListener swipeListener;
    /**
     * Recomputed on each ACTION_DOWN as whether the touch falls inside the union of all indicator
     * pane rects. The rest of that gesture uses this value to choose between swiping panes and
     * scrolling the chart.
     */
    private boolean touchInPriceArea;
    private OnRectChangeListener rectChangeListener;
    private String customCrossVerticalLabel;
    private OnIndTextClickListener indTextClickListener;

    /**
     * Each constructor seeds indNames with a default "VOL" entry before building the layers.
     * indicators itself stays empty until setInd.
     */
    public KLineView2(Context context) {
        super(context);

        indNames.clear();
        indNames.add(0, "VOL");

        initSpec();
    }

    public KLineView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        indNames.clear();
        indNames.add(0, "VOL");

        initSpec();
    }

    public KLineView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        indNames.clear();
        indNames.add(0, "VOL");

        initSpec();
    }

    /**
     * Hook called at the end of resetScroll; it does nothing here, so a subclass can override it
     * to react to a reset.
     */
    public void onAfterReset() {
    }

    private Observable.OnPropertyChangedCallback dataBindingCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
        }
    };

    /**
     * NaN becomes an empty label. The value is truncated to a long before amount formatting, so
     * fractions are dropped.
     */
    public static String formatAmountText(float value) {
        return !Float.isNaN(value) ? DataUtils.formatAmount((long) value) : "";
    }

    /**
     * NaN becomes an empty label; otherwise the goods' exchange and category drive the precision,
     * and showUnit is forwarded unchanged.
     */
    public static String formatPriceText(float value, int exchange, long category, boolean showUnit) {
        return !Float.isNaN(value) ? DataUtils.formatPriceFocus(value, exchange, category, showUnit) : "";
    }

    /**
     * Like formatAmountText, this truncates to long, then formats as a volume for the given
     * exchange and category.
     */
    public static String formatVolumeText(float value, int exchange, long category) {
        return !Float.isNaN(value) ? DataUtils.formatVolume((long) value, exchange, category) : "";
    }

    /**
     * Chooses a formatter by indicator name: "VOL" uses volume formatting, the turnover-amount
     * name uses amount formatting, and any other name is treated as a price. Returns "" until
     * setGoods has supplied goods.
     */
    private String getValueText(String name, float value, boolean useUnit2) {
        if (goods == null) {
            return "";
        }
        if ("VOL".equals(name)) {
            return formatVolumeText(value, goods.exchange, goods.category);
        } else if ("成交额".equals(name)) {
            return formatAmountText(value);
        }
        return formatPriceText(value, goods.exchange, goods.category, useUnit2);
    }

    /**
     * Compares a value with its predecessor to build the legend arrow. For example, previous 10.0
     * and current 10.5 gives "↑", while an equal value, a NaN previous, or a non-Float previous
     * (including null) gives "".
     */
    private String getTrendArrow(Object item, float value) {
        String trend = "";
        if (item instanceof Float && !Float.isNaN(((Float) item))) {
            float diff = value - ((Float) item);
            if (diff != 0) {
                trend = diff > 0 ? "↑" : "↓";
            }
        }
        return trend;
    }

    /**
     * Reduces any series item to one number for the legends: a Float is used as is, a RangeEntry
     * gives its high, a candle its close, a ValuePoint its value, and anything else, including
     * null, gives 0.
     */
    private float toFloatValue(Object item) {
        return item instanceof Float ? ((Float) item) :
                item instanceof RangeEntry ? ((RangeEntry) item).high :
                        item instanceof CandleSeries.Candle ? ((CandleSeries.Candle) item).close :
                                item instanceof ValuePoint ? ((ValuePoint) item).value : 0;
    }

    /**
     * Builds the shared viewport with a 5dp candle unit and a 1dp pixel scale. Zoom is bounded
     * between screen width / 400 and 20dp; a 1080px-wide screen, for example, gives a minimum of
     * 2.7.
     */
    private void initSpec() {
        float pxSize = DpUtil.dpToPx(getContext(), 1);
        float unitSize = DpUtil.dpToPx(getContext(), 5.0f);
        float mWidth = DisplayUtil.getInstance().screenWidth() / 400f;
        kSpec = new ChartViewport()
                .setUnitSize(unitSize)
                .setMaxZoom(DpUtil.dpToPx(getContext(), 20))
                .setMinZoom(mWidth)
                .setPixelScale(pxSize)
                .setPadding(2 * pxSize)
                .setZoom(1);

        // On API 16 and below, the view is switched to a software layer before any drawing
        // happens.
        if (Build.VERSION.SDK_INT <= 16) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        // Tracks the scroll offset against the viewport's edges; its listener comes from
        // setScrollChangeListener.
        scrollHelper = new ScrollEdgeDetector(kSpec);
        gestureHelper = new GestureController(this);
        gestureHelper.setViewport(kSpec);
        gestureHelper.setListener(new GestureController.GestureCallback() {

            // When a swipe listener exists and the gesture began in the indicator panes, a
            // horizontal drag becomes one pane swipe. The first call stores an anchor, and the
            // first later call with a different value locks the direction and reports only its
            // sign. For example, anchor 300 then 280 gives delta -20, which is reported as -1. Any
            // other drag clears the swipe state, hides the crosshair, and scrolls all layers.
            @Override
            public void onScroll2(int value) {
                if (touchInPriceArea && swipeListener != null) {
                    if (!directionLocked) {
                        if (anchorPos == null) {
                            anchorPos = value;
                        } else {
                            int delta = value - anchorPos;
                            // No movement yet: keep waiting without locking, so the next different
                            // value still decides the direction.
                            if (delta == 0)
                                return;

                            directionLocked = true;
                            // Dividing delta by its absolute value reduces the swipe to +1 or -1,
                            // and the lock stops further reports until release.
                            swipeListener.onIndSwipe(delta / Math.abs(delta));
                        }
                    }
                } else {
                    directionLocked = false;
                    anchorPos = null;

                    setCrossIndex(-1);
                    scrollTo(value);
                    Log.
                            v("tag", "onScroll" + value);
                }
            }

            @Override
            public void onZoom(float zoom) {
                setScale(zoom);
            }

            // Swipe state kept across onScroll2 calls within one gesture; it is cleared on release
            // and whenever a normal scroll happens.
            Integer anchorPos = null;
            boolean directionLocked = false;

            @Override
            protected void onRelease(MotionEvent e) {
                super.onRelease(e);

                directionLocked = false;
                anchorPos = null;
                // A fling after a pane swipe would feed onScroll2 and fire a second swipe.
                if (touchInPriceArea && swipeListener != null) gestureHelper.scroller.abortAnimation();

                // Also stops any edge auto-scroll that a long-press drag started.
                scrollListener.stopScroll(true);
            }

            // Maps the press point to a candle index through the price series; a negative index
            // means the point is outside the candles, and the press is ignored. A valid hit
            // notifies the offset listener, moves the crosshair, and starts edge scrolling when
            // the finger is near a pane edge.
            @Override
            public void onLongPress2(float x, float y) {
                Log.v("tag", "onLongPress" + x + "," + y);

                // Nothing is drawn before the first setData, so there is no candle to locate.
                if (ArrayUtils.isEmptyList(mainLayer.getSeries())) {
                    return;
                }
                float[] point = {x, y};
                CandleSeries priceSeries = getPriceIndicator();
                if (priceSeries == null) {
                    return;
                }
                int position = priceSeries.locate(point);
                if (position < 0) {
                    return;
                }

                if (posChangeListener != null) {
                    posChangeListener.onOffsetChanged(position);
                }

                // The crosshair does not follow the finger while the interval-statistics slider is
                // shown, or when the crosshair layer has been hidden by setIsKStory.
                if (!getKIntervalStatisticsHelper().getSlider().isVisible() && crossLabelLayer.isVisible()) {
                    updateCross(position, new float[]{point[0], y});
                }

                // Redraws only when no edge scroll is running, because each auto-scroll step
                // already calls invalidate.
                boolean hitEdge = checkEdgeScroll(x);
                if (!hitEdge) {
                    invalidate();
                }
            }

            @Override
            public void onSingleTap(MotionEvent e) {
                // handleClDataTouch returns false even after it consumes a marker-label tap, so
                // the tap still goes on to the title check and the crosshair dismissal below.
                if (handleClDataTouch(e)) return;
                if (handleIndTextClick(e)) return;

                float[] point = new float[]{e.getX(), e.getY()};

                CandleSeries priceSeries = getPriceIndicator();
                if (priceSeries == null) {
                    return;
                }
                priceSeries.locate(point);
                // A single tap anywhere dismisses an existing crosshair, and the legends fall back
                // to the latest values.
                if (crossLabelLayer.isVisible() && selectedIndex != -1)//存在十字线
                    setCrossIndex(-1);
                invalidate();
            }

            @Override
            public void onDoubleTap2(MotionEvent event) {
                if (kViewDoubleTapCallback != null) {
                    kViewDoubleTapCallback.onDoubleTap(event);
                }
            }

        });

        // addLayer keeps layers sorted by z order, so the calls below only fix the relative order
        // of layers whose z values are equal.
        initMaGridLayer();

        maTextLayer = new MultiColorTextView(getContext());
        maTextLayer.setTitle("maTextLayer");
        // The first colour is for the "MA" title; the indicator palette follows for each MA entry.
        maTextLayer.setColors(ArrayConcatUtils.concatInts(new int[]{Theme.SP19}, ColorUtils.getIndRgb()));
        maTextLayer.setTextSize(DpUtil.dpToPx(getContext(), 10f));

        addLayer(maTextLayer);

        priceAxisLayer = new AxisComponent(getContext()).setTypeface(Theme.digtalTypeFace);
        priceAxisLayer.setLabelFlags(1048576);
        // The data key matches the "kprice" range key that getPriceIndicator looks for, which ties
        // this axis to the price candle series.
        priceAxisLayer.setDataKey("kprice");
        priceAxisLayer.setColorMapper(v -> Theme.T2);
        priceAxisLayer.setTextSize(Theme.getDimm(R.dimen.S2));
        priceAxisLayer.setModel(kSpec);
        // When the overlay candle series exists and its clip-to-bounds flag is set, price labels
        // become percent changes from a base. The base is the close of the candle before the first
        // visible one, or the open of candle 0 when the view starts at the beginning. For example,
        // a base of 10.00 and a label value of 10.25 gives round(0.25 / 10 * 10000) = 250, which
        // is passed to formatZDF. Without that overlay, a plain price is formatted from goods.
        priceAxisLayer.setFormatter(new MarkerConfig() {
            @Override
            public String format(float value) {
                ChartRenderer kIndNode = getKOverlay();
                if (kIndNode != null && kIndNode.isClipToBounds()) {
                    ChartRenderer klineNode = getPriceIndicator();
                    float preClose;
                    if (klineNode.viewport.getFirstVisibleIndex() > 0) {
                        preClose = ((CandleSeries.Candle) klineNode.getItem(klineNode.viewport.getFirstVisibleIndex() - 1)).close;
                    } else {
                        preClose = ((CandleSeries.Candle) klineNode.getItem(0)).open;
                    }
                    return DataUtils.formatZDF(Math.round((value - preClose) / preClose * 10000f));
                } else {
                    return DataUtils.formatPrice(value, goods.exchange, goods.category);
                }
            }
        });

        mainLayer = new ChartLayer(getContext()).setPadEnd(false);
        mainLayer.setModel(kSpec);
        mainLayer.setTitle("klayer");
        // The layer passes its viewport to this listener, and scheduleAdjustScale then aligns the
        // price and overlay ranges.
        mainLayer.setListener(v -> scheduleAdjustScale(v));

        addLayer(mainLayer);
        addLayer(priceAxisLayer);

        // In the constructor, indicators is still empty, so these two calls add no layers yet;
        // setInd calls them again after creating the panes.
        initIndAxisLayers();
        initIndGridLayers();

        kDateTimeLayer = new ColumnTimeLabelView(getContext());
        kDateTimeLayer.setModel(kSpec);
        kDateTimeLayer.setTextSize(DpUtil.dpToPx(getContext(), 11f));

        addLayer(kDateTimeLayer);

        // The crosshair layer also carries the price and time labels drawn at its lines.
        crossLabelLayer = new Marker(getContext())
                .setStrokeColor(Theme.T1)
                .setFillColor(Theme.B16);
        crossLabelLayer.setTypeface(Theme.digtalTypeFace);

        addLayer(crossLabelLayer);

        userPaintHelper = new DrawingController(this);
        userPaintHelper.setLayer(mainLayer);

        if (goods != null) {
            userPaintHelper.setExchange(goods.exchange);
            userPaintHelper.setCategory(goods.category);
        }
        // The interval-statistics overlay starts inactive. Its slider is a separate layer that
        // later gets the price pane's bounds.
        kIntervalStatisticsHelper = new OverlayController(this);
        kIntervalStatisticsHelper.setChartModel(mainLayer);
        kIntervalStatisticsHelper.setActive(false);
        addLayer(kIntervalStatisticsHelper.getSlider());
    }

    /**
     * Price-pane grid with five horizontal rows: the outer two use style 1, the inner three style
     * 2, and the middle row is drawn 2 wide. Two vertical column lines are added as well.
     */
    private void initMaGridLayer() {
        mainKLineLayer = new GridLineView(getContext());
        mainKLineLayer.setModel(kSpec);

        List<GridLineView.LineStyle> rowStyles = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            int lineStyle = 2;
            if (i == 0 || i == 4) {
                lineStyle = 1;
            }
            rowStyles.add(new GridLineView.LineStyle(lineStyle, Theme.L2, i == 2 ? 2 : 1));
        }
        mainKLineLayer.setRowStyles(rowStyles);
        List<GridLineView.LineStyle> columnStyles = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            columnStyles.add(new GridLineView.LineStyle(1, Theme.L2, 1));
        }
        mainKLineLayer.setColumnStyles(columnStyles);

        addLayer(mainKLineLayer);
    }

    /**
     * Reads the indicator name at call time, so a rename through setIndNames switches the axis
     * between volume, amount and price formatting.
     */
    private String getIndAxisText(int indIndex, float value) {
        IndicatorItem item = indicators.get(indIndex);
        return getValueText(item.name, value, true);
    }

    /**
     * Puts the price candles and the overlay candles on one common percentage scale so both can be
     * compared in the same pane. The price base is the close before the first visible candle, or
     * the first open. The overlay reference is the first non-null overlay item at or after the
     * first visible index. An earlier non-null item (index 0 is not searched) supplies its close;
     * otherwise the found item's open is used. For example, price range 9..11 on base 10 gives
     * -10%..+10%, and overlay 19..22 on reference 20 gives -5%..+10%. The union -10%..+10% is
     * written back as price 9..11 and overlay 18..22.
     */
    private void adjustScale(ChartViewport vp) {
        ChartRenderer priceIndicator = getPriceIndicator();
        ChartRenderer kOveray = getKOverlay();
        if (priceIndicator != null && kOveray != null) {
            float[] priceRanges = vp.getRange(priceIndicator.getRangeKey());
            float[] overlayRanges = vp.getRange(kOveray.getRangeKey());

            float priceAtPos;
            CandleSeries.Candle candle;
            if (vp.getFirstVisibleIndex() > 0) {
                candle = ((CandleSeries.Candle) priceIndicator.items.get(vp.getFirstVisibleIndex() - 1));
                priceAtPos = candle.close;
            } else {
                candle = ((CandleSeries.Candle) priceIndicator.items.get(0));
                priceAtPos = candle.open;
            }

            int index = -1;
            for (int loop = vp.getFirstVisibleIndex(); loop < kOveray.items.size(); loop++) {
                if (kOveray.getItem(loop) != null) {
                    index = loop;
                    break;
                }
            }
            // Every overlay item from the first visible index onward is null, so there is nothing
            // to align and both ranges stay untouched.
            if (index == -1) {
                return;
            }
            int priceIndex = -1;
            for (int i = index - 1; i > 0; i--) {
                if (kOveray.getItem(i) != null) {
                    priceIndex = i;
                    break;
                }
            }

            CandleSeries.Candle comparePrice = (CandleSeries.Candle) (priceIndex != -1 ? kOveray.getItem(priceIndex) : kOveray.getItem(index));

            float reference = priceIndex != -1 ? comparePrice.close : comparePrice.open;
            // min and max are fractions, not percents; multiplying each base by (1 + fraction)
            // below maps the shared range back into each series' own units.
            float min = Math.min(((priceRanges[0] - priceAtPos) / priceAtPos), ((overlayRanges[0] - reference) / reference));
            float max = Math.max(((priceRanges[1] - priceAtPos) / priceAtPos), ((overlayRanges[1] - reference) / reference));
            priceRanges[0] = priceAtPos * (1 + min);
            priceRanges[1] = priceAtPos * (1 + max);
            overlayRanges[0] = reference * (1 + min);
            overlayRanges[1] = reference * (1 + max);
        }
    }

    private void scheduleAdjustScale(ChartViewport vp) {
        // adjustScale casts items and indexes lists without checks, so it is run through
        // SafeRunner.runSafely rather than called directly.
        SafeRunner.runSafely(() -> adjustScale(vp));
    }

    /**
     * Dereferences goods directly, so it is only usable after setGoods; setData hands it to the
     * builder as the price-label formatter.
     */
    private String formatPriceLabel(float value) {
        return DataUtils.formatPrice(value, goods.exchange, goods.category);
    }

    /**
     * Stacks the bands from top to bottom: the legend band (SUB_HEADER_HEIGHT), the price pane
     * (fixed dimen px650), the time band (TITLE_HEIGHT), and then the indicator panes. The panes
     * split the leftover height evenly, and each one has its own title band on top. It returns
     * early before measurement, and setData depends on the rects it produces.
     */
    private void layoutLayers() {
        if (getMeasuredWidth() <= 0) {
            return;
        }
        // Width reserved for the axis labels: 44dp plus 20%.
        int mRightCommonWidth = (int) (DpUtil.dpToPx(getContext(), 44) * 1.2f);
        int mainHeight = Theme.getDimm(R.dimen.px650);

        int start = smallGap;
        int top = dividerGap;
        int end = getMeasuredWidth() - start;
        int bottom = getMeasuredHeight() - top;

        headRect = new RectF(start, top, end, top + SUB_HEADER_HEIGHT);
        priceRect = new RectF(start, headRect.bottom, end, headRect.bottom + mainHeight);
        bottomRect = new RectF(start, priceRect.bottom, end, priceRect.bottom + TITLE_HEIGHT);


        mainKLineLayer.setBounds(priceRect.left, priceRect.top, priceRect.right, priceRect.bottom);
        maTextLayer.setBounds(headRect.left, headRect.top, headRect.right, headRect.bottom);

        // The right edge here is the absolute x value mRightCommonWidth, so the price axis spans
        // from the left inset to that x; the indicator axes, by contrast, sit at their pane's
        // right edge.
        priceAxisLayer.setBounds(priceRect.left, priceRect.top, mRightCommonWidth, priceRect.bottom);
        mainLayer.setBounds(priceRect.left, priceRect.top, priceRect.right, priceRect.bottom);
        kIntervalStatisticsHelper.getSlider().setBounds(priceRect.left, priceRect.top, priceRect.right, priceRect.bottom);
        kDateTimeLayer.setBounds(bottomRect.left, bottomRect.top, bottomRect.right, bottomRect.bottom);


        float bottomDiff = bottom - (bottomRect.bottom);
        // For example, 600px of leftover height with showIndCount 2 gives two 300px panes. Each
        // pane's top SUB_HEADER_HEIGHT goes to its title and the rest to its chart content. With a
        // count of 0, the float division gives Infinity and the loop below runs no times.
        float indHeight = bottomDiff / showIndCount;
        // Bounded by all three sizes, so a count larger than the number of created indicators or
        // grids lays out only the panes that exist.
        for (int i = 0; i < showIndCount && i < indicators.size() && i < indGridLayers.size(); i++) {
            RectF indRect = new RectF(start, bottomRect.bottom + i * indHeight, end,
                    SUB_HEADER_HEIGHT + bottomRect.bottom + i * indHeight);
            RectF indContentRect = new RectF(start, bottomRect.bottom + i * indHeight + SUB_HEADER_HEIGHT,
                    end, bottomRect.bottom + (i + 1) * indHeight);

            indGridLayers.get(i).setBounds(indContentRect.left, indContentRect.top, indContentRect.right, indContentRect.bottom);
            indicators.get(i).textLayer.setBounds(indRect.left, indRect.top, indRect.right, indRect.bottom);

            indicators.get(i).axisLayer.setBounds(indContentRect.right - mRightCommonWidth, indContentRect.top, indContentRect.right, indContentRect.bottom);
            indicators.get(i).layer.setBounds(indContentRect.left, indContentRect.top, indContentRect.right, indContentRect.bottom);
            indicators.get(i).noticeLayer.setBounds(indContentRect.left, indContentRect.top, indContentRect.right, indContentRect.bottom);

            // This content rect is later reused as the builder bounds in setData and as the swipe
            // hit area in updateTouchArea.
            indicators.get(i).rect.set(indContentRect.left, indContentRect.top, indContentRect.right, indContentRect.bottom);
            indicators.get(i).rect.set(indContentRect);
        }
        // The crosshair layer spans from below the legend band down to the bottom, so its vertical
        // line crosses the price, time and indicator panes.
        crossLabelLayer.setBounds(start, headRect.bottom, end, bottom);

        // The listener receives the outer inset bounds of the whole stack, not the price pane
        // alone.
        if (rectChangeListener != null) {
            rectChangeListener.onRectChanged(start, top, end, bottom);
        }

        if (userPaintHelper != null) {
            userPaintHelper.setBounds(priceRect);
        }
        if (kIntervalStatisticsHelper != null) {
            kIntervalStatisticsHelper.setClipBounds(priceRect);
        }
    }


    /**
     * -1 (no crosshair) is mapped to Integer.MAX_VALUE, so each legend falls into its "past the
     * end" branch and shows the latest values.
     */
    private void updateIndLayers(int position) {
        if (position == -1) {
            position = Integer.MAX_VALUE;
        }
        for (IndicatorItem item : indicators) {
            updateIndLegend(item.layer, item.textLayer, item.name, position);
        }
    }


    /**
     * Builds one legend entry per series in an indicator pane. Candle series and empty series are
     * skipped, and their slots stay null. Each entry shows the value at position, plus an arrow
     * against position - 1; a position past the end uses the last and second-to-last items. The
     * indicator name is prepended as the first text, with an empty suffix.
     */
    private void updateIndLegend(ChartLayer indLayer, MultiColorTextView textView, String indName, int position) {
        int count = indLayer.getSeries().size();
        if (count <= 0) {
            return;
        }
        String[] values = new String[count];
        String[] texts = new String[count];
        int[] colors = new int[count];

        int colorIndex = 0;
        for (int i = 0; i < count; i++) {
            ChartRenderer entityWrapper = indLayer.getSeries().get(i);
            if (entityWrapper instanceof CandleSeries || entityWrapper.items.size() == 0) {
                continue;
            }

            Object current;
            Object previous;

            if (position < entityWrapper.items.size()) {
                current = entityWrapper.getItem(position);
                previous = entityWrapper.getItem(position - 1);
            } else {
                current = entityWrapper.getItem(entityWrapper.items.size() - 1);
                previous = entityWrapper.getItem(entityWrapper.items.size() - 2);
            }
            if (current == null) {
                continue;
            }

            float fCurrent = toFloatValue(current);
            float fPrevious = toFloatValue(previous);
            String title = entityWrapper.getTitle();
            // Series titled empty or starting with "_" get no label text, and their value is then
            // shown without a ":" separator.
            if (TextUtils.isEmpty(title) || title.startsWith("_")) {
                texts[i] = "";
            } else {
                texts[i] = title;
            }
            // The volume formatter gets the chance to rewrite the title according to the indicator
            // name.
            texts[i] = VolumeMaFormatter.resolveVolumeValue(indName, texts[i]);
            if (!Float.isNaN(fCurrent)) {
                values[i] = (!TextUtils.isEmpty(texts[i]) ? ":" : "") + getValueText(indName, fCurrent, false);
                values[i] += getTrendArrow(fPrevious, fCurrent);
            } else {
                values[i] = (!TextUtils.isEmpty(texts[i]) ? ": " : "");
            }
            int defColor = Theme.T1;
            colors[i] = ColorUtils.getIndRgb()[colorIndex];
            colorIndex++;
        }
        textView.setBadgeIcons(new int[]{Theme.B17});
        textView.setColors(ArrayConcatUtils.concatInts(new int[]{Theme.SP19}, Indicator.getLineColors(indName)));
        textView.setTexts(ArrayConcatUtils.concatStrings(new String[]{indName}, texts));
        textView.setSuffixes(ArrayConcatUtils.concatStrings(new String[]{""}, values));
    }


    /**
     * Integer.MIN_VALUE resets the legend to a bare "MA" title. Otherwise it lists each LineSeries
     * in mainLayer with its value, formatted to two decimals and followed by a trend arrow. The
     * entry labels are the ints from the "MA" entry of IndicatorCache.paramCache, turned into
     * strings; for example, {5, 10, 20} gives labels 5, 10 and 20.
     */
    private void updateMaLegend(int position) {
        if (position == Integer.MIN_VALUE) {
            maTextLayer.setTexts(new String[]{"MA"});
            maTextLayer.setSuffixes(new String[]{""});
            return;
        }

        if (position == -1) {
            position = Integer.MAX_VALUE;
        }

        List<ChartRenderer> list = new ArrayList<>();
        for (int i = 0; i < mainLayer.getSeries().size(); i++) {
            if (mainLayer.getSeries().get(i) instanceof LineSeries) {
                list.add(mainLayer.getSeries().get(i));
            }
        }
        int maCount = list.size();
        if (maCount > 0) {
            String[] suffixes = new String[maCount];
            int[] color = IndicatorCache.paramCache.get("MA");
            String[] names = new String[maCount];

            for (int i = 0; i < maCount; i++) {
                ChartRenderer series = list.get(i);

                String text;
                // One empty MA series stops the update entirely, so the legend keeps whatever text
                // it showed before.
                if (series.items.size() == 0) { //list中只要有一个MA的数据为空就不进行显示
                    return;
                }
                Object current;
                Object previous;
                if (position < series.items.size()) {
                    current = series.items.get(position);
                    previous = series.getItem(position - 1);
                } else {
                    current = series.items.get(series.items.size() - 1);
                    previous = series.getItem(series.items.size() - 2);
                }

                // Only Float items get a suffix, and a NaN value shows ": " with no number; any
                // other item type leaves that suffix null.
                if (current instanceof Float) {
                    if (!Float.isNaN(((Float) current))) {
                        text = ":" + String.format(Locale.CHINA, "%.2f", ((Float) current));
                        text += getTrendArrow(previous, ((Float) current));
                    } else {
                        text = ": ";
                    }

                    suffixes[i] = text;
                    // When the cached array has fewer entries than there are MA series, the extra
                    // labels stay null.
                    if (color.length > i)
                        names[i] = color[i] + "";
                }
            }
            maTextLayer.setTexts(ArrayConcatUtils.concatStrings(new String[]{"MA"}, names));
            maTextLayer.setSuffixes(ArrayConcatUtils.concatStrings(new String[]{""}, suffixes));
        }
    }

    /**
     * A tap on the marker's label turns the marker off for good: enableClData stops later setData
     * calls from passing it again, and the current items are cleared at once.
     */
    private boolean handleClDataTouch(MotionEvent e) {
        if (clData == null) return false;
        if (clData.getLabelRect().contains(e.getX(), e.getY())) {
            enableClData = false;
            clData.items.clear();
            invalidate();
        }
        return false;
    }

    /**
     * Runs before any other touch handling. Only ACTION_DOWN recomputes the area, so the whole
     * gesture keeps the decision made when the finger went down.
     */
    private void updateTouchArea(MotionEvent event) {
        if (swipeListener == null) {
            return;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN && ListUtil.isNotEmpty(indicators)) {
            // Starts from the first pane's rect and grows it to the union of all pane rects.
            RectF mRect = new RectF(indicators.get(0).rect.left, indicators.get(0).rect.top, indicators.get(0).rect.right, indicators.get(0).rect.bottom);
            for (IndicatorItem item : indicators) {
                mRect.left = Math.min(mRect.left, item.rect.left);
                mRect.top = Math.min(mRect.top, item.rect.top);
                mRect.right = Math.max(mRect.right, item.rect.right);
                mRect.bottom = Math.max(mRect.bottom, item.rect.bottom);
            }

            touchInPriceArea = mRect.contains(event.getX(), event.getY());
        }
    }

    /**
     * Matches a tap against each enabled indicator's title band. The hit area is the band extended
     * 15dp up and down, with its right edge set to x = 15dp + the text width; with a 120px title,
     * for example, the right edge is 15dp + 120px. The first match is reported and ends the tap.
     */
    private boolean handleIndTextClick(MotionEvent e) {
        if (indTextClickListener == null) {
            return false;
        }
        for (int i = 0; i < indicators.size(); i++) {
            if (!indicators.get(i).enabled)
                continue;

            RectF bounds = indicators.get(i).textLayer.getBounds();
            RectF hitRoi = new RectF(bounds);

            int gap = DpUtil.dpToPx(getContext(), 15);
            hitRoi.top -= gap;
            hitRoi.bottom += gap;
            hitRoi.right = gap + indicators.get(i).textLayer.getTextWidth();

            if (hitRoi.contains(e.getX(), e.getY())) {
                indTextClickListener.onTextClick(i);
                return true;
            }
        }

        return false;
    }

    private void setParentDisallowInterceptTouchEvent(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * Creates a three-row grid for each indicator: the top row uses colour 0, which is fully
     * transparent in Android ARGB, and the middle row uses style 2. Only the grids for indices
     * below showIndCount are kept and added as layers.
     */
    private void initIndGridLayers() {
        for (int i = 0; i < indicators.size(); i++) {
            List<GridLineView.LineStyle> rowStyles = new ArrayList<>();
            for (int j = 0; j < 3; j++) {
                int lineStyle = 1;
                if (j == 1) {
                    lineStyle = 2;
                }
                rowStyles.add(new GridLineView.LineStyle(lineStyle, j == 0 ? 0 : Theme.L2, 1));
            }

            List<GridLineView.LineStyle> columnStyles = new ArrayList<>();
            for (int j = 0; j < 2; j++) {
                columnStyles.add(new GridLineView.LineStyle(1, Theme.L2, 1));
            }

            GridLineView indGridLayer = new GridLineView(getContext());
            indGridLayer.setTitle("XIndLayer:indGridLayer:" + i);
            indGridLayer.setColumnStyles(columnStyles);
            indGridLayer.setRowStyles(rowStyles);
            indGridLayer.setModel(kSpec);
            if (i < showIndCount) {
                indGridLayers.add(indGridLayer);
            }

        }

        for (GridLineView indGridLayer : indGridLayers) {
            addLayer(indGridLayer);
        }
    }

    /**
     * Configures the four layers of each indicator pane. The "XIndLayer:" title prefix is what
     * removeIndLayers uses to find and drop them again. The axis data key "groupind:" plus the
     * index links each axis to its pane's range. Only the first showIndCount panes are added to
     * the layer list.
     */
    private void initIndAxisLayers() {
        for (int loop = 0; loop < indicators.size(); loop++) {
            AxisComponent indYAxisLayer = indicators.get(loop).axisLayer;
            indYAxisLayer.setTitle("XIndLayer:indYAxisLayer:" + loop);
            indYAxisLayer.setDataKey("groupind:" + loop);
            indYAxisLayer.setTickCount(2);
            indYAxisLayer.setLabelFlags(65536);
            indYAxisLayer.setModel(kSpec);
            // A local copy of the loop index, captured by the formatter below, so each axis
            // formats with its own indicator's name.
            int index = loop;
            indYAxisLayer.setFormatter(new MarkerConfig() {
                @Override
                public String format(float value) {
                    return getIndAxisText(index, value);
                }
            });
            indYAxisLayer.setColorMapper(v -> Theme.T3);
            indYAxisLayer.setTextSize(Theme.getDimm(R.dimen.S2));

            ChartComponent indLayer = indicators.get(loop).layer;
            indLayer.setTitle("XIndLayer:indLayer:" + loop);
            indLayer.setModel(kSpec);

            MultiColorTextView indTextLayer = indicators.get(loop).textLayer;

            indTextLayer.setTitle("XIndLayer:indTextLayer:" + loop);
            indTextLayer.setPaddingLeft(2);
            indTextLayer.setTextSize(Theme.getDimm(R.dimen.S2));
            indTextLayer.setIcons(new int[]{R.drawable.img_indtag_expand_arrow});

            OverlayTextLayer unSupportNoticeLayer = indicators.get(loop).noticeLayer;
            unSupportNoticeLayer.setTitle("XIndLayer:indUnSupportNotice:" + loop);
            unSupportNoticeLayer.setDrawFlags(4352);
            unSupportNoticeLayer.setTextSize(Theme.getDimm(R.dimen.S3));
            unSupportNoticeLayer.setTextColor(Theme.T2);
            unSupportNoticeLayer.setText("当前股票不适用该指标");
            unSupportNoticeLayer.setVisible(false);

            if (loop < showIndCount) {
                addLayer(indLayer);
                addLayer(indYAxisLayer);
                addLayer(indTextLayer);
                addLayer(unSupportNoticeLayer);
            }
        }
    }

    /**
     * Applies a new zoom to the price layer and to every indicator layer. The crosshair position
     * is cleared because the candle under it moves, and the edge detector is notified.
     */
    private void setScale(float scale) {
        scrollHelper.notifyEdgeReached();
        crossLabelLayer.setPosition(null);
        mainLayer.setScaleFactor(scale);
        for (IndicatorItem node : indicators) {
            node.layer.setScaleFactor(scale);
        }
        invalidate();
    }

    /**
     * Gives every chart layer the same offset so the panes stay aligned, then reports it to the
     * edge detector.
     */
    private void scrollTo(int pos) {
        mainLayer.setScrollPosition(pos);
        for (IndicatorItem node : indicators) {
            node.layer.setScrollPosition(pos);
        }
        scrollHelper.onOffset(pos);
    }

    /**
     * Turns a step count into a pixel offset: offset - dx × zoom × unitSize, clamped between
     * kSpec.minScroll and 0. For example, offset -100, dx 1, zoom 2 and unitSize 10 give -120. The
     * gesture controller is updated too, so the next drag continues from here.
     */
    private void scrollByPixels(int dx) {
        int scroll = (int) (gestureHelper.getScrollOffset() - dx * kSpec.getZoom() * kSpec.unitSize);
        scroll = Math.min(scroll, 0);
        scroll = (int) Math.max(scroll, kSpec.minScroll);
        scrollTo(scroll);
        gestureHelper.setScrollOffset(scroll);
    }

    //在kLinelayer中拿到kOverlay series
    public CandleSeries getKOverlay() {
        for (ChartRenderer node : mainLayer.getSeries()) {
            if (node instanceof CandleSeries & "kOverLay".equals(node.getRangeKey())) {
                return (CandleSeries) node;
            }
        }
        return null;
    }

    /**
     * Returns null before the first setData; several callers return early in that case.
     */
    public CandleSeries getPriceIndicator() {
        for (ChartRenderer node : mainLayer.getSeries()) {
            if (node instanceof CandleSeries && "kprice".equals(node.getRangeKey())) {
                return (CandleSeries) node;
            }
        }
        return null;
    }

    public MultiColorTextView getIndTextLayer(int index) {
        if (indicators.size() > index) {
            return indicators.get(index).textLayer;
        }
        return null;
    }

    /**
     * Scrolls the chart by dx candle steps from outside the view. A visible crosshair index moves
     * by -dx and is clamped to the visible range; for example, 50 with dx 3 becomes 47, unless 47
     * is before the first visible index.
     */
    public void onScrolled(int dx) {
        scrollByPixels(dx);

        if (selectedIndex == -1) {
            invalidate();
            return;
        }

        selectedIndex -= dx;
        selectedIndex = Math.max(selectedIndex, kSpec.getFirstVisibleIndex());
        selectedIndex = Math.min(selectedIndex, kSpec.getLastVisibleIndex());

        mainLayer.refresh();

        if (crossLabelLayer.isVisible()) {
            CandleSeries candleIndNode = getPriceIndicator();
            if (candleIndNode != null) {
                updateCross(selectedIndex, candleIndNode.pointAt(selectedIndex));
            }
        }

        invalidate();
    }

    //手指在边缘时画面滚动
    public boolean checkEdgeScroll(float x) {
        boolean hitEdge;
        if (x < mainLayer.getBounds().left) {
            if (!scrollListener.isRunning()) {
                scrollListener.startScroll(1.0f);
            }
            hitEdge = true;
        } else if (x > mainLayer.getBounds().right - kSpec.getZoom() * kSpec.unitSize / 2) {
            if (!scrollListener.isRunning()) {
                scrollListener.startScroll(-1.0f);
            }
            hitEdge = true;
        } else {
            scrollListener.stopScroll(true);
            hitEdge = false;
        }
        return hitEdge;
    }

    /**
     * Returns the gesture controller and all chart layers to offset 0, then calls the onAfterReset
     * hook.
     */
    public void resetScroll() {
        gestureHelper.setScrollOffset(0);
        mainLayer.setScrollPosition(0);
        for (IndicatorItem node : indicators) {
            node.layer.setScrollPosition(0);
        }
        onAfterReset();
    }

    /**
     * Clears the pane's title text and shows or hides its notice with the given text. Out-of-range
     * indices are ignored.
     */
    public void setIndNotice(int index, boolean isVisible, String text) {
        if (this.indicators.size() > index) {
            OverlayTextLayer overlayTextLayer = this.indicators.get(index).noticeLayer;
            MultiColorTextView textLayer = this.indicators.get(index).textLayer;
            if (textLayer != null) {
                textLayer.clear();
            }
            if (overlayTextLayer != null) {
                overlayTextLayer.setVisible(isVisible);
                overlayTextLayer.setText(text);
            }
        }
    }

    public KLineView2 setRectChangeListener(OnRectChangeListener rectChangeListener) {
        this.rectChangeListener = rectChangeListener;
        return this;
    }

    /**
     * Moves or clears the crosshair without a touch point; y then stays 0, and no price label is
     * produced.
     */
    public void setCrossIndex(int position) {
        updateCross(position, null);
    }

    /**
     * When the crosshair layer is hidden, this clears the selection and detail provider instead.
     * Otherwise it stores the index, refreshes both legends for that index, and hides the
     * crosshair for -1. For a real index, the x comes from the candle's centre and the y from the
     * touch point. The price label is only updated while y lies inside the price series' bounds.
     */
    public void updateCross(int position, float[] tempCrossPoint) {
        if (!crossLabelLayer.isVisible()) {
            selectedIndex = -1;
            crossLabelLayer.setPosition(null);
            if (crossProvider != null) {
                crossProvider.reset();
            }
            return;
        }
        crossPoint = tempCrossPoint;
        selectedIndex = position;
        updateMaLegend(selectedIndex);
        updateIndLayers(selectedIndex);
        if (position == -1) {
            crossLabelLayer.setPosition(null);
            if (crossProvider != null) {
                crossProvider.reset();
            }
            return;
        }

        CandleSeries candleIndNode = getPriceIndicator();
        if (candleIndNode == null) {
            return;
        }
        ChartRenderer kIndPriceSeries = getPriceIndicator();
        float yPos = 0f;
        if (crossPoint != null) {
            yPos = crossPoint[1];
            float[] newPoint = candleIndNode.mapPoint(0, yPos);
            if (yPos <= kIndPriceSeries.bounds.bottom && yPos >= kIndPriceSeries.bounds.top) {
                crossLabelLayer.setVerticalText(DataUtils.formatPrice(newPoint[1], goods.exchange, goods.category));
            }
        }
        // The limits keep the horizontal crosshair line within the price series' top and bottom.
        crossLabelLayer.limits = new float[]{kIndPriceSeries.bounds.top, kIndPriceSeries.bounds.bottom};
        crossLabelLayer.setPosition(new float[]{candleIndNode.pointAt(position)[0], yPos});

        CandleSeries.Candle entry = candleIndNode.getItem(position);
        if (crossProvider != null) {
            crossProvider.showDetail(1, position);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Lets the gesture controller advance its fling animation on each frame the framework
        // requests.
        gestureHelper.computeScroll();
    }

    /**
     * Renames existing panes by index; names beyond the number of panes are only stored, and no
     * pane is added or removed.
     */
    public void setIndNames(List<String> indNames) {
        this.indNames.clear();
        this.indNames.addAll(indNames);

        for (int loop = 0; loop < this.indNames.size() && loop < indicators.size(); loop++) {
            indicators.get(loop).name = this.indNames.get(loop);
        }
    }

    public GestureController getGestureHelper() {
        return gestureHelper;
    }

    public Goods getGoods() {
        return goods;
    }

    public OverlayController getKIntervalStatisticsHelper() {
        return kIntervalStatisticsHelper;
    }

    public int getPeriod() {
        return period.id;
    }

    public DrawingController getUserPaintHelper() {
        return userPaintHelper;
    }

    public ColumnTimeLabelView getkDateTimeLayer() {
        return kDateTimeLayer;
    }

    public ChartViewport getkSpec() {
        return kSpec;
    }

    public DoubleTapListener getkViewDoubleTapCallback() {
        return kViewDoubleTapCallback;
    }

    /**
     * Insertion sort by z order: the list is walked from the end, and layers with z -1 are skipped
     * in the comparison. For example, with z values [0, 2, 5], adding 3 gives [0, 2, 3, 5]. Adding
     * a second 2 puts it in front of the existing 2. When every existing layer has z -1, the new
     * layer goes at the end.
     */
    public KLineView2 addLayer(ChartComponent layer) {
        // 根据图层的顺序大小，由小到大排列
        int layerZ = layer.getZOrder();
        int insertIndex = layers.size(); // insert index defaults to the end of list
        for (int loop = layers.size() - 1; loop >= 0; loop--) {
            int z = layers.get(loop).getZOrder();
            if (z == -1) {
                continue;
            }
            if (layerZ <= z) {
                insertIndex = loop;
            }
            if (layerZ >= z) {
                break;
            }
        }
        layers.add(insertIndex, layer);
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Lower z layers are drawn first, so higher z layers such as the crosshair paint on top.
        for (ChartComponent layer : layers) {
            if (layer.isVisible()) {
                layer.render(canvas);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout is only recomputed when the view's bounds changed, so setInd and setShowIndCount
        // call layoutLayers themselves.
        if (changed) {
            layoutLayers();
        }
    }

    /**
     * Drawing gets the first chance at a touch (only while drawings are shown), then the interval
     * overlay, then gestures. Every event is reported as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        updateTouchArea(event);
        if (showPaintLine && userPaintHelper.onTouch(event)) {
            return true;
        }
        if (kIntervalStatisticsHelper.onTouchEvent(event)) {
            return true;
        }
        gestureHelper.handleTouch(event);
        return true;
    }

    /**
     * Empties the series of every layer but keeps the layers themselves, so a later setData can
     * refill them.
     */
    public void clearLayerContent() {
        for (ChartComponent layer : layers) {
            layer.getSeries().clear();
        }
    }

    /**
     * Removes every layer whose title starts with "XIndLayer:", which are the layers
     * initIndAxisLayers and initIndGridLayers titled, then drops the per-pane lists so setInd can
     * rebuild them.
     */
    public void removeIndLayers() {
        Iterator<ChartComponent> iterator = layers.iterator();
        while (iterator.hasNext()) {
            ChartComponent layer = iterator.next();
            if (layer.getTitle() != null && layer.getTitle().startsWith("XIndLayer:")) {
                iterator.remove();
            }
        }
        indGridLayers.clear();
        indicators.clear();
    }

    /**
     * The provider is stored for the next setData. If a marker series already exists, its single
     * item is replaced right away.
     */
    public void setClData(QuoteMarker.QuoteItem clDataProvider) {
        this.clDataProvider = clDataProvider;
        ChartRenderer marker = clData;
        if (marker != null) {
            marker.items.clear();
            clData.items.add(clDataProvider);
        }
    }

    public void setCrossProvider(TrendDataStore CrossProvider) {
        this.crossProvider = CrossProvider;
        if (crossProvider != null) {
            // The provider is handed the shared viewport so its current entry follows the chart.
            this.crossProvider.currentEntry.set(kSpec);
        }
    }

    public void setCustomCrossVerticalLabel(String label) {
        customCrossVerticalLabel = label;
        crossLabelLayer.setHorizontalText(label);
    }

    /**
     * Rebuilds every series from the data. It needs a measured view, because the pane rects from
     * layoutLayers are the builder's bounds, and it needs goods and period for the builder.
     * mainLayer is refilled with the builder's series, followed by the user drawings. Each
     * indicator pane gets the builder's group at the same index. The legends are then refreshed
     * for the current crosshair index.
     */
    public void setData(KIndData kIndData) {
        if (kIndData == null) {
            return;
        }
        //fast exit if not measured
        if (getMeasuredWidth() <= 0) {
            return;
        }

        List<RectF> rects = new ArrayList<>(indicators.size());
        for (IndicatorItem item : indicators) {
            rects.add(item.rect);
        }

        IndChartBuilder builder = new IndChartBuilder(getContext())
                .setBounds(priceRect, bottomRect, rects)
                .setStyle(kSpec)
                .setData(kIndData)
                .setAdjusted(showBs)
                .setShowMa(showMA)
                .setPeriod(period, goods)
                .setIndNames(indNames)
                .setScale(value -> formatPriceLabel(value))
                .setShowExtra(showMinMax)
                .setShowPriceTag(showQk)
                .setMarker(enableClData ? clDataProvider : null)
                .setHighlight(showLthyIndBg)
                .build();

        for (IndicatorItem loop : indicators) {
            loop.layer.setBounds(loop.rect.left, loop.rect.top, loop.rect.right, loop.rect.bottom);
        }

        // The marker series comes from the builder, so handleClDataTouch and setClData act on the
        // series that is actually drawn.
        clData = builder.getMarkSeries();
        mainLayer.getSeries().clear();
        mainLayer.addAllSeries(builder.series);
        if (userPaintHelper != null) {
            userPaintHelper.refreshSeries();
            for (IndicatorView paint : userPaintHelper.getViews()) {
                paint.setClipToBounds(showPaintLine);
            }
            mainLayer.addAllSeries(userPaintHelper.getViews());
        }

        if (kIntervalStatisticsHelper != null) {
            // The slider follows the new kline series' viewport, because each build creates fresh
            // series.
            kIntervalStatisticsHelper.getSlider().setModel(builder.getKlineSeries().viewport);
            kIntervalStatisticsHelper.refreshSeries();
        }


        for (int loop = 0; loop < indicators.size() && loop < builder.groupSeries.size(); loop++) {
            indicators.get(loop).layer.getSeries().clear();
            indicators.get(loop).layer.addAllSeries(builder.groupSeries.get(loop));
        }

        kDateTimeLayer.setAtoms(kIndData.klineList);
        if (crossProvider != null) {
            crossProvider.fillColumnData(kIndData.klineList);
        }

        updateMaLegend(selectedIndex);
        updateIndLayers(selectedIndex);

        // An empty kline list updates state without a redraw.
        if (!ArrayUtils.isEmptyList(kIndData.klineList)) {
            invalidate();
        }

    }

    /**
     * A null goods is ignored, and the previous one stays in place. A new goods resets the edge
     * detector for the new instrument.
     */
    public void setGoods(Goods goods) {
        if (goods == null) {
            return;
        }
        this.goods = goods;
        kDateTimeLayer.setGoods(goods);
        scrollHelper.reset();
    }

    /**
     * Replaces all indicator panes: the names set the pane count, old pane layers are removed, and
     * one IndicatorItem per name is created, configured and laid out. A null list leaves
     * everything unchanged.
     */
    public void setInd(List<String> indNames) {
        if (indNames == null) {
            return;
        }

        this.indNames.clear();
        this.indNames.addAll(indNames);
        this.showIndCount = this.indNames.size();

        removeIndLayers();

        //init indicator
        for (String indName : this.indNames) {
            IndicatorItem item = new IndicatorItem(indName, getContext());
            item.textLayer.setColors(ArrayConcatUtils.concatInts(new int[]{Theme.SP19}, ColorUtils.getIndRgb()));
            indicators.add(item);
        }

        initIndAxisLayers();
        initIndGridLayers();

        layoutLayers();
    }

    public void setIndLayerTextClickListener(OnIndTextClickListener indTextClickListener) {
        this.indTextClickListener = indTextClickListener;
    }

    /**
     * Applies the zoom to the layers and records it in the gesture controller, so later pinches
     * start from this value.
     */
    public void setInitScale(float scaleFactor) {
        setScale(scaleFactor);
        gestureHelper.setZoom(scaleFactor);
    }

    /**
     * Hides the crosshair in this mode and, when it is on, hides every indicator pane's chart,
     * title, notice and axis layers; the grids stay visible. Turning the mode off only re-shows
     * the crosshair layer, not the panes.
     */
    public void setIsKStory(boolean isKStory) {
        this.isKStory = isKStory;

        crossLabelLayer.setVisible(!isKStory);

        if (isKStory) {
            for (int loop = 0; loop < indicators.size(); loop++) {
                indicators.get(loop).layer.setVisible(false);
                indicators.get(loop).textLayer.setVisible(false);
                indicators.get(loop).noticeLayer.setVisible(false);
                indicators.get(loop).axisLayer.setVisible(false);
            }
        }

        layoutLayers();
    }

    public void setOnIndSwipeListener(OnIndSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setOnPosChangeListener(OnOffsetChangeListener posChangeListener) {
        this.posChangeListener = posChangeListener;
    }

    public void setOnShowCurrFsListener(View.OnClickListener onCurrFsListener) {
        this.onShowCurrFsListener = onCurrFsListener;
    }

    public void setPeriod(ChartPeriod period) {
        this.period = period;
        kDateTimeLayer.setTimeFormat(period);
    }

    public void setScrollChangeListener(ScrollEdgeDetector.ScrollEdgeListener scrollFinishListener) {
        scrollHelper.setListener(scrollFinishListener);
    }

    /**
     * Stored for the builder and also applied at once to both candle series that already exist.
     */
    public void setShowBs(boolean showBs) {
        this.showBs = showBs;
        CandleSeries prNode = getPriceIndicator();
        if (prNode != null) {
            prNode.showMarkers = (showBs);
        }
        CandleSeries ovNode = getKOverlay();
        if (ovNode != null) {
            ovNode.showMarkers = (showBs);
        }
    }

    /**
     * Lays out the new count, then shows the panes below it and hides the rest. A notice that was
     * hidden stays hidden. The grid list is indexed with the same loop index as the indicators.
     */
    public void setShowIndCount(int count) {
        showIndCount = count;

        layoutLayers();
        for (int loop = 0; loop < indicators.size(); loop++) {
            indicators.get(loop).layer.setVisible(loop < showIndCount);
            indicators.get(loop).textLayer.setVisible(loop < showIndCount);
            indicators.get(loop).axisLayer.setVisible(loop < showIndCount);
            indicators.get(loop).noticeLayer.setVisible(loop < showIndCount && indicators.get(loop).noticeLayer.isVisible());

            indGridLayers.get(loop).setVisible(loop < showIndCount);
        }
    }

    public void setShowLthyIndBg(boolean showLthyIndBg) {
        this.showLthyIndBg = showLthyIndBg;
    }

    /**
     * Toggles the clip-to-bounds flag of each series whose unit is "MA", and shows or hides the MA
     * legend along with it.
     */
    public void setShowMA(boolean showMA) {
        this.showMA = showMA;
        for (ChartRenderer node : mainLayer.getSeries()) {
            if ("MA".equals(node.getUnit())) {
                node.setClipToBounds(showMA);
            }
        }
        maTextLayer.setVisible(this.showMA);
    }

    public void setShowMinMax(boolean showMinMax) {
        this.showMinMax = showMinMax;
    }

    /**
     * The flag also decides whether onTouchEvent passes touches to the drawing controller. Hiding
     * drawings clears the current selection so none stays active.
     */
    public void setShowPaintLine(boolean showPaintLine) {
        this.showPaintLine = showPaintLine;
        if (userPaintHelper != null) {
            for (IndicatorView paint : userPaintHelper.getViews()) {
                paint.setClipToBounds(this.showPaintLine);
            }

            for (ChartRenderer node : mainLayer.getSeries()) {
                if (node instanceof IndicatorView) {
                    node.setClipToBounds(this.showPaintLine);
                }
            }
            if (!showPaintLine) {
                userPaintHelper.select(null);
            }
        }
    }

    public void setShowQk(boolean showQk) {
        this.showQk = showQk;
    }

    public void setkViewDoubleTapCallback(DoubleTapListener kViewDoubleTapCallback) {
        this.kViewDoubleTapCallback = kViewDoubleTapCallback;
    }

    /**
     * Multiplies the current zoom by a clamped factor and scales the scroll offset by the same
     * factor so the view keeps its relative position. For example, zoom 2 with a factor of 1.5
     * becomes 3, and an offset of -300 becomes -450.
     */
    public void zoom(float f) {
        float oldZoom = gestureHelper.getZoom();
        float zoom = gestureHelper.clampZoom(f);
        setScale(oldZoom * zoom);
        gestureHelper.setZoom(oldZoom * zoom);

        float newOffset = gestureHelper.getScrollOffset() * zoom;
        gestureHelper.setScrollOffset(newOffset);
    }

    public interface OnIndSwipeListener {
        /**
         * orientation is +1 or -1, the sign of the horizontal drag that onScroll2 locked on.
         */
        void onIndSwipe(int orientation);
    }

    public interface OnIndTextClickListener {
        public void onTextClick(int index);
    }

    public interface OnRectChangeListener {
        void onRectChanged(int left, int top, int right, int bottom);
    }

    /**
     * Bundles the four layers of one indicator pane with its content rect. layoutLayers fills the
     * rect, which setData and updateTouchArea then read. enabled controls whether
     * handleIndTextClick reacts to its title.
     */
    public static class IndicatorItem {
        public String name;
        public RectF rect = new RectF();
        public boolean enabled = true;

        public AxisComponent axisLayer;
        public ChartLayer layer;
        public MultiColorTextView textLayer;
        public OverlayTextLayer noticeLayer;

        public IndicatorItem(String name, Context context) {
            this.name = name;
            this.axisLayer = new AxisComponent(context);
            this.layer = new ChartLayer(context);
            this.textLayer = new MultiColorTextView(context);
            this.noticeLayer = new OverlayTextLayer(context);
            // The notice starts hidden until setIndNotice shows it.
            this.noticeLayer.setVisible(false);
        }
    }
}
