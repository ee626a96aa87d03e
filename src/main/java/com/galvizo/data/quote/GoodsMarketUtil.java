package com.galvizo.data.quote;

import cn.galvizo.data.GoodsUtils;

/**
 * Market of a goods id of the old quote screens (the millions digit picks the market: 0 Shanghai,
 * 1 Shenzhen, 3 and 5 Hong Kong, 4 China futures), on the rules of cn.galvizo.data.GoodsUtils,
 * and the small number formats those screens use.
 */
public class GoodsMarketUtil {

    /** n in decimal, padded with zeros on the left to bits digits (7, 2 gives "07"). */
    public static String padZero(int n, int bits) {
        return GoodsUtils.Int2String(n, bits);
    }

    public static String zeroPad(int n, int bits) {
        return padZero(n, bits);
    }

    public static String formatDigits(int n, int bits) {
        return padZero(n, bits);
    }

    /** Stock index and treasury futures. */
    public static boolean isFutures(long code) {
        return GoodsUtils.IsFutureGoods(code);
    }

    /** Hong Kong main board and H shares. */
    public static boolean isHongKong(long code) {
        return GoodsUtils.IsHK(code);
    }

    public static boolean isHKMarket(long code) {
        return isHongKong(code);
    }

    public static boolean isHkMarket(int code) {
        return isHongKong(code);
    }

    public static boolean isSzMarket(int code) {
        return code / 1000000 == 1;
    }

    public static boolean isIndexMarket(long code) {
        return GoodsUtils.IsZS((int) code);
    }

    /** Shares (indices excluded) of Shanghai and Shenzhen. */
    public static boolean isShares(int code) {
        return GoodsUtils.IsZQ(code);
    }

    /**
     * Goods whose reference price is the previous settlement (carried in bigBuyVol) rather than
     * the close: the futures.
     */
    public static boolean isSpecialGoods(int code) {
        return isFutures(code);
    }

    public static boolean isSpecialMarket(long code) {
        return isFutures(code);
    }

    /** Indices, which the pages list apart from the other goods. */
    public static boolean isSpecialMarketCode(int code) {
        return isIndexMarket(code);
    }

    /** The quote server sends minute lines for every goods but boards (sector ids). */
    public static boolean hasMinuteData(int code) {
        return !GoodsUtils.IsBK(code);
    }

    /** The size of a value whatever its sign. */
    public static long magnitude(long value) {
        return Math.abs(value);
    }
}
