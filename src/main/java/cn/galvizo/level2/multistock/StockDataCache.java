/*
 * Process-wide static store for per-code chart data, backed by three LRU caches of at most 10
 * entries each, plus a shared zoom scale and K-line period. Each cache is created lazily on its
 * first get or put, so clearing one just drops the reference. The get methods insert an empty
 * entry when none exists. Callers can then fill the returned object in place, and later lookups
 * return it until it is evicted.
 */
package cn.galvizo.level2.multistock;

import android.support.v4.util.LruCache;

import cn.galvizo.level2.quote.pojo.KIndData;

import data.ChartPeriod;
import data.IndicatorValues;

import java.util.ArrayList;
import java.util.List;

public class StockDataCache {
    private static LruCache<Integer, KIndData> indCache;
    private static LruCache<Integer, List<IndicatorValues>> fsCache;
    private static LruCache<Integer, List<IndicatorValues>> klineCache;

    private static float scale = 1.5f;
    private static ChartPeriod klineType = ChartPeriod.Kline_day;

    /**
     * Removes each code from whichever caches currently exist.
     */
    public static void evict(List<Integer> tabIndexes) {
        for (Integer code : tabIndexes) {
            if (fsCache != null) fsCache.remove(code);
            if (klineCache != null) klineCache.remove(code);
            if (indCache != null) indCache.remove(code);
        }
    }

    /**
     * Drops only the two list caches and keeps indicator data, scale and period; reset covers
     * those.
     */
    public static void clearLists() {
        if (fsCache != null) fsCache = null;
        if (klineCache != null) klineCache = null;
    }

    public static void reset() {
        if (indCache != null) indCache = null;
        // Restores the starting zoom and the daily period.
        scale = 1.5f;
        klineType = ChartPeriod.Kline_day;
    }

    public static KIndData getIndData(int code) {
        if (indCache == null) indCache = new LruCache<>(10);

        KIndData data = indCache.get(code);
        if (data == null) {
            data = new KIndData();
            indCache.put(code, data);
        }
        return data;
    }

    public static List<IndicatorValues> getFsList(int code) {
        if (fsCache == null) fsCache = new LruCache<>(10);

        List<IndicatorValues> list = fsCache.get(code);
        if (list == null) {
            list = new ArrayList<>();
            fsCache.put(code, list);
        }
        return list;
    }

    public static void putIndData(int code, KIndData data) {
        if (indCache == null) indCache = new LruCache<>(10);
        indCache.put(code, data);
    }

    public static void putFsList(int code, List<IndicatorValues> list) {
        if (fsCache == null) fsCache = new LruCache<>(10);
        fsCache.put(code, list);
    }

    public static void putKlineList(int code, List<IndicatorValues> list) {
        if (klineCache == null) klineCache = new LruCache<>(10);
        klineCache.put(code, list);
    }


    public static void setKlineType(ChartPeriod period) {
        klineType = period;
    }

    public static ChartPeriod getKlineType() {
        return klineType;
    }

    public static float getScale() {
        return scale;
    }

    public static List<IndicatorValues> getKlineList(int code) {
        if (klineCache == null) klineCache = new LruCache<>(10);

        List<IndicatorValues> list = klineCache.get(code);
        if (list == null) {
            list = new ArrayList<>();
            klineCache.put(code, list);
        }
        return list;
    }

    public static void zoomOut() {
        // Example: from 1.5, ten calls give about 0.52, and the eleventh clamps to 0.5.
        scale *= 0.9f;
        if (scale < 0.5) scale = 0.5f;
    }

    public static void zoomIn() {
        // Example: from 1.5, seven calls give about 2.92, and the eighth clamps to 3.
        scale *= 1.1f;
        if (scale > 3) scale = 3f;
    }
}
