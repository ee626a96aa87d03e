/*
 * Replaces a volume moving-average column name with its configured period from IndicatorCache, or
 * returns the name unchanged.
 */
package cn.galvizo.level2.quote.field;

import android.text.TextUtils;

import cn.galvizo.level2.quote.ind.IndicatorCache;

public class VolumeMaFormatter {
    public static String resolveVolumeValue(String name, String columnFieldName) {
        try {
            // Empty input comes back as given.
            if (TextUtils.isEmpty(columnFieldName) || TextUtils.isEmpty(name)) return columnFieldName;

            if (name.equals("VOL")) {
                int[] paramCache = IndicatorCache.paramCache.get("VOL");

                // 取名称末位数字作为参数序号
                if (columnFieldName.startsWith("MA")) {
                    // Only the last character is used, so MA5 reads paramCache[4]; a two-digit
                    // suffix such as MA10 reads 0, and the lookup falls back to the name.
                    String s = columnFieldName.substring(columnFieldName.length() - 1, columnFieldName.length());

                    int i = Integer.valueOf(s);

                    return String.valueOf(paramCache[i - 1]);
                }
            }

            return columnFieldName;
        } catch (Exception e) {
            // Any failure, such as a non-digit suffix, a missing cache entry or an out-of-range
            // index, returns the column name unchanged.
            return columnFieldName;
        }
    }
}
