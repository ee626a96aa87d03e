/*
 * Groups Goods into broader classes by combining DataUtils predicates on the exchange and category
 * with OR. Each method is a pure test that reads only the goods' exchange and category.
 * FieldSelector.selectParams uses isTradeableType to decide whether to add its extra id ranges.
 */
package cn.galvizo.level2.quote.field;

import data.DataUtils;
import data.Goods;

public class GoodsFilter {
    /**
     * Exchange 2 counts regardless of category, and LOF and ETF goods are included through
     * isLOFAndETFAll.
     */
    public static boolean isEquityLike(final Goods goods) {
        return DataUtils.isA(goods.exchange, goods.category)
                ||DataUtils.isB(goods.exchange, goods.category)
                || 2 == goods.exchange
                ||DataUtils.isCNIndex(goods.exchange, goods.category)
                ||DataUtils.isLOFAndETFAll(goods.exchange, goods.category);
    }

    /**
     * Equivalent to requiring exchange 0 or 1 together with the same category test against 1L.
     */
    public static boolean isCategoryOneOnMain(final Goods goods) {
        return (goods.exchange == 0 && DataUtils.isCategory(goods.category, 1L)) ||
                (goods.exchange == 1 && DataUtils.isCategory(goods.category, 1L));
    }

    public static boolean isDomesticOnly(final Goods goods) {
        return !DataUtils.isHK_INDEX(goods.exchange, goods.category)
                && !DataUtils.isGlobalIndex(goods.exchange)
                && !DataUtils.isGJSPQH(goods.exchange)
                && !DataUtils.isGJHL(goods.exchange);
    }

    public static boolean isAOrBShare(final Goods goods) {
        return DataUtils.isA(goods.exchange, goods.category)
                || DataUtils.isB(goods.exchange, goods.category);
    }

    /**
     * A superset of isAOrBShare, which also admits SB, XSB, TSZL, any fund, exchange 2 and CN
     * indexes.
     */
    public static boolean isIndexOrStockLike(final Goods goods) {
        return DataUtils.isA(goods.exchange, goods.category)
                || DataUtils.isB(goods.exchange, goods.category)
                || DataUtils.isSB(goods.exchange, goods.category)
                || DataUtils.isXSB(goods.exchange, goods.category)
                || DataUtils.isTSZL(goods.exchange, goods.category)
                || DataUtils.isJJ(goods.exchange, goods.category)
                || 2 == goods.exchange
                || DataUtils.isCNIndex(goods.exchange, goods.category);

    }

    /**
     * Drives the extra id ranges in FieldSelector.selectParams, so adding a category here widens
     * every request for that category.
     */
    public static boolean isTradeableType(final Goods goods) {
        return DataUtils.isA(goods.exchange, goods.category)
                ||DataUtils.isB(goods.exchange, goods.category)
                ||DataUtils.isXSB(goods.exchange, goods.category)
                ||DataUtils.isJJ(goods.exchange, goods.category)
                || DataUtils.isGZQH(goods.exchange, goods.category)
                || DataUtils.isGuoZaiQH(goods.exchange, goods.category)
                || DataUtils.isZQ(goods.exchange, goods.category);
    }
}
