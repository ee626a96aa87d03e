package cn.galvizo.level2.patterneredgedtool.util;

import android.text.TextUtils;

import data.Field;
import data.Goods;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoodsSorter {

    /**
     * Sorts the list in place by the numeric value of sortField; order multiplies each result, so
     * its sign sets the direction and 0 leaves the list untouched.
     */
    public static void sort(Field sortField, List<Object> globalGoodsIds, int order) {
        if (order == 0) return;
        Collections.sort(globalGoodsIds, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                Goods goods1 = (Goods) o1;
                Goods goods2 = (Goods) o2;
                if (goods1 != null && goods2 != null) {
                    String field1 = goods1.getValue(sortField.param);
                    String field2 = goods2.getValue(sortField.param);
                    if (!TextUtils.isEmpty(field1) && !TextUtils.isEmpty(field2)) {
                        Long l1 = Long.valueOf(field1);
                        Long l2 = Long.valueOf(field2);
                        return l1.compareTo(l2) * order;
                    }
                }
                // Null goods or an empty value on either side compare as equal.
                return 0;
            }
        });
    }

}
