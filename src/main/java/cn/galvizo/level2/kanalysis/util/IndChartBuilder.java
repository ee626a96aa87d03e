/*
 * Turns the settings given through the chained setters into chart renderers when build is called.
 * build maps the KIndData candles and indicator lines onto two outputs: the main-chart list series
 * (candles, optional price tag, quote marker, MA lines, min/max marker and overlay candles) and
 * groupSeries, which holds one renderer list for each entry of indNames. Setters only store
 * values, so setData, setIndNames and the display flags must be called before build. klineSeries
 * is the shared model: later renderers are bound to it or cloned from it.
 */
package cn.galvizo.level2.kanalysis.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;

import app.kline.highlight.KlineHighlightView;
import app.kline.highlight.MinMaxMarker;
import app.kline.highlight.QuoteMarker;
import app.chart.ChartViewport;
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
import cn.galvizo.level2.quote.field.IndicatorPermission;
import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.quote.pojo.IndLineData;
import cn.galvizo.level2.quote.pojo.KIndData;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.ChartPeriod;
import data.Goods;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 快速创建技术指标图表
 */
public class IndChartBuilder {
    private Context context;

    /**
     * Recreated on every build. The highlight view, quote marker and min/max marker use it as
     * their model, and indicator panels that show candles receive clones of it.
     */
    private CandleSeries klineSeries;
    /**
     * Null after any build that ran without a marker, so the getter never returns one left over
     * from an earlier build.
     */
    private QuoteMarker markSeries;
    private KIndData data;
    private boolean adjusted;
    private boolean showGrid = true;
    private boolean highlight = false;
    /**
     * Offset copied to the candle and overlay series. It is -1 when the "cpx" check passes,
     * otherwise 3, 6, 10 or 20 as chosen by setPeriod.
     */
    private int period;
    private MarkerConfig scale;

    private QuoteMarker.QuoteItem marker;

    /**
     * Main-chart renderers in the order build appends them. build never clears this list, so a
     * second build call appends to the same list.
     */
    public List<ChartRenderer> series = new ArrayList<>();
    /**
     * Index i matches indNames index i, and every renderer in list i carries the range key
     * "groupind:" + i.
     */
    public List<List<ChartRenderer>> groupSeries = new ArrayList<>();
    private ChartViewport style;

    private boolean showMa = true;
    private boolean showExtra;
    /**
     * Must be non-null before build runs on data that has indicators, because build creates one
     * groupSeries list for each name.
     */
    private List<String> indNames;

    private RectF bounds = new RectF();

    private RectF clipRect = new RectF();
    private List<RectF> rects = new ArrayList<>();

    private boolean showExtraFlag = true;
    private boolean showPriceTag;

    public IndChartBuilder(Context context) {
        this.context = context;
    }

    public IndChartBuilder build() {
        // With no data nothing is created, and the getters keep returning the results of any
        // earlier build.
        if (data == null) return this;

        klineSeries = new CandleSeries(context)
                .setBuyIcon(Theme.ic_b)
                .setSellIcon(Theme.ic_s)
                .setColors(new int[]{Theme.C14, Theme.C14, Theme.C11, Theme.C11, Theme.C15, Theme.C15});
        // The quote marker and the MA lines below receive this same "kprice" range key.
        klineSeries.setRangeKey("kprice");
        klineSeries.showMarkers = adjusted;
        klineSeries.offset = period;
        klineSeries.viewport = style;
        // The price-tag view is bound to klineSeries and placed in series ahead of it.
        if (showPriceTag) {
            KlineHighlightView highlight = new KlineHighlightView(context)
                    .setElementKline(klineSeries);
            series.add(highlight);
        }
        series.add(klineSeries);

        if (marker != null) {
            markSeries = new QuoteMarker(context).setModel(klineSeries);
            markSeries.viewport = style;
            markSeries.setRangeKey("kprice");
            markSeries.items.add(marker);
            series.add(markSeries);
        } else {
            // Reset here so that getMarkSeries reflects only the current build.
            markSeries = null;
        }

        // Each atom becomes one Candle in list order, so candle i corresponds to atom i.
        if (data.klineList != null && data.klineList.size() > 0) {
            for (int i = 0; i < data.klineList.size(); i++) {
                ColumnarAtom atom = data.klineList.get(i);
                CandleSeries.Candle klineData = new CandleSeries.Candle();
                klineData.high = atom.mHigh;
                klineData.open = atom.mOpen;
                klineData.low = atom.mLow;
                klineData.close = atom.mClose;
                klineData.timestamp = atom.mAmount;
                klineData.volume = atom.mVolume;
                klineData.amount = atom.mShares;
                klineData.signal = atom.mBSFlag;
                klineData.period = atom.mTime;
                klineSeries.items.add(klineData);
            }
        }

        // Returning here also skips the min/max marker and the overlay. Without indicators, only
        // candles, the price tag and the quote marker are built.
        if (data.indMap == null || data.indMap.size() == 0) {
            return this;
        }
        // Every panel gets an empty list before any indicator is placed, so groupSeries.get(i)
        // below is valid for each panel index.
        groupSeries.clear();
        for (int i = 0; i < indNames.size(); i++) {
            groupSeries.add(new ArrayList<>());
        }
        for (Map.Entry<String, List<IndLineData>> group : data.indMap.entrySet()) {
            String indName = group.getKey();
            List<IndLineData> indLines = group.getValue();
            if (indLines == null || indLines.size() == 0) {
                continue;
            }

            // Line colors are picked by line position and clamped to the last color: with 3
            // colors, the fifth line gets colors[2]. idx advances even for lines that createSeries
            // rejects, so positions follow the original line order.
            int[] colors = Indicator.getLineColors(indName);
            int idx = 0;
            for (int l = 0; l < indLines.size(); l++) {
                IndLineData lineData = indLines.get(l);
                ChartRenderer line = createSeries(lineData.lineShape);
                if (line instanceof LineSeries) {
                    ((LineSeries) line).lineColor = colors[Math.min(idx, colors.length - 1)];
                }
                idx++;
                // Shapes other than 1 to 6 yield no renderer, and that line is dropped.
                if (line == null) continue;
                if (!TextUtils.isEmpty(lineData.lineName)) {
                    line.setTitle(lineData.lineName);
                }

                // For candle-shaped lines of a non-MA indicator, the line's own data is ignored
                // and the renderer from createSeries is discarded. Instead, every panel accepted
                // by Indicator.isMasterOverlay receives a clone of klineSeries with markers and
                // notes turned off. If a clone fails, that panel is silently skipped.
                if (lineData.lineShape == 6 && !indName.equals("MA")) {
                    // k线绘制直接复用K线数据
                    for (int i = 0; i < indNames.size(); i++) {
                        if (Indicator.isMasterOverlay(indNames.get(i))) {
                            try {
                                CandleSeries clone = (CandleSeries) klineSeries.clone();
                                clone.showMarkers = false;
                                clone.showNotes = false;
                                clone.setRangeKey("groupind:" + i);
                                groupSeries.get(i).add(clone);
                            } catch (Exception e) {
                            }
                        }
                    }
                    continue;
                }
                // Each point's color comes from the matching colorValue entry through
                // colorForTrend when that entry exists. Otherwise it comes from the sign of the
                // value: 2.5 gives C14, while 0 and -1.3 give C15.
                if (lineData.lineData != null && lineData.lineData.size() > 0) {
                    for (int i = 0; i < lineData.lineData.size(); i++) {
                        float value = lineData.lineData.get(i);
                        int val = 0;
                        int color;
                        if (lineData.colorValue != null && i < lineData.colorValue.size()) {
                            val = Integer.valueOf(lineData.colorValue.get(i));
                            color = colorForTrend(val);
                        } else {
                            color = value > 0 ? Theme.C14 : Theme.C15;
                        }

                        if (line instanceof BarRenderer) {
                            if (lineData.lineShape == 16) {
                                if (value != 0) {
                                    line.items.add(new RangeEntry(value > 0 ? Theme.C1 : Theme.C3, value, value + 4));
                                } else {
                                    line.items.add(null);
                                }
                            }
                            else if (lineData.lineShape == 3) {
                                // Shape-3 bars set the style flag only when the color value is 1.
                                // Without colorValue, val stays 0 and the flag is false.
                                line.items.add(new RangeEntry(color, value, 0).setStyle(val == 1));
                            }
                            else {
                                line.items.add(new RangeEntry(color, value, 0));
                            }
                        } else if (line instanceof ErrorBarRenderer) {
                            line.items.add(new RangeEntry(color, value, 0));
                        } else if (line instanceof ScatterRenderer) {
                            line.items.add(new ValuePoint(value, color));
                        } else {
                            // Plain line points are boxed floats, except that the exact value
                            // compared here is stored as null.
                            line.items.add(value == -9.223372E18F ? null : value);
                        }
                    }
                }

                // MA lines go into the main chart under the price range key, and showMa decides
                // their clip-to-bounds setting.
                if (indName.equals("MA")) {
                    line.setRangeKey("kprice");
                    line.setClipToBounds(showMa);
                    series.add(line);
                } else {
                    // Each panel whose name equals the indicator gets its own clone, so two panels
                    // showing the same indicator do not share a renderer. An indicator that
                    // matches no name in indNames is built but added nowhere.
                    for (int i = 0; i < indNames.size(); i++) {
                        if (indNames.get(i).equals(indName)) {
                            try {
                                ChartRenderer clone = (ChartRenderer) line.clone();
                                clone.setRangeKey("groupind:" + i);
                                groupSeries.get(i).add(clone);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }

        // The min/max marker reads klineSeries and formats its labels with the MarkerConfig from
        // setScale.
        if (showExtra) {
            MinMaxMarker indicator = new MinMaxMarker(context)
                    .setModel(klineSeries)
                    .setFormatter(scale);
            series.add(indicator);
        }

        // Overlay candles go after every other main-chart renderer.
        addOverlay();

        return this;
    }

    /**
     * Builds a flat, single-color candle series from data.kOverlay under its own "kOverLay" range
     * key. It returns at once when ArrayUtils.isEmptyList reports the list empty.
     */
    private void addOverlay() {
        if (ArrayUtils.isEmptyList(data.kOverlay)) return;

        CandleSeries overlay = new CandleSeries(context)
                .setBuyIcon(R.drawable.ic_b)
                .setSellIcon(R.drawable.ic_s)
                .setColors(new int[]{Theme.C5, Theme.C5, Theme.C5, Theme.C5, Theme.C5, Theme.C5});
        overlay.setTitle("kOverlay");
        overlay.setRangeKey("kOverLay");
        overlay.showMarkers = adjusted;
        overlay.offset = period;
        overlay.viewport = style;
        overlay.flatMode = true;

        for (ColumnarAtom atom : data.kOverlay) {
            // A null atom adds a null candle, so overlay indexes stay aligned with the source
            // list.
            CandleSeries.Candle candle = null;

            if (atom != null) {
                candle = new CandleSeries.Candle();
                candle.high = atom.mHigh;
                candle.open = atom.mOpen;
                candle.low = atom.mLow;
                candle.close = atom.mClose;
                candle.timestamp = atom.mAmount;
                candle.volume = atom.mVolume;
                candle.amount = atom.mShares;
                candle.signal = atom.mBSFlag;
                candle.period = atom.mTime;
            }

            overlay.items.add(candle);
        }

        series.add(overlay);
    }

    /**
     * Maps shape codes to renderers: 1 line, 2 scatter, 3 and 4 bar, 5 error bar, 6 candle. Any
     * other code gives null, which build skips.
     */
    private ChartRenderer createSeries(int shape) {
        ChartRenderer series = null;
        switch (shape) {
            case 1:
                series = new LineSeries(context);
                break;
            case 2:
                series = new ScatterRenderer(context);
                break;
            case 3:
                series = new BarRenderer(context);
                break;
            case 4:
                series = new BarRenderer(context);
                break;
            case 5:
                series = new ErrorBarRenderer(context);
                break;
            case 6:
                series = new CandleSeries(context);
                break;
            default:
                break;
        }

        return series;
    }

    /**
     * A trend of -1 maps to C15 and 1 maps to C14. Every other value, 0 included, maps to gray.
     */
    private int colorForTrend(int value) {
        if (value == -1) {
            return Theme.C15;
        } else if (value == 1) {
            return Theme.C14;
        }
        return Color.GRAY;
    }

    public CandleSeries getKlineSeries() {
        return klineSeries;
    }

    public QuoteMarker getMarkSeries() {
        return markSeries;
    }

    /**
     * A null period leaves the stored offset unchanged. When IndicatorPermission grants "cpx" for
     * the goods, the offset is -1.
     */
    public IndChartBuilder setPeriod(ChartPeriod period, Goods goods) {
        if (period == null) return this;
        int offset = -1;
        // 无“cpx”权限时按周期取偏移量
        if (!IndicatorPermission.hasAccess("cpx", goods)) {
            // Ids are compared against the month and week ids. An id above month gives 3, exactly
            // month gives 6, week up to below month gives 10, and anything below week gives 20; a
            // weekly period therefore stores 10.
            if (period.id > ChartPeriod.Kline_month.id) {
                offset = 3;
            } else if (period.id >= ChartPeriod.Kline_month.id) {
                offset = 6;
            } else if (period.id >= ChartPeriod.Kline_week.id) {
                offset = 10;
            } else {
                offset = 20;
            }
        }
        this.period = offset;
        return this;
    }

    public IndChartBuilder setMarker(QuoteMarker.QuoteItem marker) {
        this.marker = marker;
        return this;
    }

    public IndChartBuilder setData(KIndData data) {
        this.data = data;
        return this;
    }

    public IndChartBuilder setBounds(RectF bounds, RectF clipRect, List<RectF> rects) {
        if (bounds != null) this.bounds.set(bounds);
        if (clipRect != null) this.clipRect.set(clipRect);
        this.rects.clear();
        if (rects != null) this.rects.addAll(rects);
        return this;
    }

    public IndChartBuilder setIndNames(List<String> indNames) {
        this.indNames = indNames;
        return this;
    }

    public IndChartBuilder setScale(MarkerConfig scale) {
        this.scale = scale;
        return this;
    }

    public IndChartBuilder setAdjusted(boolean adjusted) {
        this.adjusted = adjusted;
        return this;
    }

    public IndChartBuilder setHighlight(boolean highlight) {
        this.highlight = highlight;
        return this;
    }

    public IndChartBuilder setShowMa(boolean showMa) {
        this.showMa = showMa;
        return this;
    }

    public IndChartBuilder setShowExtra(boolean showExtra) {
        this.showExtra = showExtra;
        return this;
    }

    public IndChartBuilder setShowPriceTag(boolean showPriceTag) {
        this.showPriceTag = showPriceTag;
        return this;
    }

    public IndChartBuilder setStyle(ChartViewport style) {
        this.style = style;
        return this;
    }
}
