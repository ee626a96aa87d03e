package com.galvizo.data.quote;

import cn.galvizo.data.GroupTypeUtils;

/**
 * Group (market type) of a goods id of the old quote screens, as cn.galvizo.data.GroupTypeUtils
 * works it out: 1 Shanghai A, 2 Shanghai B, 3 Shenzhen A, 4 Shenzhen B, 9 small and medium
 * board, -14 ChiNext, 11 indices, 19 stock index futures, 41 treasury futures, 99 invalid ...
 */
public class GoodsTypeHelper {

    /** The group of a goods id. */
    public static short typeOf(int code) {
        return GroupTypeUtils.getGroup(code);
    }

    public static short getGoodsType(int code) {
        return typeOf(code);
    }

    public static short getMarketType(int code) {
        return typeOf(code);
    }

    /** A group the quote lists know: one with a name (0..22, ChiNext, treasury futures). */
    public static boolean isValidMarket(short group) {
        return group != GroupTypeUtils.GROUP_INVALID && GroupTypeUtils.getGroupName(group).length() > 0;
    }

    /** Stock index futures. */
    public static boolean isFuturesGroup(short group) {
        return group == GroupTypeUtils.GROUP_GZQH;
    }

    /** Treasury futures, which trade on the futures hours too. */
    public static boolean isFuturesRelatedGroup(short group) {
        return group == GroupTypeUtils.GROUP_TF;
    }

    /** A-shares, B-shares, small and medium board and ChiNext. */
    public static boolean isStockType(short group) {
        return group == GroupTypeUtils.GROUP_SH_A || group == GroupTypeUtils.GROUP_SH_B
                || group == GroupTypeUtils.GROUP_SZ_A || group == GroupTypeUtils.GROUP_SZ_B
                || group == GroupTypeUtils.GROUP_ZXB || group == GroupTypeUtils.GROUP_CYB;
    }

    /** Indices (all and main ones). */
    public static boolean isIndexType(short group) {
        return group == GroupTypeUtils.GROUP_ZS || group == GroupTypeUtils.GROUP_ZYZS;
    }
}
