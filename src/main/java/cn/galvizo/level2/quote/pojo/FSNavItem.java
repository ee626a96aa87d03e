/*
 * Tabs for the time-share chart area. A static list is built once at class load with five tabs in
 * a fixed order, and all of them share the same color and icon getters. Each tab carries a title,
 * a classIndex, a show condition on exchange and category, and a fragIndex from 0 to 4. getItemsBy
 * returns the tabs whose condition passes, in the original order. The returned objects are the
 * shared static instances, so a change made to one is seen by every caller.
 */
package cn.galvizo.level2.quote.pojo;

import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.Theme;

import data.DataUtils;
import data.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 分时图 item
 */
public class FSNavItem extends NavItem {
    /**
     * Equals the tab's position in the full static list, not in the filtered result. For example,
     * if only 分时 and 十档 pass, index 1 of the result holds fragIndex 4.
     */
    public int fragIndex;

    private Condition showCondition;

    public FSNavItem(String title, int[] colorResId, int[] res, int classIndex, boolean isMulti, Condition condition, int fragIndex) {
        super(title, colorResId, res, classIndex, isMulti);
        showCondition = condition;
        this.fragIndex = fragIndex;
    }

    private static List<FSNavItem> items = new ArrayList<>();

    static {

        // Every tab uses colors T1 and C7 and a pair of zero icon resources.
        NavItem.ColorGetter colorGetter = () -> new int[]{Theme.T1, Theme.C7};
        NavItem.IconGetter iconGetter = () -> new int[]{0, 0};
        // Only 分时 passes classIndex 1, and its condition always passes, so it is the first tab for
        // every goods.
        items.add((FSNavItem) new FSNavItem("分时", null, null, 1, false, (exchange, category) -> {
            return true;
        }, 0).icon(iconGetter).color(colorGetter));
        items.add((FSNavItem) new FSNavItem("五日", null, null, 0, false, (exchange, category) -> {
            // Shows only when DataUtils.getQuoteType returns one of the listed type values.
            int type = DataUtils.getQuoteType(exchange, category);
            return type == 1
                    || type == 2
                    || type == 3
                    || type == 7
                    || type == 8
                    || type == 9
                    || type == 15;
        }, 1).icon(iconGetter).color(colorGetter));
        // Shows for A shares, for exchange 2, or for CN indexes.
        items.add((FSNavItem) new FSNavItem("资金", null, null, 0, false, (exchange, category) -> {
            return DataUtils.isA(exchange, category)
                    || exchange == 2
                    || DataUtils.isCNIndex(exchange, category);
        }, 2).icon(iconGetter).color(colorGetter));
        items.add((FSNavItem) new FSNavItem("关联", null, null, 0, false, (exchange, category) -> {
            return (DataUtils.isA(exchange, category) );
        }, 3).icon(iconGetter).color(colorGetter));
        items.add((FSNavItem) new FSNavItem("十档", null, null, 0, false, (exchange, category) -> {
            return DataUtils.isA(exchange, category)
                    || DataUtils.isB(exchange, category)
                    || DataUtils.isJJ(exchange, category);
        }, 4).icon(iconGetter).color(colorGetter));
    }

    public static List<FSNavItem> getItemsBy(Goods goods) {
        List<FSNavItem> results = new ArrayList<>();

        int gExchange = goods.exchange;
        long gCategory = goods.category;
        for (FSNavItem item : items) {
            // Assumes every stored tab has a non-null condition; all five built above do.
            if (item.showCondition.isMeet(gExchange, gCategory)) {
                results.add(item);
            }
        }
        return results;
    }

    /**
     * Package-private, so show conditions can only be written inside this package.
     */
    interface Condition {
        boolean isMeet(int exchange, long category);
    }
}
