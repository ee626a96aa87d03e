package cn.galvizo.level2.main.home.holder;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cn.galvizo.hvscroll.CellHeader;
import data.DataUtils;
import data.Goods;

/**
 * Sorts a quote list locally by one field: sortType is the header's sort state (CellHeader.SORT_ASC
 * 1 ascending, SORT_DSC -1 descending, 0 none: the list keeps the server's order). Values are read
 * as numbers; rows without a value ("--" or empty) go to the end either way.
 */
public class FieldSortMapper implements rx.functions.Func1<List<Goods>, List<Goods>> {
    private final int fieldId;
    private final int sortType;

    public FieldSortMapper(int fieldId, int sortType) {
        this.fieldId = fieldId;
        this.sortType = sortType;
    }

    @Override
    public List<Goods> call(List<Goods> goods) {
        if (goods == null || sortType == CellHeader.SORT_DEFAULT || fieldId == Integer.MIN_VALUE) {
            return goods;
        }
        List<Goods> sorted = new ArrayList<>(goods);
        Collections.sort(sorted, new Comparator<Goods>() {
            @Override
            public int compare(Goods a, Goods b) {
                String va = a.getValue(fieldId);
                String vb = b.getValue(fieldId);
                boolean emptyA = isEmpty(va);
                boolean emptyB = isEmpty(vb);
                if (emptyA || emptyB) {
                    return emptyA == emptyB ? 0 : (emptyA ? 1 : -1);
                }
                double da = DataUtils.convertToDouble(va);
                double db = DataUtils.convertToDouble(vb);
                return sortType == CellHeader.SORT_ASC ? Double.compare(da, db) : Double.compare(db, da);
            }
        });
        return sorted;
    }

    private static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value) || "--".equals(value.trim());
    }
}
