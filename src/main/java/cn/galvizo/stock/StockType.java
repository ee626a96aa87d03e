/*
 * Classifies a stock type by the group number that GroupTypeUtils.getGroup returns, accepting
 * groups 1 to 4, 9 and -14.
 */
package cn.galvizo.stock;

import cn.galvizo.data.GroupTypeUtils;

public class StockType {

    /**
     * 是否是沪深股
     *
     * @param stockType 股票类型
     * @return 是否
     */
    public static boolean isHSAB(int stockType) {
        // getGroup is called again for each comparison, and the chain stops at the first group
        // that matches.
        return GroupTypeUtils.getGroup(stockType) == 1 || GroupTypeUtils.getGroup(stockType) == 2
                || GroupTypeUtils.getGroup(stockType) == 3 || GroupTypeUtils.getGroup(stockType) == 4
                || GroupTypeUtils.getGroup(stockType) == 9 || GroupTypeUtils.getGroup(stockType) == -14;
    }

}
