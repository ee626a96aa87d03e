/*
 * Finds goods whose cached detail has exchange 5 and evicts them from either the goods cache or
 * the multi-stock cache. It also lets only one exchange-5 goods through per counting cycle. That
 * gate keeps its count in an instance field, so resetCount starts a new cycle.
 */
package cn.galvizo.level2.quote.field;

import cn.galvizo.level2.multistock.StockDataCache;

import data.Goods;
import data.GoodsCache;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ExchangeGoodsHelper {

    /**
     * Number of exchange-5 checks made since the last reset; it grows on every such check, whether
     * the check passes or not.
     */
    public int passCount;

    public static void addExchange5Goods(List<Integer> goodsIds) {
        List<Integer> forbiddenOnes = filterExchange5Ids(goodsIds);

        GoodsCache.evictGoods(forbiddenOnes);
    }

    public static void addToMultiStock(List<Integer> goodsIds) {
        List<Integer> forbiddenOnes = filterExchange5Ids(goodsIds);

        StockDataCache.evict(forbiddenOnes);
    }

    @NotNull
    private static List<Integer> filterExchange5Ids(List<Integer> goodsIds) {
        List<Integer> forbiddenOnes = new ArrayList<>();

        for (Integer goodsId : goodsIds) {
            Goods goods = GoodsCache.getGoodsDetail(goodsId);

            if (goods.exchange == 5) {
                // Collects the id from the cached detail rather than the id passed in.
                forbiddenOnes.add(goods.getGoodsId());
            }
        }
        return forbiddenOnes;
    }

    public boolean allowFirstHk(Goods goods) {
        if (goods == null) {
            return true;
        }

        // exchange 不为 5,放过
        if (goods.exchange != 5) {
            return true;
        }

        // exchange 为 5 时只放过第一次,即passCount只能为0
        if (passCount++ <= 0) {
            return true;
        }

        return false;
    }

    public void resetCount() {
        passCount = 0;
    }
}
