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

    public static boolean isIndexCode(int code) {
        return GoodsUtils.IsZS(code);
    }

    /** Bonds of Shanghai and Shenzhen (GoodsUtils.IsZQ). */
    public static boolean isBondCode(int code) {
        return GoodsUtils.IsZQ(code);
    }

    public static boolean isFundCode(int code) {
        return GoodsUtils.IsFund(code);
    }

    /** Exchange traded funds: Shanghai 51xxxx, Shenzhen 159xxx. */
    public static boolean isEtfCode(int code) {
        return code / 10000 == 51 || code / 1000 == 1159;
    }

    /** Previous settlement (futures) rather than previous close is the reference price. */
    public static boolean isSpecialCode(int code) {
        return isSpecialGoods(code);
    }

    // ---- formatter of one value of a goods (instance use by the chart areas) ----

    /** Goods id the value belongs to; goodsId is the same id under the name the minute chart uses. */
    public int code;
    public int goodsId;
    /** Reference price (previous close, or previous settlement of futures); basePrice is the same. */
    public int base;
    public int basePrice;
    /**
     * Field id of the value (fieldInd for indicator lines): 0 to 4 and -104 prices, 5 volume,
     * 42 a change in hundredths of a percent, -105 and 6 amounts, -100 and -103 indicator values in
     * hundredths, -101 and -102 whole numbers.
     */
    public short type;
    public short fieldInd;
    public long value;
    /** Price that {@link #getPriceText()} shows. */
    public int price;
    /** Whether the goods is a fund (the widget rows mark it); the formats follow the goods id. */
    public boolean isFund;

    private int goods() {
        return code != 0 ? code : goodsId;
    }

    /** The reference price, whichever name set it. */
    public int reference() {
        return base != 0 ? base : basePrice;
    }

    /** The field id, whichever name set it. */
    public short kind() {
        return fieldInd != 0 ? fieldInd : type;
    }

    public String format() {
        switch (kind()) {
            case 0: case 1: case 2: case 3: case 4: case -104:
                return GoodsUtils.zd2String((int) value, goods());
            case 5:
                return GoodsUtils.volume2String(value, goods());
            case 6: case -105: case -101: case -102:
                return GoodsUtils.Long2String(value);
            case 42:
                return hundredths(value) + "%";
            default:
                return hundredths(value);
        }
    }

    public String getPriceText() {
        return GoodsUtils.zd2String(price, goods());
    }

    private static String hundredths(long v) {
        long a = Math.abs(v);
        return (v < 0 ? "-" : "") + (a / 100) + "." + padZero((int) (a % 100), 2);
    }
}
