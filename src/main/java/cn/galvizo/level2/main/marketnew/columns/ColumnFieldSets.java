/*
 * Holds twelve fixed column orders for a market list and picks one of them by key. Six keys
 * ("idsZF", "idsZSF", "idsJl", "idsHsl", "idsCje", "idsZfb") each have a default array and a cpx
 * array. getFieldsByKey chooses between the two families by asking Auth.checkPermission("cpx") on
 * every call, and it records the requested key in lastKey. Each cpx array is its default array
 * with one extra column, Field.CPX_DAYS aliased "BS点", inserted directly after Field.ZF.
 */
package cn.galvizo.level2.main.marketnew.columns;

import cn.galvizo.level2.user.pojo.Auth;

import data.Field;

/**
 * 列表字段
 */
public class ColumnFieldSets {
    /**
     * Public and non-final shared instance. lastKey lives on the instance, so code that reads
     * lastKey must use the same object that received the getFieldsByKey call.
     */
    public static ColumnFieldSets INSTANCE = new ColumnFieldSets();

    /**
     * Base order, 19 columns: PRICE first, then the key's own field, then the rest. Here the key
     * field is ZF itself, so ZD follows it directly. Every array in this class ends with ZF5, HS5.
     */
    public static final Field[] defaultZfFields = new Field[]{
            Field.PRICE,
            Field.ZF,
            Field.ZD,
            Field.HIGH,
            Field.LOW,
            Field.SYLTTM,
            Field.SJL,
            Field.LTSZ,
            Field.OPEN,
            Field.CLOSE,
            Field.HS,
            Field.ZS,
            Field.ZJE,
            Field.ZLJM,
            Field.LB,
            Field.ZHENFU,
            Field.ZHANGSU,
            Field.ZF5,
            Field.HS5
    };

    /**
     * Same fields as defaultZfFields, with ZHANGSU moved up to second place ahead of ZF. ZD still
     * follows ZF.
     */
    public static final Field[] defaultZsfFields = new Field[]{
            Field.PRICE,
            Field.ZHANGSU,
            Field.ZF,
            Field.ZD,
            Field.HIGH,
            Field.LOW,
            Field.SYLTTM,
            Field.SJL,
            Field.LTSZ,
            Field.OPEN,
            Field.CLOSE,
            Field.HS,
            Field.ZS,
            Field.ZJE,
            Field.ZLJM,
            Field.LB,
            Field.ZHENFU,
            Field.ZF5,
            Field.HS5
    };

    /**
     * ZLJM is in second place. Unlike the two sets above, ZD drops back to after CLOSE, the spot
     * it also keeps in the HS, ZJE and ZHENFU sets.
     */
    public static final Field[] defaultJlFields = new Field[]{
            Field.PRICE,
            Field.ZLJM,
            Field.ZF,
            Field.HIGH,
            Field.LOW,
            Field.SYLTTM,
            Field.SJL,
            Field.LTSZ,
            Field.OPEN,
            Field.CLOSE,
            Field.ZD,
            Field.HS,
            Field.ZS,
            Field.ZJE,
            Field.LB,
            Field.ZHENFU,
            Field.ZHANGSU,
            Field.ZF5,
            Field.HS5
    };

    /**
     * HS is in second place. Otherwise this is the defaultJlFields order with ZLJM restored to its
     * place after ZJE.
     */
    public static final Field[] defaultHslFields = new Field[]{
            Field.PRICE,
            Field.HS,
            Field.ZF,
            Field.HIGH,
            Field.LOW,
            Field.SYLTTM,
            Field.SJL,
            Field.LTSZ,
            Field.OPEN,
            Field.CLOSE,
            Field.ZD,
            Field.ZS,
            Field.ZJE,
            Field.ZLJM,
            Field.LB,
            Field.ZHENFU,
            Field.ZHANGSU,
            Field.ZF5,
            Field.HS5
    };

    /**
     * ZJE is in second place, so the tail after CLOSE runs ZD, HS, ZS, ZLJM without it.
     */
    public static final Field[] defaultCjeFields = new Field[]{
            Field.PRICE,
            Field.ZJE,
            Field.ZF,
            Field.HIGH,
            Field.LOW,
            Field.SYLTTM,
            Field.SJL,
            Field.LTSZ,
            Field.OPEN,
            Field.CLOSE,
            Field.ZD,
            Field.HS,
            Field.ZS,
            Field.ZLJM,
            Field.LB,
            Field.ZHENFU,
            Field.ZHANGSU,
            Field.ZF5,
            Field.HS5
    };

    /**
     * ZHENFU is in second place, taken out of its usual spot before ZHANGSU.
     */
    public static final Field[] defaultZfbFields = new Field[]{
            Field.PRICE,
            Field.ZHENFU,
            Field.ZF,
            Field.HIGH,
            Field.LOW,
            Field.SYLTTM,
            Field.SJL,
            Field.LTSZ,
            Field.OPEN,
            Field.CLOSE,
            Field.ZD,
            Field.HS,
            Field.ZS,
            Field.ZJE,
            Field.ZLJM,
            Field.LB,
            Field.ZHANGSU,
            Field.ZF5,
            Field.HS5
    };

    /**
     * Variant of defaultZfFields with CPX_DAYS under the alias "BS点" placed directly after ZF,
     * giving 20 columns instead of 19. alias runs once when the class loads, and the resulting
     * Field sits in this array for every caller.
     */
    public static final Field[] cpxZfFields = new Field[]{
            Field.PRICE,
            Field.ZF,
            Field.CPX_DAYS.alias("BS点"),
            Field.ZD,
            Field.HIGH,
            Field.LOW,
            Field.SYLTTM,
            Field.SJL,
            Field.LTSZ,
            Field.OPEN,
            Field.CLOSE,
            Field.HS,
            Field.ZS,
            Field.ZJE,
            Field.ZLJM,
            Field.LB,
            Field.ZHENFU,
            Field.ZHANGSU,
            Field.ZF5,
            Field.HS5
    };

    /**
     * Variant of defaultZsfFields with the CPX_DAYS column after ZF, which here makes it the
     * fourth column.
     */
    public static final Field[] cpxZsfFields = new Field[]{
            Field.PRICE,
            Field.ZHANGSU,
            Field.ZF,
            Field.CPX_DAYS.alias("BS点"),
            Field.ZD,
            Field.HIGH,
            Field.LOW,
            Field.SYLTTM,
            Field.SJL,
            Field.LTSZ,
            Field.OPEN,
            Field.CLOSE,
            Field.HS,
            Field.ZS,
            Field.ZJE,
            Field.ZLJM,
            Field.LB,
            Field.ZHENFU,
            Field.ZF5,
            Field.HS5
    };

    /**
     * Variant of defaultJlFields with the CPX_DAYS column as the fourth column, after ZF.
     */
    public static final Field[] cpxJlFields = new Field[]{
            Field.PRICE,
            Field.ZLJM,
            Field.ZF,
            Field.CPX_DAYS.alias("BS点"),
            Field.HIGH,
            Field.LOW,
            Field.SYLTTM,
            Field.SJL,
            Field.LTSZ,
            Field.OPEN,
            Field.CLOSE,
            Field.ZD,
            Field.HS,
            Field.ZS,
            Field.ZJE,
            Field.LB,
            Field.ZHENFU,
            Field.ZHANGSU,
            Field.ZF5,
            Field.HS5
    };

    /**
     * Variant of defaultHslFields with the CPX_DAYS column as the fourth column, after ZF.
     */
    public static final Field[] cpxHslFields = new Field[]{
            Field.PRICE,
            Field.HS,
            Field.ZF,
            Field.CPX_DAYS.alias("BS点"),
            Field.HIGH,
            Field.LOW,
            Field.SYLTTM,
            Field.SJL,
            Field.LTSZ,
            Field.OPEN,
            Field.CLOSE,
            Field.ZD,
            Field.ZS,
            Field.ZJE,
            Field.ZLJM,
            Field.LB,
            Field.ZHENFU,
            Field.ZHANGSU,
            Field.ZF5,
            Field.HS5
    };

    /**
     * Variant of defaultCjeFields with the CPX_DAYS column as the fourth column, after ZF.
     */
    public static final Field[] cpxCjeFields = new Field[]{
            Field.PRICE,
            Field.ZJE,
            Field.ZF,
            Field.CPX_DAYS.alias("BS点"),
            Field.HIGH,
            Field.LOW,
            Field.SYLTTM,
            Field.SJL,
            Field.LTSZ,
            Field.OPEN,
            Field.CLOSE,
            Field.ZD,
            Field.HS,
            Field.ZS,
            Field.ZLJM,
            Field.LB,
            Field.ZHENFU,
            Field.ZHANGSU,
            Field.ZF5,
            Field.HS5
    };

    /**
     * Variant of defaultZfbFields with the CPX_DAYS column as the fourth column, after ZF.
     */
    public static final Field[] cpxZfbFields = new Field[]{
            Field.PRICE,
            Field.ZHENFU,
            Field.ZF,
            Field.CPX_DAYS.alias("BS点"),
            Field.HIGH,
            Field.LOW,
            Field.SYLTTM,
            Field.SJL,
            Field.LTSZ,
            Field.OPEN,
            Field.CLOSE,
            Field.ZD,
            Field.HS,
            Field.ZS,
            Field.ZJE,
            Field.ZLJM,
            Field.LB,
            Field.ZHANGSU,
            Field.ZF5,
            Field.HS5
    };

    /**
     * Maps a list key to its column array. The permission is checked on every call, so the same
     * key can return a different array once the permission result changes. Matching is exact and
     * case-sensitive: "idsZf" or a null key matches nothing and returns null. The returned array
     * is the shared static one, not a copy, so writing into it changes the columns for all later
     * callers.
     */
    public Field[] getFieldsByKey(String key) {
        // Recorded before any check, so lastKey holds the latest request even when nothing matched
        // and null is returned.
        lastKey = key;
        if (Auth.checkPermission("cpx")) {
            if ("idsZF".equals(key)) {
                return cpxZfFields;
            }
            if ("idsZSF".equals(key)) {
                return cpxZsfFields;
            }
            if ("idsJl".equals(key)) {
                return cpxJlFields;
            }
            if ("idsHsl".equals(key)) {
                return cpxHslFields;
            }
            if ("idsCje".equals(key)) {
                return cpxCjeFields;
            }
            if ("idsZfb".equals(key)) {
                return cpxZfbFields;
            }
        } else {
            if ("idsZF".equals(key)) {
                return defaultZfFields;
            }
            if ("idsZSF".equals(key)) {
                return defaultZsfFields;
            }
            if ("idsJl".equals(key)) {
                return defaultJlFields;
            }
            if ("idsHsl".equals(key)) {
                return defaultHslFields;
            }
            if ("idsCje".equals(key)) {
                return defaultCjeFields;
            }
            if ("idsZfb".equals(key)) {
                return defaultZfbFields;
            }
        }

        // Keys unknown to both branches end here, and callers must handle the null.
        return null;
    }

    /**
     * Written only by getFieldsByKey. It stays null until the first call.
     */
    public String lastKey;

}
