/*
 * Builds the chart layers for a K-line view from a KIndData: a candle series, optional highlight,
 * quote-marker and min/max overlays, and one renderer per indicator line. The renderers are sorted
 * into three public lists: mainLayers for the price window, groupLayers for the first indicator
 * window and secondGroupLayers for the second. The setters only store options, so they must all be
 * called before build(), which reads them once. The indicator name mapped in groupNames decides
 * which window each non-MA indicator goes to. build() appends to the lists and never clears them.
 */
package cn.galvizo.level2.quote.field;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;

import app.kline.highlight.KlineHighlightView;
import app.kline.highlight.MinMaxMarker;
import app.kline.highlight.QuoteMarker;

import chart.data.RangeEntry;
import chart.data.ValuePoint;
import e.format.MarkerConfig;
import chart.render.BarRenderer;
import chart.render.CandleSeries;
import chart.render.ChartRenderer;
import chart.render.ErrorBarRenderer;
import chart.render.LineSeries;
import chart.render.ScatterRenderer;

import cn.galvizo.ind.Indicator;
import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.quote.pojo.IndLineData;
import cn.galvizo.level2.quote.pojo.KIndData;
import cn.galvizo.level2.util.Theme;

import data.ChartPeriod;
import data.Goods;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KlineIndicatorBuilder {

    private Context context;

    /**
     * Layers for the price window; every layer added here uses the "kprice" range key.
     */
    public List<ChartRenderer> mainLayers = new ArrayList<>();
    /**
     * Layers for the first indicator window, keyed "groupind".
     */
    public List<ChartRenderer> groupLayers = new ArrayList<>();
    public List<ChartRenderer> secondGroupLayers = new ArrayList<>();//第二主图层

    private boolean showVolume;//显示窗口量
    private boolean groupCopy;//显示主图指标到第二主图层

    /**
     * Indicator name per window: key 1 is matched against groupLayers and key 2 against
     * secondGroupLayers. It must be set before build() whenever a non-MA indicator produces a
     * layer.
     */
    private SparseArray<String> groupNames;

    private KIndData kIndData;//K线数据

    /**
     * Copied into klineSeries.offset during build(); setPeriod computes it as -1, 3, 6, 10 or 20.
     */
    private int period;//设置数据截取

    private MarkerConfig markerConfig;//标注

    private boolean showMarkers;
    private boolean showPreview;

    private QuoteMarker.QuoteItem markerListener;//导航标

    private CandleSeries klineSeries;//K线series
    /**
     * Set by build() when a marker listener is given, and set to null otherwise.
     */
    private QuoteMarker subIndicator;//导航标

    public KlineIndicatorBuilder(Context context) {
        this.context = context;
    }

    /**
     * Maps an indicator line shape code to a renderer: 1 line, 2 scatter, 3/4/16 bar, 5 error bar,
     * 6 candle. Any other code yields null, and build() then skips that line.
     */
    private ChartRenderer createLayer(int shape) {
        ChartRenderer layer;
        switch (shape) {
            case 1:
                layer = new LineSeries(context);
                break;
            case 5:
                layer = new ErrorBarRenderer(context);
                break;
            case 6:
                layer = new CandleSeries(context);
                break;
            case 2:
                layer = new ScatterRenderer(context);
                break;
            case 3:
            case 4:
            case 16:
                layer = new BarRenderer(context);
                break;
            default:
                layer = null;
        }
        return layer;
    }

    /**
     * A trend of -1 gives Theme.C15, 1 gives Theme.C14, and anything else gives gray.
     */
    private int colorForTrend(int trend) {
        int color;
        if (trend == -1) {
            color = Theme.C15;
        } else if (trend == 1) {
            color = Theme.C14;
        } else {
            color = Color.GRAY;
        }
        return color;
    }

    /**
     * 构造K线及主图指标
     */
    public KlineIndicatorBuilder build() {
        //构造K线本体
        if (kIndData == null) {
            // With no data nothing is added, and klineSeries and subIndicator keep whatever a
            // previous build() left in them.
            return this;
        }

        //构造K线对象
        klineSeries = new CandleSeries(context)
                .setBuyIcon(Theme.ic_b)
                .setSellIcon(Theme.ic_s)
                .setColors(new int[]{
                        Theme.C14, Theme.C14
                        , Theme.C11, Theme.C11
                        , Theme.C15, Theme.C15})
        ;

        //主图叠加用的K线副本
        CandleSeries masterCoverMain = new CandleSeries(context)
                .setBuyIcon(Theme.ic_b)
                .setSellIcon(Theme.ic_s)
                .setColors(new int[]{
                        Theme.C14, Theme.C14
                        , Theme.C11, Theme.C11
                        , Theme.C15, Theme.C15});

        klineSeries.setRangeKey("kprice");
        klineSeries.showMarkers = showVolume;
        // Takes the value computed by setPeriod, so setPeriod has to run before build().
        klineSeries.offset = period;

        if (showMarkers) {
            // We add both the highlighted overlay and normal view.
            KlineHighlightView marks = new KlineHighlightView(context)
                    .setElementKline(klineSeries);
            // The highlight view goes into mainLayers before klineSeries, so it sits earlier in
            // the list than the candles it wraps.
            mainLayers.add(marks);
        }

        mainLayers.add(klineSeries);

        if (markerListener != null) {
            subIndicator = new QuoteMarker(context)
                    .setModel(klineSeries);
            subIndicator.setRangeKey("kprice");
            subIndicator.items.add(markerListener);

            mainLayers.add(subIndicator);
        } else {
            subIndicator = null;
        }

        //把当前周期K线数据存入系列
        if (kIndData.klineList != null && kIndData.klineList.size() > 0) {
            CandleSeries.Candle candle;
            // The same Candle objects go into both klineSeries and the overlay copy, so each
            // candle is built once and the two series share it.
            for (int i = 0; i < kIndData.klineList.size(); i++) {
                ColumnarAtom quoteAtom = kIndData.klineList.get(i);
                candle = new CandleSeries.Candle();
                candle.high = quoteAtom.mHigh;
                candle.open = quoteAtom.mOpen;
                candle.low = quoteAtom.mLow;
                candle.close = quoteAtom.mClose;
                candle.signal = quoteAtom.mBSFlag;
                candle.period = quoteAtom.mTime;
                klineSeries.items.add(candle);
                masterCoverMain.items.add(candle);
            }
        }

        //以下是指标的构造

        String key;

        List<IndLineData> line;
        int[] lineColors;

        // Returning here also skips the preview step at the end, so with no indicators no
        // MinMaxMarker is added even when showPreview is set.
        if (kIndData.indMap == null || kIndData.indMap.size() == 0) {
            return this;
        }
        //保存指标参数对应的线颜色
        for (Map.Entry<String, List<IndLineData>> indDataItem : kIndData.indMap.entrySet()) {
            key = indDataItem.getKey();
            line = indDataItem.getValue();//Value的线顺序，决定画线的次序

            if (line == null || line.size() == 0) {
                continue;
            }
            // Colors are looked up per indicator name and assigned to LineSeries layers by their
            // position in the list.
            lineColors = Indicator.getLineColors(key);
            for (int i = 0, j = 0; i < line.size(); i++) {
                IndLineData indLineData = line.get(i);
                ChartRenderer layer = createLayer(indLineData.lineShape);
                if (layer instanceof LineSeries) {
                    ((LineSeries) layer).lineColor = lineColors[Math.min(j, lineColors.length - 1)];
                }
                j++;
                if (null != layer) {
                    if (!TextUtils.isEmpty(indLineData.lineName)) {
                        layer.setTitle(indLineData.lineName);
                    }
                    //主图叠加系数按钮指标特殊处理
                    if (indLineData.lineShape == 6 && !key.equals("MA")) {
                        // A candle-shaped non-MA line draws no data of its own. Instead, each
                        // window whose indicator is a master overlay gets its own clone of the
                        // price candles, with markers and notes turned off. The layer created for
                        // this line is discarded.
                        for (int r = 0; r < groupNames.size(); r++) {
                            int k = groupNames.keyAt(r);
                            if (Indicator.isMasterOverlay(groupNames.valueAt(r))) {
                                try {
                                    if (k == 2) {
                                        CandleSeries newMaster = (CandleSeries) masterCoverMain.clone();
                                        newMaster.showMarkers = false;
                                        newMaster.showNotes = false;
                                        newMaster.setRangeKey("groupind2");
                                        secondGroupLayers.add(newMaster);
                                    } else {
                                        CandleSeries newMaster = (CandleSeries) masterCoverMain.clone();
                                        newMaster.showMarkers = false;
                                        newMaster.showNotes = false;
                                        newMaster.setRangeKey("groupind");
                                        groupLayers.add(newMaster);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    } else {
                        if (indLineData.lineData != null && indLineData.lineData.size() > 0) {
                            for (int m = 0; m < indLineData.lineData.size(); m++) {
                                float value = indLineData.lineData.get(m);
                                int c;
                                int colorTrend;
                                // Per-point trend codes take priority when present. Without one,
                                // the sign of the value picks the color: 1.2 gives Theme.C14,
                                // while 0 or -0.5 gives Theme.C15, and the trend is treated as 0.
                                if (indLineData.colorValue != null && m < indLineData.colorValue.size()) {
                                    colorTrend = Integer.valueOf(indLineData.colorValue.get(m));
                                    c = colorForTrend(colorTrend);
                                } else {
                                    c = value > 0 ? Theme.C14 : Theme.C15;
                                    colorTrend = 0;
                                }

                                //按图层类型加入对应操作数据
                                if (layer instanceof BarRenderer) {
                                    // For shape 16, a zero value adds a null entry. Any other
                                    // value adds a range from the value to the value plus 4: for
                                    // example, 2.5 becomes a Theme.C1 bar from 2.5 to 6.5.
                                    if (indLineData.lineShape == 16) {
                                        if (value == 0) {
                                            layer.items.add(null);
                                        } else {
                                            layer.items.add(new RangeEntry(value > 0 ? Theme.C1 : Theme.C3, value, value + 4));
                                        }
                                    } else if (indLineData.lineShape == 3) {
                                        // For shape 3, the bar style is switched on only where the
                                        // trend code is exactly 1.
                                        layer.items.add(new RangeEntry(c, value, 0).setStyle(colorTrend == 1));
                                    } else {
                                        layer.items.add(new RangeEntry(c, value, 0));
                                    }
                                } else if (layer instanceof ErrorBarRenderer) {
                                    layer.items.add(new RangeEntry(c, value, 0));
                                } else if (layer instanceof ScatterRenderer) {
                                    layer.items.add(new ValuePoint(value, c));
                                } else {
                                    // Line-type layers store the raw float. A value exactly equal
                                    // to -9.223372E18F is stored as null instead.
                                    layer.items.add(value == -9.223372E18F ? null : value);
                                }
                            }
                        }

                        // MA lines are drawn over the candles on the price scale. Every other
                        // indicator is scaled with "groupind".
                        if (key.equals("MA")) {
                            layer.setRangeKey("kprice");
                            mainLayers.add(layer);
                        } else {
                            layer.setRangeKey("groupind");
                            // A LineSeries titled "CW" gets fixed channel colors and is added to
                            // groupLayers whatever indicator is mapped to window 1.
                            if (layer.getTitle() != null && layer.getTitle().equals("CW")) {
                                if (layer instanceof LineSeries) {
                                    //通道的特殊处理
                                    ((LineSeries) layer).colors = new int[]{0x7FFF8B00, 0x2F1B140C};
                                    groupLayers.add(layer);
                                }
                            }
                            // The clone is taken after the "groupind" key is set and is then
                            // re-keyed to "groupind2". Because of this, a second-window copy
                            // exists only when groupCopy is on and the indicator is the one mapped
                            // to window 2.
                            if (groupCopy && key.equals(groupNames.get(2))) {
                                try {
                                    //第二窗口默认复制第一窗
                                    ChartRenderer newLayer = (ChartRenderer) layer.clone();
                                    secondGroupLayers.add(newLayer);
                                    newLayer.setRangeKey("groupind2");
                                } catch (Exception ignored) {
                                }
                            }
                            // The contains check keeps a CW layer that was already added above
                            // from appearing twice.
                            if (key.equals(groupNames.get(1)) && !groupLayers.contains(layer)) {
                                groupLayers.add(layer);
                            }
                        }
                    }
                }
            }
        }
        //显示预览框
        if (showPreview) {
            // Added last, so it ends up after every other entry in mainLayers.
            mainLayers.add(new MinMaxMarker(context).setModel(klineSeries).setFormatter(markerConfig));
        }
        return this;
    }

    public QuoteMarker getSubIndicator() {
        return subIndicator;
    }

    /**
     * The result becomes the candle offset. When the "cpx" permission is granted, the offset is
     * -1. Otherwise it depends on period ids: 3 above monthly, 6 for monthly, 10 from weekly up to
     * monthly, and 20 below weekly. A null period leaves the previous value unchanged.
     */
    public KlineIndicatorBuilder setPeriod(ChartPeriod period, Goods goods) {
        if (period == null) {
            return this;
        }
        int days;
        if (IndicatorPermission.hasAccess("cpx", goods)) {
            days = -1;
        } else {
            days = period.id > ChartPeriod.Kline_month.id ? 3 : (period.id >= ChartPeriod.Kline_month.id ? 6 : (period.id >= ChartPeriod.Kline_week.id ? 10 : 20));
        }
        this.period = days;
        return this;
    }

    public KlineIndicatorBuilder setMarkerListener(QuoteMarker.QuoteItem markerListener) {
        this.markerListener = markerListener;
        return this;
    }

    public KlineIndicatorBuilder setGroupNames(SparseArray<String> groupNames) {
        this.groupNames = groupNames;
        return this;
    }

    public KlineIndicatorBuilder setKIndData(KIndData kIndData) {
        this.kIndData = kIndData;
        return this;
    }

    public KlineIndicatorBuilder setMarkerConfig(MarkerConfig markerConfig) {
        this.markerConfig = markerConfig;
        return this;
    }

    public KlineIndicatorBuilder setShowVolume(boolean showVolume) {
        this.showVolume = showVolume;
        return this;
    }

    public KlineIndicatorBuilder setShowMarkers(boolean showMarkers) {
        this.showMarkers = showMarkers;
        return this;
    }

    public KlineIndicatorBuilder setShowPreview(boolean showPreview) {
        this.showPreview = showPreview;
        return this;
    }

    public KlineIndicatorBuilder setGroupCopy(boolean groupCopy) {
        this.groupCopy = groupCopy;
        return this;
    }
}
