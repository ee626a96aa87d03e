/*
 * Sorts a block's mixed list in place by one Field of each stock's Goods quote, found by stockId,
 * in the direction given by order; SORT_DEFAULT leaves the list untouched.
 */
package cn.galvizo.level2.ztfx.sort;

import android.util.SparseArray;

import cn.galvizo.level2.ztfx.pojo.SortItem;
import cn.galvizo.level2.ztfx.pojo.ZtfxResult;
import cn.galvizo.level2.ztfx.vm.ZtfxViewModel;

import data.Field;
import data.Goods;

import java.util.Collections;
import java.util.List;

public class ZtfxSorter {

    public static void sortBy(Field field, SparseArray<Goods> goodsSparseArray, List<Object> providerSort, int order) {
        if (order == SortItem.SORT_DEFAULT) {
            return;
        }

        // Whenever either side is a MemberBuyMask or a Block the comparator returns 1, so those
        // entries are never compared by quote; every other element must be a Stock or the cast
        // throws.
        Collections.sort(providerSort, (o1, o2) -> {
            if (o1 instanceof ZtfxViewModel.MemberBuyMask || o1 instanceof ZtfxResult.Block) {
                return 1;
            }

            if (o2 instanceof ZtfxViewModel.MemberBuyMask || o2 instanceof ZtfxResult.Block) {
                return 1;
            }

            Goods g1 = goodsSparseArray.get(((ZtfxResult.Block.Stock) o1).stockId);
            Goods g2 = goodsSparseArray.get(((ZtfxResult.Block.Stock) o2).stockId);

            // A stock whose quote is absent from the array compares equal to anything.
            if (g1 == null || g2 == null) {
                return 0;
            } else {
                String val1 = g1.getValue(field.param);
                String val2 = g2.getValue(field.param);
                try { // 数据格式是否符合 数字/-
                    // Numeric first: ascending puts "95" before "120", where string order would
                    // put "120" first; multiplying by order, -1 for SORT_DSC, reverses the result.
                    int compare = Long.valueOf(val1).compareTo(Long.valueOf(val2));
                    return compare * order;
                } catch (Exception e) {
                    // Values that don't parse as a long, such as "-", fall back to string order,
                    // still multiplied by order.
                    return val1.compareTo(val2) * order;
                }
            }
        });
    }
}
