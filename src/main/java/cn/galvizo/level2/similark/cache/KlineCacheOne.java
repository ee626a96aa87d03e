/*
 * Keeps its own static LruCache of SimilarKData by goods id, up to 50 entries. Static methods hide
 * rather than override, so calls made through this class name reach klineCache and never
 * KlineCache.cache. A miss in getKData inserts and returns an empty SimilarKData, and clearCache
 * discards every entry at once.
 */
package cn.galvizo.level2.similark.cache;

import cn.galvizo.level2.similark.pojo.SimilarKData;

import data.ChartPeriod;

/**
 * 120分析K线缓存
 */

public class KlineCacheOne extends KlineCache{
    public static android.support.v4.util.LruCache<Integer,SimilarKData> klineCache;
    private static ChartPeriod defaultPeriod = ChartPeriod.Kline_day;

    public KlineCacheOne() {}

    public static void clearCache(){
        klineCache=null;
    }

    public static SimilarKData getKData(int goodsId){
        if(klineCache==null){
            klineCache=new android.support.v4.util.LruCache<>(50);
        }
        SimilarKData  data=klineCache.get(goodsId);
        if(data==null){
            data=new SimilarKData();
            klineCache.put(goodsId,data);
        }
        return data;
    }

    public static void putKData(int goodsId,SimilarKData kData){
        if(klineCache==null){
            klineCache=new android.support.v4.util.LruCache<>(50);
        }
        klineCache.put(goodsId,kData);
    }

    public static ChartPeriod getPeriod() {
        return defaultPeriod;
    }



}
