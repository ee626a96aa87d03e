/*
 * Turns trend-line responses, indicator lines and columnar bars into per-index field maps keyed by
 * Field params. The map selected for the crosshair is exposed through observable fields. Trend
 * points go into trendMaps with one running index across history days and then today. Columnar
 * bars go into columnMaps by list position, and showDetail picks a map from either store by type.
 * Maps are created on first use and reused afterwards, so each fill overwrites only the fields and
 * indexes it reaches. Trend prices are written as received, while bar prices are multiplied by
 * 10000.
 */
package cn.galvizo.level2.quote.field;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import app.chart.ChartViewport;

import cn.galvizo.level2.quote.pojo.ColumnarAtom;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.analytics.UBLogger;

import data.Field;

import java.util.HashMap;
import java.util.List;

import nano.TrendIndexResponse;
import nano.TrendLineResponse;

public class TrendDataStore {

    @NonNull
    public HashMap<Integer, String> getOrCreateMap(SparseArray<HashMap<Integer, String>> sparseArray, int index) {
        HashMap<Integer, String> map = sparseArray.get(index);

        if (map == null) {
            map = new HashMap<>();
            sparseArray.put(index, map);
        }

        return map;
    }

    /**
     * Cleared by reset and set by the first showDetail after it, which limits the crosshair
     * analytics event to one per reset.
     */
    public ObservableBoolean loading = new ObservableBoolean();

    /**
     * 显示到十字线的数据
     */
    public ObservableField<HashMap<Integer, String>> currentDetail = new ObservableField<>();

    public ObservableField<ChartViewport> currentEntry = new ObservableField<>();

    /**
     * Trend point maps keyed by running point index.
     */
    private SparseArray<HashMap<Integer, String>> trendMaps = new SparseArray<>();
    /**
     * Columnar bar maps keyed by position in the last bar list.
     */
    private SparseArray<HashMap<Integer, String>> columnMaps = new SparseArray<>();

    /**
     * Clears the flag and the selection; stored maps and currentDetail are kept.
     */
    public void reset() {
        loading.set(false);
        selectedIndex.set(-1);
    }

    public void fillTrendData(TrendLineResponse.TrendLine_Response msg) {
        // max and min restart at the first point of every day, so HIGH and LOW hold that day's
        // running high and low up to each point.
        int max = 0;
        int min = 0;
        // Starts at -1 so the first point lands at 0. It keeps counting across days, so today's
        // points follow all history points.
        int index = -1;

        // 首步准备历史数据
        if (!ArrayUtils.isEmptyObjectArray(msg.historyData)) {
            for (TrendLineResponse.TrendLine_Response.TrendLine tl : msg.historyData) {
                int preClose = tl.getClosePrice();
                TrendLineResponse.TrendLine_Response.TrendLine.TrendPoint[] aty = tl.trendLines;

                if (!ArrayUtils.isEmptyObjectArray(aty)) {
                    for (int j = 0, len = aty.length; j < len; j++) {
                        TrendLineResponse.TrendLine_Response.TrendLine.TrendPoint tp = aty[j];

                        if (j == 0) {
                            max = tp.getPrice();
                            min = tp.getPrice();
                        }
                        index++;

                        HashMap<Integer, String> map = getOrCreateMap(trendMaps, index);

                        map.put(Field.HMTIME.param, String.valueOf(tp.getTime()));
                        map.put(Field.PRICE.param, String.valueOf(tp.getPrice()));
                        map.put(Field.AVERAGE.param, String.valueOf(tp.getAverage()));
                        map.put(Field.VOL.param, String.valueOf(tp.getVolume()));
                        map.put(Field.ZJE.param, String.valueOf(tp.getAmount()));

                        map.put(Field.ZD.param, String.valueOf(tp.getPrice() - preClose));
                        // Change ratio in units of 1/10000 against the day's getClosePrice value:
                        // a base of 1000 and a price of 1010 give 100.0.
                        map.put(Field.ZF.param, String.valueOf(((tp.getPrice() - preClose) * 10000f / preClose)));

                        max = Math.max(max, tp.getPrice());
                        min = Math.min(min, tp.getPrice());

                        map.put(Field.HIGH.param, String.valueOf(max));
                        // Written per point, so for prices 10, 12, 11 in one day HIGH reads 10,
                        // 12, 12 and LOW reads 10, 10, 10.
                        map.put(Field.LOW.param, String.valueOf(min));
                    }
                }
            }
        }

        // 当日数据
        TrendLineResponse.TrendLine_Response.TrendLine tl = msg.lastData;

        // Today's points continue from the last history index, and max and min restart at today's
        // first point.
        if (tl != null && !ArrayUtils.isEmptyObjectArray(tl.trendLines)) {
            int preClose = msg.lastData.getClosePrice();
            TrendLineResponse.TrendLine_Response.TrendLine.TrendPoint[] aty = msg.lastData.trendLines;

            for (int i = 0, len = aty.length; i < len; i++) {
                TrendLineResponse.TrendLine_Response.TrendLine.TrendPoint tp = aty[i];

                if (i == 0) {
                    max = tp.getPrice();
                    min = tp.getPrice();
                }
                index++;

                HashMap<Integer, String> map = getOrCreateMap(trendMaps, index);

                map.put(Field.HMTIME.param, String.valueOf(tp.getTime()));
                map.put(Field.PRICE.param, String.valueOf(tp.getPrice()));
                map.put(Field.AVERAGE.param, String.valueOf(tp.getAverage()));
                map.put(Field.VOL.param, String.valueOf(tp.getVolume()));
                map.put(Field.ZJE.param, String.valueOf(tp.getAmount()));

                map.put(Field.ZD.param, String.valueOf(tp.getPrice() - preClose));
                map.put(Field.ZF.param, String.valueOf(((tp.getPrice() - preClose) * 10000f / preClose)));

                max = Math.max(max, tp.getPrice());
                min = Math.min(min, tp.getPrice());

                map.put(Field.HIGH.param, String.valueOf(max));
                map.put(Field.LOW.param, String.valueOf(min));
            }
        }
    }

    public void fillTodayData(TrendLineResponse.TrendLine_Response msg) {
        // Read before the history check, so lastData must be present even when nothing is written.
        int preClose = msg.lastData.getClosePrice();
        int max = 0;
        int min = 0;

        // 只有当日数据时
        if (msg.requestParam.getHistoryDays() == 0) {
            for (int i = 0, len = msg.lastData.trendLines.length; i < len; i++) {
                TrendLineResponse.TrendLine_Response.TrendLine.TrendPoint tp = msg.lastData.trendLines[i];

                if (i == 0) {
                    max = tp.getPrice();
                    min = tp.getPrice();
                }

                HashMap<Integer, String> map = getOrCreateMap(trendMaps, i);

                map.put(Field.HMTIME.param, String.valueOf(tp.getTime()));
                map.put(Field.PRICE.param, String.valueOf(tp.getPrice()));
                map.put(Field.AVERAGE.param, String.valueOf(tp.getAverage()));
                map.put(Field.VOL.param, String.valueOf(tp.getVolume()));
                map.put(Field.ZJE.param, String.valueOf(tp.getAmount()));

                map.put(Field.ZD.param, String.valueOf(tp.getPrice() - preClose));
                map.put(Field.ZF.param, String.valueOf(((tp.getPrice() - preClose) * 10000f / preClose)));

                max = Math.max(max, tp.getPrice());
                min = Math.min(min, tp.getPrice());

                map.put(Field.HIGH.param, String.valueOf(max));
                map.put(Field.LOW.param, String.valueOf(min));
            }
        }
    }

    public void fillIndexLines(TrendIndexResponse.TrendIndex_Response.outputline[] lines) {
        // Every line writes ZLJM at the same point indexes, so for any index the last line that
        // reaches it wins.
        for (int i = 0, len = lines.length; i < len; i++) {
            TrendIndexResponse.TrendIndex_Response.outputline ol = lines[i];

            for (int j = 0, l = ol.lineData.length; j < l; j++) {
                HashMap<Integer, String> map = getOrCreateMap(trendMaps, j);

                map.put(Field.ZLJM.param, ol.lineData[j]);
            }
        }
    }

    /**
     * Last bar list passed to fillColumnData, held as given.
     */
    public List<ColumnarAtom> atoms;

    public void fillColumnData(List<ColumnarAtom> columnAtoms) {
        this.atoms = columnAtoms;
        // Observers of selectedIndex are notified here, before the maps below are rewritten.
        selectedIndex.notifyChange();

        for (int i = 0, l = columnAtoms.size(); i < l; i++) {
            ColumnarAtom atom = columnAtoms.get(i);

            HashMap<Integer, String> map = getOrCreateMap(columnMaps, i);

            // The base is the previous bar's close, or the bar's own open for the first bar.
            float preClose = i - 1 > -1 ? columnAtoms.get(i - 1).mClose : atom.mOpen;

            map.put(Field.PRICE.param, String.valueOf(atom.mClose * 10000));
            map.put(Field.VOL.param, String.valueOf(atom.mVolume));
            map.put(Field.ZJE.param, String.valueOf(atom.mAmount));

            map.put(Field.ZD.param, String.valueOf((atom.mClose - preClose) * 10000));
            // Rounded change ratio in 1/10000 units: a base of 10.0 and a close of 10.5 give
            // round(0.5 * 10000 / 10.0) = 500.
            map.put(Field.ZF.param, String.valueOf(Math.round((atom.mClose - preClose) * 10000 / preClose)));
            // 换手＝VOL * 10000 / SHARES
            map.put(Field.HIGH.param, String.valueOf(atom.mHigh * 10000));
            map.put(Field.LOW.param, String.valueOf(atom.mLow * 10000));
            map.put(Field.OPEN.param, String.valueOf(atom.mOpen * 10000));

            map.put(Field.PRICE.param, String.valueOf(atom.mClose * 10000));
            // CLOSE holds the base (previous close or own open), scaled by 10000 like the other
            // prices.
            map.put(Field.CLOSE.param, String.valueOf(preClose * 10000));

            map.put(Field.HMTIME.param, String.valueOf(atom.mTime));

            // 时间另存一份到 -70001
            map.put(-70001, String.valueOf(atom.mTime));

            // Turnover is written only for positive share counts, which avoids a zero divisor.
            // Otherwise HS is removed from the reused map.
            if (atom.mShares > 0) {
                // For example, a volume of 200 over 10000 shares gives 200.0.
                map.put(Field.HS.param, String.valueOf(atom.mVolume * 10000.0F / atom.mShares));
            } else {
                map.remove(Field.HS.param);
            }
        }
    }

    /**
     * Index last shown in the crosshair; -1 means none.
     */
    public ObservableInt selectedIndex = new ObservableInt(-1);

    /**
     * Type 0 reads the trend maps; any other type reads the bar maps.
     */
    public void showDetail(int type, int index) {
        selectedIndex.set(index);

        if (type == 0) {
            HashMap<Integer, String> map = trendMaps.get(index);

            currentDetail.set(map);
        } else {
            HashMap<Integer, String> map = columnMaps.get(index);

            currentDetail.set(map);
        }

        // Tags the shown map with its type under -200007, and the tag stays in the stored map
        // afterwards.
        currentDetail.get().put(-200007, "" + type);// 十字线显示更新数据

        // The analytics event is logged only while the flag is clear, and setting it blocks
        // repeats until reset.
        if (!loading.get()) {
            UBLogger.logEvent("history_cross_show");
            loading.set(true);
        }
    }
}
