/*
 * Holds SimilarKData per goods id in one static LruCache of 50 entries, created by the first get
 * or put, so every caller shares the same store. clearCache drops the whole cache, and the next
 * access starts empty. getKData never returns null: on a miss it stores a new empty SimilarKData
 * and returns that same object, so later edits stay cached.
 */
package cn.galvizo.level2.similark.cache;

import cn.galvizo.level2.similark.pojo.SimilarKData;

import data.ChartPeriod;

/**
 * K线缓存
 */

public class KlineCache {
    public static android.support.v4.util.LruCache<Integer,SimilarKData> cache;
    private static ChartPeriod period = ChartPeriod.Kline_day;
    private static float scale = 1f;

    public KlineCache() {}

    public static void clearCache(){
        cache=null;
    }

    public static SimilarKData getKData(int goodsId){
        if(cache==null){
            cache=new android.support.v4.util.LruCache<>(50);
        }
        SimilarKData  data=cache.get(goodsId);
        if(data==null){
            data=new SimilarKData();
            cache.put(goodsId,data);
        }
        return data;
    }

    public static void putKData(int goodsId,SimilarKData kData){
        if(cache==null){
           cache=new android.support.v4.util.LruCache<>(50);
        }
        cache.put(goodsId,kData);
    }

    public static ChartPeriod getPeriod() {
        return period;
    }



    public static float getScale() {
        return scale;
    }

}
