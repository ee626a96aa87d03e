/*
 * Sorts a list of Goods in place by the numeric value of one field.
 */
package cn.galvizo.level2.patterneredgedtool.util;

import android.text.TextUtils;

import data.Field;
import data.Goods;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoodsSorter {

    public static void sort(Field sortField, List<Object> globalGoodsIds, int order) {
        // An order of 0 leaves the list as it is. 1 sorts ascending and -1 descending, because the
        // Long comparison is multiplied by it.
        if (order == 0) return;
        Collections.sort(globalGoodsIds, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                Goods goods1 = (Goods) o1;
                Goods goods2 = (Goods) o2;
                String field1 = goods1 == null ? null : goods1.getValue(sortField.param);
                String field2 = goods2 == null ? null : goods2.getValue(sortField.param);
                boolean empty1 = TextUtils.isEmpty(field1);
                boolean empty2 = TextUtils.isEmpty(field2);
                if (!empty1 && !empty2) {
                    Long l1 = Long.valueOf(field1);
                    Long l2 = Long.valueOf(field2);
                    // With order -1 and values "5", "" and "3", the result is 5, 3, then the empty
                    // one, because empties go last whatever the order.
                    return l1.compareTo(l2) * order;
                }
                // Null goods or an empty value sort after those with a value and equal each other.
                if (empty1 != empty2) return empty1 ? 1 : -1;
                return 0;
            }
        });
    }

}
