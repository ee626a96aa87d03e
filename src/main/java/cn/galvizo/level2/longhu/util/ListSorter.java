/*
 * Sorts a list of Goods in place by one field's value. A sort of 1 gives ascending order, -1 gives
 * descending order, and 0 leaves the list untouched.
 */
package cn.galvizo.level2.longhu.util;

import android.text.TextUtils;

import data.Field;
import data.Goods;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ListSorter {
  public static void sortByField(final Field field, List<Object> list, final int sort) {
    if (sort == 0) return;
    Collections.sort(list, new Comparator<Object>() {
      @Override
      public int compare(Object o1, Object o2) {
        // Null entries and empty values compare as equal, so they keep their position relative to
        // each other.
        if (o1 == null || o2 == null) {
          return 0;
        }
        Goods g1 = (Goods) o1;
        Goods g2 = (Goods) o2;
        String s1 = g1.getValue(field.param);
        String s2 = g2.getValue(field.param);
        if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2)) {

          // The hot-point field is compared as text in Chinese collation order. Every other field
          // is parsed as a long, so a non-integer value throws NumberFormatException. Example:
          // comparing "12" and "9" with sort -1 gives -1 * 1 = -1, so "12" comes first.
          if (field.param == Field.PATTERNERMAKE_HOTPOINT.param) {
            return sort * Collator.getInstance(Locale.CHINA).compare(s1, s2);
          } else {
            return sort * Long.valueOf(s1).compareTo(Long.valueOf(s2));
          }
        } else {
          return 0;
        }
      }
    });
  }
}
