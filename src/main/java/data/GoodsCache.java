/*
 * Keeps three static LRU caches keyed by goods id: up to 50 listed goods, 100 goods details and 5
 * session value lists. Each getter creates and stores a missing entry, so none returns null, and
 * getGoods reuses the detail object, so both caches can hold the same Goods.
 */
package data;

import android.support.v4.util.LruCache;

import java.util.ArrayList;
import java.util.List;

public class GoodsCache {

	// 1:获取行情列表；value-size；
	public static LruCache<Integer, Goods> goodsCache = new LruCache<>(50);

	/**
	 * Removes ids from the detail cache only; their entries in goodsCache stay.
	 */
	public static void evictGoods(List<Integer> goodsList) {
		for (Integer goodsId : goodsList) {
			goodsDetailCache.remove(goodsId);
		}
	}

	// 2:商品详情缓存；value-size；
	public static LruCache<Integer, Goods> goodsDetailCache = new LruCache<>(100);
	// 3:走盘数据
	public static LruCache<Integer, List<IndicatorValues>> sessionCache = new LruCache<>(5);

	public static Goods getGoodsDetail(int id) {
		Goods goods = goodsDetailCache.get(id);
		if (goods == null) {
			goods = new Goods(id);
			goodsDetailCache.put(id, goods);
		}
		return goods;
	}

	public static Goods getGoods(int id) {
		Goods goods = goodsCache.get(id);
		if (goods == null) {
			goods = getGoodsDetail(id);
			goodsCache.put(id, goods);
		}
		return goods;
	}

	public static List<IndicatorValues> getSessionList(int id) {
		List<IndicatorValues> values = sessionCache.get(id);
		if (values == null) {
			values = new ArrayList<>();
			sessionCache.put(id, values);
		}
		return values;
	}

}
